/*
 * Records operational data for one entity: three calendar timestamps, a node ID and an authorized
 * name as optional elements in fixed order, plus a required entityKey attribute. Field access
 * means JAXB binds the fields directly, so the accessors serve only Java callers and apply no
 * defaults or checks. OperationalInfos collects several of these in a list.
 */
package com.zalroren.uddi.datatype;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

@XmlAccessorType( XmlAccessType.FIELD )
@XmlType(name = "operationalInfo", propOrder = {"created", "modified", "modifiedIncludingChildren", "nodeID", "authorizedName"})
public class OperationalInfo {

    // Timestamps are XMLGregorianCalendar values, which keep XML Schema date-time fields as
    // written, including an unset timezone. A null timestamp leaves its element out.
    @XmlElement(namespace = "urn:uddi-org:api_v3")
    protected XMLGregorianCalendar created;
    @XmlElement(namespace = "urn:uddi-org:api_v3")
    protected XMLGregorianCalendar modified;
    @XmlElement(namespace = "urn:uddi-org:api_v3")
    protected XMLGregorianCalendar modifiedIncludingChildren;
    @XmlElement(namespace = "urn:uddi-org:api_v3")
    protected String nodeID;
    @XmlElement(namespace = "urn:uddi-org:api_v3")
    protected String authorizedName;
    // The setter stores whatever it is given, null included. Whether the required attribute is
    // actually present therefore depends on the caller.
    @XmlAttribute(required = true)
    protected String entityKey;

    public XMLGregorianCalendar getCreated() {
        return created;
    }

    public void setCreated(XMLGregorianCalendar value) {
        this.created = value;
    }

    public XMLGregorianCalendar getModified() {
        return modified;
    }

    public void setModified(XMLGregorianCalendar value) {
        this.modified = value;
    }

    public XMLGregorianCalendar getModifiedIncludingChildren() {
        return modifiedIncludingChildren;
    }

    public void setModifiedIncludingChildren(XMLGregorianCalendar value) {
        this.modifiedIncludingChildren = value;
    }

    public String getNodeID() {
        return nodeID;
    }

    public void setNodeID(String value) {
        this.nodeID = value;
    }

    public String getAuthorizedName() {
        return authorizedName;
    }

    public void setAuthorizedName(String value) {
        this.authorizedName = value;
    }

    public String getEntityKey() {
        return entityKey;
    }

    public void setEntityKey(String value) {
        this.entityKey = value;
    }

}
