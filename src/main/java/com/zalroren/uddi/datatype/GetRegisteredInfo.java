package com.zalroren.uddi.datatype;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for get_registeredInfo complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "get_registeredInfo", propOrder = {
    "authInfo"
})
public class GetRegisteredInfo {

    // authInfo is the only child element, so propOrder lists just it. infoSelection is an
    // attribute.
    @XmlElement(namespace = "urn:uddi-org:api_v3")
    protected String authInfo;
    // required only marks the attribute in a generated schema. A null infoSelection writes no
    // attribute, and nothing here rejects it.
    @XmlAttribute(required = true)
    protected InfoSelection infoSelection;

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
     * Gets the value of the infoSelection property.
     * 
     * @return
     *     possible object is
     *     {@link InfoSelection }
     *     
     */
    public InfoSelection getInfoSelection() {
        return infoSelection;
    }

    /**
     * Sets the value of the infoSelection property.
     * 
     * @param value
     *     allowed object is
     *     {@link InfoSelection }
     *     
     */
    public void setInfoSelection(InfoSelection value) {
        this.infoSelection = value;
    }

}
