/*
 * Binds one UDDI v3 addressLine: its text is value, and keyName and keyValue are optional
 * attributes. JAXB reads all three fields directly; the attribute getters differ from the fields
 * only when an attribute is absent.
 */
package com.zalroren.uddi.datatype;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

@XmlAccessorType( XmlAccessType.FIELD )
@XmlType(name = "addressLine", propOrder = {"value"})
public class AddressLine {
    // Element text. The "" fallback in the getters below does not cover it, so a missing value
    // stays null.
    @XmlValue
    protected String value;
    @XmlAttribute
    protected String keyName;
    @XmlAttribute
    protected String keyValue;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    // Absent keyName and keyValue read as "", the schema default.
    public String getKeyName() {
        if (keyName == null) {
            return "";
        } else {
            return keyName;
        }
    }

    public void setKeyName(String value) {
        this.keyName = value;
    }

    public String getKeyValue() {
        if (keyValue == null) {
            return "";
        } else {
            return keyValue;
        }
    }

    public void setKeyValue(String value) {
        this.keyValue = value;
    }

}
