/*
 * Writes, deletes and reads the identifier rows of a TModel in the TMODEL_IDENTIFIER table, using
 * a connection the caller supplies. Each row pairs the owning TModel key and a caller-given id
 * with one KeyedReference. Every method binds the connection, runs one prepared statement, closes
 * it, and on an SQLException calls rollback and then throwException from ResDataConnector. The
 * select fills and returns the caller's list.
 */
package com.zalroren.rc.dataaccess;

import com.zalroren.base.exceptions.DataException;
import com.zalroren.base.logs.DebuggingLog;
import com.zalroren.dataaccess.ResDataConnector;
import com.zalroren.uddi.datatype.KeyedReference;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

public class TModelIdentifierDataConnector extends ResDataConnector {
	
	/**
	 * No column list is given, so the five values must follow the table's order: owning key, id,
	 * reference key, key name, key value.
	 */
	private static final String INSERT_TMODEL_IDENT = "insert into TMODEL_IDENTIFIER values(?,?,?,?,?)";
	
	public void insertTModelIdentifier(Connection con, String tModelKey, KeyedReference kr, int id) throws DataException {
	
	String msgPrefix =  "TModelCategoryDataConnector::insertTModelIdentifier(..) - ";
	DebuggingLog.printDetailedInfo(msgPrefix + "------------START");
	
	try {
		
		setDatabaseConnection(con);
		// The statement is held in a local variable, so calls on one object share no statement
		// state.
		PreparedStatement insertTModelIdentiferPrepareStatement = getDatabaseConnection().prepareStatement(INSERT_TMODEL_IDENT); 
		insertTModelIdentiferPrepareStatement.setString(1, tModelKey);
		insertTModelIdentiferPrepareStatement.setInt(2,id);
		// For example, tModelKey K, id 1 and a reference (R, N, V) give the row (K, 1, R, N, V).
		insertTModelIdentiferPrepareStatement.setString(3,kr.getTModelKey());
		insertTModelIdentiferPrepareStatement.setString(4,kr.getKeyName());
		insertTModelIdentiferPrepareStatement.setString(5,kr.getKeyValue());
		
		insertTModelIdentiferPrepareStatement.executeUpdate();
		insertTModelIdentiferPrepareStatement.close();
		
	} catch (SQLException e) {
		rollback();
		throwException(e);
	
	}
	
	DebuggingLog.printDetailedInfo(msgPrefix + "------------END");
	
	}
	
	/**
	 * Removes every identifier row of the key. If no rows match, the update count is zero and no
	 * error follows.
	 */
	private static final String DELETE_TMODEL_IDENT = "delete from TMODEL_IDENTIFIER where TMODEL_KEY = ?";
	
	public void deleteTModelIdentifier(Connection con, String tModelKey) throws DataException {
	
	String msgPrefix =  "TModelCategoryDataConnector::deleteTModelIdentifier(..) - ";
	DebuggingLog.printDetailedInfo(msgPrefix + "------------START");
	
	try {
		
		setDatabaseConnection(con);
		PreparedStatement deleteTModelIdentiferPrepareStatement = getDatabaseConnection().prepareStatement(DELETE_TMODEL_IDENT); 
		deleteTModelIdentiferPrepareStatement.setString(1, tModelKey);
		
		deleteTModelIdentiferPrepareStatement.executeUpdate();
		deleteTModelIdentiferPrepareStatement.close();
		
	} catch (SQLException e) {
		rollback();
		throwException(e);
	
	}
	
	DebuggingLog.printDetailedInfo(msgPrefix + "------------END");
	
	}

	
	/**
	 * Selects every column, but only the three reference columns are read, so the row id is not
	 * carried into the result.
	 */
	private static final String SELECT_IDEN_BY_TMODEL_KEY = "select * from TMODEL_IDENTIFIER where TMODEL_KEY = ?";
	
	/**
	 * Appends the identifiers of the given TModel to krList and returns it
	 */
	public List<KeyedReference> selectIdentifierByTmodelKey(Connection con, String tModelKey, List<KeyedReference> krList) throws DataException{
		
		String msgPrefix =  "TModelIdentiferDataConnector::selectIdentifierByTmodelKey(..) - ";
		DebuggingLog.printDetailedInfo(msgPrefix + "------------START");
		
		try {
			
			setDatabaseConnection(con);
			PreparedStatement preparedStatement = getDatabaseConnection().prepareStatement(SELECT_IDEN_BY_TMODEL_KEY);
			
			preparedStatement.setString(1, tModelKey);
			
			ResultSet rs = preparedStatement.executeQuery();
			
			while(rs.next()){
				
				KeyedReference kr = new KeyedReference();
				
				// The reference key comes from TMODEL_KEY_REF. TMODEL_KEY holds the owning key,
				// which is used only in the filter.
				kr.setTModelKey(rs.getString("TMODEL_KEY_REF"));				
				kr.setKeyValue(rs.getString("KEY_VALUE"));
				kr.setKeyName(rs.getString("KEY_NAME"));				
				
				// krList must not be null once any row matches. For example, a list that already
				// holds two entries comes back with five when three rows match.
				krList.add(kr);				
				
			}
			
			rs.close();
			preparedStatement.close();
			
		} catch (SQLException e) {
			rollback();
			throwException(e);
		
		}
		
		DebuggingLog.printDetailedInfo(msgPrefix + "------------END");
		
		// The same list object the caller passed in is returned.
		return krList;
		
	}
	


}
