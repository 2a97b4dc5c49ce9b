/*
 * Checked exception with one fixed message; it adds no fields or cause.
 */
package com.zalroren.rc.exception;

public class ServiceNotExistException extends Exception
{
	private static final String	message	= "该服务不存在!";

	public ServiceNotExistException()
	{
		super(message);
	}
}
