/*
 * Stores and loads tModels that carry request and response message settings, keeping the standard
 * UDDI parts in the UDDI tables through UDDITModelDataConnector and the extra settings in
 * TMODEL_EXTENSION rows keyed by tModel key and CALL_TYPE. Most operations come in two forms: one
 * opens its own connection, commits and releases it, and the other takes a caller's connection,
 * stores it as the inherited current connection and leaves commit and release to the caller. The
 * private helpers buildRESTModel, insertRespRow and deleteRespRow work on whatever connection was
 * set last, so each public method creates or sets the connection before calling them. Inserts and
 * updates write the UDDI rows first and the extension rows after them, while deletes remove the
 * extension rows first.
 */
package com.zalroren.rc.dataaccess;

import com.zalroren.base.exceptions.DataException;
import com.zalroren.base.logs.DebuggingLog;
import com.zalroren.base.util.StringFunctions;
import com.zalroren.dataaccess.ResDataConnector;
import com.zalroren.rc.domain.ResCategoryBag;
import com.zalroren.rc.domain.ResOverviewDoc;
import com.zalroren.rc.domain.ResTModel;
import com.zalroren.rc.domain.ResTmodelSoaMessage;
import com.zalroren.uddi.datatype.CategoryBag;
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
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;

/**
 * Data connector for the extensions of a tModel, stored as one REQ row and an
 * optional RESP row in TMODEL_EXTENSION next to the regular UDDI tModel tables.
 */
public class ResTModelExtensionDataConnector
        extends ResDataConnector implements TModelDataConnector {

    /**
     * CALL_TYPE value of the optional row that holds the response message settings, the response
     * URI and the response class name. buildRESTModel matches it case-insensitively when reading
     * rows back.
     */
    private static final String RESP = "RESP";
    /**
     * CALL_TYPE value of the row that holds the request message settings. Broker type, broker
     * class, verb and mapping file are written to both rows, but buildRESTModel reads them back
     * only from this row.
     */
    private static final String REQ = "REQ";

    /**
     * The insert has no column list, so its 22 placeholders must follow the table's own column
     * order: key, call type, URI, broker type, broker class, verb, mapping file, class name, then
     * the 14 message settings in the order the insert methods bind them.
     */
    private static final String INSERT_RESTMODEL =
            "insert into TMODEL_EXTENSION values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

    /**
     * Matches on the key alone, so it removes every extension row of the tModel, REQ and RESP
     * alike.
     */
    private static final String DELETE_RESTMODEL =
            "delete from TMODEL_EXTENSION where TMODEL_KEY = ?";

    /**
     * Removes one call type row of a tModel. deleteRespRow uses it to drop only the RESP row and
     * leave the REQ row in place.
     */
    private static final String DELETE_RESTMODEL_CALL_TYPE =
            "delete from TMODEL_EXTENSION where TMODEL_KEY = ? and CALL_TYPE = ?";

    /**
     * Writes only key, call type and URI, leaving the other columns to the table's defaults.
     * insertRespRow then re-runs the RESP update to fill them in.
     */
    private static final String INSERT_RESP_ROW =
            "insert into TMODEL_EXTENSION (TMODEL_KEY, CALL_TYPE, URI) values (?, ?, ?)";

    /**
     * Parameters 1 to 19 are the SET values and 20 and 21 are the key and call type in the WHERE
     * clause, so 21 bindings in all. URI is not in the SET list, so an update never changes a
     * stored URI. The tabs are ordinary whitespace to SQL.
     */
    private static final String UPDATE_RESTMODEL =
            "update TMODEL_EXTENSION set \tBROKER_TYPE\t=? ,\tBROKER_CLASS\t=? ,\tVERB\t=? ,\tMAPPING_FILE\t=? ,"
            + "\tCLASS_NAME\t=? ,\tDEFAULT_LANGUAGE\t=? ,\tISZIPPED\t=? ,\tISENCRYPTED\t=? ,"
            + "\tENCRYPTION_IN_USE\t=? ,\tTRANSPORTINUSE\t=? ,\tFILE_REQ_NAME\t=? ,\tFILE_RSP_NAME\t=? ,"
            + "\tSOCKET_IP\t=? ,\tSOCKET_PORT\t=? ,\tSOAP_ACCESS_POINT\t=? ,\tSOAP_APPROACH\t=? ,"
            + "\tSOAP_STUB\t=? ,\tSOAP_QNAME_OPERATION\t=? ,\tSOAP_QNAME_NS\t=? "
            + " where TMODEL_KEY=? and CALL_TYPE=?";

    /**
     * Under SQL's three-valued logic, DELETED!='true' is unknown rather than true when DELETED is
     * null, so the explicit null test is what keeps rows that were never marked deleted.
     */
    private static final String SELECT_UDDI_TMODEL =
            "select * from TMODEL "
            + " where (TMODEL.DELETED is null or TMODEL.DELETED!='true') and TMODEL_KEY=?";

    /**
     * An inner join, so a tModel with no extension row yields no rows here at all. A tModel
     * written by this class normally yields one row per call type, which buildRESTModel tells
     * apart by CALL_TYPE.
     */
    private static final String SELECT_RESTMODEL_BY_KEY =
            "select TMODEL.TMODEL_KEY,TMODEL.NAME,TMODEL.LANG_CODE, a.CALL_TYPE,a.URI,a.BROKER_TYPE,"
            + "a.BROKER_CLASS,a.VERB,a.MAPPING_FILE,a.CLASS_NAME,a.DEFAULT_LANGUAGE,a.ISZIPPED,"
            + "a.ISENCRYPTED,a.ENCRYPTION_IN_USE,a.TRANSPORTINUSE, a.FILE_REQ_NAME,a.FILE_RSP_NAME,"
            + "a.SOCKET_IP,a.SOCKET_PORT,a.SOAP_ACCESS_POINT,a.SOAP_APPROACH,a.SOAP_STUB,"
            + "a.SOAP_QNAME_OPERATION,a.SOAP_QNAME_NS from TMODEL,TMODEL_EXTENSION a "
            + "where TMODEL.TMODEL_KEY=a.TMODEL_KEY and TMODEL.TMODEL_KEY=? "
            + " and (TMODEL.DELETED is null or TMODEL.DELETED!='true')" ;

    /**
     * Reads only the TMODEL table, so tModels without any extension row are listed too. Their
     * extension fields stay unset when buildRESTModel later finds no joined rows for them.
     */
    private static final String SELECT_ALL_RESTMODEL =
            "select TMODEL.TMODEL_KEY,TMODEL.NAME,TMODEL.LANG_CODE" +
            " from TMODEL "
            + " where (TMODEL.DELETED is null or TMODEL.DELETED!='true')";

    /**
     * Walks from instance info to binding to service with DISTINCT, so a tModel referenced from
     * several bindings of the service comes back once. The last condition keeps only rows whose
     * DELETED is null, which is narrower than the DELETED condition above it.
     */
    private static final String SELECT_RESTMODELS_BY_SERVICE_ID =
            "select distinct TMODEL.TMODEL_KEY,TMODEL.NAME,TMODEL.LANG_CODE "
            + "from TMODEL,TMODEL_INSTANCE_INFO,BINDING_TEMPLATE,BUSINESS_SERVICE "
            + "where TMODEL.TMODEL_KEY=TMODEL_INSTANCE_INFO.TMODEL_KEY and "
            + "(TMODEL.DELETED is null or TMODEL.DELETED!='true') and "
            + "TMODEL_INSTANCE_INFO.BINDING_KEY=BINDING_TEMPLATE.BINDING_KEY and "
            + "BINDING_TEMPLATE.SERVICE_KEY=BUSINESS_SERVICE.SERVICE_KEY and "
            + "BUSINESS_SERVICE.SERVICE_KEY=? and "
            + "TMODEL.DELETED is null";

    /**
     * Can return several rows, for example when the service has names in more than one language or
     * the tModel is referenced from bindings of several services. selectServiceNameByTModelKey
     * reads only the first of them.
     */
    private static final String SELECT_SEVICE_NAME_BY_TMODEL_KEY =
            "select SERVICE_NAME.NAME "
            + "from SERVICE_NAME, BUSINESS_SERVICE, BINDING_TEMPLATE, TMODEL_INSTANCE_INFO, TMODEL "
            + "where SERVICE_NAME.SERVICE_KEY = BUSINESS_SERVICE.SERVICE_KEY "
            + "and BUSINESS_SERVICE.SERVICE_KEY = BINDING_TEMPLATE.SERVICE_KEY "
            + "and BINDING_TEMPLATE.BINDING_KEY = TMODEL_INSTANCE_INFO.BINDING_KEY "
            + "and TMODEL_INSTANCE_INFO.TMODEL_KEY = TMODEL.TMODEL_KEY "
            + "and TMODEL.TMODEL_KEY=? "
            + "and (TMODEL.DELETED is null or TMODEL.DELETED!='true')";


    /**
     * Inserts the tModel and its extensions in its own transaction.
     *
     * @param tModel
     * @throws DataException
     */
    public void insertTModel(TModel tModel) throws DataException {
        String msgPrefix =
                "ResTModelExtensionDataConnector::insertResTModel(..) - ";

        DebuggingLog.printDetailedInfo(msgPrefix + "------------START");

        // The argument must be a ResTModel. Any other TModel fails here with ClassCastException
        // before a connection is opened.
        ResTModel resTModel = (ResTModel) tModel;

        try {

            // Opens a connection owned by this call. The finally block releases it on success and
            // on failure alike.
            createConnection();

            // The UDDI connector gets this same connection passed in, so its rows join this
            // transaction and are committed or rolled back together with the extension rows.
            UDDITModelDataConnector uddiTModelDC = new UDDITModelDataConnector();

            // insert regular information into UDDI tables
            uddiTModelDC.insertTModel(getDatabaseConnection(), resTModel);
            // insert REQ portion of the extension information into the database
            PreparedStatement cstmt = getDatabaseConnection().prepareStatement(INSERT_RESTMODEL);

            // Binds the REQ row. The positions follow the table's column order because
            // INSERT_RESTMODEL has no column list, so moving a setter to a different index writes
            // the value into the wrong column.
            cstmt.setString(1, resTModel.getTModelKey());
            cstmt.setString(2, REQ);
            cstmt.setString(3, resTModel.getReqURI());
            cstmt.setString(4, resTModel.getBrokerType());
            cstmt.setString(5, resTModel.getBrokerClass());

            // A null verb is bound with setNull and an explicit VARCHAR type instead of passing
            // null to setString.
            if (resTModel.getVerb() == null) {
                cstmt.setNull(6, Types.VARCHAR);
            } else {
                cstmt.setString(6, resTModel.getVerb());
            }

            cstmt.setString(7, resTModel.getMappingFile());

            if (resTModel.getReqClassname() == null) {
                cstmt.setNull(8, Types.VARCHAR);
            } else {
                cstmt.setString(8, resTModel.getReqClassname());
            }

            // The request message is required: this line and the ones after it call into it
            // without a null check.
            cstmt.setString(9, resTModel.getReqSoaMessage().getDefaultLanguage());
            // Flags are stored as the strings "1" and "0". buildRESTModel reads them back with
            // getInt and compares to 1, so true becomes "1", is read as 1, and comes back as true.
            cstmt.setString(10, resTModel.getReqSoaMessage().isZipped()?"1":"0");
            cstmt.setString(11, resTModel.getReqSoaMessage().isEncrypted()?"1":"0");
            cstmt.setString(12, resTModel.getReqSoaMessage().getEncryptionInUse());
            cstmt.setString(13, resTModel.getReqSoaMessage().getTransportInUse());
            cstmt.setString(14, resTModel.getReqSoaMessage().getFileReqName());
            cstmt.setString(15, resTModel.getReqSoaMessage().getFileRspName());
            cstmt.setString(16, resTModel.getReqSoaMessage().getSocketIp());
            // getSocketPort maps a null or empty port to "0", so null gives 0 and "8080" gives
            // 8080. A non-numeric port such as "80a" makes Integer.parseInt throw
            // NumberFormatException, which is unchecked and is not one of the exception types
            // caught below.
            cstmt.setInt(17, Integer.parseInt(getSocketPort(resTModel.getReqSoaMessage().getSocketPort())));
            cstmt.setString(18, resTModel.getReqSoaMessage().getSoapAccessPoint());
            cstmt.setString(19, resTModel.getReqSoaMessage().getSoapApproach());
            cstmt.setString(20, resTModel.getReqSoaMessage().getSoapStub());
            cstmt.setString(21, resTModel.getReqSoaMessage().getSoapQNameMethod());
            cstmt.setString(22, resTModel.getReqSoaMessage().getSoapQNameNS());

            cstmt.executeUpdate();
            cstmt.close();

            // insert RESP portion of the extension information into the database if available
            if (resTModel.getRespSoaMessage() != null) {
                cstmt = getDatabaseConnection().prepareStatement(INSERT_RESTMODEL);

                cstmt.setString(1, resTModel.getTModelKey());
                cstmt.setString(2, RESP);
                cstmt.setString(3, resTModel.getRespURI());
                cstmt.setString(4, resTModel.getBrokerType());
                cstmt.setString(5, resTModel.getBrokerClass());

                if (resTModel.getVerb() == null) {
                    cstmt.setNull(6, Types.VARCHAR);
                } else {
                    cstmt.setString(6, resTModel.getVerb());
                }

                cstmt.setString(7, resTModel.getMappingFile());

                if (resTModel.getRespClassname() == null) {
                    cstmt.setNull(8, Types.VARCHAR);
                } else {
                    cstmt.setString(8, resTModel.getRespClassname());
                }

                cstmt.setString(9, resTModel.getRespSoaMessage().getDefaultLanguage());
                cstmt.setString(10, resTModel.getRespSoaMessage().isZipped()?"1":"0");
                cstmt.setString(11, resTModel.getRespSoaMessage().isEncrypted()?"1":"0");
                cstmt.setString(12, resTModel.getRespSoaMessage().getEncryptionInUse());
                cstmt.setString(13, resTModel.getRespSoaMessage().getTransportInUse());
                cstmt.setString(14, resTModel.getRespSoaMessage().getFileReqName());
                cstmt.setString(15, resTModel.getRespSoaMessage().getFileRspName());
                cstmt.setString(16, resTModel.getRespSoaMessage().getSocketIp());
                cstmt.setInt(17, Integer.parseInt(getSocketPort(resTModel.getRespSoaMessage().getSocketPort())));
                cstmt.setString(18, resTModel.getRespSoaMessage().getSoapAccessPoint());
                cstmt.setString(19, resTModel.getRespSoaMessage().getSoapApproach());
                cstmt.setString(20, resTModel.getRespSoaMessage().getSoapStub());
                cstmt.setString(21, resTModel.getRespSoaMessage().getSoapQNameMethod());
                cstmt.setString(22, resTModel.getRespSoaMessage().getSoapQNameNS());

                cstmt.executeUpdate();
                cstmt.close();
            }

            // One commit covers the UDDI rows and both extension rows, so a reader never sees a
            // committed tModel without its REQ row.
            commit();

        } catch (SQLException sqlException) {
            // Rolls back everything this call wrote on its connection, including the UDDI rows
            // inserted before the failing statement.
            rollback();
            throwException(sqlException);
        } catch (DataException dataException) {
            rollback();
            throw dataException;
        } finally {
            // Runs after the commit and after either catch block, so the connection is always
            // handed back.
            releaseConnection();
        }

        DebuggingLog.printDetailedInfo(msgPrefix + "------------END");

    }

    // -------- Connection Based Implementation ---------//

    /**
     * Inserts the tModel and its extensions through the given connection without committing.
     *
     * @param con
     * @param tModel
     * @throws com.zalroren.base.exceptions.DataException
     *
     */
    public void insertTModel(Connection con, TModel tModel) throws DataException {
        String msgPrefix =
                "ResTModelExtensionDataConnector::insertResTModel(Connection..) - ";

        DebuggingLog.printDetailedInfo(msgPrefix + "------------START");

        ResTModel resTModel = (ResTModel) tModel;

        try {

            // Stores the caller's connection as this connector's current connection. This form
            // neither commits nor releases it, so the caller decides when the work becomes
            // durable.
            setDatabaseConnection(con);

            UDDITModelDataConnector uddiTModelDC = new UDDITModelDataConnector();

            // insert regular information into UDDI tables
            uddiTModelDC.insertTModel(getDatabaseConnection(), resTModel);

            // Binds the REQ row exactly as the self-managed insert does, with the positions tied
            // to the table's column order.
            PreparedStatement cstmt = getDatabaseConnection().prepareStatement(INSERT_RESTMODEL);

            cstmt.setString(1, resTModel.getTModelKey());
            cstmt.setString(2, REQ);
            cstmt.setString(3, resTModel.getReqURI());
            cstmt.setString(4, resTModel.getBrokerType());
            cstmt.setString(5, resTModel.getBrokerClass());

            if (resTModel.getVerb() == null) {
                cstmt.setNull(6, Types.VARCHAR);
            } else {
                cstmt.setString(6, resTModel.getVerb());
            }

            cstmt.setString(7, resTModel.getMappingFile());
            if (resTModel.getReqClassname() == null) {
                cstmt.setNull(8, Types.VARCHAR);
            } else {
                cstmt.setString(8, resTModel.getReqClassname());
            }
            cstmt.setString(9, resTModel.getReqSoaMessage().getDefaultLanguage());
            cstmt.setString(10, resTModel.getReqSoaMessage().isZipped()?"1":"0");
            cstmt.setString(11, resTModel.getReqSoaMessage().isEncrypted()?"1":"0");
            cstmt.setString(12, resTModel.getReqSoaMessage().getEncryptionInUse());
            cstmt.setString(13, resTModel.getReqSoaMessage().getTransportInUse());
            cstmt.setString(14, resTModel.getReqSoaMessage().getFileReqName());
            cstmt.setString(15, resTModel.getReqSoaMessage().getFileRspName());
            cstmt.setString(16, resTModel.getReqSoaMessage().getSocketIp());
            cstmt.setInt(17, Integer.parseInt(getSocketPort(resTModel.getReqSoaMessage().getSocketPort())));
            cstmt.setString(18, resTModel.getReqSoaMessage().getSoapAccessPoint());
            cstmt.setString(19, resTModel.getReqSoaMessage().getSoapApproach());
            cstmt.setString(20, resTModel.getReqSoaMessage().getSoapStub());
            cstmt.setString(21, resTModel.getReqSoaMessage().getSoapQNameMethod());
            cstmt.setString(22, resTModel.getReqSoaMessage().getSoapQNameNS());

            cstmt.executeUpdate();
            cstmt.close();

            // As in the self-managed insert, the RESP row is written only when a response message
            // is present.
            if (resTModel.getRespSoaMessage() != null) {
                cstmt = getDatabaseConnection().prepareStatement(INSERT_RESTMODEL);

                cstmt.setString(1, resTModel.getTModelKey());
                cstmt.setString(2, RESP);
                cstmt.setString(3, resTModel.getRespURI());
                cstmt.setString(4, resTModel.getBrokerType());
                cstmt.setString(5, resTModel.getBrokerClass());

                if (resTModel.getVerb() == null) {
                    cstmt.setNull(6, Types.VARCHAR);
                } else {
                    cstmt.setString(6, resTModel.getVerb());
                }

                cstmt.setString(7, resTModel.getMappingFile());
                if (resTModel.getRespClassname() == null) {
                    cstmt.setNull(8, Types.VARCHAR);
                } else {
                    cstmt.setString(8, resTModel.getRespClassname());
                }
                cstmt.setString(9, resTModel.getRespSoaMessage().getDefaultLanguage());
                cstmt.setString(10, resTModel.getRespSoaMessage().isZipped()?"1":"0");
                cstmt.setString(11, resTModel.getRespSoaMessage().isEncrypted()?"1":"0");
                cstmt.setString(12, resTModel.getRespSoaMessage().getEncryptionInUse());
                cstmt.setString(13, resTModel.getRespSoaMessage().getTransportInUse());
                cstmt.setString(14, resTModel.getRespSoaMessage().getFileReqName());
                cstmt.setString(15, resTModel.getRespSoaMessage().getFileRspName());
                cstmt.setString(16, resTModel.getRespSoaMessage().getSocketIp());
                cstmt.setInt(17, Integer.parseInt(getSocketPort(resTModel.getRespSoaMessage().getSocketPort())));
                cstmt.setString(18, resTModel.getRespSoaMessage().getSoapAccessPoint());
                cstmt.setString(19, resTModel.getRespSoaMessage().getSoapApproach());
                cstmt.setString(20, resTModel.getRespSoaMessage().getSoapStub());
                cstmt.setString(21, resTModel.getRespSoaMessage().getSoapQNameMethod());
                cstmt.setString(22, resTModel.getRespSoaMessage().getSoapQNameNS());

                cstmt.executeUpdate();
                cstmt.close();
            }

        } catch (SQLException sqlException) {
            // There is no commit and no finally block here. Whether or not an exception is thrown,
            // the caller's connection stays open and in the caller's hands.
            rollback();
            throwException(sqlException);
        } catch (DataException dataException) {
            rollback();
            throw dataException;
        }

        DebuggingLog.printDetailedInfo(msgPrefix + "------------END");

    }

    // /////////////////////////////////////
    // Private Method
    // //////////////////////////////////////
    private String getSocketPort(String strPort) {
        // Returns "0" for a null or empty port so that Integer.parseInt always gets digits in that
        // case. Any other string is returned unchanged, for example "443" stays "443".
        if(StringFunctions.isNullOrEmpty(strPort)) return "0";

        return strPort;
    }
    
    /**
     *
     * @param tModels list of tModels to be inserted
     * @throws DataException
     */
    public void insertTModels(List<TModel> tModels) throws DataException {
        String msgPrefix =
                "ResTModelExtensionDataConnector::insertResTModel(..) - ";

        DebuggingLog.printDetailedInfo(msgPrefix + "------------START");

        try {

            // One connection serves the whole list. Each insertTModel(Connection, ...) call reuses
            // it without committing, so the single commit after the loop writes all tModels, and a
            // rollback undoes every one of them.
            createConnection();

            // An empty list writes nothing and only commits the empty transaction.
            for (final TModel tModel : tModels) {

                // Each element must be a ResTModel. Casting here makes a wrong element fail before
                // its UDDI rows are inserted.
                ResTModel resTModel = (ResTModel) tModel;

                insertTModel(getDatabaseConnection(), resTModel);
            }

            commit();

        } catch (DataException dataException) {
            // Nothing has been committed yet, so rolling back also discards the rows already
            // written for earlier elements of the list.
            rollback();
            throw dataException;
        } finally {
            releaseConnection();
        }

        DebuggingLog.printDetailedInfo(msgPrefix + "------------END");
    }

    /**
     * @param connection db connection through which the operation should be performed
     * @param tModels    list of tModels to be inserted
     * @throws DataException
     */
    public void insertTModels(Connection connection, List<TModel> tModels) throws DataException {
        String msgPrefix =
                "ResTModelExtensionDataConnector::insertResTModel(..) - ";

        DebuggingLog.printDetailedInfo(msgPrefix + "------------START");

        try {

            // Every element is inserted through the caller's connection, and none of them is
            // committed here.
            setDatabaseConnection(connection);

            for (final TModel tModel : tModels) {

                ResTModel resTModel = (ResTModel) tModel;

                insertTModel(getDatabaseConnection(), resTModel);
            }

        } catch (DataException dataException) {
            // On failure the caller's connection is rolled back, which also discards the elements
            // written before the one that failed.
            rollback();
            throw dataException;
        }

        DebuggingLog.printDetailedInfo(msgPrefix + "------------END");
    }

    /**
     * Removes the tModel's rows outright instead of marking DELETED, in a transaction of its own.
     */
    public void deleteTModelByKeyPhysically(String key)
            throws DataException {
        String msgPrefix =
                "ResTModelExtensionDataConnector::deleteTModelByKeyPhysically(..) - ";

        DebuggingLog.printDetailedInfo(msgPrefix + "------------START");

        try {

            createConnection();

            // Deletes the extension rows first and the UDDI rows second, on the same connection.
            // If the UDDI delete fails, the rollback restores the extension rows as well.
            PreparedStatement cstmt =
                    getDatabaseConnection().prepareStatement(DELETE_RESTMODEL);

            cstmt.setString(1, key);

            // The affected-row count is not checked, so an unknown key deletes nothing and still
            // commits without an error.
            cstmt.executeUpdate();

            cstmt.close();

            UDDITModelDataConnector uddiTModelDC = new UDDITModelDataConnector();

            // The UDDI connector deletes through this connection, so its work is inside the
            // transaction committed just below.
            uddiTModelDC.deleteTModelByKeyPhysically(getDatabaseConnection(), key);

            commit();

        } catch (SQLException sqlException) {
            rollback();
            throwException(sqlException);
        } catch (DataException dataException) {
            rollback();
            throw dataException;
        } finally {
            releaseConnection();
        }

        DebuggingLog.printDetailedInfo(msgPrefix + "------------END");
    }

    // -------- Connection Based Implementation ---------//
    /**
     * @param connection
     * @param key
     * @throws DataException
     */
    public void deleteTModelByKeyPhysically(Connection connection, String key) throws DataException {
        String msgPrefix =
                "ResTModelExtensionDataConnector::deleteTModelByKeyPhysically(.Connection..) - ";

        DebuggingLog.printDetailedInfo(msgPrefix + "------------START");

        try {

            // The caller's connection carries both deletes. Nothing is committed, so the caller
            // can group many deletes into one transaction.
            setDatabaseConnection(connection);

            PreparedStatement cstmt =
                    getDatabaseConnection().prepareStatement(DELETE_RESTMODEL);

            cstmt.setString(1, key);

            cstmt.executeUpdate();

            cstmt.close();

            UDDITModelDataConnector uddiTModelDC = new UDDITModelDataConnector();

            // Same order as the self-managed form: the extension rows are gone before the UDDI
            // rows are removed.
            uddiTModelDC.deleteTModelByKeyPhysically(getDatabaseConnection(), key);

        } catch (SQLException sqlException) {
            rollback();
            throwException(sqlException);
        } catch (DataException dataException) {
            rollback();
            throw dataException;
        }

        DebuggingLog.printDetailedInfo(msgPrefix + "------------END");
    }

    /**
     *
     * @param tModel
     * @throws DataException
     */
    public void updateTModel(TModel tModel) throws DataException {
        String msgPrefix =
                "ResTModelExtensionDataConnector::updateResTModel(..) - ";

        DebuggingLog.printDetailedInfo(msgPrefix + "------------START");

        // The argument must be a ResTModel, as in the insert methods.
        ResTModel resTModel = (ResTModel) tModel;

        try {

            createConnection();

            UDDITModelDataConnector uddiTModelDC = new UDDITModelDataConnector();

            // The UDDI parts are updated first, through the same connection, so they commit
            // together with the extension rows.
            uddiTModelDC.updateTModel(getDatabaseConnection(), resTModel);

            // In the update the bind positions follow the SET list, not the table order: broker
            // type is parameter 1 here but position 4 in the insert, and key and call type come
            // last as 20 and 21.
            PreparedStatement cstmt =
                    getDatabaseConnection().prepareStatement(UPDATE_RESTMODEL);

            cstmt.setString(1, resTModel.getBrokerType());
            cstmt.setString(2, resTModel.getBrokerClass());
            cstmt.setString(3, resTModel.getVerb());
            cstmt.setString(4, resTModel.getMappingFile());
            cstmt.setString(5, resTModel.getReqClassname());
            cstmt.setString(6, resTModel.getReqSoaMessage().getDefaultLanguage());
            cstmt.setString(7, resTModel.getReqSoaMessage().isZipped()?"1":"0");
            cstmt.setString(8, resTModel.getReqSoaMessage().isEncrypted()?"1":"0");
            cstmt.setString(9, resTModel.getReqSoaMessage().getEncryptionInUse());
            cstmt.setString(10, resTModel.getReqSoaMessage().getTransportInUse());
            cstmt.setString(11, resTModel.getReqSoaMessage().getFileReqName());
            cstmt.setString(12, resTModel.getReqSoaMessage().getFileRspName());
            cstmt.setString(13, resTModel.getReqSoaMessage().getSocketIp());
            cstmt.setInt(14, Integer.parseInt(getSocketPort(resTModel.getReqSoaMessage().getSocketPort())));
            cstmt.setString(15, resTModel.getReqSoaMessage().getSoapAccessPoint());
            cstmt.setString(16, resTModel.getReqSoaMessage().getSoapApproach());
            cstmt.setString(17, resTModel.getReqSoaMessage().getSoapStub());
            cstmt.setString(18, resTModel.getReqSoaMessage().getSoapQNameMethod());
            cstmt.setString(19, resTModel.getReqSoaMessage().getSoapQNameNS());

            cstmt.setString(20, resTModel.getTModelKey());
            cstmt.setString(21, REQ);

            // The REQ row count is ignored, so when no REQ row exists this update changes nothing
            // and no REQ row is created.
            cstmt.executeUpdate();

            cstmt.close();

            // With no response message, any stored RESP row is removed. With a response message
            // but no stored RESP row, the row is added.
            if (resTModel.getRespSoaMessage() != null) {
                // The RESP row update binds the response class name and response message values in
                // place of the request ones.
                cstmt = getDatabaseConnection().prepareStatement(UPDATE_RESTMODEL);

                cstmt.setString(1, resTModel.getBrokerType());
                cstmt.setString(2, resTModel.getBrokerClass());
                cstmt.setString(3, resTModel.getVerb());
                cstmt.setString(4, resTModel.getMappingFile());
                cstmt.setString(5, resTModel.getRespClassname());
                cstmt.setString(6, resTModel.getRespSoaMessage().getDefaultLanguage());
                cstmt.setString(7, resTModel.getRespSoaMessage().isZipped()?"1":"0");
                cstmt.setString(8, resTModel.getRespSoaMessage().isEncrypted()?"1":"0");
                cstmt.setString(9, resTModel.getRespSoaMessage().getEncryptionInUse());
                cstmt.setString(10, resTModel.getRespSoaMessage().getTransportInUse());
                cstmt.setString(11, resTModel.getRespSoaMessage().getFileReqName());
                cstmt.setString(12, resTModel.getRespSoaMessage().getFileRspName());
                cstmt.setString(13, resTModel.getRespSoaMessage().getSocketIp());
                cstmt.setInt(14, Integer.parseInt(getSocketPort(resTModel.getRespSoaMessage().getSocketPort())));
                cstmt.setString(15, resTModel.getRespSoaMessage().getSoapAccessPoint());
                cstmt.setString(16, resTModel.getRespSoaMessage().getSoapApproach());
                cstmt.setString(17, resTModel.getRespSoaMessage().getSoapStub());
                cstmt.setString(18, resTModel.getRespSoaMessage().getSoapQNameMethod());
                cstmt.setString(19, resTModel.getRespSoaMessage().getSoapQNameNS());

                cstmt.setString(20, resTModel.getTModelKey());
                cstmt.setString(21, RESP);

                // A count of 0 means no RESP row exists yet, for example when the tModel was first
                // inserted without a response message. insertRespRow adds the row and re-runs this
                // statement: the first run changes 0 rows, the insert adds 1, and the second run
                // updates that 1 row.
                if (cstmt.executeUpdate() == 0) {
                    insertRespRow(resTModel, cstmt);
                }

                cstmt.close();
            } else {
                // With no response message the RESP row is dropped. When none was stored, the
                // delete simply affects no rows.
                deleteRespRow(resTModel);
            }

            // One commit covers the UDDI update and the REQ and RESP changes.
            commit();

        } catch (SQLException sqlException) {
            rollback();
            throwException(sqlException);
        } catch (DataException dataException) {
            rollback();
            throw dataException;
        } finally {
            releaseConnection();
        }

        DebuggingLog.printDetailedInfo(msgPrefix + "------------END");
    }

    /**
     * @param con
     * @param tModel
     * @throws DataException
     */
    public void updateTModel(Connection con, TModel tModel) throws DataException {
        String msgPrefix =
                "ResTModelExtensionDataConnector::updateResTModel(..) - ";

        DebuggingLog.printDetailedInfo(msgPrefix + "------------START");

        ResTModel resTModel = (ResTModel) tModel;

        try {

            // Works through the caller's connection. Nothing here commits or releases it.
            setDatabaseConnection(con);

            UDDITModelDataConnector uddiTModelDC = new UDDITModelDataConnector();

            // Same steps as the self-managed update, but the UDDI update joins the caller's
            // transaction.
            uddiTModelDC.updateTModel(getDatabaseConnection(), resTModel);

            PreparedStatement cstmt =
                    getDatabaseConnection().prepareStatement(UPDATE_RESTMODEL);

            cstmt.setString(1, resTModel.getBrokerType());
            cstmt.setString(2, resTModel.getBrokerClass());
            cstmt.setString(3, resTModel.getVerb());
            cstmt.setString(4, resTModel.getMappingFile());
            cstmt.setString(5, resTModel.getReqClassname());
            cstmt.setString(6, resTModel.getReqSoaMessage().getDefaultLanguage());
            cstmt.setString(7, resTModel.getReqSoaMessage().isZipped()?"1":"0");
            cstmt.setString(8, resTModel.getReqSoaMessage().isEncrypted()?"1":"0");
            cstmt.setString(9, resTModel.getReqSoaMessage().getEncryptionInUse());
            cstmt.setString(10, resTModel.getReqSoaMessage().getTransportInUse());
            cstmt.setString(11, resTModel.getReqSoaMessage().getFileReqName());
            cstmt.setString(12, resTModel.getReqSoaMessage().getFileRspName());
            cstmt.setString(13, resTModel.getReqSoaMessage().getSocketIp());
            cstmt.setInt(14, Integer.parseInt(getSocketPort(resTModel.getReqSoaMessage().getSocketPort())));
            cstmt.setString(15, resTModel.getReqSoaMessage().getSoapAccessPoint());
            cstmt.setString(16, resTModel.getReqSoaMessage().getSoapApproach());
            cstmt.setString(17, resTModel.getReqSoaMessage().getSoapStub());
            cstmt.setString(18, resTModel.getReqSoaMessage().getSoapQNameMethod());
            cstmt.setString(19, resTModel.getReqSoaMessage().getSoapQNameNS());

            cstmt.setString(20, resTModel.getTModelKey());
            cstmt.setString(21, REQ);

            cstmt.executeUpdate();

            cstmt.close();

            if (resTModel.getRespSoaMessage() != null) {
                cstmt = getDatabaseConnection().prepareStatement(UPDATE_RESTMODEL);

                cstmt.setString(1, resTModel.getBrokerType());
                cstmt.setString(2, resTModel.getBrokerClass());
                cstmt.setString(3, resTModel.getVerb());
                cstmt.setString(4, resTModel.getMappingFile());
                cstmt.setString(5, resTModel.getRespClassname());
                cstmt.setString(6, resTModel.getRespSoaMessage().getDefaultLanguage());
                cstmt.setString(7, resTModel.getRespSoaMessage().isZipped()?"1":"0");
                cstmt.setString(8, resTModel.getRespSoaMessage().isEncrypted()?"1":"0");
                cstmt.setString(9, resTModel.getRespSoaMessage().getEncryptionInUse());
                cstmt.setString(10, resTModel.getRespSoaMessage().getTransportInUse());
                cstmt.setString(11, resTModel.getRespSoaMessage().getFileReqName());
                cstmt.setString(12, resTModel.getRespSoaMessage().getFileRspName());
                cstmt.setString(13, resTModel.getRespSoaMessage().getSocketIp());
                cstmt.setInt(14, Integer.parseInt(getSocketPort(resTModel.getRespSoaMessage().getSocketPort())));
                cstmt.setString(15, resTModel.getRespSoaMessage().getSoapAccessPoint());
                cstmt.setString(16, resTModel.getRespSoaMessage().getSoapApproach());
                cstmt.setString(17, resTModel.getRespSoaMessage().getSoapStub());
                cstmt.setString(18, resTModel.getRespSoaMessage().getSoapQNameMethod());
                cstmt.setString(19, resTModel.getRespSoaMessage().getSoapQNameNS());

                cstmt.setString(20, resTModel.getTModelKey());
                cstmt.setString(21, RESP);

                // Adds the RESP row when the update finds none, so the stored rows match a tModel
                // that now has a response message.
                if (cstmt.executeUpdate() == 0) {
                    insertRespRow(resTModel, cstmt);
                }

                cstmt.close();
            } else {
                // Drops any stored RESP row, because the tModel no longer carries a response
                // message.
                deleteRespRow(resTModel);
            }

        } catch (SQLException sqlException) {
            rollback();
            throwException(sqlException);
        } catch (DataException dataException) {
            rollback();
            throw dataException;
        }

        DebuggingLog.printDetailedInfo(msgPrefix + "------------END");
    }



    /**
     * @param con
     * @param tModel
     * @throws DataException
     */
    public void updateTModelOnly(Connection con, TModel tModel)
            throws DataException {
        String msgPrefix =
                "ResTModelExtensionDataConnector::updateResTModel(..) - ";

        DebuggingLog.printDetailedInfo(msgPrefix + "------------START");

        ResTModel resTModel = (ResTModel) tModel;

        try {

            setDatabaseConnection(con);

            UDDITModelDataConnector uddiTModelDC = new UDDITModelDataConnector();

            // Differs from updateTModel(Connection, ...) only in calling the UDDI connector's
            // updateTModelOnly. The extension rows are handled in exactly the same way.
            uddiTModelDC.updateTModelOnly(getDatabaseConnection(), resTModel);

            PreparedStatement cstmt =
                    getDatabaseConnection().prepareStatement(UPDATE_RESTMODEL);

            cstmt.setString(1, resTModel.getBrokerType());
            cstmt.setString(2, resTModel.getBrokerClass());
            cstmt.setString(3, resTModel.getVerb());
            cstmt.setString(4, resTModel.getMappingFile());
            cstmt.setString(5, resTModel.getReqClassname());
            cstmt.setString(6, resTModel.getReqSoaMessage().getDefaultLanguage());
            cstmt.setString(7, resTModel.getReqSoaMessage().isZipped()?"1":"0");
            cstmt.setString(8, resTModel.getReqSoaMessage().isEncrypted()?"1":"0");
            cstmt.setString(9, resTModel.getReqSoaMessage().getEncryptionInUse());
            cstmt.setString(10, resTModel.getReqSoaMessage().getTransportInUse());
            cstmt.setString(11, resTModel.getReqSoaMessage().getFileReqName());
            cstmt.setString(12, resTModel.getReqSoaMessage().getFileRspName());
            cstmt.setString(13, resTModel.getReqSoaMessage().getSocketIp());
            cstmt.setInt(14, Integer.parseInt(getSocketPort(resTModel.getReqSoaMessage().getSocketPort())));
            cstmt.setString(15, resTModel.getReqSoaMessage().getSoapAccessPoint());
            cstmt.setString(16, resTModel.getReqSoaMessage().getSoapApproach());
            cstmt.setString(17, resTModel.getReqSoaMessage().getSoapStub());
            cstmt.setString(18, resTModel.getReqSoaMessage().getSoapQNameMethod());
            cstmt.setString(19, resTModel.getReqSoaMessage().getSoapQNameNS());

            cstmt.setString(20, resTModel.getTModelKey());
            cstmt.setString(21, REQ);

            cstmt.executeUpdate();

            cstmt.close();

            if (resTModel.getRespSoaMessage() != null) {
                cstmt = getDatabaseConnection().prepareStatement(UPDATE_RESTMODEL);

                cstmt.setString(1, resTModel.getBrokerType());
                cstmt.setString(2, resTModel.getBrokerClass());
                cstmt.setString(3, resTModel.getVerb());
                cstmt.setString(4, resTModel.getMappingFile());
                cstmt.setString(5, resTModel.getRespClassname());
                cstmt.setString(6, resTModel.getRespSoaMessage().getDefaultLanguage());
                cstmt.setString(7, resTModel.getRespSoaMessage().isZipped()?"1":"0");
                cstmt.setString(8, resTModel.getRespSoaMessage().isEncrypted()?"1":"0");
                cstmt.setString(9, resTModel.getRespSoaMessage().getEncryptionInUse());
                cstmt.setString(10, resTModel.getRespSoaMessage().getTransportInUse());
                cstmt.setString(11, resTModel.getRespSoaMessage().getFileReqName());
                cstmt.setString(12, resTModel.getRespSoaMessage().getFileRspName());
                cstmt.setString(13, resTModel.getRespSoaMessage().getSocketIp());
                cstmt.setInt(14, Integer.parseInt(getSocketPort(resTModel.getRespSoaMessage().getSocketPort())));
                cstmt.setString(15, resTModel.getRespSoaMessage().getSoapAccessPoint());
                cstmt.setString(16, resTModel.getRespSoaMessage().getSoapApproach());
                cstmt.setString(17, resTModel.getRespSoaMessage().getSoapStub());
                cstmt.setString(18, resTModel.getRespSoaMessage().getSoapQNameMethod());
                cstmt.setString(19, resTModel.getRespSoaMessage().getSoapQNameNS());

                cstmt.setString(20, resTModel.getTModelKey());
                cstmt.setString(21, RESP);

                if (cstmt.executeUpdate() == 0) {
                    // Creates a missing RESP row, just as the full update does.
                    insertRespRow(resTModel, cstmt);
                }

                cstmt.close();
            } else {
                deleteRespRow(resTModel);
            }

        } catch (SQLException sqlException) {
            rollback();
            throwException(sqlException);
        } catch (DataException dataException) {
            rollback();
            throw dataException;
        }

        DebuggingLog.printDetailedInfo(msgPrefix + "------------END");
    }

    /**
     * Adds the RESP row that the given update found missing, with the response URI, and runs the
     * update again to fill it in.
     */
    private void insertRespRow(ResTModel resTModel, PreparedStatement update) throws SQLException {
        // Uses the current connection, so the row joins the caller's transaction. That connection
        // must have been created or set before this is called.
        PreparedStatement insert = getDatabaseConnection().prepareStatement(INSERT_RESP_ROW);
        insert.setString(1, resTModel.getTModelKey());
        insert.setString(2, RESP);
        insert.setString(3, resTModel.getRespURI());
        insert.executeUpdate();
        insert.close();
        // JDBC keeps parameter bindings across executions until they are cleared, so the update
        // runs again with the same 21 values and fills the new row. The URI stays as inserted
        // because the update does not set it.
        update.executeUpdate();
    }

    private void deleteRespRow(ResTModel resTModel) throws SQLException {
        // Uses the current connection, so the delete joins the same transaction as the update that
        // calls it.
        PreparedStatement delete = getDatabaseConnection().prepareStatement(DELETE_RESTMODEL_CALL_TYPE);
        delete.setString(1, resTModel.getTModelKey());
        delete.setString(2, RESP);
        delete.executeUpdate();
        delete.close();
    }

    /**
     * @param con
     * @param tModels - list of new tModels
     * @throws DataException
     */
    public void updateTModels(Connection con, List<TModel> tModels) throws DataException {
        String msgPrefix =
                "ResTModelExtensionDataConnector::updateResTModel(..) - ";

        DebuggingLog.printDetailedInfo(msgPrefix + "------------START");

        try {

            // All elements are updated through the caller's connection, with no commit in between.
            setDatabaseConnection(con);

            for (final TModel tModel : tModels) {

                ResTModel resTModel = (ResTModel) tModel;

                // Each element goes through the full connection-based update, including adding or
                // removing its RESP row.
                updateTModel(getDatabaseConnection(), resTModel);
            }

        } catch (DataException dataException) {
            // A failure rolls back the caller's connection, taking with it the updates already
            // made for earlier elements.
            rollback();
            throw dataException;
        }

        DebuggingLog.printDetailedInfo(msgPrefix + "------------END");
    }

    /**
     * @param con
     * @param tModels
     * @throws DataException
     */
    public void updateTModelsOnly(Connection con, List<TModel> tModels) throws DataException {
        String msgPrefix =
                "ResTModelExtensionDataConnector::updateResTModel(..) - ";

        DebuggingLog.printDetailedInfo(msgPrefix + "------------START");

        try {

            // Same loop as updateTModels, but each element goes through updateTModelOnly.
            setDatabaseConnection(con);

            for (final TModel tModel : tModels) {

                ResTModel resTModel = (ResTModel) tModel;

                updateTModelOnly(getDatabaseConnection(), resTModel);
            }

        } catch (DataException dataException) {
            rollback();
            throw dataException;
        }

        DebuggingLog.printDetailedInfo(msgPrefix + "------------END");
    }

    /**
     * Selects a not deleted tModel with its extensions by key.
     *
     * @param tModelKey
     * @throws DataException
     * @return
     */
    public TModel selectTModel(String tModelKey) throws DataException {
        String msgPrefix =
                "ResTModelExtensionDataConnector::selectTModel(tModelKey..) - ";

        DebuggingLog.printDetailedInfo(msgPrefix + "------------START");

        // The result object exists before the query runs, so a key that matches nothing returns an
        // object rather than null. Its name and deleted flag then stay unset.
        ResTModel resTModel = new ResTModel();
        try {

            createConnection();

            // reverse engineer UDDITModel object from the uddi tables
            PreparedStatement cstmt = getDatabaseConnection()
                    .prepareStatement(SELECT_UDDI_TMODEL);

            // SELECT_UDDI_TMODEL skips rows marked deleted, so a deleted key reads the same as a
            // missing one.
            cstmt.setString(1, tModelKey);

            executeSelect(cstmt);

            ResultSet rs = cstmt.getResultSet();

            // Only the first row is read, because the key is looked up as a single tModel.
            if (rs.next()) {
                // When no row matches, setTModelKey is skipped and buildRESTModel runs with the
                // key the new object starts with.
                resTModel.setTModelKey(tModelKey);
                Name name = new Name();
                name.setLang(rs.getString("LANG_CODE"));
                name.setValue(rs.getString("NAME"));
                resTModel.setName(name);

                resTModel.setDeleted(false);
            }

            // The result set and statement are closed before buildRESTModel opens its own
            // statements on the same connection.
            rs.close();
            cstmt.close();

            // fill in the uddi parts and the extensions
            buildRESTModel(resTModel);

            // A commit even on a read: it ends the transaction on the connection this call created
            // before the connection is released.
            commit();

        } catch (SQLException sqlException) {
            rollback();
            throwException(sqlException);
        } catch (DataException dataException) {
            rollback();
            throw dataException;
        } finally {
            releaseConnection();
        }

        DebuggingLog.printDetailedInfo(msgPrefix + "------------END");
        return resTModel;
    }

    private void buildUDDITModel(TModel tModel) throws SQLException, DataException {
        // Every query below is keyed on this value, so the tModel key must be set before this
        // method is called.
        String tModelKey = tModel.getTModelKey();

        // setup DCs for different aspects of the tmodel part
        TModelCategoryDataConnector tModelCategoryDC = new TModelCategoryDataConnector();
        TModelIdentifierDataConnector tModelIdentifierDC = new TModelIdentifierDataConnector();
        TModelDescrDataConnector tModelDescrDC = new TModelDescrDataConnector();
        TModelDocDataConnector tModelDocDC = new TModelDocDataConnector();

        // FILL the rest of the rc tModel object
        //categoryBag
        List<KeyedReference> keyedReferenceList = tModelCategoryDC.selectCategaryByTmodelKey(getDatabaseConnection(), tModelKey);
        // A new CategoryBag is wrapped in ResCategoryBag only to set the keyed references through
        // the wrapper. The bag is then taken back out and attached to the tModel.
        ResCategoryBag categoryBag = new ResCategoryBag(new CategoryBag());
        categoryBag.setKeyedReferenceList(keyedReferenceList);

        tModel.setCategoryBag(categoryBag.getCategoryBag());

        //identifierBag
        IdentifierBag identifierBag = new IdentifierBag();
        // Passes the new bag's own keyed-reference list to the connector to be filled, and then
        // attaches that bag to the tModel.
        tModelIdentifierDC.selectIdentifierByTmodelKey(getDatabaseConnection(), tModelKey, identifierBag.getKeyedReference());
        tModel.setIdentifierBag(identifierBag);

        // tModelDescr
        tModelDescrDC.selectTModelDescr(getDatabaseConnection(), tModelKey, tModel.getDescription());

        // tModelDoc
        List<OverviewURL> overviewURLList = new ArrayList<OverviewURL>();
        // The connector fills this local list with the tModel's overview URLs, which the loop
        // below turns into overview documents.
        tModelDocDC.selectTModelDoc(getDatabaseConnection(), tModelKey, overviewURLList);

        // Each URL gets its own OverviewDoc, appended to the list returned by getOverviewDoc. Two
        // stored URLs therefore become two overview documents.
        for (final OverviewURL overviewURL : overviewURLList) {

            ResOverviewDoc resOverviewDoc = new ResOverviewDoc(new OverviewDoc());
            resOverviewDoc.setOverviewURL(overviewURL);
            tModel.getOverviewDoc().add(resOverviewDoc.getOverviewDoc());
        }
    }

    private void buildRESTModel(ResTModel resTModel) throws SQLException, DataException {

        // The UDDI parts are built first. The extension rows below then fill the request, response
        // and broker fields of the same object.
        buildUDDITModel(resTModel);

        String tModelKey = resTModel.getTModelKey();

        // Because of the inner join and the DELETED filter, the extension rows of a deleted tModel
        // are never loaded.
        PreparedStatement cstmt = getDatabaseConnection().prepareStatement(SELECT_RESTMODEL_BY_KEY);

        cstmt.setString(1, tModelKey);

        ResultSet rs = cstmt.executeQuery();

        // Each row is routed by CALL_TYPE, compared without regard to case. Rows with any other
        // value are skipped, and a second row of the same type overwrites the fields set by the
        // first.
        while (rs.next()) {
            // Only the REQ row sets broker type, broker class, verb and mapping file, so those
            // values come back even when no RESP row exists.
            if (REQ.equalsIgnoreCase(rs.getString("CALL_TYPE"))) {

                resTModel.setReqURI(rs.getString("URI"));
                resTModel.setReqClassname(rs.getString("CLASS_NAME"));
                resTModel.setBrokerType(rs.getString("BROKER_TYPE"));
                resTModel.setBrokerClass(rs.getString("BROKER_CLASS"));
                resTModel.setVerb(rs.getString("VERB"));
                resTModel.setMappingFile(rs.getString("MAPPING_FILE"));

                ResTmodelSoaMessage reqSoaMsg = new ResTmodelSoaMessage();
                reqSoaMsg.setDefaultLanguage(rs.getString("DEFAULT_LANGUAGE"));
                // A stored "1" reads as 1 and gives true. A stored "0", or SQL NULL (which JDBC
                // getInt returns as 0), gives false.
                reqSoaMsg.setZipped(rs.getInt("ISZIPPED") == 1);
                reqSoaMsg.setEncrypted(rs.getInt("ISENCRYPTED") == 1);
                reqSoaMsg.setEncryptionInUse(rs.getString("ENCRYPTION_IN_USE"));
                reqSoaMsg.setTransportInUse(rs.getString("TRANSPORTINUSE"));
                reqSoaMsg.setFileReqName(rs.getString("FILE_REQ_NAME"));
                reqSoaMsg.setFileRspName(rs.getString("FILE_RSP_NAME"));
                reqSoaMsg.setSocketIp(rs.getString("SOCKET_IP"));
                // The port is written with setInt and read back as a string, so a port saved as
                // empty returns as "0".
                reqSoaMsg.setSocketPort(rs.getString("SOCKET_PORT"));
                reqSoaMsg.setSoapAccessPoint(rs.getString("SOAP_ACCESS_POINT"));
                reqSoaMsg.setSoapApproach(rs.getString("SOAP_APPROACH"));
                reqSoaMsg.setSoapStub(rs.getString("SOAP_STUB"));
                reqSoaMsg.setSoapQNameMethod(rs.getString("SOAP_QNAME_OPERATION"));
                reqSoaMsg.setSoapQNameNS(rs.getString("SOAP_QNAME_NS"));

                resTModel.setReqSoaMessage(reqSoaMsg);

            } else if (RESP.equalsIgnoreCase(rs.getString("CALL_TYPE"))) {
                // The RESP row supplies only the response URI, the response class name and the
                // response message. Its copies of the broker fields are not read.
                resTModel.setRespURI(rs.getString("URI"));
                resTModel.setRespClassname(rs.getString("CLASS_NAME"));

                ResTmodelSoaMessage respSoaMsg = new ResTmodelSoaMessage();
                respSoaMsg.setDefaultLanguage(rs.getString("DEFAULT_LANGUAGE"));
                respSoaMsg.setZipped(rs.getInt("ISZIPPED") == 1);
                respSoaMsg.setEncrypted(rs.getInt("ISENCRYPTED") == 1);
                respSoaMsg.setEncryptionInUse(rs.getString("ENCRYPTION_IN_USE"));
                respSoaMsg.setTransportInUse(rs.getString("TRANSPORTINUSE"));
                respSoaMsg.setFileReqName(rs.getString("FILE_REQ_NAME"));
                respSoaMsg.setFileRspName(rs.getString("FILE_RSP_NAME"));
                respSoaMsg.setSocketIp(rs.getString("SOCKET_IP"));
                respSoaMsg.setSocketPort(rs.getString("SOCKET_PORT"));
                respSoaMsg.setSoapAccessPoint(rs.getString("SOAP_ACCESS_POINT"));
                respSoaMsg.setSoapApproach(rs.getString("SOAP_APPROACH"));
                respSoaMsg.setSoapStub(rs.getString("SOAP_STUB"));
                respSoaMsg.setSoapQNameMethod(rs.getString("SOAP_QNAME_OPERATION"));
                respSoaMsg.setSoapQNameNS(rs.getString("SOAP_QNAME_NS"));

                resTModel.setRespSoaMessage(respSoaMsg);
            }
        }

        // Closes this lookup's result set and statement, so the next tModel's build starts with
        // none of them open.
        rs.close();
        cstmt.close();
    }

    // -------- Connection Based Implementation ---------//
    /**
     * @param con
     * @param tModelKey
     * @throws DataException
     * @return
     */
    public TModel selectTModel(Connection con, String tModelKey) throws DataException {
        String msgPrefix =
                "ResTModelExtensionDataConnector::selectTModel(tModelKey..) - ";

        DebuggingLog.printDetailedInfo(msgPrefix + "------------START");

        ResTModel resTModel = new ResTModel();
        try {

            // Reads through the caller's connection. There is no commit and no release in this
            // form.
            setDatabaseConnection(con);

            // reverse engineer UDDITModel object from the uddi tables
            PreparedStatement cstmt = getDatabaseConnection()
                    .prepareStatement(SELECT_UDDI_TMODEL);

            cstmt.setString(1, tModelKey);

            executeSelect(cstmt);

            ResultSet rs = cstmt.getResultSet();

            // Only the first matching row is used, exactly as in the self-managed select.
            if (rs.next()) {
                resTModel.setTModelKey(tModelKey);
                Name name = new Name();
                name.setLang(rs.getString("LANG_CODE"));
                name.setValue(rs.getString("NAME"));
                resTModel.setName(name);

                resTModel.setDeleted(false);
            }

            rs.close();
            cstmt.close();

            // fill in the uddi parts and the extensions
            buildRESTModel(resTModel);

        } catch (SQLException sqlException) {
            // No finally block follows: the caller's connection stays open after a failure as well
            // as after success.
            rollback();
            throwException(sqlException);
        } catch (DataException dataException) {
            rollback();
            throw dataException;
        }

        DebuggingLog.printDetailedInfo(msgPrefix + "------------END");
        return resTModel;
    }

    /**
     * Selects all not deleted tModels
     * 
     * @throws DataException
     * @return
     */
    public List<TModel> selectAllTModels() throws DataException {
        String msgPrefix =
                "ResTModelExtensionDataConnector::selectAllResTModels(..) - ";

        DebuggingLog.printDetailedInfo(msgPrefix + "------------START");
        // Stays empty when no tModel qualifies, and the method then returns an empty list.
        List<TModel> tModelList = new ArrayList<TModel>();

        try {

            createConnection();

            PreparedStatement cstmt = getDatabaseConnection().prepareStatement(SELECT_ALL_RESTMODEL);

            ResultSet rs = cstmt.executeQuery();

            // The first pass reads only key, name and language. Each row gets a fresh ResTModel
            // marked as not deleted.
            while (rs.next()) {

                ResTModel resTModel = new ResTModel();

                String tModelKey = rs.getString("TMODEL_KEY");

                resTModel.setTModelKey(tModelKey);
                Name name = new Name();
                name.setLang(rs.getString("LANG_CODE"));
                name.setValue(rs.getString("NAME"));
                resTModel.setName(name);

                resTModel.setDeleted(false);

                tModelList.add(resTModel);                 
            }

            rs.close();
            cstmt.close();

            // The second pass runs after the listing result set is closed. For each tModel,
            // buildRESTModel runs one extension query plus the four UDDI connector lookups, so ten
            // tModels mean ten such rounds.
            for(int i=0; i < tModelList.size(); i++) {
                ResTModel resTModel = (ResTModel) tModelList.get(i);
                buildRESTModel(resTModel);
            }

            // Commits the read-only transaction before the finally block releases the connection.
            commit();

        } catch (SQLException sqlException) {
            rollback();
            throwException(sqlException);
        } catch (DataException dataException) {
            rollback();
            throw dataException;
        } finally {
            releaseConnection();
        }

        DebuggingLog.printDetailedInfo(msgPrefix + "------------END");
        return tModelList;
    }

    /**
     * Selects all not deleted tModels bound to the given service
     *
     * @param serviceId
     * @throws DataException
     * @return
     */
    public List<TModel> selectTModels(String serviceId) throws DataException {
        String msgPrefix =
                "ResTModelExtensionDataConnector::selectTModels(serviceId..) - ";

        DebuggingLog.printDetailedInfo(msgPrefix + "------------START");
        List<TModel> tModelList = new ArrayList<TModel>();

        try {

            createConnection();

            PreparedStatement cstmt =
                    getDatabaseConnection().prepareStatement(SELECT_RESTMODELS_BY_SERVICE_ID);
            // The service key is the only parameter. DISTINCT in the query lists a tModel once
            // even when several bindings of the service reference it.
            cstmt.setString(1, serviceId);

            ResultSet rs = cstmt.executeQuery();

            // Same two-pass pattern as selectAllTModels: collect the keys and names first, then
            // build each tModel after the listing result set is closed.
            while (rs.next()) {

                ResTModel resTModel = new ResTModel();

                String tModelKey = rs.getString("TMODEL_KEY");

                resTModel.setTModelKey(tModelKey);
                Name name = new Name();
                name.setLang(rs.getString("LANG_CODE"));
                name.setValue(rs.getString("NAME"));
                resTModel.setName(name);

                resTModel.setDeleted(false);

                tModelList.add(resTModel);
            }

            rs.close();
            cstmt.close();

            for(int i=0; i < tModelList.size(); i++) {
                // Fills the UDDI parts and the extension rows of each listed tModel through this
                // connection.
                buildRESTModel((ResTModel) tModelList.get(i));
            }

            commit();

        } catch (SQLException sqlException) {
            rollback();
            throwException(sqlException);
        } catch (DataException dataException) {
            rollback();
            throw dataException;
        } finally {
            releaseConnection();
        }

        DebuggingLog.printDetailedInfo(msgPrefix + "------------END");
        return tModelList;
    }

    /**
     * Selects all not deleted tModels bound to the given service
     *
     * @param con
     * @param serviceId
     * @throws DataException
     * @return
     */
    public List<TModel> selectTModels(Connection con, String serviceId) throws DataException {
        String msgPrefix =
                "ResTModelExtensionDataConnector::selectTModels(serviceId..) - ";

        DebuggingLog.printDetailedInfo(msgPrefix + "------------START");
        List<TModel> tModelList = new ArrayList<TModel>();

        try {

            // Runs on the caller's connection, with no commit and no release.
            setDatabaseConnection(con);

            PreparedStatement cstmt =
                    getDatabaseConnection().prepareStatement(SELECT_RESTMODELS_BY_SERVICE_ID);
            cstmt.setString(1, serviceId);

            ResultSet rs = cstmt.executeQuery();

            while (rs.next()) {

                ResTModel resTModel = new ResTModel();

                String tModelKey = rs.getString("TMODEL_KEY");

                resTModel.setTModelKey(tModelKey);
                Name name = new Name();
                name.setLang(rs.getString("LANG_CODE"));
                name.setValue(rs.getString("NAME"));
                resTModel.setName(name);

                resTModel.setDeleted(false);

                tModelList.add(resTModel);
            }

            rs.close();
            cstmt.close();

            for(int i=0; i < tModelList.size(); i++) {
                buildRESTModel((ResTModel) tModelList.get(i));
            }

        } catch (SQLException sqlException) {
            // Only SQLException is caught here. A DataException from buildRESTModel passes
            // straight out, with no rollback call in this method.
            rollback();
            throwException(sqlException);
        }

        DebuggingLog.printDetailedInfo(msgPrefix + "------------END");
        return tModelList;
    }

    /**
     *
     * @param tModelKey
     * @return
     * @throws DataException
     */
    public String selectServiceNameByTModelKey(String tModelKey) throws DataException {
        String msgPrefix =
                "ResTModelExtensionDataConnector::selectServiceNameByTModelKey(..) - ";

        DebuggingLog.printDetailedInfo(msgPrefix + "------------START");
        // Stays null when no service references the tModel, and null is then returned.
        String name = null;

        try {

            createConnection();

            PreparedStatement cstmt =
                    getDatabaseConnection().prepareStatement(SELECT_SEVICE_NAME_BY_TMODEL_KEY);

            cstmt.setString(1, tModelKey);

            executeSelect(cstmt);

            ResultSet rs = cstmt.getResultSet();

            // Only the first row is used. The query has no ORDER BY, so when several names match,
            // the database decides which one comes first.
            if (rs.next()) {
                name = rs.getString(1);
            }

            rs.close();
            cstmt.close();

            commit();

        } catch (SQLException sqlException) {
            rollback();
            throwException(sqlException);
        } catch (DataException dataException) {
            rollback();
            throw dataException;
        } finally {
            releaseConnection();
        }

        DebuggingLog.printDetailedInfo(msgPrefix + "------------END");
        return name;
    }

    /**
     * Deletes a list of tModels physically
     *
     * @param con - db connection
     * @param tModelList - list of tModels to delete
     * @throws DataException -
     */
    public void deleteTModelsPhysically(Connection con, List<TModel> tModelList) throws DataException {
        String msgPrefix =
                "ResTModelExtensionDataConnector::updateTModelsByServiceId(..) - ";

        DebuggingLog.printDetailedInfo(msgPrefix + "------------START");

        try {

            // All deletes go through the caller's connection, and nothing is committed here.
            setDatabaseConnection(con);

            for (final TModel tModel : tModelList) {

                // Only the key of each tModel is used. Each one loses its extension rows first and
                // then its UDDI rows.
                deleteTModelByKeyPhysically(getDatabaseConnection(), tModel.getTModelKey());
            }

        } catch (DataException dataException) {
            // A failure rolls back the caller's connection, restoring the tModels deleted earlier
            // in this loop.
            rollback();
            throw dataException;
        }

        DebuggingLog.printDetailedInfo(msgPrefix + "------------END");
    }


    /**
     * Deletes the tModel physically
     *
     * @param key
     * @throws DataException
     */
    public void deleteTModelByKey(String key) throws DataException {
        // Delegates to the physical delete, so the rows are removed instead of DELETED being set.
        deleteTModelByKeyPhysically(key);
    }

    // -------- Connection Based Implementation ---------//

    /**
     * Deletes the tModel physically
     *
     * @param con
     * @param key
     * @throws DataException
     */
    public void deleteTModelByKey(Connection con, String key) throws DataException {
        // Same physical delete on the caller's connection, with no commit.
        deleteTModelByKeyPhysically(con, key);
    }

    // /////////////////////////////////////////////
    // UDDI find_tModel data connector API
    // ////////////////////////////////////////////

    /**
     * @param categoryBag   - list of Category Bags
     * @param identifierBag - list of Identifier bags
     * @param name          - search name of a tModel
     * @return list of {@link com.zalroren.uddi.datatype.TModel} objects
     * @throws com.zalroren.base.exceptions.DataException
     *
     */
    public List<TModel> selectTModels(String name, List<KeyedReference> categoryBag, List<KeyedReference> identifierBag) throws DataException {
        // The find operation is handed entirely to the UDDI connector. The tModels it returns are
        // not passed through buildRESTModel here, so no extension fields are filled by this class.
        UDDITModelDataConnector uddiTModelDC = new UDDITModelDataConnector();
        return uddiTModelDC.selectTModels(name, categoryBag, identifierBag);
    }
}
