/*
 * Carries an optional authInfo element followed by a list of businessEntity elements, in that
 * order.
 */
package com.zalroren.uddi.datatype;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType( XmlAccessType.FIELD )
@XmlType(name = "save_business", propOrder = {"authInfo", "businessEntity"})
public class SaveBusiness {

    // A null value leaves the authInfo element out entirely.
    @XmlElement(namespace = "urn:uddi-org:api_v3")
    protected String authInfo;
    // Filled only through getBusinessEntity, which creates the list on first use. Because the list
    // is live, whatever is added before marshalling is what gets sent.
    @XmlElement(namespace = "urn:uddi-org:api_v3", required = true)
    protected List<BusinessEntity> businessEntity;

    public String getAuthInfo() {
        return authInfo;
    }

    public void setAuthInfo(String value) {
        this.authInfo = value;
    }

    public List<BusinessEntity> getBusinessEntity() {
        if (businessEntity == null) {
            businessEntity = new ArrayList<BusinessEntity>();
        }
        return businessEntity;
    }

}
