package com.zalroren.soa.message.castormodels.base;

/**
 * Class SocketDescription: the address of a socket transport; the port is kept as text.
 */
public class SocketDescription implements java.io.Serializable
{

	// --------------------------/
	// - Class/Member Variables -/
	// --------------------------/
	private String	_IPAddress;

	private String	_IPPort;

	// -----------/
	// - Methods -/
	// -----------/

	public String getIPAddress()
	{
		return this._IPAddress;
	}

	public String getIPPort()
	{
		return this._IPPort;
	}

	public void setIPAddress(final String IPAddress)
	{
		this._IPAddress = IPAddress;
	}

	public void setIPPort(final String IPPort)
	{
		this._IPPort = IPPort;
	}

}
