/*
 * Reads and writes the per-language name rows of business services in the SERVICE_NAME table, and
 * lists service names for a business by joining BUSINESS_SERVICE with BUSINESS_ENTITY or
 * BUSINESS_NAME. The by-service methods take the caller's Connection through setDatabaseConnection
 * and do not commit. updateBusinessServiceNameByServiceKeyAndLanguage and the three business-level
 * lists open their own connection with createConnection, commit on success, call rollback on an
 * SQLException, and call releaseConnection in finally. selectBusinessServiceNameByServiceKey fills
 * the service's Name list through processServiceName. Every caught SQLException is handed to
 * throwException, and the methods declare DataException.
 */
package com.zalroren.rc.dataaccess;

import com.zalroren.base.exceptions.DataException;
import com.zalroren.base.logs.DebuggingLog;
import com.zalroren.base.util.StringFunctions;
import com.zalroren.dataaccess.ResDataConnector;
import com.zalroren.uddi.datatype.BusinessService;
import com.zalroren.uddi.datatype.Name;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class ServiceNameDataConnector extends ResDataConnector
{

	/********** SQL Statements **********/

	private static final String INSERT_SERVICE_NAME = "INSERT INTO SERVICE_NAME (SERVICE_KEY,SERVICE_NAME_ID,LANG_CODE,NAME) VALUES (?,?,?,?)";

	/**
	 * Removes all language rows of one service at once.
	 */
	private static final String DELETE_SERVICE_NAME_BY_SERVICE_KEY =
		"DELETE FROM SERVICE_NAME WHERE SERVICE_KEY =?";

	private static final String UPDATE_SERVICE_NAME_BY_SERVICE_KEY_AND_LANG_CODE =
		"UPDATE SERVICE_NAME SET NAME=? WHERE SERVICE_KEY =? AND LANG_CODE =?";

	/**
	 * Columns come back as LANG_CODE then NAME, the reverse of the description table's select;
	 * processServiceName reads them in this order.
	 */
	private static final String SELECT_SERVICE_NAME_BY_SERVICE_KEY =
		"SELECT LANG_CODE,NAME FROM SERVICE_NAME WHERE SERVICE_KEY=?";

	private static final String SELECT_SERVICE_NAME_BY_SERVICE_KEY_AND_LANG =
		"SELECT NAME FROM SERVICE_NAME WHERE SERVICE_KEY=? AND LANG_CODE=?";
	
	/**
	 * Gives names in every language for all services of one business; with no ORDER BY, row order
	 * is whatever the database returns.
	 */
	private static final String SELECT_SERVICE_NAME_BY_BUSINESS_KEY =
			"select NAME from SERVICE_NAME, BUSINESS_SERVICE, BUSINESS_ENTITY " +
			" where SERVICE_NAME.SERVICE_KEY=BUSINESS_SERVICE.SERVICE_KEY " +
			"and BUSINESS_SERVICE.BUSINESS_KEY=BUSINESS_ENTITY.BUSINESS_KEY " +
			"and BUSINESS_ENTITY.BUSINESS_KEY=?";

	/**
	 * Both the business name and the service names are fixed to language code 'en', the business
	 * name must match exactly, and rows come sorted by service name.
	 */
	private static final String SELECT_SERVICE_ENAMES_BY_BUSINESS_ENAME =
			"select SERVICE_NAME.SERVICE_KEY,SERVICE_NAME.NAME from SERVICE_NAME,BUSINESS_SERVICE,BUSINESS_NAME "+
			"where SERVICE_NAME.SERVICE_KEY=BUSINESS_SERVICE.SERVICE_KEY  and "+
			"BUSINESS_SERVICE.BUSINESS_KEY= BUSINESS_NAME.BUSINESS_KEY and "+
			"BUSINESS_NAME.LANG_CODE= 'en' and "+
			"SERVICE_NAME.LANG_CODE= 'en' and "+
			"BUSINESS_NAME.NAME=? order by SERVICE_NAME.NAME"	;		
	
	/**
	 * Same join as SELECT_SERVICE_NAME_BY_BUSINESS_KEY, limited to service names in one language
	 * code.
	 */
	private static final String SELECT_SERVICE_NAME_BY_BUSINESS_KEY_AND_LANG =
		"select NAME from SERVICE_NAME, BUSINESS_SERVICE, BUSINESS_ENTITY " +
		" where SERVICE_NAME.SERVICE_KEY=BUSINESS_SERVICE.SERVICE_KEY " +
		"and BUSINESS_SERVICE.BUSINESS_KEY=BUSINESS_ENTITY.BUSINESS_KEY " +
		"and BUSINESS_ENTITY.BUSINESS_KEY=? AND  SERVICE_NAME.LANG_CODE =?";	

	/********** Constructors **********/

	public ServiceNameDataConnector()
	{
		super();
	}

	/********** Private methods **********/

	private void processServiceName(ResultSet results, BusinessService service) throws DataException
	{
		try
		{
			// Appends one Name per row to the service's existing list without clearing it, so a
			// repeated call adds the rows again.
			while (results.next())
			{
				Name name = new Name();
				String lang = results.getString(1);
				// The language is set only when StringFunctions.isNullOrEmpty returns false, so a
				// row with an empty LANG_CODE yields a Name whose language stays unset.
				if(StringFunctions.isNullOrEmpty(lang)==false){
					name.setLang(lang);
				}
				name.setValue(results.getString(2));
				service.getName().add(name);
			}

		}
		catch (SQLException ex)
		{
			throwException(ex);

		}
	}

	/********** Public methods **********/

	public String selectBusinessServiceNameByServiceKeyAndLangCode(
		Connection connection,
		BusinessService service,
		String lang)
		throws DataException
	{
		// The service object is used only for its key. Each matching row overwrites result, so the
		// method returns NAME of the last row read, or null when no row matches that key and
		// language.
		final String msgPrefix =
			"ServiceNameDataConnector::selectBusinessServiceNameByServiceKeyAndLangCode() - ";
		DebuggingLog.printDetailedInfo(msgPrefix + "------------START");
		String result = null;

		try
		{

			setDatabaseConnection(connection);

			PreparedStatement statement = getDatabaseConnection().prepareStatement(SELECT_SERVICE_NAME_BY_SERVICE_KEY_AND_LANG);

			statement.setString(1, service.getServiceKey());
			statement.setString(2, lang);

			executeSelect(statement);

			ResultSet results = statement.getResultSet();

			while (results.next())
			{
				result = results.getString(1);
			}

			results.close();
			statement.close();

		}
		catch (SQLException de)
		{
			throwException(de);
		}
		DebuggingLog.printDetailedInfo(msgPrefix + "------------END");
		return result;
	}

	public void selectBusinessServiceNameByServiceKey(Connection connection, BusinessService service) throws DataException
	{
		final String msgPrefix =
			"ServiceNameDataConnector::selectBusinessServiceNameByServiceKey() - ";
		DebuggingLog.printDetailedInfo(msgPrefix + "------------START");

		try
		{

			// The caller's connection is stored for getDatabaseConnection; the result set and
			// statement are closed, but the connection is not.
			setDatabaseConnection(connection);

			PreparedStatement statement = getDatabaseConnection().prepareStatement(SELECT_SERVICE_NAME_BY_SERVICE_KEY);

			statement.setString(1, service.getServiceKey());

			executeSelect(statement);

			ResultSet results = statement.getResultSet();

			processServiceName(results, service);

			results.close();
			statement.close();

		}
		catch (SQLException de)
		{
			throwException(de);
		}

		DebuggingLog.printDetailedInfo(msgPrefix + "------------END");
	}

	/**
	 * Uses its own connection and commits on its own. The language comes from Locale.getLanguage,
	 * e.g. Locale.GERMAN gives "de". A service with no name in that language is left unchanged,
	 * since no insert is tried.
	 */
	public void updateBusinessServiceNameByServiceKeyAndLanguage(String serviceKey, String newServiceName, Locale locale)
		throws DataException
	{
		final String msgPrefix =
			"ServiceNameDataConnector::updateBusinessServiceNameByServiceKeyAndLanguage() - ";
		DebuggingLog.printDetailedInfo(msgPrefix + "------------START");

		try
		{

			createConnection();

			PreparedStatement statement = getDatabaseConnection().prepareStatement(UPDATE_SERVICE_NAME_BY_SERVICE_KEY_AND_LANG_CODE);

			statement.setString(1, newServiceName);
			statement.setString(2, serviceKey);
			statement.setString(3, locale.getLanguage());

			executeUpdate(statement);
			statement.close();
			commit();
		}
		catch (SQLException de)
		{
			rollback();
			throwException(de);
		}
		finally
		{
			// Runs after commit or rollback alike, returning the connection opened above.
			releaseConnection();
		}

		DebuggingLog.printDetailedInfo(msgPrefix + "------------END");
	}

	/**
	 * Works on the caller's connection and does not commit; on an SQLException it calls rollback
	 * before throwException.
	 */
	public void deleteBusinessServiceName(Connection connection, String serviceKey)
		throws DataException
	{
		final String msgPrefix = "ServiceNameDataConnector::deleteBusinessServiceName() - ";
		DebuggingLog.printDetailedInfo(msgPrefix + "------------START");

		try
		{
			setDatabaseConnection(connection);
			PreparedStatement statement =
				getDatabaseConnection().prepareStatement(DELETE_SERVICE_NAME_BY_SERVICE_KEY);

			statement.setString(1, serviceKey);
			executeDelete(statement);
			statement.close();
		}
		catch (SQLException de)
		{
			rollback();
			throwException(de);
		}

		DebuggingLog.printDetailedInfo(msgPrefix + "------------END");
	}

	public void InsertBusinessServiceName(Connection connection, BusinessService service)
		throws DataException
	{
		final String msgPrefix = "ServiceNameDataConnector::InsertBusinessServiceName() - ";
		DebuggingLog.printDetailedInfo(msgPrefix + "------------START");

		try
		{
			// Ids run 1, 2, 3 in list order. Unlike the description insert, names with null or
			// empty values are not skipped, so every Name in the list becomes a row.
			setDatabaseConnection(connection);
			int i = 1;

			for (Name name: service.getName())
			{
				PreparedStatement statement =
					getDatabaseConnection().prepareStatement(INSERT_SERVICE_NAME);

				statement.setString(1, service.getServiceKey());
				statement.setInt(2, i++);
				statement.setString(3, name.getLang());
				statement.setString(4, name.getValue());

				executeInsert(statement);
				statement.close();
			}
		}
		catch (SQLException de)
		{
			rollback();
			throwException(de);
		}

		DebuggingLog.printDetailedInfo(msgPrefix + "------------END");
	}

	
	/* Method to select list of Service Names with a business Key
	 * @return List<String> */
	
	public List<String> selectServiceNameByBusinessKey(String businessKey ) throws DataException {
		// Opens and releases its own connection and collects names in all languages for the
		// business key. A service named in two languages contributes two entries. A business
		// without services gives an empty list, not null.
		final String msgPrefix =
				"ServiceNameDataConnector::selectServiceNameByBusinessKey() - ";
			DebuggingLog.printDetailedInfo(msgPrefix + "------------START");
			ResultSet results;
			List<String> nameList = new ArrayList<String>();

			try
			{
			createConnection();
			
			PreparedStatement statement;
			
			statement = getDatabaseConnection().prepareStatement(SELECT_SERVICE_NAME_BY_BUSINESS_KEY);
			statement.setString(1, businessKey);	    	 
			executeSelect(statement);
			results = statement.getResultSet();
			while (results.next()){
				nameList.add(results.getString(1));
			}
			results.close();
			statement.close();
			// Commit is called even though only a select ran; rollback and release follow the same
			// path as in the writing methods.
			commit();

			}
			catch (SQLException de)
			{
				rollback();
				throwException(de);
			}
			finally
			{
			releaseConnection();
			}
			
			DebuggingLog.printDetailedInfo(msgPrefix + "------------END");
			return nameList;
	}
	
	
	/**
	 * Method to select list of Service Names with a business Key
	 * @return List<String>
	 */
	
	public List<String> selectServiceNameByBusinessKey(String businessKey, String lang) throws DataException {
		// Like the one-argument overload, but it filters SERVICE_NAME.LANG_CODE on lang, e.g. lang
		// "en" returns only English names. Row order is whatever the database returns.
		final String msgPrefix =
				"ServiceNameDataConnector::selectServiceNameByBusinessKey() - ";
			DebuggingLog.printDetailedInfo(msgPrefix + "------------START");
			ResultSet results;

		
			List<String> nameList = new ArrayList<String>();

			try
			{
			createConnection();
			
			PreparedStatement statement;
			
			statement = getDatabaseConnection().prepareStatement(SELECT_SERVICE_NAME_BY_BUSINESS_KEY_AND_LANG);
			statement.setString(1, businessKey);	    	 
			statement.setString(2, lang);	    	
			executeSelect(statement);
			results = statement.getResultSet();
			while (results.next()){
				nameList.add(results.getString(1));
			}
			results.close();
			statement.close();
			commit();

			}
			catch (SQLException de)
			{
				rollback();
				throwException(de);
			}
			finally
			{
			releaseConnection();
			}
			
			DebuggingLog.printDetailedInfo(msgPrefix + "------------END");
			return nameList;
	}
	
	
	/**
	 * Returns one map per service whose English name belongs to a business with English name
	 * buzEName. E.g. services "Billing" and "Audit" give two maps in name order, Audit first, each
	 * holding NAME and SERVICE_KEY.
	 */
	public List<HashMap> selectServiceENames(String buzEName)
			throws DataException
		{
			final String msgPrefix =
				"ServiceNameDataConnector::selectServiceENames() - ";
			DebuggingLog.printDetailedInfo(msgPrefix + "------------START");
			
			// An empty list, never null, comes back when no business name matches.
			List<HashMap> list = new ArrayList<HashMap>();
			
			try
			{
				
				createConnection();
				
				PreparedStatement statement = getDatabaseConnection()
					.prepareStatement( SELECT_SERVICE_ENAMES_BY_BUSINESS_ENAME );
			
				statement.setString( 1, buzEName );
				executeSelect( statement );
				
				ResultSet rs = statement.getResultSet();
				
				while ( rs.next() )
				{                
					HashMap  <String,String> row = new HashMap <String,String> () ; 	                
	                // Values are read by column label, and both keys are put on every row; a SQL
	                // NULL column is stored as a null value, because getString returns null for
	                // it.
	                row.put  (    "NAME" ,rs.getString("NAME"));
	                row.put  (    "SERVICE_KEY" ,rs.getString("SERVICE_KEY"));
	                list.add( row );
				}
				
				rs.close();
				statement.close();
				commit();
			}
			catch (SQLException de)
			{
				rollback();
				throwException(de);
			}
			finally
			{
				// Releases the connection from createConnection whether the select succeeded or
				// was rolled back.
				releaseConnection();
			}
			
			DebuggingLog.printDetailedInfo(msgPrefix + "------------END");
			
			return list;
		}


	
	
}
