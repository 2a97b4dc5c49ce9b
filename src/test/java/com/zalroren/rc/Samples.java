package com.zalroren.rc;

import com.zalroren.uddi.datatype.AccessPoint;
import com.zalroren.uddi.datatype.BindingTemplate;
import com.zalroren.uddi.datatype.BindingTemplates;
import com.zalroren.uddi.datatype.BusinessEntity;
import com.zalroren.uddi.datatype.BusinessService;
import com.zalroren.uddi.datatype.CategoryBag;
import com.zalroren.uddi.datatype.Description;
import com.zalroren.uddi.datatype.KeyedReference;
import com.zalroren.uddi.datatype.Name;
import com.zalroren.uddi.datatype.ObjectFactory;

/**
 * Builders of the UDDI values that the tests save; names and descriptions are in "en".
 */
public final class Samples {
	private Samples() {
	}

	public static Name name(String value) {
		Name name = new Name();
		name.setValue(value);
		name.setLang("en");
		return name;
	}

	public static Description description(String value) {
		Description description = new Description();
		description.setValue(value);
		description.setLang("en");
		return description;
	}

	public static KeyedReference keyedReference(String tModelKey, String keyName, String keyValue) {
		KeyedReference reference = new KeyedReference();
		reference.setTModelKey(tModelKey);
		reference.setKeyName(keyName);
		reference.setKeyValue(keyValue);
		return reference;
	}

	public static CategoryBag categoryBag(KeyedReference... references) {
		CategoryBag bag = new CategoryBag();
		for (KeyedReference reference : references) {
			bag.getContent().add(new ObjectFactory().createKeyedReference(reference));
		}
		return bag;
	}

	/** A business with one name and no key, so that a save inserts it. */
	public static BusinessEntity business(String name) {
		BusinessEntity business = new BusinessEntity();
		business.getName().add(name(name));
		return business;
	}

	/** A service with one name and no key, holding the given bindings. */
	public static BusinessService service(String name, BindingTemplate... bindings) {
		BusinessService service = new BusinessService();
		service.getName().add(name(name));
		if (bindings.length > 0) {
			BindingTemplates templates = new BindingTemplates();
			for (BindingTemplate binding : bindings) {
				templates.getBindingTemplate().add(binding);
			}
			service.setBindingTemplates(templates);
		}
		return service;
	}

	/** A binding template with no key and the given access point URL. */
	public static BindingTemplate binding(String url) {
		AccessPoint accessPoint = new AccessPoint();
		accessPoint.setValue(url);
		accessPoint.setUseType("endPoint");
		BindingTemplate binding = new BindingTemplate();
		binding.setAccessPoint(accessPoint);
		return binding;
	}
}
