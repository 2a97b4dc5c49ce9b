/*
 * Pairs one businessKey with its related businesses. It holds an optional ListDescription of
 * counts, the required key and an optional RelatedBusinessInfos wrapper, written in that order,
 * plus an optional truncated attribute. Unlike the list wrappers, each child here is a single
 * object with a plain setter.
 */
package com.zalroren.uddi.datatype;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType( XmlAccessType.FIELD )
@XmlType(name = "relatedBusinessesList", propOrder = {"listDescription", "businessKey", "relatedBusinessInfos"})
public class RelatedBusinessesList {

    @XmlElement(namespace = "urn:uddi-org:api_v3")
    protected ListDescription listDescription;
    // Required in the binding but not checked by the setter. A null key is accepted and simply not
    // written.
    @XmlElement(namespace = "urn:uddi-org:api_v3", required = true)
    protected String businessKey;
    @XmlElement(namespace = "urn:uddi-org:api_v3")
    protected RelatedBusinessInfos relatedBusinessInfos;
    @XmlAttribute
    protected Boolean truncated;

    public ListDescription getListDescription() {
        return listDescription;
    }

    public void setListDescription(ListDescription value) {
        this.listDescription = value;
    }

    public String getBusinessKey() {
        return businessKey;
    }

    public void setBusinessKey(String value) {
        this.businessKey = value;
    }

    public RelatedBusinessInfos getRelatedBusinessInfos() {
        return relatedBusinessInfos;
    }

    public void setRelatedBusinessInfos(RelatedBusinessInfos value) {
        this.relatedBusinessInfos = value;
    }

    // Returns null when the attribute was absent, so test against Boolean.TRUE rather than
    // unboxing.
    public Boolean isTruncated() {
        return truncated;
    }

    public void setTruncated(Boolean value) {
        this.truncated = value;
    }

}
