/*
 * Writes, deletes and reads the description rows of a TModel in the TMODEL_DESCR table, using a
 * connection the caller supplies. Each row holds the TModel key, a caller-chosen id, a language
 * code and the text. Each method binds the connection, runs one prepared statement and closes it.
 * An SQLException triggers rollback and then throwException from ResDataConnector. Reading appends
 * to a list the caller passes in rather than returning a new one.
 */
package com.zalroren.rc.dataaccess;

import com.zalroren.base.exceptions.DataException;
import com.zalroren.base.logs.DebuggingLog;
import com.zalroren.dataaccess.ResDataConnector;
import com.zalroren.uddi.datatype.Description;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

public class TModelDescrDataConnector extends ResDataConnector {
	
	
	
	/**
	 * Four positional values in the order key, id, language, text. With no column list, they must
	 * match the table's column order.
	 */
	private final String INSERT_TMODEL_DESCR = "insert into TMODEL_DESCR values(?,?,?,?)";

	public void insertTModelDescr(Connection con, String tModelKey, Description desc, int id ) throws DataException {
		
		String msgPrefix =  "TModelDescrDataConnector::insertTModelDescr() - ";
		DebuggingLog.printDetailedInfo(msgPrefix + "------------START");
		
		try {		
			
			setDatabaseConnection(con);
			PreparedStatement statement = getDatabaseConnection().prepareStatement(INSERT_TMODEL_DESCR);
			
			statement.setString(1, tModelKey);
			// The id is stored exactly as given; this method does not compare it with the key's
			// existing rows.
			statement.setInt(2, id);
			statement.setString(3, desc.getLang());
			statement.setString(4, desc.getValue());
			
			statement.executeUpdate();
			statement.close();
			
		} catch (SQLException de) {
			rollback();
			throwException(de);
		}	
		
		DebuggingLog.printDetailedInfo(msgPrefix + "------------END");
		
	}
	
	
	/**
	 * Removes every description of the key. If no rows match, the update count is zero and no
	 * error follows.
	 */
	private final String DELETE_TMODEL_DESCR = "delete from TMODEL_DESCR where TMODEL_KEY = ?";
	
	public void deleteTModelDescr(Connection con, String tModelKey) throws DataException {
				
		String msgPrefix =  "TModelDescrDataConnector::deleteTModelDescr() - ";
		DebuggingLog.printDetailedInfo(msgPrefix + "------------START");
		
		try {		
			
			setDatabaseConnection(con);
			PreparedStatement statement = getDatabaseConnection().prepareStatement(DELETE_TMODEL_DESCR);
			
			statement.setString(1, tModelKey);
			
			statement.executeUpdate();
			statement.close();
			
		} catch (SQLException de) {
			rollback();
			throwException(de);
		}	
		
		DebuggingLog.printDetailedInfo(msgPrefix + "------------END");
		
	}
	
	
	private final String SELECT_TMODEL_DESCR = "select LANG_CODE,DESCR from TMODEL_DESCR where TMODEL_KEY = ?";
	
	/**
	 * Results are appended to descList, so existing entries stay in place. descList must not be
	 * null once any row matches, and with no rows it is left unchanged.
	 */
	public void selectTModelDescr(Connection con, String tModelKey, List<Description> descList) throws DataException {
		
		String msgPrefix =  "TModelDescrDataConnector::selectTModelDescr() - ";
		DebuggingLog.printDetailedInfo(msgPrefix + "------------START");
		
		try {		
			
			setDatabaseConnection(con);
			PreparedStatement statement = getDatabaseConnection().prepareStatement(SELECT_TMODEL_DESCR);
			statement.setString(1, tModelKey);
			
			ResultSet rs = statement.executeQuery();
			
			while(rs.next()){
				
				Description desc = new Description();
				// Columns are read by position, matching the LANG_CODE, DESCR order of
				// SELECT_TMODEL_DESCR. Reordering that select list would swap language and text.
				desc.setLang(rs.getString(1));
				desc.setValue(rs.getString(2));
				
				descList.add(desc);
				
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
