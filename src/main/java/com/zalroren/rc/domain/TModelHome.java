/*
 * Manages tModel records for the registry: deleting, inserting or updating, checking that keys
 * exist, and looking tModels up by key, by business or service, or by search criteria. Most
 * methods open one UDDITModelDataConnector connection, do their reads or writes on it, commit,
 * roll back on a DataException and release the connection in finally. Per-type work goes through a
 * TModelDataConnector from TModelDataConnectorFactory. Any tModel that
 * ResCategoryHelper.isResTmodel accepts is read again through the connector the factory gives for
 * a ResTModel, so callers get that connector's form of it. Database failures are logged and then
 * either passed to throwDataException or wrapped in a ResUDDIException whose ErrInfo carries the
 * DataException's error code and message.
 */
package com.zalroren.rc.domain;

import com.zalroren.base.core.ResSystem;
import com.zalroren.base.exceptions.DataException;
import com.zalroren.base.logs.DebuggingLog;
import com.zalroren.base.util.StringFunctions;
import com.zalroren.rc.common.ResUDDIConstant;
import com.zalroren.rc.common.ResUDDIException;
import com.zalroren.rc.core.ResCategoryHelper;
import com.zalroren.rc.dataaccess.TModelDataConnector;
import com.zalroren.rc.dataaccess.TModelDataConnectorFactory;
import com.zalroren.rc.dataaccess.UDDITModelDataConnector;
import com.zalroren.rc.exception.ServiceNotExistException;
import com.zalroren.rc.exception.TModeleNotExistException;
import com.zalroren.uddi.datatype.BindingTemplate;
import com.zalroren.uddi.datatype.BusinessService;
import com.zalroren.uddi.datatype.ErrInfo;
import com.zalroren.uddi.datatype.KeyedReference;
import com.zalroren.uddi.datatype.TModel;
import com.zalroren.uddi.datatype.TModelDetail;
import com.zalroren.uddi.datatype.TModelInstanceInfo;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;

public class TModelHome extends Home {

    /**
     * The single shared instance, created when the class loads; the private constructor below
     * keeps every caller on getOnly().
     */
    private final static TModelHome instance = new TModelHome();

    private TModelHome() {}

    /**
     * Returns the same instance on every call.
     */
    public static TModelHome getOnly() {
        return instance;
    }
    
    /**
     * Delete TModels 
     * @param modelKeyList
     */
    public void deleteTModels(List<String>modelKeyList)throws ResUDDIException{
        DebuggingLog.printInformation("ResTModelHome::deleteTModels(..) ---------- START");

        // All keys are deleted on this one connection and committed together after the loop, so if
        // any delete fails the rollback in the catch also undoes the earlier ones; an empty list
        // just commits nothing.
        UDDITModelDataConnector connector = new UDDITModelDataConnector();
        try{
           connector.createConnection();
           for(String tModelKey:modelKeyList){
              // The no-argument factory call chooses the connector without a tModel, since only
              // the key is known here.
              TModelDataConnector tConnector = TModelDataConnectorFactory.getInstance();
              tConnector.deleteTModelByKey(connector.getDatabaseConnection(),tModelKey);
           }
           connector.commit();
        }catch(DataException daEX){
          // If the rollback itself fails, that failure is logged and the method throws at once,
          // still reporting the original DataException's code and message.
          try{
             connector.rollback();
          }catch(DataException dex){
             ResSystem.getLog().reportException(dex, dex.getLocalizedMessage());
             ErrInfo err = new ErrInfo();
             err.setErrCode(String.valueOf(daEX.getErrorCode()));
             err.setValue(daEX.getLocalizedMessage());
             throw new ResUDDIException(ResUDDIException.E_invalidKeyPassed,err);
          }
          ResSystem.getLog().reportException(daEX, daEX.getLocalizedMessage());
          ErrInfo err = new ErrInfo();
          err.setErrCode(String.valueOf(daEX.getErrorCode()));
          err.setValue(daEX.getLocalizedMessage());
          throw new ResUDDIException(ResUDDIException.E_invalidKeyPassed,err);
        } catch(Exception ex){
          try{
             connector.rollback();
          }catch(DataException dex){
             ResSystem.getLog().reportException(dex, dex.getLocalizedMessage());
             ErrInfo err = new ErrInfo();
             // In this case the code comes from the failed rollback and the message from the
             // original exception.
             err.setErrCode(String.valueOf(dex.getErrorCode()));
             err.setValue(ex.getLocalizedMessage());
             throw new ResUDDIException(ResUDDIException.E_invalidKeyPassed,err);
          }
          ResSystem.getLog().reportException(ex, ex.getLocalizedMessage());
          ErrInfo err = new ErrInfo();
          err.setErrCode(String.valueOf(ResUDDIException.E_valueNotAllowed));
          err.setValue(ex.getLocalizedMessage());
          throw new ResUDDIException(ResUDDIException.E_invalidKeyPassed,err);
        }finally{
           // Runs on success and after each throw above, so the connection is given back in every
           // case.
           connector.releaseConnection();
        }
        DebuggingLog.printInformation("ResTModelHome::deregisterTModel(..) ---------- END");
     }

     public void deregisterTModel(TModel tModel) {
        DebuggingLog.printInformation("ResTModelHome::deregisterTModel(..) ---------- START");
        try {
            // The factory chooses the connector from the tModel itself, and no connection is
            // passed, so this delete does not take part in the commit and rollback steps that
            // deleteTModels uses.
            TModelDataConnector connector = TModelDataConnectorFactory.getInstance(tModel);
            connector.deleteTModelByKey(tModel.getTModelKey());
        } catch (DataException e) {
            ResSystem.getLog().reportException(e,
                    "while trying to deleteTModel from database...");
            throwDataException(e);
        }
        DebuggingLog.printInformation("ResTModelHome::deregisterTModel(..) ---------- END");
     }
     
     /**
      * Update the TModel record.
      * @param tModel
      * @throws TModeleNotExistException 
      */
     public TModelDetail saveTModel(TModel tModel)throws TModeleNotExistException{
        String tmodelKey = tModel.getTModelKey();
        // The existence check runs in its own transaction and is committed before the list
        // overload below opens a second one, so the check and the save are not one atomic step.
        UDDITModelDataConnector connector = new UDDITModelDataConnector();
        try {
            connector.createConnection();
            TModel tmodelEntity = connector.selectTModel(connector.getDatabaseConnection(),tmodelKey);
            // A missing row and a row read back without a key both count as not found; the
            // transaction is rolled back before the exception is thrown.
            if(null == tmodelEntity || null == tmodelEntity.getTModelKey()){
              connector.rollback();
              throw new TModeleNotExistException();
            }
            connector.commit();
        } catch (DataException e) {
           try{
               connector.rollback();
           }catch(Exception dex){
              ResSystem.getLog().reportException(dex, dex.getLocalizedMessage());
           }
            ResSystem.getLog().reportException(e,
                    e.getLocalizedMessage());
            throwDataException(e);
        }finally{
            connector.releaseConnection();
        }
        // Wrapped in a one-element list so the list overload performs the write; that overload
        // chooses insert or update from whether the key is empty.
        List<TModel> list = new ArrayList<TModel>();
        list.add(tModel);
        return saveTModel(list);
     }

     /**
      * Check TModelIfExist.
      * @param tmodelKey
      */
     public boolean isTModelExist(String tmodelKey){
        // Starts as true and turns false only when the lookup returns no row or a row without a
        // key.
        boolean result = true;
        UDDITModelDataConnector connector = new UDDITModelDataConnector();
        try {
            connector.createConnection();
            TModel tmodelEntity = connector.selectTModel(connector.getDatabaseConnection(),tmodelKey);
            if(null == tmodelEntity || null == tmodelEntity.getTModelKey()){
              result = false;
            }
            // Commits even though only a read was done, which ends the transaction before the
            // connection is released.
            connector.commit();
        } catch (DataException e) {
           try{
               connector.rollback();
           }catch(Exception dex){
              ResSystem.getLog().reportException(dex, dex.getLocalizedMessage());
           }
            ResSystem.getLog().reportException(e,
                    e.getLocalizedMessage());
            throwDataException(e);
        }finally{
            connector.releaseConnection();
        }
        return result;
     }
     
     /**
      * Save TModel
      * @param tModels
      */
    public TModelDetail saveTModel(List<TModel> tModels) {
        TModelDetail tModelDetail = new TModelDetail();
        DebuggingLog.printInformation("ResTModelHome::saveTModel(..) ---------- START");
        UDDITModelDataConnector connector = new UDDITModelDataConnector();
        try {
            connector.createConnection();
            // Each tModel is routed by its key: a null or empty key means a new record and goes to
            // insertTModel, any other key goes to updateTModel. All writes share one connection
            // and one commit, so for a list of one new and one existing tModel, a failing update
            // also rolls back the insert.
            for(TModel tmodel:tModels){
               if(StringFunctions.isNullOrEmpty(tmodel.getTModelKey())){
                  // The factory is given the tModel so the connector matches that tModel's type.
                  TModelDataConnector tConnector = 
                     TModelDataConnectorFactory.getInstance(tmodel);
                  tConnector.insertTModel(connector.getDatabaseConnection(), tmodel);
               }else{//update
                  TModelDataConnector tConnector = 
                     TModelDataConnectorFactory.getInstance(tmodel);
                  tConnector.updateTModel(connector.getDatabaseConnection(), tmodel);
               }
            }
            connector.commit();
        }catch (DataException e) {
           // A failed rollback is handed to throwDataException before the original error is
           // logged.
           try{
              connector.rollback();
           }catch(DataException dex){
              throwDataException(dex);
           }
            ResSystem.getLog().reportException(e,
                    e.getLocalizedMessage());
            throwDataException(e);
        }catch (Exception e) {
           try{
              connector.rollback();
           }catch(DataException dex){
              throwDataException(dex);
           }
           ResSystem.getLog().reportException(e,
                    e.getLocalizedMessage());
            throwDataException(e);
        }finally{
           connector.releaseConnection();
        }
        DebuggingLog.printInformation("ResTModelHome::registerTModel(..) ---------- END");
        return tModelDetail;
    }

    public void updateTModel(TModel tModel) {
        DebuggingLog.printInformation("ResTModelHome::updateTModel(..) ---------- START");
        try {
            // As in deregisterTModel, the connector is chosen from the tModel and manages the
            // write without a connection passed in.
            TModelDataConnector connector = TModelDataConnectorFactory.getInstance(tModel);
            connector.updateTModel(tModel);
        } catch (DataException e) {
            ResSystem.getLog().reportException(e,
                    "while trying to updateTModel from database...");
            throwDataException(e);
        }
        DebuggingLog.printInformation("ResTModelHome::updateTModel(..) ---------- END");
    }
    /**
     * Find all the tModelinstance details based on BindTemplate
     * @param bind
     * @param buzKey
     * @param serviceKey
     * @throws ResUDDIException 
     * @throws ServiceNotExistException 
     */
    public Hashtable<String,TModel> findTmodelsByBindKey(BindingTemplate bind ,String buzKey, String serviceKey) throws ResUDDIException, ServiceNotExistException{
        DebuggingLog.printInformation("ResTModelHome::findTmodels(..) ---------- START");
        // The candidate set starts as every tModel that getTModel finds for the business or
        // service key, keyed by tModel key.
        Hashtable<String,TModel> table = getTModel(buzKey, serviceKey);
        // The service is looked up from the binding's own service key, not from the serviceKey
        // argument.
        BusinessService service = 
           ServiceHome.getOnly().getBusinessService(bind.getServiceKey());
        // tModels the binding already references are dropped first, so only tModels not yet
        // attached to it remain.
        if(bind.getTModelInstanceDetails() != null){
           for(TModelInstanceInfo info:bind.
                 getTModelInstanceDetails().getTModelInstanceInfo()){
              table.remove(info.getTModelKey());
           }
        }
        // Hashtable enumerations from keys() are not fail-fast, so removing entries while walking
        // them does not throw; a HashMap would need its iterator's remove() instead.
        Enumeration<String> enumeration = table.keys();
        while(enumeration.hasMoreElements()){
           String key = enumeration.nextElement();
           TModel tm = table.get(key);
           // For a service that isInfomaticServic accepts, tModels matched by isTmodel are
           // removed; for any other service, tModels matched by isResTmodel are removed. Example:
           // the binding already holds K1, the table has K1, K2 and K3, K3 is a RES tModel, K2 is
           // not, and the service is not accepted, so only K2 is returned.
           if(ResCategoryHelper.isInfomaticServic(service)){
              if(ResCategoryHelper.isTmodel(tm)){
                 table.remove(key);
              }
           }else{
              if(ResCategoryHelper.isResTmodel(tm)){
                 table.remove(key);
              }
           }
        }
        DebuggingLog.printInformation("ResTModelHome::findTmodels(..) ---------- END");
        return table;
    }     
    /**
     * find all tModels from system;
     */
    public List<TModel> findTmodels(){
        DebuggingLog.printInformation("ResTModelHome::findTmodels(..) ---------- START");
        List<TModel> tModelList = null;
        try {
            // No-argument factory instance; the connector runs the query without a connection
            // passed in.
            TModelDataConnector connector = TModelDataConnectorFactory.getInstance();
            tModelList = connector.selectAllTModels();
        } catch (DataException e) {
            ResSystem.getLog().reportException(e,
                    "while trying to findRESTmodels from database...");
            throwDataException(e);
        }
        DebuggingLog.printInformation("ResTModelHome::findTmodels(..) ---------- END");
        return tModelList;
    }
    
    /**
     * find tModels by serviceId
     * @param serviceId
     */
    public List<TModel> findTmodels(String serviceId) throws ResUDDIException, ServiceNotExistException {
        DebuggingLog.printInformation("ResTModelHome::findTmodels(serviceId..) ---------- START");
        List<TModel> tModelList = null;
        try {
        	// Default connector, kept unless the service's category bag marks the service as a RES
        	// consumer or provider.
        	TModelDataConnector connector = TModelDataConnectorFactory.getInstance();

        	// A ServiceNotExistException from this lookup is not caught here and reaches the
        	// caller.
        	BusinessService service = ServiceHome.getOnly().getBusinessService(serviceId);
            ResCategoryBag categoryBag = new ResCategoryBag(service.getCategoryBag());
            List<KeyedReference> krList = categoryBag.getKeyedReferenceList();
            // The first keyed reference whose tModel key is RES_TYPE_UUID and whose value is
            // RES_CONSUMER or RES_PROVIDER switches to the ResTModel connector and ends the scan;
            // a RES_TYPE_UUID reference with any other value leaves the default in place.
            for(KeyedReference kr:krList){
            	if(ResUDDIConstant.RES_TYPE_UUID.equals(kr.getTModelKey())){
            		if(ResUDDIConstant.RES_CONSUMER.equals(kr.getKeyValue())||ResUDDIConstant.RES_PROVIDER.equals(kr.getKeyValue())){
                    	connector = TModelDataConnectorFactory.getInstance(new ResTModel());
                    	break;
            		}
            	}
            }
            // Runs on whichever connector the scan above left selected.
            tModelList = connector.selectTModels(serviceId);
        	
            
        } catch (DataException e) {
        	ResSystem.getLog().reportException(e,
            "while trying to findRESTmodels from database...");
			ErrInfo err = new ErrInfo();
			err.setErrCode(String.valueOf(e.getErrorCode()));
			err.setValue(e.getLocalizedMessage());
			throw new ResUDDIException(ResUDDIException.E_invalidKeyPassed,err);
        }
        DebuggingLog.printInformation("ResTModelHome::findTmodels(serviceId..) ---------- END");
        return tModelList;
    }    
    
    /**
     * find tModels from database by using a template.
     * @param name
     * @param categoryRef
     * @param identifierRef
     */
    public List<TModel> findTmodels(String name, List<KeyedReference> categoryRef, List<KeyedReference> identifierRef)throws ResUDDIException{
        DebuggingLog.printInformation("ResTModelHome::findTmodels(..) ---------- START");
        List<TModel> tModelList = null;
        try {
            // All three criteria are passed to the connector unchanged, so how an empty name or
            // empty lists are matched is decided by selectTModels.
            TModelDataConnector connector = TModelDataConnectorFactory.getInstance();
            tModelList = connector.selectTModels(name, categoryRef, identifierRef);
        } catch (DataException e) {
            ResSystem.getLog().reportException(e,
                    "while trying to findRESTmodels from database...");
			ErrInfo err = new ErrInfo();
			err.setErrCode(String.valueOf(e.getErrorCode()));
			err.setValue(e.getLocalizedMessage());
			throw new ResUDDIException(ResUDDIException.E_invalidKeyPassed,err);
        }
        DebuggingLog.printInformation("ResTModelHome::findTmodels(..) ---------- END");
        return tModelList;
    }

    /**
     * getTModels By BusniessKey or ServiceKey
     * @param buzKey
     * @param serviceKey
     * @throws ResUDDIException
     */
    public Hashtable<String, TModel> getTModel(String buzKey, String serviceKey) throws ResUDDIException{
        DebuggingLog.printInformation("TModelHome::getTModel(..) ---------- START");
        // Keyed by tModel key, so a tModel returned more than once keeps a single entry, the last
        // one put.
        Hashtable<String,TModel> tModelTable = new Hashtable<String, TModel>(2);
        UDDITModelDataConnector connector = new UDDITModelDataConnector();
        try {
            connector.createConnection();
            List<TModel> tModels = null;
            // With both keys null or empty, all tModels are read. A business key longer than one
            // character with no service key reads by business. Otherwise a service key longer than
            // one character reads by service. Example: ("B1", "") reads by business, while ("B1",
            // "S1") and ("", "S1") read by service.
            if(!StringFunctions.isNullOrEmpty(buzKey) || !StringFunctions.isNullOrEmpty(serviceKey)){
               if(buzKey != null && buzKey.length() > 1 && (serviceKey == null || serviceKey.equals(""))){
                  //get tmodels by business key and type
                  tModels = connector.selectTModelsByBusinessKeyAndType
                             (connector.getDatabaseConnection(),buzKey);
               }else if(serviceKey.length() > 1){
                  //get tmodel By ServiceKey
                  tModels = connector.selectTModels
                        (connector.getDatabaseConnection(),serviceKey);
               }
            }else{
               //get all TModels
               tModels = 
                  connector.selectAllTModels(connector.getDatabaseConnection());
            }
            // Created only when the first RES tModel appears, then reused for the rest of the
            // loop.
            TModelDataConnector resTModelConnector = null;
            //RES tModels are reloaded with their full details
            for(TModel tm:tModels){
               if(ResCategoryHelper.isResTmodel(tm)){
                  if(resTModelConnector == null){
                     resTModelConnector = TModelDataConnectorFactory.getInstance(new ResTModel());                        
                  }
                  // Read again on the same database connection, so the read is part of this
                  // transaction; the entry stores that second result under its own key.
                  TModel tModel = resTModelConnector.selectTModel
                        (connector.getDatabaseConnection(),tm.getTModelKey());
                  tModelTable.put(tModel.getTModelKey(), tModel);
               }else{
                  tModelTable.put(tm.getTModelKey(), tm);
               }
            }
            // Commits the read-only transaction before the finally block releases the connection.
            connector.commit();
        } catch (DataException e) {
           try{
              // A failure of the rollback is ignored, so the original DataException is the one
              // reported.
              connector.rollback();
           }catch(DataException dex){
           }
           ResSystem.getLog().reportException(e, 
                 "while trying to getTModel from database...");
			ErrInfo err = new ErrInfo();
			err.setErrCode(String.valueOf(e.getErrorCode()));
			err.setValue(e.getLocalizedMessage());
            throw new ResUDDIException(ResUDDIException.E_invalidKeyPassed,err);			
        }finally{
            connector.releaseConnection();
        }
        DebuggingLog.printInformation("ResTModelHome::getTModel(..) ---------- END");
        return tModelTable;
    }
    /**
     * Get TModel
     * @param tModelKey
     * @return tModel
     * @throws ResUDDIException
     */
   public TModel getTModel(String tModelKey) throws ResUDDIException, TModeleNotExistException{
        DebuggingLog.printInformation("TModelHome::getTModel(..) ---------- START");
        TModel tModel = null;
        UDDITModelDataConnector connector = new UDDITModelDataConnector();
        try {
           connector.createConnection();
           tModel = connector.selectTModel(connector.getDatabaseConnection(),tModelKey);
           // No row, or a row without a key, means not found: the rollback's own failure is
           // ignored and TModeleNotExistException is thrown.
           if(tModel == null || tModel.getTModelKey() == null){
              try{
                 connector.rollback();
              }catch(DataException dex){
              }
              throw new TModeleNotExistException();
           }
           // A RES tModel is read a second time through the ResTModel connector on the same
           // connection, and that result replaces the first.
           if(ResCategoryHelper.isResTmodel(tModel)){
              TModelDataConnector resTModelConnector = 
                  TModelDataConnectorFactory.getInstance(new ResTModel());
              tModel = resTModelConnector.selectTModel
                  (connector.getDatabaseConnection(),tModelKey);
           }
           connector.commit();
        } catch (DataException e) {
           try{
               connector.rollback();
           }catch(DataException dex){
           }        
            ResSystem.getLog().reportException(e, 
                  "while trying to getTModel from database...");
			ErrInfo err = new ErrInfo();
			err.setErrCode(String.valueOf(e.getErrorCode()));
			err.setValue(e.getLocalizedMessage());
            throw new ResUDDIException(ResUDDIException.E_invalidKeyPassed,err);            
        }finally{
           connector.releaseConnection();
        }
        DebuggingLog.printInformation("TModelHome::getTModel(..) ---------- END");
        return tModel;
    }
    
    public void checkKeyExsit(List<String> modelKeyList ) throws ResUDDIException {
       String msgPrefix = "TModelHome::checkKeyExsit(..) - ";
       DebuggingLog.printDetailedInfo(msgPrefix+"------------START");
       // An empty list is rejected before any connection is opened.
       if(modelKeyList.size() == 0){
          ErrInfo err = new ErrInfo();
          err.setErrCode(String.valueOf(ResUDDIException.E_invalidKeyPassed));
          err.setValue("invalid Key Passed : keylist is empty!");
          throw new ResUDDIException(ResUDDIException.E_invalidKeyPassed,err);
       }
       UDDITModelDataConnector connector = new UDDITModelDataConnector();       
       try {
          // The connection returned here is used for every lookup in the loop.
          Connection connection =  connector.createConnection();
          // Stops at the first key with no stored tModel and puts that key in the ErrInfo value,
          // so later keys are not checked.
          for(String key:modelKeyList){  
             TModel tModel = connector.selectTModel
                   (connection,key);
             if(tModel == null || tModel.getTModelKey() == null){
                ErrInfo err = new ErrInfo();
                err.setErrCode(String.valueOf(ResUDDIException.E_invalidKeyPassed));
                err.setValue("invalid Key Passed :"+key);
                throw new ResUDDIException(ResUDDIException.E_invalidKeyPassed,
                      err);              
             }                 
          }
          connector.commit();
       }catch (DataException e) {
          // If the rollback fails, that failure is logged and reported in place of the original
          // DataException.
          try{
             connector.rollback();
          }catch(DataException dex){
             ResSystem.getLog().reportException(dex, 
                   "while trying to checkKeyExsit from database...");
             ErrInfo err = new ErrInfo();
             err.setErrCode(String.valueOf(dex.getErrorCode()));
             err.setValue(dex.getLocalizedMessage());
             throw new ResUDDIException(ResUDDIException.E_invalidKeyPassed,err);            
          }        
          ResSystem.getLog().reportException(e, 
                "while trying to checkKeyExsit from database...");
          ErrInfo err = new ErrInfo();
          err.setErrCode(String.valueOf(e.getErrorCode()));
          err.setValue(e.getLocalizedMessage());
          throw new ResUDDIException(ResUDDIException.E_invalidKeyPassed,err);            
       }finally{
           // Releases the connection whether the check passed or threw.
           connector.releaseConnection();
       }       
       DebuggingLog.printDetailedInfo(msgPrefix+"------------END");
    }   
}
