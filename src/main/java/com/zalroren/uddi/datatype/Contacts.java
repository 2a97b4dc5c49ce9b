/*
 * Wraps the contact list of a business entity as the UDDI v3 contacts type. Contacts are added
 * through the lazily created getContact list, since there is no setter.
 */
package com.zalroren.uddi.datatype;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType( XmlAccessType.FIELD )
@XmlType(name = "contacts", propOrder = {"contact"})
public class Contacts {
    @XmlElement(namespace = "urn:uddi-org:api_v3")
    protected List<Contact> contact;

    public List<Contact> getContact() {
        if (contact == null) {
            contact = new ArrayList<Contact>();
        }
        return contact;
    }

}
