/*
 * Stores and reloads the person names of a business's contacts in PERSON_NAME, one row per name,
 * keyed by business key, contact id and a position id. InsertPersonName writes one contact's names
 * in list order, and selectPersonName appends them back to a Contact. deletePersonName clears the
 * names of every contact of a business at once. Each method runs on the caller's connection and,
 * on SQLException, rolls back before raising a DataException.
 */
package com.zalroren.rc.dataaccess;

import com.zalroren.base.exceptions.DataException;
import com.zalroren.base.logs.DebuggingLog;
import com.zalroren.dataaccess.ResDataConnector;
import com.zalroren.uddi.datatype.Contact;
import com.zalroren.uddi.datatype.PersonName;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class PersonNameDataConnector extends ResDataConnector
{
    private static final String INSERT_PERSON_NAME = "INSERT INTO PERSON_NAME (BUSINESS_KEY,CONTACT_ID," +
            "PERSON_NAME_ID,LANG_CODE,PERSON_NAME) VALUES (?,?,?,?,?)";

    /**
     * Filters on business key only, so the names of all contacts of the business are removed
     * together.
     */
    private static final String DELETE_PERSON_NAME = "DELETE FROM PERSON_NAME WHERE BUSINESS_KEY =?";
    
    /**
     * Has no ORDER BY, so names may come back in a different order from the one that numbered
     * their PERSON_NAME_ID.
     */
    private static final String SELECT_PERSON_NAME = "SELECT LANG_CODE,PERSON_NAME FROM PERSON_NAME WHERE BUSINESS_KEY =? AND CONTACT_ID=?";

    public void deletePersonName(Connection connection,String businessKey) throws DataException 
    {
    	String msgPrefix = "PersonNameDataConnector::InsertPersonName() - ";
       	DebuggingLog.printDetailedInfo(msgPrefix + "------------START");	
	
       	setDatabaseConnection(connection);
       	try 
       	{			
       		PreparedStatement statement = null;
       		statement = getDatabaseConnection().prepareStatement(DELETE_PERSON_NAME);
	            statement.setString(1,businessKey);
	            executeInsert(statement);
	            statement.close();
       	} 
       	catch (SQLException  de) 
       	{
       		// Rolling back here also undoes earlier statements of the caller's transaction on the
       		// same connection.
       		rollback();
       		throwException(de);
       	}
       	DebuggingLog.printDetailedInfo(msgPrefix + "------------END");
	}

    
    
    public void InsertPersonName(Connection connection,String businessKey, int contactId, Contact contact) throws DataException 
    {
    	String msgPrefix = "PersonNameDataConnector::InsertPersonName() - ";
       	DebuggingLog.printDetailedInfo(msgPrefix + "------------START");	
	
       	setDatabaseConnection(connection);
       	try 
       	{			
       		// PERSON_NAME_ID restarts at 0 on every call and follows list order: a contact with
       		// names in two languages gets ids 0 and 1, and a second call for the same business key
       		// and contact reuses those ids.
       		int i=0;
       		for (PersonName personName: contact.getPersonName())
       		{
	    			// A new statement is prepared and closed for each name; an empty name list
	    			// inserts nothing.
	    			PreparedStatement statement = null;
	    			statement = getDatabaseConnection().prepareStatement(INSERT_PERSON_NAME);
		            statement.setString(1,businessKey);
		            statement.setInt(2,contactId);
		            statement.setInt(3,i++);
		            statement.setString(4,personName.getLang());
		            statement.setString(5,personName.getValue());
		            executeInsert(statement);
		            statement.close();
       		}
       	} 
       	catch (SQLException  de) 
       	{
       		rollback();
       		throwException(de);
       	}
       	DebuggingLog.printDetailedInfo(msgPrefix + "------------END");
   }

	public void selectPersonName(Connection connection, String businessKey,
							int contactId,Contact contact)
		throws DataException 
	{
     	String msgPrefix = "PersonNameDataConnector::selectPersonName() - ";
       	DebuggingLog.printDetailedInfo(msgPrefix + "------------START");	
	
       	setDatabaseConnection(connection);
       	try 
       	{			
        	PreparedStatement statement = null;
        	statement = getDatabaseConnection().prepareStatement(SELECT_PERSON_NAME);
            statement.setString(1,businessKey);
            statement.setInt(2,contactId);
            ResultSet rs = statement.executeQuery();
            // Each row becomes a new PersonName added after any names the contact already holds,
            // so existing entries are kept; with no rows the list is unchanged.
            while (rs.next())
            {
        			PersonName personName = new PersonName();
        			personName.setLang(rs.getString(1));
        			personName.setValue(rs.getString(2));
        			contact.getPersonName().add(personName);
        	}
            rs.close();
           statement.close();
       	} 
       	catch (SQLException  de) 
       	{
       		rollback();
       		throwException(de);
       	}
       	DebuggingLog.printDetailedInfo(msgPrefix + "------------END");
           }

}
