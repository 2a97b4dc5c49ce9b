/*
 * Keeps the overview documents of instance details in INSTANCE_DETAILS_DOC, one row per document
 * holding its URL and use type, found by BINDING_KEY, TMODEL_INSTANCE_INFO_ID and
 * INSTANCE_DETAILS_DOC_ID. Reading by info id fills a ResOverviewDoc and, for each row, asks
 * InstanceDetailDocDescrDataConnector for that document's descriptions on the same connection.
 * Removal works per binding or per service through BINDING_TEMPLATE. A lookup returns a document's
 * type by binding, tModel key and URL through a join with TMODEL_INSTANCE_INFO. On SQLException
 * each method rolls back and passes the error to throwException.
 */
package com.zalroren.rc.dataaccess;

import com.zalroren.base.exceptions.DataException;
import com.zalroren.base.logs.DebuggingLog;
import com.zalroren.dataaccess.ResDataConnector;
import com.zalroren.rc.domain.ResOverviewDoc;
import com.zalroren.uddi.datatype.OverviewURL;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class InstanceDetailDocDataConnector extends ResDataConnector {
	
	/**
	 * OVERVIEW_URL comes before TYPE here. InsertInstanceDetailsDoc binds the URL value at index 4
	 * and the use type at 5, so reordering these columns would swap what is stored.
	 */
	private final static String INSERT_INSTANCE_DETAILS_DOC =
		"INSERT INTO INSTANCE_DETAILS_DOC " +
				"(BINDING_KEY" + "," + 
				"TMODEL_INSTANCE_INFO_ID" +" ," + 
		        "INSTANCE_DETAILS_DOC_ID" + "," + 
				"OVERVIEW_URL" + "," +
				"TYPE)" +
		       " VALUES (?,?,?,?,?)";                                            
	
	private final static String DELETE_INSTANCE_DETAILS_DOC_BY_BINDING_KEY = 
		"DELETE FROM INSTANCE_DETAILS_DOC WHERE BINDING_KEY =?";
	
	/**
	 * The subquery finds the service's bindings in BINDING_TEMPLATE, so this must run while those
	 * binding rows still exist; otherwise it matches nothing and the documents stay.
	 */
	private final static String DELETE_INSTANCE_DETAILS_DOC_BY_SERVICE_KEY = 
		"DELETE FROM INSTANCE_DETAILS_DOC WHERE BINDING_KEY in (SELECT BINDING_KEY FROM BINDING_TEMPLATE WHERE SERVICE_KEY = ?)";
	
	/**
	 * The join matches each document to its instance info on both BINDING_KEY and
	 * TMODEL_INSTANCE_INFO_ID, so a document is compared only with the tModel key of its own info,
	 * not with another info of the same binding.
	 */
	private final static String SELECT_INSTANCE_DETAILS_DOC_BY_BINDING_KEY_AND_TMODEL_KEY_AND_OVERVIEW_URL = 
		"SELECT TYPE FROM INSTANCE_DETAILS_DOC, TMODEL_INSTANCE_INFO WHERE INSTANCE_DETAILS_DOC.BINDING_KEY =? AND TMODEL_KEY=? AND OVERVIEW_URL=?"
		+ " AND TMODEL_INSTANCE_INFO.BINDING_KEY=INSTANCE_DETAILS_DOC.BINDING_KEY AND TMODEL_INSTANCE_INFO.TMODEL_INSTANCE_INFO_ID=INSTANCE_DETAILS_DOC.TMODEL_INSTANCE_INFO_ID";
	
	/**
	 * INSTANCE_DETAILS_DOC_ID is read so that each document's descriptions can be looked up by it.
	 */
	private static final String SELECT_INSTANCE_DETAILS_DOC =
		"select TYPE, OVERVIEW_URL, INSTANCE_DETAILS_DOC_ID from INSTANCE_DETAILS_DOC where BINDING_KEY=? and TMODEL_INSTANCE_INFO_ID=?";
    
	/**
	 * Returns the TYPE of the matching row, or null. If several rows match, the last one read is
	 * returned. An SQL error is rolled back and raised as a DataException. The tModel key is that
	 * of the instance info the document belongs to.
	 */
	public String selectInstanceDetailDocTypeByBindingKeyAndTmodelKeyAndOverviewUrl(Connection conn, String bindingKey, String tModelKey, String overviewUrl) throws DataException  {
		
		String msgPrefix = "BindingDescrDataConnector::selectBindingDescriptionByBindingKeyAndLangCode() - ";
		DebuggingLog.printDetailedInfo(msgPrefix + "------------START");
		
		setDatabaseConnection(conn);
		 
		String result=null;
		
		PreparedStatement pstmtSelectInstanceDetailDoc= null;
		try {
			pstmtSelectInstanceDetailDoc= getDatabaseConnection().prepareStatement(SELECT_INSTANCE_DETAILS_DOC_BY_BINDING_KEY_AND_TMODEL_KEY_AND_OVERVIEW_URL);
			pstmtSelectInstanceDetailDoc.setString(1,bindingKey);	
			pstmtSelectInstanceDetailDoc.setString(2,tModelKey);
			pstmtSelectInstanceDetailDoc.setString(3,overviewUrl);
			executeSelect(pstmtSelectInstanceDetailDoc);
			ResultSet results =pstmtSelectInstanceDetailDoc.getResultSet();
			while ( results.next()) {
				result = results.getString (1);
			}
			pstmtSelectInstanceDetailDoc.close();
			
		} catch(SQLException de) {
			rollback();
			throwException(de);
		}
		
		DebuggingLog.printDetailedInfo(msgPrefix + "------------END");
		 
		return result;
	}
	
	/**
	 * Fills od from the documents of one instance info. setOverviewURL is called once per row, so
	 * with several rows the last row's URL is what remains on od. processOverviewDoc still runs
	 * for every row with the same od. No rows leaves od untouched.
	 */
	public void selectInstanceDetailDocByInfoId(Connection conn,
			String bindingKey, int infoId, ResOverviewDoc od) throws DataException {
		String msgPrefix = "InstanceDetailDocDataConnector::selectInstanceDetailDocByInfoId() - ";
		DebuggingLog.printDetailedInfo(msgPrefix + "------------START");
		setDatabaseConnection(conn);
		try {
			PreparedStatement pstmt = conn.prepareStatement(SELECT_INSTANCE_DETAILS_DOC);
			pstmt.setString(1, bindingKey);
			pstmt.setInt(2, infoId);
			ResultSet rs = pstmt.executeQuery();
			while (rs.next()) {
				OverviewURL overviewURL = new OverviewURL();
				overviewURL.setUseType(rs.getString("TYPE"));
				overviewURL.setValue(rs.getString("OVERVIEW_URL"));
				od.setOverviewURL(overviewURL);
				// The description lookup is keyed by binding, info id and this document id.
				int docId = rs.getInt("INSTANCE_DETAILS_DOC_ID");
				// The nested query runs on the same connection while rs is still open.
				processOverviewDoc(conn, bindingKey, infoId, docId, od);
			}
			rs.close();
			pstmt.close();
		} catch (SQLException e) {
			rollback();
			throwException(e);
		} finally {
			DebuggingLog.printDetailedInfo(msgPrefix + "------------END");
		}

	}
	
	/**
	 * Uses a new connector for each document, passing on the caller's connection and od, so the
	 * nested read uses the same connection as this read.
	 */
	private void processOverviewDoc(Connection conn, String bindingKey,
			int infoId, int docId, ResOverviewDoc od) throws SQLException,
			DataException {
		InstanceDetailDocDescrDataConnector dataConnector = new InstanceDetailDocDescrDataConnector();
		dataConnector.selectDescriptionByDocID(conn, bindingKey, infoId, docId, od);
	}
	
	/**
	 * Deletes the document rows of every binding that belongs to serviceKey, across all their
	 * instance infos.
	 */
	public void deleteInstanceDetailsDocByServiceKey(Connection conn, String serviceKey) throws DataException {
		String msgPrefix = "InstanceDetailDocDataConnector::deleteInstanceDetailsDocByServiceKey() - ";
		DebuggingLog.printDetailedInfo(msgPrefix + "------------START");

		setDatabaseConnection(conn);

		PreparedStatement pstmtDeleteInstanceDetailsDoc = null;
		try {
			pstmtDeleteInstanceDetailsDoc = getDatabaseConnection().prepareStatement(
					DELETE_INSTANCE_DETAILS_DOC_BY_SERVICE_KEY);
			pstmtDeleteInstanceDetailsDoc.setString(1, serviceKey);
			executeDelete(pstmtDeleteInstanceDetailsDoc);
			pstmtDeleteInstanceDetailsDoc.close();
		} catch (SQLException de) {
			rollback();
			throwException(de);
		}

		DebuggingLog.printDetailedInfo(msgPrefix + "------------END");
	}
	
	/**
	 * Deletes the document rows of one binding across all of its instance infos.
	 */
	public void deleteInstanceDetailsDoc(Connection conn, String bindingKey) throws DataException {
		String msgPrefix = "InstanceDetailDocDataConnector::deleteInstanceDetailsDoc() - ";
		DebuggingLog.printDetailedInfo(msgPrefix + "------------START");
		
		setDatabaseConnection(conn);
		
		PreparedStatement pstmtDeleteInstanceDetailDoc = null;
		try {
			pstmtDeleteInstanceDetailDoc= getDatabaseConnection().prepareStatement(DELETE_INSTANCE_DETAILS_DOC_BY_BINDING_KEY);
			pstmtDeleteInstanceDetailDoc.setString(1,bindingKey);	// BINDING_KEY
			executeDelete(pstmtDeleteInstanceDetailDoc);
			pstmtDeleteInstanceDetailDoc.close();
		} catch(SQLException de) {
			rollback();
			throwException(de);
		}
		
		DebuggingLog.printDetailedInfo(msgPrefix + "------------END");
	}
	
	/**
	 * Inserts one document row. The caller chooses infoId and docId, which with bindingKey are the
	 * row's identifying columns; the URL's value goes to OVERVIEW_URL and its use type to TYPE.
	 */
	public void  InsertInstanceDetailsDoc(Connection conn, String bindingKey, int infoId, int docId, OverviewURL overviewUrl) throws DataException {
		String msgPrefix = "InstanceDetailDocDataConnector::InsertInstanceDetailsDoc() - ";
		DebuggingLog.printDetailedInfo(msgPrefix + "------------START");
		setDatabaseConnection(conn);
		PreparedStatement pstmtInsertInstanceDetailDoc;
		try {
			pstmtInsertInstanceDetailDoc = getDatabaseConnection().prepareStatement(INSERT_INSTANCE_DETAILS_DOC);
			pstmtInsertInstanceDetailDoc.setString(1,bindingKey);			
			pstmtInsertInstanceDetailDoc.setInt(2,infoId);
			pstmtInsertInstanceDetailDoc.setInt(3,docId);
			pstmtInsertInstanceDetailDoc.setString(4,overviewUrl.getValue());
			pstmtInsertInstanceDetailDoc.setString(5,overviewUrl.getUseType());
			executeInsert(pstmtInsertInstanceDetailDoc);
			pstmtInsertInstanceDetailDoc.close();
		} catch(SQLException de) {
			rollback();
			throwException(de);
		}
		DebuggingLog.printDetailedInfo(msgPrefix + "------------END");
	}
}
