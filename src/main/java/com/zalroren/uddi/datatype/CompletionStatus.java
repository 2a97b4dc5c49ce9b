package com.zalroren.uddi.datatype;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "completionStatus")
@XmlEnum
public enum CompletionStatus {
    // No value is named by the code yet.
}
