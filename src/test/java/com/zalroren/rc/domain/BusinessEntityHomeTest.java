/*
 * Exercises BusinessEntityHome on a freshly loaded database. fullBusiness builds a business with
 * names in two languages, a description, category and identifier bags, two contacts, a discovery
 * URL and one service with a binding; save stores it and tags a version for each of its services.
 * Tests then read businesses back, rewrite one under its key, list and search them with several
 * filters, delete them logically or for good, and check that a failed save leaves no names stored.
 * The values helper sorts extracted strings, so assertions do not depend on read order.
 */
package com.zalroren.rc.domain;

import static com.zalroren.rc.Samples.binding;
import static com.zalroren.rc.Samples.business;
import static com.zalroren.rc.Samples.categoryBag;
import static com.zalroren.rc.Samples.description;
import static com.zalroren.rc.Samples.keyedReference;
import static com.zalroren.rc.Samples.name;
import static com.zalroren.rc.Samples.service;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.zalroren.base.exceptions.ApplicationProcessingException;
import com.zalroren.rc.TestDatabase;
import com.zalroren.rc.common.ResUDDIException;
import com.zalroren.rc.exception.BuzzNotExistException;
import com.zalroren.uddi.datatype.Address;
import com.zalroren.uddi.datatype.AddressLine;
import com.zalroren.uddi.datatype.BindingTemplate;
import com.zalroren.uddi.datatype.BusinessEntity;
import com.zalroren.uddi.datatype.BusinessInfo;
import com.zalroren.uddi.datatype.BusinessService;
import com.zalroren.uddi.datatype.BusinessServices;
import com.zalroren.uddi.datatype.Contact;
import com.zalroren.uddi.datatype.Contacts;
import com.zalroren.uddi.datatype.DiscoveryURL;
import com.zalroren.uddi.datatype.DiscoveryURLs;
import com.zalroren.uddi.datatype.Email;
import com.zalroren.uddi.datatype.IdentifierBag;
import com.zalroren.uddi.datatype.KeyedReference;
import com.zalroren.uddi.datatype.KeyedReferenceGroup;
import com.zalroren.uddi.datatype.Name;
import com.zalroren.uddi.datatype.ObjectFactory;
import com.zalroren.uddi.datatype.PersonName;
import com.zalroren.uddi.datatype.Phone;
import com.zalroren.uddi.datatype.TModelInstanceDetails;
import com.zalroren.uddi.datatype.TModelInstanceInfo;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class BusinessEntityHomeTest {
	/**
	 * Obtained from getOnly; every business call below goes through it, while versions and raw
	 * queries go through their own homes.
	 */
	private final BusinessEntityHome home = BusinessEntityHome.getOnly();

	@BeforeEach
	void reset() throws Exception {
		// Restarts the system and reruns the schema script before each test, so lists and counts
		// such as getBusinessEntity().size() see only this test's saves.
		TestDatabase.reset();
	}

	private static Contact contact(String who) {
		Contact contact = new Contact();
		contact.setUseType("role-" + who);
		contact.getDescription().add(description("contact " + who));
		Address address = new Address();
		address.setUseType("office");
		for (String text : new String[] { who + " street", who + " city" }) {
			AddressLine line = new AddressLine();
			line.setValue(text);
			address.getAddressLine().add(line);
		}
		contact.getAddress().add(address);
		Email email = new Email();
		email.setValue(who + "@example.org");
		contact.getEmail().add(email);
		Phone phone = new Phone();
		phone.setValue("+1-" + who);
		contact.getPhone().add(phone);
		PersonName person = new PersonName();
		person.setValue(who);
		contact.getPersonName().add(person);
		return contact;
	}

	/** A new business with every part that a save writes, and one service with a binding. */
	private static BusinessEntity fullBusiness(String businessName) {
		BusinessEntity business = business(businessName);
		// name() always sets lang en, so the second name is switched to zh afterwards, giving one
		// name per language.
		business.getName().add(name(businessName + " zh"));
		business.getName().get(1).setLang("zh");
		business.getDescription().add(description(businessName + " sells"));
		// Each bag value ends with the business name, such as acme-kind and acme-duns, so searches
		// can tell businesses apart.
		business.setCategoryBag(categoryBag(keyedReference("uuid:cat", "kind", businessName + "-kind")));
		IdentifierBag identifiers = new IdentifierBag();
		identifiers.getKeyedReference().add(keyedReference("uuid:ids", "duns", businessName + "-duns"));
		business.setIdentifierBag(identifiers);
		Contacts contacts = new Contacts();
		contacts.getContact().add(contact("ann"));
		contacts.getContact().add(contact("bob"));
		business.setContacts(contacts);
		DiscoveryURL url = new DiscoveryURL();
		url.setUseType("homepage");
		url.setValue("http://" + businessName + ".example.org");
		DiscoveryURLs urls = new DiscoveryURLs();
		urls.getDiscoveryURL().add(url);
		business.setDiscoveryURLs(urls);
		TModelInstanceInfo instance = new TModelInstanceInfo();
		// The tModel key is per business, uuid:tm-acme for acme, and sits on the only binding of
		// the only service.
		instance.setTModelKey("uuid:tm-" + businessName);
		BindingTemplate binding = binding("http://" + businessName + ".example.org/orders");
		binding.setTModelInstanceDetails(new TModelInstanceDetails());
		binding.getTModelInstanceDetails().getTModelInstanceInfo().add(instance);
		BusinessServices services = new BusinessServices();
		services.getBusinessService().add(service(businessName + " orders", binding));
		business.setBusinessServices(services);
		return business;
	}

	/** Saves the business, then releases a version of each of its services. */
	private BusinessEntity save(BusinessEntity business) {
		// The test reads the new business and service keys from the passed objects after this
		// call, both in the loop below and in callers.
		home.saveBusinessEntity(Collections.singletonList(business));
		// A business built without services, such as business("zeta"), has no versions to tag.
		if (business.getBusinessServices() == null) {
			return business;
		}
		for (BusinessService service : business.getBusinessServices().getBusinessService()) {
			// Tags each saved service with version 1.0 through VersionHome, using the service key
			// filled in by the save.
			VersionInfo version = new VersionInfo();
			version.setServiceKey(service.getServiceKey());
			version.setVersion("1.0");
			VersionHome.getOnly().updateVersionInfoTag(version);
		}
		return business;
	}

	private static <T> List<String> values(List<T> items, Function<T, String> value) {
		// Sorting lets assertions compare lists whatever order the home reads them back in.
		return items.stream().map(value).sorted().collect(Collectors.toList());
	}

	private static String serviceName(BusinessService service) {
		return service.getName().get(0).getValue();
	}

	@Test
	void aSavedBusinessReadsBackWithAllItWasSavedWith() throws Exception {
		String key = save(fullBusiness("acme")).getBusinessKey();

		BusinessEntity read = home.getBusinessEntity(key);
		// Both names come back, and sorted they are acme then acme zh.
		assertEquals(Arrays.asList("acme", "acme zh"), values(read.getName(), Name::getValue));
		assertEquals("acme sells", read.getDescription().get(0).getValue());
		// The category bag reads back as JAXBElements whose values are cast to KeyedReference, so
		// any other element kind here would fail the cast.
		assertEquals(Arrays.asList("acme-kind"), values(read.getCategoryBag().getContent(), e -> ((KeyedReference) e.getValue()).getKeyValue()));
		assertEquals(Arrays.asList("acme-duns"), values(read.getIdentifierBag().getKeyedReference(), KeyedReference::getKeyValue));
		assertEquals("http://acme.example.org", read.getDiscoveryURLs().getDiscoveryURL().get(0).getValue());
		List<Contact> contacts = read.getContacts().getContact();
		assertEquals(2, contacts.size());
		for (Contact contact : contacts) {
			// Contacts may come back in any order, so the name is recovered from the use type:
			// role-ann gives ann.
			String who = contact.getUseType().substring("role-".length());
			assertEquals("contact " + who, contact.getDescription().get(0).getValue());
			// Once sorted, city comes before street, so the expected list is city then street.
			assertEquals(Arrays.asList(who + " city", who + " street"), values(contact.getAddress().get(0).getAddressLine(), AddressLine::getValue));
			assertEquals(Arrays.asList(who + "@example.org"), values(contact.getEmail(), Email::getValue));
			assertEquals(Arrays.asList("+1-" + who), values(contact.getPhone(), Phone::getValue));
			assertEquals(Arrays.asList(who), values(contact.getPersonName(), PersonName::getValue));
		}
		List<BusinessService> services = read.getBusinessServices().getBusinessService();
		assertEquals(Arrays.asList("acme orders"), values(services, BusinessEntityHomeTest::serviceName));
		// The service read back carries the key of the business that owns it.
		assertEquals(key, services.get(0).getBusinessKey());
	}

	@Test
	void aSaveOfAnExistingKeyRewritesItsPartsAndKeepsItsServices() throws Exception {
		BusinessEntity business = save(fullBusiness("acme"));
		// Starts from the stored copy, then drops the zh name, the second contact, the category
		// bag and the discovery URLs before saving under the same key.
		BusinessEntity changed = home.getBusinessEntity(business.getBusinessKey());
		changed.getName().remove(1);
		changed.getContacts().getContact().remove(1);
		changed.setCategoryBag(null);
		changed.setDiscoveryURLs(null);
		home.saveBusinessEntity(Collections.singletonList(changed));

		BusinessEntity read = home.getBusinessEntity(business.getBusinessKey());
		assertEquals(Arrays.asList("acme"), values(read.getName(), Name::getValue));
		assertEquals(1, read.getContacts().getContact().size());
		assertEquals(Arrays.asList("ann@example.org"), values(read.getContacts().getContact().get(0).getEmail(), Email::getValue));
		// A category bag set to null reads back as an empty bag, not as null.
		assertEquals(0, read.getCategoryBag().getContent().size());
		// The service list, carried in the read copy, still holds acme orders after the rewrite.
		assertEquals(Arrays.asList("acme orders"), values(read.getBusinessServices().getBusinessService(), BusinessEntityHomeTest::serviceName));
	}

	@Test
	void allBusinessesNamesAndSummaries() throws Exception {
		String acme = save(fullBusiness("acme")).getBusinessKey();
		save(business("zeta"));

		// Unlike the other checks this list is not sorted by values, so it relies on
		// getBusinessEntity() returning acme before zeta.
		assertEquals(Arrays.asList("acme", "zeta"), home.getBusinessEntity().stream()
				.map(b -> b.getName().get(0).getValue()).collect(Collectors.toList()));
		assertEquals(Arrays.asList("acme", "acme zh"), values(home.getBusinessNames(acme), Name::getValue));
		// Business info holds both names and a summary of each service, here only acme orders.
		BusinessInfo info = home.getBusinessInfo(acme);
		assertEquals(Arrays.asList("acme", "acme zh"), values(info.getName(), Name::getValue));
		assertEquals("acme orders", info.getServiceInfos().getServiceInfo().get(0).getName().get(0).getValue());
	}

	@Test
	void findsBusinessesByNameCategoryTModelIdentifierAndUrl() throws Exception {
		save(fullBusiness("acme"));
		BusinessEntity bolt = fullBusiness("bolt");
		ObjectFactory factory = new ObjectFactory();
		// bolt gets a second category reference and an empty keyed reference group, so its bag
		// mixes element kinds, plus a second tModel key on its binding.
		bolt.getCategoryBag().getContent().add(factory.createKeyedReference(keyedReference("uuid:size", "size", "big")));
		bolt.getCategoryBag().getContent().add(factory.createKeyedReferenceGroup(new KeyedReferenceGroup()));
		TModelInstanceInfo common = new TModelInstanceInfo();
		common.setTModelKey("uuid:tm-common");
		bolt.getBusinessServices().getBusinessService().get(0).getBindingTemplates().getBindingTemplate().get(0)
				.getTModelInstanceDetails().getTModelInstanceInfo().add(common);
		save(bolt);
		DiscoveryURL url = new DiscoveryURL();
		url.setValue("http://bolt.example.org");

		// The two letters ac still find acme, so a name filter need not match the whole name.
		assertEquals(Arrays.asList("acme"), names(home.findBusinessInfos(Arrays.asList(name("ac")), null, null, null, null)));
		assertEquals(Arrays.asList("bolt"), names(home.findBusinessInfos(null,
				Arrays.asList(keyedReference("uuid:cat", null, "bolt-kind")), null, null, null)));
		assertEquals(Arrays.asList("acme"), names(home.findBusinessInfos(null, null, Arrays.asList("uuid:tm-acme"), null, null)));
		// Two category references combined with both of bolt's tModel keys find only bolt.
		assertEquals(Arrays.asList("bolt"), names(home.findBusinessInfos(null, Arrays.asList(keyedReference("uuid:cat", null,
				"bolt-kind"), keyedReference("uuid:size", null, "big")), Arrays.asList("uuid:tm-bolt", "uuid:tm-common"), null, null)));
		assertEquals(Arrays.asList("bolt"), names(home.findBusinessInfos(null, null, null,
				Arrays.asList(keyedReference("uuid:ids", null, "bolt-duns")), null)));
		// The discovery URL filter carries only the URL value, with no use type set.
		assertEquals(Arrays.asList("bolt"), names(home.findBusinessInfos(null, null, null, null, Arrays.asList(url))));
		// With every filter null, all businesses are returned.
		assertEquals(Arrays.asList("acme", "bolt"), names(home.findBusinessInfos(null, null, null, null, null)));
	}

	private static List<String> names(List<BusinessInfo> infos) {
		return values(infos, info -> info.getName().get(0).getValue());
	}

	@Test
	void deletesForGoodOrMarksDeletedAndChecksKeys() throws Exception {
		String acme = save(fullBusiness("acme")).getBusinessKey();
		String bolt = save(fullBusiness("bolt")).getBusinessKey();
		String cork = save(fullBusiness("cork")).getBusinessKey();
		// Both key checks pass quietly while all three businesses are live.
		home.checkKeyExsit(Arrays.asList(acme, bolt, cork));
		home.isExist(Arrays.asList(acme, bolt, cork));

		// Marks cork deleted. Afterwards both checks reject it, alone or listed with acme, and
		// searches no longer list it; an unknown key or an empty list is also rejected.
		home.deleteBusinessLogic(Arrays.asList(cork));
		assertThrows(ResUDDIException.class, () -> home.checkKeyExsit(Arrays.asList(acme, cork)));
		assertThrows(ResUDDIException.class, () -> home.isExist(Arrays.asList(cork)));
		assertThrows(ResUDDIException.class, () -> home.isExist(Arrays.asList("uuid:unknown")));
		assertThrows(ResUDDIException.class, () -> home.checkKeyExsit(Collections.<String>emptyList()));
		assertEquals(Arrays.asList("acme", "bolt"), names(home.findBusinessInfos(null, null, null, null, null)));

		// deleteBusiness takes one key or a list, and it still removes cork after cork's logical
		// delete.
		home.deleteBusiness(acme);
		home.deleteBusiness(Arrays.asList(bolt, cork));
		assertThrows(BuzzNotExistException.class, () -> home.getBusinessEntity(acme));
		assertEquals(0, home.getBusinessEntity().size());
		// The raw query shows the services of the deleted businesses are gone too, not only the
		// businesses.
		assertEquals(0, CommonDBHome.getOnly().getRecords("select SERVICE_KEY from BUSINESS_SERVICE").size());
	}

	@Test
	void aFailedSaveIsRolledBackAndRaised() {
		// Dropping the entity table makes the save fail, and the empty BUSINESS_NAME afterwards
		// shows none of the business's names stayed stored.
		CommonDBHome.getOnly().updateRcords("drop table BUSINESS_ENTITY");
		assertThrows(ApplicationProcessingException.class,
				() -> home.saveBusinessEntity(Collections.singletonList(fullBusiness("acme"))));
		assertEquals(0, CommonDBHome.getOnly().getRecords("select NAME from BUSINESS_NAME").size());
	}
}
