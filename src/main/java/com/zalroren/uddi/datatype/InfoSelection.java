package com.zalroren.uddi.datatype;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "infoSelection")
@XmlEnum
public enum InfoSelection {
    // No value is named by the code yet.
}
