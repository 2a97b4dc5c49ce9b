package com.zalroren.soa.message.castormodels.rc;

import java.io.Reader;
import java.io.Writer;

import org.exolab.castor.xml.MarshalException;
import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;
import org.exolab.castor.xml.ValidationException;
import org.exolab.castor.xml.Validator;

/**
 * Class SoaMessageDescription.
 *
 */
public class SoaMessageDescription implements java.io.Serializable
{

	// --------------------------/
	// - Class/Member Variables -/
	// --------------------------/
	private String		_URI;

	/**
	 * Kept as text, not a boolean. Nothing in this class parses or checks it, so any string or
	 * null is stored.
	 */
	private String		_isRequest;

	private String		_defaultLanguage;

	/**
	 * Like isRequest, this is stored as a string with no conversion or check.
	 */
	private String		_isSynchronous;

	/**
	 * Security and Transport start as null because the constructor creates neither; check them
	 * before use.
	 */
	private Security	_security;

	private Transport	_transport;

	// ----------------/
	// - Constructors -/
	// ----------------/

	public SoaMessageDescription()
	{
		// No field is initialized, so every getter returns null until its setter or unmarshal
		// fills it.
		super();
	}

	// -----------/
	// - Methods -/
	// -----------/

	/**
	 * Returns the value of field 'defaultLanguage'.
	 *
	 * @return the value of field 'defaultLanguage'.
	 */
	public String getDefaultLanguage()
	{
		return this._defaultLanguage;
	}

	/**
	 * Returns the value of field 'isRequest'.
	 *
	 * @return the value of field 'isRequest'.
	 */
	public String getIsRequest()
	{
		return this._isRequest;
	}

	/**
	 * Returns the value of field 'isSynchronous'.
	 *
	 * @return the value of field 'isSynchronous'.
	 */
	public String getIsSynchronous()
	{
		return this._isSynchronous;
	}

	/**
	 * Returns the value of field 'security'.
	 *
	 * @return the value of field 'security'.
	 */
	public Security getSecurity()
	{
		return this._security;
	}

	/**
	 * Returns the value of field 'transport'.
	 *
	 * @return the value of field 'transport'.
	 */
	public Transport getTransport()
	{
		return this._transport;
	}

	/**
	 * Returns the value of field 'URI'.
	 *
	 * @return the value of field 'URI'.
	 */
	public String getURI()
	{
		return this._URI;
	}

	/**
	 * Method isValid
	 */
	public boolean isValid()
	{
		try
		{
			// Any ValidationException becomes false here and its details are dropped; validate()
			// throws them instead.
			validate();
		}
		catch (final ValidationException vex)
		{
			return false;
		}
		return true;
	}

	/**
	 * Method marshal
	 */
	public void marshal(final Writer writer) throws MarshalException, ValidationException
	{
		Marshaller.marshal(this, writer);
	}

	/**
	 * Method marshal
	 */
	public void marshal(final org.xml.sax.ContentHandler handler) throws java.io.IOException, MarshalException, ValidationException
	{
		Marshaller.marshal(this, handler);
	}

	/**
	 * Sets the value of field 'defaultLanguage'.
	 *
	 * @param defaultLanguage
	 *            the value of field 'defaultLanguage'.
	 */
	public void setDefaultLanguage(final String defaultLanguage)
	{
		this._defaultLanguage = defaultLanguage;
	}

	/**
	 * Sets the value of field 'isRequest'.
	 *
	 * @param isRequest
	 *            the value of field 'isRequest'.
	 */
	public void setIsRequest(final String isRequest)
	{
		this._isRequest = isRequest;
	}

	/**
	 * Sets the value of field 'isSynchronous'.
	 *
	 * @param isSynchronous
	 *            the value of field 'isSynchronous'.
	 */
	public void setIsSynchronous(final String isSynchronous)
	{
		this._isSynchronous = isSynchronous;
	}

	/**
	 * Sets the value of field 'security'.
	 *
	 * @param security
	 *            the value of field 'security'.
	 */
	public void setSecurity(final Security security)
	{
		this._security = security;
	}

	/**
	 * Sets the value of field 'transport'.
	 *
	 * @param transport
	 *            the value of field 'transport'.
	 */
	public void setTransport(final Transport transport)
	{
		this._transport = transport;
	}

	/**
	 * Sets the value of field 'URI'.
	 *
	 * @param URI
	 *            the value of field 'URI'.
	 */
	public void setURI(final String URI)
	{
		this._URI = URI;
	}

	/**
	 * Method unmarshal
	 */
	public static SoaMessageDescription unmarshal(final Reader reader) throws MarshalException, ValidationException
	{
		// Builds a new instance from the XML in reader; marshal is the reverse direction.
		return (SoaMessageDescription) Unmarshaller.unmarshal(SoaMessageDescription.class, reader);
	}

	/**
	 * Method validate
	 */
	public void validate() throws ValidationException
	{
		final Validator validator = new Validator();
		validator.validate(this);
	}

}
