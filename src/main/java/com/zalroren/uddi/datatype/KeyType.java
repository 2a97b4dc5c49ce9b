/*
 * Lists the four UDDI key kinds. Each constant is written as its @XmlEnumValue string; for
 * example, T_MODEL_KEY appears as tModelKey.
 */
package com.zalroren.uddi.datatype;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * The values of the UDDI v3 schema type.
 */
@XmlType(name = "keyType")
@XmlEnum
public enum KeyType {
    @XmlEnumValue("businessKey")
    BUSINESS_KEY,
    @XmlEnumValue("tModelKey")
    T_MODEL_KEY,
    @XmlEnumValue("serviceKey")
    SERVICE_KEY,
    @XmlEnumValue("bindingKey")
    BINDING_KEY;
}
