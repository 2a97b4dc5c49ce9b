package com.zalroren.soa.message.castormodels.rc;

/**
 * Class MQDescription: the connector pool of a message queue transport.
 */
public class MQDescription implements java.io.Serializable
{

	// --------------------------/
	// - Class/Member Variables -/
	// --------------------------/
	private String	_connectorPoolName;

	// -----------/
	// - Methods -/
	// -----------/

	public String getConnectorPoolName()
	{
		return this._connectorPoolName;
	}

	public void setConnectorPoolName(final String connectorPoolName)
	{
		this._connectorPoolName = connectorPoolName;
	}

}
