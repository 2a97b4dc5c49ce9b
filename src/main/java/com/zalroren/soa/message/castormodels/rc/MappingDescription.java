package com.zalroren.soa.message.castormodels.rc;

import java.io.Reader;
import java.io.Writer;
import java.util.Enumeration;
import java.util.Vector;

import org.exolab.castor.xml.MarshalException;
import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;
import org.exolab.castor.xml.ValidationException;
import org.exolab.castor.xml.Validator;

/**
 * Class MappingDescription.
 *
 */
public class MappingDescription implements java.io.Serializable
{

	// --------------------------/
	// - Class/Member Variables -/
	// --------------------------/
	private String	_name;

	private String	_reqURI;

	private String	_respURI;

	private String	_respClassName;

	private String	_BOName;

	private String	_verb;

	private String	_mappingFile;

	/**
	 * Holds SoaMessageDescription entries in insertion order. It is a raw Vector, so every read
	 * casts back, and only the typed add and set methods keep the elements of that type.
	 */
	private Vector	_soaMessageDescriptionList;

	private String	_reqClassName;

	private String	_brokerClassName;

	// ----------------/
	// - Constructors -/
	// ----------------/

	public MappingDescription()
	{
		super();
		// Created here so the list methods never meet null; a new instance starts with zero
		// entries.
		this._soaMessageDescriptionList = new Vector();
	}

	// -----------/
	// - Methods -/
	// -----------/

	/**
	 * Method addSoaMessageDescription
	 */
	public void addSoaMessageDescription(final SoaMessageDescription vSoaMessageDescription)
			throws
			IndexOutOfBoundsException
	{
		// Appends at the end; null entries are accepted and come back as null from the getters.
		this._soaMessageDescriptionList.addElement(vSoaMessageDescription);
	}

	/**
	 * Method addSoaMessageDescription
	 */
	public void addSoaMessageDescription(final int index, final SoaMessageDescription vSoaMessageDescription)
			throws
			IndexOutOfBoundsException
	{
		// An index equal to the current size appends. A larger or negative index makes Vector
		// throw ArrayIndexOutOfBoundsException, a subclass of the declared exception. For example,
		// with 2 entries, index 2 appends and index 3 throws.
		this._soaMessageDescriptionList.insertElementAt(vSoaMessageDescription, index);
	}

	/**
	 * Method enumerateSoaMessageDescription
	 */
	public Enumeration enumerateSoaMessageDescription()
	{
		// The enumeration from Vector.elements() is not fail-fast, so changes to the list while it
		// is being walked are not reported.
		return this._soaMessageDescriptionList.elements();
	}

	/**
	 * Returns the value of field 'BOName'.
	 *
	 * @return the value of field 'BOName'.
	 */
	public String getBOName()
	{
		return this._BOName;
	}

	/**
	 * Returns the value of field 'BrokerClassName'.
	 *
	 * @return the value of field 'BrokerClassName'.
	 */
	public String getBrokerClassName()
	{
		return this._brokerClassName;
	}

	/**
	 * Returns the value of field 'mappingFile'.
	 *
	 * @return the value of field 'mappingFile'.
	 */
	public String getMappingFile()
	{
		return this._mappingFile;
	}

	/**
	 * Returns the value of field 'name'.
	 *
	 * @return the value of field 'name'.
	 */
	public String getName()
	{
		return this._name;
	}

	/**
	 * Returns the value of field 'reqClassName'.
	 *
	 * @return the value of field 'reqClassName'.
	 */
	public String getReqClassName()
	{
		return this._reqClassName;
	}

	/**
	 * Returns the value of field 'reqURI'.
	 *
	 * @return the value of field 'reqURI'.
	 */
	public String getReqURI()
	{
		return this._reqURI;
	}

	/**
	 * Returns the value of field 'respClassName'.
	 *
	 * @return the value of field 'respClassName'.
	 */
	public String getRespClassName()
	{
		return this._respClassName;
	}

	/**
	 * Returns the value of field 'respURI'.
	 *
	 * @return the value of field 'respURI'.
	 */
	public String getRespURI()
	{
		return this._respURI;
	}

	/**
	 * Method getSoaMessageDescription
	 */
	public SoaMessageDescription getSoaMessageDescription(final int index) throws IndexOutOfBoundsException
	{
		// check bounds for index
		if (index < 0 || index >= this._soaMessageDescriptionList.size())
		{
			// On an empty list the range prints as "[0..-1]", since size() - 1 is -1.
			throw new IndexOutOfBoundsException("getSoaMessageDescription: Index value '" + index + "' not in range [0.." + (this._soaMessageDescriptionList.size() - 1) + "]");
		}

		return (SoaMessageDescription) _soaMessageDescriptionList.elementAt(index);
	}

	/**
	 * Method getSoaMessageDescription
	 */
	public SoaMessageDescription[] getSoaMessageDescription()
	{
		final int size = this._soaMessageDescriptionList.size();
		// A new array on every call, so reassigning its slots leaves the list unchanged; the
		// entries themselves are the same objects the list holds.
		final SoaMessageDescription[] mArray = new SoaMessageDescription[size];
		for (int index = 0; index < size; index++)
		{
			mArray[index] = (SoaMessageDescription) _soaMessageDescriptionList.elementAt(index);
		}
		return mArray;
	}

	/**
	 * Method getSoaMessageDescriptionCount
	 */
	public int getSoaMessageDescriptionCount()
	{
		return this._soaMessageDescriptionList.size();
	}

	/**
	 * Returns the value of field 'verb'.
	 *
	 * @return the value of field 'verb'.
	 */
	public String getVerb()
	{
		return this._verb;
	}

	/**
	 * Method isValid
	 */
	public boolean isValid()
	{
		try
		{
			// Any ValidationException is reduced to false here and its message is lost; call
			// validate() directly to see the reason.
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
	 * Method removeAllSoaMessageDescription
	 */
	public void removeAllSoaMessageDescription()
	{
		this._soaMessageDescriptionList.removeAllElements();
	}

	/**
	 * Method removeSoaMessageDescription
	 */
	public SoaMessageDescription removeSoaMessageDescription(final int index)
	{
		// There is no explicit bounds check here, unlike get and set. A bad index makes Vector
		// throw ArrayIndexOutOfBoundsException before anything is removed.
		final Object obj = this._soaMessageDescriptionList.elementAt(index);
		this._soaMessageDescriptionList.removeElementAt(index);
		return (SoaMessageDescription) obj;
	}

	/**
	 * Sets the value of field 'BOName'.
	 *
	 * @param BOName
	 *            the value of field 'BOName'.
	 */
	public void setBOName(final String BOName)
	{
		this._BOName = BOName;
	}

	/**
	 * Sets the value of field 'BrokerClassName'.
	 *
	 * @param brokerClassName
	 *            the value of field 'BrokerClassName'.
	 */
	public void setBrokerClassName(final String brokerClassName)
	{
		this._brokerClassName = brokerClassName;
	}

	/**
	 * Sets the value of field 'mappingFile'.
	 *
	 * @param mappingFile
	 *            the value of field 'mappingFile'.
	 */
	public void setMappingFile(final String mappingFile)
	{
		this._mappingFile = mappingFile;
	}

	/**
	 * Sets the value of field 'name'.
	 *
	 * @param name
	 *            the value of field 'name'.
	 */
	public void setName(final String name)
	{
		this._name = name;
	}

	/**
	 * Sets the value of field 'reqClassName'.
	 *
	 * @param reqClassName
	 *            the value of field 'reqClassName'.
	 */
	public void setReqClassName(final String reqClassName)
	{
		this._reqClassName = reqClassName;
	}

	/**
	 * Sets the value of field 'reqURI'.
	 *
	 * @param reqURI
	 *            the value of field 'reqURI'.
	 */
	public void setReqURI(final String reqURI)
	{
		this._reqURI = reqURI;
	}

	/**
	 * Sets the value of field 'respClassName'.
	 *
	 * @param respClassName
	 *            the value of field 'respClassName'.
	 */
	public void setRespClassName(final String respClassName)
	{
		this._respClassName = respClassName;
	}

	/**
	 * Sets the value of field 'respURI'.
	 *
	 * @param respURI
	 *            the value of field 'respURI'.
	 */
	public void setRespURI(final String respURI)
	{
		this._respURI = respURI;
	}

	/**
	 * Method setSoaMessageDescription
	 */
	public void setSoaMessageDescription(final int index, final SoaMessageDescription vSoaMessageDescription) throws IndexOutOfBoundsException
	{
		// check bounds for index
		if (index < 0 || index >= this._soaMessageDescriptionList.size())
		{
			// Only an existing slot may be replaced. Unlike the insert form, an index equal to
			// size is rejected, so this never grows the list.
			throw new IndexOutOfBoundsException("setSoaMessageDescription: Index value '" + index + "' not in range [0.." + (this._soaMessageDescriptionList.size() - 1) + "]");
		}

		this._soaMessageDescriptionList.setElementAt(vSoaMessageDescription, index);
	}

	/**
	 * Method setSoaMessageDescription
	 */
	public void setSoaMessageDescription(final SoaMessageDescription[] soaMessageDescriptionArray)
	{
		// -- copy array
		this._soaMessageDescriptionList.removeAllElements();
		// The list was already cleared, so a null array throws NullPointerException and leaves the
		// list empty. The array is copied element by element, so later changes to the array are
		// not seen here.
		for (int i = 0; i < soaMessageDescriptionArray.length; i++)
		{
			this._soaMessageDescriptionList.addElement(soaMessageDescriptionArray[i]);
		}
	}

	/**
	 * Sets the value of field 'verb'.
	 *
	 * @param verb
	 *            the value of field 'verb'.
	 */
	public void setVerb(final String verb)
	{
		this._verb = verb;
	}

	/**
	 * Method unmarshal
	 */
	public static MappingDescription unmarshal(final Reader reader) throws MarshalException, ValidationException
	{
		// The cast matches the class handed to Castor, so the result is typed as
		// MappingDescription.
		return (MappingDescription) Unmarshaller.unmarshal(MappingDescription.class, reader);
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
