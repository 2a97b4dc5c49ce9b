package com.zalroren.uddi.datatype;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "keyType")
/**
 * The values of the UDDI v3 schema type.
 */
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
