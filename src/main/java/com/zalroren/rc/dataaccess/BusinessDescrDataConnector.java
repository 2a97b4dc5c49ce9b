/*
 * Reads and writes the per-language description rows of a business in BUSINESS_DESCR, keyed by
 * BUSINESS_KEY. Each method binds the caller's connection onto the inherited connector state with
 * setDatabaseConnection and runs one prepared statement. On SQLException it calls rollback and
 * then throwException to turn the failure into a DataException.
 */
package com.zalroren.rc.dataaccess;

import com.zalroren.base.exceptions.DataException;
import com.zalroren.base.logs.DebuggingLog;
import com.zalroren.dataaccess.ResDataConnector;
import com.zalroren.uddi.datatype.BusinessEntity;
import com.zalroren.uddi.datatype.Description;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * This class is as data connector of BUSINESS_DESCR table.
 */

public class BusinessDescrDataConnector extends ResDataConnector{
	/**
	 * Inserts one row per description, with the language in column 2 and the text in column 3.
	 */
	private static final String INSERT_BUSINESS_DESCR = "INSERT INTO BUSINESS_DESCR (BUSINESS_KEY,LANG_CODE, DESCR) VALUES (?,?,?)";
	private static final String DELETE_BUSINESS_DESCR_BY_BUSINESS_KEY = "DELETE FROM BUSINESS_DESCR WHERE BUSINESS_KEY =?";
	/**
	 * Has no ORDER BY, so descriptions come back in whatever order the database returns them.
	 */
	private static final String SELECT_BUSINESS_DESCR_BY_BUSINESS_KEY = "SELECT LANG_CODE,DESCR FROM BUSINESS_DESCR WHERE BUSINESS_KEY =?";
	
 
	/**
	 * Removes every description row of one business; businessKey is bound to BUSINESS_KEY. Uses the
	 * caller's connection and does not commit, so the caller owns the transaction.
	 */
	public void deleteBusinessDescription(Connection db, String businessKey) throws DataException{
		String msgPrefix = "BusinessDescrDataConnector::deleteBusinessDescription() - ";	
		DebuggingLog.printDetailedInfo(msgPrefix + "------------START");
		this.setDatabaseConnection(db);
		
		try {
			PreparedStatement delete = this.getDatabaseConnection().prepareStatement(BusinessDescrDataConnector.DELETE_BUSINESS_DESCR_BY_BUSINESS_KEY);
			delete.setString(1, businessKey);
		    this.executeInsert(delete);
		delete.close();
		} catch (SQLException de) {
		this.rollback();
		this.throwException(de);
		}		   

		DebuggingLog.printDetailedInfo(msgPrefix + "------------END");
	}
	
	/**
	 * Writes one Description as one row under businessKey. A null des fails with a
	 * NullPointerException at getLang, before any SQL runs.
	 */
	public void InsertBusinessDescription(Connection db, String businessKey, Description des) throws DataException{
		String msgPrefix = "BusinessDescrDataConnector::InsertBusinessDescription() - ";	
		DebuggingLog.printDetailedInfo(msgPrefix + "------------START");
		this.setDatabaseConnection(db);
		
		try {
			PreparedStatement insert = this.getDatabaseConnection().prepareStatement(BusinessDescrDataConnector.INSERT_BUSINESS_DESCR);
			insert.setString(1, businessKey);
			insert.setString(2, des.getLang());
			insert.setString(3, des.getValue());	
			this.executeInsert(insert);
		    insert.close();
		} catch (SQLException de) {
			this.rollback();
			this.throwException(de);
		}
			
		DebuggingLog.printDetailedInfo(msgPrefix + "------------END");
	}
	
	/**
	 * Appends to business.getDescription() rather than replacing it, so calling this twice on the
	 * same object lists each description twice. The business key must already be set, because it
	 * is the only search value.
	 */
	public void selectBusinessDescription(Connection db, BusinessEntity business) throws DataException{
		String msgPrefix = "BusinessDescrDataConnector::selectBusinessDescription() - ";	
		DebuggingLog.printDetailedInfo(msgPrefix + "------------START");	
		this.setDatabaseConnection(db);
		Description desc;
		
		
		try {
			PreparedStatement select = this.getDatabaseConnection().prepareStatement(BusinessDescrDataConnector.SELECT_BUSINESS_DESCR_BY_BUSINESS_KEY);
			select.setString(1, business.getBusinessKey());			
			ResultSet rs = select.executeQuery();
			while (rs.next()){
				desc = new Description();
				// Column 1 is LANG_CODE and column 2 is DESCR, following the column order in the
				// SELECT.
				desc.setLang(rs.getString(1));
				desc.setValue(rs.getString(2));
				business.getDescription().add(desc);
			}
			rs.close();
		select.close();
		} catch (SQLException de) {
			this.rollback();
			this.throwException(de);
		}			
		
		DebuggingLog.printDetailedInfo(msgPrefix + "------------END");
	}
	
	
}
