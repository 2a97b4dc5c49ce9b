package com.zalroren.uddi.datatype;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * <p>Java class for errInfo complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "errInfo", propOrder = {
    "value"
})
public class ErrInfo {

    // Text content of the element. With @XmlValue present, the only other properties allowed are
    // attributes.
    @XmlValue
    protected String value;
    // required only marks the attribute in a generated schema. JAXB does not check it, so a null
    // errCode is written with no attribute.
    @XmlAttribute(required = true)
    protected String errCode;

    /**
     * Gets the value of the value property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getValue() {
        return value;
    }

    /**
     * Sets the value of the value property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Gets the value of the errCode property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getErrCode() {
        return errCode;
    }

    /**
     * Sets the value of the errCode property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setErrCode(String value) {
        this.errCode = value;
    }

}
