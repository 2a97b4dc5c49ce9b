/*
 * Holds a list of tModelKey strings, each written as its own tModelKey element.
 */
package com.zalroren.uddi.datatype;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType( XmlAccessType.FIELD )
@XmlType(name = "tModelBag", propOrder = {"tModelKey"})
public class TModelBag {
    @XmlElement(namespace = "urn:uddi-org:api_v3", required = true)
    protected List<String> tModelKey;

    // Lazily created live list. Add keys through it, since no setter exists.
    public List<String> getTModelKey() {
        if (tModelKey == null) {
            tModelKey = new ArrayList<String>();
        }
        return tModelKey;
    }

}
