/*
 * Stores, removes and reads the discovery URLs of a business in the DISCOVERY_URL table, where
 * every row is found by its BUSINESS_KEY. Each method first binds the caller's connection with
 * setDatabaseConnection and then prepares a single statement on it. On an SQLException it calls
 * rollback and passes the error to throwException. Since insert numbers DISCOVERY_URL_ID afresh on
 * every call, a business's URLs are replaced by deleting them and then inserting the new list.
 */
package com.zalroren.rc.dataaccess;

import com.zalroren.base.exceptions.DataException;
import com.zalroren.base.logs.DebuggingLog;
import com.zalroren.dataaccess.ResDataConnector;
import com.zalroren.uddi.datatype.BusinessEntity;
import com.zalroren.uddi.datatype.DiscoveryURL;
import com.zalroren.uddi.datatype.DiscoveryURLs;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

 /** 
 * 
 * This class is to provide data access for discovery urls for business entity 
 * 
 * 
 */

public class DiscoveryURLDataConnector extends ResDataConnector {

	/**
	 * The column order fixes the parameter indexes 1 to 4 that InsertDiscoveryURL binds.
	 */
	private final static String INSERT_DISCOVERY_URL = "INSERT INTO DISCOVERY_URL (BUSINESS_KEY,DISCOVERY_URL_ID," + 
	                                                   "USE_TYPE,URL) VALUES (?,?,?,?)";
	
	/**
	 * Removes every discovery URL of one business in one statement, whatever their
	 * DISCOVERY_URL_ID values.
	 */
	private final static String DELETE_DISCOVERY_URL = "DELETE FROM DISCOVERY_URL WHERE BUSINESS_KEY=?";
	
	/**
	 * There is no ORDER BY, so rows come back in whatever order the database yields, not
	 * necessarily in DISCOVERY_URL_ID order.
	 */
	private final static String SELECT_DISCOVERY_URL = "SELECT USE_TYPE,URL FROM DISCOVERY_URL WHERE BUSINESS_KEY=?";
	


	/**
	 * Clears all discovery URL rows of businessKey. It is the first half of replacing a business's
	 * URLs, before InsertDiscoveryURL.
	 */
	public void deleteDiscoveryURL(Connection conn, String businessKey) throws DataException {
		
		String msgPrefix = "DiscoveryURLDataConnector::deleteDiscoveryURL() - ";
		PreparedStatement pstmtDeleteDiscoveryURL = null;
		DebuggingLog.printDetailedInfo(msgPrefix + "------------START");
		
		// Stores the caller's connection on the connector, so getDatabaseConnection below returns
		// it.
		setDatabaseConnection(conn);
		
		try {
			pstmtDeleteDiscoveryURL = getDatabaseConnection().prepareStatement(DELETE_DISCOVERY_URL);
			pstmtDeleteDiscoveryURL.setString(1,businessKey);	// BUSINESS_KEY
			executeDelete(pstmtDeleteDiscoveryURL);
			pstmtDeleteDiscoveryURL.close();
			} catch (SQLException de) {
				rollback();
				throwException(de);
			}
			
		DebuggingLog.printDetailedInfo(msgPrefix + "------------END");
		
	
	}
	
	/**
	 * Inserts one row per entry of discoveryURLs, in list order, numbering DISCOVERY_URL_ID from 0
	 * on every call. For example, three URLs get ids 0, 1 and 2. An empty list inserts nothing. Run
	 * deleteDiscoveryURL first for the same key, or the ids from 0 are written again.
	 */
	public void InsertDiscoveryURL(Connection conn, String businessKey, DiscoveryURLs discoveryURLs) throws DataException {
		
		String msgPrefix = "DiscoveryURLDataConnector::InsertDiscoveryURL() - ";
		PreparedStatement pstmtInsertDiscoveryURL = null;
		DebuggingLog.printDetailedInfo(msgPrefix + "------------START");
		
		setDatabaseConnection(conn);
		
		try {
			int discoveryURLId = 0;
			// A business without discoveryURLs inserts no rows.
    		for (DiscoveryURL discoveryURL : discoveryURLs == null ? new DiscoveryURLs().getDiscoveryURL() : discoveryURLs.getDiscoveryURL()) {
    			// A new statement is prepared and closed for each URL, so every URL is its own
    			// insert.
    			pstmtInsertDiscoveryURL = getDatabaseConnection().prepareStatement(INSERT_DISCOVERY_URL);
    			pstmtInsertDiscoveryURL.setString(1,businessKey);			// BUSINESS_KEY
    			pstmtInsertDiscoveryURL.setInt(2,discoveryURLId++);			// DISCOVERY_URL_ID
    			pstmtInsertDiscoveryURL.setString(3,discoveryURL.getUseType());	// USE_TYPE
    			pstmtInsertDiscoveryURL.setString(4,discoveryURL.getValue());	// URL
    			executeInsert(pstmtInsertDiscoveryURL);
    			pstmtInsertDiscoveryURL.close();
    		}
			} catch (SQLException de) {
				rollback();
				throwException(de);
			}
		DebuggingLog.printDetailedInfo(msgPrefix + "------------END");
	}
	
	/**
	 * Appends one DiscoveryURL per row found for be's business key, after any entries be already
	 * holds. be must be non-null and already carry its business key.
	 */
	public void selectDiscoveryURL(Connection conn, BusinessEntity be) throws DataException {
		
		String msgPrefix = "DiscoveryURLDataConnector::InsertDiscoveryURL() - ";
		PreparedStatement pstmtSelectDiscoveryURL = null;
		DebuggingLog.printDetailedInfo(msgPrefix + "------------START");
		
		setDatabaseConnection(conn);
		
		try {
			
			pstmtSelectDiscoveryURL = getDatabaseConnection().prepareStatement(SELECT_DISCOVERY_URL);			
			pstmtSelectDiscoveryURL.setString(1,be.getBusinessKey());			// BUSINESS_KEY
			
			ResultSet rs = pstmtSelectDiscoveryURL.executeQuery();				
    		while (rs.next()) {
    			DiscoveryURL discoveryURL = new DiscoveryURL();
    			discoveryURL.setUseType(rs.getString(1));	// USE_TYPE
    			discoveryURL.setValue(rs.getString(2));	// URL
    			// The holder is created only when the first row arrives, so a business with no
    			// stored URLs keeps a null DiscoveryURLs rather than an empty one.
    			if (be.getDiscoveryURLs() == null) {
    			    be.setDiscoveryURLs(new DiscoveryURLs());
    			}
    			be.getDiscoveryURLs().getDiscoveryURL().add(discoveryURL);
    		}
    		// The result set is closed before its statement.
    		rs.close();
			pstmtSelectDiscoveryURL.close();
			} catch (SQLException de) {
				rollback();
				throwException(de);
			}
		DebuggingLog.printDetailedInfo(msgPrefix + "------------END");
	}	
}
