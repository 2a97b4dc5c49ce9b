/*
 * Reads, writes and deletes the language-tagged description rows kept for instance-detail
 * documents in INSTANCE_DETAILS_DOC_DESCR, each row tied to a binding key, a tModel instance info
 * id and a document id. Every method takes the caller's connection, stores it with
 * setDatabaseConnection and runs one prepared statement. On SQLException it rolls back before
 * handing the error to throwException, so the transaction itself is managed by the caller. Reads
 * either return a single string or append description elements to an overview document the caller
 * supplies.
 */
package com.zalroren.rc.dataaccess;

import com.zalroren.base.exceptions.DataException;
import com.zalroren.base.logs.DebuggingLog;
import com.zalroren.dataaccess.ResDataConnector;
import com.zalroren.rc.domain.ResOverviewDoc;
import com.zalroren.uddi.datatype.Description;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.xml.bind.JAXBElement;
import javax.xml.namespace.QName;

public class InstanceDetailDocDescrDataConnector extends ResDataConnector
{
	private static final String INSERT_INSTANCE_DETAILS_DOC_DESCR = "INSERT INTO INSTANCE_DETAILS_DOC_DESCR (BINDING_KEY,  TMODEL_INSTANCE_INFO_ID," +
            "INSTANCE_DETAILS_DOC_ID,INSTANCE_DETAILS_DOC_DESCR_ID,LANG_CODE,DESCR) VALUES (?,?,?,?,?,?)";

	private static final String DELETE_INSTANCE_DETAILS_DOC_DESCR_BY_BINDING_KEY = "DELETE FROM INSTANCE_DETAILS_DOC_DESCR WHERE " +
			"BINDING_KEY =?";

	/**
	 * Matches on binding key and language only, so rows from every tModel instance info and
	 * document of that binding qualify.
	 */
	private static final String SELECT_DESCR_BY_BINDING_KEY_AND_LANG_CODE = "SELECT DESCR FROM INSTANCE_DETAILS_DOC_DESCR WHERE " +
	"BINDING_KEY =? AND LANG_CODE=?";
	
	/**
	 * Needs all three ids, so it returns only the descriptions of one document within one tModel
	 * instance info of the binding.
	 */
	private static final String SELECT_INSTANCE_DETAILS_DOC_DESCR = "select LANG_CODE, DESCR from INSTANCE_DETAILS_DOC_DESCR where " +
	"BINDING_KEY=? and TMODEL_INSTANCE_INFO_ID=? and INSTANCE_DETAILS_DOC_ID=?";
	
	/**
	 * The subquery finds binding keys through BINDING_TEMPLATE, so this must run while the
	 * service's binding templates still exist; once those rows are gone it matches nothing and the
	 * descriptions stay.
	 */
	private static final String DELETE_INSTANCE_DETAILS_DOC_DESCR_BY_SERVICE_KEY = "DELETE FROM INSTANCE_DETAILS_DOC_DESCR WHERE " +
			"BINDING_KEY IN (SELECT BINDING_KEY FROM BINDING_TEMPLATE WHERE SERVICE_KEY = ?)";
	
	
	
	/**
	  * for delete instanceDetailDoc description
	  * @param connection
	  * @param serviceKey 
	 * @throws DataException 
	  */
	public void deleteInstanceDetailDocsDescrByServiceKey(Connection connection, String serviceKey) throws DataException
	{
		String msgPrefix = "InstanceDetailDocDescrDataConnector::deleteInstanceDetailDocsDescrByServiceKey() - ";
		DebuggingLog.printDetailedInfo(msgPrefix + "------------START");	
	
		setDatabaseConnection(connection);
		try 
		{			
			PreparedStatement statement = getDatabaseConnection().prepareStatement(DELETE_INSTANCE_DETAILS_DOC_DESCR_BY_SERVICE_KEY);			
			statement.setString(1,serviceKey);			
			executeDelete(statement);						
			statement.close();							
		} 
		catch (SQLException  de) 
		{
			// Rollback comes first so that work already done in this transaction on the caller's
			// connection is undone before the error leaves the method.
			rollback();
			throwException(de);
		}
		DebuggingLog.printDetailedInfo(msgPrefix + "------------END");
	}
	
	
	
	
/**
	  * for delete instanceDetailDoc description
	  * @param connection
	  * @param bindingKey 
	 * @throws DataException 
	  */
	public void deleteInstanceDetailDocsDescr(Connection connection, String bindingKey) throws DataException
	{
		String msgPrefix = "InstanceDetailDocDescrDataConnector::deleteInstanceDetailDocsDoc() - ";
		DebuggingLog.printDetailedInfo(msgPrefix + "------------START");	
	
		setDatabaseConnection(connection);
		try 
		{			
			// Removes every description row of the binding, whatever its instance info or document
			// id.
			PreparedStatement statement = getDatabaseConnection().prepareStatement(DELETE_INSTANCE_DETAILS_DOC_DESCR_BY_BINDING_KEY);			
			statement.setString(1,bindingKey);			
			executeDelete(statement);						
			statement.close();							
		} 
		catch (SQLException  de) 
		{
			rollback();
			throwException(de);
		}
		DebuggingLog.printDetailedInfo(msgPrefix + "------------END");
	}

	/**
	 * select the description according to its bindingKey and LangCode
	 * @param connection
	 * @param bindingKey
	 * @param lang
	 * @return
	 * @throws DataException
	 */
	public String selectDescriptionByBindingKeyAndLangCode(Connection connection,String bindingKey,String lang) throws DataException
	{
		String msgPrefix = "BindingDescrDataConnector::selectBindingDescriptionByBindingKeyAndLangCode() - ";
		DebuggingLog.printDetailedInfo(msgPrefix + "------------START");	
		String result = null;
		setDatabaseConnection(connection);		
		try 
		{
			PreparedStatement statement = getDatabaseConnection().prepareStatement(SELECT_DESCR_BY_BINDING_KEY_AND_LANG_CODE);
			statement.setString(1, bindingKey);
			statement.setString(2, lang);
			executeSelect(statement);
			ResultSet results = statement.getResultSet();
			// Each matching row overwrites result, so when several documents of the binding have
			// text in the same language, the last row read is returned; the query has no ORDER BY,
			// so which row that is is not fixed, and with no match the method returns null.
			while(results.next())
			{
				result = results.getString(1);			
			}			
			statement.close();
		} 
		catch (SQLException de) 
		{
			rollback();
			throwException(de);				
		}
		DebuggingLog.printDetailedInfo(msgPrefix + "------------END");
		return result;
	}

	public void selectDescriptionByDocID(Connection connection,String bindingKey,
								int infoId,
								int docId,
								ResOverviewDoc od)	throws DataException
	{
		String msgPrefix = "BindingDescrDataConnector::selectBindingDescriptionByBindingKeyAndLangCode() - ";
		DebuggingLog.printDetailedInfo(msgPrefix + "------------START");	
		setDatabaseConnection(connection);		
		try 
		{
			PreparedStatement statement = connection.prepareStatement(SELECT_INSTANCE_DETAILS_DOC_DESCR);
			statement.setString(1,bindingKey);
			statement.setInt(2,infoId);
			statement.setInt(3,docId);
			// Results are added after the content already in od rather than replacing it, so
			// reading the same ids twice duplicates the descriptions; od.getOverviewDoc() must be
			// non-null whenever at least one row is found.
			ResultSet rs = statement.executeQuery();
			while (rs.next()) 
			{
				Description desc = new Description();
				desc.setLang(rs.getString("LANG_CODE"));
				desc.setValue(rs.getString("DESCR"));
				// Each row is wrapped as a description element in the UDDI v3 namespace, so it can
				// sit in the overview document's content list.
				JAXBElement<Description> jdesc = new JAXBElement<Description>
									(new QName("urn:uddi-org:api_v3","description"),
									Description.class,desc);
				od.getOverviewDoc().getContent().add(jdesc);
			}
			rs.close();		
			statement.close();
		} 
		catch (SQLException de) 
		{
			rollback();
			throwException(de);				
		}							
		finally 
		{
			// The end marker is logged in finally, so it is also written when the query fails.
			DebuggingLog.printDetailedInfo(msgPrefix + "------------END");
		}
	}

	/**
	 * Unlike the person-name and phone connectors, every id of the row, including the description
	 * id docDesId, comes from the caller; des must be non-null, and its language and text are
	 * stored as given.
	 */
	public void InsertInstanceDetailDocDescription(Connection connection, 
			String bindingKey, int infoId,
			int docId, int docDesId, Description des) throws DataException 
	{
		String msgPrefix = "InstanceDetailDocDescrDataConnector::InsertInstanceDetailDocDescription() - ";
		DebuggingLog.printDetailedInfo(msgPrefix + "------------START");	
		setDatabaseConnection(connection);
		try 
		{			
			PreparedStatement statement = null;
			statement = getDatabaseConnection().prepareStatement(INSERT_INSTANCE_DETAILS_DOC_DESCR);
	            statement.setString(1,bindingKey);
	            statement.setInt(2,infoId);
	            statement.setInt(3,docId);
	            statement.setInt(4,docDesId);
	            statement.setString(5,des.getLang());
	            statement.setString(6,des.getValue());
	            executeInsert(statement);            
	            statement.close();
		} 
		catch (SQLException  de) 
		{
			rollback();
			throwException(de);
		}
		DebuggingLog.printDetailedInfo(msgPrefix + "------------END");

	}
}
