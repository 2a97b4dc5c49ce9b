/*
 * Keeps an ordered list of BOMappingDescription objects. The list is read one entry at a time by
 * index, as a new array or as a count, and is replaced whole from an array.
 */
package com.zalroren.soa.message.castormodels.base;

import java.util.Arrays;
import java.util.Vector;

/**
 * Class SoaBOMappingConfiguration: the business object mappings of a service, one per tModel.
 */
public class SoaBOMappingConfiguration implements java.io.Serializable
{

	// --------------------------/
	// - Class/Member Variables -/
	// --------------------------/
	private Vector	_BOMappingDescriptionList = new Vector();

	// -----------/
	// - Methods -/
	// -----------/

	public BOMappingDescription getBOMappingDescription(final int index) throws IndexOutOfBoundsException
	{
		// elementAt throws an ArrayIndexOutOfBoundsException for an index below zero or at or past
		// the count.
		return (BOMappingDescription) this._BOMappingDescriptionList.elementAt(index);
	}

	public BOMappingDescription[] getBOMappingDescription()
	{
		return (BOMappingDescription[]) this._BOMappingDescriptionList.toArray(new BOMappingDescription[this._BOMappingDescriptionList.size()]);
	}

	public int getBOMappingDescriptionCount()
	{
		return this._BOMappingDescriptionList.size();
	}

	public void setBOMappingDescription(final BOMappingDescription[] BOMappingDescriptionArray)
	{
		// The old entries are cleared before the new ones are added, so a null array leaves the
		// list empty when Arrays.asList throws a NullPointerException.
		this._BOMappingDescriptionList.removeAllElements();
		this._BOMappingDescriptionList.addAll(Arrays.asList(BOMappingDescriptionArray));
	}

}
