/*
 * Reads a service's configuration from the registry database and turns it into message-factory,
 * BO-mapping, XML-mapping and deploy-description objects. It also saves new or changed
 * configuration TModels for a service. Each lookup takes a name of the form business/service and
 * splits it on '/'. It then resolves the business key and the service id through data connectors
 * and loads the service's TModels, which are cast to ResTModel. Each TModel is then converted into
 * one or more description entries. getSoaDeployDescription joins the factory configuration with
 * one of the mapping configurations, matching entries by request or response URI. The write
 * methods insert TModels and add their keys as instance infos on the service's first binding
 * template. They then save everything over a single connection and commit once at the end.
 */
package com.zalroren.rc.domain;

import com.zalroren.base.core.ResSystem;
import com.zalroren.base.exceptions.ApplicationProcessingException;
import com.zalroren.base.exceptions.DataException;
import com.zalroren.base.logs.DebuggingLog;
import com.zalroren.base.util.StringFunctions;
import com.zalroren.rc.common.ResUDDIConstant;
import com.zalroren.rc.common.ResUDDIException;
import com.zalroren.rc.core.ResTypeHelper;
import com.zalroren.rc.dataaccess.BindingTemplateDataConnector;
import com.zalroren.rc.dataaccess.BusinessNameDataConnector;
import com.zalroren.rc.dataaccess.BusinessServiceDataConnector;
import com.zalroren.rc.dataaccess.ResTModelExtensionDataConnector;
import com.zalroren.rc.exception.BuzzNotExistException;
import com.zalroren.rc.exception.ServiceNotExistException;
import com.zalroren.rc.exception.URIExistException;
import com.zalroren.soa.message.castormodels.base.BOMappingDescription;
import com.zalroren.soa.message.castormodels.base.FileDescription;
import com.zalroren.soa.message.castormodels.base.MQDescription;
import com.zalroren.soa.message.castormodels.base.QName;
import com.zalroren.soa.message.castormodels.base.Security;
import com.zalroren.soa.message.castormodels.base.SoaBOMappingConfiguration;
import com.zalroren.soa.message.castormodels.base.SoaMessageDescription;
import com.zalroren.soa.message.castormodels.base.SoaMessageFactoryConfiguration;
import com.zalroren.soa.message.castormodels.base.SoaXMLMappingConfiguration;
import com.zalroren.soa.message.castormodels.base.SoapDescription;
import com.zalroren.soa.message.castormodels.base.SocketDescription;
import com.zalroren.soa.message.castormodels.base.Transport;
import com.zalroren.soa.message.castormodels.base.XMLMappingDescription;
import com.zalroren.soa.message.castormodels.rc.MappingDescription;
import com.zalroren.soa.message.castormodels.rc.SoaDeployDescription;
import com.zalroren.uddi.datatype.AccessPoint;
import com.zalroren.uddi.datatype.BindingDetail;
import com.zalroren.uddi.datatype.BindingTemplate;
import com.zalroren.uddi.datatype.BindingTemplates;
import com.zalroren.uddi.datatype.BusinessEntity;
import com.zalroren.uddi.datatype.BusinessService;
import com.zalroren.uddi.datatype.DiscoveryURL;
import com.zalroren.uddi.datatype.KeyedReference;
import com.zalroren.uddi.datatype.Name;
import com.zalroren.uddi.datatype.ServiceDetail;
import com.zalroren.uddi.datatype.TModel;
import com.zalroren.uddi.datatype.TModelInstanceDetails;
import com.zalroren.uddi.datatype.TModelInstanceInfo;

import java.io.StringWriter;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

/***
 * 本类用于SOA消息描述工厂（SoaMessageFactoryConfiguration对象）、文件映射（SoaXMLMappingConfiguration
 * 对象）以及SoaBOMappingConfiguration的操作。
 */
public class RCConfigurationHome extends Home {


	/**
	 * Kept private so that the only instance is the static final field created when the class
	 * loads; callers reach it through getOnly().
	 */
	private RCConfigurationHome() {

	}

	/**
	 * 单一实例
	 * 
	 * @return <GetUddiConfigure>
	 */
	public static RCConfigurationHome getOnly() {
		// The instance is built eagerly in a static final initializer, so it is fully constructed
		// before any caller can see it and needs no lazy check here.
		return instance;
	}

	/**
	 * 根据给入的服务的名，返回一个SoaMessageFactoryConfiguration。
	 * 传入的名字格式应该是businessName/serviceName。例如getSoaMessageFactoryConfiguration(regionSe/Employer)
	 * 
	 * @param serviceName
	 * @return
	 * @throws DataException
	 */
	public SoaMessageFactoryConfiguration getSoaMessageFactoryConfiguration(
			String serviceName) {
		DebuggingLog
				.printInformation("RCConfigurationHome::getSoaMessageFactoryConfiguration(..) ---------- START");
		DebuggingLog.printInformation("ServiceName is " + serviceName);
		SoaMessageFactoryConfiguration configuration = null;

		// Only serviceDataConnector opens a connection. The business-name query and the service-id
		// query are handed its database connection, so they run in that connection's transaction,
		// which serviceDataConnector later commits or rolls back.
		BusinessServiceDataConnector serviceDataConnector = new BusinessServiceDataConnector();
		BusinessNameDataConnector businessNameDataConnector = new BusinessNameDataConnector();
		ResTModelExtensionDataConnector extensionDataConnector = new ResTModelExtensionDataConnector();
		try {

			// The connection is opened before the name is parsed so that the format-error branch
			// has something to roll back; the finally block releases it on every path.
			serviceDataConnector.createConnection();

			// Cut serviceName
			String businessName = null;
			String sName = null;
			try {
				// For "regionSe/Employer" the tokens are businessName "regionSe" and sName
				// "Employer". Empty segments are skipped, so "a//b" gives "a" and "b". Tokens
				// after the second are ignored, so "a/b/c" yields service "b". "regionSe" alone
				// makes the second nextToken throw NoSuchElementException, and a null name throws
				// NullPointerException in the constructor; both are caught below as
				// RuntimeException.
				StringTokenizer st = new StringTokenizer(serviceName, "/");
				businessName = st.nextToken();
				sName = st.nextToken();
			} catch (RuntimeException e) {
				try {
					serviceDataConnector.rollback();
				} catch (DataException e1) {
					ResSystem.getLog().reportException(e1,
							e1.getLocalizedMessage());
					throwDataException(e1);
				}
				// This exception is raised inside the outer try, so the catch of Exception below
				// also sees it. That catch runs a second rollback, reports it and passes it to
				// throwDataException.
				throw new ApplicationProcessingException(
						"This service name format is wrong!");
			}

			// Get businessKey by businessName
			String businessKey = businessNameDataConnector
					.selectBusinessKeyByName(serviceDataConnector
							.getDatabaseConnection(), businessName);

			// Get serviceID by serviceName and businessKey
			String serviceId = serviceDataConnector
					.selectServiceIDByNameAndBuzkey(serviceDataConnector
							.getDatabaseConnection(), sName, businessKey);

			// Must be a Res service.
			BusinessService service = ServiceHome.getOnly()
					.getBusinessService(serviceDataConnector, serviceId);
			// ResTypeHelper yields null for a service that carries no Res type; only typed
			// services go on to have their TModels read.
			String type = ResTypeHelper.getServiceType(service);
			if (type == null) {
				try {
					serviceDataConnector.rollback();
				} catch (DataException e1) {
					ResSystem.getLog().reportException(e1,
							e1.getLocalizedMessage());
					throwDataException(e1);
				}
				throw new ApplicationProcessingException(
						"This service is NOT a Infomatic service");
			}
			// The TModels are read on the shared connection, so they come from the same
			// transaction as the key and id lookups.
			List<TModel> tModelList = extensionDataConnector.selectTModels(
					serviceDataConnector.getDatabaseConnection(), serviceId);
			// The type is compared ignoring case. A non-null type that matches neither consumer
			// nor provider leaves configuration null, and the method still commits and returns
			// null.
			if (ResUDDIConstant.RES_CONSUMER.equalsIgnoreCase(type)) {
				configuration = buildFactoryConfiguration(tModelList,
						ResUDDIConstant.RES_CONSUMER);
			} else if (ResUDDIConstant.RES_PROVIDER.equalsIgnoreCase(type)) {
				configuration = buildFactoryConfiguration(tModelList,
						ResUDDIConstant.RES_PROVIDER);
			}

			// The transaction is committed even though it only read data, which closes it cleanly
			// before the finally block releases the connection.
			serviceDataConnector.commit();
			// Marshalling to XML is done only when detailed logging is on and a configuration
			// exists. A marshalling failure falls into the catch below like any other exception.
			if (DebuggingLog.willPrintDetailedInfo() && configuration != null) {
				StringWriter writer = new StringWriter();
				configuration.marshal(writer);
				DebuggingLog.printDetailedInfo(writer.toString());
			}

		} catch (Exception e) {
			// Any failure from parsing, lookup, building or marshalling ends here: the transaction
			// is rolled back, the error is reported to the system log and then given to
			// throwDataException.
			try {
				serviceDataConnector.rollback();
			} catch (DataException e1) {
				ResSystem.getLog().reportException(e1,
						e1.getLocalizedMessage());
				throwDataException(e1);
			}
			ResSystem.getLog().reportException(e, e.getLocalizedMessage());
			throwDataException(e);

		} finally {
			// Runs after both the normal and the failing paths, so the connection is returned even
			// after a rollback.
			serviceDataConnector.releaseConnection();
		}
		DebuggingLog
				.printInformation("RCConfigurationHome::getSoaMessageFactoryConfiguration(..) ---------- END");
		return configuration;
	}

	/**
	 * Converts a service's TModels into one factory configuration. An empty list gives null rather
	 * than an empty configuration, and the object created first is then dropped. Every element is
	 * cast to ResTModel, so any other TModel subtype throws ClassCastException. Each TModel adds
	 * its request description and, when it has a response URI, a response description right after
	 * it. Two TModels where only the first has a response URI give three entries: req1, resp1,
	 * req2.
	 */
	private SoaMessageFactoryConfiguration buildFactoryConfiguration(
			List<TModel> tModelList, String bindType) throws DataException {
		SoaMessageFactoryConfiguration configuration = new SoaMessageFactoryConfiguration();
		if (tModelList.size() == 0)
			return null;

		// 有几个TModel就对工厂描述队列中添加几个子工厂描述
		List<SoaMessageDescription> factoryList = new ArrayList<SoaMessageDescription>();

		Iterator<TModel> it = tModelList.iterator();
		while (it.hasNext()) {
			ResTModel resTModel = (ResTModel) it.next();
			buildFactory(factoryList, resTModel, bindType);
		}

		// The list is copied into an array sized to match, because the configuration takes an
		// array of descriptions.
		SoaMessageDescription[] messageArray = new SoaMessageDescription[factoryList
				.size()];
		factoryList.toArray(messageArray);
		configuration.setSoaMessageDescription(messageArray);

		return configuration;
	}

	/**
	 * 为每一个TModel构造一个SoaMessageDescription。
	 * 
	 * @param factoryList
	 * @param resTModel
	 * @param bindType
	 * @throws DataException
	 */
	private void buildFactory(List<SoaMessageDescription> factoryList,
			ResTModel resTModel, String bindType) throws DataException {
		// Build request SoaMessage configuration
		SoaMessageDescription reqDesc = new SoaMessageDescription();
		// The request description takes the TModel's request URI and the default language of its
		// request message; getSoaMessageDescription later finds it by this URI.
		reqDesc.setURI(resTModel.getReqURI());
		reqDesc.setIsRequest(true);
		reqDesc.setDefaultLanguage(resTModel.getReqSoaMessage()
				.getDefaultLanguage());

		// Build Security object
		Security security = new Security();
		// Encryption algorithm, encrypted flag and zipped flag all come from the request message;
		// the response side builds its own Security from the response message.
		security.setEncryptionInUse(resTModel.getReqSoaMessage()
				.getEncryptionInUse());
		security.setIsEncrypted(resTModel.getReqSoaMessage().isEncrypted());
		security.setIsZipped(resTModel.getReqSoaMessage().isZipped());
		reqDesc.setSecurity(security);

		// Build Transport object
		Transport transport = new Transport();
		// The transport name picks which sub-description is filled. Matching ignores case, so
		// "socket" and "SOCKET" are treated alike. A value outside SOCKET, SOAP, FILE and MQ
		// leaves only transportInUse set on the Transport.
		String curTransportInUse = resTModel.getReqSoaMessage()
				.getTransportInUse();
		transport.setTransportInUse(curTransportInUse);

		if ("SOCKET".equalsIgnoreCase(curTransportInUse)) {
			SocketDescription socketeDesc = new SocketDescription();
			socketeDesc.setIPAddress(resTModel.getReqSoaMessage().getSocketIp());
			// 如果IP地址为空，则要将IP端口设置为空字符串。
			if (!StringFunctions.isNullOrEmpty(resTModel.getReqSoaMessage()
					.getSocketIp())) {
				socketeDesc.setIPPort(resTModel.getReqSoaMessage()
						.getSocketPort());
			} else {
				socketeDesc.setIPPort("");
			}

			transport.setSocketDescription(socketeDesc);
		} else if ("SOAP".equalsIgnoreCase(curTransportInUse)) {
			// A SOAP transport carries the access point, the approach, the stub class and a QName
			// built from the request message's method and namespace.
			SoapDescription soapDesc = new SoapDescription();
			soapDesc.setAccessPoint(resTModel.getReqSoaMessage()
					.getSoapAccessPoint());
			soapDesc.setApproach(resTModel.getReqSoaMessage().getSoapApproach());
			soapDesc.setStubClass(resTModel.getReqSoaMessage().getSoapStub());

			QName qName = new QName();
			qName.setMethod(resTModel.getReqSoaMessage().getSoapQNameMethod());
			qName.setNS(resTModel.getReqSoaMessage().getSoapQNameNS());
			soapDesc.setQName(qName);

			transport.setSoapDescription(soapDesc);
		} else if ("FILE".equalsIgnoreCase(curTransportInUse)) {
			// A FILE transport stores both the request and the response file names, even though
			// this is the request description.
			FileDescription fileDesc = new FileDescription();
			fileDesc.setRequestFileName(resTModel.getReqSoaMessage()
					.getFileReqName());
			fileDesc.setResponseFileName(resTModel.getReqSoaMessage()
					.getFileRspName());

			transport.setFileDescription(fileDesc);
		} else if ("MQ".equalsIgnoreCase(curTransportInUse)) {
			MQDescription mq = new MQDescription();

			// Get value of mq from providerTModel.
			if (ResUDDIConstant.RES_CONSUMER.equalsIgnoreCase(bindType)) {

				// For a consumer binding, the MQ connector pool name is taken from the first
				// service that references the same TModel key and is typed as provider; its first
				// Name value is used. This query gets only the TModel key, not the shared
				// connection. If no provider is found, the pool name is left unset.
				BusinessServiceDataConnector connector = new BusinessServiceDataConnector();
				List<BusinessService> serviceList = connector
						.selectAllBusinessService(resTModel.getTModelKey());
				for (Iterator<BusinessService> iterator = serviceList.iterator(); iterator.hasNext();) {
					BusinessService service = iterator.next();
					String type = getType(service);
					if (ResUDDIConstant.RES_PROVIDER.equals(type)) {
						String name = service.getName().get(0).getValue();
						mq.setConnectorPoolName(name);
						break;
					}
				}

			} else {
				// Any binding type other than consumer gets an empty pool name and no provider
				// lookup is made.
				mq.setConnectorPoolName("");
			}
			transport.setMQDescription(mq);
		}

		reqDesc.setTransport(transport);
		// The request description is added before the synchronous flag is set, which is fine
		// because the list holds the same object. It also keeps request-before-response order in
		// the list.
		factoryList.add(reqDesc);

		// Build response SoaMessage configuration
		if (resTModel.getRespURI() == null
				|| resTModel.getRespURI().equals("")) {
			// A null or empty response URI marks the exchange as one-way: the request is flagged
			// asynchronous and no response description is added.
			reqDesc.setIsSynchronous(false);
		} else {
			reqDesc.setIsSynchronous(true);

			// The response description mirrors the request one but draws everything from
			// getRespSoaMessage(). It is flagged synchronous and as not a request.
			SoaMessageDescription respDesc = new SoaMessageDescription();
			respDesc.setURI(resTModel.getRespURI());
			respDesc.setIsRequest(false);
			respDesc.setIsSynchronous(true);
			respDesc.setDefaultLanguage(resTModel.getRespSoaMessage()
					.getDefaultLanguage());

			// Build Security object
			Security respSecurity = new Security();
			respSecurity.setEncryptionInUse(resTModel.getRespSoaMessage()
					.getEncryptionInUse());
			respSecurity
					.setIsEncrypted(resTModel.getRespSoaMessage().isEncrypted());
			respSecurity.setIsZipped(resTModel.getRespSoaMessage().isZipped());
			respDesc.setSecurity(respSecurity);

			// Build Transport object
			Transport respTransport = new Transport();
			String curRspTransportInUse = resTModel.getRespSoaMessage()
					.getTransportInUse();
			respTransport.setTransportInUse(curRspTransportInUse);

			// Transport handling on the response side follows the same case-insensitive name
			// matching as on the request side, including the blank port when the IP is empty.
			if ("SOCKET".equalsIgnoreCase(curRspTransportInUse)) {
				SocketDescription socketeDesc = new SocketDescription();
				socketeDesc.setIPAddress(resTModel.getRespSoaMessage()
						.getSocketIp());
				// 如果IP地址为空，则要将IP端口设置为空字符串。
				if (!StringFunctions.isNullOrEmpty(resTModel.getRespSoaMessage()
						.getSocketIp())) {
					socketeDesc.setIPPort(resTModel.getRespSoaMessage()
							.getSocketPort());
				} else {
					socketeDesc.setIPPort("");
				}
				respTransport.setSocketDescription(socketeDesc);
			} else if ("SOAP".equalsIgnoreCase(curRspTransportInUse)) {
				SoapDescription soapDesc = new SoapDescription();
				soapDesc.setAccessPoint(resTModel.getRespSoaMessage()
						.getSoapAccessPoint());
				soapDesc
						.setApproach(resTModel.getRespSoaMessage().getSoapApproach());
				soapDesc
						.setStubClass(resTModel.getRespSoaMessage().getSoapStub());

				QName qName = new QName();
				qName.setMethod(resTModel.getRespSoaMessage().getSoapQNameMethod());
				qName.setNS(resTModel.getRespSoaMessage().getSoapQNameNS());
				soapDesc.setQName(qName);

				respTransport.setSoapDescription(soapDesc);
			} else if ("FILE".equalsIgnoreCase(curRspTransportInUse)) {
				FileDescription fileDesc = new FileDescription();
				fileDesc.setRequestFileName(resTModel.getRespSoaMessage()
						.getFileReqName());
				fileDesc.setResponseFileName(resTModel.getRespSoaMessage()
						.getFileRspName());

				respTransport.setFileDescription(fileDesc);
			} else if ("MQ".equalsIgnoreCase(curRspTransportInUse)) {
				// Unlike the request side, a response MQ transport always gets an empty pool name
				// and does no provider lookup, whatever the binding type.
				MQDescription respMq = new MQDescription();
				respMq.setConnectorPoolName("");
				respTransport.setMQDescription(respMq);
			}

			respDesc.setTransport(respTransport);
			// The response is appended straight after its request, so request and response of one
			// TModel stay next to each other in the factory list.
			factoryList.add(respDesc);
		}
	}

	/**
	 * Decides the Res type by scanning the service's keyed references for one whose tModel key
	 * equals RES_TYPE_UUID. The first such reference whose value exactly equals the consumer or
	 * provider constant wins; this is case-sensitive, unlike the equalsIgnoreCase checks
	 * elsewhere. A type reference with any other value does not stop the scan. With no match, or
	 * no category bag, the result is "Web".
	 */
	private String getType(BusinessService service) {
		if (service.getCategoryBag() != null) {
			ResCategoryBag bag = new ResCategoryBag(service.getCategoryBag());
			List<KeyedReference> krlist = bag.getKeyedReferenceList();
			for (Iterator<KeyedReference> iterator = krlist.iterator(); iterator.hasNext();) {
				KeyedReference kr = iterator.next();
				if (ResUDDIConstant.RES_TYPE_UUID.equals(kr
						.getTModelKey())) {
					if (ResUDDIConstant.RES_CONSUMER.equals(kr.getKeyValue())) {
						return ResUDDIConstant.RES_CONSUMER;
					} else if (ResUDDIConstant.RES_PROVIDER.equals(kr.getKeyValue())) {
						return ResUDDIConstant.RES_PROVIDER;
					}
				}
			}
			return "Web";
		} else {
			return "Web";
		}
	}

	/**
	 * 通过传入的服务名称获取其对应的对象映射配置
	 * 
	 * @param serviceName
	 * @return
	 */
	public SoaBOMappingConfiguration getSoaBOMappingConfiguration(
			String serviceName) {
		DebuggingLog
				.printInformation("RCConfigurationHome::getSoaBOMappingConfiguration(..) ---------- START");
		SoaBOMappingConfiguration configuration = null;

		// Unlike the factory lookup, this method neither checks the service's Res type nor catches
		// RuntimeException in its outer try; only DataException is caught, rolled back and
		// reported.
		BusinessServiceDataConnector serviceDataConnector = new BusinessServiceDataConnector();
		try {

			BusinessNameDataConnector businessNameDataConnector = new BusinessNameDataConnector();
			serviceDataConnector.createConnection();
			DebuggingLog.printInformation("ServiceName is " + serviceName);

			// Cut serviceName
			String businessName = null;
			String sName = null;
			try {
				StringTokenizer st = new StringTokenizer(serviceName, "/");
				businessName = st.nextToken();
				sName = st.nextToken();
			} catch (RuntimeException e) {
				try {
					serviceDataConnector.rollback();
				} catch (DataException e1) {
					ResSystem.getLog().reportException(e1,
							e1.getLocalizedMessage());
					throwDataException(e1);
				}

				throw new ApplicationProcessingException(
						"This service name format is wrong!");
			}

			// Get businessKey by businessName
			String businessKey = businessNameDataConnector
					.selectBusinessKeyByName(serviceDataConnector
							.getDatabaseConnection(), businessName);

			// Get serviceID by serviceName and businessKey
			String serviceId = serviceDataConnector
					.selectServiceIDByNameAndBuzkey(serviceDataConnector
							.getDatabaseConnection(), sName, businessKey);

			ResTModelExtensionDataConnector extensionDataConnector = new ResTModelExtensionDataConnector();
			// The TModels are read through selectTModels(serviceId) without the shared connection,
			// so this read is not part of the transaction committed below.
			List<TModel> tModelList = extensionDataConnector
					.selectTModels(serviceId);

			// An empty TModel list gives a null configuration, which is what this method then
			// returns.
			configuration = buildBOMappingConfiguration(tModelList);

			serviceDataConnector.commit();

		} catch (DataException e) {
			try {
				serviceDataConnector.rollback();
			} catch (DataException e1) {
				ResSystem.getLog().reportException(e1,
						e1.getLocalizedMessage());
				throwDataException(e1);
			}
			ResSystem.getLog().reportException(e,
					"while trying to SoaBOMappingConfiguration from database...");
			throwDataException(e);
		} finally {
			serviceDataConnector.releaseConnection();
		}
		DebuggingLog
				.printInformation("RCConfigurationHome::getSoaBOMappingConfiguration(..) ---------- END");
		return configuration;
	}

	/**
	 * 本方法重复getSoaBOMappingConfiguration(String serviceName)方法的代码,目的是为返回服务对应的TModels.
	 * getSoaBOMappingConfiguration(String serviceName,
	 * List<TModel> tModelListContainer)假定调用者通过List<TModel>容器获得BO描述所对应的TModel.
	 * 
	 * @param serviceName
	 * @param tModelListContainer
	 * @return
	 */
	private SoaBOMappingConfiguration getSoaBOMappingConfiguration(
			String serviceName, List<TModel> tModelListContainer) {
		// Does the same lookup as the public overload, but also fills the caller's list with the
		// service's TModels. getSoaDeployDescription relies on the list order matching the order
		// of the returned BO descriptions.
		DebuggingLog
				.printInformation("RCConfigurationHome::getSoaBOMappingConfiguration(..) ---------- START");
		SoaBOMappingConfiguration configuration = null;

		BusinessServiceDataConnector serviceDataConnector = new BusinessServiceDataConnector();
		try {

			BusinessNameDataConnector businessNameDataConnector = new BusinessNameDataConnector();
			serviceDataConnector.createConnection();
			DebuggingLog.printInformation("ServiceName is " + serviceName);

			// Cut serviceName
			String businessName = null;
			String sName = null;
			try {
				StringTokenizer st = new StringTokenizer(serviceName, "/");
				businessName = st.nextToken();
				sName = st.nextToken();
			} catch (RuntimeException e) {
				try {
					serviceDataConnector.rollback();
				} catch (DataException e1) {
					ResSystem.getLog().reportException(e1,
							e1.getLocalizedMessage());
					throwDataException(e1);
				}

				throw new ApplicationProcessingException(
						"This service name format is wrong!");
			}

			// Get businessKey by businessName
			String businessKey = businessNameDataConnector
					.selectBusinessKeyByName(serviceDataConnector
							.getDatabaseConnection(), businessName);

			// Get serviceID by serviceName and businessKey
			String serviceId = serviceDataConnector
					.selectServiceIDByNameAndBuzkey(serviceDataConnector
							.getDatabaseConnection(), sName, businessKey);

			ResTModelExtensionDataConnector extensionDataConnector = new ResTModelExtensionDataConnector();
			List<TModel> tModelList = extensionDataConnector
					.selectTModels(serviceId);

			// 把服务对应的TModels放入调用者提供的容器
			for (int i = 0; i < tModelList.size(); i++) {
				// The TModels are appended in the same order they are later passed to
				// buildBOMappingConfiguration, so container index i and BO description index i
				// refer to the same TModel. Entries the caller already had would shift that
				// pairing.
				tModelListContainer.add(tModelList.get(i));
			}

			configuration = buildBOMappingConfiguration(tModelList);

			serviceDataConnector.commit();

		} catch (DataException e) {
			try {
				serviceDataConnector.rollback();
			} catch (DataException e1) {
				ResSystem.getLog().reportException(e1,
						e1.getLocalizedMessage());
				throwDataException(e1);
			}
			ResSystem.getLog().reportException(e,
					"while trying to SoaBOMappingConfiguration from database...");
			throwDataException(e);
		} finally {
			serviceDataConnector.releaseConnection();
		}
		DebuggingLog
				.printInformation("RCConfigurationHome::getSoaBOMappingConfiguration(..) ---------- END");
		return configuration;
	}

	/**
	 * Builds one BOMappingDescription per TModel at the index the TModel has in the list. An empty
	 * list gives null, and the configuration created first is dropped.
	 */
	private SoaBOMappingConfiguration buildBOMappingConfiguration(
			List<TModel> tModelList) {
		SoaBOMappingConfiguration configuration = new SoaBOMappingConfiguration();
		if (tModelList.size() == 0)
			return null;

		BOMappingDescription[] boArray = new BOMappingDescription[tModelList
				.size()];

		Iterator<TModel> it = tModelList.iterator();
		// The counter i moves in step with the iterator, so boArray ends up with no gaps and has
		// exactly tModelList.size() entries.
		for (int i = 0; it.hasNext(); i++) {
			ResTModel resTModel = (ResTModel) it.next();
			buildBO(boArray, resTModel, i);
		}
		configuration.setBOMappingDescription(boArray);
		return configuration;
	}

	private void buildBO(BOMappingDescription[] boArray, ResTModel resTModel,
			int i) {
		BOMappingDescription description = new BOMappingDescription();
		// Null broker class, mapping file, response URI, response class and verb are stored as "",
		// while the request URI is copied as it is. The broker class becomes the BO name.
		description.setBOName(resTModel.getBrokerClass() == null ? ""
				: resTModel.getBrokerClass());
		description.setMappingFile(resTModel.getMappingFile() == null ? ""
				: resTModel.getMappingFile());
		description.setReqURI(resTModel.getReqURI());
		description.setRespURI(resTModel.getRespURI() == null ? ""
				: resTModel.getRespURI());
		description.setRespClassName(resTModel.getRespClassname() == null ? ""
				: resTModel.getRespClassname());
		description.setVerb(resTModel.getVerb() == null ? "" : resTModel
				.getVerb());
		boArray[i] = description;
	}

	/**
	 * 通过提供的服务名称来获取相应的文件映射配置的对象
	 * 
	 * @param serviceName
	 * @return
	 */
	public SoaXMLMappingConfiguration getSoaXMLMappingConfiguration(
			String serviceName) {
		DebuggingLog
				.printInformation("RCConfigurationHome::getSoaXMLMappingConfiguration(..) ---------- START");
		// Same lookup as the BO version. Only DataException is caught, and the TModels are read
		// without the shared connection.
		SoaXMLMappingConfiguration configuration = null;

		BusinessServiceDataConnector serviceDataConnector = new BusinessServiceDataConnector();
		BusinessNameDataConnector businessNameDataConnector = new BusinessNameDataConnector();
		ResTModelExtensionDataConnector extensionDataConnector = new ResTModelExtensionDataConnector();
		try {

			serviceDataConnector.createConnection();
			DebuggingLog.printInformation("ServiceName is " + serviceName);

			// Cut serviceName
			String businessName = null;
			String sName = null;
			try {
				StringTokenizer st = new StringTokenizer(serviceName, "/");
				businessName = st.nextToken();
				sName = st.nextToken();
			} catch (RuntimeException e) {
				try {
					serviceDataConnector.rollback();
				} catch (DataException e1) {
					ResSystem.getLog().reportException(e1,
							e1.getLocalizedMessage());
					throwDataException(e1);
				}
				throw new ApplicationProcessingException(
						"This service name format is wrong!");
			}

			// Get businessKey by businessName
			String businessKey = businessNameDataConnector
					.selectBusinessKeyByName(serviceDataConnector
							.getDatabaseConnection(), businessName);

			// Get serviceID by serviceName and businessKey
			String serviceId = serviceDataConnector
					.selectServiceIDByNameAndBuzkey(serviceDataConnector
							.getDatabaseConnection(), sName, businessKey);

			List<TModel> tModelList = extensionDataConnector
					.selectTModels(serviceId);
			// One XMLMappingDescription is made per TModel; an empty list gives null.
			configuration = buildXMLMappingConfiguration(tModelList);

			serviceDataConnector.commit();
		} catch (DataException e) {
			try {
				serviceDataConnector.rollback();
			} catch (DataException e1) {
				ResSystem.getLog().reportException(e1,
						e1.getLocalizedMessage());
				throwDataException(e1);
			}
			ResSystem.getLog()
					.reportException(e,
							"while trying to getSoaXMLMappingConfiguration from database...");
			throwDataException(e);
		} finally {
			serviceDataConnector.releaseConnection();
		}
		DebuggingLog
				.printInformation("RCConfigurationHome::getSoaXMLMappingConfiguration(..) ---------- END");
		return configuration;
	}

	/**
	 * 本方法重复getSoaXMLMappingConfiguration(String
	 * serviceName)方法的代码,目的是为返回服务对应的TModels.
	 * getSoaXMLMappingConfiguration
	 * (String serviceName,List<TModel> tModelListContainer)假定调用者通过List<TModel>
	 * 容器获得框架描述所对应的TModel.
	 * 
	 * @param serviceName
	 * @param tModelListContainer
	 * @return
	 */
	private SoaXMLMappingConfiguration getSoaXMLMappingConfiguration(
			String serviceName, List<TModel> tModelListContainer) {
		// Same as the public XML lookup, but it also copies the TModels into the caller's list in
		// order. getSoaDeployDescription pairs each XML description with a TModel name by shared
		// index.
		DebuggingLog
				.printInformation("RCConfigurationHome::getSoaXMLMappingConfiguration(..) ---------- START");
		SoaXMLMappingConfiguration configuration = null;

		BusinessServiceDataConnector serviceDataConnector = new BusinessServiceDataConnector();
		BusinessNameDataConnector businessNameDataConnector = new BusinessNameDataConnector();
		ResTModelExtensionDataConnector extensionDataConnector = new ResTModelExtensionDataConnector();
		try {

			serviceDataConnector.createConnection();
			DebuggingLog.printInformation("ServiceName is " + serviceName);

			// Cut serviceName
			String businessName = null;
			String sName = null;
			try {
				StringTokenizer st = new StringTokenizer(serviceName, "/");
				businessName = st.nextToken();
				sName = st.nextToken();
			} catch (RuntimeException e) {
				try {
					serviceDataConnector.rollback();
				} catch (DataException e1) {
					ResSystem.getLog().reportException(e1,
							e1.getLocalizedMessage());
					throwDataException(e1);
				}
				throw new ApplicationProcessingException(
						"This service name format is wrong!");
			}

			// Get businessKey by businessName
			String businessKey = businessNameDataConnector
					.selectBusinessKeyByName(serviceDataConnector
							.getDatabaseConnection(), businessName);

			// Get serviceID by serviceName and businessKey
			String serviceId = serviceDataConnector
					.selectServiceIDByNameAndBuzkey(serviceDataConnector
							.getDatabaseConnection(), sName, businessKey);

			List<TModel> tModelList = extensionDataConnector
					.selectTModels(serviceId);

			// 把服务对应的TModels放入调用者提供的容器
			for (int i = 0; i < tModelList.size(); i++) {
				// Appending keeps the order used by buildXMLMappingConfiguration, so index i in
				// the container and in the returned array refer to the same TModel.
				tModelListContainer.add(tModelList.get(i));
			}

			configuration = buildXMLMappingConfiguration(tModelList);

			serviceDataConnector.commit();
		} catch (DataException e) {
			try {
				serviceDataConnector.rollback();
			} catch (DataException e1) {
				ResSystem.getLog().reportException(e1,
						e1.getLocalizedMessage());
				throwDataException(e1);
			}
			ResSystem.getLog()
					.reportException(e,
							"while trying to getSoaXMLMappingConfiguration from database...");
			throwDataException(e);
		} finally {
			serviceDataConnector.releaseConnection();
		}
		DebuggingLog
				.printInformation("RCConfigurationHome::getSoaXMLMappingConfiguration(..) ---------- END");
		return configuration;
	}

	/**
	 * Converts the TModels into an array of XML mapping descriptions indexed like the list. An
	 * empty list gives null rather than an empty configuration.
	 */
	private SoaXMLMappingConfiguration buildXMLMappingConfiguration(
			List<TModel> tModelList) {
		SoaXMLMappingConfiguration configuration = new SoaXMLMappingConfiguration();
		if (tModelList.size() == 0)
			return null;

		XMLMappingDescription[] xmlArray = new XMLMappingDescription[tModelList
				.size()];

		Iterator<TModel> it = tModelList.iterator();
		for (int i = 0; it.hasNext(); i++) {
			ResTModel resTModel = (ResTModel) it.next();
			buildXML(xmlArray, resTModel, i);
		}
		configuration.setXMLMappingDescription(xmlArray);
		return configuration;
	}

	/**
	 * Broker class name and request URI are copied as they are and may be null. Mapping file,
	 * request class, response class and response URI fall back to "" when null.
	 */
	private void buildXML(XMLMappingDescription[] xmlArray,
			ResTModel resTModel, int i) {
		XMLMappingDescription description = new XMLMappingDescription();
		description.setBrokerClassName(resTModel.getBrokerClass());
		description.setMappingFile(resTModel.getMappingFile() == null ? ""
				: resTModel.getMappingFile());
		description.setReqClassName(resTModel.getReqClassname() == null ? ""
				: resTModel.getReqClassname());
		description.setReqURI(resTModel.getReqURI());
		description.setRespClassName(resTModel.getRespClassname() == null ? ""
				: resTModel.getRespClassname());
		description.setRespURI(resTModel.getRespURI() == null ? "" : resTModel
				.getRespURI());
		xmlArray[i] = description;
	}

	/**
	 * 保存配置好的TModel
	 * 
	 * @param tmList
	 * @param service
	 * @throws ResUDDIException
	 * @throws ServiceNotExistException
	 * @throws BuzzNotExistException
	 * @throws URIExistException
	 */
	public void saveConfigTModel(List<TModel> tmList, BusinessService service)
			throws ResUDDIException, ServiceNotExistException,
			BuzzNotExistException, URIExistException {
		// The business is checked first. Then the TModels are inserted, their keys are recorded on
		// the service's first binding template, and the service is saved. All of this runs on one
		// connection and is committed once.
		DebuggingLog
				.printInformation("RCConfigurationHome::saveConfigTModel(..) ---------- START");

		ResTModelExtensionDataConnector tConnector = new ResTModelExtensionDataConnector();

		try {
			// 检查商家是否已经存在
			BusinessEntityHome businessEntityHome = BusinessEntityHome.getOnly();

			try {
				// A null entity, an entity without a key, or a ResUDDIException from the lookup
				// all become BuzzNotExistException, before any connection is opened.
				BusinessEntity businessEntity = businessEntityHome
						.getBusinessEntity(service.getBusinessKey());
				if (businessEntity == null
						|| businessEntity.getBusinessKey() == null) {
					throw new BuzzNotExistException();
				}
			} catch (ResUDDIException e) {
				throw new BuzzNotExistException();

			}
			// 把TModeKey保存到bindingTemplate

			BindingTemplate binding = null;

			// The first binding template is reused when present and non-null. Otherwise the
			// service's templates are replaced by a new set holding one new binding whose endpoint
			// access point is ACCESSPOINT_RES_MQ.
			if (service.getBindingTemplates() != null
					&& !service.getBindingTemplates().getBindingTemplate().isEmpty()
					&& service.getBindingTemplates().getBindingTemplate().get(0) != null) {
				binding = service.getBindingTemplates().getBindingTemplate().get(0);
			} else {
				service.setBindingTemplates(new BindingTemplates());
				binding = new BindingTemplate();
				AccessPoint accessPoint = new AccessPoint();
				accessPoint.setUseType(ResUDDIConstant.ACCESSPOINT_ENDPOINT);
				accessPoint.setValue(ResUDDIConstant.ACCESSPOINT_RES_MQ);
				binding.setAccessPoint(accessPoint);
				service.getBindingTemplates().getBindingTemplate().add(binding);
			}

			// Guarantees a details object, so the instance-info list can be appended to below.
			if (binding.getTModelInstanceDetails() == null) {
				binding.setTModelInstanceDetails(new TModelInstanceDetails());
			}

			// 存入数据库
			Connection con = tConnector.createConnection();
			// The TModels are inserted before their instance infos are built. Each info then
			// copies whatever key its TModel holds once insertTModels has returned.
			tConnector.insertTModels(con, tmList);
			List<TModelInstanceInfo> tmInfoList = binding
					.getTModelInstanceDetails().getTModelInstanceInfo();
			// One TModelInstanceInfo is added per TModel, after any infos the binding already has.
			for (TModel tModel : tmList) {
				TModelInstanceInfo info = new TModelInstanceInfo();
				info.setTModelKey(tModel.getTModelKey());
				tmInfoList.add(info);
			}

			BusinessServiceDataConnector connector = new BusinessServiceDataConnector();
			// The service connector is given the TModel connector's Connection, so the TModel
			// insert and the service save belong to one transaction.
			connector.setDatabaseConnection(con);
			List<BusinessService> services = new ArrayList<BusinessService>();
			services.add(service);
			// The service is saved as a one-element list, with an empty ServiceDetail passed in.
			ServiceHome.getOnly().saveService(connector, services,
					new ServiceDetail());
			// A single commit makes the TModel rows and the service together visible; any failure
			// before this point is rolled back.
			con.commit();

		} catch (SQLException e) {
			try {
				if (tConnector != null) {
					tConnector.rollback();
				}
			} catch (DataException e1) {
				throwDataException(e1);
			}
			ResSystem.getLog().reportException(e,
					"while trying to saveConfigTModel from database...");
			throwDataException(e);
		} catch (DataException e) {
			try {
				if (tConnector != null) {
					tConnector.rollback();
				}
			} catch (DataException e1) {
				throwDataException(e1);
			}
			SQLException se = e.getSQLException();
			// A SQLSTATE beginning with "23" is the standard integrity-constraint-violation class.
			// Such a failure, after rollback, is reported as URIExistException and skips the log
			// report; other database errors are logged and passed on.
			if (se.getSQLState().startsWith("23")) {
				throw new URIExistException();
			}
			ResSystem.getLog().reportException(e,
					"while trying to saveConfigTModel from database...");
			throwDataException(e);
		} finally {
			// Releases the TModel connector's connection, which the service connector also used.
			tConnector.releaseConnection();
		}
		DebuggingLog
				.printInformation("RCConfigurationHome::saveConfigTModel(..) ---------- END");
	}

	/**
	 * Adds TModels to a service that already has a binding template, without replacing its
	 * existing configuration. The binding is loaded, the new TModels are inserted and their keys
	 * are appended as instance infos. The binding is then saved on the same connection and
	 * committed once.
	 */
	public void appendConfigTModel(List<TModel> tmList, BusinessService service)
			throws Exception {
		DebuggingLog
				.printInformation("RCConfigurationHome::appendConfigTModel(..) ---------- START");

		BindingTemplateDataConnector bindingDataConnector = new BindingTemplateDataConnector();

		try {
			Connection connection = bindingDataConnector.createConnection();
			// Fills the service object with its stored binding templates; the first one is taken
			// as the template to extend.
			bindingDataConnector.selectBindingTemplateByServiceKey(connection,
					service);
			BindingTemplate binding = service.getBindingTemplates()
					.getBindingTemplate().get(0);

			// Stored categories, descriptions and instance infos are loaded first, so the save
			// below keeps them and the new instance infos are appended after them.
			BindingTemplateHome.getOnly().getBindingTemplate(bindingDataConnector, binding);

			if (binding.getTModelInstanceDetails() == null) {
				binding.setTModelInstanceDetails(new TModelInstanceDetails());
			}

			ResTModelExtensionDataConnector tConnector = new ResTModelExtensionDataConnector();
			// The new TModels are inserted on the binding connector's connection, so they commit
			// or roll back together with the binding save.
			tConnector.insertTModels(connection, tmList);
			List<TModelInstanceInfo> tmInfoList = binding
					.getTModelInstanceDetails().getTModelInstanceInfo();
			for (TModel tModel : tmList) {
				TModelInstanceInfo info = new TModelInstanceInfo();
				info.setTModelKey(tModel.getTModelKey());
				tmInfoList.add(info);
			}
			// 把ResTModel对象列表和Binding的绑定列表保存到数据库
			List<BindingTemplate> bindingList = new ArrayList<BindingTemplate>();
			bindingList.add(binding);

			// Only the binding template is saved here, under the service's key, with its stored
			// data plus the appended instance infos; the service record itself is not saved.
			BindingTemplateHome.getOnly().saveBindingTemplate(
					bindingDataConnector, bindingList, new BindingDetail(),
					service.getServiceKey());
			connection.commit();

		} catch (DataException e) {
			try {
				bindingDataConnector.rollback();
			} catch (DataException e1) {
				throwDataException(e1);
			}
			// An integrity-constraint SQLSTATE (class "23") becomes a plain Exception with a
			// duplicate-URI message after rollback; other database errors are logged and passed
			// on.
			SQLException se = e.getSQLException();
			if (se.getSQLState().startsWith("23")) {
				throw new Exception("URI重复!");
			}
			ResSystem.getLog().reportException(e,
					"while trying to saveConfigTModel from database...");
			throwDataException(e);
		} catch (Exception e) {
			// Other failures are rolled back, logged and handed to throwDataException; the finally
			// block releases the connection in every case.
			try {
				bindingDataConnector.rollback();
			} catch (DataException e1) {
				throwDataException(e1);
			}
			ResSystem.getLog().reportException(e,
					"while trying to saveConfigTModel from database...");
			throwDataException(e);
		} finally {
			bindingDataConnector.releaseConnection();
		}
		DebuggingLog
				.printInformation("RCConfigurationHome::appendConfigTModel(..) ---------- END");

	}

	/**
	 * 通过服务全名获取该服务相应的部署描述文件（MappingDescription对象）
	 * 
	 * @param fullServiceName
	 *            :服务描述,带商家名称
	 * @param uaType
	 * @return
	 * @throws DataException
	 */
	public SoaDeployDescription getSoaDeployDescription(String fullServiceName,
			String uaType) {
		SoaDeployDescription deployDescription = new SoaDeployDescription();
		DebuggingLog
				.printInformation("RCConfigurationHome::getSoaDeployDescription(..) ---------- START");
		// The name is split before the try block, so a name without a '/' throws
		// NoSuchElementException straight to the caller instead of being reported.
		StringTokenizer st = new StringTokenizer(fullServiceName, "/");
		String businessName = st.nextToken();
		String serviceName = st.nextToken();

		try {
			// The factory configuration is loaded once, and each mapping entry then copies its
			// request and response message descriptions out of it by URI.
			SoaMessageFactoryConfiguration soaMessageFactoryConfiguration = getSoaMessageFactoryConfiguration(fullServiceName);
			deployDescription.setBusiness(businessName);
			deployDescription.setService(serviceName);

			// "TECH" builds the entries from the XML mapping and "APP" from the BO mapping, both
			// matched ignoring case. Any other uaType returns a description with only the business
			// and the service set.
			if ("TECH".equalsIgnoreCase(uaType)) {
				List<TModel> tModelList = new ArrayList<TModel>();
				SoaXMLMappingConfiguration soaXMLMappingConfiguration = getSoaXMLMappingConfiguration(
						fullServiceName, tModelList);
				// mapping描述
				int count = soaXMLMappingConfiguration
						.getXMLMappingDescriptionCount();
				for (int i = 0; i < count; i++) {
					XMLMappingDescription mappingDescription = soaXMLMappingConfiguration
							.getXMLMappingDescription(i);
					// 每一个mapping
					MappingDescription mappingDesc = new MappingDescription();
					// The entry name comes from the TModel at the same index. This works because
					// the private overload filled tModelList in the same order as the
					// descriptions.
					mappingDesc.setName(tModelList.get(i).getName().getValue());
					mappingDesc.setReqURI(mappingDescription.getReqURI());
					mappingDesc.setRespURI(mappingDescription.getRespURI());
					mappingDesc.setReqClassName(mappingDescription
							.getReqClassName());
					mappingDesc.setRespClassName(mappingDescription
							.getRespClassName());
					mappingDesc.setBrokerClassName(mappingDescription
							.getBrokerClassName());
					mappingDesc.setMappingFile(mappingDescription
							.getMappingFile());

					// 每一个mapping对应的请求soamessage描述
					mappingDesc.addSoaMessageDescription(getSoaMessageDescription(
							soaMessageFactoryConfiguration, mappingDescription
									.getReqURI()));
					// 每一个mapping对应的返回soamessage描述
					if (!StringFunctions.isNullOrEmpty(mappingDescription.getRespURI())) {
						// A response message is attached only when the response URI is non-empty;
						// buildXML has already turned a null URI into "".
						mappingDesc.addSoaMessageDescription(getSoaMessageDescription(
								soaMessageFactoryConfiguration,
								mappingDescription.getRespURI()));
					}
					deployDescription.addMappingDescription(mappingDesc);
				}
			} else if ("APP".equalsIgnoreCase(uaType)) {
				List<TModel> tModelList = new ArrayList<TModel>();
				SoaBOMappingConfiguration soaBOMappingConfiguration = getSoaBOMappingConfiguration(
						fullServiceName, tModelList);
				// mapping描述
				int count = soaBOMappingConfiguration
						.getBOMappingDescriptionCount();
				// Follows the same steps as the TECH branch, but copies the BO name and verb
				// instead of the request, broker and class names.
				for (int i = 0; i < count; i++) {
					BOMappingDescription mappingDescription = soaBOMappingConfiguration
							.getBOMappingDescription(i);
					// 每一个mapping
					MappingDescription mappingDesc = new MappingDescription();
					mappingDesc.setName(tModelList.get(i).getName().getValue());
					mappingDesc.setReqURI(mappingDescription.getReqURI());
					mappingDesc.setRespURI(mappingDescription.getRespURI());
					mappingDesc.setRespClassName(mappingDescription
							.getRespClassName());
					mappingDesc.setBOName(mappingDescription.getBOName());
					mappingDesc.setVerb(mappingDescription.getVerb());
					mappingDesc.setMappingFile(mappingDescription
							.getMappingFile());

					// 每一个mapping对应的请求soamessage描述
					mappingDesc.addSoaMessageDescription(getSoaMessageDescription(
							soaMessageFactoryConfiguration, mappingDescription
									.getReqURI()));
					// 每一个mapping对应的返回soamessage描述
					if (!StringFunctions.isNullOrEmpty(mappingDescription.getRespURI())) {
						// As in the TECH branch, the response message is attached only for a
						// non-empty response URI.
						mappingDesc.addSoaMessageDescription(getSoaMessageDescription(
								soaMessageFactoryConfiguration,
								mappingDescription.getRespURI()));
					}
					deployDescription.addMappingDescription(mappingDesc);
				}
			}

		} catch (Exception e1) {
			// Any failure, including a null mapping configuration for a service without TModels,
			// is reported and handed to throwDataException.
			ResSystem.getLog().reportException(e1, e1.getLocalizedMessage());
			throwDataException(e1);
		}
		DebuggingLog
				.printInformation("RCConfigurationHome::getSoaDeployDescription(..) ---------- END");
		return deployDescription;
	}

	/**
	 * Returns the rc-model copy of the first factory description whose URI equals uri, or null if
	 * none matches. Boolean flags become the strings "true" or "false" through String.valueOf.
	 * Each transport sub-description that exists on the source is copied, and the QName only when
	 * present. uri must be non-null because equals is called on it.
	 */
	private com.zalroren.soa.message.castormodels.rc.SoaMessageDescription getSoaMessageDescription(
			SoaMessageFactoryConfiguration soaMessageFactoryConfiguration,
			String uri) {
		com.zalroren.soa.message.castormodels.rc.SoaMessageDescription rcDescription = null;
		int count = soaMessageFactoryConfiguration
				.getSoaMessageDescriptionCount();
		for (int i = 0; i < count; i++) {
			SoaMessageDescription factoryDescription = soaMessageFactoryConfiguration
					.getSoaMessageDescription(i);
			if (uri.equals(factoryDescription.getURI())) {
				rcDescription = new com.zalroren.soa.message.castormodels.rc.SoaMessageDescription();
				rcDescription.setURI(factoryDescription.getURI());
				rcDescription.setIsRequest(String.valueOf(factoryDescription
						.getIsRequest()));
				rcDescription.setDefaultLanguage(factoryDescription
						.getDefaultLanguage());
				rcDescription.setIsSynchronous(String.valueOf(factoryDescription
						.getIsSynchronous()));
				com.zalroren.soa.message.castormodels.rc.Security security = new com.zalroren.soa.message.castormodels.rc.Security();
				security.setIsZipped(String.valueOf(factoryDescription.getSecurity()
						.getIsZipped()));
				security.setIsEncrypted(String.valueOf(factoryDescription.getSecurity()
						.getIsEncrypted()));
				security.setEncryptionInUse(factoryDescription.getSecurity()
						.getEncryptionInUse());
				rcDescription.setSecurity(security);
				com.zalroren.soa.message.castormodels.rc.Transport transport = new com.zalroren.soa.message.castormodels.rc.Transport();
				transport.setTransportInUse(factoryDescription.getTransport()
						.getTransportInUse());
				rcDescription.setTransport(transport);

				// 如果是文件传输，则设置该属性
				if (factoryDescription.getTransport().getFileDescription() != null) {
					com.zalroren.soa.message.castormodels.rc.FileDescription fileDescription = new com.zalroren.soa.message.castormodels.rc.FileDescription();
					fileDescription.setRequestFileName(factoryDescription.getTransport()
							.getFileDescription().getRequestFileName());
					fileDescription.setResponseFileName(factoryDescription.getTransport()
							.getFileDescription().getResponseFileName());
					transport.setFileDescription(fileDescription);
				}
				// 如果是消息中间件传输，则设置该属性
				if (factoryDescription.getTransport().getMQDescription() != null) {
					com.zalroren.soa.message.castormodels.rc.MQDescription mqDescription = new com.zalroren.soa.message.castormodels.rc.MQDescription();
					mqDescription.setConnectorPoolName(factoryDescription.getTransport()
							.getMQDescription().getConnectorPoolName());
					transport.setMQDescription(mqDescription);
				}
				// 如果是Socket传输，则设置该属性
				if (factoryDescription.getTransport().getSocketDescription() != null) {
					com.zalroren.soa.message.castormodels.rc.SocketDescription socketDescription = new com.zalroren.soa.message.castormodels.rc.SocketDescription();
					socketDescription.setIPAddress(factoryDescription.getTransport()
							.getSocketDescription().getIPAddress());
					socketDescription.setIPPort(factoryDescription.getTransport()
							.getSocketDescription().getIPPort());

					transport.setSocketDescription(socketDescription);
				}
				// 如果是SOAP传输，则设置该属性
				if (factoryDescription.getTransport().getSoapDescription() != null) {
					com.zalroren.soa.message.castormodels.rc.SoapDescription soapDescription = new com.zalroren.soa.message.castormodels.rc.SoapDescription();
					soapDescription.setAccessPoint(factoryDescription.getTransport()
							.getSoapDescription().getAccessPoint());
					soapDescription.setApproach(factoryDescription.getTransport()
							.getSoapDescription().getApproach());
					soapDescription.setStubClass(factoryDescription.getTransport()
							.getSoapDescription().getStubClass());

					if (factoryDescription.getTransport().getSoapDescription().getQName() != null) {
						com.zalroren.soa.message.castormodels.rc.QName qName = new com.zalroren.soa.message.castormodels.rc.QName();
						qName.setMethod(factoryDescription.getTransport().getSoapDescription()
								.getQName().getMethod());
						qName.setNS(factoryDescription.getTransport().getSoapDescription().getQName()
								.getNS());
						soapDescription.setQName(qName);
					}

					transport.setSoapDescription(soapDescription);
				}
				// The search stops at the first match, so a URI that is shared by several factory
				// entries always resolves to the one listed first.
				break;
			}
		}
		return rcDescription;
	}

	/**
	 * 获取已注册的商家的列表
	 * 
	 * @return
	 * @throws DataException
	 */
	public List<HashMap> getBusinesses() {
		// One map is built per registered business, with keys ENAME, CNAME and URL. A key is left
		// out when the entity has no matching name or no discovery URL.
		List<HashMap> result = new LinkedList<HashMap>();
		DebuggingLog
				.printInformation("RCConfigurationHome::getBusinesses(..) ---------- START");

		BusinessEntityHome home = BusinessEntityHome.getOnly();
		try {
			List<BusinessEntity> list = home.getBusinessEntity();

			for (BusinessEntity entity : list) {
				HashMap row = new HashMap();

				List<Name> names = entity.getName();
				for (Name name : names) {
					// Language codes are matched ignoring case. If two names share a language, the
					// later one overwrites the earlier in the map.
					if ("en".equalsIgnoreCase(name.getLang())) {
						row.put("ENAME", name.getValue());
					} else if ("zh".equalsIgnoreCase(name.getLang())) {
						row.put("CNAME", name.getValue());
					}

				}
				// A missing discoveryURLs element is treated as an empty list, so the loop below
				// simply adds no URL.
				List<DiscoveryURL> urlList = entity.getDiscoveryURLs() == null ? new ArrayList<DiscoveryURL>()
						: entity.getDiscoveryURLs().getDiscoveryURL();
				// 只取第一个URL
				for (Iterator<DiscoveryURL> iterator = urlList.iterator(); iterator.hasNext();) {
					DiscoveryURL discoveryURL = iterator.next();
					row.put("URL", discoveryURL.getValue());
					break;
				}
				result.add(row);
			}
		} catch (ResUDDIException e) {
			ResSystem.getLog().reportException(e,
					"while trying to getBusinesses from database...");
			throwDataException(e);
		}
		DebuggingLog
				.printInformation("RCConfigurationHome::getBusinesses(..) ---------- END");
		return result;
	}

	/**
	 * 获取某公司提供的服务列表的信息(服务商)
	 * 
	 * @param buzEName
	 *            公司英文名
	 * @return
	 * @throws DataException
	 */
	public String[] getServiceProviders(String buzEName) {
		String[] result = null;
		DebuggingLog
				.printInformation("RCConfigurationHome::getServiceProxys(..) ---------- START");
		ServiceHome serviceHome = new ServiceHome();
		try {
			// Delegates to a new ServiceHome; a ResUDDIException is reported and handed to
			// throwDataException, and result stays null in that case.
			result = serviceHome.getServiceProviders(buzEName);
		} catch (ResUDDIException e) {
			ResSystem.getLog().reportException(e,
					"while trying to getServiceProviders...");
			throwDataException(e);
		}
		DebuggingLog
				.printInformation("RCConfigurationHome::getServiceProxys(..) ---------- END");
		return result;
	}
	
	/**
	 * 获取某公司提供的服务列表的信息(服务代理)
	 * 
	 * @param buzEName
	 *            公司英文名
	 * @return
	 * @throws DataException
	 */
	public String[] getServiceProxys(String buzEName) {
		DebuggingLog
				.printInformation("RCConfigurationHome::getServiceProxys(..) ---------- START");
		String[] result = null;
		ServiceHome serviceHome = new ServiceHome();
		try {
			// Delegates the same way as getServiceProviders, but calls the proxy listing.
			result = serviceHome.getServiceProxys(buzEName);
		} catch (ResUDDIException e) {
			ResSystem.getLog().reportException(e,
					"while trying to getServiceProxys...");
			throwDataException(e);
		}

		DebuggingLog
				.printInformation("RCConfigurationHome::getServiceProxys(..) ---------- END");
		return result;
	}

	/**
	 * 更新某服务已配置的 BO,框架
	 * 
	 * @param tmList
	 * @param service
	 * @throws Exception
	 */
	public void updateConfigTModel(List<TModel> tmList, BusinessService service)
			throws Exception {
		DebuggingLog
				.printInformation("RCConfigurationHome::appendConfigTModel(..) ---------- START");

		BindingTemplateDataConnector bindingDataConnector = new BindingTemplateDataConnector();

		try {
			// 处理insert和update的TModel
			List<TModel> updateList = new ArrayList<TModel>();
			List<TModel> insertList = new ArrayList<TModel>();
			// Sorting into insert and update lists happens before the connection is opened. A
			// stored-TModel lookup failure therefore reaches the catch with no transaction begun.
			processUpdateTModels(service, tmList, updateList, insertList);

			Connection connection = bindingDataConnector.createConnection();
			bindingDataConnector.selectBindingTemplateByServiceKey(connection,
					service);
			BindingTemplate binding = service.getBindingTemplates()
					.getBindingTemplate().get(0);

			BindingTemplateHome.getOnly().getBindingTemplate(bindingDataConnector, binding);

			if (binding.getTModelInstanceDetails() == null) {
				binding.setTModelInstanceDetails(new TModelInstanceDetails());
			}

			ResTModelExtensionDataConnector tConnector = new ResTModelExtensionDataConnector();
			// Only TModels whose request URI is new are inserted and get instance infos; updated
			// ones keep the infos already on the binding.
			tConnector.insertTModels(connection, insertList);
			List<TModelInstanceInfo> tmInfoList = binding
					.getTModelInstanceDetails().getTModelInstanceInfo();
			for (TModel tModel : insertList) {
				TModelInstanceInfo info = new TModelInstanceInfo();
				info.setTModelKey(tModel.getTModelKey());
				tmInfoList.add(info);
			}

			List<BindingTemplate> bindingList = new ArrayList<BindingTemplate>();
			bindingList.add(binding);

			BindingTemplateHome.getOnly().saveBindingTemplate(
					bindingDataConnector, bindingList, new BindingDetail(),
					service.getServiceKey());

			// Existing TModels are updated after the binding is saved, on the same connection, so
			// a failure here also rolls back the inserts and the binding save.
			tConnector.updateTModelsOnly(connection, updateList);
			connection.commit();

		} catch (DataException e) {
			try {
				bindingDataConnector.rollback();
			} catch (DataException e1) {
				throwDataException(e1);
			}
			SQLException se = e.getSQLException();
			if (se.getSQLState().startsWith("23")) {
				throw new Exception("URI重复！");
			}
			ResSystem.getLog().reportException(e,
					"while trying to saveConfigTModel from database...");
			throwDataException(e);
		} catch (Exception e) {
			try {
				bindingDataConnector.rollback();
			} catch (DataException e1) {
				throwDataException(e1);
			}
			ResSystem.getLog().reportException(e,
					"while trying to saveConfigTModel from database...");
			throwDataException(e);
		} finally {
			bindingDataConnector.releaseConnection();
		}
		DebuggingLog
				.printInformation("RCConfigurationHome::appendConfigTModel(..) ---------- END");

	}

	/**
	 * 针对更新TModel
	 * 
	 * @param service
	 * @param tmList
	 * @param updateList
	 * @param insertList
	 * @throws ResUDDIException
	 * @throws ServiceNotExistException
	 */
	private void processUpdateTModels(BusinessService service,
			List<TModel> tmList, List<TModel> updateList,
			List<TModel> insertList) throws ResUDDIException,
			ServiceNotExistException {
		// Splits incoming TModels by request URI against the service's stored TModels. Stored A
		// with URI "/a" and key k1 and incoming "/a" and "/b" give: "/a" takes key k1 and goes to
		// updateList, "/b" goes to insertList. The incoming objects are changed in place. When
		// stored TModels share a URI, the one put into the map last supplies the key.
		Map<String, TModel> map = new HashMap<String, TModel>();
		// Get all TModels of service from DB.
		List<TModel> storedTModelList = TModelHome.getOnly().findTmodels(
				service.getServiceKey());
		List<String> uriList = new ArrayList<String>();
		for (TModel tModel : storedTModelList) {
			String uri = ((ResTModel) tModel).getReqURI();
			uriList.add(uri);
			map.put(uri, tModel);
		}
		// 从传过来的TModel中找到update和insert
		for (TModel tModel : tmList) {
			String uri = ((ResTModel) tModel).getReqURI();
			if (uriList.contains(uri)) {
				// 更新的TModel表key
				tModel.setTModelKey(map.get(uri).getTModelKey());
				updateList.add(tModel);
			} else {
				// 新增的TModel
				insertList.add(tModel);
			}
		}
	}

	/**
	 * Static final and assigned when the class loads, so getOnly() always returns this same
	 * object.
	 */
	private static final RCConfigurationHome instance = new RCConfigurationHome();

	/**
	 * 元数单元测试。
	 * 
	 * @param args
	 * @throws Exception
	 */
	public static void main(String[] args) throws Exception {
		// Manual test entry. It initializes the system from the settings file named by its first
		// argument, or else from a local one, and prints one service's XML mapping.
		ResSystem
				.initializeFrom(args.length > 0 ? args[0] : "D:\\work\\workspace\\RegistryCenter\\WebRoot\\config\\res_main_dev.ini");
		// Fetches the XML mapping for one sample service and prints it as XML; a service without
		// TModels would give a null configuration here.
		SoaXMLMappingConfiguration configuration = RCConfigurationHome
				.getOnly().getSoaXMLMappingConfiguration(
						"samplecorp/JDBCPetstoreA");
		StringWriter writer = new StringWriter();
		configuration.marshal(writer);
		System.out.println(writer);
	}

}
