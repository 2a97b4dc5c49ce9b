/*
 * Binds, through JAXB field access, a list of tModelInstanceInfo child elements in the
 * urn:uddi-org:api_v3 namespace.
 */
package com.zalroren.uddi.datatype;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType( XmlAccessType.FIELD )
@XmlType(name = "tModelInstanceDetails", propOrder = {"tModelInstanceInfo"})
public class TModelInstanceDetails {
    @XmlElement(namespace = "urn:uddi-org:api_v3")
    protected List<TModelInstanceInfo> tModelInstanceInfo;

    // Creates the list on first call and returns that same list, so callers add infos through it,
    // as the tests do with addAll; there is no setter.
    public List<TModelInstanceInfo> getTModelInstanceInfo() {
        if (tModelInstanceInfo == null) {
            tModelInstanceInfo = new ArrayList<TModelInstanceInfo>();
        }
        return tModelInstanceInfo;
    }

}
