/*
 * Reads, inserts and deletes rows of TMODEL_INSTANCE_INFO_DESCR, the per-language descriptions of
 * a tModel instance info, keyed by binding key and instance info ID. Each public method first
 * binds the caller's connection to the inherited connector state with setDatabaseConnection and
 * then runs one prepared statement. On SQLException each one calls rollback and then passes the
 * exception to throwException from ResDataConnector. Descriptions can be removed for one binding,
 * or for every binding of a service through a subquery on BINDING_TEMPLATE. The ID-based select
 * fills a caller-supplied TModelInstanceInfo in place instead of returning a value.
 */
package com.zalroren.rc.dataaccess;

import com.zalroren.base.exceptions.DataException;
import com.zalroren.base.logs.DebuggingLog;
import com.zalroren.dataaccess.ResDataConnector;
import com.zalroren.uddi.datatype.Description;
import com.zalroren.uddi.datatype.TModelInstanceInfo;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Data access for the descriptions of TModelInstanceInfo objects.
 * 
 */
public class TmodelInstanceInfoDescrDataConnector extends ResDataConnector {

  /** INSERT_TMODEL_INSTANCE_INFO_DESCR const query. */
  private static final String INSERT_TMODEL_INSTANCE_INFO_DESCR =
      "INSERT INTO TMODEL_INSTANCE_INFO_DESCR "
          + "(BINDING_KEY,TMODEL_INSTANCE_INFO_ID,TMODEL_INSTANCE_INFO_DESCR_ID,"
          + "LANG_CODE,DESCR) VALUES (?,?,?,?,?)";
  /** DELETE_TMODEL_INSTANCE_INFO_DESCR_BY_BINDING_KEY const query. */
  private static final String DELETE_TMODEL_INSTANCE_INFO_DESCR_BY_BINDING_KEY =
      "DELETE FROM TMODEL_INSTANCE_INFO_DESCR WHERE BINDING_KEY =?";

  /**
   * DELETE_TMODEL_INSTANCE_INFO_DESCR_BY_SERVICE_KEY const query.
   */
  private static final String DELETE_TMODEL_INSTANCE_INFO_DESCR_BY_SERVICE_KEY =
      "DELETE FROM TMODEL_INSTANCE_INFO_DESCR"
          + " WHERE BINDING_KEY IN (SELECT BINDING_KEY FROM BINDING_TEMPLATE "
          + "WHERE SERVICE_KEY = ?)";
  /** SELECT_DESCR_BY_BINDING_KEY_AND_LANG_CODE const query. */
  private static final String SELECT_DESCR_BY_BINDING_KEY_AND_LANG_CODE =
      "SELECT DESCR FROM TMODEL_INSTANCE_INFO_DESCR WHERE BINDING_KEY =? AND LANG_CODE=?";
  
  /** SELECT_TMODEL_INSTANCE_INFO_DESCR query. */
  private static final String SELECT_TMODEL_INSTANCE_INFO_DESCR =
      "select LANG_CODE, DESCR from TMODEL_INSTANCE_INFO_DESCR"
          + " where BINDING_KEY=? and TMODEL_INSTANCE_INFO_ID=?";

  /**
   * This method deletes the matching TmodelInstanceInfoDescr objects for a
   * given service key.
   * 
   * @param serviceKey
   *            The serviceKey of the matching TModelInstanceInfo.
   * @param connection
   *            The connection.
   * @throws DataException
   *             Throws to indicate all data access exceptions.
   */
  public void deleteTmodelInstanceInfoDescrByServiceKey(
      Connection connection, String serviceKey) throws DataException {
    String msgPrefix =
        "TmodelInstanceInfoDescrDataConnector::deleteTmodelInstanceInfoDescrByServiceKey() - ";
    DebuggingLog.printDetailedInfo(msgPrefix + "------------START");

    setDatabaseConnection(connection);
    try {

      // The subquery picks every BINDING_KEY whose BINDING_TEMPLATE row has this service key, so
      // descriptions of all those bindings go in one statement; if the service has no bindings, no
      // rows are deleted and no error is raised.
      PreparedStatement statement =
          getDatabaseConnection().prepareStatement(
              DELETE_TMODEL_INSTANCE_INFO_DESCR_BY_SERVICE_KEY);
      statement.setString(1, serviceKey);
      executeDelete(statement);
      statement.close();

    } catch (SQLException de) {
      // Rollback runs before throwException, so it happens even though throwException is what ends
      // the method with a DataException.
      rollback();
      throwException(de);
    }
    DebuggingLog.printDetailedInfo(msgPrefix + "------------END");

  }
  /**
   * deleteTmodelInstanceInfoDescr description.
   * 
   * @param connection
   *            Connection.
   * @param bindingKey
   *            String.
   * @throws DataException
   *             DataException.
   */
  public void deleteTmodelInstanceInfoDescr(Connection connection,
      String bindingKey) throws DataException {
    String msgPrefix =
        "TmodelInstanceInfoDescrDataConnector::deleteTmodelInstanceInfoDescr() - ";
    DebuggingLog.printDetailedInfo(msgPrefix + "------------START");
    setDatabaseConnection(connection);
    try {

      // Deletes every description of the binding, across all instance info IDs and languages, not
      // just one instance info.
      PreparedStatement statement =
          getDatabaseConnection().prepareStatement(
              DELETE_TMODEL_INSTANCE_INFO_DESCR_BY_BINDING_KEY);
      statement.setString(1, bindingKey);
      executeDelete(statement);
      statement.close();

    } catch (SQLException de) {
      rollback();
      throwException(de);
    }
    DebuggingLog.printDetailedInfo(msgPrefix + "------------END");
  }
  /**
   * selectTmodelInstanceInfoDescrByBindingKeyAndLangCode description.
   * 
   * @param connection
   *            Connection.
   * @param bindingKey
   *            String.
   * @param lang
   *            String.
   * @return the description, or null if none was found.
   * @throws DataException
   *             DataException.
   */
  public String selectTmodelInstanceInfoDescrByBindingKeyAndLangCode(
      Connection connection, String bindingKey, String lang)
      throws DataException {
    String msgPrefix =
        "TmodelInstanceInfoDescrDataConnector::selectTmodelInstanceInfoDescrByBindingKeyAndLangCode() - ";
    DebuggingLog.printDetailedInfo(msgPrefix + "------------START");
    setDatabaseConnection(connection);
    String result = null;
    try {
      // The filter is only binding key and language, not instance info ID, so several instance
      // infos of one binding can each match.
      PreparedStatement statement =
          getDatabaseConnection().prepareStatement(
              SELECT_DESCR_BY_BINDING_KEY_AND_LANG_CODE);
      statement.setString(1, bindingKey);
      statement.setString(2, lang);
      executeSelect(statement);
      ResultSet results = statement.getResultSet();
      // Each row overwrites result, so the last row read wins; with no SQL ORDER BY that row is
      // not fixed, and with no rows at all null is returned.
      while (results.next()) {
         result = results.getString(1);
      }
      statement.close();
    } catch (SQLException de) {
      rollback();
      throwException(de);
    }
    DebuggingLog.printDetailedInfo(msgPrefix + "------------END");
    return result;
  }
	/**
	 * selectTmodelInstanceInfoDescrByBindingKeyAndId description.
	 * 
	 * @param connection
	 *            Connection.
	 * @param bindingKey
	 *            String.
	 * @param infoId
	 *            int.
	 * @param info
	 *            TmodelInstanceInfo.
	 * @throws DataException
	 *             DataException.
	 */
  public void selectTmodelInstanceInfoDescrByBindingKeyAndId(
      Connection connection, String bindingKey, int infoId,
      TModelInstanceInfo info) throws DataException {
    String msgPrefix =
        "BindingDescrDataConnector::selectTmodelInstanceInfoDescrByBindingKeyAndId() - ";
    DebuggingLog.printDetailedInfo(msgPrefix + "------------START");
    setDatabaseConnection(connection);
    try {
      // Prepares on the connection parameter directly and runs executeQuery itself, rather than
      // going through getDatabaseConnection and the inherited executeSelect as the other methods
      // do.
      PreparedStatement  statement = connection.prepareStatement(SELECT_TMODEL_INSTANCE_INFO_DESCR);
      
      statement.setString(1, bindingKey);
      statement.setInt(2, infoId);
      
      ResultSet rs = statement.executeQuery();
      // Rows for the given binding key and instance info ID become Description objects in result
      // order; for example rows (en, "A") and (de, "B") yield two descriptions with those
      // languages and values.
      while (rs.next()) {
        Description desc = new Description();
        desc.setLang(rs.getString("LANG_CODE"));
        desc.setValue(rs.getString("DESCR"));
        // Appends to the list from info.getDescription(), so descriptions already on info are
        // kept, and calling this twice for the same info adds every row again.
        info.getDescription().add(desc);
        
      }
      rs.close();
      statement.close();

    } catch (SQLException e) {
      rollback();
      throwException(e);
    }
    DebuggingLog.printDetailedInfo(msgPrefix + "------------END");
  }
  /**
   * @param connection
   * @param bindingKey
   * @param infoId
   * @param desId
   * @param des
   * @throws DataException
   */
  public void InsertDescription(
      Connection connection, String bindingKey,
      int infoId,int desId,Description des) throws DataException {
    String msgPrefix = "BindingDescrDataConnector::InsertBindingDescription() - ";
    
    DebuggingLog.printDetailedInfo(msgPrefix + "------------START");
    setDatabaseConnection(connection);
    try{
      
      // The caller chooses desId, which is stored as TMODEL_INSTANCE_INFO_DESCR_ID; this method
      // does no check for a clash with an existing row of the same binding and info ID.
      PreparedStatement statement = 
             getDatabaseConnection().prepareStatement(INSERT_TMODEL_INSTANCE_INFO_DESCR);
      statement.setString(1,bindingKey);
      statement.setInt(2, infoId);
      statement.setInt(3, desId);
      // Language and text are written exactly as held by the Description, with no mapping of empty
      // strings to SQL NULL.
      statement.setString(4, des.getLang());
      statement.setString(5, des.getValue());
      executeInsert(statement);
      statement.close();
      
    }catch(SQLException de){
      // On failure the insert is rolled back before throwException, and the END log line after the
      // catch is only reached on success.
      rollback();
      throwException(de);            
    }
    DebuggingLog.printDetailedInfo(msgPrefix + "------------END");
  }
}
