/*
 * Writes, deletes and reads the overview document rows of a TModel in the TMODEL_DOC table, using
 * a connection the caller supplies. Each row holds the TModel key, a caller-chosen id, a use type
 * and the URL value. Every method binds the connection, runs one prepared statement, closes it,
 * and on an SQLException calls rollback and then throwException. The select fills a list owned by
 * the caller.
 */
package com.zalroren.rc.dataaccess;

import com.zalroren.base.exceptions.DataException;
import com.zalroren.base.logs.DebuggingLog;
import com.zalroren.dataaccess.ResDataConnector;
import com.zalroren.uddi.datatype.OverviewURL;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

public class TModelDocDataConnector extends ResDataConnector {
	
	
	
	/**
	 * No column list is given, so the four values must match the table's column order: key, id,
	 * use type, URL.
	 */
	private final String INSERT_TMODEL_DOC = "insert into TMODEL_DOC values(?,?,?,?)";

	public void insertTModelDoc(Connection con, String tModelKey, OverviewURL url, int id ) throws DataException {
		
		String msgPrefix =  "TModelDocDataConnector::insertTModelDoc() - ";
		DebuggingLog.printDetailedInfo(msgPrefix + "------------START");
		
		try {		
			
			setDatabaseConnection(con);
			PreparedStatement statement = getDatabaseConnection().prepareStatement(INSERT_TMODEL_DOC);
			
			statement.setString(1, tModelKey);
			statement.setInt(2, id);
			// For example, key K, id 0, use type T and value U give the row (K, 0, T, U).
			statement.setString(3, url.getUseType());
			statement.setString(4, url.getValue());
			
			statement.executeUpdate();
			statement.close();
			
		} catch (SQLException de) {
			rollback();
			throwException(de);
		}	
		
		DebuggingLog.printDetailedInfo(msgPrefix + "------------END");
		
	}
	
	
	/**
	 * Removes every document row of the key. If no rows match, the update count is zero and no
	 * error follows.
	 */
	private final String DELETE_TMODEL_DOC = "delete from TMODEL_DOC where TMODEL_KEY = ?";
	
	public void deleteTModelDoc(Connection con, String tModelKey) throws DataException {
				
		String msgPrefix =  "TModelDocDataConnector::deleteTModelDoc() - ";
		DebuggingLog.printDetailedInfo(msgPrefix + "------------START");
		
		try {		
			
			setDatabaseConnection(con);
			PreparedStatement statement = getDatabaseConnection().prepareStatement(DELETE_TMODEL_DOC);
			
			statement.setString(1, tModelKey);
			
			statement.executeUpdate();
			statement.close();
			
		} catch (SQLException de) {
			rollback();
			throwException(de);
		}	
		
		DebuggingLog.printDetailedInfo(msgPrefix + "------------END");
		
	}
	
	
	/**
	 * Rows come back sorted by TYPE, so urlList receives them grouped by use type. The order
	 * within one type is left to the database.
	 */
	private final String SELECT_TMODEL_DOC = "select TYPE,OVERVIEW_URL from TMODEL_DOC where TMODEL_KEY = ? order by TYPE";
	
	public void selectTModelDoc(Connection con, String tModelKey, List<OverviewURL> urlList) throws DataException {
		
		String msgPrefix =  "TModelDocDataConnector::selectTModelDoc() - ";
		DebuggingLog.printDetailedInfo(msgPrefix + "------------START");
		
		try {		
			
			setDatabaseConnection(con);
			PreparedStatement statement = getDatabaseConnection().prepareStatement(SELECT_TMODEL_DOC);
			statement.setString(1, tModelKey);
			
			ResultSet rs = statement.executeQuery();
			
			while(rs.next()){
				
				OverviewURL url = new OverviewURL();
				// Columns are read by position, matching the TYPE, OVERVIEW_URL order of the
				// select. Existing entries in urlList are kept, and the list must not be null when
				// any row matches.
				url.setUseType(rs.getString(1));
				url.setValue(rs.getString(2));
				
				urlList.add(url);
				
			}
			
			rs.close();
			statement.close();
			
		} catch (SQLException de) {
			rollback();
			throwException(de);
		}	
		
		DebuggingLog.printDetailedInfo(msgPrefix + "------------END");
		
		
	}
	
	
}
