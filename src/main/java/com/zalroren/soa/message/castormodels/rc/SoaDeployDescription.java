/*
 * Holds a business string, a service string and an ordered list of MappingDescription entries, and
 * turns itself into XML and back through Castor's Marshaller and Unmarshaller. The list is a
 * Vector made once in the constructor and only ever emptied or edited afterwards, so list methods
 * need no null check. The index-based get and set check bounds themselves and name the valid
 * range, while insert and remove rely on Vector's own checks. isValid wraps validate, which runs a
 * Castor Validator over the whole object.
 */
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
 * Class SoaDeployDescription.
 *
 */
public class SoaDeployDescription implements java.io.Serializable
{

	// --------------------------/
	// - Class/Member Variables -/
	// --------------------------/
	private String	_business;

	private String	_service;

	/**
	 * The Vector is untyped, so each read casts the element back to MappingDescription.
	 */
	private Vector	_mappingDescriptionList;

	// ----------------/
	// - Constructors -/
	// ----------------/

	public SoaDeployDescription()
	{
		super();
		// Made here once so every list method can use it at once; later code only empties it and
		// never replaces it.
		this._mappingDescriptionList = new Vector();
	}

	// -----------/
	// - Methods -/
	// -----------/

	/**
	 * Method addMappingDescription
	 */
	public void addMappingDescription(final MappingDescription vMappingDescription) throws IndexOutOfBoundsException
	{
		this._mappingDescriptionList.addElement(vMappingDescription);
	}

	/**
	 * Method addMappingDescription
	 */
	public void addMappingDescription(final int index, final MappingDescription vMappingDescription) throws IndexOutOfBoundsException
	{
		// Inserts before the given position and shifts later entries up; Vector accepts 0 to size,
		// so index equal to size appends.
		this._mappingDescriptionList.insertElementAt(vMappingDescription, index);
	}

	/**
	 * Method enumerateMappingDescription
	 */
	public Enumeration enumerateMappingDescription()
	{
		// The Enumeration reads the live list rather than a copy.
		return this._mappingDescriptionList.elements();
	}

	/**
	 * Returns the value of field 'business'.
	 *
	 * @return the value of field 'business'.
	 */
	public String getBusiness()
	{
		return this._business;
	}

	/**
	 * Method getMappingDescription
	 */
	public MappingDescription getMappingDescription(final int index) throws IndexOutOfBoundsException
	{
		// check bounds for index
		if (index < 0 || index >= this._mappingDescriptionList.size())
		{
			// The message shows the valid range; for an empty list and index 0 it reads [0..-1].
			throw new IndexOutOfBoundsException("getMappingDescription: Index value '" + index + "' not in range [0.." + (this._mappingDescriptionList.size() - 1) + "]");
		}

		return (MappingDescription) _mappingDescriptionList.elementAt(index);
	}

	/**
	 * Method getMappingDescription
	 */
	public MappingDescription[] getMappingDescription()
	{
		final int size = this._mappingDescriptionList.size();
		// A new array each call, so changing the array does not change the list, though the
		// entries are shared; an empty list gives a zero-length array.
		final MappingDescription[] mArray = new MappingDescription[size];
		for (int index = 0; index < size; index++)
		{
			mArray[index] = (MappingDescription) _mappingDescriptionList.elementAt(index);
		}
		return mArray;
	}

	/**
	 * Method getMappingDescriptionCount
	 */
	public int getMappingDescriptionCount()
	{
		return this._mappingDescriptionList.size();
	}

	/**
	 * Returns the value of field 'service'.
	 *
	 * @return the value of field 'service'.
	 */
	public String getService()
	{
		return this._service;
	}

	/**
	 * Method isValid
	 */
	public boolean isValid()
	{
		try
		{
			validate();
		}
		catch (final ValidationException vex)
		{
			// Any ValidationException becomes false and its reason is dropped; call validate
			// directly to see it.
			return false;
		}
		return true;
	}

	/**
	 * Method marshal
	 */
	public void marshal(final Writer writer) throws MarshalException, ValidationException
	{
		// Writes this object, its list entries included, as XML through Castor.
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
	 * Method removeAllMappingDescription
	 */
	public void removeAllMappingDescription()
	{
		this._mappingDescriptionList.removeAllElements();
	}

	/**
	 * Method removeMappingDescription
	 */
	public MappingDescription removeMappingDescription(final int index)
	{
		// Reads the entry before removing it so it can be returned; an out-of-range index throws
		// here, before the list changes.
		final Object obj = this._mappingDescriptionList.elementAt(index);
		this._mappingDescriptionList.removeElementAt(index);
		return (MappingDescription) obj;
	}

	/**
	 * Sets the value of field 'business'.
	 *
	 * @param business
	 *            the value of field 'business'.
	 */
	public void setBusiness(final String business)
	{
		this._business = business;
	}

	/**
	 * Method setMappingDescription
	 */
	public void setMappingDescription(final int index, final MappingDescription vMappingDescription) throws IndexOutOfBoundsException
	{
		// check bounds for index
		if (index < 0 || index >= this._mappingDescriptionList.size())
		{
			// Replace only, never append: with 3 entries, index 3 fails here, while
			// addMappingDescription(3, x) would succeed.
			throw new IndexOutOfBoundsException("setMappingDescription: Index value '" + index + "' not in range [0.." + (this._mappingDescriptionList.size() - 1) + "]");
		}

		this._mappingDescriptionList.setElementAt(vMappingDescription, index);
	}

	/**
	 * Method setMappingDescription
	 */
	public void setMappingDescription(final MappingDescription[] mappingDescriptionArray)
	{
		// -- copy array
		this._mappingDescriptionList.removeAllElements();
		// The list was cleared first, so it ends up holding exactly the array's entries in the
		// array's order.
		for (int i = 0; i < mappingDescriptionArray.length; i++)
		{
			this._mappingDescriptionList.addElement(mappingDescriptionArray[i]);
		}
	}

	/**
	 * Sets the value of field 'service'.
	 *
	 * @param service
	 *            the value of field 'service'.
	 */
	public void setService(final String service)
	{
		this._service = service;
	}

	/**
	 * Method unmarshal
	 */
	public static SoaDeployDescription unmarshal(final Reader reader) throws MarshalException, ValidationException
	{
		// Castor builds a new instance from the XML, and the result is cast to this class.
		return (SoaDeployDescription) Unmarshaller.unmarshal(SoaDeployDescription.class, reader);
	}

	/**
	 * Method validate
	 */
	public void validate() throws ValidationException
	{
		// A new Validator on each call; it throws ValidationException when the object fails
		// Castor's checks.
		final Validator validator = new Validator();
		validator.validate(this);
	}

}
