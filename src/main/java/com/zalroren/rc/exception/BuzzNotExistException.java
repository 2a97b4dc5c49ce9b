/*
 * Checked exception with one fixed message; the constructor takes no arguments.
 */
package com.zalroren.rc.exception;

public class BuzzNotExistException extends Exception
{

	private static final String	message	= "该企业不存在!";

	public BuzzNotExistException()
	{
		super(message);
	}
}
