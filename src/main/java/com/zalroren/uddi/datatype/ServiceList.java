/*
 * Pairs optional list counts with an optional ServiceInfos wrapper, written in that order, plus an
 * optional truncated attribute. It mirrors RelatedBusinessesList without the business key.
 */
package com.zalroren.uddi.datatype;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType( XmlAccessType.FIELD )
@XmlType(name = "serviceList", propOrder = {"listDescription", "serviceInfos"})
public class ServiceList {

    @XmlElement(namespace = "urn:uddi-org:api_v3")
    protected ListDescription listDescription;
    // Held as a single wrapper object; entries are added through ServiceInfos.getServiceInfo, not
    // here.
    @XmlElement(namespace = "urn:uddi-org:api_v3")
    protected ServiceInfos serviceInfos;
    @XmlAttribute
    protected Boolean truncated;

    public ListDescription getListDescription() {
        return listDescription;
    }

    public void setListDescription(ListDescription value) {
        this.listDescription = value;
    }

    public ServiceInfos getServiceInfos() {
        return serviceInfos;
    }

    public void setServiceInfos(ServiceInfos value) {
        this.serviceInfos = value;
    }

    // Null when the attribute is absent; compare with Boolean.TRUE rather than unboxing.
    public Boolean isTruncated() {
        return truncated;
    }

    public void setTruncated(Boolean value) {
        this.truncated = value;
    }

}
