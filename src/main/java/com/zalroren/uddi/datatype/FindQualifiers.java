package com.zalroren.uddi.datatype;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for findQualifiers complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "findQualifiers", propOrder = {
    "findQualifier"
})
public class FindQualifiers {

    // Each string becomes one findQualifier element. An empty list writes none, since required
    // only shapes a generated schema.
    @XmlElement(namespace = "urn:uddi-org:api_v3", required = true)
    protected List<String> findQualifier;

    /**
     * Gets the value of the findQualifier property, creating the list on first access.
     */
    public List<String> getFindQualifier() {
        // The list is created lazily, so this never returns null; there is no setter.
        if (findQualifier == null) {
            findQualifier = new ArrayList<String>();
        }
        return this.findQualifier;
    }

}
