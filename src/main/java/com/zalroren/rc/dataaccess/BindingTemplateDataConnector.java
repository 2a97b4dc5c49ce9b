/*
 * Reads and writes rows of the BINDING_TEMPLATE table through JDBC prepared statements, working on
 * the connection held by the ResDataConnector base class. Most methods take the caller's
 * Connection through setDatabaseConnection and neither commit nor release it, so the caller owns
 * the transaction. deleteEmptyBindingTemplate and the search form of selectBindingTemplateKeys
 * instead open their own connection, commit, and release it in a finally block.
 * selectBindingTemplateByServiceKey first collects binding keys and then loads each template
 * through selectBindingTemplateByBindingKey on the same connection. Every SQLException handler
 * calls rollback and then hands the exception to throwException.
 */
package com.zalroren.rc.dataaccess;

import com.zalroren.base.exceptions.DataException;
import com.zalroren.base.logs.DebuggingLog;
import com.zalroren.base.util.StringFunctions;
import com.zalroren.base.util.keyGen.ResUUIDGenFactory;
import com.zalroren.dataaccess.ResDataConnector;
import com.zalroren.rc.common.ResUDDIConstant;
import com.zalroren.uddi.datatype.AccessPoint;
import com.zalroren.uddi.datatype.BindingTemplate;
import com.zalroren.uddi.datatype.BindingTemplates;
import com.zalroren.uddi.datatype.BusinessService;
import com.zalroren.uddi.datatype.KeyedReference;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;

public class BindingTemplateDataConnector extends ResDataConnector {

	/**
	 * Parameter order is service key, binding key, access point type, access point URL, timestamp;
	 * HOSTING_REDIRECTOR is not written.
	 */
	private static final String INSERT_BINDING_TEMPLATE = 
		"INSERT INTO BINDING_TEMPLATE (SERVICE_KEY,BINDING_KEY, ACCESS_POINT_TYPE,ACCESS_POINT_URL,LAST_UPDATE) VALUES (?,?,?,?,?)";
	
	/**
	 * Parameters 1 to 4 set the columns and parameter 5 is the key in the WHERE clause, so an
	 * update can move a template to another service but never changes its binding key.
	 */
	private static final String UPDATE_BINDING_TEMPLATE_BY_BINDING_KEY = 
		"UPDATE BINDING_TEMPLATE SET SERVICE_KEY=? ," +
		"ACCESS_POINT_TYPE=? ,ACCESS_POINT_URL=? " +
		",LAST_UPDATE=? WHERE BINDING_KEY =?";
	
	private static final String DELETE_BINDING_TEMPLATE_BY_BINDING_KEY = 
		"DELETE FROM BINDING_TEMPLATE WHERE BINDING_KEY =?";
	
	private static final String DELETE_BINDING_TEMPLATE_BY_SERVICE_KEY = 
		"DELETE FROM BINDING_TEMPLATE WHERE SERVICE_KEY =?";
	
	private static final String SELECT_BINDING_TEMPLATE_BY_SERVICE_KEY = 
		"SELECT BINDING_KEY,SERVICE_KEY,ACCESS_POINT_TYPE," +
		"ACCESS_POINT_URL,HOSTING_REDIRECTOR,LAST_UPDATE " +
		"FROM BINDING_TEMPLATE WHERE SERVICE_KEY =?";
	
	private static final String SELECT_BINDING_TEMPLATE_BY_BINDING_KEY = 
		"SELECT BINDING_KEY,SERVICE_KEY,ACCESS_POINT_TYPE," +
		"ACCESS_POINT_URL,HOSTING_REDIRECTOR,LAST_UPDATE " +
		"FROM BINDING_TEMPLATE WHERE BINDING_KEY =?";
	
	private static final String SELECT_BINDING_TEMPLATE_KEY_BY_SERVICE_KEY = 
		"SELECT BINDING_KEY FROM BINDING_TEMPLATE " +
		"WHERE SERVICE_KEY =?";
	
	/**
	 * Removes every binding template whose key has no row at all in TMODEL_INSTANCE_INFO, across
	 * all services.
	 */
	private static final String DELETE_EMPTY_BINDING_TEMPLATE = 
		"delete from BINDING_TEMPLATE " +
		"where BINDING_KEY not in" +
		" (select distinct BINDING_KEY from TMODEL_INSTANCE_INFO)";
	
	/**
	 * TMODEL_CONDITION and CATEGORY_CONDITION leave their subquery parenthesis open; the search
	 * method closes it after appending the placeholder.
	 */
	private static final String SELECT_BINDING_TEMPLATE_KEY = "select distinct BINDING_TEMPLATE.BINDING_KEY ";	
	private static final String TMODEL_CONDITION = " BINDING_TEMPLATE.BINDING_KEY in (select BINDING_KEY from TMODEL_INSTANCE_INFO where TMODEL_KEY = ";

	private static final String CATEGORY_CONDITION = " BINDING_TEMPLATE.BINDING_KEY in (select BINDING_KEY from BINDING_CATEGORY where TMODEL_KEY_REF = ";
	private static final String SERVICE_CONDITION = " BINDING_TEMPLATE.SERVICE_KEY = ";
	
	/**
	 * Only the first matching row is read; when no row matches, the caller still gets a non-null
	 * BindingTemplate with no key, service key or access point set.
	 */
	public BindingTemplate selectBindingTemplateByBindingKey(Connection connection,String bindingKey) 
		throws DataException {
		String msgPrefix = "BindingTemplateDataConnector::selectBindingTemplateByBindingKey() - ";
		DebuggingLog.printDetailedInfo(msgPrefix + "------------START");
		BindingTemplate binding = new BindingTemplate();
		try {
			setDatabaseConnection(connection);
			PreparedStatement statement = getDatabaseConnection().prepareStatement(SELECT_BINDING_TEMPLATE_BY_BINDING_KEY);
			statement.setString(1,bindingKey);
			executeSelect(statement);
			ResultSet result = statement.getResultSet();
			if (result.next()) {
				binding.setBindingKey(result.getString("BINDING_KEY"));
				binding.setServiceKey(result.getString("SERVICE_KEY"));
				AccessPoint accessPoint = new AccessPoint();
				accessPoint.setUseType(result.getString("ACCESS_POINT_TYPE"));
				accessPoint.setValue(result.getString("ACCESS_POINT_URL"));
				binding.setAccessPoint(accessPoint);
				
			}
			result.close();
			statement.close();
		}
		catch (SQLException de) {
			rollback();
			throwException(de);
		}

		DebuggingLog.printDetailedInfo(msgPrefix + "------------END");
		return binding;
	}
	/**
	 * The result is delivered by side effect: the service's binding template list is replaced and
	 * filled, and the method returns nothing.
	 */
	public void selectBindingTemplateByServiceKey(Connection connection,BusinessService service) 
		throws DataException {
		String msgPrefix = "BindingTemplateDataConnector::selectBindingTemplateByServiceKey() - ";
		DebuggingLog.printDetailedInfo(msgPrefix + "------------START");
		BindingTemplates bindingTemplates = new BindingTemplates();
		//create the empty bindingTemplates to make sure that we don't return null
		service.setBindingTemplates(bindingTemplates);
		
		
		try {
			setDatabaseConnection(connection);
			PreparedStatement statement = getDatabaseConnection().prepareStatement(SELECT_BINDING_TEMPLATE_BY_SERVICE_KEY);
			statement.setString(1, service.getServiceKey());
			executeSelect(statement);
			ResultSet result = statement.getResultSet();
			// The first pass stores placeholder templates that carry only the key, and the cursor
			// and statement are closed before the second pass, so each nested lookup runs with no
			// other result set open on the connection.
			while (result.next()) {
				String bindingKey = result.getString("BINDING_KEY");
				BindingTemplate binding = new BindingTemplate();
				binding.setBindingKey(bindingKey);
				service.getBindingTemplates().getBindingTemplate().add(binding);
			}
			result.close();
			statement.close();
			List<BindingTemplate> bindingTemplateList = service.getBindingTemplates().getBindingTemplate();
			for (int i = 0; i < bindingTemplateList.size(); i++) {
				String key = bindingTemplateList.get(i).getBindingKey();
				//call internal routine so that we don't have to open a new database connection
				BindingTemplate binding = selectBindingTemplateByBindingKey(getDatabaseConnection(),key);
				// Replacing by index keeps the list size and order of the first pass; a key whose
				// row disappears between the passes becomes an empty template rather than being
				// dropped.
				service.getBindingTemplates().getBindingTemplate().set(i,binding);
			}
		}
		catch (SQLException de) {
			rollback();
			throwException(de);
		}
		catch (DataException de) {
			rollback();
			throw(de);
		}
		DebuggingLog.printDetailedInfo(msgPrefix + "------------END");
	}
	
	/**
	 * Deletes at most the one row with this key; nothing is committed here.
	 */
	public void deleteBindingTemplateByBindingKey(Connection connection,String bindingKey) 
		throws DataException {
		String msgPrefix = "BindingTemplateDataConnector::deleteBindingTemplateByBindingKey() - ";
		DebuggingLog.printDetailedInfo(msgPrefix + "------------START");
		try {
			setDatabaseConnection(connection);
			PreparedStatement statement = getDatabaseConnection().prepareStatement(DELETE_BINDING_TEMPLATE_BY_BINDING_KEY);
			statement.setString(1, bindingKey);
			executeDelete(statement);
			statement.close();
		}
		catch (SQLException de) {
			rollback();
			throwException(de);
		}
		DebuggingLog.printDetailedInfo(msgPrefix + "------------END");
	}
	public void deleteBindingTemplateByServiceKey(Connection connection,String serviceKey) 
		throws DataException {
		String msgPrefix = "BindingTemplateDataConnector::deleteBindingTemplateByServiceKey() - ";
		DebuggingLog.printDetailedInfo(msgPrefix + "------------START");
		try {
			setDatabaseConnection(connection);
			PreparedStatement statement = getDatabaseConnection().prepareStatement(DELETE_BINDING_TEMPLATE_BY_SERVICE_KEY);
			statement.setString(1, serviceKey);
			executeDelete(statement);
			statement.close();
		}
		catch (SQLException de) {
			rollback();
			throwException(de);
		}
		catch (DataException de) {
			rollback();
			throw(de);
		}
		DebuggingLog.printDetailedInfo(msgPrefix + "------------END");
	}
	/**
	 * A null access point stores NULL in both access point columns; LAST_UPDATE is always set to
	 * the current time, not taken from the template.
	 */
	public void updateBindingTemplateByBindingKey(Connection conn,BindingTemplate bindingTemplate) 
		throws DataException {
		String msgPrefix = "BindingTemplateDataConnector::updateBindingTemplateByBindingKey() - ";
		DebuggingLog.printDetailedInfo(msgPrefix + "------------START");
		try {
			setDatabaseConnection(conn);
		
			PreparedStatement statement = getDatabaseConnection().prepareStatement(UPDATE_BINDING_TEMPLATE_BY_BINDING_KEY);
			statement.setString(1,bindingTemplate.getServiceKey());
			if (bindingTemplate.getAccessPoint() == null) {
				statement.setNull(2,Types.VARCHAR);
				statement.setNull(3,Types.VARCHAR);
			}
			else {
				statement.setString(2,bindingTemplate.getAccessPoint().getUseType());
				statement.setString(3,bindingTemplate.getAccessPoint().getValue());
			}

			statement.setTimestamp(4,new Timestamp(System.currentTimeMillis()));
			statement.setString(5,bindingTemplate.getBindingKey());
			executeUpdate(statement);
			statement.close();
		}
		catch (SQLException de) {
			rollback();
			throwException(de);
		}
		DebuggingLog.printDetailedInfo(msgPrefix + "------------END");
	}	
	/**
	 * Returns the same object it was given, so a caller that passed no binding key can read the
	 * generated one from the result.
	 */
	public BindingTemplate InsertBindingTemplate(Connection conn,BindingTemplate bindingTemplate) 
		throws DataException {
		String msgPrefix = "BindingTemplateDataConnector::InsertBindingTemplate() - ";
		DebuggingLog.printDetailedInfo(msgPrefix + "------------START");
		try {
			setDatabaseConnection(conn);
			// A null or empty key gets a fresh one: ResUDDIConstant.RES_UUID_PREFIX followed by a
			// newly generated UUID. The key is set on the object before the insert so the stored
			// row and the returned object agree.
			if (StringFunctions.isNullOrEmpty(bindingTemplate.getBindingKey())) {
				String uuid = ResUDDIConstant.RES_UUID_PREFIX + ResUUIDGenFactory.getUUIDGen().uuidgen();
				bindingTemplate.setBindingKey(uuid);
			}
			PreparedStatement statement = getDatabaseConnection().prepareStatement(INSERT_BINDING_TEMPLATE);
			statement.setString(1,bindingTemplate.getServiceKey());
			statement.setString(2,bindingTemplate.getBindingKey());
			if (bindingTemplate.getAccessPoint() == null) {
				statement.setNull(3,Types.VARCHAR);
				statement.setNull(4,Types.VARCHAR);
			}
			else {
				statement.setString(3,bindingTemplate.getAccessPoint().getUseType());
				statement.setString(4,bindingTemplate.getAccessPoint().getValue());
			}

			// The insert timestamp comes from the local clock at the moment of the call.
			statement.setTimestamp(5,new Timestamp(System.currentTimeMillis()));
			executeInsert(statement);
			statement.close();
		}
		catch (SQLException de) {
			rollback();
			throwException(de);
		}
		DebuggingLog.printDetailedInfo(msgPrefix + "------------END");
		return bindingTemplate;
	}	
	
	/**
	 * deletes the binding templates that have no rows in the TMODEL_INSTANCE_INFO table
	 * @throws DataException 
	 */
	public void deleteEmptyBindingTemplate() 
		throws DataException {
		String msgPrefix = "BindingTemplateDataConnector::deleteEmptyBindingTemplate() - ";
		DebuggingLog.printDetailedInfo(msgPrefix + "------------START");
		
		try {
			// Unlike the methods that take a Connection, this one opens its own, commits its
			// delete, and releases the connection in finally on both success and failure.
			createConnection();
			PreparedStatement statement = getDatabaseConnection().prepareStatement(DELETE_EMPTY_BINDING_TEMPLATE);
			executeDelete(statement);
			statement.close();
			commit();
		}
		catch (SQLException de) {
			rollback();
			throwException(de);
		}
		catch (DataException de) {
			rollback();
			throw(de);
			
		}
		finally {
			releaseConnection();
		}
		DebuggingLog.printDetailedInfo(msgPrefix + "------------END");
	}
	
	/**
	 * Returns the keys of binding templates whose service has a SERVICE_VERSION row with
	 * DELETE_TAG '0', narrowed by every filter given; null or empty arguments skip their filter.
	 * For service key "s", tModel keys ["t"] and one category (tModelKey "c", keyValue "v"), the
	 * WHERE clause ends with "SERVICE_KEY = ?", one TMODEL_KEY subquery and one
	 * TMODEL_KEY_REF/KEY_VALUE subquery, and params becomes [s, t, c, v]. DISTINCT keeps a key
	 * from repeating when the join yields several rows for it.
	 */
	public List<String> selectBindingTemplateKeys(String serviceKey,List<KeyedReference> categoryRef,List<String> tModelKey) 
		throws DataException {
		String msgPrefix = "BindingTemplateDataConnector::selectBindingTemplates() - ";
		DebuggingLog.printDetailedInfo(msgPrefix + "------------START");
		
		// Both separators are " and ", so a binding must match every listed tModel key and every
		// listed category, not just one of them.
		final String TMODEL_LOGIC =  " and ";
		final String CATEGORY_LOGIC =  " and ";
		List<String> keyList = new ArrayList<String>();
		//values bound to the placeholders of the query, in order
		List<String> params = new ArrayList<String>();
		StringBuffer sql = new StringBuffer();
		sql.append(SELECT_BINDING_TEMPLATE_KEY);
		StringBuilder from = new StringBuilder();
		from.append(" from BINDING_TEMPLATE,BUSINESS_SERVICE,SERVICE_VERSION ");
		StringBuilder where = new StringBuilder();
		where.append(" where BUSINESS_SERVICE.SERVICE_KEY=BINDING_TEMPLATE.SERVICE_KEY and BUSINESS_SERVICE.SERVICE_KEY=SERVICE_VERSION.SERVICE_KEY and SERVICE_VERSION.DELETE_TAG='0' ");
		// Only a non-null, non-empty service key adds a filter and a bound value.
		if (serviceKey != null && !serviceKey.equals("")) {
			where.append(" and ").append(SERVICE_CONDITION).append("?");
			params.add(serviceKey);
		}
		//each key is looked up in a subquery of its own, so one binding can match several
		if (tModelKey != null && (tModelKey.size() != 0)) {
			where.append(" and (");
			for (int i = 0; i < tModelKey.size(); i++) {
				String key = tModelKey.get(i);
				where.append(TMODEL_CONDITION).append("?)");
				params.add(key);
				// The separator goes only between terms. Two keys give "BINDING_KEY in (... = ?) and
				// BINDING_KEY in (... = ?)".
				if (i < tModelKey.size() - 1) {
					where.append(TMODEL_LOGIC);
				}
			}
			where.append(") ");
		}
		// Each category reference adds two placeholders, bound in the order tModel key then key
		// value, and both must match on the same BINDING_CATEGORY row.
		if (categoryRef != null && categoryRef.size() != 0) {
			where.append(" and (");
			int i = 0;
			for (KeyedReference kr : categoryRef) {
				where.append(CATEGORY_CONDITION).append("?").append(" and KEY_VALUE=?)");
				params.add(kr.getTModelKey());
				params.add(kr.getKeyValue());
				// The index is compared before it is incremented, so only the last reference skips
				// the separator: with two references, 0 < 1 appends " and ", then 1 < 1 does not.
				if (i++ < categoryRef.size() - 1) {
					where.append(CATEGORY_LOGIC);
				}
			}
			where.append(") ");
		}
		sql.append(from).append(where);
		String query = sql.toString();
		DebuggingLog.printUltraDetailedInfo("SQL: " + query);

		
		try {
			createConnection();
			PreparedStatement statement = getDatabaseConnection().prepareStatement(query);
			// JDBC parameter indices start at 1, hence p + 1; params was filled in the same order
			// in which the placeholders were appended.
			for (int p = 0; p < params.size(); p++) {
				statement.setString(p + 1, params.get(p));
			}
			ResultSet rs = statement.executeQuery();
			while (rs.next()) {
				keyList.add(rs.getString(1));
			}
			rs.close();
			statement.close();
			// The read is committed only to end the transaction on the connection this method
			// opened itself.
			commit();
		}
		catch (SQLException de) {
			rollback();
			throwException(de);
		}
		catch (DataException de) {
			rollback();
			throw(de);
			
		}
		finally {
			releaseConnection();
		}
		DebuggingLog.printDetailedInfo(msgPrefix + "------------END");
		return keyList;
	}
	
	
	/**
	 * Returns the keys for exactly one service key on the caller's connection, with no
	 * deleted-service filter and no commit.
	 */
	public List<String> selectBindingTemplateKeys(Connection connection,String serviceKey) 
	throws DataException {
		String msgPrefix = "BindingTemplateDataConnector::selectBindingTemplates() - ";
		DebuggingLog.printDetailedInfo(msgPrefix + "------------START");
		
		List<String> keyList = new ArrayList<String>();
		
		try {
			setDatabaseConnection(connection);
			PreparedStatement statement = getDatabaseConnection().prepareStatement(SELECT_BINDING_TEMPLATE_KEY_BY_SERVICE_KEY);
			statement.setString(1, serviceKey);
			executeSelect(statement);
			ResultSet result = statement.getResultSet();
			while (result.next()) {
				keyList.add(result.getString(1));
			}
			result.close();
			statement.close();
		}
		catch (SQLException de) {
			rollback();
			throwException(de);
		}
		DebuggingLog.printDetailedInfo(msgPrefix + "------------END");
		return keyList;
	}
	

}
