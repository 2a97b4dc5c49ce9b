/*
 * Binds one UDDI v3 bindingTemplate: descriptions, an access point, tModel instance details and a
 * category bag, written in that propOrder, plus bindingKey and serviceKey attributes. The
 * description list is created lazily and edited in place. The single-valued children are plain
 * references that stay null until set, and a null child is left out of the output.
 */
package com.zalroren.uddi.datatype;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType( XmlAccessType.FIELD )
@XmlType(name = "bindingTemplate", propOrder = {
    "description", "accessPoint", "tModelInstanceDetails", "categoryBag"
})
public class BindingTemplate {
    // A list because the element may repeat, for example one description per xml:lang value.
    @XmlElement(namespace = "urn:uddi-org:api_v3")
    protected List<Description> description;
    @XmlElement(namespace = "urn:uddi-org:api_v3")
    protected AccessPoint accessPoint;
    @XmlElement(namespace = "urn:uddi-org:api_v3")
    protected TModelInstanceDetails tModelInstanceDetails;
    @XmlElement(namespace = "urn:uddi-org:api_v3")
    protected CategoryBag categoryBag;
    // Attributes sit outside propOrder, which orders child elements only. These getters have no ""
    // default, so an absent key returns null.
    @XmlAttribute
    protected String bindingKey;
    @XmlAttribute
    protected String serviceKey;

    public List<Description> getDescription() {
        if (description == null) {
            description = new ArrayList<Description>();
        }
        return description;
    }

    public AccessPoint getAccessPoint() {
        return accessPoint;
    }

    public void setAccessPoint(AccessPoint value) {
        this.accessPoint = value;
    }

    public TModelInstanceDetails getTModelInstanceDetails() {
        return tModelInstanceDetails;
    }

    public void setTModelInstanceDetails(TModelInstanceDetails value) {
        this.tModelInstanceDetails = value;
    }

    public CategoryBag getCategoryBag() {
        return categoryBag;
    }

    public void setCategoryBag(CategoryBag value) {
        this.categoryBag = value;
    }

    public String getBindingKey() {
        return bindingKey;
    }

    public void setBindingKey(String value) {
        this.bindingKey = value;
    }

    public String getServiceKey() {
        return serviceKey;
    }

    public void setServiceKey(String value) {
        this.serviceKey = value;
    }

}
