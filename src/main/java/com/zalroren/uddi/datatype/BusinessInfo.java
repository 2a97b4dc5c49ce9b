/*
 * Binds a UDDI v3 businessInfo summary: names, an optional ServiceInfos child and a businessKey
 * attribute. Names form a lazy list that is read and edited through getName. The key is set here,
 * and JAXB reads it from the field on output.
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
@XmlType(name = "businessInfo", propOrder = {"name", "serviceInfos"})
public class BusinessInfo {
    @XmlElement(namespace = "urn:uddi-org:api_v3")
    protected List<Name> name;
    @XmlElement(namespace = "urn:uddi-org:api_v3")
    protected ServiceInfos serviceInfos;
    @XmlAttribute
    protected String businessKey;

    public List<Name> getName() {
        // Created on the first call, so a new summary returns an empty list ready for add.
        if (name == null) {
            name = new ArrayList<Name>();
        }
        return name;
    }

    public ServiceInfos getServiceInfos() {
        return serviceInfos;
    }

    public void setServiceInfos(ServiceInfos value) {
        this.serviceInfos = value;
    }

    public void setBusinessKey(String value) {
        this.businessKey = value;
    }

}
