package com.zalroren.uddi.datatype;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for get_serviceDetail complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "get_serviceDetail", propOrder = {
    "authInfo",
    "serviceKey"
})
public class GetServiceDetail {

    @XmlElement(namespace = "urn:uddi-org:api_v3")
    protected String authInfo;
    // required only shapes a generated schema. An empty list marshals with no serviceKey elements,
    // and nothing here rejects it.
    @XmlElement(namespace = "urn:uddi-org:api_v3", required = true)
    protected List<String> serviceKey;

    /**
     * Gets the value of the authInfo property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getAuthInfo() {
        return authInfo;
    }

    /**
     * Sets the value of the authInfo property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setAuthInfo(String value) {
        this.authInfo = value;
    }

    /**
     * Gets the value of the serviceKey property, creating the list on first access.
     */
    public List<String> getServiceKey() {
        // The list is created lazily and has no setter, so this never returns null. Keys are added
        // to the live list returned here.
        if (serviceKey == null) {
            serviceKey = new ArrayList<String>();
        }
        return this.serviceKey;
    }

}
