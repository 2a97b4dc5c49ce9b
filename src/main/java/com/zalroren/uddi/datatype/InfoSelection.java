package com.zalroren.uddi.datatype;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * The values of the UDDI v3 schema type.
 */
@XmlType(name = "infoSelection")
@XmlEnum
public enum InfoSelection {
    @XmlEnumValue("all")
    ALL,
    @XmlEnumValue("hidden")
    HIDDEN,
    @XmlEnumValue("visible")
    VISIBLE;
}
