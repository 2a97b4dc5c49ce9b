/*
 * Exercises ServiceHome against a database reset before each test, and every test starts with the
 * business Acme. Helpers build services with a description, an optional RES type in the
 * categoryBag and bindings listing tModel keys, then register them. Results are compared as sorted
 * name lists or as service keys. Some tests drive data connectors directly, in the order
 * createConnection, then commit or rollback, then releaseConnection.
 */
package com.zalroren.rc.domain;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zalroren.rc.Samples;
import com.zalroren.rc.TestDatabase;
import com.zalroren.rc.common.ResUDDIException;
import com.zalroren.rc.dataaccess.BusinessServiceDataConnector;
import com.zalroren.rc.dataaccess.ServiceDescrDataConnector;
import com.zalroren.rc.exception.BuzzNotExistException;
import com.zalroren.rc.exception.ServiceNotExistException;
import com.zalroren.uddi.datatype.BindingTemplate;
import com.zalroren.uddi.datatype.BusinessEntity;
import com.zalroren.uddi.datatype.BusinessService;
import com.zalroren.uddi.datatype.Description;
import com.zalroren.uddi.datatype.KeyedReference;
import com.zalroren.uddi.datatype.Name;
import com.zalroren.uddi.datatype.ObjectFactory;
import com.zalroren.uddi.datatype.ServiceDetail;
import com.zalroren.uddi.datatype.ServiceInfo;
import com.zalroren.uddi.datatype.TModel;
import com.zalroren.uddi.datatype.TModelInstanceDetails;
import com.zalroren.uddi.datatype.TModelInstanceInfo;

import java.sql.Connection;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ServiceHomeTest {
	/**
	 * Category key holding a service's RES type, RES_PROVIDER or RES_CONSUMER.
	 */
	private static final String RES_TYPE = "uuid:C1ACF26D-9672-4404-9D70-39B756E62AB5";
	/**
	 * Category key for the version number, which findServiceInfos matches against the released
	 * version.
	 */
	private static final String RES_VERSION = "uuid:8A4EF1C0-151C-11DD-B1C0-ECEC1BA81D79";

	private final ServiceHome home = ServiceHome.getOnly();
	/**
	 * Key of the business Acme, created anew before each test.
	 */
	private String acme;

	@BeforeEach
	void reset() throws Exception {
		TestDatabase.reset();
		acme = business("Acme");
	}

	/** A business with a name only. */
	private static String business(String name) {
		BusinessEntity business = Samples.business(name);
		BusinessEntityHome.getOnly().saveBusinessEntity(Arrays.asList(business));
		return business.getBusinessKey();
	}

	private static String tModel(TModel tModel) {
		// Every tModel made here gets the same name, so tests tell them apart by key.
		tModel.setName(Samples.name("tModel"));
		TModelHome.getOnly().saveTModel(Arrays.asList(tModel));
		return tModel.getTModelKey();
	}

	private static String resTModel(String reqUri) {
		ResTModel tModel = new ResTModel();
		tModel.setReqURI(reqUri);
		// The response URI ends in "/resp", which the search test uses to show that the URI filter
		// does not match response URIs.
		tModel.setRespURI(reqUri + "/resp");
		tModel.setReqSoaMessage(new ResTmodelSoaMessage());
		tModel.setRespSoaMessage(new ResTmodelSoaMessage());
		return tModel(tModel);
	}

	private static BindingTemplate binding(String url, String... tModelKeys) {
		BindingTemplate binding = Samples.binding(url);
		binding.setTModelInstanceDetails(new TModelInstanceDetails());
		// Each key becomes one tModel instance info, in the order given.
		for (String tModelKey : tModelKeys) {
			TModelInstanceInfo info = new TModelInstanceInfo();
			info.setTModelKey(tModelKey);
			binding.getTModelInstanceDetails().getTModelInstanceInfo().add(info);
		}
		return binding;
	}

	/** A service of the business with a description; type, if given, is its RES type in its categoryBag. */
	private static BusinessService service(String businessKey, String name, String type, BindingTemplate... bindings) {
		BusinessService service = Samples.service(name, bindings);
		service.setBusinessKey(businessKey);
		service.getDescription().add(Samples.description("about " + name));
		// Without a type the service has no categoryBag and is listed as neither provider nor
		// proxy.
		if (type != null) {
			service.setCategoryBag(Samples.categoryBag(Samples.keyedReference(RES_TYPE, "type", type)));
		}
		return service;
	}

	private String register(String name, String type, BindingTemplate... bindings) throws Exception {
		// Registers the service under Acme and returns the key registryService assigned.
		return home.registryService(service(acme, name, type, bindings)).getServiceKey();
	}

	private static List<String> names(List<BusinessService> services) {
		return services.stream().map(s -> s.getName().get(0).getValue()).sorted().collect(Collectors.toList());
	}

	private static void release(String serviceKey, String version) {
		VersionInfo info = new VersionInfo();
		info.setServiceKey(serviceKey);
		info.setVersion(version);
		// Tagging the version is what makes the service visible to findServiceInfos, as the
		// release test shows.
		VersionHome.getOnly().updateVersionInfoTag(info);
	}

	private List<String> found(String businessKey, List<Name> names, List<String> tModelKeys, KeyedReference... references)
			throws Exception {
		// References are passed as a list, and only service keys are compared, in the order
		// returned.
		return home.findServiceInfos(businessKey, names, Arrays.asList(references), tModelKeys).stream()
				.map(ServiceInfo::getServiceKey).collect(Collectors.toList());
	}

	@Test
	void registerAndSaveServices() throws Exception {
		String tm = resTModel("svc/pay");
		String pay = register("Pay", "RES_PROVIDER", binding("http://pay", tm));

		BusinessService stored = home.getBusinessService(pay);
		assertEquals(acme, stored.getBusinessKey());
		assertEquals("Pay", stored.getName().get(0).getValue());
		assertEquals("about Pay", stored.getDescription().get(0).getValue());
		assertEquals("RES_PROVIDER", home.getType(stored));
		BindingTemplate binding = stored.getBindingTemplates().getBindingTemplate().get(0);
		assertEquals("http://pay", binding.getAccessPoint().getValue());
		assertEquals(tm, binding.getTModelInstanceDetails().getTModelInstanceInfo().get(0).getTModelKey());
		// Registration also writes version info whose root is the service itself and whose delete
		// tag is "0".
		VersionInfo version = VersionHome.getOnly().selectVersionInfoById(pay);
		assertEquals(pay, version.getRootServiceKey());
		assertEquals("0", version.getDeleteTag());

		// Saving a renamed copy updates the name and keeps the single binding.
		stored.getName().set(0, Samples.name("Payment"));
		home.saveService(stored);
		assertEquals("Payment", home.getBusinessService(pay).getName().get(0).getValue());
		assertEquals(1, home.getBusinessService(pay).getBindingTemplates().getBindingTemplate().size());

		ServiceDetail detail = home.saveService(Arrays.asList(service(acme, "Quote", null)));
		String quote = detail.getBusinessService().get(0).getServiceKey();
		assertEquals(acme, home.getBusinessKey(quote));

		// The first save is rolled back and the second committed on the same connection, so only
		// Kept joins Payment and Quote.
		BusinessServiceDataConnector connector = new BusinessServiceDataConnector();
		connector.createConnection();
		home.saveService(connector, Arrays.asList(service(acme, "Dropped", null)), new ServiceDetail());
		connector.rollback();
		home.saveService(connector, Arrays.asList(service(acme, "Kept", null)), new ServiceDetail());
		connector.commit();
		connector.releaseConnection();
		assertEquals(Arrays.asList("Kept", "Payment", "Quote"), names(home.getBusinessServicesByBusinessKey(acme)));

		// An unknown business and an unknown service key are both refused, and neither refused
		// call adds to the three services.
		assertThrows(BuzzNotExistException.class, () -> home.registryService(service("uuid:none", "Lost", null)));
		BusinessService unknown = service(acme, "Lost", null);
		unknown.setServiceKey("uuid:none");
		assertThrows(ServiceNotExistException.class, () -> home.saveService(unknown));
		assertEquals(3, home.getBusinessServices().size());
	}

	@Test
	void renameService() throws Exception {
		String pay = register("Pay", null);
		// A German rename leaves the first, English name as it was.
		home.updateServiceName(pay, "Payment", Locale.ENGLISH);
		assertEquals("Payment", home.getBusinessService(pay).getName().get(0).getValue());
		home.updateServiceName(pay, "Zahlung", Locale.GERMAN);
		assertEquals("Payment", home.getBusinessService(pay).getName().get(0).getValue());

		// The two-argument form goes by the default locale here, so the test sets English and
		// restores the old default in finally, since the setting is JVM-wide.
		Locale before = Locale.getDefault();
		Locale.setDefault(Locale.ENGLISH);
		try {
			home.updateServiceName(pay, "Pay");
		} finally {
			Locale.setDefault(before);
		}
		assertEquals("Pay", home.getBusinessService(pay).getName().get(0).getValue());

		BusinessService described = home.getBusinessService(pay);
		Description german = Samples.description("über Pay");
		german.setLang("de");
		described.getDescription().add(german);
		// Updating descriptions by language adds the German text beside the English one.
		ServiceDescrDataConnector connector = new ServiceDescrDataConnector();
		connector.updateBusinessServiceDescByServiceKeyAndLanguage(connector.createConnection(), described);
		connector.commit();
		connector.releaseConnection();
		assertEquals(Arrays.asList("about Pay", "über Pay"), home.getBusinessService(pay).getDescription().stream()
				.map(Description::getValue).sorted().collect(Collectors.toList()));
	}

	@Test
	void deleteServices() throws Exception {
		String shared = resTModel("svc/shared");
		String first = register("First", "RES_PROVIDER", binding("http://first", shared));
		String second = register("Second", "RES_PROVIDER", binding("http://second", shared));
		// Both services bind the shared tModel, so deleting First together with its tModels is
		// refused with PROXY_EXIST, and both services remain.
		ResUDDIException refused = assertThrows(ResUDDIException.class,
				() -> home.deleteServiceAndTModels(Arrays.asList(first)));
		assertEquals("PROXY_EXIST", refused.getInfo().getValue());
		assertEquals(Arrays.asList("First", "Second"), names(home.getBusinessServices()));

		// deleteService removes only the service; its version info can still be read by key.
		home.deleteService(Arrays.asList(first));
		assertThrows(ServiceNotExistException.class, () -> home.getBusinessService(first));
		assertEquals(first, VersionHome.getOnly().selectVersionInfoById(first).getServiceKey());

		// With no other service bound to it, deleting Second also deletes the shared tModel, and
		// reading its version info now gives a null service key.
		home.deleteServiceAndTModels(Arrays.asList(second));
		assertFalse(TModelHome.getOnly().isTModelExist(shared));
		assertNull(VersionHome.getOnly().selectVersionInfoById(second).getServiceKey());

		String wsdl = tModel(new TModel());
		String web = register("Web", null, binding("http://web", wsdl));
		// On the caller's connection the caller commits and releases; the plain tModel of an
		// untyped service is removed as well.
		BusinessServiceDataConnector connector = new BusinessServiceDataConnector();
		Connection con = connector.createConnection();
		home.deleteServiceAndTModels(con, Arrays.asList(web));
		connector.commit();
		connector.releaseConnection();
		assertFalse(TModelHome.getOnly().isTModelExist(wsdl));
		assertEquals(Collections.emptyList(), home.getBusinessServices());

		// A consumer's tModel survives the deletion of the consumer.
		String consumed = resTModel("svc/consumed");
		home.deleteServiceAndTModels(Arrays.asList(register("Proxy", "RES_CONSUMER", binding("http://proxy", consumed))));
		assertTrue(TModelHome.getOnly().isTModelExist(consumed));

		String last = register("Last", null);
		// Deregistering the same service a second time raises ServiceNotExistException.
		home.deregistryService(last);
		assertThrows(ServiceNotExistException.class, () -> home.getBusinessService(last));
		assertThrows(ServiceNotExistException.class, () -> home.deregistryService(last));
	}

	@Test
	void readServices() throws Exception {
		String tm = resTModel("svc/pay");
		String pay = register("Pay", "RES_PROVIDER", binding("http://pay", tm));
		String proxy = register("Proxy", "RES_CONSUMER");
		String web = register("Web", null);
		String other = business("Other");
		home.registryService(service(other, "Elsewhere", null));

		assertEquals(Arrays.asList("Elsewhere", "Pay", "Proxy", "Web"), names(home.getBusinessServices()));
		// Looking up by tModel key finds only Pay, whose binding lists tm.
		assertEquals(Arrays.asList("Pay"), names(home.getBusinessServices(tm)));
		assertEquals(Arrays.asList("Proxy", "Web"), names(home.getBusinessServices(Arrays.asList(web, proxy))));
		assertEquals(Arrays.asList("Pay", "Proxy", "Web"), names(home.getBusinessServicesByBusinessKey(acme)));
		BusinessServiceDataConnector connector = new BusinessServiceDataConnector();
		// The connection form also loads bindings with their tModel references.
		List<BusinessService> onConnection = home.getBusinessServicesByBusinessKey(connector.createConnection(), acme);
		connector.releaseConnection();
		assertEquals(Arrays.asList("Pay", "Proxy", "Web"), names(onConnection));
		BusinessService withBinding = onConnection.stream().filter(s -> pay.equals(s.getServiceKey())).findFirst().get();
		assertEquals(tm, withBinding.getBindingTemplates().getBindingTemplate().get(0).getTModelInstanceDetails()
				.getTModelInstanceInfo().get(0).getTModelKey());

		// Type 1 lists Acme's services that have a RES type, type 2 the one without, and type 0
		// all of them.
		assertEquals(Arrays.asList("Pay", "Proxy"), names(home.getInfomaticServicesByBusinessKey(1, acme)));
		assertEquals(Arrays.asList("Web"), names(home.getInfomaticServicesByBusinessKey(2, acme)));
		assertEquals(Arrays.asList("Pay", "Proxy", "Web"), names(home.getInfomaticServicesByBusinessKey(0, acme)));
		// a second version of Pay: listed once among the business's current services
		VersionInfo version = new VersionInfo();
		// A second Pay is registered and made a version of the first by setting its root key.
		version.setServiceKey(register("Pay", "RES_PROVIDER"));
		version.setRootServiceKey(pay);
		VersionHome.getOnly().updateVersionInfoRootKey(version);
		// The informatic list shows both versions, while getBusinessServicesByBusinessKey with a
		// type lists Pay only once.
		assertEquals(Arrays.asList("Pay", "Pay", "Proxy"), names(home.getInfomaticServicesByBusinessKey(1, acme)));
		assertEquals(Arrays.asList("Pay", "Proxy"), names(home.getBusinessServicesByBusinessKey(1, acme)));
		assertEquals(Arrays.asList("Web"), names(home.getBusinessServicesByBusinessKey(2, acme)));
		assertEquals(Arrays.asList("Pay", "Proxy", "Web"), names(home.getBusinessServicesByBusinessKey(0, acme)));

		assertEquals(proxy, home.getBusinessServiceByNameAndBuzKey("Proxy", acme).getServiceKey());
		// When nothing matches, a service object with a null key comes back rather than null.
		assertNull(home.getBusinessServiceByNameAndBuzKey("Proxy", other).getServiceKey());
		assertEquals(acme, home.getBusinessKey(web));
		// An unknown service key gives a null business key.
		assertNull(home.getBusinessKey("uuid:none"));
	}

	@Test
	void aReleasedServiceIsFoundByBusinessAndNameUntilDisabled() throws Exception {
		String tm = resTModel("svc/pay");
		BusinessService service = service(acme, "Pay", "RES_PROVIDER", binding("http://pay", tm, "uuid:T2"));
		// A second category reference and a second tModel key let the search below require several
		// of each at once.
		service.getCategoryBag().getContent().add(new ObjectFactory().createKeyedReference(Samples.keyedReference("uuid:C", "n", "v")));
		String pay = home.registryService(service).getServiceKey();
		List<Name> byName = Arrays.asList(Samples.name("Pa"));
		List<String> none = Collections.emptyList();
		// Before release the service is not found, even by its own business.
		assertEquals(none, found(acme, null, null));

		release(pay, "1.0");
		assertEquals(Arrays.asList(pay), found(acme, null, null));
		// The partial name "Pa" still finds Pay.
		assertEquals(Arrays.asList(pay), found(null, byName, none));
		assertEquals(Arrays.asList(pay), found(null, byName, Arrays.asList(tm), Samples.keyedReference(RES_TYPE, "type", "RES_PROVIDER")));
		assertEquals(none, found(null, byName, none, Samples.keyedReference(RES_TYPE, "type", "RES_CONSUMER")));
		// All given tModel keys and references match, so Pay is found; a single unbound key such
		// as "uuid:none" is enough to exclude it.
		assertEquals(Arrays.asList(pay), found(null, null, Arrays.asList(tm, "uuid:T2"),
				Samples.keyedReference(RES_TYPE, "type", "RES_PROVIDER"), Samples.keyedReference("uuid:C", "n", "v")));
		assertEquals(none, found(null, byName, Arrays.asList("uuid:none")));
		// The version reference matches only the released "1.0".
		assertEquals(Arrays.asList(pay), found(null, byName, none, Samples.keyedReference(RES_VERSION, "version", "1.0")));
		assertEquals(none, found(null, byName, none, Samples.keyedReference(RES_VERSION, "version", "2.0")));
		ServiceInfo info = home.getServiceInfo(pay);
		assertEquals(acme, info.getBusinessKey());
		assertEquals("Pay", info.getName().get(0).getValue());
		// checkKeyExsit returns without error for a released key.
		home.checkKeyExsit(Arrays.asList(pay));

		// After disabling the version the service drops out of the searches. checkKeyExsit then
		// throws for it, and also for an unknown key and for an empty list.
		VersionHome.getOnly().disableVersion(pay);
		assertEquals(none, found(acme, null, null));
		assertEquals(none, found(null, byName, none));
		assertThrows(ResUDDIException.class, () -> home.checkKeyExsit(Arrays.asList(pay)));
		assertThrows(ResUDDIException.class, () -> home.checkKeyExsit(Arrays.asList("uuid:none")));
		assertThrows(ResUDDIException.class, () -> home.checkKeyExsit(none));
	}

	@Test
	void searchServicesByNameRequestUriAndType() throws Exception {
		register("Pay", "RES_PROVIDER", binding("http://pay", resTModel("svc/pay")));
		register("Proxy", "RES_CONSUMER", binding("http://proxy", resTModel("svc/proxy")));
		BusinessServiceDataConnector connector = new BusinessServiceDataConnector();

		// The filters are name, request URI and type: "Pa" with "pay" finds Pay, and an empty URI
		// with RES_CONSUMER finds Proxy. "resp" finds nothing, though it is part of Pay's response
		// URI.
		assertEquals(Arrays.asList("Pay"), names(connector.selectAllBusinessServerices("Pa", "pay", "RES_PROVIDER")));
		assertEquals(Arrays.asList("Proxy"), names(connector.selectAllBusinessServerices(null, "", "RES_CONSUMER")));
		assertEquals(Collections.emptyList(), connector.selectAllBusinessServerices(null, "proxy", "RES_PROVIDER"));
		assertEquals(Collections.emptyList(), connector.selectAllBusinessServerices(null, "resp", "RES_PROVIDER"));
	}

	@Test
	void checkServiceNames() throws Exception {
		register("Pay", null);
		String other = business("Other");

		// Names are checked within one business. With a language only "en" matches, and an array
		// passes if any of its names exists.
		assertTrue(home.checkServiceNameExsit("Pay", acme));
		assertFalse(home.checkServiceNameExsit("Pay", other));
		assertFalse(home.checkServiceNameExsit("Quote", acme));
		assertTrue(home.checkServiceNameExsit("Pay", "en", acme));
		assertFalse(home.checkServiceNameExsit("Pay", "de", acme));
		assertTrue(home.checkServiceNameExsit(new String[] {"Quote", "Pay"}, "en", acme));
		assertFalse(home.checkServiceNameExsit(new String[] {"Pay"}, "en", other));
	}

	@Test
	void providersAndProxiesOfABusiness() throws Exception {
		register("Pay", "RES_PROVIDER");
		register("Proxy", "RES_CONSUMER");
		register("Web", null);

		// Lookups go by business name, and an unknown business gives an empty array.
		assertArrayEquals(new String[] {"Pay"}, home.getServiceProviders("Acme"));
		assertArrayEquals(new String[] {"Proxy"}, home.getServiceProxys("Acme"));
		assertArrayEquals(new String[0], home.getServiceProviders("Nobody"));
	}
}
