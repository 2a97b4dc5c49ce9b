/*
 * Wraps a list of OperationalInfo elements with an optional truncated flag.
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
@XmlType(name = "operationalInfos", propOrder = {"operationalInfo"})
public class OperationalInfos {

    @XmlElement(namespace = "urn:uddi-org:api_v3", required = true)
    protected List<OperationalInfo> operationalInfo;
    @XmlAttribute
    protected Boolean truncated;

    // Lazily creates and returns the live list. Add entries through it, since there is no setter.
    public List<OperationalInfo> getOperationalInfo() {
        if (operationalInfo == null) {
            operationalInfo = new ArrayList<OperationalInfo>();
        }
        return operationalInfo;
    }

    // Returns the boxed flag, which is null when the attribute is absent. Unboxing it directly in
    // a condition then throws NullPointerException, so compare with Boolean.TRUE instead.
    public Boolean isTruncated() {
        return truncated;
    }

    public void setTruncated(Boolean value) {
        this.truncated = value;
    }

}
