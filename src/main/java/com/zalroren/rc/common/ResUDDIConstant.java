/*
 * Shared string and int constants for the UDDI-based resource registry: category and tModel keys,
 * registration account names, entity type names, session attribute keys and language codes.
 * ResTypeHelper takes them in by implementing this interface, while ResCategoryHelper refers to
 * them through the interface name. Both helpers mark a service's role with a keyed reference whose
 * tModel key is RES_TYPE_UUID and whose key value is RES_PROVIDER or RES_CONSUMER.
 */
package com.zalroren.rc.common;

public interface ResUDDIConstant {
	public static final String HEAD = "head";
	
	public static final String CONTENT = "content";
	
	/**
	 * Every uuid-valued constant below begins with this prefix, so any key compared against them
	 * must carry it too, ignoring case where the helpers use equalsIgnoreCase.
	 */
	public static final String RES_UUID_PREFIX = "uuid:";
	
	/*  便利性注册     */
	
	public static final String RES_UUID = "uuid:9A5BEE54-2FDD-477D-875C-6F1808C196E2";

	/**
	 *  Infomatic 特征类别UUID
	 */
	public static final String WSDL_TYPE_UUID = "uuid:C1ACF26D-9672-4404-9D70-39B756E62AB4";
	
	/*UDDI便利性注册的权限*/
	public static final String RES_AUTHORIZED_NAME = "sampleuser";
	
	/*UDDI便利性注册的用户名*/
	public static final String RES_PUBLISHER_ID = "sampleuser";
	
	/*UDDI便利性注册的操作者*/
	public static final String RES_OPERATOR = "sampleorg";
	
	/**
	 *  Infomatic 服务资源类别
	 */
	public static final String RES_TYPE_UUID = "uuid:C1ACF26D-9672-4404-9D70-39B756E62AB5";
	
	/**
	 *  Infomatic 版本信息
	 */
	public static final String RES_VERSION_UUID = "uuid:8A4EF1C0-151C-11DD-B1C0-ECEC1BA81D79";
    
	public static final String RES_TMODEL = "RES_TMODEL";
	
	public static final String RES_TMODEL_NAME = "Infomatic 元服务资源";
	
	/**
	 * Key value stored under RES_TYPE_UUID for a providing service; isInfomaticServicProvider
	 * tests for it, and ResTypeHelper.getServiceType returns this string when it finds it.
	 */
	public static final String RES_PROVIDER = "RES_PROVIDER";
	
	public static final String RES_PROVIDER_NAME = "Infomatic服务";
	
	/**
	 * Key value under RES_TYPE_UUID that isInfomaticServicProxy looks for; getServiceType returns
	 * it ahead of RES_PROVIDER only when it comes first in the bag.
	 */
	public static final String RES_CONSUMER = "RES_CONSUMER";
	
	public static final String RES_CONSUMER_NAME = "服务代理";
	
	public static final String ACCESSPOINT_ENDPOINT = "endPoint";
	
	public static final String ACCESSPOINT_RES_MQ = "Infomatic访问点";
	
	public static final String BUSINESS_URL_USETYPE = "homepage";
	
	/** 业务实体 */
    public static final String BUSINESS_TYPE_NAME = "business";
    
    /** 服务实体 */
    public static final String SERVICE_TYPE_NAME = "service";
    
    /** 绑定实体 */
    public static final String BINDING_TYPE_NAME = "binding";
    
    /** TModel */
    public static final String TMODEL_TYPE_NAME = "tmodel";
    
    /** tree 点击时信号标示位置 */
	public static final String REPOSITORY_PATH = "repository/";
    
    /*服务类型，用做Session做标签使用   */
    public static final int INFOMATIC_SERVICE = 1;
    /**
     * Session tag values; the tree constants below reuse the same numbers 1 and 2, so a stored int
     * alone does not show which of the two pairs it came from.
     */
    public static final int WEB_SERVICE = 2;
    
    public static final int INFOMATIC_SERVICE_TREE = 1;
    public static final int WEB_SERVICE_TREE = 2;
    
    public static final String INFOMATIC_SERVICE_DISPlAY = "Infomatic服务";
    public static final String WEB_SERVICE_DISPlAY = "Web服务";
    
    
    public static final String INFOMATIC_MODULE = "infomatic";
    public static final String WEB_SERVICE_MODULE = "webservice";
    
	/*    在Session中保存的数据     */
	public static final String CURRENT_MODULE_SESSION_KEY = "CURRENT_MODULE_SESSION_KEY";
	
	public static final String CURRENT_CONTENT_SESSION_KEY = "CURRENT_CONTENT_SESSION_KEY";
	
	public static final String CURRENT_KEY_SESSION_KEY = "CURRENT_KEY_SESSION_KEY";
	
	/**
	 * Unlike the three session keys above, these keys have values that differ from their constant
	 * names.
	 */
	public static final String CUR_BIND_SESSION_KEY = "CUR_BIND";
	
	public static final String CUR_TMODEL_SESSION_KEY = "CUR_TMODEL";
	
	public static final String CUR_SERVICE_SESSION_KEY = "CUR_SERVICE";
	
	public static final String CUR_BUSINESS_SESSION_KEY = "CUR_BUSINESS";
	
	/**
	 * Language codes; the zh_CN form joins language and region with an underscore.
	 */
	public static final String DEFULAT_LANG_CODE = "en";
	
	public static final String DEFULAT_ZH_LANG = "zh";
	
	public static final String DEFULAT_ZH_CN_LANG = "zh_CN";
	
}
