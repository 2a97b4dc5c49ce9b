/*
 * Checked exception whose only constructor passes one fixed message to Exception.
 */
package com.zalroren.rc.exception;

public class CategoryNotExistException extends Exception
{

	private static final String	message	= "引用的编目不存在!";

	public CategoryNotExistException()
	{
		super(message);
	}
}
