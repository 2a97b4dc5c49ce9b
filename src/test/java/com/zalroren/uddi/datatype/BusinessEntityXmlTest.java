/*
 * Round-trips a BusinessEntity through JAXB marshalling to XML and back, then checks each value.
 * The entity carries names in two languages, a contact with address and email, a category, a
 * discovery URL, and a service with one binding. The JAXBContext is built from ObjectFactory,
 * whose createBusinessEntity and createKeyedReference wrap objects as JAXBElement for writing.
 */
package com.zalroren.uddi.datatype;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.StringReader;
import java.io.StringWriter;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;

import org.junit.jupiter.api.Test;

class BusinessEntityXmlTest {
	/**
	 * A Name with the given text and language tag.
	 */
	private static Name name(String value, String lang) {
		Name n = new Name();
		n.setValue(value);
		n.setLang(lang);
		return n;
	}

	@Test
	void businessEntityRoundTrip() throws Exception {
		ObjectFactory f = new ObjectFactory();
		BusinessEntity be = new BusinessEntity();
		be.setBusinessKey("uuid:b1");
		be.getName().add(name("Acme", "en"));
		be.getName().add(name("Acme SA", "fr"));
		Contact contact = new Contact();
		contact.setUseType("sales");
		Address address = new Address();
		AddressLine line = new AddressLine();
		line.setValue("1 Main Street");
		address.getAddressLine().add(line);
		contact.getAddress().add(address);
		Email email = new Email();
		email.setValue("sales@acme.test");
		contact.getEmail().add(email);
		be.setContacts(new Contacts());
		be.getContacts().getContact().add(contact);
		KeyedReference kr = new KeyedReference();
		kr.setTModelKey("uuid:t1");
		kr.setKeyName("type");
		kr.setKeyValue("RES_PROVIDER");
		be.setCategoryBag(new CategoryBag());
		// The category bag's content holds JAXBElement entries, so the reference goes in wrapped
		// by the factory and comes out through getValue.
		be.getCategoryBag().getContent().add(f.createKeyedReference(kr));
		DiscoveryURL url = new DiscoveryURL();
		url.setUseType("homepage");
		url.setValue("http://acme.test/");
		be.setDiscoveryURLs(new DiscoveryURLs());
		be.getDiscoveryURLs().getDiscoveryURL().add(url);
		BusinessService service = new BusinessService();
		service.setServiceKey("uuid:s1");
		service.setBusinessKey("uuid:b1");
		BindingTemplate binding = new BindingTemplate();
		binding.setBindingKey("uuid:k1");
		AccessPoint ap = new AccessPoint();
		ap.setUseType("endPoint");
		ap.setValue("http://acme.test/ws");
		binding.setAccessPoint(ap);
		service.setBindingTemplates(new BindingTemplates());
		service.getBindingTemplates().getBindingTemplate().add(binding);
		be.setBusinessServices(new BusinessServices());
		be.getBusinessServices().getBusinessService().add(service);

		JAXBContext context = JAXBContext.newInstance(ObjectFactory.class);
		StringWriter xml = new StringWriter();
		// The wrapped element from createBusinessEntity is marshalled instead of the bare entity,
		// so the root element name comes from the factory.
		context.createMarshaller().marshal(f.createBusinessEntity(be), xml);
		// The unmarshaller returns the JAXBElement wrapper here, so the entity is taken out
		// through getValue.
		JAXBElement<?> read = (JAXBElement<?>) context.createUnmarshaller().unmarshal(new StringReader(xml.toString()));
		BusinessEntity back = (BusinessEntity) read.getValue();

		assertEquals("uuid:b1", back.getBusinessKey());
		assertEquals(2, back.getName().size());
		// The second name is read to show both names come back in the order added, each with its
		// own language.
		assertEquals("Acme SA", back.getName().get(1).getValue());
		assertEquals("fr", back.getName().get(1).getLang());
		Contact c = back.getContacts().getContact().get(0);
		assertEquals("sales", c.getUseType());
		assertEquals("1 Main Street", c.getAddress().get(0).getAddressLine().get(0).getValue());
		assertEquals("sales@acme.test", c.getEmail().get(0).getValue());
		// The cast is needed because the content list is typed by JAXBElement of any value.
		KeyedReference k = (KeyedReference) back.getCategoryBag().getContent().get(0).getValue();
		assertEquals("uuid:t1", k.getTModelKey());
		assertEquals("type", k.getKeyName());
		assertEquals("RES_PROVIDER", k.getKeyValue());
		DiscoveryURL u = back.getDiscoveryURLs().getDiscoveryURL().get(0);
		assertEquals("homepage", u.getUseType());
		assertEquals("http://acme.test/", u.getValue());
		BusinessService s = back.getBusinessServices().getBusinessService().get(0);
		assertEquals("uuid:s1", s.getServiceKey());
		BindingTemplate b = s.getBindingTemplates().getBindingTemplate().get(0);
		// Binding and access point values show that nesting two levels inside the service also
		// survives the round trip.
		assertEquals("uuid:k1", b.getBindingKey());
		assertEquals("endPoint", b.getAccessPoint().getUseType());
		assertEquals("http://acme.test/ws", b.getAccessPoint().getValue());
	}
}
