/*
 * Carries three integer counts as elements, always written in the order includeCount, actualCount,
 * listHead.
 */
package com.zalroren.uddi.datatype;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType( XmlAccessType.FIELD )
@XmlType(name = "listDescription", propOrder = {"includeCount", "actualCount", "listHead"})
public class ListDescription {

    // All three fields are primitive, so each reads 0 until set and cannot express absence. Each
    // is always written out, even though none is marked required.
    @XmlElement(namespace = "urn:uddi-org:api_v3")
    protected int includeCount;
    @XmlElement(namespace = "urn:uddi-org:api_v3")
    protected int actualCount;
    @XmlElement(namespace = "urn:uddi-org:api_v3")
    protected int listHead;

    public int getIncludeCount() {
        return includeCount;
    }

    public void setIncludeCount(int value) {
        this.includeCount = value;
    }

    public int getActualCount() {
        return actualCount;
    }

    public void setActualCount(int value) {
        this.actualCount = value;
    }

    public int getListHead() {
        return listHead;
    }

    public void setListHead(int value) {
        this.listHead = value;
    }

}
