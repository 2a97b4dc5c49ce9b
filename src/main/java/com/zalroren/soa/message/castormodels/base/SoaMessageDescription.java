/*
 * Describes one message of a service: its URI, whether it is a request, whether it is synchronous,
 * its default language, and its Security and Transport settings held as object references. The
 * booleans start false and the rest start null. setSecurity and setTransport keep the given object
 * itself, so later changes to that object show through this one.
 */
package com.zalroren.soa.message.castormodels.base;

/**
 * Class SoaMessageDescription: one request or response message of a service.
 */
public class SoaMessageDescription implements java.io.Serializable
{

	// --------------------------/
	// - Class/Member Variables -/
	// --------------------------/
	private String		_URI;

	/**
	 * False until set, so a description built without setIsRequest counts as not a request.
	 */
	private boolean		_isRequest;

	private boolean		_isSynchronous;

	private String		_defaultLanguage;

	private Security	_security;

	private Transport	_transport;

	// -----------/
	// - Methods -/
	// -----------/

	public String getDefaultLanguage()
	{
		return this._defaultLanguage;
	}

	public boolean getIsRequest()
	{
		return this._isRequest;
	}

	public boolean getIsSynchronous()
	{
		return this._isSynchronous;
	}

	public Security getSecurity()
	{
		return this._security;
	}

	public Transport getTransport()
	{
		return this._transport;
	}

	public String getURI()
	{
		return this._URI;
	}

	public void setDefaultLanguage(final String defaultLanguage)
	{
		this._defaultLanguage = defaultLanguage;
	}

	public void setIsRequest(final boolean isRequest)
	{
		this._isRequest = isRequest;
	}

	public void setIsSynchronous(final boolean isSynchronous)
	{
		this._isSynchronous = isSynchronous;
	}

	public void setSecurity(final Security security)
	{
		this._security = security;
	}

	public void setTransport(final Transport transport)
	{
		this._transport = transport;
	}

	public void setURI(final String URI)
	{
		this._URI = URI;
	}

}
