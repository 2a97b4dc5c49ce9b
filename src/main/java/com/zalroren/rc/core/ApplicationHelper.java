/*
 * Returns the configuration filename cut before its first "config", e.g. "/srv/app/config/a.xml"
 * gives "/srv/app/", else null.
 */
package com.zalroren.rc.core;

import com.zalroren.base.core.ResSystem;
import com.zalroren.base.util.StringFunctions;

public class ApplicationHelper {
	public static String getWebRootRealPath() {
		String result = null;
		String realPath = ResSystem.getConfig().getSourceFilename();
		if( !StringFunctions.isNullOrEmpty( realPath ) ) {
			int index = realPath.indexOf( "config" );
			if( index != -1) {
				result = realPath.substring(0, index);
			}
		}		
		return result;
	}
}
