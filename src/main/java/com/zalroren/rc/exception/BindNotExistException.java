/*
 * Checked exception that carries one fixed message, set in its no-argument constructor.
 */
package com.zalroren.rc.exception;

public class BindNotExistException extends Exception
{
	private static final String	message	= "该绑定不存在!";

	public BindNotExistException()
	{
		super(message);
	}
}
