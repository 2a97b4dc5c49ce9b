package com.zalroren.soa.message.castormodels.rc;

/**
 * Class SoapDescription: the access point, approach, stub and operation of a SOAP transport.
 */
public class SoapDescription implements java.io.Serializable
{

	// --------------------------/
	// - Class/Member Variables -/
	// --------------------------/
	private String	_accessPoint;

	private String	_approach;

	private String	_stubClass;

	private QName	_QName;

	// -----------/
	// - Methods -/
	// -----------/

	public String getAccessPoint()
	{
		return this._accessPoint;
	}

	public String getApproach()
	{
		return this._approach;
	}

	public QName getQName()
	{
		return this._QName;
	}

	public String getStubClass()
	{
		return this._stubClass;
	}

	public void setAccessPoint(final String accessPoint)
	{
		this._accessPoint = accessPoint;
	}

	public void setApproach(final String approach)
	{
		this._approach = approach;
	}

	public void setQName(final QName QName)
	{
		this._QName = QName;
	}

	public void setStubClass(final String stubClass)
	{
		this._stubClass = stubClass;
	}

}
