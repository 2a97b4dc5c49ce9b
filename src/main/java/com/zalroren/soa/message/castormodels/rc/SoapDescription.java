package com.zalroren.soa.message.castormodels.rc;

/**
 * Class SoapDescription of the deploy description, with the fields of the base model:
 * the access point, approach, stub and operation of a SOAP transport.
 */
public class SoapDescription extends com.zalroren.soa.message.castormodels.base.SoapDescription
{
}
