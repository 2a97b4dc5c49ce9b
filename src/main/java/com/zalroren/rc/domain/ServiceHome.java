/*
 * Manages the business-service records of a UDDI-style registry: it creates, updates, reads,
 * searches, checks and deletes services along with their names, descriptions, categories, binding
 * templates, version rows and tModels. Public methods that take no connection open one through a
 * BusinessServiceDataConnector, run their queries, commit, roll back on failure and release the
 * connection in finally. Overloads that take a connector or Connection instead work inside the
 * caller's transaction and leave commit and release to the caller. Reads assemble one
 * BusinessService object by letting each table connector fill its part in turn, and deletes clear
 * child tables before the service row. Data failures are logged and mostly rethrown as
 * ResUDDIException, carrying an ErrInfo with the error code and message.
 */
package com.zalroren.rc.domain;

import com.zalroren.base.core.ResSystem;
import com.zalroren.base.exceptions.ApplicationProcessingException;
import com.zalroren.base.exceptions.DataException;
import com.zalroren.base.logs.DebuggingLog;
import com.zalroren.base.util.StringFunctions;
import com.zalroren.rc.common.ResUDDIConstant;
import com.zalroren.rc.common.ResUDDIException;
import com.zalroren.rc.core.ResCategoryHelper;
import com.zalroren.rc.dataaccess.BindingCategoryDataConnector;
import com.zalroren.rc.dataaccess.BindingDescrDataConnector;
import com.zalroren.rc.dataaccess.BindingTemplateDataConnector;
import com.zalroren.rc.dataaccess.BusinessServiceDataConnector;
import com.zalroren.rc.dataaccess.InstanceDetailDescrDataConnector;
import com.zalroren.rc.dataaccess.InstanceDetailDocDataConnector;
import com.zalroren.rc.dataaccess.InstanceDetailDocDescrDataConnector;
import com.zalroren.rc.dataaccess.ServiceCategoryDataConnector;
import com.zalroren.rc.dataaccess.ServiceDescrDataConnector;
import com.zalroren.rc.dataaccess.ServiceNameDataConnector;
import com.zalroren.rc.dataaccess.ServiceVersionDataConnector;
import com.zalroren.rc.dataaccess.TModelDataConnector;
import com.zalroren.rc.dataaccess.TModelDataConnectorFactory;
import com.zalroren.rc.dataaccess.TModelInstanceInfoDataConnector;
import com.zalroren.rc.dataaccess.TmodelInstanceInfoDescrDataConnector;
import com.zalroren.rc.exception.BuzzNotExistException;
import com.zalroren.rc.exception.ServiceNotExistException;
import com.zalroren.uddi.datatype.BindingDetail;
import com.zalroren.uddi.datatype.BindingTemplate;
import com.zalroren.uddi.datatype.BusinessEntity;
import com.zalroren.uddi.datatype.BusinessService;
import com.zalroren.uddi.datatype.ErrInfo;
import com.zalroren.uddi.datatype.KeyedReference;
import com.zalroren.uddi.datatype.Name;
import com.zalroren.uddi.datatype.ServiceDetail;
import com.zalroren.uddi.datatype.ServiceInfo;
import com.zalroren.uddi.datatype.TModel;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * ServiceHome represent the domain of service entity..union with
 * BusinessEntity, means to manage the UUID of service.
 *
 */
public class ServiceHome extends Home implements ResUDDIConstant {

	/**
	 * Single shared instance, created when the class loads and handed out by getOnly. The class
	 * keeps no per-call state in fields, so every method builds its own connectors.
	 */
	private static ServiceHome home = new ServiceHome();

	public static ServiceHome getOnly() {
		return home;
	}

	/**
	 * Uses the JVM default locale as the language of the name row to update; callers that need
	 * another language use the three-argument overload.
	 */
	public void updateServiceName(String serviceId, String serviceName) {
		updateServiceName(serviceId, serviceName, Locale.getDefault());
	}

	public void updateServiceName(String serviceId, String serviceName,
			Locale locale) throws ApplicationProcessingException {
		String msgPrefix = "ServiceHome::updateServiceName() - ";
		DebuggingLog.printDetailedInfo(msgPrefix + "------------START");
		// The name connector is given no connection here, so it manages its own. Both catch blocks
		// log the exception and pass it to throwDataException from Home, and the END trace is
		// printed after either path returns normally.
		try {
			// 專門用來處理與 resRegistry.business_service_name table 相關的存取物件
			ServiceNameDataConnector connector = new ServiceNameDataConnector();
			connector
					.updateBusinessServiceNameByServiceKeyAndLanguage(
							serviceId, serviceName, locale);
		} catch (DataException e) {
			ResSystem.getLog().reportException(e, e.getLocalizedMessage());
			throwDataException(e);
		} catch (Exception e) {
			ResSystem.getLog().reportException(e, e.getLocalizedMessage());
			throwDataException(e);
		}

		DebuggingLog.printDetailedInfo(msgPrefix + "------------END");
	}

	/**
	 * de-register registered service
	 *
	 * @param key
	 *            it contains UDDI Key of service
	 * @throws ResUDDIException
	 */
	public void deregistryService(String key) throws ResUDDIException,
			ServiceNotExistException {
		// Existence is checked in a short transaction of its own on this connector. The actual
		// delete runs afterwards through deleteServiceAndTModels, which opens a second connection,
		// so the check and the delete commit separately.
		BusinessServiceDataConnector connector = new BusinessServiceDataConnector();
		try {
			connector.createConnection();

			BusinessService serviceEntity = connector
					.selectBusinessServiceByServiceKey(connector
							.getDatabaseConnection(), key);
			// A null row, or a row without a service key, counts as missing: the check transaction
			// is rolled back and ServiceNotExistException is thrown, and the finally block still
			// releases the connection.
			if (serviceEntity != null && serviceEntity.getServiceKey() != null) {

			} else {
				connector.rollback();
				throw new ServiceNotExistException();
			}
			connector.commit();
		} catch (DataException e) {
			// If the rollback itself fails, that failure goes to throwDataException before the
			// original error is logged. Otherwise the original DataException becomes a
			// ResUDDIException with E_invalidKeyPassed and an ErrInfo holding its code and
			// message.
			try {
				connector.rollback();
			} catch (DataException e1) {
				throwDataException(e1);
			}
			ResSystem.getLog().reportException(e, e.getLocalizedMessage());
			ErrInfo info = new ErrInfo();
			info.setErrCode(String.valueOf(e.getErrorCode()));
			info.setValue(e.getLocalizedMessage());
			throw new ResUDDIException(ResUDDIException.E_invalidKeyPassed, info);
		} finally {
			connector.releaseConnection();
		}
		// Wraps the single key in a list because the delete path works on key lists, so the
		// service's tModels and version rows are removed together with its tables.
		List<String> list = new ArrayList<>();
		list.add(key);
		deleteServiceAndTModels(list);
	}

	/**
	 * delete <code>BusinessService</code>. Should take care of
	 * "ON DELETE CASCADE"
	 *
	 * @param connector
	 * @param serviceKeyList
	 * @throws DataException
	 */
	protected void deleteService(BusinessServiceDataConnector connector,
			List<String> serviceKeyList) throws DataException {
		// 專門用來處理與 resRegistry.business_service_name table 相關的存取物件
		ServiceNameDataConnector nameDataConnector = new ServiceNameDataConnector();
		// 專門用來處理與 resRegistry.business_service_category table 相關的存取物件
		ServiceCategoryDataConnector categoryDataConnector = new ServiceCategoryDataConnector();
		// 專門用來處理與 resRegistry.business_service_descr table 相關的存取物件
		ServiceDescrDataConnector descrDataConnector = new ServiceDescrDataConnector();
		// 專門用來處理與 resRegistry.binding_template table 相關的存取物件
		BindingTemplateDataConnector bindingTemplateDataConnector = new BindingTemplateDataConnector();
		// 專門用來處理與 resRegistry.tmodel_instance_info table 相關的存取物件
		TModelInstanceInfoDataConnector tModelInstanceInfoDataConnector = new TModelInstanceInfoDataConnector();
		// 專門用來處理與 resRegistry.binding_category table 相關的存取物件
		BindingCategoryDataConnector bindingCategoryDataConnector = new BindingCategoryDataConnector();
		// 專門用來處理與 resRegistry.binding_descr table 相關的存取物件
		BindingDescrDataConnector bindingDescrDataConnector = new BindingDescrDataConnector();
		// 專門用來處理與 resRegistry.tmodel_instance_info_descr table 相關的存取物件
		TmodelInstanceInfoDescrDataConnector tModelInstanceInfoDescrDataConnector = new TmodelInstanceInfoDescrDataConnector();
		// 專門用來處理與 resRegistry.instance_detail_descr table 相關的存取物件
		InstanceDetailDescrDataConnector instanceDetailDescrDataConnector = new InstanceDetailDescrDataConnector();
		// 專門用來處理與 resRegistry.instance_detail_doc_descr table 相關的存取物件
		InstanceDetailDocDescrDataConnector instanceDetailDocDescrDataConnector = new InstanceDetailDocDescrDataConnector();
		// 專門用來處理與 resRegistry.instance_detail_doc table 相關的存取物件
		InstanceDetailDocDataConnector instanceDetailDocDataConnector = new InstanceDetailDocDataConnector();

		// For each key, tables are cleared child first: instance-detail documents and
		// descriptions, tModel instance info descriptions, binding descriptions and categories,
		// tModel instance info, binding templates, then the service's descriptions, categories and
		// names. Every delete uses the caller's connection and nothing is committed here, so the
		// caller decides whether the whole list commits or rolls back. An empty list deletes
		// nothing.
		for (String key : serviceKeyList) {
			instanceDetailDocDataConnector.deleteInstanceDetailsDocByServiceKey(connector
					.getDatabaseConnection(), key);
			instanceDetailDocDescrDataConnector.deleteInstanceDetailDocsDescrByServiceKey(connector
					.getDatabaseConnection(), key);
			instanceDetailDescrDataConnector.deleteInstanceDetailDescrByServiceKey(connector
					.getDatabaseConnection(), key);
			tModelInstanceInfoDescrDataConnector.deleteTmodelInstanceInfoDescrByServiceKey(connector
					.getDatabaseConnection(), key);
			bindingDescrDataConnector.deleteBindingDescrByServiceKey(connector
					.getDatabaseConnection(), key);
			bindingCategoryDataConnector.deleteBindingCategoryByServiceKey(connector
					.getDatabaseConnection(), key);
			tModelInstanceInfoDataConnector.deleteTModelInstanceInfoByServiceKey(connector
					.getDatabaseConnection(), key);
			bindingTemplateDataConnector.deleteBindingTemplateByServiceKey(connector
					.getDatabaseConnection(), key);
			descrDataConnector.deleteBusinessServiceDescr(connector
					.getDatabaseConnection(), key);
			categoryDataConnector.deleteBusinessServiceCategory(connector
					.getDatabaseConnection(), key);
			nameDataConnector.deleteBusinessServiceName(connector
					.getDatabaseConnection(), key);
			// The business_service row is deleted last, only after every other table's rows stored
			// under the same service key are gone.
			connector.deleteBusinessServiceByServiceKey(connector
					.getDatabaseConnection(), key);
		}
	}

	/**
	 * delete <code>BusinessService</code>.. The key contains in list is
	 * exist. Should take care of "ON DELETE CASCADE"
	 *
	 * @param serviceKeyList
	 * @throws ResUDDIException
	 */
	public void deleteService(List<String> serviceKeyList)
			throws ResUDDIException {
		// Runs the table-by-table delete on one fresh connection and commits once, so either every
		// listed service is removed or, on a DataException, all of them are rolled back. Unlike
		// deleteServiceAndTModels, this leaves tModels and version rows in place.
		String msgPrefix = "ServiceHome::deleteService(..) - ";
		DebuggingLog.printDetailedInfo(msgPrefix + "------------START");
		// 專門用來處理與 resRegistry.business_service table 相關的存取物件
		BusinessServiceDataConnector connector = new BusinessServiceDataConnector();
		try {
			connector.createConnection();

			deleteService(connector, serviceKeyList);
			connector.commit();
		} catch (DataException e) {
			// When the rollback fails, the thrown ErrInfo carries the rollback's error code but
			// the original failure's message. When the rollback succeeds, both come from the
			// original DataException.
			try {
				connector.rollback();
			} catch (DataException ex) {
				ResSystem.getLog().reportException(ex, ex.getLocalizedMessage());
				ErrInfo info = new ErrInfo();
				info.setErrCode(String.valueOf(ex.getErrorCode()));
				info.setValue(e.getLocalizedMessage());
				throw new ResUDDIException(ResUDDIException.E_invalidKeyPassed,
						info);
			}
			ResSystem.getLog().reportException(e, e.getLocalizedMessage());
			ErrInfo info = new ErrInfo();
			info.setErrCode(String.valueOf(e.getErrorCode()));
			info.setValue(e.getLocalizedMessage());
			throw new ResUDDIException(ResUDDIException.E_invalidKeyPassed, info);
		} finally {
			connector.releaseConnection();
		}

		DebuggingLog.printDetailedInfo(msgPrefix + "------------END");
	}

	/**
	 * For each key, loads the service, classifies it with getType and removes the tModels it owns.
	 * It then deletes the version rows and finally all service tables, all on one connection
	 * committed once at the end. Provider services delete their Res tModels but refuse when
	 * another service also uses one. Consumer services keep all tModels, and any other type
	 * physically deletes the UDDI tModels selected by the service key. Any failure rolls back the
	 * whole batch.
	 */
	public void deleteServiceAndTModels(List<String> serviceKeyList)
			throws ResUDDIException {
		String msgPrefix = "ServiceHome::deleteService(..) - ";
		DebuggingLog.printDetailedInfo(msgPrefix + "------------START");
		// 專門用來處理與 resRegistry.business_service table 相關的存取物件
		BusinessServiceDataConnector connector = new BusinessServiceDataConnector();
		try {
			// 專門用來處理與 resRegistry.uddi_tmodel table 相關的存取物件
			TModelDataConnector uddiTmodelDataConnector = TModelDataConnectorFactory
					.getInstance();
			TModelDataConnector resTmodelDataConnector = TModelDataConnectorFactory
					.getInstance(new ResTModel());
			// 專門用來處理與 resRegistry.version table 相關的存取物件
			ServiceVersionDataConnector serviceVersionDataConnector = new ServiceVersionDataConnector();

			String type = "";

			// The connection opened here is shared by the usage query, the version delete and
			// deleteService.
			Connection con = connector.createConnection();
			for (String key : serviceKeyList) {
				// getBusinessService reads through a connection of its own and throws when the key
				// has no row, which aborts the batch through one of the catch blocks below.
				BusinessService service = getBusinessService(key);
				type = getType(service);
				// Example: a provider service owns one Res tModel T. If
				// selectAllBusinessService(con, T) returns one service, T is deleted; if it
				// returns two, the check below aborts the whole batch.
				if (RES_PROVIDER.equals(type)) {
					List<TModel> tModelList = resTmodelDataConnector
							.selectTModels(key);
					for (TModel tModel : tModelList) {
						String tModelKey = tModel.getTModelKey();
						// 專門用來處理與 resRegistry.business_service table 相關的存取物件
						BusinessServiceDataConnector usageConnector = new BusinessServiceDataConnector();
						List usingServices = usageConnector
								.selectAllBusinessService(con, tModelKey);
						// 還有其他服務使用此 TModel 時不可刪除
						if (usingServices.size() > 1) {
							// The message PROXY_EXIST is a marker. The generic catch below rolls
							// back, skips logging for it and still throws E_invalidKeyPassed, with
							// E_valueNotAllowed as the ErrInfo code and the marker text as its
							// value.
							throw new Exception("PROXY_EXIST");
						}
						resTmodelDataConnector.deleteTModelByKey(connector
								.getDatabaseConnection(), tModel.getTModelKey());
					}
				} else if (RES_CONSUMER.equals(type)) {
				} else {
					// Services that are neither provider nor consumer delete every tModel the UDDI
					// connector selects for this key, physically rather than through
					// deleteTModelByKey. Consumer services reach neither branch and keep their
					// tModels.
					List<TModel> tModelList = uddiTmodelDataConnector
							.selectTModels(key);
					for (TModel tModel : tModelList) {
						uddiTmodelDataConnector
								.deleteTModelByKeyPhysically(connector
										.getDatabaseConnection(), tModel
										.getTModelKey());// 刪除該TModel
					}
				}

				// 刪除關連的版本資訊
				serviceVersionDataConnector.deleteServiceVersion(con, key);
			}

			// Runs only after the tModels and version rows for every key are gone, on the same
			// connection; the single commit then makes the batch permanent.
			deleteService(connector, serviceKeyList);
			connector.commit();
		} catch (DataException e) {
			// A failed rollback reports E_valueNotAllowed as the code with the original message. A
			// successful one reports the DataException's own error code.
			try {
				connector.rollback();
			} catch (DataException e1) {
				ResSystem.getLog().reportException(e, e.getLocalizedMessage());
				ErrInfo info = new ErrInfo();
				info.setErrCode(String.valueOf(ResUDDIException.E_valueNotAllowed));
				info.setValue(e.getLocalizedMessage());
				throw new ResUDDIException(ResUDDIException.E_invalidKeyPassed,
						info);
			}
			ResSystem.getLog().reportException(e, e.getLocalizedMessage());
			ErrInfo info = new ErrInfo();
			info.setErrCode(String.valueOf(e.getErrorCode()));
			info.setValue(e.getLocalizedMessage());
			throw new ResUDDIException(ResUDDIException.E_invalidKeyPassed, info);
		} catch (Exception e) {
			// Catches every non-DataException, such as the PROXY_EXIST marker. After the rollback,
			// the ErrInfo code is always E_valueNotAllowed and the value is the exception's
			// message.
			try {
				connector.rollback();
			} catch (DataException e1) {

				ResSystem.getLog().reportException(e, e.getLocalizedMessage());
				ErrInfo info = new ErrInfo();
				info.setErrCode(String.valueOf(ResUDDIException.E_valueNotAllowed));
				info.setValue(e.getLocalizedMessage());
				throw new ResUDDIException(ResUDDIException.E_invalidKeyPassed,
						info);
			}
			if (!"PROXY_EXIST".equals(e.getMessage())) {
				ResSystem.getLog().reportException(e, e.getLocalizedMessage());
			}

			ErrInfo info = new ErrInfo();
			info.setErrCode(String.valueOf(ResUDDIException.E_valueNotAllowed));
			info.setValue(e.getLocalizedMessage());
			throw new ResUDDIException(ResUDDIException.E_invalidKeyPassed, info);
		} finally {
			connector.releaseConnection();
		}

		DebuggingLog.printDetailedInfo(msgPrefix + "------------END");
	}

	/**
	 * Performs the same tModel, version and table deletes as the single-transaction overload, but
	 * on the caller's Connection. It neither commits nor releases, so the caller owns the
	 * transaction. It does not check whether a provider's Res tModel is used by other services,
	 * and consumer services fall into the else branch, so their UDDI tModels are deleted too.
	 */
	public void deleteServiceAndTModels(Connection con, List<String> serviceKeyList)
			throws ResUDDIException {
		String msgPrefix = "ServiceHome::deleteService(..) - ";
		DebuggingLog.printDetailedInfo(msgPrefix + "------------START");
		// 專門用來處理與 resRegistry.business_service table 相關的存取物件
		BusinessServiceDataConnector connector = new BusinessServiceDataConnector();
		// 專門用來處理與 resRegistry.version table 相關的存取物件
		ServiceVersionDataConnector serviceVersionDataConnector = new ServiceVersionDataConnector();
		try {
			// 專門用來處理與 resRegistry.uddi_tmodel table 相關的存取物件
			TModelDataConnector uddiTmodelDataConnector = TModelDataConnectorFactory
					.getInstance();
			TModelDataConnector resTmodelDataConnector = TModelDataConnectorFactory
					.getInstance(new ResTModel());

			// Binding the caller's connection to the connector makes deleteService and the tModel
			// deletes below join the caller's transaction.
			connector.setDatabaseConnection(con);
			for (String key : serviceKeyList) {
				// getBusinessService(key) still reads through a separate connection of its own,
				// while the deletes use the caller's.
				BusinessService service = getBusinessService(key);
				String type = getType(service);
				if (RES_PROVIDER.equals(type)) {
					List<TModel> tModelList = resTmodelDataConnector
							.selectTModels(key);
					for (TModel tModel : tModelList) {
						resTmodelDataConnector.deleteTModelByKey(connector
								.getDatabaseConnection(), tModel.getTModelKey());
					}
				} else {
					List<TModel> tModelList = uddiTmodelDataConnector
							.selectTModels(key);
					for (TModel tModel : tModelList) {
						uddiTmodelDataConnector.deleteTModelByKeyPhysically(
								connector.getDatabaseConnection(), tModel
										.getTModelKey());// 刪除
					}
				}

				// 刪除關連的版本資訊
				serviceVersionDataConnector
						.deleteServiceVersion(con, key);
			}

			deleteService(connector, serviceKeyList);

		} catch (DataException e) {
			ResSystem.getLog().reportException(e, e.getLocalizedMessage());
			ErrInfo info = new ErrInfo();
			info.setErrCode(String.valueOf(e.getErrorCode()));
			info.setValue(e.getLocalizedMessage());
			throw new ResUDDIException(ResUDDIException.E_invalidKeyPassed, info);
		} catch (Exception e) {
			try {
				connector.rollback();
			} catch (DataException e1) {
				ResSystem.getLog().reportException(e, e.getLocalizedMessage());
				ErrInfo info = new ErrInfo();
				info.setErrCode(String.valueOf(ResUDDIException.E_valueNotAllowed));
				info.setValue(e.getLocalizedMessage());
				throw new ResUDDIException(ResUDDIException.E_invalidKeyPassed,
						info);
			}
			ResSystem.getLog().reportException(e, e.getLocalizedMessage());
			ErrInfo info = new ErrInfo();
			info.setErrCode(String.valueOf(ResUDDIException.E_valueNotAllowed));
			info.setValue(e.getLocalizedMessage());
			throw new ResUDDIException(ResUDDIException.E_invalidKeyPassed, info);
		}

		DebuggingLog.printDetailedInfo(msgPrefix + "------------END");
	}

	/**
	 * Classifies a service by its category bag. The first keyed reference whose tModel key is
	 * RES_TYPE_UUID and whose value equals RES_CONSUMER or RES_PROVIDER decides the result;
	 * references with that tModel key but another value are skipped. With no bag, or no such
	 * reference, the result is the literal "Web". Example: references (RES_TYPE_UUID, "x") then
	 * (RES_TYPE_UUID, RES_PROVIDER) yield RES_PROVIDER. The service must be non-null.
	 */
	public String getType(BusinessService service) {
		if (service.getCategoryBag() != null) {
			ResCategoryBag bag = new ResCategoryBag(service.getCategoryBag());
			List<KeyedReference> krlist = bag.getKeyedReferenceList();
			for (KeyedReference kr : krlist) {
				if (RES_TYPE_UUID
						.equals(kr.getTModelKey())) {
					if (RES_CONSUMER.equals(kr.getKeyValue())) {
						return RES_CONSUMER;
					} else if (RES_PROVIDER.equals(kr.getKeyValue())) {
						return RES_PROVIDER;
					}
				}
			}
			return "Web";
		} else {
			return "Web";
		}
	}

	/**
	 * save specified <code>BusinessService</code> to resRegistry
	 * (Internal). Cannot do check in this function... Should also insert the
	 * following tuples: <Table>
	 * <tr>
	 * <td>business_service_name</td>
	 * </tr>
	 * <tr>
	 * <td>business_service_descr</td>
	 * </tr>
	 * <tr>
	 * <td>business_service_category</td>
	 * </tr>
	 * <tr>
	 * <td>BindingTemplate</td>
	 * </tr>
	 * </table>
	 *
	 * @param connector
	 * @param services
	 *            contains the <code>BusinessService</code> in List
	 * @param serviceDetail
	 *            add the inserted <code>BusinessService</code> to it
	 * @throws DataException
	 * @throws ResUDDIException
	 * @throws ServiceNotExistException
	 */
	public BusinessService saveService(BusinessServiceDataConnector connector,
			List<BusinessService> services, ServiceDetail serviceDetail)
			throws DataException, ResUDDIException, ServiceNotExistException {
		// Holds the last service processed. With an empty list, the method returns null and leaves
		// serviceDetail unchanged.
		BusinessService retService = null;
		// 專門用來處理與 resRegistry.business_service_name table 相關的存取物件
		ServiceNameDataConnector nameDataConnector = new ServiceNameDataConnector();
		// 專門用來處理與 resRegistry.business_service_category table 相關的存取物件
		ServiceCategoryDataConnector categoryDataConnector = new ServiceCategoryDataConnector();
		// 專門用來處理與 resRegistry.business_service_descr table 相關的存取物件
		ServiceDescrDataConnector descrDataConnector = new ServiceDescrDataConnector();
		// 專門用來處理與 resRegistry.binding_template table 相關的存取物件
		BindingTemplateDataConnector bindingTemplateDataConnector = new BindingTemplateDataConnector();
		// Binding templates are written through bindingTemplateDataConnector, so it must share the
		// caller's connection and transaction.
		bindingTemplateDataConnector.setDatabaseConnection(connector
				.getDatabaseConnection());

		// 專門用來處理與 resRegistry.version table 相關的存取物件
		ServiceVersionDataConnector serVersionDataConnector = new ServiceVersionDataConnector();

		// Each service is inserted or updated depending on whether it already carries a service
		// key. All writes share the caller's connection, and nothing is committed here.
		for (BusinessService service : services) {
			// 如果serviceKey有值，表示是要更新，而非新增；不過，如果沒有取得original
			// value，會是null
			if (StringFunctions.isNullOrEmpty(service.getServiceKey())) {
				// 以下是將新增的BusinessService內容寫入資料庫
				BusinessService insertedService = connector.InsertBusinessService(connector
						.getDatabaseConnection(), service);
				nameDataConnector.InsertBusinessServiceName(connector
						.getDatabaseConnection(), service);
				categoryDataConnector.InsertBusinessServiceCategory(connector
						.getDatabaseConnection(), service);
				descrDataConnector.InsertBusinessServiceDescr(connector
						.getDatabaseConnection(), service);

				// 需要為新的Service寫入關連的版本資訊
				VersionInfo version = new VersionInfo();
				version.setServiceKey(service.getServiceKey());
				// 新的Service即為其版本系列的原始Service
				version.setRootServiceKey(service.getServiceKey());
				version.setDeleteTag("0");
				serVersionDataConnector.InsertVersionInfo(connector
						.getDatabaseConnection(), version);

				// Binding templates are optional. When present, BindingTemplateHome saves them
				// through the shared binding connector, and the BindingDetail it fills is
				// discarded.
				if (service.getBindingTemplates() != null)
					BindingTemplateHome.getOnly().saveBindingTemplate(bindingTemplateDataConnector,
							service.getBindingTemplates().getBindingTemplate(),
							new BindingDetail(), service.getServiceKey());

				// 更新成功後，serials的新狀態存入serviceDetail物件
				serviceDetail.getBusinessService().add(insertedService);
			} else {
				// An update replaces rather than merges. The service row is updated, and its name,
				// category and description rows are deleted and then reinserted from the passed
				// object, so any entry missing from that object is lost. The version row is not
				// touched on update.
				connector.updateBusinessService(connector
						.getDatabaseConnection(), service);
				nameDataConnector.deleteBusinessServiceName(connector
						.getDatabaseConnection(), service.getServiceKey());
				categoryDataConnector.deleteBusinessServiceCategory(connector
						.getDatabaseConnection(), service.getServiceKey());
				descrDataConnector.deleteBusinessServiceDescr(connector
						.getDatabaseConnection(), service.getServiceKey());
				// Re-binds the binding connector to the same connection it was already given
				// before the loop.
				bindingTemplateDataConnector.setDatabaseConnection(connector
						.getDatabaseConnection());
				nameDataConnector.InsertBusinessServiceName(connector
						.getDatabaseConnection(), service);
				categoryDataConnector.InsertBusinessServiceCategory(connector
						.getDatabaseConnection(), service);
				descrDataConnector.InsertBusinessServiceDescr(connector
						.getDatabaseConnection(), service);
				if (service.getBindingTemplates() != null)
					BindingTemplateHome.getOnly().saveBindingTemplate(bindingTemplateDataConnector,
							service.getBindingTemplates().getBindingTemplate(),
							new BindingDetail(), service.getServiceKey());

				// 更新成功後，serials的新狀態存入serviceDetail物件
				serviceDetail.getBusinessService().add(service);
			}
			retService = service;
		}
		return retService;
	}

	/**
	 * save a <code>ServiceDetail</code> to database(s).
	 *
	 * @param services
	 *            <code>BusinessService</code>
	 * @return ServiceDetail with all added service
	 */
	public ServiceDetail saveService(List<BusinessService> services) {
		// Wraps the batch in one transaction: it opens a connection, saves every service, and
		// commits once. On any exception it rolls back all of them before handing the error to
		// throwDataException. The returned detail lists the saved services in input order.
		ServiceDetail serviceDetail = new ServiceDetail();
		String msgPrefix = "ServiceHome::registryService(..) - ";
		DebuggingLog.printDetailedInfo(msgPrefix + "------------START");
		// 專門用來處理與 resRegistry.business_service table 相關的存取物件
		BusinessServiceDataConnector connector = new BusinessServiceDataConnector();

		try {
			connector.createConnection();

			saveService(connector, services, serviceDetail);
			connector.commit();
		} catch (DataException e) {
			try {
				connector.rollback();
			} catch (DataException e1) {
				throwDataException(e1);
			}
			ResSystem.getLog().reportException(e, e.getLocalizedMessage());
			throwDataException(e);
		} catch (Exception e) {
			try {
				connector.rollback();
			} catch (DataException e1) {
				throwDataException(e1);
			}
			ResSystem.getLog().reportException(e, e.getLocalizedMessage());
			throwDataException(e);
		} finally {
			connector.releaseConnection();
		}

		DebuggingLog.printDetailedInfo(msgPrefix + "------------END");
		return serviceDetail;
	}

	/**
	 * 註冊新的 <code>BusinessService</code>.
	 *
	 * @param service
	 * @return
	 * @throws ResUDDIException
	 * @throws BuzzNotExistException
	 */
	public BusinessService registryService(BusinessService service)
			throws ResUDDIException, BuzzNotExistException {
		// 專門用來處理UDDI標準中 BusinessEntity 相關的存取物件
		BusinessEntityHome businessEntityHome = BusinessEntityHome.getOnly();
		// The owning business entity must exist before saving; a null entity, or one without a
		// key, raises BuzzNotExistException.
		BusinessEntity businessEntity = businessEntityHome
				.getBusinessEntity(service.getBusinessKey());
		if (businessEntity != null && businessEntity.getBusinessKey() != null) {
		} else {
			throw new BuzzNotExistException();
		}

		// The default business key is applied after the entity lookup above, so that lookup always
		// uses the key exactly as passed in.
		if (StringFunctions.isNullOrEmpty(service.getBusinessKey())) {
			service.setBusinessKey(RES_UUID);
		}
		// Reuses the batch save with a one-element list. Because the service key decides insert or
		// update, a service passed here that already has a key is updated rather than inserted.
		// The first service in the returned detail is returned, or null if the detail is empty.
		List<BusinessService> serviceList = new ArrayList<BusinessService>();
		serviceList.add(service);
		ServiceDetail detail = saveService(serviceList);
		for (Iterator<BusinessService> iterator = detail.getBusinessService().iterator(); iterator
				.hasNext();) {
			return iterator.next();
		}
		return null;
	}

	/**
	 * 儲存已存在的 <code>BusinessService</code>.
	 *
	 * @param service
	 * @return
	 * @throws ServiceNotExistException
	 */
	public BusinessService saveService(BusinessService service)
			throws ServiceNotExistException {
		// Defaults an empty business key to RES_UUID, then confirms the service key exists in a
		// short transaction of its own. Only then does the batch save open a second connection.
		// Because the key must match a stored row, the batch save takes its update branch whenever
		// that key is non-empty.
		if (StringFunctions.isNullOrEmpty(service.getBusinessKey())) {
			service.setBusinessKey(RES_UUID);
		}
		String serviceKey = service.getServiceKey();

		BusinessServiceDataConnector connector = new BusinessServiceDataConnector();
		try {
			connector.createConnection();

			BusinessService serviceEntity = connector
					.selectBusinessServiceByServiceKey(connector
							.getDatabaseConnection(), serviceKey);
			// A missing row rolls back and raises ServiceNotExistException. A DataException during
			// the check is logged and passed to throwDataException after the rollback.
			if (serviceEntity != null && serviceEntity.getServiceKey() != null) {
			} else {
				connector.rollback();
				throw new ServiceNotExistException();
			}
			connector.commit();
		} catch (DataException e) {
			try {
				connector.rollback();
			} catch (DataException e1) {
				throwDataException(e1);
			}
			ResSystem.getLog().reportException(e, e.getLocalizedMessage());
			throwDataException(e);
		} finally {
			connector.releaseConnection();
		}

		List<BusinessService> serviceList = new ArrayList<BusinessService>();
		serviceList.add(service);
		ServiceDetail detail = saveService(serviceList);
		for (Iterator<BusinessService> iterator = detail.getBusinessService().iterator(); iterator
				.hasNext();) {
			return iterator.next();
		}
		return null;
	}

	/**
	 * 取得所有 <code>BusinessService</code>
	 *
	 * @return <code>BusinessService</code> in list
	 */
	public List<BusinessService> getBusinessServices() {
		// Delegates to the connector's no-argument query, which manages its own connection; no
		// commit or rollback happens here. The END trace and the null return are reached only
		// after a caught exception whose throwDataException call returned.
		String msgPrefix = "ServiceHome::getBusinessServices() - ";
		DebuggingLog.printDetailedInfo(msgPrefix + "------------START");
		try {
			// 專門用來處理與 resRegistry.business_service table 相關的存取物件
			BusinessServiceDataConnector conn = new BusinessServiceDataConnector();
			return conn.selectAllBusinessService();
		} catch (DataException ex) {
			ResSystem.getLog().reportException(ex, ex.getLocalizedMessage());
			throwDataException(ex);
		} catch (Exception ex) {
			ResSystem.getLog().reportException(ex, ex.getLocalizedMessage());
			throwDataException(ex);
		}
		DebuggingLog.printDetailedInfo(msgPrefix + "------------END");
		return null;
	}

	/**
	 * 依據 tModelKey 取得所有 <code>BusinessService</code>
	 *
	 * @param tModelKey
	 *            UDDI Key of tModel.
	 * @return <code>BusinessService</code> in list
	 */
	public List getBusinessServices(String tModelKey) {
		// Lists the services linked to a tModel key through the connector's own connection
		// handling. The list stays null if the query fails and throwDataException returns.
		String msgPrefix = "ServiceHome::getBusinessServices(tModelKey) - ";
		DebuggingLog.printDetailedInfo(msgPrefix + "------------START");
		List list = null;
		try {
			// 專門用來處理與 resRegistry.business_service table 相關的存取物件
			BusinessServiceDataConnector conn = new BusinessServiceDataConnector();

			list = conn.selectAllBusinessService(tModelKey);
		} catch (DataException ex) {
			ResSystem.getLog().reportException(ex, ex.getLocalizedMessage());
			throwDataException(ex);
		} catch (Exception ex) {
			ResSystem.getLog().reportException(ex, ex.getLocalizedMessage());
			throwDataException(ex);
		}
		DebuggingLog.printDetailedInfo(msgPrefix + "------------END");
		return list;
	}

	/**
	 * 取得特定 <code>BusinessService</code>
	 *
	 * @param serviceId
	 *            the KEY of service
	 * @return <code>BusinessService</code>
	 * @throws ResUDDIException
	 * @throws ServiceNotExistException
	 */
	public BusinessService getBusinessService(String serviceId)
			throws ResUDDIException, ServiceNotExistException {

		// Builds a full service in one transaction. The base row comes first; descriptions,
		// categories, names and binding templates are then filled into the same object, and
		// finally BindingTemplateHome loads each binding template's details. A missing or keyless
		// row rolls back and throws ServiceNotExistException before any child table is read.
		String msgPrefix = "ServiceHome::getBusinessServices(..) - ";
		DebuggingLog.printDetailedInfo(msgPrefix + "------------START");
		BusinessService service = null;
		// 專門用來處理與 resRegistry.business_service table 相關的存取物件
		BusinessServiceDataConnector connector = new BusinessServiceDataConnector();
		try {
			connector.createConnection();
			Connection con = connector.getDatabaseConnection();

			service = connector.selectBusinessServiceByServiceKey(con, serviceId);
			if (service != null && service.getServiceKey() != null) {
			} else {
				connector.rollback();
				throw new ServiceNotExistException();
			}
			// 專門用來處理與 resRegistry.business_service_descr table 相關的存取物件
			ServiceDescrDataConnector descrDataConnector = new ServiceDescrDataConnector();
			descrDataConnector.selectBusinessServiceDescrByServiceKey(con, service);
			// 專門用來處理與 resRegistry.business_service_category table 相關的存取物件
			ServiceCategoryDataConnector categoryDataConnector = new ServiceCategoryDataConnector();
			categoryDataConnector.selectBusinessServiceCategoryByServiceKey(con, service);
			// 專門用來處理與 resRegistry.business_service_name table 相關的存取物件
			ServiceNameDataConnector nameDataConnector = new ServiceNameDataConnector();
			nameDataConnector.selectBusinessServiceNameByServiceKey(con, service);
			// 專門用來處理與 resRegistry.binding_template table、
			// resRegistry.tmodel_instance_info table、resRegistry.binding_category table、
			// resRegistry.binding_descr table、resRegistry.tmodel_instance_info_descr 相關的存取物件
			BindingTemplateDataConnector bindingTemplateDataConnector = new BindingTemplateDataConnector();
			bindingTemplateDataConnector.selectBindingTemplateByServiceKey(con, service);
			// BindingTemplateHome completes each template using the binding connector that
			// selectBindingTemplateByServiceKey just used.
			for (BindingTemplate bindingTemplate : service.getBindingTemplates()
					.getBindingTemplate()) {
				BindingTemplateHome.getOnly().getBindingTemplate(
						bindingTemplateDataConnector, bindingTemplate);
			}

			// Commits through the raw Connection, so a failure here arrives as SQLException and is
			// handled in its own catch.
			con.commit();
		} catch (SQLException ex) {
			// On SQLException, a rollback failure, if any, goes to throwDataException first; the
			// SQLException is then logged and passed on the same way. A DataException instead ends
			// as a ResUDDIException with E_invalidKeyPassed.
			try {
				connector.rollback();
			} catch (DataException e) {
				throwDataException(e);
			}
			ResSystem.getLog().reportException(ex, ex.getLocalizedMessage());
			throwDataException(ex);
		} catch (DataException dex) {
			try {
				connector.rollback();
			} catch (DataException e) {
				throwDataException(e);
			}
			ResSystem.getLog().reportException(dex, dex.getLocalizedMessage());
			ErrInfo info = new ErrInfo();
			info.setErrCode(String.valueOf(dex.getErrorCode()));
			info.setValue(dex.getLocalizedMessage());
			throw new ResUDDIException(ResUDDIException.E_invalidKeyPassed, info);
		} finally {
			connector.releaseConnection();
		}

		DebuggingLog.printDetailedInfo(msgPrefix + "------------END");
		return service;
	}

	/**
	 * 取得特定 <code>BusinessService</code>
	 *
	 * @param connector
	 *            connector holding the database connection
	 * @param serviceId
	 *            the KEY of service
	 * @return <code>BusinessService</code>
	 * @throws ResUDDIException
	 *             contains error info
	 */
	BusinessService getBusinessService(BusinessServiceDataConnector connector,
			String serviceId) throws ResUDDIException {
		// Variant for callers that already hold a connector with an open connection. It reads
		// through that connection, does no existence check, and never commits or releases, so the
		// caller owns the transaction. Any failure rolls back the caller's connection before a
		// ResUDDIException is thrown.
		String msgPrefix = "ServiceHome::getBusinessServices(..) - ";
		DebuggingLog.printDetailedInfo(msgPrefix + "------------START");
		BusinessService service = null;
		// 專門用來處理與 resRegistry.business_service_descr table 相關的存取物件
		ServiceDescrDataConnector descrDataConnector = new ServiceDescrDataConnector();
		// 專門用來處理與 resRegistry.business_service_category table 相關的存取物件
		ServiceCategoryDataConnector categoryDataConnector = new ServiceCategoryDataConnector();
		// 專門用來處理與 resRegistry.business_service_name table 相關的存取物件
		ServiceNameDataConnector nameDataConnector = new ServiceNameDataConnector();
		// 專門用來處理與 resRegistry.binding_template table、
		// resRegistry.tmodel_instance_info table、resRegistry.binding_category table、
		// resRegistry.binding_descr table、resRegistry.tmodel_instance_info_descr 相關的存取物件
		BindingTemplateDataConnector bindingTemplateDataConnector = new BindingTemplateDataConnector();
		try {
			Connection con = connector.getDatabaseConnection();
			service = connector.selectBusinessServiceByServiceKey(con, serviceId);

			descrDataConnector.selectBusinessServiceDescrByServiceKey(con, service);

			categoryDataConnector.selectBusinessServiceCategoryByServiceKey(con,
					service);

			nameDataConnector.selectBusinessServiceNameByServiceKey(con, service);

			bindingTemplateDataConnector.selectBindingTemplateByServiceKey(con,
					service);
			// Binding the shared connection here lets BindingTemplateHome read template details
			// inside the caller's transaction. It is set only after
			// selectBindingTemplateByServiceKey, which receives the connection as an argument
			// instead.
			bindingTemplateDataConnector.setDatabaseConnection(con);
			for (BindingTemplate bindingTemplate : service.getBindingTemplates()
					.getBindingTemplate()) {
				BindingTemplateHome.getOnly().getBindingTemplate(
						bindingTemplateDataConnector, bindingTemplate);
			}
		} catch (DataException dex) {
			try {
				connector.rollback();
			} catch (DataException e) {
				throwDataException(e);
			}
			ResSystem.getLog().reportException(dex, dex.getLocalizedMessage());
			ErrInfo info = new ErrInfo();
			info.setErrCode(String.valueOf(dex.getErrorCode()));
			info.setValue(dex.getLocalizedMessage());
			throw new ResUDDIException(ResUDDIException.E_invalidKeyPassed, info);
		} catch (Exception dex) {
			try {
				connector.rollback();
			} catch (DataException e) {
				throwDataException(e);
			}
			ResSystem.getLog().reportException(dex, dex.getLocalizedMessage());
			ErrInfo info = new ErrInfo();
			// Non-data exceptions carry no numeric error code, so the message text fills both the
			// ErrInfo code and its value.
			info.setErrCode(dex.getLocalizedMessage());
			info.setValue(dex.getLocalizedMessage());
			throw new ResUDDIException(ResUDDIException.E_invalidKeyPassed, info);
		}

		DebuggingLog.printDetailedInfo(msgPrefix + "------------END");
		return service;
	}

	/**
	 * 取得特定 <code>BusinessService</code> By Business Key
	 *
	 * @param businessKey
	 *            the KEY of Buz
	 * @return <code>BusinessService</code> in list
	 * @throws ResUDDIException
	 *             contains error info
	 */
	public List<BusinessService> getBusinessServicesByBusinessKey(
			Connection connection, String businessKey)
			throws ResUDDIException, DataException {
		// Reads every service of a business on the caller's connection, with the same full
		// assembly as getBusinessService including binding template details, in the order the key
		// query returns. There is no commit, rollback or catch, so exceptions reach the caller as
		// thrown. An empty key list yields an empty result.
		List<BusinessService> list = new ArrayList<>();
		BusinessService service;
		BusinessServiceDataConnector connector = null;
		connector = new BusinessServiceDataConnector();
		// 專門用來處理與 resRegistry.business_service_descr table 相關的存取物件
		ServiceDescrDataConnector descrDataConnector = new ServiceDescrDataConnector();
		// 專門用來處理與 resRegistry.business_service_category table 相關的存取物件
		ServiceCategoryDataConnector categoryDataConnector = new ServiceCategoryDataConnector();
		// 專門用來處理與 resRegistry.business_service_name table 相關的存取物件
		ServiceNameDataConnector nameDataConnector = new ServiceNameDataConnector();
		// 專門用來處理與 resRegistry.binding_template table、
		// resRegistry.tmodel_instance_info table、resRegistry.binding_category table、
		// resRegistry.binding_descr table、resRegistry.tmodel_instance_info_descr 相關的存取物件
		BindingTemplateDataConnector bindingTemplateDataConnector = new BindingTemplateDataConnector();

		List<String> keyList = connector.selectServiceKeyByBusinessKey(
				connection, businessKey);

		for (String key : keyList) {
			service = null;
			service = connector.selectBusinessServiceByServiceKey(connection, key);

			descrDataConnector.selectBusinessServiceDescrByServiceKey(connection,
					service);
			categoryDataConnector.selectBusinessServiceCategoryByServiceKey(
					connection, service);
			nameDataConnector.selectBusinessServiceNameByServiceKey(connection,
					service);
			bindingTemplateDataConnector.selectBindingTemplateByServiceKey(
					connection, service);

			for (BindingTemplate bindingTemplate : service.getBindingTemplates()
					.getBindingTemplate()) {
				BindingTemplateHome.getOnly().getBindingTemplate(
						bindingTemplateDataConnector, bindingTemplate);
			}
			list.add(service);
		}
		return list;
	}

	/**
	 * 取得特定 <code>BusinessService</code> By Business Key
	 *
	 * @param businessKey
	 *            the KEY of Buz
	 * @return <code>BusinessService</code> in list
	 * @throws ResUDDIException
	 *             contains error info
	 */
	public List<BusinessService> getBusinessServicesByBusinessKey(
			String businessKey) throws ResUDDIException {
		// Performs the same per-service assembly, but on a connection opened here and committed at
		// the end. Unlike the Connection overload, it stops at the binding template rows and does
		// not ask BindingTemplateHome for their details.
		List<BusinessService> list = new ArrayList<>();
		BusinessService service;
		BusinessServiceDataConnector connector = null;
		connector = new BusinessServiceDataConnector();
		// 專門用來處理與 resRegistry.business_service_descr table 相關的存取物件
		ServiceDescrDataConnector descrDataConnector = new ServiceDescrDataConnector();
		// 專門用來處理與 resRegistry.business_service_category table 相關的存取物件
		ServiceCategoryDataConnector categoryDataConnector = new ServiceCategoryDataConnector();
		// 專門用來處理與 resRegistry.business_service_name table 相關的存取物件
		ServiceNameDataConnector nameDataConnector = new ServiceNameDataConnector();
		// 專門用來處理與 resRegistry.binding_template table、
		// resRegistry.tmodel_instance_info table、resRegistry.binding_category table、
		// resRegistry.binding_descr table、resRegistry.tmodel_instance_info_descr 相關的存取物件
		BindingTemplateDataConnector bindingTemplateDataConnector = new BindingTemplateDataConnector();
		try {
			Connection connection = connector.createConnection();

			List<String> keyList = connector.selectServiceKeyByBusinessKey(
					connection, businessKey);
			for (String key : keyList) {
				service = null;
				service = connector.selectBusinessServiceByServiceKey(connection,
						key);

				descrDataConnector.selectBusinessServiceDescrByServiceKey(
						connection, service);
				categoryDataConnector.selectBusinessServiceCategoryByServiceKey(
						connection, service);
				nameDataConnector.selectBusinessServiceNameByServiceKey(connection,
						service);
				bindingTemplateDataConnector.selectBindingTemplateByServiceKey(
						connection, service);

				list.add(service);
			}
			connector.commit();
		} catch (DataException e) {
			// A failed rollback reports the rollback's error code with the original message.
			// Otherwise the original DataException's code and message are used.
			try {
				connector.rollback();
			} catch (DataException ex) {
				ResSystem.getLog().reportException(ex, ex.getLocalizedMessage());
				ErrInfo info = new ErrInfo();
				info.setErrCode(String.valueOf(ex.getErrorCode()));
				info.setValue(e.getLocalizedMessage());
				throw new ResUDDIException(ResUDDIException.E_invalidKeyPassed,
						info);
			}
			ResSystem.getLog().reportException(e, e.getLocalizedMessage());
			ErrInfo info = new ErrInfo();
			info.setErrCode(String.valueOf(e.getErrorCode()));
			info.setValue(e.getLocalizedMessage());
			throw new ResUDDIException(ResUDDIException.E_invalidKeyPassed, info);
		} finally {
			connector.releaseConnection();
		}
		return list;
	}

	/**
	 * 取得特定 <code>BusinessService</code> By Business Key
	 *
	 * @param serviceType
	 *            1 for informatic services, 2 for web services, others for all
	 * @param businessKey
	 *            the KEY of Buz
	 * @return <code>BusinessService</code> in list
	 * @throws ResUDDIException
	 *             contains error info
	 */
	public List<BusinessService> getInfomaticServicesByBusinessKey(int serviceType,
			String businessKey) throws ResUDDIException {
		// Loads every service key of the business, not only current versions, and keeps services
		// by type. With INFOMATIC_SERVICE it keeps only those ResCategoryHelper classes as
		// informatic, with WEB_SERVICE only web services, and with any other value all of them.
		List<BusinessService> list = new ArrayList<>();
		BusinessService service;
		BusinessServiceDataConnector connector = null;
		connector = new BusinessServiceDataConnector();
		// 專門用來處理與 resRegistry.business_service_descr table 相關的存取物件
		ServiceDescrDataConnector descrDataConnector = new ServiceDescrDataConnector();
		// 專門用來處理與 resRegistry.business_service_category table 相關的存取物件
		ServiceCategoryDataConnector categoryDataConnector = new ServiceCategoryDataConnector();
		// 專門用來處理與 resRegistry.business_service_name table 相關的存取物件
		ServiceNameDataConnector nameDataConnector = new ServiceNameDataConnector();
		// 專門用來處理與 resRegistry.binding_template table、
		// resRegistry.tmodel_instance_info table、resRegistry.binding_category table、
		// resRegistry.binding_descr table、resRegistry.tmodel_instance_info_descr 相關的存取物件
		BindingTemplateDataConnector bindingTemplateDataConnector = new BindingTemplateDataConnector();
		try {
			Connection connection = connector.createConnection();
			List<String> keyList = connector.selectServiceKeyByBusinessKey(
					connection, businessKey);
			// Services are loaded one key at a time on the same connection; skipped services still
			// cost the base, description and category reads.
			for (String key : keyList) {
				service = null;
				service = connector.selectBusinessServiceByServiceKey(connection,
						key);

				descrDataConnector.selectBusinessServiceDescrByServiceKey(
						connection, service);
				categoryDataConnector.selectBusinessServiceCategoryByServiceKey(
						connection, service);
				// Categories are loaded before the type test, which receives the service with them
				// filled in. Names and binding templates are read only for services that pass.
				if (INFOMATIC_SERVICE == serviceType) {
					if (!ResCategoryHelper.isInfomaticServic(service)) {
						continue;
					}
				} else if (WEB_SERVICE == serviceType) {
					if (!ResCategoryHelper.isWebServic(service)) {
						continue;
					}
				}
				nameDataConnector.selectBusinessServiceNameByServiceKey(connection,
						service);
				bindingTemplateDataConnector.selectBindingTemplateByServiceKey(
						connection, service);

				list.add(service);
			}
			connector.commit();

		} catch (DataException e) {
			try {
				connector.rollback();
			} catch (DataException ex) {
				ResSystem.getLog().reportException(ex, ex.getLocalizedMessage());
				ErrInfo info = new ErrInfo();
				info.setErrCode(String.valueOf(ex.getErrorCode()));
				info.setValue(e.getLocalizedMessage());
				throw new ResUDDIException(ResUDDIException.E_invalidKeyPassed,
						info);
			}
			ResSystem.getLog().reportException(e, e.getLocalizedMessage());
			ErrInfo info = new ErrInfo();
			info.setErrCode(String.valueOf(e.getErrorCode()));
			info.setValue(e.getLocalizedMessage());
			throw new ResUDDIException(ResUDDIException.E_invalidKeyPassed, info);
		} finally {
			connector.releaseConnection();
		}

		return list;
	}

	/**
	 * 取得特定 <code>BusinessService</code> By Business Key
	 *
	 * @param serviceType
	 *            1 for informatic services, 2 for web services, others for all
	 * @param businessKey
	 *            the KEY of Buz
	 * @return <code>BusinessService</code> in list
	 * @throws ResUDDIException
	 *             contains error info
	 */
	public List<BusinessService> getBusinessServicesByBusinessKey(int serviceType,
			String businessKey) throws ResUDDIException {
		// Differs from getInfomaticServicesByBusinessKey only in the keys it walks: getServiceKeys
		// reduces the business's version rows to one representative key per version series, so
		// each series yields at most one service.
		List<BusinessService> list = new ArrayList<>();
		BusinessService service;
		BusinessServiceDataConnector connector = null;
		connector = new BusinessServiceDataConnector();
		// 專門用來處理與 resRegistry.business_service_descr table 相關的存取物件
		ServiceDescrDataConnector descrDataConnector = new ServiceDescrDataConnector();
		// 專門用來處理與 resRegistry.business_service_category table 相關的存取物件
		ServiceCategoryDataConnector categoryDataConnector = new ServiceCategoryDataConnector();
		// 專門用來處理與 resRegistry.business_service_name table 相關的存取物件
		ServiceNameDataConnector nameDataConnector = new ServiceNameDataConnector();
		// 專門用來處理與 resRegistry.binding_template table、
		// resRegistry.tmodel_instance_info table、resRegistry.binding_category table、
		// resRegistry.binding_descr table、resRegistry.tmodel_instance_info_descr 相關的存取物件
		BindingTemplateDataConnector bindingTemplateDataConnector = new BindingTemplateDataConnector();
		try {
			Connection connection = connector.createConnection();
			// selectCurrentServiceKeyByBusinessKey returns version rows, which getServiceKeys
			// collapses to keys before any service is loaded.
			List<VersionInfo> versionList = connector.selectCurrentServiceKeyByBusinessKey(connection, businessKey);
			List<String> keyList = this.getServiceKeys(versionList);
			for (String key : keyList) {
				service = null;
				service = connector.selectBusinessServiceByServiceKey(connection,
						key);

				descrDataConnector.selectBusinessServiceDescrByServiceKey(
						connection, service);
				categoryDataConnector.selectBusinessServiceCategoryByServiceKey(
						connection, service);
				if (INFOMATIC_SERVICE == serviceType) {
					if (!ResCategoryHelper.isInfomaticServic(service)) {
						continue;
					}
				} else if (WEB_SERVICE == serviceType) {
					if (!ResCategoryHelper.isWebServic(service)) {
						continue;
					}
				}
				nameDataConnector.selectBusinessServiceNameByServiceKey(connection,
						service);
				bindingTemplateDataConnector.selectBindingTemplateByServiceKey(
						connection, service);

				list.add(service);
			}
			connector.commit();
		} catch (DataException e) {
			try {
				connector.rollback();
			} catch (DataException ex) {
				ResSystem.getLog().reportException(ex, ex.getLocalizedMessage());
				ErrInfo info = new ErrInfo();
				info.setErrCode(String.valueOf(ex.getErrorCode()));
				info.setValue(e.getLocalizedMessage());
				throw new ResUDDIException(ResUDDIException.E_invalidKeyPassed,
						info);
			}
			ResSystem.getLog().reportException(e, e.getLocalizedMessage());
			ErrInfo info = new ErrInfo();
			info.setErrCode(String.valueOf(e.getErrorCode()));
			info.setValue(e.getLocalizedMessage());
			throw new ResUDDIException(ResUDDIException.E_invalidKeyPassed, info);
		} finally {
			connector.releaseConnection();
		}

		return list;
	}

	/**
	 * 取得特定 <code>BusinessService</code> in List
	 *
	 * @param keyList
	 *            contains the KEY of <code>BusinessService</code>
	 * @return all <code>BusinessService</code> in List
	 * @throws ResUDDIException
	 */
	public List<BusinessService> getBusinessServices(List<String> keyList)
			throws ResUDDIException {
		// Loads one service per key in list order on a single connection. It fills descriptions,
		// categories, names and binding template rows, but not template details; duplicate keys
		// produce duplicate entries. Any DataException rolls back and aborts the whole list.
		BusinessService service;
		List<BusinessService> list = new ArrayList<>();
		BusinessServiceDataConnector connector = null;
		// 專門用來處理與 resRegistry.business_service_descr table 相關的存取物件
		ServiceDescrDataConnector descrDataConnector = new ServiceDescrDataConnector();
		// 專門用來處理與 resRegistry.business_service_category table 相關的存取物件
		ServiceCategoryDataConnector categoryDataConnector = new ServiceCategoryDataConnector();
		// 專門用來處理與 resRegistry.business_service_name table 相關的存取物件
		ServiceNameDataConnector nameDataConnector = new ServiceNameDataConnector();
		// 專門用來處理與 resRegistry.binding_template table、
		// resRegistry.tmodel_instance_info table、resRegistry.binding_category table、
		// resRegistry.binding_descr table、resRegistry.tmodel_instance_info_descr 相關的存取物件
		BindingTemplateDataConnector bindingTemplateDataConnector = new BindingTemplateDataConnector();
		connector = new BusinessServiceDataConnector();

		try {
			Connection connection = connector.createConnection();
			for (String key : keyList) {
				service = connector
						.selectBusinessServiceByServiceKey(connection, key);

				descrDataConnector.selectBusinessServiceDescrByServiceKey(
						connection, service);

				categoryDataConnector.selectBusinessServiceCategoryByServiceKey(
						connection, service);

				nameDataConnector.selectBusinessServiceNameByServiceKey(connection,
						service);

				bindingTemplateDataConnector.selectBindingTemplateByServiceKey(
						connection, service);
				list.add(service);
			}
			connector.commit();

		} catch (DataException e) {
			try {
				connector.rollback();
			} catch (DataException ex) {
				ResSystem.getLog().reportException(ex, ex.getLocalizedMessage());
				ErrInfo info = new ErrInfo();
				info.setErrCode(String.valueOf(ex.getErrorCode()));
				info.setValue(e.getLocalizedMessage());
				throw new ResUDDIException(ResUDDIException.E_invalidKeyPassed,
						info);
			}
			ResSystem.getLog().reportException(e, e.getLocalizedMessage());
			ErrInfo info = new ErrInfo();
			info.setErrCode(String.valueOf(e.getErrorCode()));
			info.setValue(e.getLocalizedMessage());
			throw new ResUDDIException(ResUDDIException.E_invalidKeyPassed, info);
		} finally {
			connector.releaseConnection();
		}

		return list;
	}

	/**
	 * 依據 INQUERY 所提供的搜尋條件，取得所有相吻合服務的資訊.
	 * <p>
	 * 符合UDDI標準.
	 * </p>
	 *
	 * @param businessKey
	 *            unique key of <code>BusinessEntity</code>
	 * @param nameList
	 *            contains name of <code>Service</code>
	 * @param categoryRef
	 *            List of <code>KeyedReference</code>
	 * @param tModelKey
	 *            keys of tModel
	 * @return all details of all service that matchs
	 * @throws ResUDDIException
	 */
	public List<ServiceInfo> findServiceInfos(String businessKey, List<Name> nameList,
			List<KeyedReference> categoryRef, List<String> tModelKey)
			throws ResUDDIException {
		// Finds matching service keys through the connector, then filters them by version. If the
		// category filters include a RES_VERSION_UUID reference, only services whose version row
		// matches that value are kept; otherwise only the latest version of each is kept. Each
		// kept key costs a separate getServiceInfo call with its own connection. categoryRef must
		// be non-null, since it is iterated.
		String msgPrefix = "ServiceHome::findServiceInfos(..) - ";
		DebuggingLog.printDetailedInfo(msgPrefix + "------------START");
		List<ServiceInfo> infoList = new ArrayList<>();
		try {
			// 專門用來處理與 resRegistry.business_service table 相關的存取物件
			BusinessServiceDataConnector connector = new BusinessServiceDataConnector();
			// 以下我們要判斷category中是不是有版號相關的資訊，如果有，只回傳該版號的結果，而不限定最新版本
			boolean verFlag = false;
			String version = null;
			List<String> keyList = connector.selectBusinessServiceKeys(businessKey, nameList, categoryRef, tModelKey);
			// When several references carry RES_VERSION_UUID, the last one's value wins. Example:
			// values "1.0" then "2.0" select only services at version "2.0".
			for (KeyedReference kr : categoryRef) {
				if (RES_VERSION_UUID.equals(kr.getTModelKey())) {
					verFlag = true;
					version = kr.getKeyValue();
				}
			}
			if (verFlag) {
				for (String key : keyList) {
					// VersionHome looks up each key separately, and the returned row is read
					// without a null check, so a version row must exist for every key.
					VersionInfo vi = VersionHome.getOnly().selectVersionInfoById(key);
					// A version row with a null version never matches, even when the requested
					// value is null.
					if (vi.getVersion() != null && vi.getVersion().equals(version)) {
						ServiceInfo info = this.getServiceInfo(key);
						infoList.add(info);
					}
				}
			} else {
				for (String key : keyList) {
					// isLastestVersion decides per key; keys that are not the latest in their
					// series are dropped from the result.
					boolean isLatestverson = VersionHome.getOnly().isLastestVersion(key);
					if (isLatestverson) {
						ServiceInfo info = this.getServiceInfo(key);
						infoList.add(info);
					}
				}
			}
		} catch (DataException e) {
			ResSystem.getLog().reportException(e, e.getLocalizedMessage());
			ErrInfo info = new ErrInfo();
			info.setErrCode(String.valueOf(e.getErrorCode()));
			info.setValue(e.getLocalizedMessage());
			throw new ResUDDIException(ResUDDIException.E_invalidKeyPassed, info);
		} catch (Exception e) {
			ResSystem.getLog().reportException(e, e.getLocalizedMessage());
			ErrInfo info = new ErrInfo();
			info.setErrCode(String.valueOf(ResUDDIException.E_valueNotAllowed));
			info.setValue(e.getLocalizedMessage());
			throw new ResUDDIException(ResUDDIException.E_invalidKeyPassed, info);
		}

		DebuggingLog.printDetailedInfo(msgPrefix + "------------END");
		return infoList;
	}

	/**
	 * 取得特定服務名稱與Key
	 *
	 * @param key
	 * @return ServiceInfo存有包含 BusinessKey, ServiceKey, Name
	 * @throws ResUDDIException
	 */
	public ServiceInfo getServiceInfo(String key) throws ResUDDIException {

		// Reads the service row and its names on one connection and commits. It then copies the
		// business key, the service key and all names into a new ServiceInfo, appending the names
		// to the list that ServiceInfo already holds.
		String msgPrefix = "ServiceHome::getServiceInfo(..) - ";
		DebuggingLog.printDetailedInfo(msgPrefix + "------------START");
		ServiceInfo serviceInfo = new ServiceInfo();
		// 專門用來處理與 resRegistry.business_service table 相關的存取物件
		BusinessServiceDataConnector connector = new BusinessServiceDataConnector();

		try {
			connector.createConnection();
			Connection con = connector.getDatabaseConnection();

			BusinessService service = connector.selectBusinessServiceByServiceKey(
					con, key);
			// 專門用來處理與 resRegistry.business_service_name table 相關的存取物件
			ServiceNameDataConnector nameDataConnector = new ServiceNameDataConnector();
			nameDataConnector.selectBusinessServiceNameByServiceKey(con, service);
			con.commit();
			serviceInfo.setBusinessKey(service.getBusinessKey());
			serviceInfo.setServiceKey(service.getServiceKey());
			serviceInfo.getName().addAll(service.getName());

		} catch (SQLException ex) {
			// If the rollback after a SQLException fails, the ErrInfo pairs the SQLException's
			// vendor error code with the rollback's message. On a successful rollback, the
			// SQLException is passed to throwDataException instead.
			try {
				connector.rollback();
			} catch (DataException e) {
				ResSystem.getLog().reportException(ex, ex.getLocalizedMessage());
				ErrInfo info = new ErrInfo();
				info.setErrCode(String.valueOf(ex.getErrorCode()));
				info.setValue(e.getLocalizedMessage());
				throw new ResUDDIException(ResUDDIException.E_invalidKeyPassed,
						info);
			}
			ResSystem.getLog().reportException(ex, ex.getLocalizedMessage());
			throwDataException(ex);
		} catch (DataException dex) {
			try {
				connector.rollback();
			} catch (DataException e) {
				ResSystem.getLog().reportException(e, e.getLocalizedMessage());
				ErrInfo info = new ErrInfo();
				info.setErrCode(String.valueOf(e.getErrorCode()));
				info.setValue(e.getLocalizedMessage());
				throw new ResUDDIException(ResUDDIException.E_invalidKeyPassed,
						info);
			}
			ResSystem.getLog().reportException(dex, dex.getLocalizedMessage());
			ErrInfo info = new ErrInfo();
			info.setErrCode(String.valueOf(dex.getErrorCode()));
			info.setValue(dex.getLocalizedMessage());
			throw new ResUDDIException(ResUDDIException.E_invalidKeyPassed, info);
		} finally {
			connector.releaseConnection();
		}

		DebuggingLog.printDetailedInfo(msgPrefix + "------------END");
		return serviceInfo;
	}

	/**
	 * 檢查某<code>BusinessService</code>的<code>Name</code>是否存在
	 * Res_UCD_SYS資料庫中，如果存在回傳true，否則false
	 *
	 * @param name
	 *            the name of <code>BusinessService</code>.
	 * @return true if exists, else false.
	 * @throws ResUDDIException
	 *             contains error info.
	 */
	public boolean checkServiceNameExsit(String name, String businessKey)
			throws ResUDDIException {

		// 專門用來處理與 resRegistry.business_service table 相關的存取物件
		BusinessServiceDataConnector connector = new BusinessServiceDataConnector();
		// Two-step test: the name must map to some service key anywhere in the registry, and the
		// exact same string must appear among the names of the given business's services. The
		// second comparison is case-sensitive through List.contains. Example: with "Pay" stored
		// under the business and "pay" asked, contains fails, so the result is false whatever the
		// first lookup returned.
		String key = null;
		try {

			key = connector.selectServiceIDByName(name);
			if (null == key) {
				return false;
			}

			// 專門用來處理與 resRegistry.business_service_name table 相關的存取物件
			ServiceNameDataConnector nameDataConnector = new ServiceNameDataConnector();
			List<String> nameList = nameDataConnector
					.selectServiceNameByBusinessKey(businessKey);

			if (!nameList.contains(name)) {
				return false;
			}
		} catch (DataException dex) {
			ResSystem.getLog().reportException(dex, dex.getLocalizedMessage());
			ErrInfo info = new ErrInfo();
			info.setErrCode(String.valueOf(dex.getErrorCode()));
			info.setValue(dex.getLocalizedMessage());
			throw new ResUDDIException(ResUDDIException.E_invalidKeyPassed, info);
		}
		return true;
	}

	/**
	 * 檢查某<code>BusinessService</code>的<code>Name</code>是否存在
	 * Res_UCD_SYS資料庫中，如果存在回傳true，否則false
	 *
	 * @param name
	 *            the name of <code>BusinessService</code>.
	 * @return true if exists, else false.
	 * @throws ResUDDIException
	 *             contains error info.
	 */
	public boolean checkServiceNameExsit(String name, String lang, String businessKey)
			throws ResUDDIException {
		// 專門用來處理與 resRegistry.business_service table 相關的存取物件
		BusinessServiceDataConnector connector = new BusinessServiceDataConnector();
		// Same two-step test, restricted to one language: both the global name lookup and the
		// business's name list use lang.
		String key = null;
		try {

			key = connector.selectServiceIDByName(name, lang);
			if (null == key) {
				return false;
			}

			// 專門用來處理與 resRegistry.business_service_name table 相關的存取物件
			ServiceNameDataConnector nameDataConnector = new ServiceNameDataConnector();
			List<String> nameList = nameDataConnector
					.selectServiceNameByBusinessKey(businessKey, lang);

			if (!nameList.contains(name)) {
				return false;
			}
		} catch (DataException dex) {
			ResSystem.getLog().reportException(dex, dex.getLocalizedMessage());
			ErrInfo info = new ErrInfo();
			info.setErrCode(String.valueOf(dex.getErrorCode()));
			info.setValue(dex.getLocalizedMessage());
			throw new ResUDDIException(ResUDDIException.E_invalidKeyPassed, info);
		}

		return true;
	}

	/**
	 * 檢查某<code>BusinessService</code>的<code>Name</code>是否存在
	 * Res_UCD_SYS資料庫中，如果存在回傳true，否則false
	 *
	 * @param name
	 *            the names of <code>BusinessService</code>.
	 * @return true if any exists, else false.
	 * @throws ResUDDIException
	 *             contains error info.
	 */
	public boolean checkServiceNameExsit(String[] name, String lang,
			String businessKey) throws ResUDDIException {
		// 專門用來處理與 resRegistry.business_service table 相關的存取物件
		BusinessServiceDataConnector connector = new BusinessServiceDataConnector();
		// Returns true if any of the names passes. Each name needs a global key for that language
		// and is then compared case-insensitively with the business's names in that language. The
		// business's name list is fetched again for every name that has a key, and the outer loop
		// keeps scanning after a match; an empty array returns false. Example: names {"A", "b"},
		// business names ["B"] and a key for "b" give true.
		String key = null;
		boolean result = false;
		try {
			for (int i = 0; i < name.length; i++) {
				key = connector.selectServiceIDByName(name[i], lang);
				if (null != key) {
					// 專門用來處理與 resRegistry.business_service_name table 相關的存取物件
					ServiceNameDataConnector nameDataConnector = new ServiceNameDataConnector();
					List<String> nameList = nameDataConnector
							.selectServiceNameByBusinessKey(businessKey, lang);

					for (int j = 0; j < nameList.size(); j++) {
						if (name[i].equalsIgnoreCase(nameList.get(j))) {
							result = true;
							break;
						}
					}
				}
			}
		} catch (DataException dex) {
			ResSystem.getLog().reportException(dex, dex.getLocalizedMessage());
			ErrInfo info = new ErrInfo();
			info.setErrCode(String.valueOf(dex.getErrorCode()));
			info.setValue(dex.getLocalizedMessage());
			throw new ResUDDIException(ResUDDIException.E_invalidKeyPassed, info);
		}
		return result;
	}

	/**
	 * 依據名稱抓取服務.
	 *
	 * @param name
	 *            name serch.
	 * @param businessKey
	 * @return the <code>BusinessService</code>.
	 * @throws ResUDDIException
	 *             contains error info.
	 */
	public BusinessService getBusinessServiceByNameAndBuzKey(String name,
			String businessKey) throws ResUDDIException {
		// Resolves the service id from the name and business key, then loads only the base service
		// row in one committed transaction; names, descriptions, categories and binding templates
		// are not filled. A rollback failure is only logged, and the original DataException is
		// what surfaces.
		String msgPrefix = "ServiceHome::getServiceInfo(..) - ";
		DebuggingLog.printDetailedInfo(msgPrefix + "------------START");
		// 專門用來處理與 resRegistry.business_service table 相關的存取物件
		BusinessServiceDataConnector connector = new BusinessServiceDataConnector();
		BusinessService service = null;

		try {
			connector.createConnection();
			String id = connector.selectServiceIDByNameAndBuzkey(connector
					.getDatabaseConnection(), name, businessKey);
			service = connector.selectBusinessServiceByServiceKey(connector
					.getDatabaseConnection(), id);
			connector.commit();
		} catch (DataException dex) {
			try {
				connector.rollback();
			} catch (DataException e) {
				ResSystem.getLog().reportException(e, e.getLocalizedMessage());
			}
			ResSystem.getLog().reportException(dex, dex.getLocalizedMessage());
			ErrInfo info = new ErrInfo();
			info.setErrCode(String.valueOf(dex.getErrorCode()));
			info.setValue(dex.getLocalizedMessage());
			throw new ResUDDIException(ResUDDIException.E_invalidKeyPassed, info);
		} finally {
			connector.releaseConnection();
		}

		DebuggingLog.printDetailedInfo(msgPrefix + "------------END");
		return service;
	}

	/**
	 * 取得某<code>BusinessService</code>所屬的<code>BusinessEntity</code>
	 * 的<code>Key</code>(UUID). 。
	 *
	 * @param serviceKey
	 *            unique KEY of <code>BusinessService</code>
	 * @return UUID of <code>BusinessEntity</code>
	 * @throws ResUDDIException
	 *             contains error info
	 */
	public String getBusinessKey(String serviceKey) throws ResUDDIException {
		// Single lookup through the connector's own connection handling; whatever it returns, null
		// included, is passed back unchanged.
		String businessKey = null;
		// 專門用來處理與 resRegistry.business_service table 相關的存取物件
		BusinessServiceDataConnector connector = new BusinessServiceDataConnector();

		try {
			businessKey = connector.selectBusinessKeyBySewrviceKey(serviceKey);
		} catch (DataException dex) {
			ResSystem.getLog().reportException(dex, dex.getLocalizedMessage());
			ErrInfo info = new ErrInfo();
			info.setErrCode(String.valueOf(dex.getErrorCode()));
			info.setValue(dex.getLocalizedMessage());
			throw new ResUDDIException(ResUDDIException.E_invalidKeyPassed, info);
		}
		return businessKey;

	}

	/**
	 * 檢查某<code>BusinessService</code>是否存在Res_UCD_SYS資料庫中且未被刪除，
	 * 若不存在或已被刪除則丟出例外。
	 *
	 * @param serviceKeyList
	 *            contains the keys of <code>BusinessService</code>
	 * @throws ResUDDIException
	 *             contains error info.
	 */
	public void checkKeyExsit(List<String> serviceKeyList) throws ResUDDIException {
		// Validates a batch. An empty list is rejected at once, and each key must have a service
		// row and a version row whose delete tag is not "1". The first bad key rolls back and
		// throws, with that key in the ErrInfo value. Nothing is written, so the commit only
		// closes the read transaction.
		String msgPrefix = "ServiceHome::checkKeyExsit(..) - ";
		DebuggingLog.printDetailedInfo(msgPrefix + "------------START");
		if (serviceKeyList.size() == 0) {
			ErrInfo info = new ErrInfo();
			info.setErrCode(String.valueOf(ResUDDIException.E_invalidKeyPassed));
			info.setValue("invalid Key Passed : keylist is empty!");
			throw new ResUDDIException(ResUDDIException.E_invalidKeyPassed, info);
		}
		// 專門用來處理與 resRegistry.business_service table 相關的存取物件
		BusinessServiceDataConnector connector = new BusinessServiceDataConnector();
		// 專門用來處理與 resRegistry.version table 相關的存取物件
		ServiceVersionDataConnector svDataConnector = new ServiceVersionDataConnector();

		try {
			Connection connection = connector.createConnection();
			for (String key : serviceKeyList) {
				BusinessService service = connector
						.selectBusinessServiceByServiceKey(connection, key);
				if (service != null && service.getServiceKey() != null) {
					// The version row is read on the same connection as the service row. It must
					// exist with a non-null tag for every found service, since that tag is
					// compared with equals.
					VersionInfo vi = svDataConnector
							.selectVersionInfoById(connection, key);
					// A tag of "1" marks a logically deleted service; any other tag, including
					// "0", passes.
					if (vi.getDeleteTag().equals("1")) {
						connector.rollback();
						ErrInfo info = new ErrInfo();
						info.setErrCode(String.valueOf(ResUDDIException.E_invalidKeyPassed));
						info.setValue("invalid Key Passed : " + key);
						throw new ResUDDIException(
								ResUDDIException.E_invalidKeyPassed, info);
					}
				} else {
					connector.rollback();
					ErrInfo info = new ErrInfo();
					info.setErrCode(String.valueOf(ResUDDIException.E_invalidKeyPassed));
					info.setValue("invalid Key Passed : " + key);
					throw new ResUDDIException(ResUDDIException.E_invalidKeyPassed,
							info);
				}
			}
			connector.commit();
		} catch (DataException e) {
			try {
				connector.rollback();
			} catch (DataException e1) {
				ResSystem.getLog().reportException(e1,
						"while trying to checkKeyExsit from database...");
				ErrInfo info = new ErrInfo();
				info.setErrCode(String.valueOf(e1.getErrorCode()));
				info.setValue(e1.getLocalizedMessage());
				throw new ResUDDIException(ResUDDIException.E_invalidKeyPassed,
						info);
			}
			ResSystem.getLog().reportException(e,
					"while trying to checkKeyExsit from database...");
			ErrInfo info = new ErrInfo();
			info.setErrCode(String.valueOf(e.getErrorCode()));
			info.setValue(e.getLocalizedMessage());
			throw new ResUDDIException(ResUDDIException.E_invalidKeyPassed, info);
		} finally {
			connector.releaseConnection();
		}

		DebuggingLog.printDetailedInfo(msgPrefix + "------------END");
	}

	/**
	 * 由一堆 VersionInfo 產生對應的 Key List for Find_service 使用.
	 *
	 * @param list
	 *      VersionInfo list
	 * @return the key list for find_service
	 */
	public List<String> getServiceKeys(List<VersionInfo> list) {
		// Reduces a list of version rows to one key per version series, where a series is a run of
		// adjacent rows whose root keys match ignoring case. A series with a row tagged "0" is
		// represented by its first such row, unless its last row has a null or empty version and
		// tag "0", in which case that last row wins. A series with no "0" row keeps its first row,
		// unless its last row has a null or empty version. The output keeps series order, and an
		// empty list gives an empty result.
		List<String> keyList = new ArrayList<>();

		// 判斷是否這群實體都是disable的
		boolean isAllDisable = true;
		// 判斷是否有找到非disable的索引值
		boolean findFirstNotDisableIndex = false;
		// 第一個非disable資料的索引值
		int firstNotDisableIndex = 0;
		// Example: rows A(root R, tag "1", version "1.0"), B(root R, tag "0", version "2.0") and
		// C(root S, tag "1", version null). A is added first, and B sets firstNotDisableIndex to
		// 1. At C the root changes, so A is replaced by B, the flags reset and C is added. After
		// the loop, S has no "0" row and C's version is null, so C replaces itself. Result: [B,
		// C].
		for (int i = 0; i < list.size(); i++) {
			VersionInfo versionInfo = list.get(i);
			// 同一系列的第一筆資料
			if (i == 0) {
				keyList.add(versionInfo.getServiceKey());
				if ("0".equals(versionInfo.getDeleteTag())) {
					isAllDisable = false;
					firstNotDisableIndex = i;
					findFirstNotDisableIndex = true;
				}
			} else { // 從第二筆以後
				// Each series always has exactly one provisional key at the end of keyList, which
				// is why finalising a series removes the last entry before adding its chosen key.
				VersionInfo befVersionInfo = list.get(i - 1);
				/***********************************************************
				 * 若與前一筆不同碼，表示已經到了一個新系列 則需要判斷前一系列資料是否存在有未被
				 * disable的資料， 若都沒有的話，取最新的for find_service 若有則應該取最舊的for
				 * find_service
				 ************************************************************/
				if (!versionInfo.getRootServiceKey().equalsIgnoreCase(
						befVersionInfo.getRootServiceKey())) {
					// The null-or-empty version test applies to the series' last row; when it
					// holds, that row's key replaces the series' first key.
					if (isAllDisable) {
						if (befVersionInfo.getVersion() == null
								|| "".equals(befVersionInfo.getVersion())) { // 這個條件是舊資料使用
							keyList.remove(keyList.size() - 1);
							keyList.add(befVersionInfo.getServiceKey());
						}
					} else {
						keyList.remove(keyList.size() - 1);
						keyList.add(list.get(firstNotDisableIndex)
								.getServiceKey());
						if ((befVersionInfo.getVersion() == null || ""
								.equals(befVersionInfo.getVersion()))
								&& "0".equals(befVersionInfo
										.getDeleteTag())) { // 這個條件是舊資料使用
							keyList.remove(keyList.size() - 1);
							keyList.add(befVersionInfo.getServiceKey());
						}
					}

					// 重設判斷資訊
					isAllDisable = true;
					firstNotDisableIndex = 0;
					findFirstNotDisableIndex = false;

					// The new series starts with its first row's key as the provisional entry, and
					// that row's tag seeds the flags directly; the check below then changes
					// nothing for this row.
					keyList.add(versionInfo.getServiceKey());
					if ("0".equals(versionInfo.getDeleteTag())) {
						isAllDisable = false;
						firstNotDisableIndex = i;
						findFirstNotDisableIndex = true;
					}
				}

				// 以下是在目前同一彙總系列中紀錄是否都disable了
				if (!findFirstNotDisableIndex
						&& "0".equals(versionInfo.getDeleteTag())) {
					isAllDisable = false;
					firstNotDisableIndex = i;
					findFirstNotDisableIndex = true;
				}
			}
		}

		// 需處理最後一個forFindserviceKey
		if (list != null && list.size() > 0) {
			// 需要判斷最後一系列資料是否存在有未被 disable的資料 若都沒有的話，取最新的for find_service
			// 若有則應該取最舊的for find_service
			VersionInfo befVersionInfo = list.get(list.size() - 1);
			// Finalises the last series with the same rules as the in-loop branch, since no root
			// change follows it to trigger them.
			if (isAllDisable) {
				if (befVersionInfo.getVersion() == null
						|| "".equals(befVersionInfo.getVersion())) { // 這個條件是舊資料使用
					keyList.remove(keyList.size() - 1);
					keyList.add(befVersionInfo.getServiceKey());
				}
			} else {
				keyList.remove(keyList.size() - 1);
				keyList.add(list.get(firstNotDisableIndex).getServiceKey());
				if ((befVersionInfo.getVersion() == null || "".equals(befVersionInfo
						.getVersion()))
						&& "0".equals(befVersionInfo.getDeleteTag())) { // 這個條件是舊資料使用
					keyList.remove(keyList.size() - 1);
					keyList.add(befVersionInfo.getServiceKey());
				}
			}
		}
		return keyList;
	}

	/**
	 * 依據公司名稱，取得公司提供的服務的服務提供者.
	 *
	 * @param buzEName
	 *      公司名稱
	 * @return 服務提供者 list
	 * @throws ResUDDIException
	 *      contains error info
	 */
	public String[] getServiceProviders(String buzEName)
			throws ResUDDIException {
		// Keeps the names of rows whose SERVICE_KEY ResCategoryHelper classes as an informatic
		// service provider, in row order. Each row is a map read by the keys SERVICE_KEY and NAME,
		// and a missing value becomes the text "null" through String.valueOf. No matches give an
		// empty array.
		String[] result = null;
		// 專門用來處理與 resRegistry.business_service_name table 相關的存取物件
		ServiceNameDataConnector connector = new ServiceNameDataConnector();
		try {
			// 取得公司名稱、服務key、服務名稱
			List<HashMap> list = connector.selectServiceENames(buzEName);

			List<String> nameList = new ArrayList<>();
			for (int i = 0; i < list.size(); i++) {
				HashMap row = list.get(i);
				String serviceKey = String.valueOf(row.get("SERVICE_KEY"));
				if (ResCategoryHelper.isInfomaticServicProvider(serviceKey)) {
					nameList.add(String.valueOf(row.get("NAME")));
				}
			} // ~for
			result = nameList.toArray(new String[0]);
		} catch (DataException dex) {
			ResSystem.getLog().reportException(dex, dex.getLocalizedMessage());
			ErrInfo info = new ErrInfo();
			info.setErrCode(String.valueOf(dex.getErrorCode()));
			info.setValue(dex.getLocalizedMessage());
			throw new ResUDDIException(ResUDDIException.E_invalidKeyPassed, info);
		}
		return result;
	}

	/**
	 * 依據公司名稱，取得公司提供的服務的所有 proxy.
	 *
	 * @param buzEName
	 *            公司名稱
	 * 
	 * @return 服務代理人 list
	 * @throws ResUDDIException
	 *             contains error info
	 */
	public String[] getServiceProxys(String buzEName) throws ResUDDIException {
		// Performs the same scan as getServiceProviders, but keeps the rows that ResCategoryHelper
		// classes as an informatic service proxy. Each row costs one helper check by service key,
		// and no matches give an empty array.
		String[] result = null;
		// 專門用來處理與 resRegistry.business_service_name table 相關的存取物件
		ServiceNameDataConnector connector = new ServiceNameDataConnector();
		try {
			// 取得公司名稱、服務key、服務名稱
			List<HashMap> list = connector.selectServiceENames(buzEName);

			List<String> nameList = new ArrayList<>();
			for (int i = 0; i < list.size(); i++) {
				HashMap row = list.get(i);
				String serviceKey = String.valueOf(row.get("SERVICE_KEY"));
				if (ResCategoryHelper.isInfomaticServicProxy(serviceKey)) {
					nameList.add(String.valueOf(row.get("NAME")));
				}
			} // ~ for
			result = nameList.toArray(new String[0]);
		} catch (DataException dex) {
			ResSystem.getLog().reportException(dex, dex.getLocalizedMessage());
			ErrInfo info = new ErrInfo();
			info.setErrCode(String.valueOf(dex.getErrorCode()));
			info.setValue(dex.getLocalizedMessage());
			throw new ResUDDIException(ResUDDIException.E_invalidKeyPassed, info);
		}
		return result;
	}

}
