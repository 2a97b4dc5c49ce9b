/*
 * Binds one description: its text is value, and its language tag is the xml:lang attribute held in
 * lang. Neither getter supplies a default, so an absent text or language reads as null and an
 * unset language is left out of the output.
 */
package com.zalroren.uddi.datatype;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

@XmlAccessorType( XmlAccessType.FIELD )
@XmlType(name = "description", propOrder = {"value"})
public class Description {
    @XmlValue
    protected String value;
    // Written as xml:lang.
    @XmlAttribute(namespace = "http://www.w3.org/XML/1998/namespace")
    protected String lang;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String value) {
        this.lang = value;
    }

}
