/*
 * Keeps an ordered list of XMLMappingDescription objects, replaced whole from an array and read
 * back by index, as an array or as a count. It writes itself to a Writer as XML through Castor's
 * Marshaller.
 */
package com.zalroren.soa.message.castormodels.base;

import java.io.Writer;
import java.util.Arrays;
import java.util.Vector;

import org.exolab.castor.xml.MarshalException;
import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.ValidationException;

/**
 * Class SoaXMLMappingConfiguration: the XML mappings of a service, one per tModel, in order.
 */
public class SoaXMLMappingConfiguration implements java.io.Serializable
{

	// --------------------------/
	// - Class/Member Variables -/
	// --------------------------/
	private Vector	_XMLMappingDescriptionList = new Vector();

	// -----------/
	// - Methods -/
	// -----------/

	public XMLMappingDescription getXMLMappingDescription(final int index) throws IndexOutOfBoundsException
	{
		// An index below zero or at or past the count throws ArrayIndexOutOfBoundsException from
		// elementAt.
		return (XMLMappingDescription) this._XMLMappingDescriptionList.elementAt(index);
	}

	public XMLMappingDescription[] getXMLMappingDescription()
	{
		// The array is built fresh at the list's size, so editing it does not change the list, but
		// each element is the same object the list holds.
		return (XMLMappingDescription[]) this._XMLMappingDescriptionList.toArray(new XMLMappingDescription[this._XMLMappingDescriptionList.size()]);
	}

	public int getXMLMappingDescriptionCount()
	{
		return this._XMLMappingDescriptionList.size();
	}

	public void marshal(final Writer writer) throws MarshalException, ValidationException
	{
		// Castor's static marshal writes this object as XML; failures come back as
		// MarshalException or ValidationException.
		Marshaller.marshal(this, writer);
	}

	public void setXMLMappingDescription(final XMLMappingDescription[] XMLMappingDescriptionArray)
	{
		// The list is emptied before the array's entries are added, so a null array leaves it
		// empty and then throws a NullPointerException.
		this._XMLMappingDescriptionList.removeAllElements();
		this._XMLMappingDescriptionList.addAll(Arrays.asList(XMLMappingDescriptionArray));
	}

}
