/*
 * Maps a business service's category bag to SERVICE_CATEGORY rows, one per keyed reference, and
 * back again. InsertBusinessServiceCategory numbers the references by their place in the bag.
 * selectBusinessServiceCategoryByServiceKey reads the rows and passes them to
 * processServiceCategory, which puts a fresh CategoryBag of keyedReference elements on the
 * service, and deleteBusinessServiceCategory drops every row of a service key. Every method uses
 * the caller's connection; insert and delete roll back on SQLException, while the select reports
 * the error without a rollback.
 */
package com.zalroren.rc.dataaccess;

import com.zalroren.base.exceptions.DataException;
import com.zalroren.base.logs.DebuggingLog;
import com.zalroren.dataaccess.ResDataConnector;
import com.zalroren.uddi.datatype.BusinessService;
import com.zalroren.uddi.datatype.CategoryBag;
import com.zalroren.uddi.datatype.KeyedReference;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.xml.bind.JAXBElement;
import javax.xml.namespace.QName;

public class ServiceCategoryDataConnector  extends ResDataConnector
{
    private static final String INSERT_SERVICE_CATEGORY = "INSERT INTO SERVICE_CATEGORY (SERVICE_KEY,CATEGORY_ID, TMODEL_KEY_REF," +
    													"KEY_NAME,KEY_VALUE) VALUES (?,?,?,?,?)";
    
    private static final String DELETE_SERVICE_CATEGORY_BY_SERVICE_KEY = "DELETE FROM SERVICE_CATEGORY WHERE SERVICE_KEY =?";
    
    /**
     * The column order KEY_NAME, KEY_VALUE, TMODEL_KEY_REF matches the indexes 1 to 3 read in
     * processServiceCategory.
     */
    private static final String SELECT_SERVICE_CATEGORY_BY_SERVICE_KEY = "SELECT KEY_NAME,KEY_VALUE,TMODEL_KEY_REF FROM SERVICE_CATEGORY WHERE SERVICE_KEY=?";

	
	/**
	 * Always replaces the service's category bag with a new one, so with no matching rows the
	 * service ends up with an empty bag rather than keeping its old one or null.
	 */
	private void processServiceCategory(ResultSet results,BusinessService service) throws DataException
	{
		try
		{
			CategoryBag categoryBag = new CategoryBag();
				while (results.next())
				{
					KeyedReference key = new KeyedReference();
					QName name = new QName("urn:uddi-org:api_v3","keyedReference");
					// The element wraps key before its fields are filled; this works because it
					// holds the same object, so the setters below still show up in the bag.
					JAXBElement<KeyedReference> category = new JAXBElement<KeyedReference>(name, 
							  KeyedReference.class,key);
					key.setKeyName(results.getString(1));
					key.setKeyValue(results.getString(2));
					key.setTModelKey(results.getString(3));
					categoryBag.getContent().add(category);
				}
			service.setCategoryBag(categoryBag);		
       	} 
       	catch (SQLException ex) 
       	{
			throwException(ex);
       	}
	}

    public void selectBusinessServiceCategoryByServiceKey(Connection connection, BusinessService service) throws DataException 
    {
    	String msgPrefix = "ServiceCategoryDataConnector::selectBusinessServiceCategoryByServiceKey() - ";
       	DebuggingLog.printDetailedInfo(msgPrefix + "------------START");	
	
       	try 
       	{
       		setDatabaseConnection(connection);
           	PreparedStatement statement = getDatabaseConnection().prepareStatement(SELECT_SERVICE_CATEGORY_BY_SERVICE_KEY);
           	statement.setString(1, service.getServiceKey()); 
            executeSelect(statement);
            ResultSet results = statement.getResultSet() ;
            // processServiceCategory reads the result set to the end before it is closed here.
            processServiceCategory(results,service);
            results.close();
            statement.close();
       	} 
       	catch (SQLException de) 
       	{
			throwException(de);
       	}
       	DebuggingLog.printDetailedInfo(msgPrefix + "------------END");
   }

    public void deleteBusinessServiceCategory(Connection connection,String serviceKey) throws DataException 
    {
    	String msgPrefix = "ServiceCategoryDataConnector::deleteBusinessServiceCategory() - ";
       	DebuggingLog.printDetailedInfo(msgPrefix + "------------START");	
	
        	try 
        	{
        		setDatabaseConnection(connection);
            	// Removes all categories of the service in one statement; a later insert numbers
            	// the new set from 0 again.
            	PreparedStatement statement = getDatabaseConnection().prepareStatement(DELETE_SERVICE_CATEGORY_BY_SERVICE_KEY); 
            	statement.setString(1, serviceKey);             
	            executeDelete(statement);
	            
	            statement.close();
        	} 
        	catch (SQLException de) 
        	{
        		rollback();
    			throwException(de);
        	}
        	DebuggingLog.printDetailedInfo(msgPrefix + "------------END");
	}

    public void InsertBusinessServiceCategory(Connection connection, BusinessService service) throws DataException 
    {
    	String msgPrefix = "ServiceCategoryDataConnector::InsertBusinessServiceCategory() - ";
       	DebuggingLog.printDetailedInfo(msgPrefix + "------------START");	
	
        	try 
        	{
        		setDatabaseConnection(connection);
        		// A service without a category bag writes no rows and is not treated as an error.
        		if (service.getCategoryBag() != null)
	        		{
		        		// CATEGORY_ID is the element's position in the bag, counting from 0 on
		        		// each call: a bag with three references stores ids 0, 1 and 2.
		        		int i=0;
		        		for (JAXBElement element: service.getCategoryBag().getContent())
		        		{
				        	PreparedStatement statement = getDatabaseConnection().prepareStatement(INSERT_SERVICE_CATEGORY);
				            statement.setString(1, service.getServiceKey());
				            statement.setInt(2, i++);
				            // Each content element is taken as a keyedReference element; its
				            // tModel key, key name and key value fill columns 3 to 5 in that
				            // order.
				            JAXBElement<KeyedReference> category = element;
				            statement.setString(3,category.getValue().getTModelKey());
				            statement.setString(4,category.getValue().getKeyName());
				            statement.setString(5,category.getValue().getKeyValue());
				            executeInsert(statement);
				            statement.close();
	        		}
	        		}
        	} 
        	catch (SQLException de) 
        	{
        		rollback();
    			throwException(de);
        	}
        	DebuggingLog.printDetailedInfo(msgPrefix + "------------END");
    	}
}
