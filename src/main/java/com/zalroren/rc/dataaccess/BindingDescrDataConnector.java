/*
 * Stores, removes and reads the descriptions of binding templates in the BINDING_DESCR table, each
 * row holding a binding key, a caller-supplied id, a language code and the text. Every method
 * follows the same pattern of passing the caller's Connection to setDatabaseConnection, running
 * one prepared statement, and calling rollback() then throwException() on SQLException. One read
 * returns a single text for a binding and language, the other appends all of a binding's
 * descriptions to the template's list. Inserting handles one Description per call, so the caller
 * does the looping and chooses the id.
 */
package com.zalroren.rc.dataaccess;

import com.zalroren.base.exceptions.DataException;
import com.zalroren.base.logs.DebuggingLog;
import com.zalroren.dataaccess.ResDataConnector;
import com.zalroren.uddi.datatype.BindingTemplate;
import com.zalroren.uddi.datatype.Description;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class BindingDescrDataConnector extends ResDataConnector
{
	/**
	 * BINDING_DESCR_ID is taken directly from the id argument of InsertBindingDescription; nothing
	 * here generates it.
	 */
	private static final String INSERT_BINDING_DESCR = 
		"INSERT INTO BINDING_DESCR (BINDING_KEY,BINDING_DESCR_ID,LANG_CODE, DESCR) VALUES (?,?,?,?)";

	private static final String DELETE_BINDING_DESCR_BY_BINDING_KEY 
		= "DELETE FROM BINDING_DESCR WHERE BINDING_KEY =?";

	/**
	 * The subquery resolves the service's binding keys through BINDING_TEMPLATE, so it only finds
	 * rows while those template rows still exist.
	 */
	private static final String DELETE_BINDING_DESCR_BY_SERVICE_KEY 
		= "DELETE FROM BINDING_DESCR WHERE BINDING_KEY IN " +
			"(SELECT BINDING_KEY FROM BINDING_TEMPLATE WHERE SERVICE_KEY = ?)" ;

	/**
	 * Only the text is selected, since the language is already fixed by the second parameter.
	 */
	private static final String SELECT_BINDING_DESCR_BY_BINDING_KEY_AND_LANG_CODE 
		= "SELECT DESCR FROM BINDING_DESCR WHERE BINDING_KEY =? AND LANG_CODE=?";

	private static final String SELECT_BINDING_DESCR_BY_BINDING_KEY 
		= "SELECT LANG_CODE, DESCR FROM BINDING_DESCR WHERE BINDING_KEY =?";

	/**
	 * Deletes descriptions for all bindings of one service in a single statement.
	 */
	public void deleteBindingDescrByServiceKey(Connection connection, String serviceKey) throws DataException
	{
		String msgPrefix = "BindingDescrDataConnector::deleteBindingDescrByServiceKey() - ";
		DebuggingLog.printDetailedInfo(msgPrefix + "------------START");

		// set database connection
		setDatabaseConnection(connection);

		try
		{
			// execute the delete
			PreparedStatement statement = getDatabaseConnection().prepareStatement(DELETE_BINDING_DESCR_BY_SERVICE_KEY);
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

	public void deleteBindingDescr(Connection connection, String bindingKey) throws DataException
	{
		String msgPrefix = "BindingDescrDataConnector::deleteBindingDescr() - ";
		DebuggingLog.printDetailedInfo(msgPrefix + "------------START");

		// set database connection
		setDatabaseConnection(connection);

		try
		{
			// execute the delete
			PreparedStatement statement = getDatabaseConnection().prepareStatement(DELETE_BINDING_DESCR_BY_BINDING_KEY);
			statement.setString(1, bindingKey);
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
	 * Returns null when no row matches; when several rows match, the loop keeps overwriting, so
	 * with rows "A" then "B" returned by the database the result is "B".
	 */
	public String selectBindingDescriptionByBindingKeyAndLangCode(Connection connection, String bindingKey, String lang) throws DataException
	{

		String msgPrefix = "BindingDescrDataConnector::selectBindingDescriptionByBindingKeyAndLangCode() - ";
		DebuggingLog.printDetailedInfo(msgPrefix + "------------START");

		// set database connection
		setDatabaseConnection(connection);

		String result = null;
		try
		{
			PreparedStatement statement = getDatabaseConnection().prepareStatement(SELECT_BINDING_DESCR_BY_BINDING_KEY_AND_LANG_CODE);
			statement.setString(1, bindingKey);
			statement.setString(2, lang);

			// execute the query and return the result set
			executeSelect(statement);
			ResultSet results = statement.getResultSet();
			while (results.next()) 
			{
				// Column 1 is DESCR, the only column in the select list.
				result = results.getString(1);
			}
			statement.close();
		} 
		catch (SQLException de) 
		{
			rollback();
			throwException(de);
		}
		DebuggingLog.printDetailedInfo(msgPrefix + "------------END");
		return result;
	}

	/**
	 * Unlike InsertBindingCategory, this method does not number rows itself, so a caller inserting
	 * several descriptions must pass its own id for each, for example its loop index.
	 */
	public void InsertBindingDescription(Connection connection, String bindingKey, int id, Description des) throws DataException
	{

		String msgPrefix = "BindingDescrDataConnector::InsertBindingDescription() - ";
		DebuggingLog.printDetailedInfo(msgPrefix + "------------START");

		// set database connection
		setDatabaseConnection(connection);

		try 
		{
			PreparedStatement statement = getDatabaseConnection().prepareStatement(INSERT_BINDING_DESCR);
			statement.setString(1, bindingKey);
			statement.setInt(2, id);
			statement.setString(3, des.getLang());
			statement.setString(4, des.getValue());

			// execute the insert
			executeInsert(statement);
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
	 * Appends to the template's existing description list instead of replacing it, so calling this
	 * twice on the same template yields every description twice, and getDescription() must return
	 * a non-null, modifiable list.
	 */
	public void selectBindingBindingDescriptionByBindingKey(Connection connection, BindingTemplate binding) throws DataException
	{
		String msgPrefix = "BindingDescrDataConnector::selectBindingBindingDescriptionByBindingKey() - ";
		DebuggingLog.printDetailedInfo(msgPrefix + "------------START");

		// set database connection
		setDatabaseConnection(connection);

		try 
		{
			PreparedStatement statement = getDatabaseConnection().prepareStatement(SELECT_BINDING_DESCR_BY_BINDING_KEY);
			statement.setString(1, binding.getBindingKey());
	
			// execute the query and return the result set
			ResultSet rs = statement.executeQuery();
			while (rs.next()) 
			{
				Description desc = new Description();
				// Columns are read by name, so the order of the select list does not matter here.
				desc.setLang(rs.getString("LANG_CODE"));
				desc.setValue(rs.getString("DESCR"));
				binding.getDescription().add(desc);
			}
			rs.close();
			statement.close();
		} 
		catch (SQLException de) 
		{
			rollback();
			throwException(de);
		}

		DebuggingLog.printDetailedInfo(msgPrefix + "------------END");
	} 
}
