package com.zalroren.soa.message.castormodels.rc;

/**
 * Class QName of the deploy description, with the fields of the base model:
 * the operation and namespace a SOAP call names.
 */
public class QName extends com.zalroren.soa.message.castormodels.base.QName
{
}
