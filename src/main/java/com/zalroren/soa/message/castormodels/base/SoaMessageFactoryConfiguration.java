/*
 * Keeps an ordered list of SoaMessageDescription objects, replaced whole from an array and read
 * back by index, as an array or as a count. It writes itself out as XML through Castor's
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
 * Class SoaMessageFactoryConfiguration: the message descriptions of a service, in order.
 */
public class SoaMessageFactoryConfiguration implements java.io.Serializable
{

	// --------------------------/
	// - Class/Member Variables -/
	// --------------------------/
	private Vector	_soaMessageDescriptionList = new Vector();

	// -----------/
	// - Methods -/
	// -----------/

	public SoaMessageDescription getSoaMessageDescription(final int index) throws IndexOutOfBoundsException
	{
		return (SoaMessageDescription) this._soaMessageDescriptionList.elementAt(index);
	}

	public SoaMessageDescription[] getSoaMessageDescription()
	{
		// Returns a new array sized to the list, so changing its slots leaves the list as it is,
		// though the descriptions themselves are shared.
		return (SoaMessageDescription[]) this._soaMessageDescriptionList.toArray(new SoaMessageDescription[this._soaMessageDescriptionList.size()]);
	}

	public int getSoaMessageDescriptionCount()
	{
		return this._soaMessageDescriptionList.size();
	}

	public void marshal(final Writer writer) throws MarshalException, ValidationException
	{
		// Castor's static marshal writes this object as XML to the writer; a failed write surfaces
		// as MarshalException and invalid content as ValidationException.
		Marshaller.marshal(this, writer);
	}

	public void setSoaMessageDescription(final SoaMessageDescription[] soaMessageDescriptionArray)
	{
		// Clearing comes first, so a null array leaves the list empty before Arrays.asList throws.
		// Null entries and duplicates in the array are kept as they are.
		this._soaMessageDescriptionList.removeAllElements();
		this._soaMessageDescriptionList.addAll(Arrays.asList(soaMessageDescriptionArray));
	}

}
