/*
 * Stores, removes and reloads the keyed references of a binding template's category bag in the
 * BINDING_CATEGORY table, one row per reference keyed by binding key plus a positional
 * CATEGORY_ID. Each public method hands the caller's Connection to the inherited connector through
 * setDatabaseConnection, runs one kind of prepared statement, and on SQLException calls rollback()
 * and then throwException(). Inserting numbers the references 0, 1, 2 in bag order, while
 * selecting rebuilds a CategoryBag from the rows and sets it on the template. Rows can be deleted
 * for one binding key or for every binding of a service.
 */
package com.zalroren.rc.dataaccess;

import com.zalroren.base.exceptions.DataException;
import com.zalroren.base.logs.DebuggingLog;
import com.zalroren.dataaccess.ResDataConnector;
import com.zalroren.rc.domain.ResCategoryBag;
import com.zalroren.uddi.datatype.BindingTemplate;
import com.zalroren.uddi.datatype.CategoryBag;
import com.zalroren.uddi.datatype.KeyedReference;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class BindingCategoryDataConnector extends ResDataConnector
{
	/**
	 * CATEGORY_ID is filled with a per-binding position counter from InsertBindingCategory, not
	 * with any value taken from the keyed reference.
	 */
	private static final String INSERT_BINDING_CATEGORY = 
		"INSERT INTO BINDING_CATEGORY (BINDING_KEY,CATEGORY_ID, TMODEL_KEY_REF,KEY_NAME,KEY_VALUE) VALUES (?,?,?,?,?)";

	private static final String DELETE_BINDING_CATEGORY_BY_BINDING_KEY 
		= "DELETE FROM BINDING_CATEGORY WHERE BINDING_KEY =?";

	/**
	 * The subquery finds the service's binding keys through BINDING_TEMPLATE, so those template
	 * rows must still exist when this runs; if they are deleted first, the subquery matches
	 * nothing and these category rows stay.
	 */
	private static final String DELETE_BINDING_CATEGORY_BY_SERVICE_KEY 
		= "DELETE FROM BINDING_CATEGORY WHERE BINDING_KEY IN " +
			"(SELECT BINDING_KEY FROM BINDING_TEMPLATE WHERE SERVICE_KEY = ?)";

	/**
	 * CATEGORY_ID is selected but selectBindingCategory copies only the other three columns into
	 * each KeyedReference.
	 */
	private static final String SELECT_BINDING_CATEGORY_BY_BINDING_KEY 
		= "SELECT CATEGORY_ID, TMODEL_KEY_REF,KEY_NAME,KEY_VALUE FROM BINDING_CATEGORY WHERE BINDING_KEY = ?";

	/**
	 * Removes category rows for all bindings of one service in a single statement, without the
	 * caller needing to know any binding key.
	 */
	public void deleteBindingCategoryByServiceKey(Connection connection, String servicekey) throws DataException
	{
		String msgPrefix = "BindingCategoryDataConnector::deleteBindingCategoryByServiceKey() - ";
		DebuggingLog.printDetailedInfo(msgPrefix + "------------START");

		try
		{
			// set database connection
			setDatabaseConnection(connection);
			// execute the delete
			PreparedStatement statement = getDatabaseConnection().prepareStatement(DELETE_BINDING_CATEGORY_BY_SERVICE_KEY);
			statement.setString(1, servicekey);
			executeDelete(statement);
			statement.close();
		} 
		catch (SQLException de) 
		{
			// rollback() is called before throwException() so that it still runs if
			// throwException() leaves the method by throwing.
			rollback();
			throwException(de);
		}

		DebuggingLog.printDetailedInfo(msgPrefix + "------------END");
	}

	/**
	 * Removes all category rows of one binding; because InsertBindingCategory always restarts
	 * CATEGORY_ID at 0, inserting again without this delete would add a second set of rows with
	 * the same positions.
	 */
	public void deleteBindingCategory(Connection connection, String bindingKey) throws DataException
	{
		String msgPrefix = "BindingCategoryDataConnector::deleteBindingCategory() - ";
		DebuggingLog.printDetailedInfo(msgPrefix + "------------START");

		try
		{
			// set database connection
			setDatabaseConnection(connection);
			// execute the delete
			PreparedStatement statement = getDatabaseConnection().prepareStatement(DELETE_BINDING_CATEGORY_BY_BINDING_KEY);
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

	public void InsertBindingCategory(Connection connection, BindingTemplate binding) throws DataException
	{
		String msgPrefix = "BindingCategoryDataConnector::InsertBindingDescription() - ";
		DebuggingLog.printDetailedInfo(msgPrefix + "------------START");

		// set database connection
		setDatabaseConnection(connection);

		try 
		{
			// A template without a category bag writes nothing and returns here, before the END
			// log line.
			if (binding.getCategoryBag() == null)
			{
				return;
			}

			int i = 0;
			// add it into DB
			if (binding.getCategoryBag() != null)
			{
				// The ResCategoryBag wrapper supplies the list of keyed references that is walked
				// below.
				ResCategoryBag bag = new ResCategoryBag(binding.getCategoryBag());
				for (Iterator<KeyedReference> it = bag.getKeyedReferenceList().iterator(); it.hasNext();)
				{
					KeyedReference keyRef = it.next();
					// A statement is prepared and closed for each reference, so a bag of three
					// references runs three separate INSERTs.
					PreparedStatement statement = getDatabaseConnection().prepareStatement(INSERT_BINDING_CATEGORY);
					statement.setString(1, binding.getBindingKey());
					// Post-increment numbers the references 0, 1, 2 in iteration order, which
					// keeps CATEGORY_ID distinct within one binding.
					statement.setInt(2, i++);
					statement.setString(3, keyRef.getTModelKey());
					statement.setString(4, keyRef.getKeyName());
					statement.setString(5, keyRef.getKeyValue());
			
					// execute the insert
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

	/**
	 * Replaces whatever category bag the template already holds; the bag is built and set even
	 * when no rows match the binding key.
	 */
	public void selectBindingCategory(Connection connection, BindingTemplate binding) throws DataException
	{
		String msgPrefix = "BindingCategoryDataConnector::selectBindingCategory() - ";
		DebuggingLog.printDetailedInfo(msgPrefix + "------------START");

		// set database connection
		setDatabaseConnection(connection);

		try 
		{
			PreparedStatement statement = getDatabaseConnection().prepareStatement(SELECT_BINDING_CATEGORY_BY_BINDING_KEY);
			statement.setString(1, binding.getBindingKey());

			// Wrapping a fresh CategoryBag lets the wrapper take the reference list, and the
			// resulting CategoryBag is read back out of it further down.
			ResCategoryBag categoryBag = new ResCategoryBag(new CategoryBag());
			List<KeyedReference> krList = new ArrayList<>();
	
			// execute the query and return the result set
			ResultSet rs = statement.executeQuery();
			while (rs.next()) 
			{
				KeyedReference kr = new KeyedReference();
				kr.setTModelKey(rs.getString("TMODEL_KEY_REF"));
				kr.setKeyName(rs.getString("KEY_NAME"));
				kr.setKeyValue(rs.getString("KEY_VALUE"));
				krList.add(kr);
			}
			categoryBag.setKeyedReferenceList(krList);
			binding.setCategoryBag(categoryBag.getCategoryBag());
			// close the result set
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
