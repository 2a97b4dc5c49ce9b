package com.zalroren.uddi.datatype;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "direction")
@XmlEnum
public enum Direction {
    // No value is named by the code yet.
}
