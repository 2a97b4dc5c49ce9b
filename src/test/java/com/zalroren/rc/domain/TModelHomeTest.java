/*
 * Exercises TModelHome against a database reset by TestDatabase.reset before each test. Each test
 * saves tModels built by the helpers, then reads them back through getTModel, findTmodels and the
 * business, service and binding lookups. Results are compared as key-to-name maps or as sorted
 * "tModelKey keyValue" strings, so the assertions never depend on the order rows come back in. The
 * ResTModel test follows the extra request and response fields and their SOA messages through
 * update and deregister. The last tests check how tModels referenced from bindings are gathered
 * per business and per service, with ServiceHome and BusinessEntityHome used only to set up that
 * data.
 */
package com.zalroren.rc.domain;

import static com.zalroren.rc.Samples.keyedReference;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zalroren.base.exceptions.ApplicationProcessingException;
import com.zalroren.rc.Samples;
import com.zalroren.rc.TestDatabase;
import com.zalroren.rc.common.ResUDDIConstant;
import com.zalroren.rc.common.ResUDDIException;
import com.zalroren.rc.exception.TModeleNotExistException;
import com.zalroren.uddi.datatype.BindingTemplate;
import com.zalroren.uddi.datatype.BusinessEntity;
import com.zalroren.uddi.datatype.BusinessService;
import com.zalroren.uddi.datatype.CategoryBag;
import com.zalroren.uddi.datatype.IdentifierBag;
import com.zalroren.uddi.datatype.KeyedReference;
import com.zalroren.uddi.datatype.OverviewDoc;
import com.zalroren.uddi.datatype.OverviewURL;
import com.zalroren.uddi.datatype.TModel;
import com.zalroren.uddi.datatype.TModelInstanceDetails;
import com.zalroren.uddi.datatype.TModelInstanceInfo;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class TModelHomeTest {
	/**
	 * The category reference, in tModelKey-then-keyValue form, that the first test expects to find
	 * on a read-back plain tModel beside the category it was saved with.
	 */
	private static final String WSDL = "uuid:C1ACF26D-9672-4404-9D70-39B756E62AB4 wsdlSpec";
	private final TModelHome home = TModelHome.getOnly();

	@BeforeEach
	void reset() throws Exception {
		TestDatabase.reset();
	}

	/**
	 * Sets the name, and sets a category bag only when at least one category is given, so with
	 * none the bag stays unset; the generic type hands a ResTModel back as a ResTModel so its
	 * extra fields can be set.
	 */
	private static <T extends TModel> T tModel(T tModel, String name, KeyedReference... categories) {
		tModel.setName(Samples.name(name));
		if (categories.length > 0) {
			tModel.setCategoryBag(Samples.categoryBag(categories));
		}
		return tModel;
	}

	private static TModel tModel(String name, KeyedReference... categories) {
		return tModel(new TModel(), name, categories);
	}

	/**
	 * The key is read from the same object after saving, so the test relies on saveTModel filling
	 * in the key of a new tModel.
	 */
	private String save(TModel tModel) {
		home.saveTModel(Arrays.asList(tModel));
		return tModel.getTModelKey();
	}

	/** Each tModel's name by key, in key order. */
	private static Map<String, String> names(Collection<TModel> tModels) {
		// A tModel without a name maps to "-", a repeated key keeps its first name, and TreeMap
		// orders by key so two result sets compare equal whatever order the home returned them in.
		return tModels.stream().collect(Collectors.toMap(TModel::getTModelKey,
				tModel -> tModel.getName() == null ? "-" : tModel.getName().getValue(), (a, b) -> a, TreeMap::new));
	}

	/**
	 * Pairs up alternating key and name arguments, e.g. names(k1, "A", k2, "B") gives {k1=A,
	 * k2=B}; no arguments give an empty map, which is how an empty result is asserted.
	 */
	private static Map<String, String> names(String... keysAndNames) {
		Map<String, String> names = new TreeMap<>();
		for (int i = 0; i < keysAndNames.length; i += 2) {
			names.put(keysAndNames[i], keysAndNames[i + 1]);
		}
		return names;
	}

	private static List<String> references(List<KeyedReference> references) {
		// keyName is dropped and the list sorted, so a reference uuid:C / n / v becomes "uuid:C v"
		// and comparisons ignore key names and order.
		return references.stream().map(reference -> reference.getTModelKey() + " " + reference.getKeyValue()).sorted()
				.collect(Collectors.toList());
	}

	private static List<String> categories(CategoryBag bag) {
		// The bag's keyed references are taken through ResCategoryBag rather than from the raw
		// bag.
		return references(new ResCategoryBag(bag).getKeyedReferenceList());
	}

	/**
	 * Each key becomes one TModelInstanceInfo in argument order; with no keys the instance details
	 * exist but are empty.
	 */
	private static BindingTemplate binding(String... tModelKeys) {
		BindingTemplate binding = Samples.binding("http://a");
		binding.setTModelInstanceDetails(new TModelInstanceDetails());
		for (String key : tModelKeys) {
			TModelInstanceInfo info = new TModelInstanceInfo();
			info.setTModelKey(key);
			binding.getTModelInstanceDetails().getTModelInstanceInfo().add(info);
		}
		return binding;
	}

	/** Saves a new service of the business through ServiceHome and returns its key. */
	private static String service(String businessKey, CategoryBag bag, BindingTemplate... bindings) {
		BusinessService service = Samples.service("S", bindings);
		service.setBusinessKey(businessKey);
		service.setCategoryBag(bag);
		// As with tModels, the service key is read back after saving, so saveService must fill it
		// in.
		ServiceHome.getOnly().saveService(Arrays.asList(service));
		return service.getServiceKey();
	}

	/**
	 * Transport and zipped flag are fixed and the namespace is "urn:" plus the language, e.g. "en"
	 * gives "urn:en"; port may be null to see how a missing port reads back.
	 */
	private static ResTmodelSoaMessage message(String language, String port) {
		ResTmodelSoaMessage message = new ResTmodelSoaMessage();
		message.setDefaultLanguage(language);
		message.setZipped(true);
		message.setTransportInUse("SOAP");
		message.setSocketPort(port);
		message.setSoapQNameNS("urn:" + language);
		return message;
	}

	@Test
	void aTModelReadsBackWithItsParts() throws Exception {
		TModel tModel = tModel("Weather", keyedReference("uuid:C", "n", "v"));
		tModel.getDescription().add(Samples.description("d"));
		tModel.setIdentifierBag(new IdentifierBag());
		tModel.getIdentifierBag().getKeyedReference().add(keyedReference("uuid:I", "i", "1"));
		OverviewDoc doc = new OverviewDoc();
		OverviewURL url = new OverviewURL();
		url.setValue("http://doc");
		new ResOverviewDoc(doc).setOverviewURL(url);
		tModel.getOverviewDoc().add(doc);
		String key = save(tModel);

		TModel read = home.getTModel(key);
		assertEquals("Weather", read.getName().getValue());
		// Only uuid:C was saved, yet the read bag also holds the WSDL reference; "uuid:C v" sorts
		// first because the space after "C" sorts before the "1" in the WSDL key.
		assertEquals(Arrays.asList("uuid:C v", WSDL), categories(read.getCategoryBag()));
		assertEquals(Arrays.asList("uuid:I 1"), references(read.getIdentifierBag().getKeyedReference()));
		assertEquals("d", read.getDescription().get(0).getValue());
		assertEquals("http://doc", new ResOverviewDoc(read.getOverviewDoc().get(0)).getOverviewURL().getValue());
		assertTrue(home.isTModelExist(key));
		assertFalse(home.isTModelExist("uuid:none"));
		assertThrows(TModeleNotExistException.class, () -> home.getTModel("uuid:none"));

		// A batch holding a named tModel and an empty one fails as a whole: findTmodels afterwards
		// still lists only Weather, so "Other" from the failed batch was not kept.
		assertThrows(ApplicationProcessingException.class, () -> home.saveTModel(Arrays.asList(tModel("Other"), new TModel())));
		assertEquals(names(key, "Weather"), names(home.findTmodels()));
	}

	@Test
	void updateTModels() throws Exception {
		String key = save(tModel("A", keyedReference("uuid:C", "n", "v")));
		TModel changed = tModel("B", keyedReference("uuid:C", "n", "w"));
		changed.setTModelKey(key);
		// Saving a single tModel under an existing key replaces it, so the value w takes the place
		// of v instead of being added beside it.
		home.saveTModel(changed);
		assertEquals("B", home.getTModel(key).getName().getValue());
		List<String> categories = categories(home.getTModel(key).getCategoryBag());
		assertTrue(categories.contains("uuid:C w") && !categories.contains("uuid:C v"), categories.toString());
		changed.setName(Samples.name("C"));
		home.updateTModel(changed);
		assertEquals("C", home.getTModel(key).getName().getValue());

		TModel unknown = tModel("X");
		unknown.setTModelKey("uuid:none");
		// An unknown key on save raises TModeleNotExistException instead of creating a new tModel.
		assertThrows(TModeleNotExistException.class, () -> home.saveTModel(unknown));
	}

	@Test
	void findTmodelsByNameCategoryAndIdentifier() throws Exception {
		String weather = save(tModel("Weather", keyedReference("uuid:C", "n", "v"), keyedReference("uuid:D", "m", "w")));
		TModel wind = tModel("Wind");
		wind.setIdentifierBag(new IdentifierBag());
		wind.getIdentifierBag().getKeyedReference().add(keyedReference("uuid:I", "i", "1"));
		String windKey = save(wind);
		String rain = save(tModel("Rain"));
		// Rain is deleted straight away so the searches below show that deleted tModels are left
		// out.
		home.deleteTModels(Arrays.asList(rain));

		assertFalse(home.isTModelExist(rain));
		assertEquals(names(weather, "Weather", windKey, "Wind"), names(home.findTmodels()));
		// "W" matches both Weather and Wind, and null category and identifier lists add no
		// condition.
		assertEquals(names(weather, "Weather", windKey, "Wind"), names(home.findTmodels("W", null, null)));
		// The search reference has a null keyName and still matches Weather's uuid:C v category.
		assertEquals(names(weather, "Weather"),
				names(home.findTmodels("W", Arrays.asList(keyedReference("uuid:C", null, "v")), null)));
		// Both categories sit on Weather, so it alone is expected.
		assertEquals(names(weather, "Weather"), names(home.findTmodels(null,
				Arrays.asList(keyedReference("uuid:C", null, "v"), keyedReference("uuid:D", null, "w")), null)));
		assertEquals(names(windKey, "Wind"),
				names(home.findTmodels(null, null, Arrays.asList(keyedReference("uuid:I", null, "1")))));
		// A deleted tModel is not found even by its exact name.
		assertEquals(names(), names(home.findTmodels("Rain", null, null)));
	}

	@Test
	void aResTModelReadsBackWithItsExtension() throws Exception {
		// The RES_TYPE_UUID category with value RES_TMODEL is what the later casts rely on, since
		// getTModel returns this key as a ResTModel.
		ResTModel res = tModel(new ResTModel(), "Res", keyedReference(ResUDDIConstant.RES_TYPE_UUID, "res:types", "RES_TMODEL"));
		res.setReqURI("urn:req");
		res.setRespURI("urn:resp");
		res.setBrokerType("broker");
		res.setVerb("GET");
		res.setReqSoaMessage(message("en", "8080"));
		res.setRespSoaMessage(message("fr", null));
		String key = save(res);

		ResTModel read = (ResTModel) home.getTModel(key);
		assertEquals(Arrays.asList("Res", "urn:req", "urn:resp", "broker", "GET"),
				Arrays.asList(read.getName().getValue(), read.getReqURI(), read.getRespURI(), read.getBrokerType(), read.getVerb()));
		ResTmodelSoaMessage request = read.getReqSoaMessage();
		assertEquals(Arrays.asList("en", "SOAP", "8080", "urn:en"), Arrays.asList(request.getDefaultLanguage(),
				request.getTransportInUse(), request.getSocketPort(), request.getSoapQNameNS()));
		assertTrue(request.isZipped());
		// Encryption was never set on the request message and reads back false.
		assertFalse(request.isEncrypted());
		// The response message was saved with a null port and reads back "0".
		assertEquals(Arrays.asList("fr", "0"),
				Arrays.asList(read.getRespSoaMessage().getDefaultLanguage(), read.getRespSoaMessage().getSocketPort()));

		res.setVerb("POST");
		res.getReqSoaMessage().setZipped(false);
		// Changes made to the saved object are written by updateTModel, both on the tModel itself
		// and inside its request message.
		home.updateTModel(res);
		read = (ResTModel) home.getTModel(key);
		assertEquals("POST", read.getVerb());
		assertFalse(read.getReqSoaMessage().isZipped());
		// Updating with a null response message removes the stored one, and the next update with a
		// new message stores it again while respURI is unchanged.
		res.setRespSoaMessage(null);
		home.updateTModel(res);
		assertNull(((ResTModel) home.getTModel(key)).getRespSoaMessage());
		res.setRespSoaMessage(message("de", null));
		home.updateTModel(res);
		read = (ResTModel) home.getTModel(key);
		assertEquals(Arrays.asList("urn:resp", "de"), Arrays.asList(read.getRespURI(), read.getRespSoaMessage().getDefaultLanguage()));

		// deregisterTModel removes both a ResTModel and a plain tModel read back through
		// getTModel.
		home.deregisterTModel(res);
		assertFalse(home.isTModelExist(key));
		String plain = save(tModel("Plain"));
		home.deregisterTModel(home.getTModel(plain));
		assertFalse(home.isTModelExist(plain));
	}

	@Test
	void tModelsOfABusinessServiceAndBinding() throws Exception {
		BusinessEntity business = Samples.business("B");
		BusinessEntityHome.getOnly().saveBusinessEntity(Arrays.asList(business));
		String businessKey = business.getBusinessKey();
		String t1 = save(tModel("T1"));
		String t2 = save(tModel("T2"));
		ResTModel res = tModel(new ResTModel(), "R1", keyedReference(ResUDDIConstant.RES_TYPE_UUID, "res:types", "RES_TMODEL"));
		res.setReqSoaMessage(message("en", null));
		String r1 = save(res);
		String unbound = save(tModel("U"));
		// first binds only T1; the provider service also binds R1 and T2, and the plain service,
		// with no category bag, has an empty binding and one binding to R1 and T2.
		BindingTemplate first = binding(t1);
		String provider = service(businessKey,
				Samples.categoryBag(keyedReference(ResUDDIConstant.RES_TYPE_UUID, "res:types", "RES_PROVIDER")), first,
				binding(r1, t2));
		BindingTemplate plainBinding = binding();
		String plain = service(businessKey, null, plainBinding, binding(r1, t2));

		Map<String, String> all = names(t1, "T1", t2, "T2", r1, "R1");
		// With a business key and an empty service key, the expected result is every tModel bound
		// in that business (T1, T2 and R1), but not U, which no binding references.
		assertEquals(all, names(home.getTModel(businessKey, "").values()));
		assertTrue(home.getTModel(businessKey, "").get(r1) instanceof ResTModel);
		assertEquals(all, names(home.getTModel(businessKey, provider).values()));
		// With an empty business key and the plain service key, only the plain service's tModels
		// are expected.
		assertEquals(names(t2, "T2", r1, "R1"), names(home.getTModel("", plain).values()));
		all.put(unbound, "U");
		// With an empty business key and a null service key, all four saved tModels are expected,
		// including the unbound U.
		assertEquals(all, names(home.getTModel("", null).values()));

		// For first, whose only tModel is T1, the expected result is R1 alone, and for the empty
		// plainBinding it is T2 alone.
		assertEquals(names(r1, "R1"), names(home.findTmodelsByBindKey(first, businessKey, "").values()));
		assertEquals(names(t2, "T2"), names(home.findTmodelsByBindKey(plainBinding, businessKey, plain).values()));

		assertEquals(names(t1, "T1", t2, "T2", r1, "R1"), names(home.findTmodels(provider)));
		// By service key, the first tModel in the list is the ResTModel R1.
		assertTrue(home.findTmodels(provider).get(0) instanceof ResTModel);
		assertEquals(names(t2, "T2", r1, "R1"), names(home.findTmodels(plain)));
	}

	@Test
	void checkKeyExsit() throws Exception {
		String key = save(tModel("A"));
		// Passes quietly when every key exists; an empty list, or one unknown key among known
		// ones, raises ResUDDIException.
		home.checkKeyExsit(Arrays.asList(key));
		assertThrows(ResUDDIException.class, () -> home.checkKeyExsit(Arrays.asList()));
		assertThrows(ResUDDIException.class, () -> home.checkKeyExsit(Arrays.asList(key, "uuid:none")));
	}
}
