/*
 * Maps each constant to the exact string JAXB reads and writes; for example,
 * STATUS_FROM_KEY_INCOMPLETE appears in XML as status:fromKey_incomplete. The Java names can
 * change without altering the XML.
 */
package com.zalroren.uddi.datatype;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * The values of the UDDI v3 schema type.
 */
@XmlType(name = "completionStatus")
@XmlEnum
public enum CompletionStatus {
    @XmlEnumValue("status:complete")
    STATUS_COMPLETE,
    @XmlEnumValue("status:fromKey_incomplete")
    STATUS_FROM_KEY_INCOMPLETE,
    @XmlEnumValue("status:toKey_incomplete")
    STATUS_TO_KEY_INCOMPLETE,
    @XmlEnumValue("status:both_incomplete")
    STATUS_BOTH_INCOMPLETE;
}
