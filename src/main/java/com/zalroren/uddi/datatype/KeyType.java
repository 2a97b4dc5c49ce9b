package com.zalroren.uddi.datatype;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "keyType")
@XmlEnum
public enum KeyType {
    // No value is named by the code yet.
}
