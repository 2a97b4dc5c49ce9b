/*
 * Reports one outcome as a required errno attribute, an optional keyType attribute and an optional
 * errInfo child element.
 */
package com.zalroren.uddi.datatype;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType( XmlAccessType.FIELD )
@XmlType(name = "result", propOrder = {"errInfo"})
public class Result {

    @XmlElement(namespace = "urn:uddi-org:api_v3")
    protected ErrInfo errInfo;
    // As a primitive int, errno defaults to 0 when never set and is always written. The nullable
    // keyType, by contrast, is omitted when null.
    @XmlAttribute(required = true)
    protected int errno;
    @XmlAttribute
    protected KeyType keyType;

    public ErrInfo getErrInfo() {
        return errInfo;
    }

    public void setErrInfo(ErrInfo value) {
        this.errInfo = value;
    }

    public int getErrno() {
        return errno;
    }

    public void setErrno(int value) {
        this.errno = value;
    }

    public KeyType getKeyType() {
        return keyType;
    }

    public void setKeyType(KeyType value) {
        this.keyType = value;
    }

}
