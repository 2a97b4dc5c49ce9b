package com.zalroren.soa.message.castormodels.rc;

/**
 * Class SocketDescription of the deploy description, with the fields of the base model:
 * the address of a socket transport; the port is kept as text.
 */
public class SocketDescription extends com.zalroren.soa.message.castormodels.base.SocketDescription
{
}
