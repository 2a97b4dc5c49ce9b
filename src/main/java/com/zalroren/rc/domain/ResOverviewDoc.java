/*
 * Wraps an OverviewDoc and gives typed access to its overviewURL and description entries. These
 * sit together in one JAXB content list, which the wrapper filters on read and edits in place on
 * write.
 */
package com.zalroren.rc.domain;

import com.zalroren.uddi.datatype.Description;
import com.zalroren.uddi.datatype.OverviewDoc;
import com.zalroren.uddi.datatype.OverviewURL;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.JAXBElement;
import javax.xml.namespace.QName;

public class ResOverviewDoc {
	private OverviewDoc doc;

	public ResOverviewDoc(OverviewDoc overviewDoc) {
		this.doc = overviewDoc;
	}

	/**
	 * Returns the first OverviewURL in content order, or null if there is none.
	 */
	@SuppressWarnings("unchecked")
	public OverviewURL getOverviewURL() {
		List<JAXBElement<?>> eleList = doc.getContent();
		for (JAXBElement<?> ue : eleList) {
			if (ue.getValue() instanceof OverviewURL) {
				return (OverviewURL) ue.getValue();
			}
		}
		return null;
	}

	/**
	 * Gathers every Description entry in order; the list is empty, never null, when there are
	 * none.
	 */
	@SuppressWarnings("unchecked")
	public List<Description> getDescription() {
		List<Description> description = new ArrayList<Description>();

		List<JAXBElement<?>> eleList = doc.getContent();
		for (JAXBElement<?> ele : eleList) {
			if (ele.getValue() instanceof Description) {
				description.add((Description) ele.getValue());
			}
		}
		return description;
	}

	/**
	 * Removes all existing URL entries and appends the new one at the end, so at most one URL
	 * remains. If url is null, the element added holds no value, and getOverviewURL then returns
	 * null.
	 */
	@SuppressWarnings("unchecked")
	public void setOverviewURL(OverviewURL url) {
		List<JAXBElement<?>> eleList = doc.getContent();
		JAXBElement<OverviewURL> ue = new JAXBElement<OverviewURL>(new QName("urn:uddi-org:api_v3", "overviewURL"), OverviewURL.class, url);
		eleList.removeIf(e -> e.getValue() instanceof OverviewURL);
		eleList.add(ue);
	}

	public OverviewDoc getOverviewDoc() {
		return this.doc;
	}

}
