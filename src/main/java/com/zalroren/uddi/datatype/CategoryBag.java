/*
 * Keeps the two kinds of category bag children in one list, so a mix such as reference, group,
 * reference is written back in the order it was read. Entries are typed only as JAXBElement<?>, so
 * the compiler does not check what each one holds.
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
@XmlType(name = "categoryBag", propOrder = {"content"})
public class CategoryBag {
    // keyedReference and keyedReferenceGroup elements in document order. Callers wrap each
    // KeyedReference in a JAXBElement named keyedReference.
    @XmlElementRefs({
        @XmlElementRef(name = "keyedReference", namespace = "urn:uddi-org:api_v3", type = JAXBElement.class),
        @XmlElementRef(name = "keyedReferenceGroup", namespace = "urn:uddi-org:api_v3", type = JAXBElement.class)
    })
    protected List<JAXBElement<?>> content;

    public List<JAXBElement<?>> getContent() {
        // Lazy like the other lists: an empty bag returns an empty list, not null.
        if (content == null) {
            content = new ArrayList<JAXBElement<?>>();
        }
        return content;
    }

}
