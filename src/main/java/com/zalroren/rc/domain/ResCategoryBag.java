/*
 * Wraps a CategoryBag and exposes its keyedReference elements as a typed list. It reads from and
 * writes back to the bag's mixed JAXB content list in place, keeping other content untouched.
 */
package com.zalroren.rc.domain;

import com.zalroren.uddi.datatype.CategoryBag;
import com.zalroren.uddi.datatype.KeyedReference;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.JAXBElement;
import javax.xml.namespace.QName;

public class ResCategoryBag {

	private CategoryBag bag;

	public CategoryBag getCategoryBag() {
		return bag;
	}

	public ResCategoryBag(CategoryBag categoryBag) {
		this.bag = categoryBag;
	}

	/**
	 * Returns a new list in content order with non-KeyedReference entries skipped; editing the
	 * list leaves the bag unchanged, but the KeyedReference objects are shared.
	 */
	@SuppressWarnings("unchecked")
	public List<KeyedReference> getKeyedReferenceList() {
		 
		List<KeyedReference> krList = new ArrayList<KeyedReference>();
		List<JAXBElement<?>> eleList = this.bag.getContent();
		for(JAXBElement<?> kre:eleList){
			if (kre.getValue() instanceof KeyedReference) {
				KeyedReference kr = (KeyedReference) kre.getValue();
				krList.add(kr);
			}
		}
		return krList;
	}

	/**
	 * Removes every existing KeyedReference entry, then appends the given ones in the UDDI v3
	 * namespace. Other content keeps its place, and the new references end up after it. An empty
	 * list clears all references.
	 */
	@SuppressWarnings("unchecked")
	public void setKeyedReferenceList(List<KeyedReference> krList) {
 
		
		List<JAXBElement<?>> eleList = this.bag.getContent();
		eleList.removeIf(kre -> kre.getValue() instanceof KeyedReference);
		for (KeyedReference kr : krList) {
			JAXBElement<KeyedReference> kre = new JAXBElement<KeyedReference>(
					new QName("urn:uddi-org:api_v3", "keyedReference"), KeyedReference.class, kr);
			eleList.add(kre);
		}
		
	}

}
