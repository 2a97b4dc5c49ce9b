/*
 * Stores and reads the category rows of a TModel in the TMODEL_CATEGORY table, using a JDBC
 * connection the caller supplies. Each method binds the connection through setDatabaseConnection,
 * prepares one statement, runs it and closes it. On an SQLException it calls rollback and then
 * throwException from the base class. The two preset inserts write a fixed reference under row id
 * 0 or 1, while insertTModelCategory writes a caller-built KeyedReference under a caller-given id.
 * The select maps each matching row back into a KeyedReference.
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
import java.util.ArrayList;
import java.util.List;

public class TModelCategoryDataConnector extends ResDataConnector {

	
	/**
	 * Only the owning TModel key is bound here, and the other four values are literals with row id
	 * 0. With no column list, the values must follow the table's column order: key, id, reference
	 * key, key name, key value.
	 */
	private static final String INSERT_WSDL_TMODEL_CATEGORY = "insert into TMODEL_CATEGORY values (?,0,'uuid:C1ACF26D-9672-4404-9D70-39B756E62AB4','uddi-org:types','wsdlSpec')";
	
	/**
	 * Inserts a WSDL category into the System for the Give T-Model Key
	 *
	 */
	public void insertWSDLTModelCategory(Connection con, String uuid) throws DataException {
		
		String msgPrefix =  "TModelCategoryDataConnector::insertWSDLTModelCategory(..) - ";
		DebuggingLog.printDetailedInfo(msgPrefix + "------------START");
		
		try {
			
			setDatabaseConnection(con);
			// The statement goes into the shared field insertTModelCategoryPrepareStatement, which
			// every insert method on this object reassigns.
			insertTModelCategoryPrepareStatement = getDatabaseConnection().prepareStatement(INSERT_WSDL_TMODEL_CATEGORY); 
			insertTModelCategoryPrepareStatement.setString(1, uuid);
			
			insertTModelCategoryPrepareStatement.executeUpdate();
			insertTModelCategoryPrepareStatement.close();
			
		} catch (SQLException e) {
			// Rollback runs on the caller's connection before throwException passes the failure
			// on, so the caller's transaction does not keep a partial change from this statement.
			rollback();
			throwException(e);
		
		}
		
		DebuggingLog.printDetailedInfo(msgPrefix + "------------END");
		
	}
	
	
	/**
	 * Removes every category row of the key, including rows written by both preset inserts. A key
	 * with no rows gives an update count of zero and raises no error.
	 */
	private static final String DELETE_TMODEL_CATEGORY = "delete from TMODEL_CATEGORY where TMODEL_KEY = ?";
	
	public void deleteTModelCategory(Connection con, String uuid) throws DataException{
		
		String msgPrefix =  "TModelCategoryDataConnector::deleteTModelCategory(..) - ";
		DebuggingLog.printDetailedInfo(msgPrefix + "------------START");
		
		try {
			
			setDatabaseConnection(con);
			PreparedStatement statement = getDatabaseConnection().prepareStatement(DELETE_TMODEL_CATEGORY);
			
			statement.setString(1, uuid);
			
			statement.executeUpdate();
			statement.close();
			
		} catch (SQLException e) {
			rollback();
			throwException(e);
		
		}
		
		DebuggingLog.printDetailedInfo(msgPrefix + "------------END");
		
	}
	
	
	/**
	 * Same shape as INSERT_WSDL_TMODEL_CATEGORY but with row id 1, so the two preset rows under
	 * one key differ in id as well as in their literal values.
	 */
	private static final String INSERT_RES_TMODEL_CATEGORY = "insert into TMODEL_CATEGORY values (?,1,'uuid:C1ACF26D-9672-4404-9D70-39B756E62AB5','res:types','RES_TMODEL')";
	
	/**
	 * Inserts a RES category into the System for the Give T-Model Key
	 *
	 */
	public void insertRESTModelCategory(Connection con, String uuid) throws DataException {
		
		String msgPrefix =  "TModelCategoryDataConnector::insertRESTModelCategory(..) - ";
		DebuggingLog.printDetailedInfo(msgPrefix + "------------START");
		
		try {
			
			setDatabaseConnection(con);
			insertTModelCategoryPrepareStatement = getDatabaseConnection().prepareStatement(INSERT_RES_TMODEL_CATEGORY); 
			insertTModelCategoryPrepareStatement.setString(1, uuid);
			
			insertTModelCategoryPrepareStatement.executeUpdate();
			insertTModelCategoryPrepareStatement.close();
			
		} catch (SQLException e) {
			rollback();
			throwException(e);
		
		}
		
		DebuggingLog.printDetailedInfo(msgPrefix + "------------END");
		
	}
	
	
	/**
	 * Package-private, and shared by the three insert methods. Each call replaces it with a new
	 * statement and closes that statement after a successful update.
	 */
	PreparedStatement insertTModelCategoryPrepareStatement = null;
	private static final String INSERT_TMODEL_CATEGORY = "insert into TMODEL_CATEGORY values (?,?,?,?,?)";
	
	
	/**
	 * Inserts a TModel category for the Respective TModel Key
	 *
	 */
	public void insertTModelCategory(Connection con, String tModelKey, KeyedReference kr, int id) throws DataException {
		
		String msgPrefix =  "TModelCategoryDataConnector::insertWSDLTModelCategory(..) - ";
		DebuggingLog.printDetailedInfo(msgPrefix + "------------START");
		
		try {
			
			setDatabaseConnection(con);
			insertTModelCategoryPrepareStatement = getDatabaseConnection().prepareStatement(INSERT_TMODEL_CATEGORY); 
			// Positions follow the table's column order: owning key, row id, then the reference's
			// tModel key, key name and key value. For example, tModelKey K, id 2 and a reference
			// (R, N, V) give the row (K, 2, R, N, V).
			insertTModelCategoryPrepareStatement.setString(1, tModelKey);
			insertTModelCategoryPrepareStatement.setInt(2, id);
			insertTModelCategoryPrepareStatement.setString(3, kr.getTModelKey());
			insertTModelCategoryPrepareStatement.setString(4, kr.getKeyName());
			insertTModelCategoryPrepareStatement.setString(5, kr.getKeyValue());
			insertTModelCategoryPrepareStatement.executeUpdate();
			insertTModelCategoryPrepareStatement.close();
			
		} catch (SQLException e) {
			rollback();
			throwException(e);
		
		}
		
		DebuggingLog.printDetailedInfo(msgPrefix + "------------END");
		
	}
	
	
	/**
	 * Selects every column, but the loop reads only TMODEL_KEY_REF, KEY_VALUE and KEY_NAME, so the
	 * row id and the owning key are not carried into the result.
	 */
	private static final String SELECT_CAT_BY_TMODEL_KEY = "select * from TMODEL_CATEGORY where TMODEL_KEY = ?";
	
	public List<KeyedReference> selectCategaryByTmodelKey(Connection con, String tModelKey) throws DataException{
		
		String msgPrefix =  "TModelCategoryDataConnector::selectCategaryByTmodelKey(..) - ";
		DebuggingLog.printDetailedInfo(msgPrefix + "------------START");
		
		// The list is created before the query, so a key with no rows returns an empty list rather
		// than null.
		List<KeyedReference> krList = new ArrayList<KeyedReference>();
		
		try {
			
			setDatabaseConnection(con);
			PreparedStatement preparedStatement = getDatabaseConnection().prepareStatement(SELECT_CAT_BY_TMODEL_KEY);
			
			preparedStatement.setString(1, tModelKey);
			
			ResultSet rs = preparedStatement.executeQuery();
			
			while(rs.next()){
				
				KeyedReference kr = new KeyedReference();
				
				// The reference key comes from TMODEL_KEY_REF. TMODEL_KEY holds the owning
				// TModel's key, which is only used in the filter.
				kr.setTModelKey(rs.getString("TMODEL_KEY_REF"));				
				kr.setKeyValue(rs.getString("KEY_VALUE"));
				kr.setKeyName(rs.getString("KEY_NAME"));				
				
				krList.add(kr);				
				
			}
			
			rs.close();
			preparedStatement.close();
			
		} catch (SQLException e) {
			rollback();
			throwException(e);
		
		}
		
		DebuggingLog.printDetailedInfo(msgPrefix + "------------END");
		
		return krList;
		
	}
		
	
	
	
	
}
