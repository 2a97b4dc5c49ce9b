/*
 * Links keyed references and publisher assertions under a required direction attribute. All
 * keyedReference elements are written before all publisherAssertion elements.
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
@XmlType(name = "sharedRelationships", propOrder = {"keyedReference", "publisherAssertion"})
public class SharedRelationships {
    // Both lists are marked required, yet each starts null and is created only when its getter
    // runs. An unused list produces no elements.
    @XmlElement(namespace = "urn:uddi-org:api_v3", required = true)
    protected List<KeyedReference> keyedReference;
    @XmlElement(namespace = "urn:uddi-org:api_v3", required = true)
    protected List<PublisherAssertion> publisherAssertion;
    // The setter accepts a null direction, which writes no attribute even though the binding marks
    // it required.
    @XmlAttribute(required = true)
    protected Direction direction;

    public List<KeyedReference> getKeyedReference() {
        if (keyedReference == null) {
            keyedReference = new ArrayList<KeyedReference>();
        }
        return keyedReference;
    }

    public List<PublisherAssertion> getPublisherAssertion() {
        if (publisherAssertion == null) {
            publisherAssertion = new ArrayList<PublisherAssertion>();
        }
        return publisherAssertion;
    }

    public Direction getDirection() {
        return direction;
    }

    public void setDirection(Direction value) {
        this.direction = value;
    }

}
