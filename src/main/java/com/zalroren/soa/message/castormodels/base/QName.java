package com.zalroren.soa.message.castormodels.base;

/**
 * Class QName: the operation and namespace a SOAP call names.
 */
public class QName implements java.io.Serializable
{

	// --------------------------/
	// - Class/Member Variables -/
	// --------------------------/
	private String	_method;

	private String	_NS;

	// -----------/
	// - Methods -/
	// -----------/

	public String getMethod()
	{
		return this._method;
	}

	public String getNS()
	{
		return this._NS;
	}

	public void setMethod(final String method)
	{
		this._method = method;
	}

	public void setNS(final String NS)
	{
		this._NS = NS;
	}

}
