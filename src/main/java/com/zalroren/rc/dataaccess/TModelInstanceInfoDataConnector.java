package com.zalroren.rc.dataaccess;

import com.zalroren.base.exceptions.DataException;
import com.zalroren.base.logs.DebuggingLog;
import com.zalroren.base.util.StringFunctions;
import com.zalroren.dataaccess.ResDataConnector;
import com.zalroren.rc.domain.ResInstanceDetails;
import com.zalroren.rc.domain.ResOverviewDoc;
import com.zalroren.uddi.datatype.BindingTemplate;
import com.zalroren.uddi.datatype.InstanceDetails;
import com.zalroren.uddi.datatype.ObjectFactory;
import com.zalroren.uddi.datatype.OverviewDoc;
import com.zalroren.uddi.datatype.TModelInstanceDetails;
import com.zalroren.uddi.datatype.TModelInstanceInfo;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * This class handles the data access operations associated with the
 * TModelInstanceInfo objects and their sub objects like descriptions and
 * Docs on Instance Details.
 */
public class TModelInstanceInfoDataConnector extends ResDataConnector {

  /** INSERT_TMODEL_INSTANCE_INFO const query. */
  private static final String INSERT_TMODEL_INSTANCE_INFO =
      "INSERT INTO TMODEL_INSTANCE_INFO "
          + "(BINDING_KEY," + "TMODEL_INSTANCE_INFO_ID ," + "TMODEL_KEY,"
          + "INSTANCE_PARMS) " + "VALUES (?,?,?,?)";

  /**
   * SELECT_INSTANCE_PARMS_BY_BINDING_KEY_AND_TMODEL_KEY const query.
   */
  private static final String SELECT_INSTANCE_PARMS_BY_BINDING_KEY_AND_TMODEL_KEY =
      "SELECT INSTANCE_PARMS "
          + "FROM TMODEL_INSTANCE_INFO WHERE BINDING_KEY =? AND TMODEL_KEY=?";

  /** SELECT_INSTANCE_INFO_BY_BINDING_KEY const query. */
  private static final String SELECT_INSTANCE_INFO_BY_BINDING_KEY =
      "select TMODEL_INSTANCE_INFO_ID, "
          + "TMODEL_KEY, INSTANCE_PARMS "
          + " from TMODEL_INSTANCE_INFO where BINDING_KEY = ?";

  /**
   * DELETE_TMODEL_INSTANCE_INFO_BY_BINDING_KEY const query.
   */
  private static final String DELETE_TMODEL_INSTANCE_INFO_BY_BINDING_KEY =
      "DELETE FROM TMODEL_INSTANCE_INFO WHERE BINDING_KEY =?";

  /**
   * DELETE_TMODEL_INSTANCE_INFO_BY_SERVICE_KEY const query.
   */
  private static final String DELETE_TMODEL_INSTANCE_INFO_BY_SERVICE_KEY =
      "DELETE FROM TMODEL_INSTANCE_INFO"
          + " WHERE BINDING_KEY IN (SELECT BINDING_KEY FROM BINDING_TEMPLATE "
          + "WHERE SERVICE_KEY = ?)";

  /** SELECT_INSTANCE_INFO_COUNT_BY_SERVICE_KEY const query. */
  private static final String SELECT_INSTANCE_INFO_COUNT_BY_SERVICE_KEY =
      "select count(*) from TMODEL_INSTANCE_INFO, BINDING_TEMPLATE "
          + " where TMODEL_INSTANCE_INFO.BINDING_KEY="
          + "BINDING_TEMPLATE.BINDING_KEY "
          + " and BINDING_TEMPLATE.SERVICE_KEY=?";

  /**
   * Selects the instance parms for a given binding key and tModel key.
   * 
   * @param connection
   *            Connection.
   * @param bindingKey
   *            String.
   * @param tmodelKey
   *            String.
   * @return the instance parms, or null if none were found.
   * @throws DataException
   *             DataException.
   */
  public String selectInstanceParmsByBindingKeyAndLangCode(
      Connection connection, String bindingKey, String tmodelKey)
      throws DataException {
    String msgPrefix =
        "TModelInstanceInfoDataConnector::selectInstanceParmsByBindingKeyAndLangCode() - ";
    DebuggingLog.printDetailedInfo(msgPrefix + "------------START");
    setDatabaseConnection(connection);
    String result = null;
    try {
      PreparedStatement statement =
          getDatabaseConnection().prepareStatement(
              SELECT_INSTANCE_PARMS_BY_BINDING_KEY_AND_TMODEL_KEY);
      statement.setString(1, bindingKey);
      statement.setString(2, tmodelKey);
      executeSelect(statement);
      ResultSet results = statement.getResultSet();
      // Every row is read and the last one wins. Because getString yields null for an SQL NULL,
      // a row with no parameters looks the same to the caller as no row at all.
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
   * selectInstanceInfoByBindingKey description.
   * 
   * @param connection
   *            Connection.
   * @param binding
   *            BindingTemplate.
   * @throws DataException
   *             DataException.
   */
  public void selectInstanceInfoByBindingKey(Connection connection,
      BindingTemplate binding) throws DataException {
    String msgPrefix =
        "TModelInstanceInfoDataConnector::selectInstanceInfoByBindingKey() - ";
    DebuggingLog.printDetailedInfo(msgPrefix + "------------START");
    setDatabaseConnection(connection);
    try {
      PreparedStatement statement =
          getDatabaseConnection().prepareStatement(
              SELECT_INSTANCE_INFO_BY_BINDING_KEY);
      statement.setString(1, binding.getBindingKey());
      executeSelect(statement);
      ResultSet results = statement.getResultSet();
      // The lists are filled from the same row, so index ix in one always matches index ix in the
      // others.
      List<Integer> infoIdList = new ArrayList<Integer>();
      List<String> keyList = new ArrayList<String>();
      List<String> parmsList = new ArrayList<String>();
      while (results.next()) {
        infoIdList.add(results.getInt("TMODEL_INSTANCE_INFO_ID"));
        keyList.add(results.getString("TMODEL_KEY"));
        parmsList.add(results.getString("INSTANCE_PARMS"));
      }
      // The rows are fully read and the statement closed before processTModelInstanceInfo runs
      // further queries on the same connection through other connectors.
      results.close();
      statement.close();
      // When no row matches, the loop does nothing and the binding's TModelInstanceDetails is left
      // as it was, which may be null.
      processTModelInstanceInfo(connection, infoIdList, keyList, parmsList, binding);
    } catch (SQLException de) {
      rollback();
      throwException(de);
    } finally {
      DebuggingLog.printDetailedInfo(msgPrefix + "------------END");
    }
  }

  /**
   * Builds the TModelInstanceInfo objects of the binding from the given ids,
   * tModel keys and instance parms.
   * 
   * @param connection
   * @param infoIdList
   * @param keyList
   * @param parmsList
   * @param binding
   * @throws DataException
   * @throws SQLException
   */
  private void processTModelInstanceInfo(Connection connection,
      List<Integer> infoIdList, List<String> keyList, List<String> parmsList, BindingTemplate binding)
      throws DataException, SQLException {

    // Each pass pairs the ID and tModel key at the same index, so keyList must be at least as long
    // as infoIdList. The two lists come from the same result rows in selectInstanceInfoByBindingKey.
    for (int ix = 0; ix < infoIdList.size(); ix++) {
      TModelInstanceInfo info = new TModelInstanceInfo();
      String tModelKey = keyList.get(ix);
      int infoId = infoIdList.get(ix);
      info.setTModelKey(tModelKey);
      // Get Descr

      TmodelInstanceInfoDescrDataConnector descrDataConnector =
          new TmodelInstanceInfoDescrDataConnector();
      // The descriptions, the detail descriptions and the overview doc are all looked up by
      // binding key plus this info ID, not by tModel key.
      descrDataConnector.selectTmodelInstanceInfoDescrByBindingKeyAndId(
          connection, binding.getBindingKey(), infoId, info);

      // Get Instance Details
      InstanceDetails instanceDetails = new InstanceDetails();
      InstanceDetailDescrDataConnector instanceDetailDescrDataConnector =
          new InstanceDetailDescrDataConnector();
      instanceDetailDescrDataConnector
          .selectDescriptionByDetailId(connection, binding.getBindingKey(),
              infoId, instanceDetails);

      // The doc is created before the lookup and added further down in every case, so each info
      // always carries exactly one overview doc, even when the doc query finds no row.
      ResOverviewDoc od = new ResOverviewDoc(new OverviewDoc());
      InstanceDetailDocDataConnector docDataConnector =
          new InstanceDetailDocDataConnector();
      docDataConnector.selectInstanceDetailDocByInfoId(connection, binding
          .getBindingKey(), infoId, od);

      ResInstanceDetails resInstanceDetails = new ResInstanceDetails(instanceDetails);
      resInstanceDetails.setOverviewDocListt(Collections.singletonList(od.getOverviewDoc()));
      if (parmsList.get(ix) != null) {
        instanceDetails.getContent().add(new ObjectFactory().createInstanceParms(parmsList.get(ix)));
      }

      info.setInstanceDetails(resInstanceDetails.getInstanceDetails());

      TModelInstanceDetails modelInstanceDetails =
          binding.getTModelInstanceDetails();

      // The container is created only when the binding has none yet. Infos are appended after any
      // the binding already holds, so loading the same binding twice lists each info twice.
      if (modelInstanceDetails == null) {
        modelInstanceDetails = new TModelInstanceDetails();
      }
      modelInstanceDetails.getTModelInstanceInfo().add(info);
      binding.setTModelInstanceDetails(modelInstanceDetails);
    }

  }

  /**
   * Checks whether an instance info exists for a given binding key and
   * tModel key.
   * 
   * @param connection
   * @param bindingKey
   * @param tmodelKey
   * @return true if a matching row was found.
   * @throws DataException
   */
  public boolean isExistByBindingKeyAndLangCode(Connection connection,
      String bindingKey, String tmodelKey) throws DataException {
    String msgPrefix =
        "TModelInstanceInfoDataConnector::selectInstanceParmsByBindingKeyAndLangCode() - ";
    DebuggingLog.printDetailedInfo(msgPrefix + "------------START");
    setDatabaseConnection(connection);
    boolean result = false;
    try {
      PreparedStatement statement =
          getDatabaseConnection().prepareStatement(
              SELECT_INSTANCE_PARMS_BY_BINDING_KEY_AND_TMODEL_KEY);
      statement.setString(1, bindingKey);
      statement.setString(2, tmodelKey);
      executeSelect(statement);
      ResultSet results = statement.getResultSet();
      // This is true as soon as one row matches, even if its INSTANCE_PARMS is null. Callers can
      // use it to tell "no row" apart from "row without parameters".
      while (results.next()) {
        result = true;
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
   * Deletes the instance infos of a given binding key.
   * 
   * @param connection
   * @param bindingKey
   *            the binding key.
   * @throws DataException
   */
  public void deleteTmodelInstanceInfo(Connection connection,
      String bindingKey) throws DataException {
    String msgPrefix =
        "TModelInstanceInfoDataConnector::deleteTmodelInstanceInfo() - ";
    DebuggingLog.printDetailedInfo(msgPrefix + "------------START");

    try {
      setDatabaseConnection(connection);
      // This removes only TMODEL_INSTANCE_INFO rows. Their descriptions live in
      // TMODEL_INSTANCE_INFO_DESCR and are deleted through TmodelInstanceInfoDescrDataConnector.
      PreparedStatement statement =
          getDatabaseConnection().prepareStatement(
              DELETE_TMODEL_INSTANCE_INFO_BY_BINDING_KEY);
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
   * InsertTModelInstanceDetails description.
   * 
   * @param connection
   *            Connection.
   * @param bindingTemplate
   *            BindingTemplate.
   * @param instance
   *            TModelInstanceInfo.
   * @param infoId
   *            int.
   * @param instanceParms
   *            Instance String.
   * @throws DataException
   *             DataException.
   */
  public void InsertTModelInstanceDetails(Connection connection,
      BindingTemplate bindingTemplate, TModelInstanceInfo instance, int infoId,
      String instanceParms) throws DataException {
    String msgPrefix =
        "TModelInstanceInfoDataConnector::InsertTModelInstanceDetails() - ";
    DebuggingLog.printDetailedInfo(msgPrefix + "------------START");
    setDatabaseConnection(connection);
    try {
      PreparedStatement statement =
          getDatabaseConnection().prepareStatement(INSERT_TMODEL_INSTANCE_INFO);
      statement.setString(1, bindingTemplate.getBindingKey());
      // The binding key and this ID together are what the description, detail and doc lookups use
      // later, so the same ID must be passed when inserting those child rows.
      statement.setInt(2, infoId);
      statement.setString(3, instance.getTModelKey());
      
      // When isNullOrEmpty holds, the column is written as SQL NULL instead of the string. Reading
      // it back through selectInstanceParmsByBindingKeyAndLangCode then gives null rather than the
      // empty value.
      if ( StringFunctions.isNullOrEmpty(instanceParms) ){         
        statement.setNull(4,Types.VARCHAR);
      } else { 
        statement.setString(4, instanceParms);              
      }

      executeInsert(statement);
      statement.close();

    } catch (SQLException de) {
      rollback();
      throwException(de);
    }
    DebuggingLog.printDetailedInfo(msgPrefix + "------------END");

  }

  /**
   * @param connection
   *            Connection
   * @param serviceKey
   *            String
   * @throws DataException
   *             DataException
   */
  public void deleteTModelInstanceInfoByServiceKey(Connection connection,
      String serviceKey) throws DataException {

    String msgPrefix =
        "TModelInstanceInfoDataConnector::deleteTModelInstanceInfoByServiceKey() - ";
    DebuggingLog.printDetailedInfo(msgPrefix + "------------START");

    try {
      setDatabaseConnection(connection);
      // The subquery finds the bindings through BINDING_TEMPLATE. This delete has to run while the
      // service's BINDING_TEMPLATE rows still exist, otherwise it matches nothing and the rows
      // stay.
      PreparedStatement statement =
          getDatabaseConnection().prepareStatement(
              DELETE_TMODEL_INSTANCE_INFO_BY_SERVICE_KEY);
      statement.setString(1, serviceKey);
      executeDelete(statement);
      statement.close();
    } catch (SQLException de) {
      rollback();
      throwException(de);
    }
    DebuggingLog.printDetailedInfo(msgPrefix + "------------END");
  }

  /**
   * This method selects the instance count of the TModelInstanceInfo object
   * associated with given service key.
   * 
   * @return An integer representing instance count.
   * @param serviceKey
   *            The serviceKey of the associated TModelInstanceInfo.
   * @exception DataException
   *                Throws to indicate all data access exceptions.
   */
  public int selectTModelInstanceInfoCountByServiceKey(
      final String serviceKey) throws DataException {
    String msgPrefix =
        "TModelInstanceInfoDataConnector::selectModelInstanceInfoCountByServiceKey() - ";
    DebuggingLog.printDetailedInfo(msgPrefix + "------------START");
    int count = 0;
    try {
      // Unlike the other methods, this one opens its own connection, commits after the read and
      // releases it in finally. It does not share any caller's connection or transaction.
      this.createConnection();
      PreparedStatement statement =
          getDatabaseConnection().prepareStatement(
              SELECT_INSTANCE_INFO_COUNT_BY_SERVICE_KEY);
      statement.setString(1, serviceKey);
      this.executeSelect(statement);
      ResultSet results = statement.getResultSet();
      // count(*) always returns exactly one row, so next() is not checked, and a service with no
      // matches gives 0.
      results.next();
      count = results.getInt(1);
      results.close();
      statement.close();
      this.commit();
    } catch (SQLException de) {
      rollback();
      throwException(de);
    } catch (DataException de) {
      rollback();
      throw de;
    } finally {
      this.releaseConnection();
    }
    DebuggingLog.printDetailedInfo(msgPrefix + "------------END");
    return count;
  }

}
