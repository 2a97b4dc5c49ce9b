/*
 * Wraps a ServiceVersionDataConnector so that each version-record query or update runs in its own
 * unit of work, through one shared instance. Every method builds a fresh connector, opens a
 * connection through it, calls one or two connector operations, commits, and releases the
 * connection in a finally block. When a DataException occurs, the method rolls back, logs the
 * error and passes the original exception to throwDataException. The only state kept between calls
 * is the singleton reference. isLastestVersion and isNewService chain two queries on the same
 * connection, so both reads share one transaction.
 */
package com.zalroren.rc.domain;

import com.zalroren.base.core.ResSystem;
import com.zalroren.base.exceptions.DataException;
import com.zalroren.base.logs.DebuggingLog;
import com.zalroren.base.util.StringFunctions;
import com.zalroren.rc.common.ResUDDIConstant;
import com.zalroren.rc.dataaccess.ServiceVersionDataConnector;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * Implements ResUDDIConstant only to reach its constants unqualified; every database call goes
 * through a per-call connector rather than a field.
 */
public class VersionHome extends Home implements ResUDDIConstant {
    //Shared instance
    private static VersionHome home = new VersionHome();
    
    /**
     * Gives callers the one shared instance. This is safe to share because no method keeps
     * per-call state in fields.
     */
    public static VersionHome getOnly() {
        return home;
    }

    /**
     * ****************************************************
     * Update the root key of a version
     * ****************************************************
     */
    public void updateVersionInfoRootKey(VersionInfo version) {
        // The prefix brackets the call with START and END debug markers. END is written only after
        // the finally block has run.
        String msgPrefix = "VersionHome::updateVersionInfoRootKey(..) - ";
        DebuggingLog.printDetailedInfo(msgPrefix + "------------START");
        // A new connector per call. The same connector must create, commit, roll back and release
        // its connection, because those calls go through the connector and not through conn.
        ServiceVersionDataConnector connector = new ServiceVersionDataConnector();
        try {
            Connection conn = connector.createConnection();
            // The two-argument overload is used here, while updateVersionInfoTag passes the
            // service key as a third argument.
            connector.updateVersionInfo(conn, version);
            // Commits only after the update returned without a DataException, so a failed update
            // is never committed.
            connector.commit();
        }catch (DataException de) {
            try {
                // If the rollback itself fails, the rollback error is logged, but the original
                // DataException is what gets passed on.
                connector.rollback();
            } catch (Exception e) {
                ResSystem.getLog().reportException(e, "while trying to updateVersionInfoRootKey from database...");
                throwDataException(de);
            }
            ResSystem.getLog().reportException(de, "while trying to updateVersionInfoRootKey from database...");
            throwDataException(de);
        } finally {
            // Runs on success and on failure, so every connection opened above is handed back to
            // the connector.
            connector.releaseConnection();
        }
        DebuggingLog.printDetailedInfo(msgPrefix + "------------END");
    }
    

    /**
     * This is the only method that declares DataException. It returns the connector's table of
     * version records, keyed by whatever String the connector chooses.
     */
    public Hashtable<String, VersionInfo> selectVersionInfos() throws DataException {
        // Starts as an empty table and is replaced wholesale by the connector's result on success.
        Hashtable<String, VersionInfo> result = new Hashtable<String, VersionInfo>();
        String msgPrefix = "VersionHome::selectVersionInfos(..) - ";
        DebuggingLog.printDetailedInfo(msgPrefix + "------------START");
        ServiceVersionDataConnector connector = new ServiceVersionDataConnector();
        try {
            Connection conn = connector.createConnection();
            result = connector.selectVersionInfos(conn);
            // Commits even though this is a read, so the connection ends with its transaction
            // closed before it is released.
            connector.commit();
        }catch (DataException de) {
            try {
                connector.rollback();
            } catch (Exception e) {
                ResSystem.getLog().reportException(e, "while trying to selectVersionInfos from database...");
                throwDataException(de);
            }
            ResSystem.getLog().reportException(de, "while trying to selectVersionInfos from database...");
            throwDataException(de);
        } finally {
            connector.releaseConnection();
        }
        DebuggingLog.printDetailedInfo(msgPrefix + "------------END");
        return result;
    }
    

 /**
  * ****************************************************
  * Update a version by its service key
  * ****************************************************
  */
 public void updateVersionInfoTag(VersionInfo version) {
     String msgPrefix = "VersionHome::updateVersionInfoTag(..) - ";
     DebuggingLog.printDetailedInfo(msgPrefix + "------------START");
     ServiceVersionDataConnector connector = new ServiceVersionDataConnector();
     try {
         Connection conn = connector.createConnection();
         // Passes the record's own service key as the selector for the update, taken from the same
         // object that carries the new values.
         connector.updateVersionInfo(conn, version, version.getServiceKey());
         connector.commit();
     }catch (DataException de) {
         try {
             connector.rollback();
         } catch (Exception e) {
             ResSystem.getLog().reportException(e, "while trying to updateVersionInfoTag from database...");
             throwDataException(de);
         }
         ResSystem.getLog().reportException(de, "while trying to updateVersionInfoTag from database...");
         throwDataException(de);
     } finally {
         connector.releaseConnection();
     }
     DebuggingLog.printDetailedInfo(msgPrefix + "------------END");
 }
 
 /**
  * Looks up one version record by service key. The result stays null unless the connector returns
  * a record.
  */
 public VersionInfo selectVersionInfoById(String serviceKey) {
     String msgPrefix = "VersionHome::selectVersionInfoById(..) - ";
     DebuggingLog.printDetailedInfo(msgPrefix + "------------START");
     ServiceVersionDataConnector connector = new ServiceVersionDataConnector();
     VersionInfo versionInfo = null;
     try {
         Connection conn = connector.createConnection();
         versionInfo = connector.selectVersionInfoById(conn, serviceKey);
         connector.commit();
     }catch (DataException de) {
         try {
             connector.rollback();
         } catch (Exception e) {
             ResSystem.getLog().reportException(de, "while trying to selectVersionInfoById from database...");
             throwDataException(de);
         }
         ResSystem.getLog().reportException(de, "while trying to selectVersionInfoById from database...");
         throwDataException(de);
     } finally {
         connector.releaseConnection();
     }
     DebuggingLog.printDetailedInfo(msgPrefix + "------------END");
     return versionInfo;
 }
 
 
 /**
  * Inserts the record, then returns the same object that was passed in.
  */
 public VersionInfo InsertVersionInfo(VersionInfo version) {
     String msgPrefix = "VersionHome::InsertVersionInfo(..) - ";
     DebuggingLog.printDetailedInfo(msgPrefix + "------------START");
     ServiceVersionDataConnector connector = new ServiceVersionDataConnector();
     VersionInfo versionInfo = null;
     try {
         Connection conn = connector.createConnection();
         connector.InsertVersionInfo(conn, version);
         connector.commit();
         // Assigned only after the commit succeeds, so a non-null return means the insert was
         // committed.
         versionInfo = version;
     }catch (DataException de) {
         try {
             connector.rollback();
         } catch (Exception e) {
             ResSystem.getLog().reportException(de, "while trying to InsertVersionInfo from database...");
             throwDataException(de);
         }
         ResSystem.getLog().reportException(de, "while trying to InsertVersionInfo from database...");
         throwDataException(de);
     } finally {
         connector.releaseConnection();
     }
     DebuggingLog.printDetailedInfo(msgPrefix + "------------END");
     return versionInfo;
 }
 
 /**
  * Acts on every version that shares the given root service key. disableVersion below acts on a
  * single service key.
  */
 public void disableAllVersion(String rootServiceKey) {
     String msgPrefix = "VersionHome::disableAllVersion(..) - ";
     DebuggingLog.printDetailedInfo(msgPrefix + "------------START");
     ServiceVersionDataConnector connector = new ServiceVersionDataConnector();
     
     try {
         Connection conn = connector.createConnection();
         // The whole group change is one statement from this layer's view, inside one transaction,
         // so a failure rolls back the entire group.
         connector.disableAllVersion(conn, rootServiceKey);
         connector.commit();
     }catch (DataException de) {
         try {
             connector.rollback();
         } catch (Exception e) {
             ResSystem.getLog().reportException(de, "while trying to disableAllVersion from database...");
             throwDataException(de);
         }
         ResSystem.getLog().reportException(de, "while trying to disableAllVersion from database...");
         throwDataException(de);
     } finally {
         connector.releaseConnection();
     }
     DebuggingLog.printDetailedInfo(msgPrefix + "------------END");
 }
 
 /**
  * Single-record counterpart of disableAllVersion, addressed by the version's own service key.
  */
 public void disableVersion(String serviceKey) {
     String msgPrefix = "VersionHome::disableVersion(..) - ";
     DebuggingLog.printDetailedInfo(msgPrefix + "------------START");
     ServiceVersionDataConnector connector = new ServiceVersionDataConnector();
     
     try {
         Connection conn = connector.createConnection();
         connector.disableVersion(conn, serviceKey);
         connector.commit();
     }catch (DataException de) {
         try {
             connector.rollback();
         } catch (Exception e) {
             ResSystem.getLog().reportException(de, "while trying to disableVersion from database...");
             throwDataException(de);
         }
         ResSystem.getLog().reportException(de, "while trying to disableVersion from database...");
         throwDataException(de);
     } finally {
         connector.releaseConnection();
     }
     DebuggingLog.printDetailedInfo(msgPrefix + "------------END");
 }
 
 
 /**
  * Group counterpart of enableVersion. It applies to all versions under the root service key in
  * one committed transaction.
  */
 public void enableAllVersion(String rootServiceKey) {
     String msgPrefix = "VersionHome::enableAllVersion(..) - ";
     DebuggingLog.printDetailedInfo(msgPrefix + "------------START");
     ServiceVersionDataConnector connector = new ServiceVersionDataConnector();
     
     try {
         Connection conn = connector.createConnection();
         connector.enableAllVersion(conn, rootServiceKey);
         connector.commit();
     }catch (DataException de) {
         try {
             connector.rollback();
         } catch (Exception e) {
             ResSystem.getLog().reportException(de, "while trying to enableAllVersion from database...");
             throwDataException(de);
         }
         ResSystem.getLog().reportException(de, "while trying to enableAllVersion from database...");
         throwDataException(de);
     } finally {
         connector.releaseConnection();
     }
     DebuggingLog.printDetailedInfo(msgPrefix + "------------END");
 }
 
 /**
  * Re-enables one version by its service key, using the same commit, rollback and release pattern
  * as disableVersion.
  */
 public void enableVersion(String serviceKey) {
     String msgPrefix = "VersionHome::enableVersion(..) - ";
     DebuggingLog.printDetailedInfo(msgPrefix + "------------START");
     ServiceVersionDataConnector connector = new ServiceVersionDataConnector();
     
     try {
         Connection conn = connector.createConnection();
         connector.enableVersion(conn, serviceKey);
         connector.commit();
     }catch (DataException de) {
         try {
             connector.rollback();
         } catch (Exception e) {
             ResSystem.getLog().reportException(de, "while trying to enableVersion from database...");
             throwDataException(de);
         }
         ResSystem.getLog().reportException(de, "while trying to enableVersion from database...");
         throwDataException(de);
     } finally {
         connector.releaseConnection();
     }
     DebuggingLog.printDetailedInfo(msgPrefix + "------------END");
 }
 
 /**
  * Lists every version stored under a root service key, in whatever order the connector returns
  * them.
  */
 public List<VersionInfo> selectAllVersionInfoById(String rootServiceKey) {
     String msgPrefix = "VersionHome::selectAllVersionInfoById(..) - ";
     DebuggingLog.printDetailedInfo(msgPrefix + "------------START");
     ServiceVersionDataConnector connector = new ServiceVersionDataConnector();
     // Starts as an empty list, replaced by the connector's list on success.
     List<VersionInfo> list = new ArrayList<VersionInfo>();
     try {
         Connection conn = connector.createConnection();
         list = connector.selectAllVersionInfoById(conn, rootServiceKey);
         connector.commit();
     }catch (DataException de) {
         try {
             connector.rollback();
         } catch (Exception e) {
             ResSystem.getLog().reportException(de, "while trying to selectAllVersionInfoById from database...");
             throwDataException(de);
         }
         ResSystem.getLog().reportException(de, "while trying to selectAllVersionInfoById from database...");
         throwDataException(de);
     } finally {
         connector.releaseConnection();
     }
     DebuggingLog.printDetailedInfo(msgPrefix + "------------END");
     return list;
 }

 
 /**
  * Returns true only when the key names a live version record that comes first in its root group's
  * list.
  */
 public boolean isLastestVersion(String serviceKey) {
     String msgPrefix = "VersionHome::isLastestVersion(..) - ";
     DebuggingLog.printDetailedInfo(msgPrefix + "------------START");
     ServiceVersionDataConnector connector = new ServiceVersionDataConnector();
     boolean result = false;
     try {
         Connection conn = connector.createConnection();
         // Looks the key up through the del-flag-aware query, so the record must pass that filter.
         VersionInfo versionInfo = connector.selectVersionInfoByIdAndDelflag(conn, serviceKey);
         // A missing record, or a record without a version value, cannot be the latest. The
         // transaction is rolled back and false is returned.
         if (versionInfo == null || versionInfo.getVersion() == null) {
             try {
                connector.rollback();
            } catch (Exception e) {
                ResSystem.getLog().reportException(e, "while trying to isLastestVersion from database...");
                throwDataException(e);
            }
             // Returning early still runs the finally block, so the connection is released, but
             // the END marker is not logged.
             return false;
         }
         
         String rootKey = versionInfo.getRootServiceKey();
         // Reuses the same connection to fetch every del-flag-filtered version under the found
         // record's root key.
         List<VersionInfo> list = connector.selectAllVersionInfoByIdAndDELFlag(conn, rootKey);
         // The first list element is treated as the latest. For example, with root R holding
         // versions A and B returned as [B, A], key "B" gives true and key "A" gives false.
         if (!StringFunctions.isNullOrEmpty(serviceKey) && serviceKey.equals(list.get(0).getServiceKey()))
                 result = true;
         connector.commit();
     }catch (DataException de) {
         try {
             connector.rollback();
         } catch (Exception e) {
             ResSystem.getLog().reportException(de, "while trying to isLastestVersion from database...");
             throwDataException(de);
         }
         ResSystem.getLog().reportException(de, "while trying to isLastestVersion from database...");
         throwDataException(de);
     } finally {
         connector.releaseConnection();
     }
     DebuggingLog.printDetailedInfo(msgPrefix + "------------END");
     return result;
 }
 
 /**
  * Decides whether a service key stands for a service that has no versioning yet. The answer
  * defaults to true.
  */
 public boolean isNewService(String serviceKey) {
     String msgPrefix = "VersionHome::isNewService(..) - ";
     DebuggingLog.printDetailedInfo(msgPrefix + "------------START");
      ServiceVersionDataConnector connector = new ServiceVersionDataConnector();
      boolean isNew = true;
      try {
          VersionInfo versionInfo;
          Connection conn = connector.createConnection();
          versionInfo = connector.selectVersionInfoById(conn, serviceKey);
          // Any stored version value marks the service as already versioned.
          if (versionInfo.getVersion() != null) {
             isNew = false;
          } else {
             // With no version value, the service is still not new if its root key has more than
             // one record. For example, a count of 1 keeps isNew true, while a count of 2 makes it
             // false.
             int count = connector.selectVersionCountByRootServiceKey(conn, versionInfo.getRootServiceKey());
             if (count > 1) isNew = false;
          }
         // Both queries share this one commit, so the count reflects the same transaction as the
         // lookup.
         connector.commit();
     }catch (DataException de) {
         try {
             connector.rollback();
         } catch (Exception e) {
             ResSystem.getLog().reportException(de, "while trying to isNewService from database...");
             throwDataException(de);
         }
         ResSystem.getLog().reportException(de, "while trying to isNewService from database...");
         throwDataException(de);
     } finally {
         connector.releaseConnection();
     }
     DebuggingLog.printDetailedInfo(msgPrefix + "------------END");
     return isNew;
 }
 
  
}
