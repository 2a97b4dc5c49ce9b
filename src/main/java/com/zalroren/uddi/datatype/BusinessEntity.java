/*
 * Binds a UDDI v3 businessEntity: discovery URLs, names, descriptions, contacts, services, and
 * identifier and category bags, in the propOrder shown, with businessKey as its only attribute.
 * Name and description are lazy lists edited through their getters. Each other child is a single
 * object, such as Contacts or BusinessServices, that stays null until set.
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
@XmlType(name = "businessEntity", propOrder = {
    "discoveryURLs", "name", "description", "contacts", "businessServices", "identifierBag", "categoryBag"
})
public class BusinessEntity {
    // propOrder fixes the output order. A new bound field must also be named in propOrder, or JAXB
    // rejects the class when it builds its context.
    @XmlElement(namespace = "urn:uddi-org:api_v3")
    protected DiscoveryURLs discoveryURLs;
    // A list, so a business can carry several names, each with its own xml:lang.
    @XmlElement(namespace = "urn:uddi-org:api_v3")
    protected List<Name> name;
    @XmlElement(namespace = "urn:uddi-org:api_v3")
    protected List<Description> description;
    @XmlElement(namespace = "urn:uddi-org:api_v3")
    protected Contacts contacts;
    // Services go through the BusinessServices wrapper: set one here, then add entries through its
    // getBusinessService list.
    @XmlElement(namespace = "urn:uddi-org:api_v3")
    protected BusinessServices businessServices;
    @XmlElement(namespace = "urn:uddi-org:api_v3")
    protected IdentifierBag identifierBag;
    @XmlElement(namespace = "urn:uddi-org:api_v3")
    protected CategoryBag categoryBag;
    @XmlAttribute
    protected String businessKey;

    public DiscoveryURLs getDiscoveryURLs() {
        return discoveryURLs;
    }

    public void setDiscoveryURLs(DiscoveryURLs value) {
        this.discoveryURLs = value;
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

    public Contacts getContacts() {
        return contacts;
    }

    public void setContacts(Contacts value) {
        this.contacts = value;
    }

    public BusinessServices getBusinessServices() {
        return businessServices;
    }

    public void setBusinessServices(BusinessServices value) {
        this.businessServices = value;
    }

    public IdentifierBag getIdentifierBag() {
        return identifierBag;
    }

    public void setIdentifierBag(IdentifierBag value) {
        this.identifierBag = value;
    }

    public CategoryBag getCategoryBag() {
        return categoryBag;
    }

    public void setCategoryBag(CategoryBag value) {
        this.categoryBag = value;
    }

    public String getBusinessKey() {
        return businessKey;
    }

    public void setBusinessKey(String value) {
        this.businessKey = value;
    }

}
