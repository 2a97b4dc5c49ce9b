package com.zalroren.soa.message.castormodels.rc;

/**
 * Class FileDescription of the deploy description, with the fields of the base model:
 * the file names of a file transport.
 */
public class FileDescription extends com.zalroren.soa.message.castormodels.base.FileDescription
{
}
