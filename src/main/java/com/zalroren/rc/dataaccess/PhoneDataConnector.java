/*
 * Persists the phone numbers of a business's contacts in PHONE, one row per number, keyed by
 * business key, contact id and position, with the use type stored beside the number. InsertPhone
 * writes one contact's phones in list order, and selectPhone adds them back onto a Contact.
 * deletePhone removes the phones of every contact of the business. All three run on the caller's
 * connection and roll back before raising a DataException when SQL fails.
 */
package com.zalroren.rc.dataaccess;

import com.zalroren.base.exceptions.DataException;
import com.zalroren.base.logs.DebuggingLog;
import com.zalroren.dataaccess.ResDataConnector;
import com.zalroren.uddi.datatype.Contact;
import com.zalroren.uddi.datatype.Phone;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class PhoneDataConnector extends ResDataConnector
{
    private static final String INSERT_PHONE = "INSERT INTO PHONE (BUSINESS_KEY,CONTACT_ID," +
            "PHONE_ID,USE_TYPE,PHONE_NUMBER) VALUES (?,?,?,?,?)";
    
    /**
     * Only the business key is matched, so the phones of all contacts go in one statement.
     */
    private static final String DELETE_PHONE = "DELETE FROM PHONE WHERE BUSINESS_KEY=? ";
    
    /**
     * No ORDER BY, so phones may be returned in any order, not necessarily by PHONE_ID.
     */
    private static final String SELECT_PHONE = "SELECT USE_TYPE,PHONE_NUMBER FROM PHONE  WHERE BUSINESS_KEY=? AND CONTACT_ID=?";

    public void deletePhone(Connection connection,String businessKey) throws DataException 
    {
	String msgPrefix = "PhoneDataConnector::InsertPhone() - ";
       	DebuggingLog.printDetailedInfo(msgPrefix + "------------START");	
	
       	setDatabaseConnection(connection);
       	try 
       	{			
       		PreparedStatement statement = null;
       		statement = getDatabaseConnection().prepareStatement(DELETE_PHONE);
	            statement.setString(1,businessKey);
	            executeInsert(statement);
	            statement.close();
       	} 
       	catch (SQLException  de) 
       	{
       		// The rollback covers the caller's whole open transaction on this connection, not only
       		// this delete.
       		rollback();
       		throwException(de);
       	}
       	DebuggingLog.printDetailedInfo(msgPrefix + "------------END");
   }    
    

    public void InsertPhone(Connection connection,String businessKey, int contactId, Contact contact) throws DataException 
    {
	String msgPrefix = "PhoneDataConnector::InsertPhone() - ";
    	
       	DebuggingLog.printDetailedInfo(msgPrefix + "------------START");	
	
       	setDatabaseConnection(connection);
    	
       	try 
       	{		
       		// PHONE_ID counts from 0 on each call in list order, for example a contact with a
       		// voice and a fax number gets 0 and 1; the count restarts for each contact, so the id
       		// tells phones apart only within one business key and contact id.
       		int i=0;
       		for (Phone phone: contact.getPhone())
       		{
	    			// A new statement is prepared and closed per phone; an empty phone list writes
	    			// no rows.
	    			PreparedStatement statement = null;
	    			statement = getDatabaseConnection().prepareStatement(INSERT_PHONE);
		            statement.setString(1,businessKey);
		            statement.setInt(2,contactId);
		            statement.setInt(3,i++);
		            statement.setString(4,phone.getUseType());
		            statement.setString(5,phone.getValue());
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

public void selectPhone(Connection connection,
                        String businessKey,
                        int 	contactId,
                        Contact contact) throws DataException 
    {
	String msgPrefix = "PhoneDataConnector::InsertPhone() - ";
       	DebuggingLog.printDetailedInfo(msgPrefix + "------------START");	
	
       	setDatabaseConnection(connection);
       	try 
       	{			
        		PreparedStatement statement = null;
        		statement = getDatabaseConnection().prepareStatement(SELECT_PHONE);
	            statement.setString(1,businessKey);
	            statement.setInt(2,contactId);
	            ResultSet rs = statement.executeQuery();
	            // Each row becomes a new Phone added after any phones the contact already holds;
	            // with no rows the list is left as it was.
	            while (rs.next()) 
	            {
	        			Phone phone = new Phone();
	        			phone.setUseType(rs.getString(1));
	        			phone.setValue(rs.getString(2));
	        			contact.getPhone().add(phone);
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
