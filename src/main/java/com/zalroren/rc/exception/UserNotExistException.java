/*
 * Checked exception carrying a fixed message; no cause or extra data is kept.
 */
package com.zalroren.rc.exception;

public class UserNotExistException extends Exception
{
	private static final String	message	= "该用户不存在!";

	public UserNotExistException()
	{
		super(message);
	}
}
