/*
 * Holds the request and response file names of a file transport as plain strings. Both start as
 * null, and the setters store whatever they are given, so an empty or null name passes unchanged
 * to whoever reads it.
 */
package com.zalroren.soa.message.castormodels.base;

/**
 * Class FileDescription: the file names of a file transport.
 */
public class FileDescription implements java.io.Serializable
{

	// --------------------------/
	// - Class/Member Variables -/
	// --------------------------/
	private String	_requestFileName;

	private String	_responseFileName;

	// -----------/
	// - Methods -/
	// -----------/

	public String getRequestFileName()
	{
		return this._requestFileName;
	}

	public String getResponseFileName()
	{
		return this._responseFileName;
	}

	public void setRequestFileName(final String requestFileName)
	{
		this._requestFileName = requestFileName;
	}

	public void setResponseFileName(final String responseFileName)
	{
		this._responseFileName = responseFileName;
	}

}
