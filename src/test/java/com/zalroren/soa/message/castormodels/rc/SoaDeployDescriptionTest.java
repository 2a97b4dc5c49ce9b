/*
 * Builds a SoaDeployDescription with one mapping, one request message, its security flags and a
 * SOAP transport, marshals it to a string and unmarshals it, then checks that each value survives.
 * Flags such as isZipped and isRequest are strings, so they are compared as text.
 */
package com.zalroren.soa.message.castormodels.rc;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.StringReader;
import java.io.StringWriter;

import org.junit.jupiter.api.Test;

class SoaDeployDescriptionTest {
	@Test
	void deployDescriptionMarshalsAndUnmarshalsWithItsValues() throws Exception {
		// The tree is built from the inside out: QName into SoapDescription, into Transport, into
		// the request message, into the mapping, into the deploy description.
		QName qName = new QName();
		qName.setMethod("getEmployer");
		qName.setNS("urn:employer");
		SoapDescription soap = new SoapDescription();
		soap.setAccessPoint("http://host/soap");
		soap.setApproach("stub");
		soap.setStubClass("EmployerStub");
		soap.setQName(qName);
		Transport transport = new Transport();
		transport.setTransportInUse("SOAP");
		transport.setSoapDescription(soap);
		Security security = new Security();
		security.setIsZipped("false");
		security.setIsEncrypted("true");
		security.setEncryptionInUse("DES");
		SoaMessageDescription request = new SoaMessageDescription();
		request.setURI("urn:req");
		request.setIsRequest("true");
		request.setSecurity(security);
		request.setTransport(transport);
		MappingDescription mapping = new MappingDescription();
		mapping.setName("Employer");
		mapping.addSoaMessageDescription(request);
		SoaDeployDescription deploy = new SoaDeployDescription();
		deploy.setBusiness("regionSe");
		deploy.setService("Employer");
		deploy.addMappingDescription(mapping);

		StringWriter writer = new StringWriter();
		deploy.marshal(writer);
		// The static unmarshal parses the written XML into a new object, so every check below
		// reads that copy, not the one built above.
		SoaDeployDescription back = SoaDeployDescription.unmarshal(new StringReader(writer.toString()));

		// Values are joined into one string per assertion, so a failure shows all of them at once.
		assertEquals("regionSe/Employer", back.getBusiness() + "/" + back.getService());
		MappingDescription m = back.getMappingDescription(0);
		assertEquals("Employer", m.getName());
		SoaMessageDescription r = m.getSoaMessageDescription(0);
		assertEquals("urn:req true", r.getURI() + " " + r.getIsRequest());
		Security s = r.getSecurity();
		assertEquals("false true DES", s.getIsZipped() + " " + s.getIsEncrypted() + " " + s.getEncryptionInUse());
		SoapDescription p = r.getTransport().getSoapDescription();
		assertEquals("SOAP http://host/soap stub EmployerStub getEmployer urn:employer",
				r.getTransport().getTransportInUse() + " " + p.getAccessPoint() + " " + p.getApproach() + " "
						+ p.getStubClass() + " " + p.getQName().getMethod() + " " + p.getQName().getNS());
	}
}
