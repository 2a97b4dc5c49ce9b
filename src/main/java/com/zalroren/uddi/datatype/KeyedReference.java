/*
 * Holds one keyed reference as three XML attributes bound straight from the fields, so JAXB reads
 * and writes the fields and never goes through these accessors.
 */
package com.zalroren.uddi.datatype;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType( XmlAccessType.FIELD )
@XmlType(name = "keyedReference")
public class KeyedReference {
    @XmlAttribute
    protected String keyName;
    @XmlAttribute(required = true)
    protected String keyValue;
    @XmlAttribute(required = true)
    protected String tModelKey;

    /**
     * Returns an empty string when the attribute is absent. Marshalling reads the field, so the
     * field stays null and no keyName attribute is written.
     */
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
        return keyValue;
    }

    public void setKeyValue(String value) {
        this.keyValue = value;
    }

    public String getTModelKey() {
        return tModelKey;
    }

    public void setTModelKey(String value) {
        this.tModelKey = value;
    }

}
