/*
 * Holds one business object mapping as six strings: the BO name, mapping file, request and
 * response URIs, response class name and verb. Unlike XMLMappingDescription, it carries no request
 * or broker class name. Every setter stores its argument unchecked, so null or empty values are
 * kept, and each getter returns null until its setter runs.
 */
package com.zalroren.soa.message.castormodels.base;

/**
 * Class BOMappingDescription: how one tModel maps to a business object.
 */
public class BOMappingDescription implements java.io.Serializable
{

	// --------------------------/
	// - Class/Member Variables -/
	// --------------------------/
	private String	_BOName;

	private String	_mappingFile;

	private String	_reqURI;

	private String	_respURI;

	private String	_respClassName;

	private String	_verb;

	// -----------/
	// - Methods -/
	// -----------/

	public String getBOName()
	{
		return this._BOName;
	}

	public String getMappingFile()
	{
		return this._mappingFile;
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

	public String getVerb()
	{
		return this._verb;
	}

	public void setBOName(final String BOName)
	{
		this._BOName = BOName;
	}

	public void setMappingFile(final String mappingFile)
	{
		this._mappingFile = mappingFile;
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

	public void setVerb(final String verb)
	{
		this._verb = verb;
	}

}
