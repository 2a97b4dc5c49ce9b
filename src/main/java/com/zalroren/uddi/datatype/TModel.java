/*
 * Binds a UDDI v3 tModel: a single name, descriptions, overview documents, and identifier and
 * category bags, in propOrder, plus tModelKey and deleted attributes. Description and overviewDoc
 * are lazy lists edited in place. The name and the bags are single references that stay null until
 * set, and a null one is left out of the output.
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
@XmlType(name = "tModel", propOrder = {"name", "description", "overviewDoc", "identifierBag", "categoryBag"})
public class TModel {
    // A single Name, not a list as in BusinessEntity and BusinessService, so a tModel holds one
    // name.
    @XmlElement(namespace = "urn:uddi-org:api_v3")
    protected Name name;
    @XmlElement(namespace = "urn:uddi-org:api_v3")
    protected List<Description> description;
    @XmlElement(namespace = "urn:uddi-org:api_v3")
    protected List<OverviewDoc> overviewDoc;
    @XmlElement(namespace = "urn:uddi-org:api_v3")
    protected IdentifierBag identifierBag;
    @XmlElement(namespace = "urn:uddi-org:api_v3")
    protected CategoryBag categoryBag;
    @XmlAttribute
    protected String tModelKey;
    // A Boolean object rather than boolean, so null means the attribute is absent and is then
    // omitted; setting true or false writes it.
    @XmlAttribute
    protected Boolean deleted;

    public Name getName() {
        return name;
    }

    public void setName(Name value) {
        this.name = value;
    }

    public List<Description> getDescription() {
        if (description == null) {
            description = new ArrayList<Description>();
        }
        return description;
    }

    public List<OverviewDoc> getOverviewDoc() {
        if (overviewDoc == null) {
            overviewDoc = new ArrayList<OverviewDoc>();
        }
        return overviewDoc;
    }

    public IdentifierBag getIdentifierBag() {
        return identifierBag;
    }

    public void setIdentifierBag(IdentifierBag value) {
        this.identifierBag = value;
    }

    public CategoryBag getCategoryBag() {
        return categoryBag;
    }

    public void setCategoryBag(CategoryBag value) {
        this.categoryBag = value;
    }

    public String getTModelKey() {
        return tModelKey;
    }

    public void setTModelKey(String value) {
        this.tModelKey = value;
    }

    public void setDeleted(Boolean value) {
        this.deleted = value;
    }

}
