package com.zalroren.soa.message.castormodels.rc;

/**
 * Class MQDescription of the deploy description, with the fields of the base model:
 * the connector pool of a message queue transport.
 */
public class MQDescription extends com.zalroren.soa.message.castormodels.base.MQDescription
{
}
