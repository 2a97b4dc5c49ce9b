/*
 * Binds a UDDI v3 address: an ordered list of addressLine children plus four attributes, with
 * xml:lang kept in lang. The line list is created on the first getter call and edited in place.
 * useType and sortCode fall back to "" when absent, while their fields stay null.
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
@XmlType(name = "address", propOrder = {"addressLine"})
public class Address {
    // No setter exists, so callers add lines through getAddressLine; an empty list writes no
    // elements.
    @XmlElement(namespace = "urn:uddi-org:api_v3")
    protected List<AddressLine> addressLine;
    // Written as xml:lang.
    @XmlAttribute(namespace = "http://www.w3.org/XML/1998/namespace")
    protected String lang;
    @XmlAttribute
    protected String useType;
    @XmlAttribute
    protected String sortCode;
    @XmlAttribute
    protected String tModelKey;

    public List<AddressLine> getAddressLine() {
        // A new object and one parsed with no lines both return an empty, modifiable list rather
        // than null.
        if (addressLine == null) {
            addressLine = new ArrayList<AddressLine>();
        }
        return addressLine;
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String value) {
        this.lang = value;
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

    public String getSortCode() {
        if (sortCode == null) {
            return "";
        } else {
            return sortCode;
        }
    }

    public void setSortCode(String value) {
        this.sortCode = value;
    }

    public String getTModelKey() {
        return tModelKey;
    }

    public void setTModelKey(String value) {
        this.tModelKey = value;
    }

}
