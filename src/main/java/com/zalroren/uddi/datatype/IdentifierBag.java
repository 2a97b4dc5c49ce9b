package com.zalroren.uddi.datatype;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for identifierBag complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "identifierBag", propOrder = {
    "keyedReference"
})
public class IdentifierBag {

    // Each entry becomes one keyedReference element in list order. An empty list writes none,
    // since required only shapes a generated schema.
    @XmlElement(namespace = "urn:uddi-org:api_v3", required = true)
    protected List<KeyedReference> keyedReference;

    /**
     * Gets the value of the keyedReference property, creating the list on first access.
     */
    public List<KeyedReference> getKeyedReference() {
        if (keyedReference == null) {
            keyedReference = new ArrayList<KeyedReference>();
        }
        return this.keyedReference;
    }

}
