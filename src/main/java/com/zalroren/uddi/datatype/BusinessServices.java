/*
 * Wraps the businessService list of a business entity. The list appears on the first
 * getBusinessService call and is the only way to add services, since there is no setter; an empty
 * list writes no children.
 */
package com.zalroren.uddi.datatype;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType( XmlAccessType.FIELD )
@XmlType(name = "businessServices", propOrder = {"businessService"})
public class BusinessServices {
    @XmlElement(namespace = "urn:uddi-org:api_v3")
    protected List<BusinessService> businessService;

    public List<BusinessService> getBusinessService() {
        if (businessService == null) {
            businessService = new ArrayList<BusinessService>();
        }
        return businessService;
    }

}
