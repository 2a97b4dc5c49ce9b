/*
 * Holds a message's zip flag, encryption flag and the encryption in use as three text values in a
 * plain serializable bean. Each getter returns exactly what its setter stored, with no parsing or
 * default, so an unset value reads as null.
 */
package com.zalroren.soa.message.castormodels.rc;

/**
 * Class Security: whether a message is zipped and encrypted, and with what.
 */
public class Security implements java.io.Serializable
{

	// --------------------------/
	// - Class/Member Variables -/
	// --------------------------/
	private String	_isZipped;

	/**
	 * These flags are text rather than boolean, so callers compare whatever literal values they
	 * agree on.
	 */
	private String	_isEncrypted;

	private String	_encryptionInUse;

	// -----------/
	// - Methods -/
	// -----------/

	public String getEncryptionInUse()
	{
		return this._encryptionInUse;
	}

	public String getIsEncrypted()
	{
		return this._isEncrypted;
	}

	public String getIsZipped()
	{
		return this._isZipped;
	}

	public void setEncryptionInUse(final String encryptionInUse)
	{
		this._encryptionInUse = encryptionInUse;
	}

	public void setIsEncrypted(final String isEncrypted)
	{
		this._isEncrypted = isEncrypted;
	}

	public void setIsZipped(final String isZipped)
	{
		this._isZipped = isZipped;
	}

}
