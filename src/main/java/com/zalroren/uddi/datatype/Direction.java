package com.zalroren.uddi.datatype;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * The values of the UDDI v3 schema type.
 */
@XmlType(name = "direction")
@XmlEnum
public enum Direction {
    @XmlEnumValue("fromKey")
    FROM_KEY,
    @XmlEnumValue("toKey")
    TO_KEY;
}
