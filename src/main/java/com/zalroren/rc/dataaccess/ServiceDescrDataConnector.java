/*
 * Reads and writes the per-language description rows of a business service in the SERVICE_DESCR
 * table, keyed by service key and language code. Most methods work on a caller's Connection passed
 * to setDatabaseConnection and never call commit themselves, while
 * updateBusinessServiceDescrByServiceKeyAndLanguage opens its own connection with
 * createConnection, commits, and releases it in finally. Reads fill the service's Description list
 * through processServiceDescr. The list-based update asks the package-private single-language
 * select for each stored text to choose between UPDATE and INSERT. Every caught SQLException goes
 * to throwException, and the methods declare DataException.
 */
package com.zalroren.rc.dataaccess;

import com.zalroren.base.exceptions.DataException;
import com.zalroren.base.logs.DebuggingLog;
import com.zalroren.dataaccess.ResDataConnector;
import com.zalroren.uddi.datatype.BusinessService;
import com.zalroren.uddi.datatype.Description;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Locale;

public class ServiceDescrDataConnector extends ResDataConnector
{

	/********** SQL Statements **********/

	private static final String INSERT_SERVICE_DESCR = "INSERT INTO SERVICE_DESCR "
		+ "(SERVICE_KEY,SERVICE_DESCR_ID,LANG_CODE,DESCR) VALUES (?,?,?,?)";

	/**
	 * Removes every language row of one service in a single statement.
	 */
	private static final String DELETE_SERVICE_DESCR_BY_SERVICE_KEY =
		"DELETE FROM SERVICE_DESCR WHERE SERVICE_KEY =?";

	/**
	 * Touches only the row for one service and one language; when no such row exists nothing
	 * changes, because no insert follows.
	 */
	private static final String UPDATE_SERVICE_DESCR_BY_SERVICE_KEY_AND_LANG_CODE =
		"UPDATE SERVICE_DESCR SET DESCR=? WHERE SERVICE_KEY =? AND LANG_CODE =?";

	private static final String SELECT_SERVICE_DESCR_BY_SERVICE_KEY =
		"SELECT DESCR,LANG_CODE FROM SERVICE_DESCR WHERE SERVICE_KEY=?";

	/**
	 * LANG_CODE is selected too, but the single-language lookup reads only column 1, DESCR.
	 */
	private static final String SELECT_SERVICE_DESCR_BY_SERVICE_KEY_AND_LANG_CODE =
		"SELECT DESCR,LANG_CODE FROM SERVICE_DESCR WHERE SERVICE_KEY=? AND LANG_CODE=?";

	/********** Constructors **********/

	public ServiceDescrDataConnector()
	{
		super();
	}

	/********** Private methods **********/

	private void processServiceDescr(ResultSet results, BusinessService service)
		throws DataException
	{
		try
		{
			// Appends one Description per row to the service's existing list without clearing it,
			// so calling twice for the same service adds the rows again; column 1 is DESCR and
			// column 2 is LANG_CODE, matching the select's column order.
			while (results.next())
			{
				Description desc = new Description();
				desc.setValue(results.getString(1)); // service descr
				desc.setLang(results.getString(2));
				service.getDescription().add(desc);
			}

		}
		catch (SQLException ex)
		{
			throwException(ex);

		}
	}

	/********** Public methods **********/

	public void selectBusinessServiceDescrByServiceKey(Connection connection, BusinessService service)
		throws DataException
	{
		final String msgPrefix =
			"ServiceDescrDataConnector::selectBusinessServiceDescrByServiceKey() - ";
		DebuggingLog.printDetailedInfo(msgPrefix + "------------START");

		try
		{
			// The caller's connection is stored for getDatabaseConnection; the result set and
			// statement are closed here, but this method does not close the connection.
			setDatabaseConnection(connection);

			PreparedStatement statement = getDatabaseConnection().prepareStatement(SELECT_SERVICE_DESCR_BY_SERVICE_KEY);

			statement.setString(1, service.getServiceKey());
			executeSelect(statement);
			ResultSet results = statement.getResultSet();

			processServiceDescr(results, service);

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
	 * Uses its own connection rather than a caller's, so the change is committed on its own. The
	 * language comes from Locale.getLanguage, e.g. Locale.FRANCE gives "fr". A service with no row
	 * in that language stays unchanged, since only UPDATE runs.
	 */
	public void updateBusinessServiceDescrByServiceKeyAndLanguage(String serviceKey, String newServiceDescr, Locale locale)
		throws DataException
	{
		final String msgPrefix =
			"ServiceDescrDataConnector::updateBusinessServiceDescrByServiceKeyAndLanguage() - ";
		DebuggingLog.printDetailedInfo(msgPrefix + "------------START");

		try
		{

			createConnection();

			PreparedStatement statement = getDatabaseConnection().prepareStatement(UPDATE_SERVICE_DESCR_BY_SERVICE_KEY_AND_LANG_CODE);

			statement.setString(1, newServiceDescr);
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
			// Runs after either commit or rollback, so the connection opened above is handed back
			// on both paths.
			releaseConnection();
		}

		DebuggingLog.printDetailedInfo(msgPrefix + "------------END");
	}

	/**
	 * Works on the caller's connection and does not commit; on an SQLException it calls rollback
	 * before throwException.
	 */
	public void deleteBusinessServiceDescr(Connection connection, String serviceKey)
		throws DataException
	{
		final String msgPrefix = "ServiceDescrDataConnector::deleteBusinessServiceDescr() - ";
		DebuggingLog.printDetailedInfo(msgPrefix + "------------START");

		try
		{
			setDatabaseConnection(connection);
			PreparedStatement statement = getDatabaseConnection().prepareStatement( DELETE_SERVICE_DESCR_BY_SERVICE_KEY );
			
			statement.setString( 1, serviceKey );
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

	/**
	 * Package-private helper for the list update below. It returns DESCR of the last row read for
	 * the key and language, or null when no row matches.
	 */
	String selectBusinessServiceDescrByServiceKeyAndLangCode(Connection connection, String serviceKey, String lang)
		throws DataException
	{
		final String msgPrefix =
			"ServiceDescrDataConnector::selectBusinessServiceDescrByServiceKeyAndLangCode() - ";
		DebuggingLog.printDetailedInfo(msgPrefix + "------------START");

		String result = null;
		try
		{
			setDatabaseConnection(connection);

			PreparedStatement statement = getDatabaseConnection().prepareStatement(SELECT_SERVICE_DESCR_BY_SERVICE_KEY_AND_LANG_CODE);

			statement.setString(1, serviceKey);
			statement.setString(2, lang);

			executeSelect(statement);

			ResultSet results = statement.getResultSet();

			// Each row overwrites result, so if several rows share a key and language, the last
			// one returned by the database wins; the query has no ORDER BY.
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

	public void updateBusinessServiceDescByServiceKeyAndLanguage(Connection conn, BusinessService service)
		throws DataException
	{
		final String msgPrefix =
			"ServiceNameDataConnector::updateBusinessServiceDescByServiceKeyAndLanguage() - ";
		DebuggingLog.printDetailedInfo(msgPrefix + "------------START");

		try
		{

			setDatabaseConnection(conn);
			String storedDescr;
			PreparedStatement statement;

			// Per description: a stored text that differs is updated, a missing one is inserted,
			// and an equal one is left alone. Languages stored but absent from the list are not
			// touched.
			for (Description description : service.getDescription())
			{
				storedDescr =
					selectBusinessServiceDescrByServiceKeyAndLangCode(
						conn,
						service.getServiceKey(),
						description.getLang());
				// Reset on each pass so that the close below runs only when this iteration
				// prepared a statement; the equal-text case prepares none.
				statement = null;
				if (storedDescr != null && !storedDescr.equals(description.getValue()))
				{

					statement = getDatabaseConnection().prepareStatement(UPDATE_SERVICE_DESCR_BY_SERVICE_KEY_AND_LANG_CODE);
					statement.setString(1, description.getValue());
					statement.setString(2, service.getServiceKey());
					statement.setString(3, description.getLang());

					executeUpdate(statement);
				}
				else if (storedDescr == null)
				{
					// Insert path, e.g. with descriptions en, de, fr where only fr is missing, the
					// fr row is inserted with id 3.
					statement = getDatabaseConnection().prepareStatement(INSERT_SERVICE_DESCR);
					statement.setString(1, service.getServiceKey());
					// the id is the description's place in the list, counted from 1
					statement.setInt(2, service.getDescription().indexOf(description) + 1);
					statement.setString(3, description.getLang());
					statement.setString(4, description.getValue());

					executeInsert(statement);
				}

				if (statement != null)
				{
					statement.close();
				}
			}

		}
		catch (SQLException de)
		{
			rollback();
			throwException(de);
		}
		DebuggingLog.printDetailedInfo(msgPrefix + "------------END");
	}

	/**
	 * A null description list inserts nothing. Null or empty values are skipped without using up
	 * an id, so values "A", "", "B" get ids 1 and 2.
	 */
	public void InsertBusinessServiceDescr(Connection connection, BusinessService service)
		throws DataException
	{
		final String msgPrefix = "ServiceDescrDataConnector::InsertBusinessServiceDescr() - ";
		DebuggingLog.printDetailedInfo(msgPrefix + "------------START");

		try
		{
			setDatabaseConnection(connection);
			PreparedStatement statement;

			if (service.getDescription() != null)
			{
				int i = 1;
				for (Description description : service.getDescription())
				{
					if (description.getValue() == null || "".equals(description.getValue()))
					{
						continue;
					}

					statement = getDatabaseConnection().prepareStatement(INSERT_SERVICE_DESCR);

					statement.setString(1, service.getServiceKey());
					statement.setInt(2, i++);
					statement.setString(3, description.getLang());
					statement.setString(4, description.getValue());

					executeInsert(statement);
					statement.close();
				}
			}
		}
		catch (SQLException de)
		{
			rollback();
			throwException(de);
		}

		DebuggingLog.printDetailedInfo(msgPrefix + "------------END");
	}

}
