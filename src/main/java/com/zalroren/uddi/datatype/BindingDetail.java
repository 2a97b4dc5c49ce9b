/*
 * Wraps a list of binding templates as the UDDI v3 bindingDetail type. There is no setter: the
 * list is created on the first getBindingTemplate call and edited in place, while JAXB fills the
 * field directly when reading.
 */
package com.zalroren.uddi.datatype;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType( XmlAccessType.FIELD )
@XmlType(name = "bindingDetail", propOrder = {"bindingTemplate"})
public class BindingDetail {
    @XmlElement(namespace = "urn:uddi-org:api_v3")
    protected List<BindingTemplate> bindingTemplate;

    public List<BindingTemplate> getBindingTemplate() {
        if (bindingTemplate == null) {
            bindingTemplate = new ArrayList<BindingTemplate>();
        }
        return bindingTemplate;
    }

}
