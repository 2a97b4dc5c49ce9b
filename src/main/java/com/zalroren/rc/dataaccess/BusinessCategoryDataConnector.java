/*
 * Stores and reads a business entity's category references in BUSINESS_CATEGORY, one row per keyed
 * reference, on the caller's connection, which these methods neither commit nor release. Inserting
 * writes each reference with its position in the bag as CATEGORY_ID, and selecting rebuilds a
 * CategoryBag from the rows and replaces the entity's bag. Every SQLException handler rolls back
 * and then hands the exception to throwException.
 */
package com.zalroren.rc.dataaccess;

import com.zalroren.base.exceptions.DataException;
import com.zalroren.base.logs.DebuggingLog;
import com.zalroren.dataaccess.ResDataConnector;
import com.zalroren.rc.domain.ResCategoryBag;
import com.zalroren.uddi.datatype.BusinessEntity;
import com.zalroren.uddi.datatype.CategoryBag;
import com.zalroren.uddi.datatype.KeyedReference;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.xml.bind.JAXBElement;
import javax.xml.namespace.QName;

public class BusinessCategoryDataConnector extends ResDataConnector {

	private static final String INSERT_BUSINESS_CATEGORY =
		"INSERT INTO BUSINESS_CATEGORY " +
		"(BUSINESS_KEY,CATEGORY_ID, " +
		"TMODEL_KEY_REF,KEY_NAME,KEY_VALUE)" +
		" VALUES (?,?,?,?,?)";
	
	private static final String DELETE_BUSINESS_CATEGORY=
		"DELETE FROM BUSINESS_CATEGORY WHERE BUSINESS_KEY=?";
	
	private static final String SELECT_BUSINESS_CATEGORY = 
		"SELECT TMODEL_KEY_REF,KEY_NAME,KEY_VALUE FROM BUSINESS_CATEGORY " +
		"WHERE BUSINESS_KEY=?";
	
	/**
	 * Removes all category rows of one business in a single statement.
	 */
	public void deleteBusinessCategory(Connection connection,String businessKey) 
		throws DataException {
		String msgPrefix = "BusinessCategoryDataConnector::deleteBusinessCategory() - ";
		DebuggingLog.printDetailedInfo(msgPrefix + "------------START");
		setDatabaseConnection(connection);
		try {
			PreparedStatement statement = getDatabaseConnection().prepareStatement(DELETE_BUSINESS_CATEGORY);
			statement.setString(1,businessKey);
			executeDelete(statement);
			statement.close();
		}
		catch (SQLException de) {
			rollback();
			throwException(de);
		}
		DebuggingLog.printDetailedInfo(msgPrefix + "------------END");
	}
	
	public void InsertBusinessCategory(Connection connection,BusinessEntity buz) 
		throws DataException {
		String msgPrefix = "BusinessCategoryDataConnector::InsertBusinessCategory() - ";
		DebuggingLog.printDetailedInfo(msgPrefix + "------------START");
		setDatabaseConnection(connection);
		try {
			// The counter starts at 0, so CATEGORY_ID records each reference's position: the first
			// gets 0, the second 1.
			int i = 0;
			// A business without a category bag inserts no rows.
			ResCategoryBag bag = new ResCategoryBag(buz.getCategoryBag() == null ? new CategoryBag() : buz.getCategoryBag());
			for (KeyedReference keyRef : bag.getKeyedReferenceList()) {
				// A new statement is prepared for each reference and closed right after its
				// insert.
				PreparedStatement statement = getDatabaseConnection().prepareStatement(INSERT_BUSINESS_CATEGORY);
				statement.setString(1,buz.getBusinessKey());
				statement.setInt(2,i++);
				statement.setString(3,keyRef.getTModelKey());
				statement.setString(4,keyRef.getKeyName());
				statement.setString(5,keyRef.getKeyValue());
				executeInsert(statement);
				statement.close();
			}
		}
		catch (SQLException de) {
			rollback();
			throwException(de);
	
		}
		DebuggingLog.printDetailedInfo(msgPrefix + "------------END");
	}
	
	
	/**
	 * A business with no rows still receives a new, empty CategoryBag. The query has no ORDER BY,
	 * so the order of references is not guaranteed to match CATEGORY_ID.
	 */
	public void selectBusinessCategory(Connection connection,BusinessEntity buz) 
		throws DataException {
		String msgPrefix = "BusinessCategoryDataConnector::selectBusinessCategory() - ";
		DebuggingLog.printDetailedInfo(msgPrefix + "------------START");
		setDatabaseConnection(connection);
		try {
			PreparedStatement statement = getDatabaseConnection().prepareStatement(SELECT_BUSINESS_CATEGORY);
			statement.setString(1,buz.getBusinessKey());
			CategoryBag categoryBag = new CategoryBag();
			ResultSet rs = statement.executeQuery();
			while (rs.next()) {
				KeyedReference kr = new KeyedReference();
				// The bag's content list receives each reference wrapped in a JAXBElement named
				// keyedReference in the UDDI v3 namespace.
				QName name = new QName("urn:uddi-org:api_v3", "keyedReference");
				JAXBElement<KeyedReference> category = new JAXBElement<KeyedReference>(name,KeyedReference.class,kr);
				// Setting the fields after wrapping still reaches the wrapped reference, because
				// the JAXBElement holds the same KeyedReference object.
				kr.setTModelKey(rs.getString(1));
				kr.setKeyName(rs.getString(2));
				kr.setKeyValue(rs.getString(3));
				categoryBag.getContent().add(category);
				

			}
			// Any bag already on the entity is replaced, not merged.
			buz.setCategoryBag(categoryBag);
			rs.close();
			statement.close();
		}
		catch (SQLException de) {
			rollback();
			throwException(de);
		}
		DebuggingLog.printDetailedInfo(msgPrefix + "------------END");

	}
}
