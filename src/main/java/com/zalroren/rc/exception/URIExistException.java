/*
 * Checked exception with one fixed message; callers must declare or catch it.
 */
package com.zalroren.rc.exception;

public class URIExistException extends Exception
{
	private static final String	message	= "URI重复!";

	public URIExistException()
	{
		super(message);
	}
}
