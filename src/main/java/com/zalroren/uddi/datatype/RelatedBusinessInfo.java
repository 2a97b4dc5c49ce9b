/*
 * Describes one related business: a required businessKey followed by repeated name, description
 * and sharedRelationships elements, emitted in that order. The three lists are created lazily by
 * their getters and filled through them, since only businessKey has a setter.
 */
package com.zalroren.uddi.datatype;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType( XmlAccessType.FIELD )
@XmlType(name = "relatedBusinessInfo", propOrder = {"businessKey", "name", "description", "sharedRelationships"})
public class RelatedBusinessInfo {

    @XmlElement(namespace = "urn:uddi-org:api_v3", required = true)
    protected String businessKey;
    // The list is marked required, yet an empty list marshals no name elements at all. The binding
    // alone therefore does not guarantee any names are present.
    @XmlElement(namespace = "urn:uddi-org:api_v3", required = true)
    protected List<Name> name;
    @XmlElement(namespace = "urn:uddi-org:api_v3", required = true)
    protected List<Description> description;
    @XmlElement(namespace = "urn:uddi-org:api_v3", required = true)
    protected List<SharedRelationships> sharedRelationships;

    public String getBusinessKey() {
        return businessKey;
    }

    public void setBusinessKey(String value) {
        this.businessKey = value;
    }

    public List<Name> getName() {
        if (name == null) {
            name = new ArrayList<Name>();
        }
        return name;
    }

    public List<Description> getDescription() {
        if (description == null) {
            description = new ArrayList<Description>();
        }
        return description;
    }

    // Returns the live list. Each SharedRelationships entry carries its own direction attribute
    // along with its keyed references and publisher assertions.
    public List<SharedRelationships> getSharedRelationships() {
        if (sharedRelationships == null) {
            sharedRelationships = new ArrayList<SharedRelationships>();
        }
        return sharedRelationships;
    }

}
