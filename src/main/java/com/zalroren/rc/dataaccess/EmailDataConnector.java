/*
 * Stores and reads the email addresses of a business's contacts in the EMAIL table, where each row
 * is found by BUSINESS_KEY, CONTACT_ID and EMAIL_ID. Removal works per business and clears the
 * emails of all its contacts at once, while insert and select work per contact id. The caller
 * supplies the connection and the contact id. On an SQLException each method rolls back and passes
 * the error to throwException.
 */
package com.zalroren.rc.dataaccess;

import com.zalroren.base.exceptions.DataException;
import com.zalroren.base.logs.DebuggingLog;
import com.zalroren.dataaccess.ResDataConnector;
import com.zalroren.uddi.datatype.Contact;
import com.zalroren.uddi.datatype.Email;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

 /** 
 * 
 * This class is to provide data access for email for contact entity 
 * 
 * 
 */

public class EmailDataConnector extends ResDataConnector {

	private final static String INSERT_EMAIL = "INSERT INTO EMAIL (BUSINESS_KEY,CONTACT_ID,EMAIL_ID," + 
	                                                   "USE_TYPE,EMAIL_ADDRESS) VALUES (?,?,?,?,?)";
	
	/**
	 * Filters only by business, so the emails of every contact of that business go together.
	 */
	private final static String DELETE_EMAIL = "DELETE FROM EMAIL WHERE BUSINESS_KEY=?";
	
	/**
	 * There is no ORDER BY, so emails come back in database order, not necessarily in EMAIL_ID
	 * order.
	 */
	private final static String SELECT_EMAIL = "SELECT USE_TYPE,EMAIL_ADDRESS FROM EMAIL WHERE BUSINESS_KEY=? AND CONTACT_ID=?";
	


	public void deleteEmail(Connection conn, String businessKey) throws DataException {
		
		String msgPrefix = "EmailDataConnector::deleteEmail() - ";
		PreparedStatement pstmtDeleteEmail = null;
		DebuggingLog.printDetailedInfo(msgPrefix + "------------START");
		
		setDatabaseConnection(conn);
		
		try {
			pstmtDeleteEmail= getDatabaseConnection().prepareStatement(DELETE_EMAIL);
			pstmtDeleteEmail.setString(1,businessKey);	// BUSINESS_KEY
			executeDelete(pstmtDeleteEmail);
			pstmtDeleteEmail.close();
			} catch (SQLException de) {
				rollback();
				throwException(de);
			}
			
		DebuggingLog.printDetailedInfo(msgPrefix + "------------END");
		
	
	}
	
	/**
	 * Inserts one row per entry of contact.getEmail(), in list order, with EMAIL_ID restarting at
	 * 0 on every call. For example, three emails on contact 2 are stored as (2,0), (2,1) and
	 * (2,2). An empty list inserts nothing. contactId must be the same id that selectEmail is
	 * later given, since that is how the emails are found again.
	 */
	public void InsertEmail(Connection conn, String businessKey, int contactId, Contact contact) throws DataException {
		
		String msgPrefix = "EmailDataConnector::InsertEmail() - ";
		PreparedStatement pstmtInsertEmail = null;
		DebuggingLog.printDetailedInfo(msgPrefix + "------------START");
		
		setDatabaseConnection(conn);
		
		try {
			int emailId = 0;
    		for (Email email : contact.getEmail()) {
    			pstmtInsertEmail = getDatabaseConnection().prepareStatement(INSERT_EMAIL);
    			pstmtInsertEmail.setString(1,businessKey);			          // BUSINESS_KEY
    			pstmtInsertEmail.setInt(2,contactId);							  // CONTACT_ID
    			// Post-increment binds the current id and then advances it for the next email.
    			pstmtInsertEmail.setInt(3,emailId++);							  // EMAIL_ID
    			pstmtInsertEmail.setString(4,email.getUseType());                 // USE_TYPE
    			pstmtInsertEmail.setString(5,email.getValue());			          // EMAIL_ADDRESS
    			executeInsert(pstmtInsertEmail);
    			pstmtInsertEmail.close();
    		}
			} catch (SQLException de) {
				rollback();
				throwException(de);
			}
		DebuggingLog.printDetailedInfo(msgPrefix + "------------END");
	}
	
	/**
	 * Appends the emails found for businessKey and contactId to contact's list, after any entries
	 * already there. No rows leaves the list unchanged.
	 */
	public void selectEmail(Connection conn, String businessKey, int contactId, Contact contact) throws DataException {
		
		String msgPrefix = "EmailDataConnector::selectEmail() - ";
		PreparedStatement pstmtSelectEmail = null;
		DebuggingLog.printDetailedInfo(msgPrefix + "------------START");
		
		setDatabaseConnection(conn);
		
		try {
			pstmtSelectEmail = getDatabaseConnection().prepareStatement(SELECT_EMAIL);
			pstmtSelectEmail.setString(1,businessKey);	// BUSINESS_KEY
			pstmtSelectEmail.setInt(2, contactId);
			ResultSet rs = pstmtSelectEmail.executeQuery();
			while (rs.next()) {
			    Email email = new Email();
			    email.setUseType(rs.getString(1));
			    email.setValue(rs.getString(2));
			    contact.getEmail().add(email);
			}
			rs.close();
			pstmtSelectEmail.close();
			} catch (SQLException de) {
				rollback();
				throwException(de);
			}
			
		DebuggingLog.printDetailedInfo(msgPrefix + "------------END");
	}	

}
