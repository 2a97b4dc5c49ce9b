/*
 * Builds and reads the RES_TYPE_UUID keyed reference that marks a service's role, taking its
 * constants from ResUDDIConstant by implementing it.
 */
package com.zalroren.rc.core;

import com.zalroren.rc.common.ResUDDIConstant;
import com.zalroren.rc.domain.ResCategoryBag;
import com.zalroren.uddi.datatype.BusinessService;
import com.zalroren.uddi.datatype.KeyedReference;

import java.util.List;

public class ResTypeHelper implements ResUDDIConstant {
	public static KeyedReference getResKeyedReference( String value,
			String name ) {
		KeyedReference keyed = new KeyedReference();
		keyed.setKeyName( name );
		keyed.setTModelKey( RES_TYPE_UUID );
		keyed.setKeyValue( value );
		return keyed;
	}
	
	/**
	 * 获取RES特征类别
	 */
	public static String getServiceType( BusinessService service ) {
		// service must be non-null since its bag is read directly; matching is case-sensitive, the
		// first RES_CONSUMER or RES_PROVIDER reference decides, and null means neither was found.
		if( service.getCategoryBag() != null ) {
			ResCategoryBag categoryBag = new ResCategoryBag( service.getCategoryBag() );
			List<KeyedReference> krList = categoryBag.getKeyedReferenceList();
			for( KeyedReference kr : krList ) {
				if( RES_TYPE_UUID.equals( kr.getTModelKey() ) ) {
					if( RES_CONSUMER.equals( kr.getKeyValue() ) ) {
						return RES_CONSUMER;
					} else if( RES_PROVIDER.equals( kr.getKeyValue() ) ) {
						return RES_PROVIDER;
					}
				}
			}
		}
		return null; 
	}
}
