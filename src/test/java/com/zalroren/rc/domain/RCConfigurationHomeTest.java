/*
 * Exercises RCConfigurationHome, which stores the RES configuration of a service as tModels and
 * builds message factory, BO mapping, XML mapping and deploy configurations from them.
 * saveProvider registers a business and a provider service configured with tModels A, B and C, and
 * saveConsumer adds a consumer whose binding refers to B. Results are flattened by join and
 * describe into space-separated strings. rows sorts them, since the stored order is not fixed.
 * Castor XML output is checked by searching for single elements.
 */
package com.zalroren.rc.domain;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zalroren.base.exceptions.ApplicationProcessingException;
import com.zalroren.base.logs.DebuggingLog;
import com.zalroren.rc.Samples;
import com.zalroren.rc.TestDatabase;
import com.zalroren.rc.exception.BuzzNotExistException;
import com.zalroren.rc.exception.URIExistException;
import com.zalroren.soa.message.castormodels.base.FileDescription;
import com.zalroren.soa.message.castormodels.base.MQDescription;
import com.zalroren.soa.message.castormodels.base.SoaBOMappingConfiguration;
import com.zalroren.soa.message.castormodels.base.SoaMessageDescription;
import com.zalroren.soa.message.castormodels.base.SoaMessageFactoryConfiguration;
import com.zalroren.soa.message.castormodels.base.SoaXMLMappingConfiguration;
import com.zalroren.soa.message.castormodels.base.SoapDescription;
import com.zalroren.soa.message.castormodels.base.SocketDescription;
import com.zalroren.soa.message.castormodels.rc.MappingDescription;
import com.zalroren.soa.message.castormodels.rc.SoaDeployDescription;
import com.zalroren.uddi.datatype.BindingTemplate;
import com.zalroren.uddi.datatype.BindingTemplates;
import com.zalroren.uddi.datatype.BusinessEntity;
import com.zalroren.uddi.datatype.BusinessService;
import com.zalroren.uddi.datatype.DiscoveryURL;
import com.zalroren.uddi.datatype.DiscoveryURLs;
import com.zalroren.uddi.datatype.Name;
import com.zalroren.uddi.datatype.TModel;
import com.zalroren.uddi.datatype.TModelInstanceDetails;
import com.zalroren.uddi.datatype.TModelInstanceInfo;

import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.TreeMap;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.exolab.castor.xml.Marshaller;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class RCConfigurationHomeTest {
	/**
	 * Category key under which a service is tagged RES_PROVIDER or RES_CONSUMER.
	 */
	private static final String RES_TYPE = "uuid:C1ACF26D-9672-4404-9D70-39B756E62AB5";
	/**
	 * Configurations are looked up by business name and service name joined with a slash.
	 */
	private static final String PROVIDER = "samplecorp/JDBCPetstoreA";
	/** The messages of the provider's tModels A, B and C, as describe() gives them, in URI order. */
	private static final List<String> PROVIDER_MESSAGES = Arrays.asList(
			"pet/A true true zh true false DES SOCKET 10.0.0.1:9000",
			"pet/A/r false true zh true false DES SOAP http://host/ws rpc PetStub order@urn:pet",
			"pet/B true false zh true false DES MQ pool=",
			"pet/C true false zh true false DES FILE req.xml|rsp.xml");
	private final RCConfigurationHome home = RCConfigurationHome.getOnly();

	@BeforeEach
	void reset() throws Exception {
		// Runs before every test; the total of three tModels checked in the first test assumes the
		// database holds only what that test saved.
		TestDatabase.reset();
	}

	private static ResTmodelSoaMessage message(String transport) {
		// Every transport's fields are filled, so one message serves whichever transport is
		// chosen. Encryption is never switched on, which is why the expected rows read encrypted
		// false while still naming DES.
		ResTmodelSoaMessage message = new ResTmodelSoaMessage();
		message.setDefaultLanguage("zh");
		message.setZipped(true);
		message.setEncryptionInUse("DES");
		message.setTransportInUse(transport);
		message.setSocketIp("10.0.0.1");
		message.setSocketPort("9000");
		message.setSoapAccessPoint("http://host/ws");
		message.setSoapApproach("rpc");
		message.setSoapStub("PetStub");
		message.setSoapQNameMethod("order");
		message.setSoapQNameNS("urn:pet");
		message.setFileReqName("req.xml");
		message.setFileRspName("rsp.xml");
		return message;
	}

	/** tModel name with request URI pet/name and, when respTransport is given, response URI pet/name/r. */
	private static ResTModel tModel(String name, String reqTransport, String respTransport) {
		ResTModel tModel = new ResTModel();
		tModel.setName(Samples.name(name));
		tModel.setReqURI("pet/" + name);
		tModel.setBrokerType("JDBC");
		tModel.setBrokerClass("pet.Broker");
		tModel.setVerb("select");
		tModel.setMappingFile("pet.map");
		tModel.setReqClassname("pet.Req");
		tModel.setReqSoaMessage(message(reqTransport));
		// Without a response transport the tModel gets no response URI, class or message, as for B
		// and C.
		if (respTransport != null) {
			tModel.setRespURI("pet/" + name + "/r");
			tModel.setRespClassname("pet.Resp");
			tModel.setRespSoaMessage(message(respTransport));
		}
		return tModel;
	}

	/** A tModel whose broker type is longer than its column. */
	private static ResTModel tooLong() {
		ResTModel tModel = tModel("W", "SOCKET", null);
		// Any save that contains this tModel fails with ApplicationProcessingException, which the
		// tests use to check that a failed call leaves the earlier rows untouched.
		tModel.setBrokerType("x".repeat(300));
		return tModel;
	}

	private static List<TModel> list(TModel... tModels) {
		// Copied into an ArrayList so the list handed to the home can grow or shrink, which the
		// fixed-size Arrays.asList view cannot.
		return new ArrayList<TModel>(Arrays.asList(tModels));
	}

	private static BusinessService service(String businessKey, String name, String type) {
		BusinessService service = Samples.service(name);
		service.setBusinessKey(businessKey);
		service.setCategoryBag(Samples.categoryBag(Samples.keyedReference(RES_TYPE, "resType", type)));
		return service;
	}

	/**
	 * samplecorp (names in en and zh, one discovery URL) and its provider JDBCPetstoreA, whose binding has a
	 * description and a category, configured with A, B and C.
	 */
	private BusinessService saveProvider() throws Exception {
		BusinessEntity business = Samples.business("samplecorp");
		// The zh name shows up as CNAME in getBusinesses, beside the default name as ENAME.
		Name zh = Samples.name("样例公司");
		zh.setLang("zh");
		business.getName().add(zh);
		DiscoveryURL url = new DiscoveryURL();
		url.setValue("http://samplecorp");
		business.setDiscoveryURLs(new DiscoveryURLs());
		business.getDiscoveryURLs().getDiscoveryURL().add(url);
		BusinessEntityHome.getOnly().saveBusinessEntity(Arrays.asList(business));

		BusinessService service = service(business.getBusinessKey(), "JDBCPetstoreA", "RES_PROVIDER");
		BindingTemplate binding = Samples.binding("http://petstore");
		binding.getDescription().add(Samples.description("pets"));
		// The binding's description and category let later tests check that appending or updating
		// tModels keeps them unchanged.
		binding.setCategoryBag(Samples.categoryBag(Samples.keyedReference("uuid:C", "zone", "east")));
		service.setBindingTemplates(new BindingTemplates());
		service.getBindingTemplates().getBindingTemplate().add(binding);
		// A has a SOCKET request and a SOAP response; B has only an MQ request and C only a FILE
		// request.
		home.saveConfigTModel(list(tModel("A", "SOCKET", "SOAP"), tModel("B", "MQ", null), tModel("C", "FILE", null)), service);
		return service;
	}

	/** PetProxy of samplecorp, a consumer whose binding refers to the provider's tModel B. */
	private static void saveConsumer(BusinessService provider) throws Exception {
		BusinessService consumer = service(provider.getBusinessKey(), "PetProxy", "RES_CONSUMER");
		BindingTemplate binding = Samples.binding("http://proxy");
		binding.setTModelInstanceDetails(new TModelInstanceDetails());
		TModelInstanceInfo info = new TModelInstanceInfo();
		// The consumer's binding carries B's stored tModel key, which is how the consumer's
		// factory configuration reaches pet/B.
		info.setTModelKey(stored(provider).get("B").getTModelKey());
		binding.getTModelInstanceDetails().getTModelInstanceInfo().add(info);
		consumer.setBindingTemplates(new BindingTemplates());
		consumer.getBindingTemplates().getBindingTemplate().add(binding);
		ServiceHome.getOnly().registryService(consumer);
	}

	/** A provider of the business with no binding and no tModel, as the database gives it back. */
	private static BusinessService bareProvider(String businessKey, String name) throws Exception {
		// The service is read back by its key, so tModels are later saved against the stored form
		// rather than the object built here.
		BusinessService service = ServiceHome.getOnly().registryService(service(businessKey, name, "RES_PROVIDER"));
		return ServiceHome.getOnly().getBusinessService(service.getServiceKey());
	}

	/** The description and category value of the service's first binding, as stored. */
	private static String bindingDescriptionAndCategory(BusinessService service) throws Exception {
		// The binding is read again by its key rather than taken from the in-memory service, so
		// the check sees what the database holds.
		BindingTemplate binding = BindingTemplateHome.getOnly().getBindingTemplate(
				service.getBindingTemplates().getBindingTemplate().get(0).getBindingKey());
		return join(binding.getDescription().get(0).getValue(),
				new ResCategoryBag(binding.getCategoryBag()).getKeyedReferenceList().get(0).getKeyValue());
	}

	private static Map<String, ResTModel> stored(BusinessService service) throws Exception {
		// A TreeMap keyed by tModel name lets tests pick A, B or C by name. The cast relies on
		// findTmodels returning these tModels as ResTModel.
		Map<String, ResTModel> map = new TreeMap<String, ResTModel>();
		for (TModel tModel : TModelHome.getOnly().findTmodels(service.getServiceKey())) {
			map.put(tModel.getName().getValue(), (ResTModel) tModel);
		}
		return map;
	}

	private static String names(BusinessService service) throws Exception {
		// Sorted names printed as a list, e.g. "[A, B, C]".
		return TModelHome.getOnly().findTmodels(service.getServiceKey()).stream().map(t -> t.getName().getValue())
				.sorted().collect(Collectors.toList()).toString();
	}

	private static String xml(Object castorModel) throws Exception {
		StringWriter writer = new StringWriter();
		// Castor's static marshal serialises the model, and tests then search the text for single
		// elements.
		Marshaller.marshal(castorModel, writer);
		return writer.toString();
	}

	private static String join(Object... parts) {
		// String.valueOf prints a null part as "null", which the deploy expectations rely on. An
		// empty part leaves two spaces side by side, as in the BO and XML mapping rows.
		return Stream.of(parts).map(String::valueOf).collect(Collectors.joining(" "));
	}

	private static String describe(SoaMessageDescription d) {
		// One row per message: URI, request flag, synchronous flag, language, zipped, encrypted,
		// encryption in use, transport and its details. In the sample data, A's request and
		// response read synchronous true, while B and C, having no response, read false.
		return join(d.getURI(), d.getIsRequest(), d.getIsSynchronous(), d.getDefaultLanguage(), d.getSecurity().getIsZipped(),
				d.getSecurity().getIsEncrypted(), d.getSecurity().getEncryptionInUse(), d.getTransport().getTransportInUse(),
				transport(d.getTransport().getSocketDescription(), d.getTransport().getSoapDescription(),
						d.getTransport().getFileDescription(), d.getTransport().getMQDescription()));
	}

	/**
	 * Builds the same row for the rc package's message type used in deploy descriptions, so those
	 * messages compare equal to PROVIDER_MESSAGES.
	 */
	private static String describe(com.zalroren.soa.message.castormodels.rc.SoaMessageDescription d) {
		return join(d.getURI(), d.getIsRequest(), d.getIsSynchronous(), d.getDefaultLanguage(), d.getSecurity().getIsZipped(),
				d.getSecurity().getIsEncrypted(), d.getSecurity().getEncryptionInUse(), d.getTransport().getTransportInUse(),
				transport(d.getTransport().getSocketDescription(), d.getTransport().getSoapDescription(),
						d.getTransport().getFileDescription(), d.getTransport().getMQDescription()));
	}

	private static String transport(SocketDescription socket, SoapDescription soap, FileDescription file, MQDescription mq) {
		// The first description present wins, in the order socket, SOAP, file; otherwise the MQ
		// pool name is printed. That name is empty for the provider and is the provider's service
		// name for the consumer.
		return socket != null ? socket.getIPAddress() + ":" + socket.getIPPort()
				: soap != null ? join(soap.getAccessPoint(), soap.getApproach(), soap.getStubClass(),
						soap.getQName().getMethod() + "@" + soap.getQName().getNS())
				: file != null ? file.getRequestFileName() + "|" + file.getResponseFileName()
				: "pool=" + mq.getConnectorPoolName();
	}

	/** One row a model, sorted, since the stored tModels come back in no fixed order. */
	private static <T> List<String> rows(T[] models, Function<T, String> row) {
		return Stream.of(models).map(row).sorted().collect(Collectors.toList());
	}

	@Test
	void saveConfigTModelLinksTheTModelsToTheServiceBinding() throws Exception {
		BusinessService service = saveProvider();
		assertEquals("[A, B, C]", names(service));
		Map<String, ResTModel> tModels = stored(service);
		ResTModel a = tModels.get("A");
		// All plain fields of A come back from the database as they were set.
		assertEquals("pet/A pet/A/r JDBC pet.Broker select pet.map pet.Req pet.Resp", join(a.getReqURI(), a.getRespURI(),
				a.getBrokerType(), a.getBrokerClass(), a.getVerb(), a.getMappingFile(), a.getReqClassname(), a.getRespClassname()));
		ResTmodelSoaMessage req = a.getReqSoaMessage();
		ResTmodelSoaMessage resp = a.getRespSoaMessage();
		// The first seven values come from A's SOCKET request message and the rest from its SOAP
		// response message.
		assertEquals("zh true false DES SOCKET 10.0.0.1 9000 SOAP http://host/ws rpc PetStub order urn:pet",
				join(req.getDefaultLanguage(), req.isZipped(), req.isEncrypted(), req.getEncryptionInUse(),
						req.getTransportInUse(), req.getSocketIp(), req.getSocketPort(), resp.getTransportInUse(),
						resp.getSoapAccessPoint(), resp.getSoapApproach(), resp.getSoapStub(), resp.getSoapQNameMethod(),
						resp.getSoapQNameNS()));
		assertEquals("FILE req.xml rsp.xml", join(tModels.get("C").getReqSoaMessage().getTransportInUse(),
				tModels.get("C").getReqSoaMessage().getFileReqName(), tModels.get("C").getReqSoaMessage().getFileRspName()));
		// B was saved without a response, so none is read back.
		assertNull(tModels.get("B").getRespSoaMessage());

		// A second service reusing request URI pet/B is refused with URIExistException. A service
		// of an unknown business is refused with BuzzNotExistException, and the too-long tModel
		// with ApplicationProcessingException.
		ResTModel again = tModel("X", "SOCKET", null);
		again.setReqURI("pet/B");
		assertThrows(URIExistException.class,
				() -> home.saveConfigTModel(list(again), service(service.getBusinessKey(), "Other", "RES_PROVIDER")));
		assertThrows(BuzzNotExistException.class,
				() -> home.saveConfigTModel(list(tModel("Y", "SOCKET", null)), service("uuid:none", "Stray", "RES_PROVIDER")));
		assertThrows(ApplicationProcessingException.class,
				() -> home.saveConfigTModel(list(tooLong()), service(service.getBusinessKey(), "Long", "RES_PROVIDER")));
		// There are still three tModels in total, so none of the refused saves stored anything.
		assertEquals(3, TModelHome.getOnly().findTmodels().size());

		// A provider read back from the database without any binding can still be configured.
		BusinessService bare = bareProvider(service.getBusinessKey(), "Bare");
		home.saveConfigTModel(list(tModel("Z", "SOCKET", null)), bare);
		assertEquals("[Z]", names(bare));
	}

	@Test
	void appendConfigTModelAddsToTheStoredOnes() throws Exception {
		BusinessService service = saveProvider();
		// Appending D keeps A, B and C.
		home.appendConfigTModel(list(tModel("D", "SOCKET", null)), service);
		assertEquals("[A, B, C, D]", names(service));
		// After the failed append the names are unchanged, and the binding keeps its description
		// and category.
		assertThrows(ApplicationProcessingException.class, () -> home.appendConfigTModel(list(tooLong()), service));
		assertEquals("[A, B, C, D]", names(service));
		assertEquals("pets east", bindingDescriptionAndCategory(service));
	}

	@Test
	void updateConfigTModelUpdatesByRequestURIAndInsertsTheRest() throws Exception {
		BusinessService service = saveProvider();
		ResTModel a = tModel("A", "SOCKET", "FILE");
		a.setVerb("update");
		// tModels are matched by request URI: A and B are updated in place, D is inserted, and C,
		// which is absent from the list, stays.
		home.updateConfigTModel(list(a, tModel("B", "MQ", "SOAP"), tModel("D", "SOCKET", null)), service);
		assertEquals("[A, B, C, D]", names(service));
		Map<String, ResTModel> tModels = stored(service);
		// A takes the new verb and a FILE response; B keeps verb select and gains a SOAP response.
		assertEquals("update FILE select SOAP", join(tModels.get("A").getVerb(),
				tModels.get("A").getRespSoaMessage().getTransportInUse(), tModels.get("B").getVerb(),
				tModels.get("B").getRespSoaMessage().getTransportInUse()));
		assertThrows(ApplicationProcessingException.class, () -> home.updateConfigTModel(list(tooLong()), service));
		assertEquals("pets east", bindingDescriptionAndCategory(service));
	}

	@Test
	void factoryConfigurationOfAProvider() throws Exception {
		BusinessService provider = saveProvider();
		// Each tModel yields one message for its request URI, plus one for its response URI when
		// it has one: four rows for A, B and C.
		SoaMessageFactoryConfiguration configuration = home.getSoaMessageFactoryConfiguration(PROVIDER);
		assertEquals(PROVIDER_MESSAGES, rows(configuration.getSoaMessageDescription(), RCConfigurationHomeTest::describe));
		assertTrue(xml(configuration).contains("<URI>pet/A/r</URI>"));

		// A provider with no tModel has no configuration, whatever the log level.
		bareProvider(provider.getBusinessKey(), "Bare");
		// The level is raised to take the logging path. It is reset to 0 in finally because the
		// setter is static and the change would otherwise leak into other tests.
		DebuggingLog.setLevel(2);
		try {
			assertNull(home.getSoaMessageFactoryConfiguration("samplecorp/Bare"));
		} finally {
			DebuggingLog.setLevel(0);
		}
	}

	@Test
	void factoryConfigurationOfAConsumerNamesTheProviderAsMQPool() throws Exception {
		saveConsumer(saveProvider());
		// The consumer gets only the message of the tModel its binding refers to, with the
		// provider's service name as the MQ connector pool.
		SoaMessageFactoryConfiguration configuration = home.getSoaMessageFactoryConfiguration("samplecorp/PetProxy");
		assertEquals(Arrays.asList("pet/B true false zh true false DES MQ pool=JDBCPetstoreA"),
				rows(configuration.getSoaMessageDescription(), RCConfigurationHomeTest::describe));
		assertTrue(xml(configuration).contains("<connector-pool-name>JDBCPetstoreA</connector-pool-name>"));
	}

	@Test
	void boAndXmlMappingConfigurations() throws Exception {
		saveProvider();
		// There is one BO mapping per tModel, and BOName carries the broker class. A missing
		// response URI or class comes back as an empty string, hence the runs of spaces in the
		// rows for B and C.
		SoaBOMappingConfiguration bo = home.getSoaBOMappingConfiguration(PROVIDER);
		assertEquals(Arrays.asList("pet/A pet/A/r pet.Resp pet.Broker select pet.map", "pet/B   pet.Broker select pet.map",
				"pet/C   pet.Broker select pet.map"), rows(bo.getBOMappingDescription(),
				d -> join(d.getReqURI(), d.getRespURI(), d.getRespClassName(), d.getBOName(), d.getVerb(), d.getMappingFile())));
		assertTrue(xml(bo).contains("<BOName>pet.Broker</BOName>"));

		// XML mapping rows likewise hold empty strings where B and C have no response. This model
		// marshals itself through its own marshal method.
		SoaXMLMappingConfiguration mapping = home.getSoaXMLMappingConfiguration(PROVIDER);
		assertEquals(Arrays.asList("pet/A pet/A/r pet.Req pet.Resp pet.Broker pet.map", "pet/B  pet.Req  pet.Broker pet.map",
				"pet/C  pet.Req  pet.Broker pet.map"), rows(mapping.getXMLMappingDescription(),
				d -> join(d.getReqURI(), d.getRespURI(), d.getReqClassName(), d.getRespClassName(), d.getBrokerClassName(),
						d.getMappingFile())));
		StringWriter writer = new StringWriter();
		mapping.marshal(writer);
		assertTrue(writer.toString().contains("<broker-class-name>pet.Broker</broker-class-name>"));
	}

	@Test
	void deployDescriptionsOfTechAndApp() throws Exception {
		saveProvider();
		Map<String, String> expected = new HashMap<String, String>();
		// TECH fills the request and broker class names and leaves BO name and verb null; APP does
		// the reverse. Both carry the response class and the mapping file.
		expected.put("TECH", "A pet/A pet/A/r pet.Req pet.Resp pet.Broker null null pet.map");
		expected.put("APP", "A pet/A pet/A/r null pet.Resp null pet.Broker select pet.map");
		for (String uaType : expected.keySet()) {
			SoaDeployDescription deploy = home.getSoaDeployDescription(PROVIDER, uaType);
			assertEquals("samplecorp JDBCPetstoreA 3", join(deploy.getBusiness(), deploy.getService(),
					deploy.getMappingDescriptionCount()));
			List<String> messages = new ArrayList<String>();
			for (MappingDescription m : deploy.getMappingDescription()) {
				if ("A".equals(m.getName())) {
					assertEquals(expected.get(uaType), join(m.getName(), m.getReqURI(), m.getRespURI(), m.getReqClassName(),
							m.getRespClassName(), m.getBrokerClassName(), m.getBOName(), m.getVerb(), m.getMappingFile()));
				}
				// Each mapping carries its own messages; gathered and sorted over all three
				// mappings, they equal the factory configuration's rows.
				Stream.of(m.getSoaMessageDescription()).forEach(d -> messages.add(describe(d)));
			}
			messages.sort(null);
			assertEquals(PROVIDER_MESSAGES, messages);
			assertTrue(xml(deploy).contains("<name>C</name>"));
		}
	}

	@Test
	void aNameWithoutSlashIsRefused() {
		// Without a slash, the first three lookups raise ApplicationProcessingException, while
		// getSoaDeployDescription raises NoSuchElementException.
		assertThrows(ApplicationProcessingException.class, () -> home.getSoaMessageFactoryConfiguration("samplecorp"));
		assertThrows(ApplicationProcessingException.class, () -> home.getSoaBOMappingConfiguration("samplecorp"));
		assertThrows(ApplicationProcessingException.class, () -> home.getSoaXMLMappingConfiguration("samplecorp"));
		assertThrows(NoSuchElementException.class, () -> home.getSoaDeployDescription("samplecorp", "TECH"));
	}

	@Test
	void businessesWithTheirNamesAndFirstURL() throws Exception {
		saveProvider();
		BusinessEntityHome.getOnly().saveBusinessEntity(Arrays.asList(Samples.business("plaincorp")));
		// Each business is a map, and the TreeMap fixes key order for printing. plaincorp, with
		// one name and no discovery URL, has no CNAME or URL entry.
		assertEquals(Arrays.asList("{CNAME=样例公司, ENAME=samplecorp, URL=http://samplecorp}", "{ENAME=plaincorp}"),
				rows(home.getBusinesses().toArray(new HashMap[0]), row -> new TreeMap<Object, Object>(row).toString()));
	}

	@Test
	void providersAndProxysOfABusiness() throws Exception {
		saveConsumer(saveProvider());
		// Both lookups take a business name and return service names as arrays.
		assertEquals("[JDBCPetstoreA]", Arrays.toString(home.getServiceProviders("samplecorp")));
		assertEquals("[PetProxy]", Arrays.toString(home.getServiceProxys("samplecorp")));
	}
}
