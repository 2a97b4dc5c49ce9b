/*
 * Binds one tModelInstanceInfo for JAXB: descriptions then instance details as api_v3 child
 * elements, in propOrder order, and the tModel key as an XML attribute.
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
@XmlType(name = "tModelInstanceInfo", propOrder = {"description", "instanceDetails"})
public class TModelInstanceInfo {
    @XmlElement(namespace = "urn:uddi-org:api_v3")
    protected List<Description> description;
    @XmlElement(namespace = "urn:uddi-org:api_v3")
    protected InstanceDetails instanceDetails;
    // Written as an attribute of the element rather than as a child, which is why it is absent
    // from propOrder.
    @XmlAttribute
    protected String tModelKey;

    // Created on first call; callers add descriptions to the returned list, since no setter exists
    // for it.
    public List<Description> getDescription() {
        if (description == null) {
            description = new ArrayList<Description>();
        }
        return description;
    }

    public InstanceDetails getInstanceDetails() {
        return instanceDetails;
    }

    public void setInstanceDetails(InstanceDetails value) {
        this.instanceDetails = value;
    }

    public String getTModelKey() {
        return tModelKey;
    }

    public void setTModelKey(String value) {
        this.tModelKey = value;
    }

}
