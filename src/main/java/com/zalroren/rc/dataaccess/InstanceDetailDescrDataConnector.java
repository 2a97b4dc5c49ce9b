/*
 * Keeps the descriptions attached to the instance details of a binding's tModel instance infos, in
 * INSTANCE_DETAILS_DESCR, with rows found by BINDING_KEY, TMODEL_INSTANCE_INFO_ID and
 * INSTANCE_DETAILS_DESCR_ID. Rows are removed either for one binding or for every binding of a
 * service, the latter through a subquery on BINDING_TEMPLATE. Reads either pick one text by
 * binding and language, or rebuild the description elements of one InstanceDetails as JAXB
 * elements in the UDDI v3 namespace. Every method binds the given connection first and, on
 * SQLException, rolls back and passes the error to throwException.
 */
package com.zalroren.rc.dataaccess;

import com.zalroren.base.exceptions.DataException;
import com.zalroren.base.logs.DebuggingLog;
import com.zalroren.dataaccess.ResDataConnector;
import com.zalroren.uddi.datatype.Description;
import com.zalroren.uddi.datatype.InstanceDetails;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.xml.bind.JAXBElement;
import javax.xml.namespace.QName;

public class InstanceDetailDescrDataConnector extends ResDataConnector {
	
	/**
	 * Parameter order is binding key, info id, description id, language, then text, matching the
	 * bindings in InsertInstanceDetailDescription.
	 */
	private final static String INSERT_INSTANCE_DETAILS_DESCR =
		 "INSERT INTO INSTANCE_DETAILS_DESCR " +
		 "(BINDING_KEY" + "," +
		 "TMODEL_INSTANCE_INFO_ID" + "," + 
		 "INSTANCE_DETAILS_DESCR_ID" + "," + 
		 "LANG_CODE" + "," +
		 "DESCR)" +
		 " VALUES (?,?,?,?,?)";                                            
	
	/**
	 * The subquery finds the service's bindings in BINDING_TEMPLATE, so this must run while those
	 * binding rows still exist; otherwise it matches nothing and the descriptions stay.
	 */
	private final static String DELETE_INSTANCE_DETAILS_DESCR_BY_SERVICE_KEY =
		"DELETE FROM INSTANCE_DETAILS_DESCR WHERE BINDING_KEY IN " +
			"(SELECT BINDING_KEY FROM BINDING_TEMPLATE WHERE SERVICE_KEY = ?)";
	
	private final static String DELETE_INSTANCE_DETAILS_DESCR_BY_BINDING_KEY =
	 "DELETE FROM INSTANCE_DETAILS_DESCR WHERE BINDING_KEY =?";
	
	/**
	 * No TMODEL_INSTANCE_INFO_ID filter, so it searches across all instance infos of the binding.
	 */
	private final static String SELECT_DESCR_BY_BINDING_KEY_AND_LANG_CODE = 
		"SELECT DESCR FROM INSTANCE_DETAILS_DESCR WHERE BINDING_KEY =? AND LANG_CODE=?";
    
	/**
	 * There is no ORDER BY, so descriptions are appended in database order.
	 */
	private static final String SELECT_INSTANCE_DETAILS_DESCR =
		"select LANG_CODE, DESCR from INSTANCE_DETAILS_DESCR where BINDING_KEY=? and TMODEL_INSTANCE_INFO_ID=?";

	/**
	 * Deletes the description rows of every binding that belongs to serviceKey, across all their
	 * instance infos.
	 */
	public void deleteInstanceDetailDescrByServiceKey(Connection conn,
			String serviceKey) throws DataException {
		String msgPrefix = "InstanceDetailDescrDataConnector::deleteInstanceDetailDescrByServiceKey() - ";
		DebuggingLog.printDetailedInfo(msgPrefix + "------------START");

		setDatabaseConnection(conn);

		PreparedStatement pstmtDeleteInstanceDetailDescr = null;
		try {
			pstmtDeleteInstanceDetailDescr = getDatabaseConnection()
					.prepareStatement(DELETE_INSTANCE_DETAILS_DESCR_BY_SERVICE_KEY);
			pstmtDeleteInstanceDetailDescr.setString(1, serviceKey);
			executeDelete(pstmtDeleteInstanceDetailDescr);
			pstmtDeleteInstanceDetailDescr.close();
		} catch (SQLException de) {
			rollback();
			throwException(de);
		}

		DebuggingLog.printDetailedInfo(msgPrefix + "------------END");
	}
	
	
	/**
	 * Deletes the description rows of one binding across all of its instance infos.
	 */
	public void deleteInstanceDetailDescr(Connection conn, String bindingKey) throws DataException {
		String msgPrefix = "InstanceDetailDescrDataConnector::deleteInstanceDetailDescr() - ";
		DebuggingLog.printDetailedInfo(msgPrefix + "------------START");
		
		setDatabaseConnection(conn);
		
		PreparedStatement pstmtDeleteInstanceDetailDescr= null;
		try {
			pstmtDeleteInstanceDetailDescr= getDatabaseConnection().prepareStatement(DELETE_INSTANCE_DETAILS_DESCR_BY_BINDING_KEY);
			pstmtDeleteInstanceDetailDescr.setString(1,bindingKey);	// BINDING_KEY
			executeDelete(pstmtDeleteInstanceDetailDescr);
			pstmtDeleteInstanceDetailDescr.close();
		} catch(SQLException de) {
			rollback();
			throwException(de);
		}
		
		DebuggingLog.printDetailedInfo(msgPrefix + "------------END");
	}
	
	/**
	 * Returns the DESCR stored for the binding and language, or null when there is none. An SQL
	 * error is rolled back and raised as a DataException.
	 */
	public String selectDescriptionByBindingKeyAndLangCode(Connection conn, String bindingKey, String lang) throws DataException  {
		
		String msgPrefix = "BindingDescrDataConnector::selectBindingDescriptionByBindingKeyAndLangCode() - ";
		DebuggingLog.printDetailedInfo(msgPrefix + "------------START");
		
		setDatabaseConnection(conn);
		String result=null;
		
		PreparedStatement pstmtSelectInstanceDetailDescr= null;
		try {
			pstmtSelectInstanceDetailDescr= getDatabaseConnection().prepareStatement(SELECT_DESCR_BY_BINDING_KEY_AND_LANG_CODE);
			pstmtSelectInstanceDetailDescr.setString(1,bindingKey);	
			pstmtSelectInstanceDetailDescr.setString(2,lang);	
			executeSelect(pstmtSelectInstanceDetailDescr);
			ResultSet results =pstmtSelectInstanceDetailDescr.getResultSet();
			// When several instance infos of the binding have a description in the same language,
			// each row overwrites result, so the last one read is returned.
			while ( results.next()) {
				result = results.getString (1);
			}
			pstmtSelectInstanceDetailDescr.close();
			
 		} catch(SQLException de) {
			rollback();
			throwException(de);
		}
		DebuggingLog.printDetailedInfo(msgPrefix + "------------END");
		 
		return result;
	}

	/**
	 * infoId is the TMODEL_INSTANCE_INFO_ID. Each row found is appended to details' content after
	 * anything already there. No rows leaves details unchanged.
	 */
	public void selectDescriptionByDetailId(Connection conn, String bindingKey, int infoId, InstanceDetails details) throws DataException {
		String msgPrefix = "BindingDescrDataConnector::selectBindingDescriptionByBindingKeyAndLangCode() - ";
		DebuggingLog.printDetailedInfo(msgPrefix + "------------START");
		setDatabaseConnection(conn);
		try {
			// Prepares on conn directly; it is the same connection just passed to
			// setDatabaseConnection.
			PreparedStatement pstmt = conn.prepareStatement(SELECT_INSTANCE_DETAILS_DESCR);
			pstmt.setString(1, bindingKey);
			pstmt.setInt(2, infoId);
			ResultSet rs = pstmt.executeQuery();
			while (rs.next()) {
				Description des = new Description();
				des.setLang(rs.getString("LANG_CODE"));
				des.setValue(rs.getString("DESCR"));
				// Wrapping each Description as a "description" element in the urn:uddi-org:api_v3
				// namespace lets it sit in InstanceDetails' mixed content list.
				JAXBElement<Description> jdesc = new JAXBElement<Description>(
						new QName("urn:uddi-org:api_v3", "description"),
						Description.class, des);
				details.getContent().add(jdesc);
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
	 * Inserts one description row. The method does no numbering of its own, so the caller chooses
	 * infoId and desciptionId, and these with bindingKey are the row's identifying columns.
	 */
	public void InsertInstanceDetailDescription(Connection conn, String bindingKey, int infoId, int desciptionId, Description des) throws DataException {
		String msgPrefix = "InstanceDetailDescrDataConnector::InsertInstanceDetailDescription() - ";
		DebuggingLog.printDetailedInfo(msgPrefix + "------------START");
		setDatabaseConnection(conn);
		PreparedStatement pstmtInsertInstanceDetailDescr;
		try {
			pstmtInsertInstanceDetailDescr = getDatabaseConnection()
					.prepareStatement(INSERT_INSTANCE_DETAILS_DESCR);
			pstmtInsertInstanceDetailDescr.setString(1, bindingKey);
			pstmtInsertInstanceDetailDescr.setInt(2, infoId);
			pstmtInsertInstanceDetailDescr.setInt(3, desciptionId);
			pstmtInsertInstanceDetailDescr.setString(4, des.getLang());
			pstmtInsertInstanceDetailDescr.setString(5, des.getValue());
			executeInsert(pstmtInsertInstanceDetailDescr);
			pstmtInsertInstanceDetailDescr.close();
		} catch (SQLException de) {
			rollback();
			throwException(de);
		}
		DebuggingLog.printDetailedInfo(msgPrefix + "------------END");
	}
}
