/*
 * Binds one discovery URL: the URL is the element text in value, and useType is an optional
 * attribute. JAXB reads and writes the fields directly, so the getter's "" fallback affects only
 * Java callers, not the output.
 */
package com.zalroren.uddi.datatype;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

@XmlAccessorType( XmlAccessType.FIELD )
@XmlType(name = "discoveryURL", propOrder = {"value"})
public class DiscoveryURL {
    @XmlValue
    protected String value;
    @XmlAttribute
    protected String useType;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    // An absent useType reads as "", the schema default, while the field stays null.
    public String getUseType() {
        if (useType == null) {
            return "";
        } else {
            return useType;
        }
    }

    public void setUseType(String value) {
        this.useType = value;
    }

}
