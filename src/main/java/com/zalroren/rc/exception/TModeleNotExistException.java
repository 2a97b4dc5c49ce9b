/*
 * Checked exception whose no-argument constructor supplies one fixed message to Exception.
 */
package com.zalroren.rc.exception;

public class TModeleNotExistException extends Exception
{
	private static final String	message	= "TModel不存在!";

	public TModeleNotExistException()
	{
		super(message);
	}
}
