/*
 * Bundles optional businessInfos and tModelInfos child elements, written in that order, with an
 * optional truncated attribute.
 */
package com.zalroren.uddi.datatype;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType( XmlAccessType.FIELD )
@XmlType(name = "registeredInfo", propOrder = {"businessInfos", "tModelInfos"})
public class RegisteredInfo {
    // Both children are single objects, not lists. A null child is simply left out of the XML.
    @XmlElement(namespace = "urn:uddi-org:api_v3")
    protected BusinessInfos businessInfos;
    @XmlElement(namespace = "urn:uddi-org:api_v3")
    protected TModelInfos tModelInfos;
    @XmlAttribute
    protected Boolean truncated;

    public BusinessInfos getBusinessInfos() {
        return businessInfos;
    }

    public void setBusinessInfos(BusinessInfos value) {
        this.businessInfos = value;
    }

    public TModelInfos getTModelInfos() {
        return tModelInfos;
    }

    public void setTModelInfos(TModelInfos value) {
        this.tModelInfos = value;
    }

    // Returns null when the attribute is absent. Because the return type is Boolean, callers must
    // check for null before unboxing.
    public Boolean isTruncated() {
        return truncated;
    }

    public void setTruncated(Boolean value) {
        this.truncated = value;
    }

}
