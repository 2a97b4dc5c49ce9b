/*
 * Holds a message's zipped and encrypted flags and the name of the encryption in use. Both flags
 * start false and the name starts null. The setters do not tie these together, so isEncrypted may
 * be true with no name, or false with one.
 */
package com.zalroren.soa.message.castormodels.base;

/**
 * Class Security: whether a message is zipped and encrypted, and with what.
 */
public class Security implements java.io.Serializable
{

	// --------------------------/
	// - Class/Member Variables -/
	// --------------------------/
	private boolean	_isZipped;

	private boolean	_isEncrypted;

	private String	_encryptionInUse;

	// -----------/
	// - Methods -/
	// -----------/

	public String getEncryptionInUse()
	{
		return this._encryptionInUse;
	}

	public boolean getIsEncrypted()
	{
		return this._isEncrypted;
	}

	public boolean getIsZipped()
	{
		return this._isZipped;
	}

	public void setEncryptionInUse(final String encryptionInUse)
	{
		this._encryptionInUse = encryptionInUse;
	}

	public void setIsEncrypted(final boolean isEncrypted)
	{
		this._isEncrypted = isEncrypted;
	}

	public void setIsZipped(final boolean isZipped)
	{
		this._isZipped = isZipped;
	}

}
