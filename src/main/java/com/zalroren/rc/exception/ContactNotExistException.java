/*
 * Checked exception carrying a single fixed message; callers must catch or declare it.
 */
package com.zalroren.rc.exception;

public class ContactNotExistException extends Exception
{
	private static final String	message	= "联系方式不存在!";

	public ContactNotExistException()
	{
		super(message);
	}
}
