/*
 * Holds how one tModel maps to XML as six strings: the broker class name, mapping file, request
 * and response class names, and request and response URIs. Each starts null, and each setter
 * stores its argument as given.
 */
package com.zalroren.soa.message.castormodels.base;

/**
 * Class XMLMappingDescription: how one tModel maps to XML.
 */
public class XMLMappingDescription implements java.io.Serializable
{

	// --------------------------/
	// - Class/Member Variables -/
	// --------------------------/
	private String	_brokerClassName;

	private String	_mappingFile;

	/**
	 * Pairs with _reqURI, as _respClassName pairs with _respURI; BOMappingDescription keeps only
	 * the response class name.
	 */
	private String	_reqClassName;

	private String	_reqURI;

	private String	_respClassName;

	private String	_respURI;

	// -----------/
	// - Methods -/
	// -----------/

	public String getBrokerClassName()
	{
		return this._brokerClassName;
	}

	public String getMappingFile()
	{
		return this._mappingFile;
	}

	public String getReqClassName()
	{
		return this._reqClassName;
	}

	public String getReqURI()
	{
		return this._reqURI;
	}

	public String getRespClassName()
	{
		return this._respClassName;
	}

	public String getRespURI()
	{
		return this._respURI;
	}

	public void setBrokerClassName(final String brokerClassName)
	{
		this._brokerClassName = brokerClassName;
	}

	public void setMappingFile(final String mappingFile)
	{
		this._mappingFile = mappingFile;
	}

	public void setReqClassName(final String reqClassName)
	{
		this._reqClassName = reqClassName;
	}

	public void setReqURI(final String reqURI)
	{
		this._reqURI = reqURI;
	}

	public void setRespClassName(final String respClassName)
	{
		this._respClassName = respClassName;
	}

	public void setRespURI(final String respURI)
	{
		this._respURI = respURI;
	}

}
