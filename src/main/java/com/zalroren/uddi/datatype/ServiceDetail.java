/*
 * Holds a list of BusinessService elements with an optional truncated attribute.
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
@XmlType(name = "serviceDetail", propOrder = {"businessService"})
public class ServiceDetail {
    @XmlElement(namespace = "urn:uddi-org:api_v3", required = true)
    protected List<BusinessService> businessService;
    @XmlAttribute
    protected Boolean truncated;

    // Creates the list on first call and returns the same live instance. Since there is no setter,
    // callers add services through it.
    public List<BusinessService> getBusinessService() {
        if (businessService == null) {
            businessService = new ArrayList<BusinessService>();
        }
        return businessService;
    }

    // Returns null when the attribute is absent, so unboxing without a null check throws.
    public Boolean isTruncated() {
        return truncated;
    }

    public void setTruncated(Boolean value) {
        this.truncated = value;
    }

}
