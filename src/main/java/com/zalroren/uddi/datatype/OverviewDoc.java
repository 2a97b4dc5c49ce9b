/*
 * Holds a mixed, ordered sequence of description and overviewURL elements as one list of
 * JAXBElement wrappers.
 */
package com.zalroren.uddi.datatype;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlElementRefs;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType( XmlAccessType.FIELD )
@XmlType(name = "overviewDoc", propOrder = {"content"})
public class OverviewDoc {
    // Each entry's element name tells which kind it is, so check getName() before casting
    // getValue(). The list keeps document order, so the two kinds can interleave.
    @XmlElementRefs({@XmlElementRef(name = "description", namespace = "urn:uddi-org:api_v3", type = JAXBElement.class), @XmlElementRef(name = "overviewURL", namespace = "urn:uddi-org:api_v3", type = JAXBElement.class)})
    protected List<JAXBElement<?>> content;

    public List<JAXBElement<?>> getContent() {
        if (content == null) {
            content = new ArrayList<JAXBElement<?>>();
        }
        return content;
    }

}
