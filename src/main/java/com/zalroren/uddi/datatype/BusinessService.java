/*
 * Binds a UDDI v3 businessService: names, descriptions, a BindingTemplates wrapper and a category
 * bag, plus serviceKey and businessKey attributes. Instances sit in BusinessServices and reach
 * their templates through the wrapper, giving the chain entity, services, service, templates,
 * template. Lists are lazy and edited in place; single children and keys stay null until set.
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
@XmlType(name = "businessService", propOrder = {"name", "description", "bindingTemplates", "categoryBag"})
public class BusinessService {
    @XmlElement(namespace = "urn:uddi-org:api_v3")
    protected List<Name> name;
    @XmlElement(namespace = "urn:uddi-org:api_v3")
    protected List<Description> description;
    // Null until set. To add a template, first set a BindingTemplates here, then add to its
    // getBindingTemplate list.
    @XmlElement(namespace = "urn:uddi-org:api_v3")
    protected BindingTemplates bindingTemplates;
    @XmlElement(namespace = "urn:uddi-org:api_v3")
    protected CategoryBag categoryBag;
    // Neither key has a "" fallback, so an unset key reads null and is left out of the output.
    @XmlAttribute
    protected String serviceKey;
    @XmlAttribute
    protected String businessKey;

    public List<Name> getName() {
        if (name == null) {
            name = new ArrayList<Name>();
        }
        return name;
    }

    public List<Description> getDescription() {
        if (description == null) {
            description = new ArrayList<Description>();
        }
        return description;
    }

    public BindingTemplates getBindingTemplates() {
        return bindingTemplates;
    }

    public void setBindingTemplates(BindingTemplates value) {
        this.bindingTemplates = value;
    }

    public CategoryBag getCategoryBag() {
        return categoryBag;
    }

    public void setCategoryBag(CategoryBag value) {
        this.categoryBag = value;
    }

    public String getServiceKey() {
        return serviceKey;
    }

    public void setServiceKey(String value) {
        this.serviceKey = value;
    }

    public String getBusinessKey() {
        return businessKey;
    }

    public void setBusinessKey(String value) {
        this.businessKey = value;
    }

}
