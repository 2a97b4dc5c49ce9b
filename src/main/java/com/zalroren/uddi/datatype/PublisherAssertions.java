/*
 * Wraps a repeated publisherAssertion element in the api_v3 namespace as a single list.
 */
package com.zalroren.uddi.datatype;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType( XmlAccessType.FIELD )
@XmlType(name = "publisherAssertions", propOrder = {"publisherAssertion"})
public class PublisherAssertions {
    @XmlElement(namespace = "urn:uddi-org:api_v3", required = true)
    protected List<PublisherAssertion> publisherAssertion;

    // Allocates the list on first access and hands back the same instance each time. Additions
    // made through it are what gets marshalled.
    public List<PublisherAssertion> getPublisherAssertion() {
        if (publisherAssertion == null) {
            publisherAssertion = new ArrayList<PublisherAssertion>();
        }
        return publisherAssertion;
    }

}
