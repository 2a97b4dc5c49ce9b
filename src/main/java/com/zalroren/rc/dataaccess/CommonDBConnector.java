/*
 * A subclass that adds nothing to ResDataConnector, giving callers a concrete connector to
 * instantiate.
 */
package com.zalroren.rc.dataaccess;

import com.zalroren.dataaccess.ResDataConnector;

public class CommonDBConnector extends ResDataConnector {
    public CommonDBConnector() {
        super();
    }
}
