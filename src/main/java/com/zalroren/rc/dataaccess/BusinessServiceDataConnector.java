/*
 * Reads and writes the BUSINESS_SERVICE table, which links business keys to service keys, and runs
 * lookups that join it with the name, version, category, binding template and tModel tables.
 * Methods without a Connection parameter open their own connection with createConnection, commit
 * on success, roll back on failure and release the connection in finally. Methods that take a
 * Connection do not commit or release it, so the caller owns that transaction. The list selects
 * first fill each BusinessService with just its two keys, then pass it to the name, category and
 * description connectors on the same connection to complete it. selectBusinessServiceKeys and
 * selectAllBusinessServerices build SQL text at run time and keep a parallel list of bind values
 * whose order must match the placeholders.
 */
package com.zalroren.rc.dataaccess;

import com.zalroren.base.core.ResSystem;
import com.zalroren.base.exceptions.DataException;
import com.zalroren.base.logs.DebuggingLog;
import com.zalroren.base.util.keyGen.ResUUIDGenFactory;
import com.zalroren.dataaccess.ResDataConnector;
import com.zalroren.rc.common.ResUDDIConstant;
import com.zalroren.rc.domain.VersionInfo;
import com.zalroren.uddi.datatype.BusinessService;
import com.zalroren.uddi.datatype.KeyedReference;
import com.zalroren.uddi.datatype.Name;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

public class BusinessServiceDataConnector extends ResDataConnector {

	/**
	 * Bind order is business key, service key, then the insert timestamp, as InsertBusinessService
	 * sets them.
	 */
	private static final String INSERT_BUSINESS_SERVICE = "INSERT INTO BUSINESS_SERVICE (BUSINESS_KEY, SERVICE_KEY,LAST_UPDATE) VALUES (?,?,?)";

	/**
	 * The service key is the last placeholder because it sits in the WHERE clause, so
	 * updateBusinessService binds business key, timestamp, service key in that order.
	 */
	private static final String UPDATE_BUSINESS_SERVICE = "UPDATE BUSINESS_SERVICE SET BUSINESS_KEY = ?, LAST_UPDATE =?  WHERE SERVICE_KEY = ?";

	private static final String DELETE_BUSINESS_SERVICE_BY_SERVICE_KEY = "DELETE FROM BUSINESS_SERVICE WHERE SERVICE_KEY =?";

	private static final String SELECT_BUSINESS_SERVICE = "SELECT BUSINESS_KEY, SERVICE_KEY,LAST_UPDATE FROM BUSINESS_SERVICE";

	/**
	 * Newest link first, ordered by LAST_UPDATE descending.
	 */
	private static final String SELECT_SERVICE_BY_BUSINESS_KEY = "SELECT SERVICE_KEY FROM BUSINESS_SERVICE where BUSINESS_KEY=? order by LAST_UPDATE desc";

	/**
	 * Only services that have a SERVICE_NAME row with language 'en' are returned, and a service
	 * with several 'en' names appears once per name. Rows sort by name, then root key, then
	 * release time newest first, so versions of one root sit together with the latest on top.
	 */
	private static final String SELECT_CURRENT_SERVICE_BY_BUSINESS_KEY = "SELECT SERVICE_VERSION.SERVICE_KEY,ROOT_SERVICE_KEY,VERSION,DELETE_TAG,RELEASE_TIME FROM BUSINESS_SERVICE,SERVICE_VERSION,SERVICE_NAME WHERE BUSINESS_KEY=? "
			+ " AND BUSINESS_SERVICE.SERVICE_KEY=SERVICE_VERSION.SERVICE_KEY "
			+ " AND BUSINESS_SERVICE.SERVICE_KEY=SERVICE_NAME.SERVICE_KEY AND SERVICE_NAME.LANG_CODE = 'en' ORDER BY SERVICE_NAME.NAME,ROOT_SERVICE_KEY,RELEASE_TIME DESC";

	/**
	 * Lists every version that shares a root service key, newest release first.
	 */
	private static final String SELECT_SERVICE_BY_ROOT_SERVICE_KEY = "SELECT SERVICE_KEY FROM SERVICE_VERSION where ROOT_SERVICE_KEY=? order by RELEASE_TIME desc";

	private static final String SELECT_BUSINESS_SERVICE_BY_SERVICE_KEY = "SELECT BUSINESS_KEY, SERVICE_KEY FROM BUSINESS_SERVICE WHERE SERVICE_KEY =?";

	/**
	 * Follows tModel to instance info to binding template to service. There is no DISTINCT, so a
	 * service whose bindings reference the tModel several times is returned once per matching
	 * binding row.
	 */
	private static final String SELECT_BUSINESS_SERVICE_BY_TMKEY = "SELECT BUSINESS_SERVICE.BUSINESS_KEY, BUSINESS_SERVICE.SERVICE_KEY, BUSINESS_SERVICE.LAST_UPDATE "
			+ " from TMODEL, TMODEL_INSTANCE_INFO, BINDING_TEMPLATE, BUSINESS_SERVICE"
			+ " where TMODEL.TMODEL_KEY=TMODEL_INSTANCE_INFO.TMODEL_KEY and"
			+ " TMODEL_INSTANCE_INFO.BINDING_KEY=BINDING_TEMPLATE.BINDING_KEY and"
			+ " BINDING_TEMPLATE.SERVICE_KEY=BUSINESS_SERVICE.SERVICE_KEY and"
			+ " TMODEL.TMODEL_KEY=?";

	/**
	 * Exact name match in any language; callers read only the first row.
	 */
	private static final String SELECT_SERVICE_ID_BY_NAME = "select SERVICE_KEY "
			+ "from SERVICE_NAME where NAME=? ";

	private static final String SELECT_SERVICE_ID_BY_NAME_AND_LANG = "select SERVICE_KEY "
			+ "from SERVICE_NAME where NAME=? and LANG_CODE =?";

	/**
	 * Restricts the name match to services owned by one business key, bound as the second
	 * parameter.
	 */
	private static final String SELECT_SERVICE_ID_BY_NAME_AND_NUZKEY = "select SERVICE_NAME.SERVICE_KEY from SERVICE_NAME, BUSINESS_SERVICE where SERVICE_NAME.NAME=? and BUSINESS_SERVICE.SERVICE_KEY=SERVICE_NAME.SERVICE_KEY and BUSINESS_SERVICE.BUSINESS_KEY=?";

	private static final String SELECT_BUSINESS_KEY_BY_SERVICE_KEY = "select BUSINESS_KEY from BUSINESS_SERVICE where SERVICE_KEY=?";

	/**
	 * DISTINCT collapses the repeated rows produced when a service matches several joined name
	 * rows.
	 */
	private static final String SELECT_BUSINESS_SERVICE_KEY = "SELECT distinct BUSINESS_SERVICE.SERVICE_KEY  ";

	/**
	 * Both parts use LIKE, and selectBusinessServiceKeys binds them with a trailing '%', so
	 * language and name match as prefixes.
	 */
	private static final String NAME_CONDITION = " (SERVICE_NAME.LANG_CODE like ? and SERVICE_NAME.NAME like ?) ";

	/**
	 * Deliberately left open after the '=': the caller appends "?" and " and KEY_VALUE=?)" to
	 * close the subquery.
	 */
	private static final String CATEGORY_CONDITION = " BUSINESS_SERVICE.SERVICE_KEY in (select SERVICE_KEY from SERVICE_CATEGORY where TMODEL_KEY_REF = ";

	/**
	 * Ends at "= " so the caller must append "?)" to close both the placeholder and the subquery.
	 */
	private static final String TMODEL_CONDITION = " BUSINESS_SERVICE.SERVICE_KEY in (select BINDING_TEMPLATE.SERVICE_KEY"
			+ " from BINDING_TEMPLATE, TMODEL_INSTANCE_INFO where BINDING_TEMPLATE.BINDING_KEY=TMODEL_INSTANCE_INFO.BINDING_KEY"
			+ " and TMODEL_INSTANCE_INFO.TMODEL_KEY = ";

	/**
	 * Reads column 1 as the business key and column 2 as the service key by position, so any query
	 * passed in must select BUSINESS_KEY before SERVICE_KEY. Rows are appended to the caller's
	 * list and the result set is left open for the caller to close.
	 */
	private void processBusinessServices(ResultSet result,
			List<BusinessService> services) throws SQLException {
		while (result.next()) {
			BusinessService service = new BusinessService();
			service.setBusinessKey(result.getString(1));
			service.setServiceKey(result.getString(2));

			services.add(service);
		}
	}

	/**
	 * Loads every link row, then completes each service with its names, categories and
	 * descriptions. Everything runs in one transaction on one connection that is committed only
	 * after the last lookup. An empty table yields an empty list.
	 */
	public List<BusinessService> selectAllBusinessService() throws DataException {
		String msgPrefix = "BusinessServiceDataConnector::selectAllBusinessService() - ";
		DebuggingLog.printDetailedInfo(msgPrefix + "------------START");

		createConnection();

		ArrayList<BusinessService> list = new ArrayList<>();

		try {
			PreparedStatement statement = getDatabaseConnection()
					.prepareStatement(SELECT_BUSINESS_SERVICE);
			executeSelect(statement);

			ResultSet results = statement.getResultSet();

			
			processBusinessServices(results, list);
			
			// The result set and statement are closed before the per-service lookups reuse the
			// same connection.
			results.close();
			statement.close();

			ServiceNameDataConnector nameConnector = new ServiceNameDataConnector();
			ServiceCategoryDataConnector categoryConnector = new ServiceCategoryDataConnector();
			ServiceDescrDataConnector descrConnector = new ServiceDescrDataConnector();

			// Each service costs three further queries, so the total is three times the row count
			// plus one.
			for (int i = 0; i < list.size(); i++) {
				BusinessService service = list.get(i);

				nameConnector.selectBusinessServiceNameByServiceKey(
						getDatabaseConnection(), service);
				categoryConnector
						.selectBusinessServiceCategoryByServiceKey(
								getDatabaseConnection(), service);
				descrConnector.selectBusinessServiceDescrByServiceKey(
						getDatabaseConnection(), service);
			}
			// Committing only after all lookups means a failure in any child connector rolls back
			// the whole read.
			commit();

		} catch (SQLException de) {
			rollback();
			// SQL errors go to the inherited throwException, while DataException raised by the
			// child connectors is rethrown unchanged after the rollback.
			throwException(de);

		} catch (DataException de) {
			rollback();
			throw de;

		} finally {
			releaseConnection();
		}
		DebuggingLog.printDetailedInfo(msgPrefix + "------------END");
		return list;
	}

	/**
	 * Same flow as the no-argument overload, but limited to services bound to the given tModel
	 * key. The raw List holds BusinessService objects and may contain a service more than once;
	 * see SELECT_BUSINESS_SERVICE_BY_TMKEY.
	 */
	public List selectAllBusinessService(String tModelKey) throws DataException {
		String msgPrefix = "BusinessServiceDataConnector::selectAllBusinessService(tModelKey) - ";
		DebuggingLog.printDetailedInfo(msgPrefix + "------------START");

		createConnection();

		List<BusinessService> list = new ArrayList<>();

		try {
			PreparedStatement statement = getDatabaseConnection()
					.prepareStatement(SELECT_BUSINESS_SERVICE_BY_TMKEY);
			statement.setString(1, tModelKey);
			executeSelect(statement);

			ResultSet results = statement.getResultSet();

			processBusinessServices(results, list);
			
			results.close();
			statement.close();

			ServiceNameDataConnector nameConnector = new ServiceNameDataConnector();
			ServiceCategoryDataConnector categoryConnector = new ServiceCategoryDataConnector();
			ServiceDescrDataConnector descrConnector = new ServiceDescrDataConnector();

			for (int i = 0; i < list.size(); i++) {
				BusinessService service = list.get(i);

				nameConnector.selectBusinessServiceNameByServiceKey(
						getDatabaseConnection(), service);
				categoryConnector
						.selectBusinessServiceCategoryByServiceKey(
								getDatabaseConnection(), service);
				descrConnector.selectBusinessServiceDescrByServiceKey(
						getDatabaseConnection(), service);
			}
			commit();

		} catch (SQLException de) {
			rollback();
			throwException(de);

		} catch (DataException de) {
			rollback();
			throw de;

		} finally {
			releaseConnection();
		}
		DebuggingLog.printDetailedInfo(msgPrefix + "------------END");
		return list;
	}

	/**
	 * Runs the tModel lookup on the caller's connection, using conn directly instead of
	 * setDatabaseConnection. It neither commits nor releases the connection, so the caller decides
	 * the transaction outcome.
	 */
	public List selectAllBusinessService(Connection conn, String tModelKey)
			throws DataException {
		String msgPrefix = "BusinessServiceDataConnector::selectAllBusinessService(tModelKey) - ";
		DebuggingLog.printDetailedInfo(msgPrefix + "------------START");

		List<BusinessService> list = new ArrayList<>();

		try {
			PreparedStatement statement = conn
					.prepareStatement(SELECT_BUSINESS_SERVICE_BY_TMKEY);
			statement.setString(1, tModelKey);
			executeSelect(statement);

			ResultSet results = statement.getResultSet();

			processBusinessServices(results, list);
		
			results.close();
			statement.close();

			ServiceNameDataConnector nameConnector = new ServiceNameDataConnector();
			ServiceCategoryDataConnector categoryConnector = new ServiceCategoryDataConnector();
			ServiceDescrDataConnector descrConnector = new ServiceDescrDataConnector();

			for (int i = 0; i < list.size(); i++) {
				BusinessService service = list.get(i);

				nameConnector.selectBusinessServiceNameByServiceKey(conn,
						service);
				categoryConnector.selectBusinessServiceCategoryByServiceKey(
						conn, service);
				descrConnector.selectBusinessServiceDescrByServiceKey(conn,
						service);
			}

		} catch (SQLException de) {
			rollback();
			throwException(de);

		} catch (DataException de) {
			rollback();
			throw de;
		}
		DebuggingLog.printDetailedInfo(msgPrefix + "------------END");
		return list;
	}

	/**
	 * Always returns a new BusinessService; when no row matches, neither setter is called and the
	 * keys keep their initial values. Only the first matching row is read, by column name rather
	 * than position.
	 */
	public BusinessService selectBusinessServiceByServiceKey(Connection con,
			String serviceKey) throws DataException {
		String msgPrefix = "BusinessServiceDataConnector::selectBusinessServiceByServiceKey() - ";
		DebuggingLog.printDetailedInfo(msgPrefix + "------------START");

		setDatabaseConnection(con);

		BusinessService service = new BusinessService();
		try {
			PreparedStatement statement = getDatabaseConnection()
					.prepareStatement(SELECT_BUSINESS_SERVICE_BY_SERVICE_KEY);
			statement.setString(1, serviceKey);
			executeSelect(statement);

			ResultSet results = statement.getResultSet();

			if (results.next()) {
				service.setServiceKey(results.getString("SERVICE_KEY"));
				service.setBusinessKey(results.getString("BUSINESS_KEY"));
			}
			results.close();
			statement.close();

		} catch (SQLException de) {
			rollback();
			throwException(de);

		} catch (DataException de) {
			rollback();
			throw de;
		}
		DebuggingLog.printDetailedInfo(msgPrefix + "------------END");
		return service;
	}

	

	/**
	 * Removes names, categories, descriptions and binding templates for the service before its
	 * BUSINESS_SERVICE row, all on one connection. A failure at any step rolls back every deletion
	 * already made.
	 */
	public void deleteBusinessServiceByServiceKey(String serviceKey)
			throws DataException {
		String msgPrefix = "BusinessServiceDataConnector::deleteBusinessServiceByServiceKey() - ";
		DebuggingLog.printDetailedInfo(msgPrefix + "------------START");

		createConnection();

		try {
			ServiceNameDataConnector nameConnector = new ServiceNameDataConnector();
			nameConnector.deleteBusinessServiceName(getDatabaseConnection(),
					serviceKey);

			ServiceCategoryDataConnector categoryConnector = new ServiceCategoryDataConnector();
			categoryConnector.deleteBusinessServiceCategory(
					getDatabaseConnection(), serviceKey);

			ServiceDescrDataConnector descrConnector = new ServiceDescrDataConnector();
			descrConnector.deleteBusinessServiceDescr(getDatabaseConnection(),
					serviceKey);

			// delete binding templates by service key
			BindingTemplateDataConnector bindingConnector = new BindingTemplateDataConnector();
			bindingConnector.deleteBindingTemplateByServiceKey(
					getDatabaseConnection(), serviceKey);

			PreparedStatement statement = getDatabaseConnection()
					.prepareStatement(DELETE_BUSINESS_SERVICE_BY_SERVICE_KEY);
			statement.setString(1, serviceKey);
			executeDelete(statement);
			statement.close();

			commit();
		} catch (SQLException de) {
			rollback();
			throwException(de);
		} catch (DataException de) {
			rollback();
			throw de;
		} finally {
			releaseConnection();
		}
		DebuggingLog.printDetailedInfo(msgPrefix + "------------END");
	}

	/**
	 * Deletes only the link row on the caller's connection. It leaves name, category, description
	 * and binding rows alone and does not commit.
	 */
	public void deleteBusinessServiceByServiceKey(Connection connection,
			String serviceKey) throws DataException {
		String msgPrefix = "BusinessServiceDataConnector::deleteBusinessServiceByServiceKey() - ";
		DebuggingLog.printDetailedInfo(msgPrefix + "------------START");

		setDatabaseConnection(connection);

		try {
			PreparedStatement statement = getDatabaseConnection()
					.prepareStatement(DELETE_BUSINESS_SERVICE_BY_SERVICE_KEY);
			statement.setString(1, serviceKey);
			executeDelete(statement);
			statement.close();

		} catch (SQLException de) {
			rollback();
			throwException(de);

		} catch (DataException de) {
			rollback();
			throw de;
		}
		DebuggingLog.printDetailedInfo(msgPrefix + "------------END");
	}

	/**
	 * Rewrites the owning business key and stamps LAST_UPDATE with the current time for the row
	 * matching the service key. The same object is returned unchanged, and the caller must commit.
	 */
	public BusinessService updateBusinessService(Connection connection,
			BusinessService service) throws DataException {
		String msgPrefix = "BusinessServiceDataConnector::updateBusinessService() - ";
		DebuggingLog.printDetailedInfo(msgPrefix + "------------START");

		setDatabaseConnection(connection);

		try {
			PreparedStatement statement = getDatabaseConnection()
					.prepareStatement(UPDATE_BUSINESS_SERVICE);
			statement.setString(1, service.getBusinessKey());
			// The second placeholder is LAST_UPDATE, matching the column order in
			// UPDATE_BUSINESS_SERVICE.
			statement.setTimestamp(2, new Timestamp(System.currentTimeMillis()));
			statement.setString(3, service.getServiceKey());

			executeUpdate(statement);
			statement.close();

		} catch (SQLException de) {
			rollback();
			throwException(de);

		} catch (DataException de) {
			rollback();
			throw de;
		}
		DebuggingLog.printDetailedInfo(msgPrefix + "------------END");
		return service;
	}

	/**
	 * Returns the service keys of all versions under a root, newest release first, or an empty
	 * list when none exist. Runs on the caller's connection without committing.
	 */
	public List<String> selectServiceKeyByRootServiceKey(Connection connection,
			String rootServiceKey) throws DataException {
		String msgPrefix = "BusinessServiceDataConnector::selectServiceKeyByRootServiceKey() - ";
		DebuggingLog.printDetailedInfo(msgPrefix + "------------START");

		List<String> list = new ArrayList<String>();
		setDatabaseConnection(connection);

		try {
			PreparedStatement statement = getDatabaseConnection()
					.prepareStatement(SELECT_SERVICE_BY_ROOT_SERVICE_KEY);
			statement.setString(1, rootServiceKey);
			executeSelect(statement);

			ResultSet results = statement.getResultSet();
			while (results.next()) {
				list.add(results.getString(1));
			}
			results.close();
			statement.close();

		} catch (SQLException de) {
			rollback();
			throwException(de);

		} catch (DataException de) {
			rollback();
			throw de;
		}
		DebuggingLog.printDetailedInfo(msgPrefix + "------------END");
		return list;
	}

	/**
	 * Returns the business's service keys, most recently linked first, on the caller's connection.
	 */
	public List<String> selectServiceKeyByBusinessKey(Connection connection,
			String businessKey) throws DataException {
		String msgPrefix = "BusinessServiceDataConnector::selectServiceKeyByBusinessKey() - ";
		DebuggingLog.printDetailedInfo(msgPrefix + "------------START");

		List<String> list = new ArrayList<String>();
		setDatabaseConnection(connection);

		try {
			PreparedStatement statement = getDatabaseConnection()
					.prepareStatement(SELECT_SERVICE_BY_BUSINESS_KEY);
			statement.setString(1, businessKey);
			executeSelect(statement);

			ResultSet results = statement.getResultSet();
			while (results.next()) {
				list.add(results.getString(1));
			}
			results.close();
			statement.close();

		} catch (SQLException de) {
			rollback();
			throwException(de);

		} catch (DataException de) {
			rollback();
			throw de;
		}
		DebuggingLog.printDetailedInfo(msgPrefix + "------------END");
		return list;
	}

	/**
	 * Builds one VersionInfo per row, reading columns 1 to 5 by position: service key, root key,
	 * version, delete tag, release time. The release time is read as a string. Row order follows
	 * SELECT_CURRENT_SERVICE_BY_BUSINESS_KEY.
	 */
	public List<VersionInfo> selectCurrentServiceKeyByBusinessKey(
			Connection connection, String businessKey) throws DataException {
		String msgPrefix = "BusinessServiceDataConnector::selectServiceKeyByBusinessKey() - ";
		DebuggingLog.printDetailedInfo(msgPrefix + "------------START");

		List<VersionInfo> list = new ArrayList<VersionInfo>();
		setDatabaseConnection(connection);

		try {
			PreparedStatement statement = getDatabaseConnection()
					.prepareStatement(SELECT_CURRENT_SERVICE_BY_BUSINESS_KEY);
			statement.setString(1, businessKey);
			executeSelect(statement);

			ResultSet results = statement.getResultSet();
			while (results.next()) {
				VersionInfo versionInfo = new VersionInfo();
				versionInfo.setServiceKey(results.getString(1));
				versionInfo.setRootServiceKey(results.getString(2));
				versionInfo.setVersion(results.getString(3));
				versionInfo.setDeleteTag(results.getString(4));
				versionInfo.setReleaseTime(results.getString(5));
				list.add(versionInfo);
			}
			results.close();
			statement.close();

		} catch (SQLException de) {
			rollback();
			throwException(de);

		} catch (DataException de) {
			rollback();
			throw de;
		}
		DebuggingLog.printDetailedInfo(msgPrefix + "------------END");
		return list;
	}

	/**
	 * Returns the same keys as selectServiceKeyByBusinessKey, but opens, commits and releases its
	 * own connection. It runs the statement with executeQuery rather than the inherited
	 * executeSelect.
	 */
	public List<String> selectServiceKeys(String businessKey)
			throws DataException {
		String msgPrefix = "BusinessServiceDataConnector::selectserviceKeys() - ";
		DebuggingLog.printDetailedInfo(msgPrefix + "------------START");
		List<String> keyList = new ArrayList<String>();

		createConnection();
		try {
			PreparedStatement statement = getDatabaseConnection()
					.prepareStatement(SELECT_SERVICE_BY_BUSINESS_KEY);
			statement.setString(1, businessKey);

			ResultSet rs = statement.executeQuery();
			while (rs.next()) {
				keyList.add(rs.getString(1));
			}
			rs.close();
			statement.close();

			commit();
		} catch (SQLException de) {
			rollback();
			throwException(de);
		} catch (DataException de) {
			rollback();
			throw de;
		} finally {
			releaseConnection();
		}

		DebuggingLog.printDetailedInfo(msgPrefix + "------------END");
		return keyList;
	}

	/**
	 * Gives the service a new key, the RES_UUID_PREFIX followed by a generated UUID, which
	 * replaces any key it already had. It then inserts the link row with the current time. The
	 * caller gets the same object back, now carrying the key, and must commit.
	 */
	public BusinessService InsertBusinessService(Connection connection,
			BusinessService service) throws DataException {
		String msgPrefix = "BusinessServiceDataConnector::InsertBusinessService() - ";
		DebuggingLog.printDetailedInfo(msgPrefix + "------------START");

		setDatabaseConnection(connection);

		try {
			// The key is set on the object before binding because parameter 2 is read back through
			// getServiceKey.
			String uuid = ResUDDIConstant.RES_UUID_PREFIX + ResUUIDGenFactory.getUUIDGen().uuidgen();
			service.setServiceKey(uuid);

			PreparedStatement statement = getDatabaseConnection()
					.prepareStatement(INSERT_BUSINESS_SERVICE);
			statement.setString(1, service.getBusinessKey());
			statement.setString(2, service.getServiceKey());
			statement
					.setTimestamp(3, new Timestamp(System.currentTimeMillis()));

			executeInsert(statement);

			statement.close();

		} catch (SQLException de) {
			rollback();
			throwException(de);

		} catch (DataException de) {
			rollback();
			throw de;
		}
		DebuggingLog.printDetailedInfo(msgPrefix + "------------END");
		return service;
	}

	/**
	 * Returns the key of the first service with this exact name in any language, or null when none
	 * match. With no ORDER BY, the row chosen when several services share the name depends on the
	 * database.
	 */
	public String selectServiceIDByName(String name) throws DataException {
		String msgPrefix = "BusinessServiceDataConnector::selectServiceIDByName() - ";
		DebuggingLog.printDetailedInfo(msgPrefix + "------------START");
		String serviceId = null;
		createConnection();

		try {
			PreparedStatement statement = getDatabaseConnection()
					.prepareStatement(SELECT_SERVICE_ID_BY_NAME);
			statement.setString(1, name);
			executeSelect(statement);

			ResultSet results = statement.getResultSet();

			if (results.next()) {
				serviceId = results.getString(1);
			}
			results.close();
			statement.close();
			commit();

		} catch (SQLException de) {
			rollback();
			throwException(de);

		} catch (DataException de) {
			rollback();
			throw de;

		} finally {
			releaseConnection();
		}
		DebuggingLog.printDetailedInfo(msgPrefix + "------------END");
		return serviceId;
	}

	/**
	 * Both name and language code must match exactly; null is returned when no row matches.
	 */
	public String selectServiceIDByName(String name, String lang)
			throws DataException {
		String msgPrefix = "BusinessServiceDataConnector::selectServiceIDByName() - ";
		DebuggingLog.printDetailedInfo(msgPrefix + "------------START");
		String serviceId = null;
		createConnection();

		try {
			PreparedStatement statement = getDatabaseConnection()
					.prepareStatement(SELECT_SERVICE_ID_BY_NAME_AND_LANG);
			statement.setString(1, name);
			statement.setString(2, lang);

			executeSelect(statement);

			ResultSet results = statement.getResultSet();

			if (results.next()) {
				serviceId = results.getString(1);
			}
			results.close();
			statement.close();
			commit();

		} catch (SQLException de) {
			rollback();
			throwException(de);

		} catch (DataException de) {
			rollback();
			throw de;

		} finally {
			releaseConnection();
		}
		DebuggingLog.printDetailedInfo(msgPrefix + "------------END");
		return serviceId;
	}

	/**
	 * Same lookup as the one-argument overload, but on the caller's connection and without
	 * committing.
	 */
	public String selectServiceIDByName(Connection con, String name)
			throws DataException {
		String msgPrefix = "BusinessServiceDataConnector::selectServiceIDByName() - ";
		DebuggingLog.printDetailedInfo(msgPrefix + "------------START");
		String serviceId = null;
		setDatabaseConnection(con);
		try {
			PreparedStatement statement = getDatabaseConnection()
					.prepareStatement(SELECT_SERVICE_ID_BY_NAME);
			statement.setString(1, name);
			executeSelect(statement);

			ResultSet results = statement.getResultSet();

			if (results.next()) {
				serviceId = results.getString(1);
			}
			results.close();
			statement.close();

		} catch (SQLException de) {
			rollback();
			throwException(de);

		} catch (DataException de) {
			rollback();
			throw de;
		}
		DebuggingLog.printDetailedInfo(msgPrefix + "------------END");
		return serviceId;
	}

	/**
	 * Exact name match limited to services linked to the given business key; returns the first hit
	 * or null.
	 */
	public String selectServiceIDByNameAndBuzkey(Connection con, String name,
			String businessKey) throws DataException {
		String msgPrefix = "BusinessServiceDataConnector::selectServiceIDByName() - ";
		DebuggingLog.printDetailedInfo(msgPrefix + "------------START");
		String serviceId = null;
		setDatabaseConnection(con);
		try {
			PreparedStatement statement = getDatabaseConnection()
					.prepareStatement(SELECT_SERVICE_ID_BY_NAME_AND_NUZKEY);
			statement.setString(1, name);
			statement.setString(2, businessKey);
			executeSelect(statement);

			ResultSet results = statement.getResultSet();

			if (results.next()) {
				serviceId = results.getString(1);
			}
			results.close();
			statement.close();

		} catch (SQLException de) {
			rollback();
			throwException(de);

		} catch (DataException de) {
			rollback();
			throw de;
		}
		DebuggingLog.printDetailedInfo(msgPrefix + "------------END");
		return serviceId;
	}

	/**
	 * Joins six tables so that only services with a category value equal to type, and at least one
	 * binding whose tModel has an extension row, are returned. Optional filters match the name and
	 * extension URI as substrings. For example, serviceName "pay", metaServiceURI null and type
	 * "X" give params ["X", "%pay%"].
	 */
	public List<BusinessService> selectAllBusinessServerices(String serviceName,
			String metaServiceURI, String type) throws DataException {
		String msgPrefix = "BusinessServiceDataConnector::selectAllBusinessServerices() - ";
		DebuggingLog.printDetailedInfo(msgPrefix + "------------START");
		ArrayList<BusinessService> result = new ArrayList<BusinessService>();

		createConnection();
		try {
			StringBuffer sql = new StringBuffer();
			List<String> params = new ArrayList<String>();
			sql.append(" SELECT distinct");
			sql.append(" BUSINESS_SERVICE.BUSINESS_KEY as BUSINESS_KEY,");
			sql.append(" SERVICE_NAME.SERVICE_KEY AS SERVICE_KEY,");
			sql.append(" SERVICE_NAME.NAME AS SERVICE_NAME,");
			sql.append(" TMODEL_EXTENSION.BROKER_TYPE AS TMODEL_EXTENSION_BROKER_TYPE,");
			sql.append(" BUSINESS_SERVICE.LAST_UPDATE AS LAST_UPDATE");
			sql.append(" FROM");
			sql.append(" BUSINESS_SERVICE BUSINESS_SERVICE,");
			sql.append(" SERVICE_NAME SERVICE_NAME,");
			sql.append(" SERVICE_CATEGORY SERVICE_CATEGORY,");
			sql.append(" BINDING_TEMPLATE BINDING_TEMPLATE,");
			sql.append(" TMODEL_INSTANCE_INFO TMODEL_INSTANCE_INFO,");
			sql.append(" TMODEL_EXTENSION TMODEL_EXTENSION");
			sql.append(" WHERE");
			sql.append(" BUSINESS_SERVICE.SERVICE_KEY = SERVICE_NAME.SERVICE_KEY");
			sql.append(" and BUSINESS_SERVICE.SERVICE_KEY = SERVICE_CATEGORY.SERVICE_KEY");
			sql.append(" and BUSINESS_SERVICE.SERVICE_KEY = BINDING_TEMPLATE.SERVICE_KEY");
			sql.append(" and BINDING_TEMPLATE.BINDING_KEY = TMODEL_INSTANCE_INFO.BINDING_KEY");
			sql.append(" and TMODEL_INSTANCE_INFO.TMODEL_KEY = TMODEL_EXTENSION.TMODEL_KEY");
			sql.append(" and SERVICE_CATEGORY.KEY_VALUE = ? ");
			// String.valueOf turns a null type into the text "null", which is then compared
			// literally.
			params.add(String.valueOf(type));

			// The filter applies only when isValueValid accepts the value, so null, blank and the
			// literal "null" add no condition.
			if (isValueValid(serviceName)) {
				sql.append(" and SERVICE_NAME.NAME like ?");
				params.add("%" + serviceName + "%");
			}

			if (isValueValid(metaServiceURI)) {
				sql.append(" and TMODEL_EXTENSION.CALL_TYPE = ? and TMODEL_EXTENSION.URI like ?");
				// The fixed "REQ" call type is bound only together with the URI filter, keeping
				// params aligned with the two placeholders just appended.
				params.add("REQ");
				params.add("%" + metaServiceURI + "%");
			}

			PreparedStatement statement = getDatabaseConnection().prepareStatement(sql.toString());
			// JDBC parameters are 1-based, so list index i binds placeholder i + 1.
			for (int i = 0; i < params.size(); i++) {
				statement.setString(i + 1, params.get(i));
			}
			ResultSet results = statement.executeQuery();

			if (results != null) {
				while (results.next()) {
					BusinessService service = new BusinessService();
					service.setBusinessKey(results.getString("BUSINESS_KEY"));
					service.setServiceKey(results.getString("SERVICE_KEY"));
					result.add(service);
				}
			}
			results.close();
			statement.close();

			ServiceNameDataConnector nameConnector = new ServiceNameDataConnector();
			ServiceCategoryDataConnector categoryConnector = new ServiceCategoryDataConnector();
			ServiceDescrDataConnector descrConnector = new ServiceDescrDataConnector();

			// Each service is completed with names, categories and descriptions on the same
			// connection before the commit.
			for (int i = 0; i < result.size(); i++) {
				BusinessService service = result.get(i);

				nameConnector.selectBusinessServiceNameByServiceKey(getDatabaseConnection(), service);
				categoryConnector.selectBusinessServiceCategoryByServiceKey(getDatabaseConnection(), service);
				descrConnector.selectBusinessServiceDescrByServiceKey(getDatabaseConnection(), service);
			}

			commit();
		} catch (Exception ex) {
			rollback();
			ResSystem.getLog().reportException(ex, ex.getLocalizedMessage());

		} finally {
			releaseConnection();

		}
		DebuggingLog.printDetailedInfo(msgPrefix + "------------END");
		return result;
	}

	/**
	 * Returns true only for a non-null value that is not blank after trimming and is not exactly
	 * "null". For example "  " gives false, "null" gives false and " a " gives true.
	 */
	protected boolean isValueValid(String value) {
		if (value != null && !value.trim().equals("") && !value.equals("null")) {
			return true;
		}
		return false;
	}
	
	/**
	 * Returns distinct keys of services whose version row has DELETE_TAG '0', narrowed by each
	 * filter that is non-null and non-empty. The business key must match exactly, any one name may
	 * match, every tModel key must be bound, and every category reference must be present. The SQL
	 * and bind list are built completely before a connection is opened.
	 */
	public List<String> selectBusinessServiceKeys(String businessKey, List<Name> nameList, List<KeyedReference> categoryRef, List<String> tModelKey) throws DataException {
        String msgPrefix = "BindingTemplateDataConnector::selectBindingTemplates() - ";
        DebuggingLog.printDetailedInfo(msgPrefix + "------------START");

        // Names are alternatives, while tModel and category conditions must all hold.
        String NAME_LOGIC = " or ";
        String TMODEL_LOGIC = " and ";
        String CATEGORY_LOGIC = " and ";
        
        StringBuilder from = new StringBuilder();
        StringBuilder where = new StringBuilder();
        List<String> keyList = new ArrayList<String>();
        List<String> params = new ArrayList<String>();
        
        StringBuffer sql = new StringBuffer();
        sql.append(SELECT_BUSINESS_SERVICE_KEY);
        
        // SERVICE_VERSION is always joined so the DELETE_TAG condition can exclude deleted
        // versions.
        from.append(" from BUSINESS_SERVICE,SERVICE_VERSION ");
        where.append(" where BUSINESS_SERVICE.SERVICE_KEY=SERVICE_VERSION.SERVICE_KEY  and SERVICE_VERSION.DELETE_TAG='0'");
        
        // BusinessKey
        if (businessKey != null && !businessKey.equals("")) {
            where.append(" and ");
            where.append("BUSINESS_SERVICE.BUSINESS_KEY=?");
            params.add(businessKey);
        }
        
        // ServiceNames
        if (nameList != null && nameList.size() != 0) {
            // SERVICE_NAME joins only when names are given, which keeps the name join from
            // dropping services that have no name rows.
            from.append(" ,SERVICE_NAME ");
            where.append(" and BUSINESS_SERVICE.SERVICE_KEY=SERVICE_NAME.SERVICE_KEY ");
            where.append(" and (");
            int i = 0;
            for (Name name : nameList) {
                // Without a language the value binds to LIKE as given, so only wildcards the
                // caller put in it apply. With a language both parts get a trailing '%'. For
                // example, lang "en" and value "Pay" bind "en%" and "Pay%".
                if (name.getLang() == null) {
                    where.append("SERVICE_NAME.NAME like ?");
                    params.add(String.valueOf(name.getValue()));
                    
                } else {
                    where.append(NAME_CONDITION);
                    params.add(name.getLang() + "%");
                    params.add(name.getValue() + "%");
                }
                // The separator follows every element except the last. For three names, i is 0 and
                // 1 (both under 2) before the last, giving "a or b or c".
                if (i++ < nameList.size() - 1) {
                    where.append(NAME_LOGIC);
                }
            }
            where.append(") ");
        }
        
        // tModelKey
        if (tModelKey != null && tModelKey.size() != 0) {
            where.append(" and (");
            int i = 0;
            for (String key : tModelKey) {
                where.append(TMODEL_CONDITION).append("?)");
                params.add(String.valueOf(key));
                if (i++ < tModelKey.size() - 1) {
                    where.append(TMODEL_LOGIC);
                }
            }
            where.append(") ");
        }
        
        // categoryRef
        List<KeyedReference> catKrs = new ArrayList<KeyedReference>();
        // References that carry this fixed tModel key are dropped. If every reference is dropped,
        // no category filter is applied.
        if (categoryRef != null && categoryRef.size() != 0) {
	        for (KeyedReference kr : categoryRef) {
	        	// References with a null tModel key are kept because the equals call is made on
	        	// the constant.
	        	if (!(ResUDDIConstant.RES_VERSION_UUID.equals(kr.getTModelKey()))){
	        			// filter out references to this tModel key
	        			catKrs.add(kr);
	        	}
	        }
        }
        
        if (catKrs != null && catKrs.size() != 0) {
            where.append(" and (");
            int i = 0;
            // For one reference with tModel T and value V, this produces " and (
            // ...SERVICE_CATEGORY where TMODEL_KEY_REF = ? and KEY_VALUE=?) ) " and binds T then
            // V.
            for (KeyedReference kr : catKrs) {
                where.append(CATEGORY_CONDITION).append("?")
                 .append(" and KEY_VALUE=?)");
                // String.valueOf binds a null tModel key or value as the text "null".
                params.add(String.valueOf(kr.getTModelKey()));
                params.add(String.valueOf(kr.getKeyValue()));
                if (i++ < catKrs.size() - 1) {
                    where.append(CATEGORY_LOGIC);
                }
            }
            where.append(") ");
        }
        
        // Placeholders appear in the order business key, names, tModel keys, categories, which is
        // the order params was filled.
        sql.append(from.toString()).append(where.toString());
        String query = sql.toString();
        DebuggingLog.printUltraDetailedInfo("SQL: " + query);
        
        
        try {
	        // Opening the connection inside the try ensures the finally block releases it.
	        createConnection();
	        PreparedStatement statement = getDatabaseConnection().prepareStatement(query);
	        for (int i = 0; i < params.size(); i++) {
	            statement.setString(i + 1, params.get(i));
	        }
	        ResultSet rs = statement.executeQuery();
	        while (rs.next()) {
	            keyList.add(rs.getString(1));
	        }
	        rs.close();
	        statement.close();
	        
	        commit();
	        
        } catch (SQLException de) {
            rollback();
            throwException(de);
            
        } catch (DataException de) {
            rollback();
            throw de;
            
        } finally {
            releaseConnection();
        }
        DebuggingLog.printDetailedInfo(msgPrefix + "------------END");
        return keyList;
    }
	
	/**
	 * Returns the business key that owns the service, or null when the service key has no row.
	 * Only SQLException is caught here, so a DataException from createConnection or commit
	 * propagates after the finally block releases the connection.
	 */
	public String selectBusinessKeyBySewrviceKey(String serviceKey) throws DataException {
		String msgPrefix = "BusinessServiceDataConnector::selectBusinessKeyBySewrviceKey() - ";
		DebuggingLog.printDetailedInfo(msgPrefix + "------------START");
		
		String businessKey = null;
		try {
	        createConnection();
	        PreparedStatement statement = getDatabaseConnection().prepareStatement(SELECT_BUSINESS_KEY_BY_SERVICE_KEY);
	        statement.setString(1, serviceKey);
	        ResultSet rs = statement.executeQuery();

			if (rs.next()) {
				businessKey = rs.getString(1);
			}

			rs.close();	
			statement.close();
			
			commit();
			
        } catch (SQLException e) {
            rollback();
            throwException(e);
            
        } finally {
            releaseConnection();
        }
        DebuggingLog.printDetailedInfo(msgPrefix + "------------END");
        return businessKey;
    }
}
