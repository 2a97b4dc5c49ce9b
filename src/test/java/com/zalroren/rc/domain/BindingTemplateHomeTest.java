/*
 * Exercises BindingTemplateHome against a freshly loaded database. Each test saves services
 * through ServiceHome to get real service keys, builds binding templates with optional tModel
 * instance infos, and then saves, reads, finds or removes them through the home. Small helpers
 * turn varargs into UDDI structures, and find and text reduce results to sorted keys or flat
 * strings, so assertions compare plain lists. Direct calls to data connectors check one stored
 * column and the DataException raised on a closed connection.
 */
package com.zalroren.rc.domain;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.zalroren.base.exceptions.ApplicationProcessingException;
import com.zalroren.base.exceptions.DataException;
import com.zalroren.rc.Samples;
import com.zalroren.rc.TestDatabase;
import com.zalroren.rc.common.ResUDDIException;
import com.zalroren.rc.dataaccess.BindingDescrDataConnector;
import com.zalroren.rc.dataaccess.BindingTemplateDataConnector;
import com.zalroren.rc.dataaccess.InstanceDetailDescrDataConnector;
import com.zalroren.rc.dataaccess.InstanceDetailDocDataConnector;
import com.zalroren.rc.dataaccess.TModelInstanceInfoDataConnector;
import com.zalroren.rc.dataaccess.TmodelInstanceInfoDescrDataConnector;
import com.zalroren.rc.exception.BindNotExistException;
import com.zalroren.rc.exception.ServiceNotExistException;
import com.zalroren.uddi.datatype.BindingTemplate;
import com.zalroren.uddi.datatype.BusinessService;
import com.zalroren.uddi.datatype.Description;
import com.zalroren.uddi.datatype.InstanceDetails;
import com.zalroren.uddi.datatype.KeyedReference;
import com.zalroren.uddi.datatype.ObjectFactory;
import com.zalroren.uddi.datatype.OverviewDoc;
import com.zalroren.uddi.datatype.OverviewURL;
import com.zalroren.uddi.datatype.TModelInstanceDetails;
import com.zalroren.uddi.datatype.TModelInstanceInfo;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import javax.xml.bind.JAXBElement;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class BindingTemplateHomeTest {
	/**
	 * Used only to wrap descriptions, overview docs, overview URLs and parameters into the
	 * JAXBElements that instance details and overview docs hold.
	 */
	private static final ObjectFactory FACTORY = new ObjectFactory();
	/**
	 * Obtained from getOnly rather than constructed; every save, read, find and removal below goes
	 * through it.
	 */
	private final BindingTemplateHome home = BindingTemplateHome.getOnly();

	@BeforeEach
	void reset() throws Exception {
		// Restarts the system and reruns the schema script before each test, since assertions on
		// exact key lists and counts assume the tables hold only what that test saved.
		TestDatabase.reset();
	}

	/** Saves a new service through ServiceHome and returns its key. */
	private static String service(String name, BindingTemplate... bindings) {
		// The service is saved together with any given bindings in one call, and the test reads
		// the new key back from the same object afterwards.
		BusinessService service = Samples.service(name, bindings);
		ServiceHome.getOnly().saveService(Arrays.asList(service));
		return service.getServiceKey();
	}

	/**
	 * With no details the info keeps a null InstanceDetails, so info("uuid:T1") saves a tModel key
	 * alone.
	 */
	private static TModelInstanceInfo info(String tModelKey, JAXBElement<?>... details) {
		TModelInstanceInfo info = new TModelInstanceInfo();
		info.setTModelKey(tModelKey);
		if (details.length > 0) {
			info.setInstanceDetails(new InstanceDetails());
			info.getInstanceDetails().getContent().addAll(Arrays.asList(details));
		}
		return info;
	}

	/**
	 * Ties the template to serviceKey, which saveBindingTemplate checks, and leaves
	 * TModelInstanceDetails null when no infos are given; removeEmptyBindingTemplate removes
	 * templates of that kind.
	 */
	private static BindingTemplate binding(String serviceKey, String url, TModelInstanceInfo... infos) {
		BindingTemplate binding = Samples.binding(url);
		binding.setServiceKey(serviceKey);
		if (infos.length > 0) {
			binding.setTModelInstanceDetails(new TModelInstanceDetails());
			binding.getTModelInstanceDetails().getTModelInstanceInfo().addAll(Arrays.asList(infos));
		}
		return binding;
	}

	/**
	 * Saves through the list overload, which inserts a template that has no key; the test then
	 * reads the new key from the same object.
	 */
	private String save(BindingTemplate binding) {
		home.saveBindingTemplate(Arrays.asList(binding));
		return binding.getBindingKey();
	}

	/** category holds tModel key and value pairs. */
	private List<String> find(String serviceKey, List<String> tModelKeys, String... category) throws Exception {
		// With no category pairs the references stay null rather than empty, so
		// findBindingTemplates is called with no category filter.
		List<KeyedReference> references = category.length == 0 ? null : new ArrayList<KeyedReference>();
		// Reads the pairs as key then value: ("uuid:C", "v") becomes one reference with no key
		// name. An odd count throws ArrayIndexOutOfBoundsException on the last pair.
		for (int i = 0; i < category.length; i += 2) {
			references.add(Samples.keyedReference(category[i], null, category[i + 1]));
		}
		// Sorting the keys makes the result comparable with sorted(...), whatever order the home
		// returns.
		return home.findBindingTemplates(serviceKey, references, tModelKeys).stream().map(BindingTemplate::getBindingKey)
				.sorted().collect(Collectors.toList());
	}

	private static List<String> sorted(String... keys) {
		return Arrays.stream(keys).sorted().collect(Collectors.toList());
	}

	/** The element's name and value, nested for an overview doc. */
	private static String text(JAXBElement<?> element) {
		Object value = element.getValue();
		String shown = value instanceof Description ? ((Description) value).getValue()
				: value instanceof OverviewURL ? ((OverviewURL) value).getUseType() + " " + ((OverviewURL) value).getValue()
				: value instanceof OverviewDoc ? texts(((OverviewDoc) value).getContent()).toString() : String.valueOf(value);
		return element.getName().getLocalPart() + ":" + shown;
	}

	private static List<String> texts(List<JAXBElement<?>> elements) {
		return elements.stream().map(BindingTemplateHomeTest::text).collect(Collectors.toList());
	}

	@Test
	void aBindingReadsBackWithItsInstanceDetails() throws Exception {
		String serviceKey = service("S");
		OverviewURL url = new OverviewURL();
		url.setValue("http://doc");
		url.setUseType("text");
		OverviewDoc doc = new OverviewDoc();
		doc.getContent().add(FACTORY.createDescription(Samples.description("doc")));
		doc.getContent().add(FACTORY.createOverviewURL(url));
		// One info carries all three kinds of instance detail content, a description, a nested
		// overview doc and a parameter string, so the read-back covers each stored form.
		TModelInstanceInfo info = info("uuid:T1", FACTORY.createDescription(Samples.description("detail")),
				FACTORY.createOverviewDoc(doc), FACTORY.createInstanceParms("p=1"));
		info.getDescription().add(Samples.description("info"));
		BindingTemplate binding = binding(serviceKey, "http://a", info);
		binding.getDescription().add(Samples.description("d"));
		binding.setCategoryBag(Samples.categoryBag(Samples.keyedReference("uuid:C", "n", "v")));
		String key = save(binding);

		BindingTemplate read = home.getBindingTemplate(key);
		assertEquals(serviceKey, read.getServiceKey());
		assertEquals("http://a", read.getAccessPoint().getValue());
		assertEquals("d", read.getDescription().get(0).getValue());
		assertEquals("v", new ResCategoryBag(read.getCategoryBag()).getKeyedReferenceList().get(0).getKeyValue());
		TModelInstanceInfo readInfo = read.getTModelInstanceDetails().getTModelInstanceInfo().get(0);
		assertEquals("uuid:T1", readInfo.getTModelKey());
		assertEquals("info", readInfo.getDescription().get(0).getValue());
		// The doc was built with its description first, yet the expected text lists the overview
		// URL first, so this assertion pins the order in which the read rebuilds the doc.
		assertEquals(Arrays.asList("description:detail", "overviewDoc:[overviewURL:text http://doc, description:doc]",
				"instanceParms:p=1"), texts(readInfo.getInstanceDetails().getContent()));

		// Reads the overview URL's use type back from storage by binding key, tModel key and URL,
		// checking that "text" is kept for that URL. The test opens this connection and closes it.
		Connection connection = new BindingTemplateDataConnector().createConnection();
		assertEquals("text", new InstanceDetailDocDataConnector()
				.selectInstanceDetailDocTypeByBindingKeyAndTmodelKeyAndOverviewUrl(connection, key, "uuid:T1", "http://doc"));
		connection.close();
	}

	@Test
	void lookupsOnAClosedConnectionRaise() throws Exception {
		// Closing the connection first makes each lookup fail in the driver, and every connector
		// must raise that failure as DataException.
		Connection closed = new BindingTemplateDataConnector().createConnection();
		closed.close();
		assertThrows(DataException.class,
				() -> new BindingDescrDataConnector().selectBindingDescriptionByBindingKeyAndLangCode(closed, "k", "en"));
		assertThrows(DataException.class,
				() -> new InstanceDetailDescrDataConnector().selectDescriptionByBindingKeyAndLangCode(closed, "k", "en"));
		assertThrows(DataException.class, () -> new InstanceDetailDocDataConnector()
				.selectInstanceDetailDocTypeByBindingKeyAndTmodelKeyAndOverviewUrl(closed, "k", "t", "u"));
		assertThrows(DataException.class,
				() -> new TModelInstanceInfoDataConnector().selectInstanceParmsByBindingKeyAndLangCode(closed, "k", "t"));
		assertThrows(DataException.class,
				() -> new TModelInstanceInfoDataConnector().isExistByBindingKeyAndLangCode(closed, "k", "t"));
		assertThrows(DataException.class, () -> new TmodelInstanceInfoDescrDataConnector()
				.selectTmodelInstanceInfoDescrByBindingKeyAndLangCode(closed, "k", "en"));
	}

	@Test
	void bindingsSavedWithTheirServiceAndUpdatedOneAtATime() throws Exception {
		// Samples.binding sets no service key. Saving the binding inside its service fills in the
		// binding key, which the next lines use to read it back.
		BindingTemplate withService = Samples.binding("http://a");
		String serviceKey = service("S", withService);
		String key = withService.getBindingKey();
		assertEquals(serviceKey, home.getBindingTemplate(key).getServiceKey());
		// A binding saved without instance infos reads back with null details, not an empty
		// holder.
		assertNull(home.getBindingTemplate(key).getTModelInstanceDetails());

		BindingTemplate update = binding(serviceKey, "http://b", info("uuid:T1"));
		update.setBindingKey(key);
		// The single-object overload updates the binding stored under the existing key, replacing
		// its access point and adding the tModel info.
		home.saveBindingTemplate(update);
		BindingTemplate read = home.getBindingTemplate(key);
		assertEquals("http://b", read.getAccessPoint().getValue());
		assertEquals("uuid:T1", read.getTModelInstanceDetails().getTModelInstanceInfo().get(0).getTModelKey());

		// Without a key, the single-object overload raises BindNotExistException instead of
		// inserting, unlike the list overload that save uses.
		assertThrows(BindNotExistException.class, () -> home.saveBindingTemplate(binding(serviceKey, "http://c")));
		BindingTemplate elsewhere = binding("uuid:none", "http://c");
		elsewhere.setBindingKey(key);
		// A known binding key paired with an unknown service key is refused with
		// ServiceNotExistException.
		assertThrows(ServiceNotExistException.class, () -> home.saveBindingTemplate(elsewhere));
		assertThrows(BindNotExistException.class, () -> home.getBindingTemplate("uuid:none"));

		BindingTemplate tooLong = binding(serviceKey, "http://d");
		// A 300-character use type makes the second save of the batch fail with
		// ApplicationProcessingException, after a valid binding listed first.
		tooLong.getAccessPoint().setUseType("x".repeat(300));
		assertThrows(ApplicationProcessingException.class,
				() -> home.saveBindingTemplate(Arrays.asList(binding(serviceKey, "http://c"), tooLong)));
		// Only the original key is found afterwards, so the valid binding earlier in the failed
		// batch was not kept.
		assertEquals(sorted(key), find(serviceKey, null));
	}

	@Test
	void findBindingTemplatesByServiceCategoryAndTModel() throws Exception {
		String first = service("S1");
		String second = service("S2");
		BindingTemplate categorized = binding(first, "http://a", info("uuid:T1"), info("uuid:T2"));
		categorized.setCategoryBag(Samples.categoryBag(Samples.keyedReference("uuid:C", "n", "v"),
				Samples.keyedReference("uuid:D", "m", "w")));
		String a = save(categorized);
		String b = save(binding(first, "http://b", info("uuid:T2")));
		String c = save(binding(second, "http://c", info("uuid:T1")));

		// Setup: a is under first with T1, T2 and categories C=v and D=w; b is under first with
		// T2; c is under second with T1. Filtering by service gives a and b, and filtering by T1
		// alone gives a and c.
		assertEquals(sorted(a, b), find(first, null));
		assertEquals(sorted(a, c), find(null, Arrays.asList("uuid:T1")));
		// Adding service first and C=v narrows T1's matches, a and c, down to a.
		assertEquals(sorted(a), find(first, Arrays.asList("uuid:T1"), "uuid:C", "v"));
		// Both tModel keys and both categories together still find a, the only binding holding all
		// of them.
		assertEquals(sorted(a), find(null, Arrays.asList("uuid:T1", "uuid:T2"), "uuid:C", "v", "uuid:D", "w"));
		// The value w is stored only under uuid:D, so pairing it with uuid:C matches nothing: a
		// reference matches on key and value together.
		assertEquals(sorted(), find(null, null, "uuid:C", "w"));
		// Called directly with null filters, the home returns full templates, here with c's access
		// point.
		assertEquals("http://c", home.findBindingTemplates(second, null, null).get(0).getAccessPoint().getValue());
	}

	@Test
	void removeBindingsAndCountInstanceInfos() throws Exception {
		String serviceKey = service("S");
		String full = save(binding(serviceKey, "http://a", info("uuid:T1"), info("uuid:T2")));
		String empty = save(binding(serviceKey, "http://b"));
		// Counts instance infos across the service's bindings: full holds two and empty holds
		// none, giving 2.
		assertEquals(2, home.getTModelInstanceInfoCount(serviceKey));

		// Removes templates that have no instance infos, leaving only full under the service.
		home.removeEmptyBindingTemplate();
		assertEquals(sorted(full), find(serviceKey, null));

		home.removeBindingTemplate(Arrays.asList(full));
		assertThrows(BindNotExistException.class, () -> home.getBindingTemplate(full));
		// Once full is removed the count drops to 0, and empty stays gone from the earlier
		// cleanup.
		assertEquals(0, home.getTModelInstanceInfoCount(serviceKey));
		assertThrows(BindNotExistException.class, () -> home.getBindingTemplate(empty));
	}

	@Test
	void checkKeyExsit() throws Exception {
		String key = save(binding(service("S"), "http://a"));
		// Returns quietly when every key exists. An empty list, or an unknown key listed next to a
		// known one, raises ResUDDIException.
		home.checkKeyExsit(Arrays.asList(key));
		assertThrows(ResUDDIException.class, () -> home.checkKeyExsit(Arrays.asList()));
		assertThrows(ResUDDIException.class, () -> home.checkKeyExsit(Arrays.asList(key, "uuid:none")));
	}
}
