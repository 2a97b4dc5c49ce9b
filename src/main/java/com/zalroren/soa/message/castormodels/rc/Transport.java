package com.zalroren.soa.message.castormodels.rc;

import java.io.Reader;
import java.io.Writer;

import org.exolab.castor.xml.MarshalException;
import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;
import org.exolab.castor.xml.ValidationException;
import org.exolab.castor.xml.Validator;

/**
 * Class Transport.
 *
 */
public class Transport implements java.io.Serializable
{

	// --------------------------/
	// - Class/Member Variables -/
	// --------------------------/
	private String				_transportInUse;

	/**
	 * Each transport description is held on its own. Nothing here checks that transportInUse
	 * matches the one that is set, and several may be set at once.
	 */
	private MQDescription		_MQDescription;

	private SoapDescription		_soapDescription;

	private SocketDescription	_socketDescription;

	private FileDescription		_fileDescription;

	// ----------------/
	// - Constructors -/
	// ----------------/

	public Transport()
	{
		// All five fields start as null until they are set or unmarshalled.
		super();
	}

	// -----------/
	// - Methods -/
	// -----------/

	/**
	 * Returns the value of field 'fileDescription'.
	 *
	 * @return the value of field 'fileDescription'.
	 */
	public FileDescription getFileDescription()
	{
		return this._fileDescription;
	}

	/**
	 * Returns the value of field 'MQDescription'.
	 *
	 * @return the value of field 'MQDescription'.
	 */
	public MQDescription getMQDescription()
	{
		return this._MQDescription;
	}

	/**
	 * Returns the value of field 'soapDescription'.
	 *
	 * @return the value of field 'soapDescription'.
	 */
	public SoapDescription getSoapDescription()
	{
		return this._soapDescription;
	}

	/**
	 * Returns the value of field 'socketDescription'.
	 *
	 * @return the value of field 'socketDescription'.
	 */
	public SocketDescription getSocketDescription()
	{
		return this._socketDescription;
	}

	/**
	 * Returns the value of field 'transportInUse'.
	 *
	 * @return the value of field 'transportInUse'.
	 */
	public String getTransportInUse()
	{
		return this._transportInUse;
	}

	/**
	 * Method isValid
	 */
	public boolean isValid()
	{
		try
		{
			// Any ValidationException becomes false here and its message is lost.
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
	 * Sets the value of field 'fileDescription'.
	 *
	 * @param fileDescription
	 *            the value of field 'fileDescription'.
	 */
	public void setFileDescription(final FileDescription fileDescription)
	{
		this._fileDescription = fileDescription;
	}

	/**
	 * Sets the value of field 'MQDescription'.
	 *
	 * @param MQDescription
	 *            the value of field 'MQDescription'.
	 */
	public void setMQDescription(final MQDescription MQDescription)
	{
		this._MQDescription = MQDescription;
	}

	/**
	 * Sets the value of field 'soapDescription'.
	 *
	 * @param soapDescription
	 *            the value of field 'soapDescription'.
	 */
	public void setSoapDescription(final SoapDescription soapDescription)
	{
		this._soapDescription = soapDescription;
	}

	/**
	 * Sets the value of field 'socketDescription'.
	 *
	 * @param socketDescription
	 *            the value of field 'socketDescription'.
	 */
	public void setSocketDescription(final SocketDescription socketDescription)
	{
		this._socketDescription = socketDescription;
	}

	/**
	 * Sets the value of field 'transportInUse'.
	 *
	 * @param transportInUse
	 *            the value of field 'transportInUse'.
	 */
	public void setTransportInUse(final String transportInUse)
	{
		// Stored as given, with no check against which description fields are present.
		this._transportInUse = transportInUse;
	}

	/**
	 * Method unmarshal
	 */
	public static Transport unmarshal(final Reader reader) throws MarshalException, ValidationException
	{
		// The cast matches the class handed to Castor, so the result is typed as Transport.
		return (Transport) Unmarshaller.unmarshal(Transport.class, reader);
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
