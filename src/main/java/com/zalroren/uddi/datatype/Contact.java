/*
 * Binds one UDDI v3 contact: descriptions, person names, phones, emails and addresses, each a
 * repeatable element kept in a lazy list, plus an optional useType attribute. No list has a
 * setter, so callers fill a contact by adding to the list a getter returns. Output follows
 * propOrder, so all descriptions come before any person name.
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
@XmlType(name = "contact", propOrder = {"description", "personName", "phone", "email", "address"})
public class Contact {
    @XmlElement(namespace = "urn:uddi-org:api_v3")
    protected List<Description> description;
    @XmlElement(namespace = "urn:uddi-org:api_v3")
    protected List<PersonName> personName;
    @XmlElement(namespace = "urn:uddi-org:api_v3")
    protected List<Phone> phone;
    @XmlElement(namespace = "urn:uddi-org:api_v3")
    protected List<Email> email;
    // The structured address form, with its own lines and attributes; a contact may hold several.
    @XmlElement(namespace = "urn:uddi-org:api_v3")
    protected List<Address> address;
    @XmlAttribute
    protected String useType;

    public List<Description> getDescription() {
        // Each list getter follows the same rule: the first call stores a new ArrayList and later
        // calls return that same list.
        if (description == null) {
            description = new ArrayList<Description>();
        }
        return description;
    }

    public List<PersonName> getPersonName() {
        if (personName == null) {
            personName = new ArrayList<PersonName>();
        }
        return personName;
    }

    public List<Phone> getPhone() {
        if (phone == null) {
            phone = new ArrayList<Phone>();
        }
        return phone;
    }

    public List<Email> getEmail() {
        if (email == null) {
            email = new ArrayList<Email>();
        }
        return email;
    }

    public List<Address> getAddress() {
        if (address == null) {
            address = new ArrayList<Address>();
        }
        return address;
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
