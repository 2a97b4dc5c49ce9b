/*
 * Wraps a list of ServiceInfo entries as repeated serviceInfo elements.
 */
package com.zalroren.uddi.datatype;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType( XmlAccessType.FIELD )
@XmlType(name = "serviceInfos", propOrder = {"serviceInfo"})
public class ServiceInfos {
    @XmlElement(namespace = "urn:uddi-org:api_v3", required = true)
    protected List<ServiceInfo> serviceInfo;

    // Creates the list on first call and returns the same instance thereafter, so callers add
    // entries through it.
    public List<ServiceInfo> getServiceInfo() {
        if (serviceInfo == null) {
            serviceInfo = new ArrayList<ServiceInfo>();
        }
        return serviceInfo;
    }

}
