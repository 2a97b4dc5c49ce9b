/*
 * Stores and reads UDDI tModels: one row in TMODEL per key, plus child rows for categories,
 * descriptions, identifiers and overview URLs, which are written and read through separate
 * per-table connectors. Each public operation has two forms. One opens its own connection, commits
 * and releases it in a finally block. The other takes the caller's Connection, installs it as the
 * inherited current connection and neither commits nor releases it. Both forms delegate to private
 * helpers that work only through getDatabaseConnection(), so the connection must be set before any
 * helper runs. Reads first collect key and name rows, close that result set, then fill each
 * TModel's child data through buildTModel.
 */
package com.zalroren.rc.dataaccess;

import com.zalroren.base.exceptions.DataException;
import com.zalroren.base.logs.DebuggingLog;
import com.zalroren.base.util.StringFunctions;
import com.zalroren.base.util.keyGen.ResUUIDGenFactory;
import com.zalroren.dataaccess.ResDataConnector;
import com.zalroren.rc.common.ResUDDIConstant;
import com.zalroren.rc.domain.ResCategoryBag;
import com.zalroren.rc.domain.ResOverviewDoc;
import com.zalroren.uddi.datatype.CategoryBag;
import com.zalroren.uddi.datatype.Description;
import com.zalroren.uddi.datatype.IdentifierBag;
import com.zalroren.uddi.datatype.KeyedReference;
import com.zalroren.uddi.datatype.Name;
import com.zalroren.uddi.datatype.OverviewDoc;
import com.zalroren.uddi.datatype.OverviewURL;
import com.zalroren.uddi.datatype.TModel;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

/**
 * Every private helper below reads the active connection from the inherited ResDataConnector slot
 * rather than taking it as a parameter, so the public entry points must set that slot first.
 */
public class UDDITModelDataConnector extends ResDataConnector implements
		TModelDataConnector {

	/**
	 * The seven placeholders are bound by position in doInsert: 1 key, 2 authorized name, 3
	 * publisher, 4 operator, 5 name, 6 language code, 7 timestamp. Reordering the column list
	 * means changing those indexes too.
	 */
	private static final String INSERT_TMODEL = "insert into TMODEL (TMODEL_KEY,AUTHORIZED_NAME,"
			+ "PUBLISHER_ID,OPERATOR,NAME,LANG_CODE,LAST_UPDATE) values (?,?,?,?,?,?,?)";
	private static final String DELETE_TMODEL = "delete from TMODEL where TMODEL_KEY = ?";
	/**
	 * Flags the row instead of removing it, and leaves every child row in place. All the select
	 * queries here treat a null DELETED or any value other than 'true' as live, so a flagged
	 * tModel vanishes from reads but can still be removed by the physical delete.
	 */
	private static final String LOGIC_DELETE_TMODEL = "update TMODEL set DELETED='true' where TMODEL_KEY=?";
	/**
	 * Only name, language and timestamp change; the key is the fourth and last placeholder.
	 */
	private static final String UPDATE_TMODEL = "update TMODEL set NAME=? , LANG_CODE=? , LAST_UPDATE=? where TMODEL_KEY=?";
	/**
	 * Because of the DELETED filter, looking up a logically deleted key returns no row, exactly as
	 * for a key that never existed.
	 */
	private static final String SELECT_TMODEL_BY_KEY = "select * from TMODEL " +
			" where (TMODEL.DELETED is null or TMODEL.DELETED!='true')" +
			" and TMODEL_KEY=?";
	private static final String SELECT_ALL_TMODEL = "select * from TMODEL " +
            " where TMODEL.DELETED is null or TMODEL.DELETED!='true'";
	
	/**
	 * Walks from the service through its binding templates to the tModels their instance infos
	 * reference. There is no DISTINCT, so a tModel referenced by two bindings of the same service
	 * comes back as two rows.
	 */
	private static final String SELECT_TMODELS_BY_SERVICE_ID = "select TMODEL.TMODEL_KEY,TMODEL.NAME,TMODEL.LANG_CODE " +
		                                                       " from TMODEL,TMODEL_INSTANCE_INFO,BINDING_TEMPLATE,BUSINESS_SERVICE" +
		                                                       " where" +
                                                               " TMODEL.TMODEL_KEY=TMODEL_INSTANCE_INFO.TMODEL_KEY and" +
                                                               " TMODEL_INSTANCE_INFO.BINDING_KEY=BINDING_TEMPLATE.BINDING_KEY and" +
                                                               " BINDING_TEMPLATE.SERVICE_KEY=BUSINESS_SERVICE.SERVICE_KEY and" +
                                                               " BUSINESS_SERVICE.SERVICE_KEY=? and" +
                                                               " (TMODEL.DELETED is null or TMODEL.DELETED != 'true')";

    /**
     * Same chain as the service query, extended one step to the owning business, so it covers the
     * tModels of every service of that business. Repeated references again yield repeated rows.
     */
    private static final String SELECT_TMODELS_BY_BUSINESS_ID = "select TMODEL.TMODEL_KEY,TMODEL.NAME,TMODEL.LANG_CODE " +
                                                                " from TMODEL,TMODEL_INSTANCE_INFO,BINDING_TEMPLATE,BUSINESS_SERVICE,BUSINESS_ENTITY" +
                                                                " where" +
                                                                " TMODEL.TMODEL_KEY=TMODEL_INSTANCE_INFO.TMODEL_KEY and" +
                                                                " TMODEL_INSTANCE_INFO.BINDING_KEY=BINDING_TEMPLATE.BINDING_KEY and" +
                                                                " BINDING_TEMPLATE.SERVICE_KEY=BUSINESS_SERVICE.SERVICE_KEY and" +
                                                                " BUSINESS_SERVICE.BUSINESS_KEY=BUSINESS_ENTITY.BUSINESS_KEY and" +
                                                                " BUSINESS_ENTITY.BUSINESS_KEY=? and" +
                                                                " (TMODEL.DELETED is null or TMODEL.DELETED != 'true')";

    /**
     * Adds a join to SERVICE_CATEGORY that keeps only services holding the fixed reference key and
     * key value written into the SQL. A service with more than one matching category row
     * multiplies its tModel rows.
     */
    private static final String SELECT_TMODELS_BY_BUSINESS_ID_AND_TYPE = "select TMODEL.TMODEL_KEY,TMODEL.NAME,TMODEL.LANG_CODE " +
                                                                         " from TMODEL,TMODEL_INSTANCE_INFO,BINDING_TEMPLATE,BUSINESS_SERVICE,BUSINESS_ENTITY,SERVICE_CATEGORY" +
                                                                         " where" +
                                                                         " TMODEL.TMODEL_KEY=TMODEL_INSTANCE_INFO.TMODEL_KEY and" +
                                                                         " TMODEL_INSTANCE_INFO.BINDING_KEY=BINDING_TEMPLATE.BINDING_KEY and" +
                                                                         " BINDING_TEMPLATE.SERVICE_KEY=BUSINESS_SERVICE.SERVICE_KEY and" +
                                                                         " BUSINESS_SERVICE.BUSINESS_KEY=BUSINESS_ENTITY.BUSINESS_KEY and" +
                                                                         " BUSINESS_ENTITY.BUSINESS_KEY=? and" +
                                                                         " (TMODEL.DELETED is null or TMODEL.DELETED != 'true') " +
                                                                         " and" +
                                                                         " BUSINESS_SERVICE.SERVICE_KEY=SERVICE_CATEGORY.SERVICE_KEY " +
                                                                         " and" +
                                                                         " (SERVICE_CATEGORY.TMODEL_KEY_REF='uuid:C1ACF26D-9672-4404-9D70-39B756E62AB5' and KEY_VALUE ='RES_PROVIDER')";


    /**
     * Holds only the column list; selectTModels(name, categoryRef, identifierRef) appends the FROM
     * and WHERE parts at run time.
     */
    private static final String SELECT_TMODELS_BY_UDDI_QUERY  = "select TMODEL.TMODEL_KEY, TMODEL.NAME, TMODEL.LANG_CODE ";
    /**
     * Followed by a single placeholder whose bound value gets a trailing '%', which makes the LIKE
     * a prefix match.
     */
    private static final String NAME_CONDITION = " and TMODEL.NAME like ";
    /**
     * Opens an IN subquery whose closing parenthesis the query builder appends after the KEY_VALUE
     * comparison. Each category reference becomes one such subquery.
     */
    private static final String CATEGORY_CONDITION = " TMODEL.TMODEL_KEY in (select TMODEL_KEY from TMODEL_CATEGORY where TMODEL_KEY_REF = ";
    /**
     * Refers to TMODEL_IDENTIFIER, which the builder adds to the FROM list only when identifier
     * references are given.
     */
    private static final String IDENTIFIER_CONDITION = " TMODEL_IDENTIFIER.TMODEL_KEY_REF = ";


/*************************************************************************
 * ***********************************************************************
 * ****************** Start Of Implementation ****************************
 * ***********************************************************************
 **************************************************************************/	

	@Override
	public void insertTModel(Connection con, TModel tModel)
			throws DataException {		
		// Works on the caller's connection and does not commit, so the insert joins the caller's
		// transaction. On an SQLException it calls rollback() and converts the exception through
		// throwException; a DataException is rethrown after rollback().
		final String msgPrefix = "UDDITModelDataConnector::insertTModel(..) - ";
		DebuggingLog.printDetailedInfo(msgPrefix + "------------START");
		try {
			this.setDatabaseConnection(con);
			this.doInsert(tModel);
			
		} catch (SQLException e) {
			rollback();
			throwException(e);
		} catch (DataException de){
			rollback();
			throw de;
		}
		DebuggingLog.printDetailedInfo(msgPrefix + "------------END");
	}
	
	/**
	 * Self-contained form: it opens a connection, inserts the row and all its children, then
	 * commits once, so all of them land in the same commit. releaseConnection() runs in finally on
	 * both success and failure. If the key was generated, it is written back into the passed
	 * TModel, so the caller can read it afterwards.
	 */
	@Override
	public void insertTModel(TModel tModel) throws DataException {	
		final String msgPrefix = "UDDITModelDataConnector::insertTModel(..) - ";
		DebuggingLog.printDetailedInfo(msgPrefix + "------------START");
		try {
			this.createConnection();
			doInsert(tModel);
			this.commit();
		} catch (SQLException e) {
			rollback();
            throwException(e);
		} catch (DataException de){
			rollback();
			throw de;
		}
		finally {releaseConnection();}
		DebuggingLog.printDetailedInfo(msgPrefix + "------------END");
	}
	
    /**
     * Writes the TMODEL row first, then the child rows for the same key: the WSDL category, then
     * the category bag, descriptions, identifiers and overview URLs. Each list is skipped when its
     * getter returns null.
     */
    private void doInsert(TModel tModel) throws SQLException, DataException {
			
		String tModelKey = tModel.getTModelKey();
		// A null or empty key is replaced by the resource prefix plus a fresh UUID, and stored
		// back on the tModel. The child inserts below, some of which call tModel.getTModelKey()
		// again, then see the same key as the parent row.
		if(StringFunctions.isNullOrEmpty(tModelKey)){
			tModelKey  = ResUDDIConstant.RES_UUID_PREFIX + ResUUIDGenFactory.getUUIDGen().uuidgen();
			tModel.setTModelKey(tModelKey);
		}

		PreparedStatement insertTModelPrepareStatement =
				getDatabaseConnection().prepareStatement(INSERT_TMODEL);
		
		insertTModelPrepareStatement.setString(1,tModelKey);
		// Positions 2 to 4 are filled with fixed literal values, not with anything taken from the
		// tModel.
		insertTModelPrepareStatement.setString(2,"sampleuser");
		insertTModelPrepareStatement.setString(3,"sampleuser");
		insertTModelPrepareStatement.setString(4,"sampleoperator");

		// getName() must not be null here, or the dereference throws before any row is written.
		insertTModelPrepareStatement.setString(5,tModel.getName().getValue());
		insertTModelPrepareStatement.setString(6,tModel.getName().getLang());
		insertTModelPrepareStatement.setTimestamp(7,new java.sql.Timestamp(
				System.currentTimeMillis()));
		insertTModelPrepareStatement.executeUpdate();
		insertTModelPrepareStatement.close();
		
		// The WSDL category row is keyed through tModel.getTModelKey(), which already holds any
		// generated key set above.
		TModelCategoryDataConnector categoryDataConnector = 
				new TModelCategoryDataConnector();
		//inserting the WSDL category always
		categoryDataConnector.insertWSDLTModelCategory(getDatabaseConnection(),
				tModel.getTModelKey());
		
		//store category bag if exists
		if (tModel.getCategoryBag() != null){
			ResCategoryBag categoryBag = new ResCategoryBag(tModel.getCategoryBag());
			List<KeyedReference> krList = categoryBag.getKeyedReferenceList();
			// Category rows are numbered from 1 here, while the description, identifier and
			// document rows are numbered from 0. doUpdate renumbers categories from 0 when it
			// rewrites them.
			int i=1;
			for (KeyedReference kr : krList) {
				categoryDataConnector.insertTModelCategory(getDatabaseConnection(),
						tModelKey, kr, i++);
			}
		}
		
		//store description bag if exists
		if (tModel.getDescription() != null){
			TModelDescrDataConnector descrDataConnector = 
					new TModelDescrDataConnector();
			List<Description> desclist = tModel.getDescription();
			// The position follows list order: the first description is stored with index 0, the
			// second with 1, and so on.
			int i=0;
			for (Description desc : desclist) {
				descrDataConnector.insertTModelDescr(getDatabaseConnection(),
						tModelKey, desc, i++);
			}
		}
		//store identifier bag if exists
		if(tModel.getIdentifierBag() != null){
			TModelIdentifierDataConnector identiferDataConnector = 
					new TModelIdentifierDataConnector();
			IdentifierBag identifierBag = tModel.getIdentifierBag();
			List<KeyedReference> krList = identifierBag.getKeyedReference();
			int i=0;
			for (KeyedReference kr : krList) {
				identiferDataConnector.insertTModelIdentifier(getDatabaseConnection(), 
						tModelKey, kr, i++);
			}
		}
		//store doc url  if exists
		TModelDocDataConnector docDataConnector = 
				new TModelDocDataConnector();
		// Overview docs with no URL are skipped, and the counter advances only when a row is
		// written, so the stored positions stay consecutive. Docs A(with URL), B(no URL), C(with
		// URL) are stored as 0 and 1.
		if(tModel.getOverviewDoc() != null){
			int i=0;
			ResOverviewDoc overviewDoc;
			for(OverviewDoc doc: tModel.getOverviewDoc()){
			 overviewDoc = new ResOverviewDoc(doc);
			 if (overviewDoc.getOverviewURL() != null)
			 docDataConnector.insertTModelDoc(getDatabaseConnection(), 
					 		tModelKey,overviewDoc.getOverviewURL(), i++);
			}
		}		
	}
	

	/**
	 * Opens its own connection, removes the key's child rows and its TMODEL row, and commits them
	 * together; the connection is released in finally.
	 */
	@Override
	public void deleteTModelByKeyPhysically( String tModelKey)  throws DataException{		
		final String msgPrefix = "UDDITModelDataConnector::deleteTModelByKeyPhysically(..) - ";
		DebuggingLog.printDetailedInfo(msgPrefix + "------------START");
		
		try {
			
			this.createConnection();
			doDeletePhysically(tModelKey);
			this.commit();	
			
		} catch (SQLException e) {
			rollback();
			throwException(e);
		} catch (DataException de){
			rollback();
			throw de;
		}
		finally {releaseConnection();}
		DebuggingLog.printDetailedInfo(msgPrefix + "------------END");

	}

	/**
	 * Caller-connection form of the physical delete: no commit and no release here.
	 */
	@Override
	public void deleteTModelByKeyPhysically(Connection con, String tModelKey) 
			throws DataException {
		final String msgPrefix = "UDDITModelDataConnector::deleteTModelByKeyPhysically(..) - ";
		DebuggingLog.printDetailedInfo(msgPrefix + "------------START");
		try {
			
			this.setDatabaseConnection(con);
			doDeletePhysically(tModelKey);
			
		} catch (SQLException e) {
			rollback();
			throwException(e);
		} catch (DataException de){
			rollback();
			throw de;
		}
		DebuggingLog.printDetailedInfo(msgPrefix + "------------END");
	}
	

	/**
	 * Deletes the four child tables before the parent row, so no child row is left for a key whose
	 * TMODEL row is gone. It does not look at DELETED, so it also removes tModels that were only
	 * flagged.
	 */
	private void doDeletePhysically(String tModelKey) throws DataException, 
	                                                            SQLException  {
		
		
		//removing from TMODEL_CATEGORY OVERVIEW_DOC TMODEL_DESCR TMODEL_IDENTIFIER
		TModelCategoryDataConnector categoryDataConnector = 
				new TModelCategoryDataConnector();
		categoryDataConnector.deleteTModelCategory(
				getDatabaseConnection(),tModelKey);
		TModelDescrDataConnector descrDataConnector = 
				new TModelDescrDataConnector();
		descrDataConnector.deleteTModelDescr(
				getDatabaseConnection(),tModelKey);
		TModelIdentifierDataConnector identiferDataConnector = 
				new TModelIdentifierDataConnector();
		identiferDataConnector.deleteTModelIdentifier(
				getDatabaseConnection(),tModelKey);
		TModelDocDataConnector docDataConnector = 
				new TModelDocDataConnector();
		docDataConnector.deleteTModelDoc(
				getDatabaseConnection(),tModelKey);
		// A key with no row makes this update affect zero rows; the count returned by
		// executeUpdate is ignored, so no error is raised.
		PreparedStatement statement;
		statement =
				getDatabaseConnection().prepareStatement(DELETE_TMODEL);
		
		statement.setString(1, tModelKey);
		statement.executeUpdate();
		statement.close();
	}

	/**
	 * Logical delete on its own connection: only the flag is set, then the change is committed and
	 * the connection released in finally.
	 */
	@Override
	public void deleteTModelByKey(String tModelKey)
			throws DataException {
		final String msgPrefix = "UDDITModelDataConnector::deleteTModelByKey(..) - ";
		DebuggingLog.printDetailedInfo(msgPrefix + "------------START");
		try {
			this.createConnection();
			doDelete(tModelKey);
			this.commit();
			
		} catch (SQLException e) {
			rollback();
			throwException(e);
		} catch (DataException de){
			rollback();
			throw de;
		}
		finally {releaseConnection();}
		DebuggingLog.printDetailedInfo(msgPrefix + "------------END");
	}

	/**
	 * Caller-connection form of the logical delete. Only SQLException is caught here, because
	 * doDelete declares nothing else.
	 */
	@Override
	public void deleteTModelByKey(Connection connection, String tModelKey) 
			throws DataException{
		final String msgPrefix = "UDDITModelDataConnector::deleteTModelByKey(..) - ";
		DebuggingLog.printDetailedInfo(msgPrefix + "------------START");
		try {
			this.setDatabaseConnection(connection);
			doDelete(tModelKey);
			
		} catch (SQLException e) {
			rollback();
			throwException(e);
		}
		DebuggingLog.printDetailedInfo(msgPrefix + "------------END");
	}
	
	/**
	 * Touches only the TMODEL row. Categories, descriptions, identifiers and documents remain, so
	 * clearing the flag would bring the full tModel back.
	 */
	private void doDelete(String tModelKey) throws SQLException {
		PreparedStatement statement;
		statement =
				getDatabaseConnection().prepareStatement(LOGIC_DELETE_TMODEL);
		
		statement.setString(1, tModelKey);
		statement.executeUpdate();
		statement.close();		
	}
	
	/**
	 * Self-contained update: the row update and the child rewrite in doUpdate are committed
	 * together, and the connection is released in finally.
	 */
	@Override
	public void updateTModel(TModel tModel) throws DataException {
		final String msgPrefix = "UDDITModelDataConnector::updateTModelByKey(..) - ";
		DebuggingLog.printDetailedInfo(msgPrefix + "------------START");

		try {
			
			this.createConnection();				
			doUpdate(tModel);
			this.commit();
			
		} catch (SQLException e) {
			rollback();
			throwException(e);
		}
		finally {releaseConnection();}
		DebuggingLog.printDetailedInfo(msgPrefix + "------------END");

	}
	
	/**
	 * Caller-connection form of the full update; it leaves commit and release to the caller.
	 */
	@Override
	public void updateTModel(Connection con, TModel tModel) 
				throws DataException {
		final String msgPrefix = "UDDITModelDataConnector::updateTModelByKey(..) - ";
		DebuggingLog.printDetailedInfo(msgPrefix + "------------START");
		try{
			this.setDatabaseConnection(con);
			doUpdate(tModel);
			
		} catch(SQLException sqle){
			rollback();
			throwException(sqle);
		}
		DebuggingLog.printDetailedInfo(msgPrefix + "------------END");
	}
	
	/**
	 * This method only updates the TModel. If you want categories, identifiers
	 * and descriptions to be updated along with the TModel, then use the basic 
	 * updateTModel method.
	 */
	public void updateTModelOnly(Connection con, TModel tModel) 
				throws DataException {
		final String msgPrefix = "UDDITModelDataConnector::updateTModelByKey(..) - ";
		DebuggingLog.printDetailedInfo(msgPrefix + "------------START");
		try{
			this.setDatabaseConnection(con);
			
			// No key is generated here. With a null key, the WHERE comparison matches no row under
			// SQL null semantics, so nothing changes.
			String tModelKey = tModel.getTModelKey();
			PreparedStatement statement;
			statement =
					getDatabaseConnection().prepareStatement(UPDATE_TMODEL);
			
			statement.setString(1, tModel.getName().getValue());
			statement.setString(2, tModel.getName().getLang());
			statement.setTimestamp(3,new java.sql.Timestamp(
					System.currentTimeMillis()));
			statement.setString(4, tModelKey);
			statement.executeUpdate();
			statement.close();
			
			
		} catch(SQLException sqle){
			rollback();
			throwException(sqle);
		}
		DebuggingLog.printDetailedInfo(msgPrefix + "------------END");
	}

	/**
	 * Uses replace-all semantics. The TMODEL row is updated, every child row for the key is
	 * deleted, then the children are rebuilt from the passed tModel. A list whose getter returns
	 * null is therefore cleared and not restored, and passing a tModel without descriptions
	 * removes the stored ones.
	 */
	private void doUpdate(TModel tModel)  throws SQLException, DataException{
		String tModelKey = tModel.getTModelKey();
	
		PreparedStatement statement;
		statement =
				getDatabaseConnection().prepareStatement(UPDATE_TMODEL);
		
		statement.setString(1, tModel.getName().getValue());
		statement.setString(2, tModel.getName().getLang());
		statement.setTimestamp(3,new java.sql.Timestamp(
				System.currentTimeMillis()));
		statement.setString(4, tModelKey);
		statement.executeUpdate();
		statement.close();
		
		//removing from TMODEL_CATEGORY OVERVIEW_DOC TMODEL_DESCR TMODEL_IDENTIFIER
		// and then reinserting
		TModelCategoryDataConnector categoryDataConnector = 
				new TModelCategoryDataConnector();
		// The connectors created here are reused for the reinserts below, so the deletes and
		// inserts for each child table go through the same instance.
		categoryDataConnector.deleteTModelCategory(getDatabaseConnection(),tModelKey);
		TModelDescrDataConnector descrDataConnector = 
				new TModelDescrDataConnector();
		descrDataConnector.deleteTModelDescr(getDatabaseConnection(),tModelKey);
		TModelIdentifierDataConnector identiferDataConnector = 
				new TModelIdentifierDataConnector();
		identiferDataConnector.deleteTModelIdentifier(getDatabaseConnection(),tModelKey);
		TModelDocDataConnector docDataConnector = 
				new TModelDocDataConnector();
		docDataConnector.deleteTModelDoc(getDatabaseConnection(),tModelKey);
		
		//reinserting category bag if exists
		int i=0;
		// The single counter i is reset to 0 before each list, so every child list is numbered
		// independently from 0.
		if (tModel.getCategoryBag() != null){
			ResCategoryBag categoryBag = new ResCategoryBag(tModel.getCategoryBag());
			List<KeyedReference> krList = categoryBag.getKeyedReferenceList();
			i=0;
			for (KeyedReference kr : krList) {
				categoryDataConnector.insertTModelCategory(getDatabaseConnection(),
						tModelKey, kr, i++);
			}
		}
		//reinserting description bag if exists
		if (tModel.getDescription() != null){
			List<Description> desclist = tModel.getDescription();
			i=0;
			for (Description desc : desclist) {
				descrDataConnector.insertTModelDescr(getDatabaseConnection(),
						tModelKey, desc, i++);
			}
		}
		//reinserting identifier bag if exists
		if(tModel.getIdentifierBag() != null){
			IdentifierBag identifierBag = tModel.getIdentifierBag();
			List<KeyedReference> krList = identifierBag.getKeyedReference();
			i=0;
			for (KeyedReference kr : krList) {
				identiferDataConnector.insertTModelIdentifier(getDatabaseConnection(),
						tModelKey, kr, i++);
			}
		}
		//reinserting doc url  if exists
		if(tModel.getOverviewDoc() != null){
			i=0;
			ResOverviewDoc overviewDoc;
			for(OverviewDoc doc: tModel.getOverviewDoc()){
			 overviewDoc = new ResOverviewDoc(doc);
			 // As in doInsert, documents without a URL are skipped, and only written rows consume
			 // a position.
			 if (overviewDoc.getOverviewURL() != null)
			 docDataConnector.insertTModelDoc(getDatabaseConnection(), tModelKey,
					 overviewDoc.getOverviewURL(), i++);
			}
		}		
	}

	@Override
	public TModel selectTModel(String tModelKey) 
						throws DataException {

		final String msgPrefix = "UDDITModelDataConnector::selectAllTModels(..) - ";
		DebuggingLog.printDetailedInfo(msgPrefix + "------------START");
		// A new TModel is always returned. When no live row has this key, it comes back with none
		// of the fields doSelect sets, so callers must check it rather than expect an exception.
		TModel tModel = new TModel();
		try {
			
			this.createConnection();
			doSelect(tModelKey, tModel);
			this.commit();			
		} catch (SQLException e) {
			rollback();
			throwException(e);
		} catch (DataException de){
			rollback();
			throw de;
		}
		finally {releaseConnection();}
		DebuggingLog.printDetailedInfo(msgPrefix + "------------END");
		return tModel;
	}
	
	/**
	 * Same lookup on the caller's connection, without commit or release.
	 */
	@Override
	public TModel selectTModel(Connection connection, String tModelKey) throws DataException {
		final String msgPrefix = "UDDITModelDataConnector::selectAllTModels(..) - ";
		DebuggingLog.printDetailedInfo(msgPrefix + "------------START");
		TModel tModel = new TModel();
		try{
			this.setDatabaseConnection(connection);
			doSelect(tModelKey, tModel);
			
		} catch(SQLException sqle){
			rollback();
			throwException(sqle);
		}
		DebuggingLog.printDetailedInfo(msgPrefix + "------------END");
		return tModel;
	}
	
	/**
	 * Fills the caller's TModel in place. At most one row is read, because the code tests
	 * rs.next() once. Child data is loaded only after the result set and statement are closed.
	 */
	private void doSelect(String tModelKey, TModel tModel) 
			throws SQLException, DataException{
		TModelCategoryDataConnector categoryDataConnector = 
				new TModelCategoryDataConnector();
		TModelIdentifierDataConnector identiferDataConnector = 
				new TModelIdentifierDataConnector();
		TModelDescrDataConnector descrDataConnector = 
				new TModelDescrDataConnector();
		TModelDocDataConnector docDataConnector = 
				new TModelDocDataConnector();

		// Holds zero or one entry: the TModel passed in when the key was found, otherwise nothing,
		// in which case no child lookup runs.
		List<TModel> tModelList = new ArrayList<TModel>();

		PreparedStatement stament =
				getDatabaseConnection().prepareStatement(SELECT_TMODEL_BY_KEY);
		stament.setString(1, tModelKey);
		ResultSet rs = stament.executeQuery();
		// The key is taken from the parameter rather than from the row, which was matched on that
		// same value.
		if (rs.next()) {
			//get the tmodel key			
			tModel.setTModelKey(tModelKey);
			//build then a name object				
			Name name = new Name();
			name.setLang(rs.getString("LANG_CODE"));
			name.setValue(rs.getString("NAME"));
			tModel.setName(name);
			
			tModelList.add(tModel);
		}
		rs.close();
		stament.close();
		
		//fill each tmodel with category bag, identifier bag,
		// description and doc url
		for(TModel tModelTemp: tModelList){
			String tModelKeyTemp = tModelTemp.getTModelKey();
			this.buildTModel(tModelKeyTemp, tModelTemp, categoryDataConnector, identiferDataConnector, descrDataConnector, docDataConnector);
		}
	}


	/**
	 * Sets the key and the deleted flag, then loads the four child sets for that key. The category
	 * and identifier bags are replaced with new ones, while each overview URL is appended to the
	 * list already returned by getOverviewDoc(). That list must therefore be non-null, and calling
	 * this twice on one TModel would add each URL twice.
	 */
	private void buildTModel(String tModelKey, TModel tModel,
			TModelCategoryDataConnector categoryDataConnector,
			TModelIdentifierDataConnector identiferDataConnector,
			TModelDescrDataConnector descrDataConnector,
			TModelDocDataConnector docDataConnector) throws SQLException,
			DataException {
		tModel.setTModelKey(tModelKey);
		// Every caller passes only rows that survived the DELETED filter, so false matches what
		// the database holds.
		tModel.setDeleted(false);

		List<KeyedReference> krList  = 
		  categoryDataConnector.selectCategaryByTmodelKey(getDatabaseConnection(),tModelKey);
		// The category rows are wrapped in a fresh CategoryBag, so category data already on the
		// TModel is discarded.
		ResCategoryBag categoryBag = new ResCategoryBag(new CategoryBag());
		categoryBag.setKeyedReferenceList(krList);
		tModel.setCategoryBag(categoryBag.getCategoryBag());
		
		IdentifierBag identifierBag  = new IdentifierBag();
		// The connector is handed the bag's own keyed-reference list to fill, and the bag is
		// attached to the tModel afterwards.
		identiferDataConnector.selectIdentifierByTmodelKey(
				getDatabaseConnection(),tModelKey,identifierBag.getKeyedReference());
		tModel.setIdentifierBag(identifierBag);
	
		descrDataConnector.selectTModelDescr(
				getDatabaseConnection(),tModelKey,tModel.getDescription());
		
		List<OverviewURL> urlList = new ArrayList<OverviewURL>();
		ResOverviewDoc overviewDoc;
		docDataConnector.selectTModelDoc(
				getDatabaseConnection(),tModelKey,urlList);
		// Each URL gets its own OverviewDoc, so three stored URLs yield three documents with one
		// URL each.
		for(OverviewURL url: urlList){
			 overviewDoc = new ResOverviewDoc(new OverviewDoc());
			 overviewDoc.setOverviewURL(url);
			 tModel.getOverviewDoc().add(overviewDoc.getOverviewDoc());
		}		
	}
	
	/**
	 * Reads every live tModel on the caller's connection, without commit or release. It runs in
	 * two phases: key and name rows first, then the child lookups, so only one of this method's
	 * result sets is open at a time.
	 */
	public List<TModel> selectAllTModels(Connection connection) throws DataException {
		final String msgPrefix = "UDDITModelDataConnector::selectAllTModels(..) - ";
		DebuggingLog.printDetailedInfo(msgPrefix + "------------START");
		List<TModel> tModelList = new ArrayList<TModel>();

		TModelCategoryDataConnector categoryDataConnector = 
				new TModelCategoryDataConnector();
		TModelIdentifierDataConnector identiferDataConnector = 
				new TModelIdentifierDataConnector();
		TModelDescrDataConnector descrDataConnector = 
				new TModelDescrDataConnector();
		TModelDocDataConnector docDataConnector = 
				new TModelDocDataConnector();
		try{
			this.setDatabaseConnection(connection);
			// SELECT_ALL_TMODEL has no placeholders, so nothing is bound before execution.
			PreparedStatement stement =
					getDatabaseConnection().prepareStatement(SELECT_ALL_TMODEL);
			ResultSet rs = stement.executeQuery();
			while (rs.next()) {
                TModel tModel = new TModel();
                String tModelKey = rs.getString("TMODEL_KEY");
                tModel.setTModelKey(tModelKey);
                Name name = new Name();
                name.setLang(rs.getString("LANG_CODE"));
                name.setValue(rs.getString("NAME"));
                tModel.setName(name);

                tModelList.add(tModel);
            }
            rs.close();
            stement.close();

			
			//fill each tmodel with category bag, identifier bag,
			// description and doc url
			for(TModel tModel: tModelList){
				// The child queries run once per tModel, so a table of n live tModels costs one
				// query here plus n rounds of child lookups.
				String tModelKey = tModel.getTModelKey();
				this.buildTModel(tModelKey, tModel, categoryDataConnector, 
									identiferDataConnector, descrDataConnector,
										docDataConnector);
			}
			
		} catch(SQLException sqle){
			rollback();
			throwException(sqle);
		} catch (DataException de){
			rollback();
			throw de;
		}
		DebuggingLog.printDetailedInfo(msgPrefix + "------------END");
		return tModelList;

	}

	/**
	 * Same two-phase read as the caller-connection form, but on its own connection, with a commit
	 * after all child lookups and release in finally.
	 */
	@Override
	public List<TModel> selectAllTModels() throws DataException {
		final String msgPrefix = "UDDITModelDataConnector::selectAllTModels(..) - ";
		DebuggingLog.printDetailedInfo(msgPrefix + "------------START");
		List<TModel> tModelList = new ArrayList<TModel>();
		
		TModelCategoryDataConnector categoryDataConnector = 
				new TModelCategoryDataConnector();
		TModelIdentifierDataConnector identiferDataConnector = 
				new TModelIdentifierDataConnector();
		TModelDescrDataConnector descrDataConnector = 
				new TModelDescrDataConnector();
		TModelDocDataConnector docDataConnector = 
				new TModelDocDataConnector();
		try {
			this.createConnection();	
			PreparedStatement stement =
					getDatabaseConnection().prepareStatement(SELECT_ALL_TMODEL);
			ResultSet rs = stement.executeQuery();
			while (rs.next()) {
				TModel tModel = new TModel();
				String tModelKey = rs.getString("TMODEL_KEY");
				tModel.setTModelKey(tModelKey);
				Name name = new Name();
				name.setLang(rs.getString("LANG_CODE"));
				name.setValue(rs.getString("NAME"));				
				tModel.setName(name);
				
				tModelList.add(tModel);
			}
			rs.close();
			stement.close();
			
			
			//fill each tmodel with category bag, identifier bag,
			// description and doc url
			for(TModel tModel: tModelList){
				String tModelKey = tModel.getTModelKey();
				this.buildTModel(tModelKey, tModel, categoryDataConnector, 
									identiferDataConnector, descrDataConnector,
										docDataConnector);
			}
			// The commit comes only after every tModel is built, so all the reads share one
			// transaction.
			this.commit();			
		} catch (SQLException e) {
			rollback();
			throwException(e);
		} catch (DataException de){
			rollback();
			throw de;
		}
		finally {releaseConnection();}
		DebuggingLog.printDetailedInfo(msgPrefix + "------------END");
		return tModelList;
	}

	/**
	 * Service-scoped read on its own connection. Because the join has no DISTINCT, a tModel
	 * referenced by two bindings of the service appears twice in the list, and each copy is built
	 * separately.
	 */
	@Override
	public List<TModel> selectTModels(String serviceId) throws DataException {
		final String msgPrefix = "UDDITModelDataConnector::selectTModels(serviceId..) - ";
		DebuggingLog.printDetailedInfo(msgPrefix + "------------START");
		
		TModelCategoryDataConnector categoryDataConnector = 
				new TModelCategoryDataConnector();
		TModelIdentifierDataConnector identiferDataConnector = 
				new TModelIdentifierDataConnector();
		TModelDescrDataConnector descrDataConnector = 
				new TModelDescrDataConnector();
		TModelDocDataConnector docDataConnector = 
				new TModelDocDataConnector();
		
		List<TModel> tModelList = new ArrayList<TModel>();	
		try {
			this.createConnection();			
			PreparedStatement stement =
					getDatabaseConnection().prepareStatement(SELECT_TMODELS_BY_SERVICE_ID);
			stement.setString(1, serviceId);
			ResultSet rs = stement.executeQuery();
			// Name is filled from the row's LANG_CODE and NAME, the only columns besides the key
			// that the service query returns.
			while (rs.next()) {
				TModel tModel = new TModel();
				String tModelKey = rs.getString("TMODEL_KEY");
				tModel.setTModelKey(tModelKey);
				Name name = new Name();
				name.setLang(rs.getString("LANG_CODE"));
				name.setValue(rs.getString("NAME"));				
				tModel.setName(name);
				
				tModelList.add(tModel);
			}
			rs.close();
			stement.close();
			
			
			//fill each tmodel with category bag, identifier bag,
			// description and doc url
			for(TModel tModel: tModelList){
				String tModelKey = tModel.getTModelKey();
				this.buildTModel(tModelKey, tModel, categoryDataConnector, 
									identiferDataConnector, descrDataConnector,
										docDataConnector);
			}
			this.commit();			
		} catch (SQLException e) {
			rollback();
			throwException(e);
		} catch (DataException de){
			rollback();
			throw de;
		}
		finally {releaseConnection();}
		DebuggingLog.printDetailedInfo(msgPrefix + "------------END");
		return tModelList;
	}
	
	/**
	 * Caller's connection, no commit.
	 */
	public List<TModel> selectTModels(Connection conn, String serviceId) throws DataException {
		// Same join and build steps as the self-contained service read. On failure it calls
		// rollback() and rethrows, with no release.
		final String msgPrefix = "UDDITModelDataConnector::selectTModels(serviceId..) - ";
		DebuggingLog.printDetailedInfo(msgPrefix + "------------START");
		
		TModelCategoryDataConnector categoryDataConnector = 
				new TModelCategoryDataConnector();
		TModelIdentifierDataConnector identiferDataConnector = 
				new TModelIdentifierDataConnector();
		TModelDescrDataConnector descrDataConnector = 
				new TModelDescrDataConnector();
		TModelDocDataConnector docDataConnector = 
				new TModelDocDataConnector();
		
		List<TModel> tModelList = new ArrayList<TModel>();	
		try {
			this.setDatabaseConnection(conn);
			PreparedStatement stement =
					getDatabaseConnection().prepareStatement(SELECT_TMODELS_BY_SERVICE_ID);
			stement.setString(1, serviceId);
			ResultSet rs = stement.executeQuery();
			while (rs.next()) {
				// Duplicate keys from the join each get their own TModel.
				TModel tModel = new TModel();
				String tModelKey = rs.getString("TMODEL_KEY");
				tModel.setTModelKey(tModelKey);
				Name name = new Name();
				name.setLang(rs.getString("LANG_CODE"));
				name.setValue(rs.getString("NAME"));
				tModel.setName(name);
				
				tModelList.add(tModel);
			}
			rs.close();
			stement.close();
			
			
			//fill each tmodel with category bag, identifier bag,
			// description and doc url
			for(TModel tModel: tModelList){
				String tModelKey = tModel.getTModelKey();
				this.buildTModel(tModelKey, tModel, categoryDataConnector, 
									identiferDataConnector, descrDataConnector,
										docDataConnector);
			}
			
		} catch (SQLException e) {
			rollback();
			throwException(e);
		} catch (DataException de){
			rollback();
			throw de;
		}
		DebuggingLog.printDetailedInfo(msgPrefix + "------------END");
		return tModelList;
	}

    /**
     * Collects the tModels referenced by any binding of any service of the business, on the
     * caller's connection, without commit or release.
     */
    public List<TModel> selectTModelsByBusinessKey(Connection conn, String BuzId) throws DataException {
        final String msgPrefix = "UDDITModelDataConnector::selectTModels(serviceId..) - ";
        DebuggingLog.printDetailedInfo(msgPrefix + "------------START");

        TModelCategoryDataConnector categoryDataConnector =
                new TModelCategoryDataConnector();
        TModelIdentifierDataConnector identiferDataConnector =
                new TModelIdentifierDataConnector();
        TModelDescrDataConnector descrDataConnector =
                new TModelDescrDataConnector();
        TModelDocDataConnector docDataConnector =
                new TModelDocDataConnector();

        List<TModel> tModelList = new ArrayList<TModel>();
        try {
            this.setDatabaseConnection(conn);
            PreparedStatement stement =
                    getDatabaseConnection().prepareStatement(SELECT_TMODELS_BY_BUSINESS_ID);
            stement.setString(1, BuzId);
            ResultSet rs = stement.executeQuery();
            while (rs.next()) {
                TModel tModel = new TModel();
                String tModelKey = rs.getString("TMODEL_KEY");
                tModel.setTModelKey(tModelKey);
                // Only the key is copied from the row. The query also selects NAME and LANG_CODE,
                // but the returned TModels carry no Name set here.
                tModelList.add(tModel);
            }
            rs.close();
            stement.close();


            //fill each tmodel with category bag, identifier bag,
            // description and doc url
            for(TModel tModel: tModelList){
                String tModelKey = tModel.getTModelKey();
                this.buildTModel(tModelKey, tModel, categoryDataConnector,
                        identiferDataConnector, descrDataConnector,
                        docDataConnector);
            }

        } catch (SQLException e) {
            rollback();
            throwException(e);
        } catch (DataException de){
            rollback();
            throw de;
        }
        DebuggingLog.printDetailedInfo(msgPrefix + "------------END");
        return tModelList;
    }

    /**
     * Like selectTModelsByBusinessKey, but reads names and is limited to services carrying the fixed
     * category pair in the query.
     */
    public List<TModel> selectTModelsByBusinessKeyAndType(Connection conn, String BuzId) throws DataException {
        // Uses the caller's connection; no commit or release.
        final String msgPrefix = "UDDITModelDataConnector::selectTModels(serviceId..) - ";
        DebuggingLog.printDetailedInfo(msgPrefix + "------------START");

        TModelCategoryDataConnector categoryDataConnector =
                new TModelCategoryDataConnector();
        TModelIdentifierDataConnector identiferDataConnector =
                new TModelIdentifierDataConnector();
        TModelDescrDataConnector descrDataConnector =
                new TModelDescrDataConnector();
        TModelDocDataConnector docDataConnector =
                new TModelDocDataConnector();

        List<TModel> tModelList = new ArrayList<TModel>();
        try {
            this.setDatabaseConnection(conn);
            PreparedStatement stement =
                    getDatabaseConnection().prepareStatement(SELECT_TMODELS_BY_BUSINESS_ID_AND_TYPE);
            // The business key is the only bound value; the category key and value filter is fixed
            // in the SQL text.
            stement.setString(1, BuzId);
            ResultSet rs = stement.executeQuery();
            while (rs.next()) {
                TModel tModel = new TModel();
                String tModelKey = rs.getString("TMODEL_KEY");
                tModel.setTModelKey(tModelKey);
                Name name = new Name();
                name.setLang(rs.getString("LANG_CODE"));
                name.setValue(rs.getString("NAME"));
                tModel.setName(name);
                tModelList.add(tModel);
            }
            rs.close();
            stement.close();


            //fill each tmodel with category bag, identifier bag,
            // description and doc url
            for(TModel tModel: tModelList){
                String tModelKey = tModel.getTModelKey();
                this.buildTModel(tModelKey, tModel, categoryDataConnector,
                        identiferDataConnector, descrDataConnector,
                        docDataConnector);
            }

        } catch (SQLException e) {
            rollback();
            throwException(e);
        } catch (DataException de){
            rollback();
            throw de;
        }
        DebuggingLog.printDetailedInfo(msgPrefix + "------------END");
        return tModelList;
    }

    /**
     * Builds a search query at run time and binds every value as a parameter in the order it
     * appears. Example: name "Ab", categories (k1,v1),(k2,v2) and identifier (k3,v3) produce the
     * name LIKE, two IN subqueries joined by and, the TMODEL_IDENTIFIER join and one identifier
     * pair, bound as Ab%, k1, v1, k2, v2, k3, v3. Categories must all match; identifiers need any
     * one to match.
     */
    public List<TModel> selectTModels(String name, List<KeyedReference> categoryRef,
                                      List<KeyedReference> identifierRef) throws DataException {
        final String msgPrefix = "UDDITModelDataConnector::selectTModels(serviceId..) - ";
        DebuggingLog.printDetailedInfo(msgPrefix + "------------START");

        //building the query string; values are bound as parameters
        String CATEGORY_LOGIC = " and ";
        // Category conditions are joined with and, identifier conditions with or.
        String IDENTIFIER_LOGIC = " or ";
        // Each placeholder appended to the SQL is paired with exactly one add here, and always in
        // the same order, which keeps the bind positions aligned with the text.
        List<String> params = new ArrayList<String>();
        StringBuffer sql = new StringBuffer();
        sql.append(SELECT_TMODELS_BY_UDDI_QUERY);
        StringBuilder from = new StringBuilder();
        from.append(" from TMODEL ");
        StringBuilder where = new StringBuilder();
        where.append(" where (TMODEL.DELETED is null or TMODEL.DELETED!='true') ");
        // A null name adds no name filter. Any '%' or '_' inside the name acts as a LIKE wildcard,
        // because only the trailing '%' is added.
        if(name != null){
            where.append(NAME_CONDITION).append("?");
            params.add(name + "%");
        }
        // A null or empty list adds no condition.
        if(categoryRef != null && categoryRef.size() != 0){
            where.append(" and (");
  		    // Each reference adds one complete parenthesised subquery, so its key and value are
  		    // tested against the same TMODEL_CATEGORY row.
  		    int i=0;
            for (KeyedReference kr : categoryRef) {
              where.append(CATEGORY_CONDITION).append("?");
              params.add(kr.getTModelKey());
              where.append(" and KEY_VALUE=?)");
              params.add(kr.getKeyValue());
              // The separator goes after every entry but the last, because i is compared before it
              // increments. With three entries, i=0 and i=1 append " and ", and i=2 appends
              // nothing.
              if(i++ < categoryRef.size() -1) where.append(CATEGORY_LOGIC);
            }
            where.append(") ");
        }

  		// Identifiers are matched by joining TMODEL_IDENTIFIER directly, not by a subquery. A
  		// tModel with two identifier rows that both match is returned twice.
  		if(identifierRef != null && identifierRef.size() != 0){
  			from.append(",TMODEL_IDENTIFIER ");
      	   where.append(" and TMODEL.TMODEL_KEY=TMODEL_IDENTIFIER.TMODEL_KEY ");
      	   where.append(" and (");
            // The counter works as in the category loop, so the or separator is placed only
            // between entries.
            int i=0;
            for (KeyedReference kr : identifierRef) {
        	  where.append(IDENTIFIER_CONDITION).append("?");
        	  params.add(kr.getTModelKey());
        	  where.append(" and TMODEL_IDENTIFIER.KEY_VALUE=?");
        	  params.add(kr.getKeyValue());
        	  // SQL gives and a higher precedence than or, so each key-and-value pair binds
        	  // together without extra parentheses: "r=? and v=? or r=? and v=?" means one full
        	  // pair or the other.
        	  if(i++ < identifierRef.size() -1) where.append(IDENTIFIER_LOGIC);
            }
            where.append(") ");
         }
         // FROM is appended only now, because the identifier branch may have extended it after the
         // WHERE text was started.
         sql.append(from.toString()).append(where.toString());
         String query = sql.toString();
         // The logged text contains placeholders only; the bound values do not appear in it.
         DebuggingLog.printUltraDetailedInfo("SQL: "+query);

        TModelCategoryDataConnector categoryDataConnector =
                new TModelCategoryDataConnector();
        TModelIdentifierDataConnector identiferDataConnector =
                new TModelIdentifierDataConnector();
        TModelDescrDataConnector descrDataConnector =
                new TModelDescrDataConnector();
        TModelDocDataConnector docDataConnector =
                new TModelDocDataConnector();



        List<TModel> tModelList = new ArrayList<TModel>();
        try {
            this.createConnection();
            PreparedStatement stement = getDatabaseConnection().prepareStatement(query);
            // JDBC parameters are 1-based, so list index p binds to position p + 1.
            for (int p = 0; p < params.size(); p++) {
                stement.setString(p + 1, params.get(p));
            }
            ResultSet rs = stement.executeQuery();
            while (rs.next()) {
             TModel tModel = new TModel();
             String tModelKey = rs.getString("TMODEL_KEY");
             tModel.setTModelKey(tModelKey);
             Name nameTemp = new Name();
             nameTemp.setLang(rs.getString("LANG_CODE"));
             nameTemp.setValue(rs.getString("NAME"));
             tModel.setName(nameTemp);

             tModelList.add(tModel);
            }
            rs.close();
            stement.close();

            //fill each tmodel with category bag, identifier bag,
            // description and doc url
            for(TModel tModel: tModelList){
                String tModelKey = tModel.getTModelKey();
                this.buildTModel(tModelKey, tModel, categoryDataConnector,
                        identiferDataConnector, descrDataConnector,
                        docDataConnector);
            }
            // Commits after every match has been built, then the connection is released in
            // finally.
            this.commit();

        } catch (SQLException e) {
            rollback();
            throwException(e);
        } catch (DataException de){
            rollback();
            throw de;
        }
        finally {releaseConnection();}
        DebuggingLog.printDetailedInfo(msgPrefix + "------------END");
        return tModelList;
    }

}
