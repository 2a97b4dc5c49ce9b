/*
 * Holds the name of the transport in use and one description for each kind of transport: socket,
 * SOAP, file and message queue. Nothing here ties the name to the descriptions, so any mix of them
 * may be set or left null, and a reader must pick the one that matches the name.
 */
package com.zalroren.soa.message.castormodels.base;

/**
 * Class Transport: the transport in use and its descriptions.
 */
public class Transport implements java.io.Serializable
{

	// --------------------------/
	// - Class/Member Variables -/
	// --------------------------/
	private String				_transportInUse;

	private SocketDescription	_socketDescription;

	private SoapDescription		_soapDescription;

	private FileDescription		_fileDescription;

	private MQDescription		_MQDescription;

	// -----------/
	// - Methods -/
	// -----------/

	public FileDescription getFileDescription()
	{
		return this._fileDescription;
	}

	public MQDescription getMQDescription()
	{
		return this._MQDescription;
	}

	public SoapDescription getSoapDescription()
	{
		return this._soapDescription;
	}

	public SocketDescription getSocketDescription()
	{
		return this._socketDescription;
	}

	public String getTransportInUse()
	{
		return this._transportInUse;
	}

	/**
	 * The setters keep the given description objects themselves. The rc subclasses
	 * rc.FileDescription and rc.MQDescription fit these fields because they extend the base
	 * classes.
	 */
	public void setFileDescription(final FileDescription fileDescription)
	{
		this._fileDescription = fileDescription;
	}

	public void setMQDescription(final MQDescription MQDescription)
	{
		this._MQDescription = MQDescription;
	}

	public void setSoapDescription(final SoapDescription soapDescription)
	{
		this._soapDescription = soapDescription;
	}

	public void setSocketDescription(final SocketDescription socketDescription)
	{
		this._socketDescription = socketDescription;
	}

	/**
	 * Stores the name as given, with no check of its case or value.
	 */
	public void setTransportInUse(final String transportInUse)
	{
		this._transportInUse = transportInUse;
	}

}
