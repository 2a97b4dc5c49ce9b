/*
 * Classifies tModels and business services by scanning their category bags for keyed references
 * whose tModel key equals RES_TYPE_UUID, ignoring case. The String-key variants fetch the service
 * through ServiceHome.getOnly() and delegate to the BusinessService variants, turning lookup
 * failures into false. A reference with RES_TYPE_UUID alone decides isResTmodel, isInfomaticServic
 * and isWebServic, while the proxy and provider checks also require its key value to be
 * RES_CONSUMER or RES_PROVIDER. Each bag is wrapped in a fresh ResCategoryBag before its reference
 * list is read.
 */
package com.zalroren.rc.core;

import com.zalroren.rc.common.ResUDDIConstant;
import com.zalroren.rc.common.ResUDDIException;
import com.zalroren.rc.domain.ResCategoryBag;
import com.zalroren.rc.domain.ServiceHome;
import com.zalroren.rc.exception.ServiceNotExistException;
import com.zalroren.uddi.datatype.BusinessService;
import com.zalroren.uddi.datatype.KeyedReference;
import com.zalroren.uddi.datatype.TModel;

import java.util.List;

public class ResCategoryHelper {
	/**
	 * Returns false for a null tModel, a missing bag or a bag with no reference keyed by
	 * RES_TYPE_UUID; the first match ends the scan.
	 */
	public static boolean isResTmodel( TModel tmodel ) {
		boolean result = false;
		if( tmodel != null ) {
			if( tmodel.getCategoryBag() != null ) {
				ResCategoryBag categoryBag = new ResCategoryBag( tmodel
						.getCategoryBag() );
				List<KeyedReference> krList = categoryBag
						.getKeyedReferenceList();
				for( KeyedReference kr : krList ) {
					if( ResUDDIConstant.RES_TYPE_UUID
							.equalsIgnoreCase( kr.getTModelKey() ) ) {
						result = true;
						break;
					}
				}
			}
		}
		return result;
	}
	
	/**
	 * Plain negation, so a null tModel or one with no category bag counts as a tModel here.
	 */
	public static boolean isTmodel( TModel tmodel ) {
		return !isResTmodel( tmodel );
	}
	
	/**
	 * 判断选中的服务是不是Infomatic服务.
	 * 
	 * @param key
	 * @return
	 */
	public static boolean isInfomaticServic( String key ) {
		BusinessService service = null;
		try {
			service = ServiceHome.getOnly().getBusinessService( key );
		} catch( ResUDDIException e ) {
			return false;
		} catch( ServiceNotExistException e ) {
			return false;
		}
		return isInfomaticServic( service );
	}

	/**
	 * 判断选中的服务是不是Infomatic代理的服务.
	 * 
	 * @param key
	 * @return
	 */
	public static boolean isInfomaticServicProxy( String key ) {
		BusinessService service = null;
		try {
			service = ServiceHome.getOnly().getBusinessService( key );
		} catch( ResUDDIException e ) {
			return false;
		} catch( ServiceNotExistException e ) {
			return false;
		}
		return isInfomaticServicProxy( service );
	}
	
	/**
	 * 判断选中的服务是不是Infomatic提供的服务.
	 * 
	 * @param key
	 * @return
	 */
	public static boolean isInfomaticServicProvider( String key ) {
		BusinessService service = null;
		try {
			service = ServiceHome.getOnly().getBusinessService( key );
		} catch( ResUDDIException e ) {
			return false;
		} catch( ServiceNotExistException e ) {
			return false;
		}
		return isInfomaticServicProvider( service );
	}
	
	/**
	 * 判断选中的服务是不是Web服务.
	 * 
	 * @param key
	 * @return
	 */
	public static boolean isWebService( String key ) {
		BusinessService service = null;
		try {
			service = ServiceHome.getOnly().getBusinessService( key );
		} catch( ResUDDIException e ) {
			return false;
		} catch( ServiceNotExistException e ) {
			return false;
		}
		return isWebServic( service );
	}
	
	/**
	 * 判断选中的服务是不是Infomatic服务.
	 * 
	 * @param service
	 * @return
	 */
	public static boolean isInfomaticServic( BusinessService service ) {
		boolean result = false;
		if( service != null ) {
			if( service.getCategoryBag() != null ) {
				ResCategoryBag categoryBag = new ResCategoryBag( service
						.getCategoryBag() );
				List<KeyedReference> krList = categoryBag
						.getKeyedReferenceList();
				for( KeyedReference kr : krList ) {
					if( ResUDDIConstant.RES_TYPE_UUID
							.equalsIgnoreCase( kr.getTModelKey() ) ) {
						result = true;
						break;
					}
				}
			}
		}
		return result;
	}
	
	/**
	 * 判断选中的服务是不是Infomatic代理的服务.
	 * 
	 * @param service
	 * @return
	 */
	public static boolean isInfomaticServicProxy( BusinessService service ) {
		boolean result = false;
		if( service != null ) {
			if( service.getCategoryBag() != null ) {
				ResCategoryBag categoryBag = new ResCategoryBag( service
						.getCategoryBag() );
				List<KeyedReference> krList = categoryBag
						.getKeyedReferenceList();
				for( KeyedReference kr : krList ) {
					if( ResUDDIConstant.RES_TYPE_UUID
							.equalsIgnoreCase( kr.getTModelKey() ) 
							&& ResUDDIConstant.RES_CONSUMER
							.equalsIgnoreCase( kr.getKeyValue() ) ) {
						result = true;
						break;
					}
				}
			}
		}
		return result;
	}
	
	/**
	 * 判断选中的服务是不是Infomatic提供的服务.
	 * 
	 * @param service
	 * @return
	 */
	public static boolean isInfomaticServicProvider( BusinessService service ) {
		boolean result = false;
		if( service != null ) {
			if( service.getCategoryBag() != null ) {
				ResCategoryBag categoryBag = new ResCategoryBag( service
						.getCategoryBag() );
				List<KeyedReference> krList = categoryBag
						.getKeyedReferenceList();
				for( KeyedReference kr : krList ) {
					if( ResUDDIConstant.RES_TYPE_UUID
							.equalsIgnoreCase( kr.getTModelKey() ) 
							&& ResUDDIConstant.RES_PROVIDER
							.equalsIgnoreCase( kr.getKeyValue() ) ) {
						result = true;
						break;
					}
				}
			}
		}
		return result;
	}
	
	/**
	 * 判断选中的服务是不是Web服务.
	 * 
	 * @param service
	 * @return
	 */
	public static boolean isWebServic( BusinessService service ) {
		boolean result = true;
		if( service != null ) {
			if( service.getCategoryBag() != null ) {
				ResCategoryBag categoryBag = new ResCategoryBag( service
						.getCategoryBag() );
				List<KeyedReference> krList = categoryBag
						.getKeyedReferenceList();
				for( KeyedReference kr : krList ) {
					if( ResUDDIConstant.RES_TYPE_UUID
							.equalsIgnoreCase( kr.getTModelKey() ) ) {
						result = false;
						break;
					}
				}
			}
		}
		return result;
	}
}
