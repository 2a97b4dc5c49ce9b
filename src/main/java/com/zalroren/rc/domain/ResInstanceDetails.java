/*
 * Wraps InstanceDetails and reads or adds its overviewDoc elements inside the JAXB mixed content
 * list, leaving other entries alone.
 */
package com.zalroren.rc.domain;

import com.zalroren.uddi.datatype.InstanceDetails;
import com.zalroren.uddi.datatype.OverviewDoc;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.JAXBElement;
import javax.xml.namespace.QName;

public class ResInstanceDetails {
	private InstanceDetails instance;

	public ResInstanceDetails(InstanceDetails instanceDetails) {
		this.instance = instanceDetails;
	}

	public InstanceDetails getInstanceDetails() {
		return this.instance;
	}

	/**
	 * Collects overviewDoc values in content order into a new list; other element types are
	 * skipped.
	 */
	@SuppressWarnings("unchecked")
	public List<OverviewDoc> getOverviewDocList() {
		List<OverviewDoc> odList = new ArrayList<OverviewDoc>();
		List<JAXBElement<?>> eleList = this.instance.getContent();
		for (JAXBElement<?> ode : eleList) {
			if (ode.getValue() instanceof OverviewDoc) {
				odList.add((OverviewDoc) ode.getValue());
			}
		}
		return odList;
	}

	/**
	 * Appends each doc as an overviewDoc element without removing existing ones, so calling it
	 * twice with the same list holds each doc twice.
	 */
	@SuppressWarnings("unchecked")
	public void setOverviewDocListt(List<OverviewDoc> odList) {
		List<JAXBElement<?>> eleList = this.instance.getContent();

		for (OverviewDoc od : odList) {
			JAXBElement<OverviewDoc> ode = new JAXBElement<OverviewDoc>(new QName("urn:uddi-org:api_v3", "overviewDoc"),
					OverviewDoc.class, od);
			eleList.add(ode);
		}

	}

}
