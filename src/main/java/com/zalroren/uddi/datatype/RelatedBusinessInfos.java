/*
 * Holds the list of RelatedBusinessInfo entries that RelatedBusinessesList carries as a single
 * child.
 */
package com.zalroren.uddi.datatype;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType( XmlAccessType.FIELD )
@XmlType(name = "relatedBusinessInfos", propOrder = {"relatedBusinessInfo"})
public class RelatedBusinessInfos {
    @XmlElement(namespace = "urn:uddi-org:api_v3", required = true)
    protected List<RelatedBusinessInfo> relatedBusinessInfo;

    // Creates the list on first call, and this getter is the only way to add entries. A null field
    // and an empty list both produce no child elements.
    public List<RelatedBusinessInfo> getRelatedBusinessInfo() {
        if (relatedBusinessInfo == null) {
            relatedBusinessInfo = new ArrayList<RelatedBusinessInfo>();
        }
        return relatedBusinessInfo;
    }

}
