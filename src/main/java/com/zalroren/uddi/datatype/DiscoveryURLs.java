/*
 * Wraps the discoveryURL list of a business entity. The list is created on the first get and
 * edited in place, and an empty list writes no discoveryURL elements.
 */
package com.zalroren.uddi.datatype;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType( XmlAccessType.FIELD )
@XmlType(name = "discoveryURLs", propOrder = {"discoveryURL"})
public class DiscoveryURLs {
    @XmlElement(namespace = "urn:uddi-org:api_v3")
    protected List<DiscoveryURL> discoveryURL;

    public List<DiscoveryURL> getDiscoveryURL() {
        if (discoveryURL == null) {
            discoveryURL = new ArrayList<DiscoveryURL>();
        }
        return discoveryURL;
    }

}
