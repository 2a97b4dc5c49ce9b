/*
 * Declares the data operations for TModel records: insert, update, select, and two separate delete
 * operations. Most operations come in pairs, one taking only the data and one also taking a
 * java.sql.Connection, so the caller can run the work on a connection it manages.
 * TModelDataConnectorFactory hands out implementations of this type.
 */
package com.zalroren.rc.dataaccess;

import com.zalroren.base.exceptions.DataException;
import com.zalroren.uddi.datatype.KeyedReference;
import com.zalroren.uddi.datatype.TModel;

import java.sql.Connection;
import java.util.List;

public interface TModelDataConnector {
	
	// Insert Methods
	
	public void insertTModel(TModel tModel) throws DataException;
	
	public void insertTModel(Connection con, TModel tModel) throws DataException;
	
	// Delete Methods
	
	public void deleteTModelByKeyPhysically(String tModelKey)  throws DataException;
	
	/**
	 * The physical delete and deleteTModelByKey are distinct operations; how they differ is
	 * decided by the implementing class.
	 */
	public void deleteTModelByKeyPhysically(Connection con, String tModelKey)  throws DataException;
	
	public void deleteTModelByKey(String tModelKey)  throws DataException;
	
	public void deleteTModelByKey(Connection con, String tModelKey)  throws DataException;
	
	// Update Methods
	
	public void updateTModel(TModel tModel) throws DataException;
	
	public void updateTModel(Connection con ,TModel tModel) throws DataException;
	
	// Select Methods
	
	public List<TModel> selectAllTModels() throws DataException;
	
	public List<TModel> selectTModels(String tModelName) throws DataException;
	
	public TModel selectTModel(String tModelKey) throws DataException;
	
	public TModel selectTModel(Connection con, String tModelKey) throws DataException;
	
	/**
	 * Searches by name together with two lists of KeyedReference, one for category references and
	 * one for identifier references.
	 */
	public List<TModel> selectTModels(String name, List<KeyedReference> keyedReferences, List<KeyedReference> identifiers) throws DataException;
	
	
}
