/*
 * Summarizes one service as its names plus two required key attributes, businessKey and
 * serviceKey. Only name is an element, so propOrder lists just that.
 */
package com.zalroren.uddi.datatype;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType( XmlAccessType.FIELD )
@XmlType(name = "serviceInfo", propOrder = {"name"})
public class ServiceInfo {
    @XmlElement(namespace = "urn:uddi-org:api_v3", required = true)
    protected List<Name> name;
    // The key setters store any value, null included. A null key writes no attribute despite the
    // required marking.
    @XmlAttribute(required = true)
    protected String businessKey;
    @XmlAttribute(required = true)
    protected String serviceKey;

    // Lazily built and returned live. There is no setter, so names are added through this list.
    public List<Name> getName() {
        if (name == null) {
            name = new ArrayList<Name>();
        }
        return name;
    }

    public String getBusinessKey() {
        return businessKey;
    }

    public void setBusinessKey(String value) {
        this.businessKey = value;
    }

    public String getServiceKey() {
        return serviceKey;
    }

    public void setServiceKey(String value) {
        this.serviceKey = value;
    }

}
