/*
 * Groups keyed references under one tModelKey attribute, binding a list of child elements in the
 * api_v3 namespace plus that attribute.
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
@XmlType(name = "keyedReferenceGroup", propOrder = {"keyedReference"})
public class KeyedReferenceGroup {

    // There is no setter, so callers fill the group by adding to the list the getter returns.
    @XmlElement(namespace = "urn:uddi-org:api_v3", required = true)
    protected List<KeyedReference> keyedReference;
    @XmlAttribute(required = true)
    protected String tModelKey;

    // Creates the list on first call and returns the live instance. A group whose list was never
    // touched keeps null, and one touched but left empty writes no keyedReference elements.
    public List<KeyedReference> getKeyedReference() {
        if (keyedReference == null) {
            keyedReference = new ArrayList<KeyedReference>();
        }
        return keyedReference;
    }

    public String getTModelKey() {
        return tModelKey;
    }

    public void setTModelKey(String value) {
        this.tModelKey = value;
    }

}
