/*
 * Saves, deletes, loads, counts and checks stored binding templates, using one data connector per
 * table that holds a template or its child rows. Entry points that open their own connection
 * create a BindingTemplateDataConnector, do all work on its single connection, commit, roll back
 * on error and release it in finally. The overloads that take a connector do the same work inside
 * the caller's transaction and never commit. Child rows (descriptions, categories, tModel instance
 * infos and their nested description and document rows) are keyed by binding key, so an update
 * deletes and reinserts every child row, and a removal deletes children before the template row.
 */
package com.zalroren.rc.domain;

import com.zalroren.base.core.ResSystem;
import com.zalroren.base.exceptions.ApplicationProcessingException;
import com.zalroren.base.exceptions.DataException;
import com.zalroren.base.logs.DebuggingLog;
import com.zalroren.base.util.StringFunctions;
import com.zalroren.rc.common.ResUDDIException;
import com.zalroren.rc.dataaccess.BindingCategoryDataConnector;
import com.zalroren.rc.dataaccess.BindingDescrDataConnector;
import com.zalroren.rc.dataaccess.BindingTemplateDataConnector;
import com.zalroren.rc.dataaccess.BusinessServiceDataConnector;
import com.zalroren.rc.dataaccess.InstanceDetailDescrDataConnector;
import com.zalroren.rc.dataaccess.InstanceDetailDocDataConnector;
import com.zalroren.rc.dataaccess.InstanceDetailDocDescrDataConnector;
import com.zalroren.rc.dataaccess.TModelInstanceInfoDataConnector;
import com.zalroren.rc.dataaccess.TmodelInstanceInfoDescrDataConnector;
import com.zalroren.rc.exception.BindNotExistException;
import com.zalroren.rc.exception.ServiceNotExistException;
import com.zalroren.uddi.datatype.BindingDetail;
import com.zalroren.uddi.datatype.BindingTemplate;
import com.zalroren.uddi.datatype.BusinessService;
import com.zalroren.uddi.datatype.Description;
import com.zalroren.uddi.datatype.ErrInfo;
import com.zalroren.uddi.datatype.KeyedReference;
import com.zalroren.uddi.datatype.OverviewDoc;
import com.zalroren.uddi.datatype.OverviewURL;
import com.zalroren.uddi.datatype.TModelInstanceDetails;
import com.zalroren.uddi.datatype.TModelInstanceInfo;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.JAXBElement;

/**
 * Apart from the shared instance, methods keep no state in fields and build their own connectors,
 * so calls share a connection or transaction only when a connector is passed in.
 */
public class BindingTemplateHome extends Home {
	/**
	 * Created when the class loads and returned by getOnly, so every caller uses this same
	 * instance.
	 */
	private static BindingTemplateHome	home = new BindingTemplateHome();
	
	public static BindingTemplateHome getOnly( ) {
		return	home;
	}
	
	/**
	 * to save a BindingTemplate into SR
	 * 
	 * @param binding
	 * @return
	 * @throws ApplicationProcessingException
	 * @throws ServiceNotExistException
	 * @throws BindNotExistException
	 */
	public BindingDetail saveBindingTemplate( BindingTemplate binding ) throws ApplicationProcessingException, ServiceNotExistException, BindNotExistException {
		// Validation and saving run in two separate transactions: the service and binding checks
		// use one connection, which is committed and released before the list overload opens a new
		// one. A template whose binding key finds no stored row is rejected here and is never
		// inserted.
		String serviceKey = binding.getServiceKey();
		BusinessServiceDataConnector serviceConnector = new BusinessServiceDataConnector();
		BindingTemplateDataConnector bindingConnector = new BindingTemplateDataConnector();
		try {
			String bindingKey = binding.getBindingKey();

			// check serviceKey valid or not , if could not find , throw ServiceNotExistException
			bindingConnector.createConnection();
			// The service lookup runs on the binding connector's connection, so both checks share
			// one connection and one rollback.
			BusinessService serviceEntity = serviceConnector.selectBusinessServiceByServiceKey(bindingConnector.getDatabaseConnection(), serviceKey);
			// A returned service whose key is null counts the same as no row.
			if ( serviceEntity == null || serviceEntity.getServiceKey() == null ) {
		    	// Rolls back before throwing; the finally block still releases the connection as
		    	// the exception leaves.
		    	bindingConnector.rollback();
			    throw new ServiceNotExistException();
			}
			
			// check bindingKey valid or not , if could not find , throw BindNotExistException
			BindingTemplate storedBinding = bindingConnector.selectBindingTemplateByBindingKey(bindingConnector.getDatabaseConnection(), bindingKey);
			if ( storedBinding == null || storedBinding.getBindingKey() == null ) {
		    	bindingConnector.rollback();
			    throw new BindNotExistException();
			}
			
			// Nothing has been written, so this commit only ends the read transaction.
			bindingConnector.commit();
		} catch (DataException e) {
	    	// If the rollback itself fails, that failure goes to throwDataException before the
	    	// original error is logged.
	    	try {
				bindingConnector.rollback();
			} catch (DataException e1) {
				throwDataException ( e1 );
			}
	    	ResSystem.getLog().reportException(e, e.getLocalizedMessage());
	    	throwDataException ( e );
		} finally {
			bindingConnector.releaseConnection();
		}
		
		// A one-element list lets the single save reuse the batch path; the returned detail holds
		// just this template.
		List<BindingTemplate> list = new ArrayList<BindingTemplate>();
		list.add( binding );
		return saveBindingTemplate( list );
	}
	
	/**
	 * to add BindingTemplate to SR
	 * 
	 * @param bindingList
	 * @return
	 * @throws ApplicationProcessingException
	 */
	public BindingDetail saveBindingTemplate( List<BindingTemplate> bindingList) throws ApplicationProcessingException {
		BindingDetail bindingDetail = new BindingDetail();
		String msgPrefix = "BindingTemplateHome::addBindingTemplate(..) - ";
	    DebuggingLog.printDetailedInfo(msgPrefix + "------------START");
	    BindingTemplateDataConnector connector = new BindingTemplateDataConnector();
    	// Every template in the list is written on this one connection and committed together, so
    	// a failure on any template rolls back the whole batch.
    	try {
	    	connector.createConnection();
	    	
	    	// Passing null means any template without a binding key is inserted with its own
	    	// service key.
	    	saveBindingTemplate( connector, bindingList, bindingDetail, null );
	    	connector.commit();
	    	
		} catch (DataException e) {
	    	try {
				connector.rollback();
			} catch (DataException e1) {
				throwDataException ( e1 );
			}
	    	ResSystem.getLog().reportException(e, e.getLocalizedMessage());
	    	throwDataException ( e );
		} catch (Exception e) {
	    	try {
				connector.rollback();
			} catch (DataException e1) {
				throwDataException ( e1 );
			}
	    	ResSystem.getLog().reportException(e, e.getLocalizedMessage());
	    	throwDataException ( e );
		} finally {
	    	connector.releaseConnection();
	    }
	    DebuggingLog.printDetailedInfo(msgPrefix + "------------END");
	    
	    return bindingDetail;
	}

	/**
	 * To add a BingingTemplate if there isn't ( according to bindingKey ) in the service registery otherwise update it
	 * in DB 
	 * Insert into BindingTemplate,BindingCategory,BindingDescr,TmodelInstanceInfo,TmodelInstanceInfoDescr,InstanceDetailDescr,InstanceDetailDocDescr,bindingDetail
	 * 
	 * @param 	bindingList	BindingTemplates to be inserted or updated
	 * @param 	bindingDetail	receives the saved BindingTemplates
	 * @param 	serviceKey	service key set on newly inserted BindingTemplates, or null to keep their own
	 */
	public void saveBindingTemplate( BindingTemplateDataConnector connector , List<BindingTemplate> bindingList, BindingDetail bindingDetail, String serviceKey) throws DataException {
		// The passed connector supplies the connection and the transaction; this method neither
		// commits nor rolls back, so the caller decides when the batch becomes final.
		TModelInstanceInfoDataConnector tModelInstanceInfoConnector = new TModelInstanceInfoDataConnector();
		BindingCategoryDataConnector categoryConnector = new BindingCategoryDataConnector();
		BindingDescrDataConnector descrConnector = new BindingDescrDataConnector();
		TmodelInstanceInfoDescrDataConnector tModelInstanceInfoDescrConnector = new TmodelInstanceInfoDescrDataConnector();
		InstanceDetailDescrDataConnector  instanceDetailDescrConnector = new InstanceDetailDescrDataConnector();
		InstanceDetailDocDescrDataConnector instanceDetailDocDescrConnector = new InstanceDetailDocDescrDataConnector();
		InstanceDetailDocDataConnector instanceDetailDocConnector = new InstanceDetailDocDataConnector();

		for( BindingTemplate bindingTemplate : bindingList ) {
			// A null or empty binding key selects the insert path; any other key is updated by
			// key, with no existence check in this method.
			if(StringFunctions.isNullOrEmpty(bindingTemplate.getBindingKey())){
				
				// Every new template takes the serviceKey argument, when one is given, replacing any
				// service key it already carries.
				if( serviceKey != null ) bindingTemplate.setServiceKey( serviceKey );
				// The returned template is what goes into bindingDetail, while the child rows
				// below use the key read back from bindingTemplate after this call.
				BindingTemplate binding = connector.InsertBindingTemplate(connector.getDatabaseConnection(), bindingTemplate);
				
				// Description rows are numbered from 0 in list order, so three descriptions get
				// ids 0, 1 and 2.
				int id = 0;
				for(Description desc: bindingTemplate.getDescription()){
					descrConnector.InsertBindingDescription(connector.getDatabaseConnection(),bindingTemplate.getBindingKey(), id++, desc);
				}
				
				categoryConnector.InsertBindingCategory(connector.getDatabaseConnection(),bindingTemplate);
		
				TModelInstanceDetails detail = bindingTemplate.getTModelInstanceDetails();
				
				// infoId numbers this template's tModel instance infos from 0; each info's nested
				// rows are stored under the same infoId as the info row.
				int infoId = 0;
				// This if guards only the for loop below, so a template without instance details
				// writes no info rows.
				if(detail!=null)
				for(TModelInstanceInfo info: detail.getTModelInstanceInfo()){
					// desId, detailDesId and docId restart at 0 for every info, so a nested row is
					// identified by binding key, infoId and its own counter.
					int desId = 0;
					for(Description description: info.getDescription()){
						tModelInstanceInfoDescrConnector.InsertDescription(connector.getDatabaseConnection(),bindingTemplate.getBindingKey(), infoId,desId++,description);
					}
					int detailDesId = 0;
					int docId=0;
					// Holds the string element of the instance details; when several strings
					// occur, the last one is stored.
					String instanceParms = null;
					if (info.getInstanceDetails() != null) {
						// Example: content [Description, OverviewDoc{Description, Description,
						// OverviewURL}, String "p", OverviewDoc{OverviewURL}] stores a detail
						// description with id 0, the first document's descriptions 0 and 1 and its
						// URL under docId 0, instanceParms "p", and the second document's URL
						// under docId 1. Elements of any other type are skipped.
						for(JAXBElement<?> ele:info.getInstanceDetails().getContent()){
							if(ele.getValue() instanceof Description){

								Description desc = (Description) ele.getValue();
								instanceDetailDescrConnector.InsertInstanceDetailDescription(connector.getDatabaseConnection(),bindingTemplate.getBindingKey(), infoId,detailDesId++,desc);
								
							}else if(ele.getValue() instanceof String){
								
								instanceParms = (String) ele.getValue();
								 
							}else if(ele.getValue() instanceof OverviewDoc){
								
								int docDesId = 0;
								OverviewDoc overviewDoc = (OverviewDoc) ele.getValue();
								for(JAXBElement<?> docEle: overviewDoc.getContent()){
									if(docEle.getValue() instanceof Description){
										
										Description desc = (Description) docEle.getValue();
										instanceDetailDocDescrConnector.InsertInstanceDetailDocDescription(connector.getDatabaseConnection(),bindingTemplate.getBindingKey(), infoId, docId, docDesId++, desc);
										
									}else if(docEle.getValue() instanceof OverviewURL){
										
										OverviewURL url = (OverviewURL) docEle.getValue();
										instanceDetailDocConnector.InsertInstanceDetailsDoc(connector.getDatabaseConnection(),bindingTemplate.getBindingKey(),infoId, docId, url);
										
									}
								}
								// docId advances once per OverviewDoc, whether or not it held a
								// URL or descriptions.
								docId++;
								
							} 
						}
					}
					// On this path the info row is written after its nested rows, once
					// instanceParms is known; infoId++ then moves on to the next info.
					tModelInstanceInfoConnector.InsertTModelInstanceDetails(connector.getDatabaseConnection(),bindingTemplate,info,infoId++,instanceParms);
					
				}
				// The template returned by the insert is reported, not the argument.
				bindingDetail.getBindingTemplate().add(binding);
			} else {
				// The serviceKey argument is not applied on the update path; the template's own
				// service key is written.
				connector.updateBindingTemplateByBindingKey(connector.getDatabaseConnection(), bindingTemplate);
				
				// Every child row under this binding key is deleted and rebuilt from the given
				// template, so any child left out of the template is gone after the save.
				descrConnector.deleteBindingDescr(connector.getDatabaseConnection(), bindingTemplate.getBindingKey());
				categoryConnector.deleteBindingCategory(connector.getDatabaseConnection(),bindingTemplate.getBindingKey());
				tModelInstanceInfoDescrConnector.deleteTmodelInstanceInfoDescr(connector.getDatabaseConnection(),bindingTemplate.getBindingKey());
				instanceDetailDescrConnector.deleteInstanceDetailDescr(connector.getDatabaseConnection(),bindingTemplate.getBindingKey());
				instanceDetailDocDescrConnector.deleteInstanceDetailDocsDescr(connector.getDatabaseConnection(),bindingTemplate.getBindingKey());
				instanceDetailDocConnector.deleteInstanceDetailsDoc(connector.getDatabaseConnection(),bindingTemplate.getBindingKey());
				tModelInstanceInfoConnector.deleteTmodelInstanceInfo(connector.getDatabaseConnection(),bindingTemplate.getBindingKey());

				int id = 0;
				for(Description desc: bindingTemplate.getDescription()){
					descrConnector.InsertBindingDescription(connector.getDatabaseConnection(),bindingTemplate.getBindingKey(), id++, desc);
				}
				
				categoryConnector.InsertBindingCategory(connector.getDatabaseConnection(),bindingTemplate);
		
				TModelInstanceDetails detail = bindingTemplate.getTModelInstanceDetails();
				// Here the parameter string is found first, the info row is written, and then its
				// nested rows; the counters number rows exactly as on the insert path, so the same
				// template yields the same ids on either path.
				if(detail!=null){
					int infoId = 0;
					for(TModelInstanceInfo info: detail.getTModelInstanceInfo()){
						String instanceParms = null;
						if(info.getInstanceDetails()!=null){
							for(JAXBElement<?> ele: info.getInstanceDetails().getContent()){
								if(ele.getValue() instanceof String){
									instanceParms = (String) ele.getValue();
								}
							}
						}
						tModelInstanceInfoConnector.InsertTModelInstanceDetails(connector.getDatabaseConnection(),bindingTemplate,info,infoId,instanceParms);
						
						int desId = 0;
						for(Description description: info.getDescription()){
							tModelInstanceInfoDescrConnector.InsertDescription(connector.getDatabaseConnection(),bindingTemplate.getBindingKey(), infoId,desId++,description);
						}
						
						int detailDesId = 0;
						int docId=0;
						if(info.getInstanceDetails()!=null){
							for(JAXBElement<?> ele:info.getInstanceDetails().getContent()){
								if(ele.getValue() instanceof Description){
		
									Description desc = (Description) ele.getValue();
									instanceDetailDescrConnector.InsertInstanceDetailDescription(connector.getDatabaseConnection(),bindingTemplate.getBindingKey(), infoId,detailDesId++,desc);
									
								}else if(ele.getValue() instanceof OverviewDoc){
									
									int docDesId = 0;
									OverviewDoc overviewDoc = (OverviewDoc) ele.getValue();
									for(JAXBElement<?> docEle: overviewDoc.getContent()){
										if(docEle.getValue() instanceof Description){
											
											Description desc = (Description) docEle.getValue();
											instanceDetailDocDescrConnector.InsertInstanceDetailDocDescription(connector.getDatabaseConnection(),bindingTemplate.getBindingKey(), infoId, docId, docDesId++, desc);
											
										}else if(docEle.getValue() instanceof OverviewURL){
											
											OverviewURL url = (OverviewURL) docEle.getValue();
											instanceDetailDocConnector.InsertInstanceDetailsDoc(connector.getDatabaseConnection(),bindingTemplate.getBindingKey(),infoId, docId, url);
											
										}
									}
									docId++;
									
								} 
							}
						}
						// infoId advances only after all nested rows of this info are written.
						infoId++;
					}
				}
				// The argument itself is reported as saved.
				bindingDetail.getBindingTemplate().add(bindingTemplate);
			}
		}
	}	
	
	
	/**
	 * Delete BindingTemplate in SR with batch
	 * 
	 * @param bindings must be BindingTemplate or String
	 * @throws DataException 
	 */
	public void removeBindingTemplate(BindingTemplateDataConnector connector, List<?> bindings) throws DataException  {
		// Runs inside the caller's transaction: nothing is committed or rolled back here.
		TModelInstanceInfoDataConnector tModelInstanceInfoConnector = new TModelInstanceInfoDataConnector();
		BindingCategoryDataConnector categoryConnector = new BindingCategoryDataConnector();
		BindingDescrDataConnector descrConnector = new BindingDescrDataConnector();
		TmodelInstanceInfoDescrDataConnector tModelInstanceInfoDescrConnector = new TmodelInstanceInfoDescrDataConnector();
		InstanceDetailDescrDataConnector  instanceDetailDescrConnector = new InstanceDetailDescrDataConnector();
		InstanceDetailDocDescrDataConnector instanceDetailDocDescrConnector = new InstanceDetailDocDescrDataConnector();
		InstanceDetailDocDataConnector instanceDetailDocConnector = new InstanceDetailDocDataConnector();
			
		// remove in order
		for( Object bindingOrKey : bindings ) {
			String key = null;
			// Elements may be keys or templates; a template contributes its binding key, which may
			// be null.
			if ( bindingOrKey instanceof String ) {
				key = (String) bindingOrKey;
			}
			else if ( bindingOrKey instanceof BindingTemplate ) {
				key = ((BindingTemplate)bindingOrKey).getBindingKey();
			}else return;
	
			// Child tables are cleared before the binding template row is deleted last.
			instanceDetailDocConnector.deleteInstanceDetailsDoc(connector.getDatabaseConnection(),key);
			instanceDetailDocDescrConnector.deleteInstanceDetailDocsDescr(connector.getDatabaseConnection(),key);
			instanceDetailDescrConnector.deleteInstanceDetailDescr(connector.getDatabaseConnection(),key);
			tModelInstanceInfoDescrConnector.deleteTmodelInstanceInfoDescr(connector.getDatabaseConnection(),key);
			descrConnector.deleteBindingDescr(connector.getDatabaseConnection(), key);
			categoryConnector.deleteBindingCategory(connector.getDatabaseConnection(),key);
			tModelInstanceInfoConnector.deleteTmodelInstanceInfo(connector.getDatabaseConnection(),key);
			connector.deleteBindingTemplateByBindingKey(connector.getDatabaseConnection(),key);
		}
	}
	
	/**
	 * Delete BindingTemplate in SR with batch
	 * 
	 * @param bindingKeys keys of the BindingTemplates to delete
	 * @throws ResUDDIException 
	 */
	public void removeBindingTemplate(List<String> bindingKeys) throws ResUDDIException  {
		String msgPrefix = "BindingTemplateHome::removeBindingTemplate(..) - ";
	    DebuggingLog.printDetailedInfo(msgPrefix + "------------START");
	    BindingTemplateDataConnector connector = new BindingTemplateDataConnector();
	    try {
	    	// One connection and one commit cover the whole key list, so on failure none of the
	    	// listed templates are removed.
	    	connector.createConnection();
	    	// remove in order
	    	removeBindingTemplate( connector, bindingKeys );
        	connector.commit();
        	
	    } catch (DataException e) {
	    	try {
				connector.rollback();
			} catch (DataException e1) {
				throwDataException ( e1 );
			}
	    	ResSystem.getLog().reportException(e, e.getLocalizedMessage());
	    	// A DataException becomes a ResUDDIException with E_invalidKeyPassed, carrying the
	    	// data error's code and message in the ErrInfo.
	    	ErrInfo info = new ErrInfo();
	    	info.setErrCode( String.valueOf( e.getErrorCode()) );
	    	info.setValue( e.getLocalizedMessage() );
	    	throw new ResUDDIException( ResUDDIException.E_invalidKeyPassed, info );
	    } catch (Exception e) {
	    	try {
				connector.rollback();
			} catch (DataException e1) {
				throwDataException ( e1 );
			}
	    	ResSystem.getLog().reportException(e, e.getLocalizedMessage());
	    	ErrInfo info = new ErrInfo();
	    	// Other exceptions also raise E_invalidKeyPassed, but their ErrInfo carries
	    	// E_valueNotAllowed as the code.
	    	info.setErrCode( String.valueOf( ResUDDIException.E_valueNotAllowed ) );
	    	info.setValue( e.getLocalizedMessage() );
	    	throw new ResUDDIException( ResUDDIException.E_invalidKeyPassed, info );
	    } finally {
	    	connector.releaseConnection();
	    }
	    DebuggingLog.printDetailedInfo(msgPrefix + "------------END");
	}

	
	/**
	 * query BindingTemplate in SR
	 * 
	 * @param binding
	 * @return
	 * @throws DataException
	 */
	public BindingTemplate getBindingTemplate(BindingTemplateDataConnector connector, BindingTemplate binding) throws DataException  {
		String msgPrefix = "BindingTemplateHome::getBindingTemplate(..) - ";
	    DebuggingLog.printDetailedInfo(msgPrefix + "------------START");
	    try {
	    	// Uses the caller's open connection to fill the passed template in place and returns
	    	// that same object; the connection is neither committed nor released here.
	    	Connection con = connector.getDatabaseConnection();
			BindingCategoryDataConnector categoryDataConnector = new BindingCategoryDataConnector();
			categoryDataConnector.selectBindingCategory(con, binding);
			
			BindingDescrDataConnector descrDataConnector = new BindingDescrDataConnector();
			descrDataConnector.selectBindingBindingDescriptionByBindingKey(con, binding);
			
			TModelInstanceInfoDataConnector instanceInfoDataConnector = new TModelInstanceInfoDataConnector();
			instanceInfoDataConnector.selectInstanceInfoByBindingKey(con, binding);
			
	    } catch (DataException e) {
	    	// The DataException is rethrown unchanged, so the END log line is skipped.
	    	throw e;
		} 
	    DebuggingLog.printDetailedInfo(msgPrefix + "------------END");
		return binding;
	}
	
	/**
	 * get a BindingTemplate by key together with its categories, descriptions and tModelInstanceInfos
	 * @param bindingKey
	 * @return
	 * @throws ResUDDIException
	 * @throws BindNotExistException
	 */
	public BindingTemplate getBindingTemplate( String bindingKey ) throws ResUDDIException, BindNotExistException  {
		String msgPrefix = "BindingTemplateHome::getBindingTemplate(..) - ";
	    DebuggingLog.printDetailedInfo(msgPrefix + "------------START");
	    BindingTemplate binding = null;
	    BindingTemplateDataConnector connector = null;
	    try {
	    	connector = new BindingTemplateDataConnector();
	    	// createConnection hands back the connection used for every query below and for the
	    	// commit.
	    	Connection con = connector.createConnection();
	    	binding = connector.selectBindingTemplateByBindingKey( con , bindingKey);
			// A missing template rolls back and throws BindNotExistException to the caller;
			// finally still releases the connection.
			if ( binding == null || binding.getBindingKey() == null ) {
		    	connector.rollback();
			    throw new BindNotExistException();
			}
	    	
			BindingCategoryDataConnector categoryDataConnector = new BindingCategoryDataConnector();
			categoryDataConnector.selectBindingCategory(con, binding);
			
			BindingDescrDataConnector descrDataConnector = new BindingDescrDataConnector();
			descrDataConnector.selectBindingBindingDescriptionByBindingKey(con, binding);
			
			TModelInstanceInfoDataConnector instanceInfoDataConnector = new TModelInstanceInfoDataConnector();
			instanceInfoDataConnector.selectInstanceInfoByBindingKey(con, binding);
			
			// Commits directly on the java.sql.Connection, which can throw the SQLException
			// handled below.
			con.commit();
	    } catch (SQLException e) {
	    	try {
				connector.rollback();
			} catch (DataException e1) {
				throwDataException (e1);
			}
	    	ResSystem.getLog().reportException( e, e.getLocalizedMessage() );
	    	// A SQLException goes to throwDataException, while a DataException is wrapped below as
	    	// a ResUDDIException with E_invalidKeyPassed.
	    	throwDataException( e );
		} catch (DataException e) {
	    	try {
				connector.rollback();
			} catch (DataException e1) {
				throwDataException (e1);
			}
	    	ResSystem.getLog().reportException( e , e.getLocalizedMessage() );
	    	ErrInfo info = new ErrInfo();
	    	info.setErrCode( String.valueOf(e.getErrorCode()) );
	    	info.setValue( e.getLocalizedMessage() );
	    	throw new ResUDDIException( ResUDDIException.E_invalidKeyPassed, info );
		} finally { 
			connector.releaseConnection();
		}
		DebuggingLog.printDetailedInfo(msgPrefix + "------------END");
		return	binding;
	}

	/**
	 * remove empty BindingTemplates
	 * 
	 */
	public void removeEmptyBindingTemplate() {
		String msgPrefix = "BindingTemplateHome::removeEmptyBindingTemplate(..) - ";
	    DebuggingLog.printDetailedInfo(msgPrefix + "------------START");
	    try {
			BindingTemplateDataConnector connector = new BindingTemplateDataConnector();
			// This method opens, commits and releases no connection itself; all database work is
			// inside the connector call.
			connector.deleteEmptyBindingTemplate();
	    }  catch (DataException e) {
	    	ResSystem.getLog().reportException(e, e.getLocalizedMessage());
	    	throwDataException ( e );
		} catch (Exception e) {
	    	ResSystem.getLog().reportException(e, e.getLocalizedMessage());
	    	throwDataException ( e );
		} 
	    DebuggingLog.printDetailedInfo(msgPrefix + "------------END");
	}
	
	/**
	 * get tModelInstanceInfo count belongs to business service
	 *  
	 * @param serviceKey
	 * @return
	 */
	public int getTModelInstanceInfoCount( String serviceKey ) {
		String msgPrefix = "TModelInstanceInfoHome::getTModelInstanceInfoCount(..) - ";
	    // Stays 0 unless the query below returns a value.
	    int count = 0;
		DebuggingLog.printDetailedInfo(msgPrefix + "------------START");
		try {
			TModelInstanceInfoDataConnector connector = new TModelInstanceInfoDataConnector();
			
			count = connector.selectTModelInstanceInfoCountByServiceKey(serviceKey);
			
		} catch (DataException e) {
			ResSystem.getLog().reportException(e, e.getLocalizedMessage());
			throwDataException ( e );
		} catch (Exception e) {
			ResSystem.getLog().reportException(e, e.getLocalizedMessage());
			throwDataException ( e );
		} 
		DebuggingLog.printDetailedInfo(msgPrefix + "------------END");
		return count;
	}
	
	/**
	 * return all BindingTemplates contained by specific business service 
	 * @param serviceKey
	 * @param categoryRef
	 * @param tModelKey
	 * @return
	 * @throws ResUDDIException
	 */
	public List<BindingTemplate> findBindingTemplates( String serviceKey, List<KeyedReference> categoryRef, List<String> tModelKey ) throws ResUDDIException{
		String msgPrefix = "TModelInstanceInfoHome::findBindingTemplates(..) - ";
	    DebuggingLog.printDetailedInfo(msgPrefix + "------------START");
		List<BindingTemplate> bindingList = new ArrayList<BindingTemplate>();
		try {
			BindingTemplateDataConnector connector = new BindingTemplateDataConnector();
			// Keys are selected first, then each is loaded by getBindingTemplate(String), which
			// opens, commits and releases its own connection, so each key gets its own
			// transaction.
			List<String> keyList = connector.selectBindingTemplateKeys( serviceKey,  categoryRef,   tModelKey );
			for( String key : keyList ){
				BindingTemplate binding = getBindingTemplate( key );
				bindingList.add(binding);
			}
		} catch (DataException e) {
			ResSystem.getLog().reportException ( e , "while trying to findBindingTemplates from database..." );
			ErrInfo info = new ErrInfo();
			info.setErrCode( String.valueOf( e.getErrorCode() ));
			info.setValue( e.getLocalizedMessage() );
			throw new ResUDDIException( ResUDDIException.E_invalidKeyPassed, info );
	    } catch (BindNotExistException e) {
	    	ResSystem.getLog().reportException ( e , "while trying to findBindingTemplates from database..." );
	    	ErrInfo info = new ErrInfo();
	    	info.setValue( e.getLocalizedMessage() );
			throw new ResUDDIException( ResUDDIException.E_invalidKeyPassed, info );
		} 
	    DebuggingLog.printDetailedInfo( msgPrefix + "------------END" );
		return bindingList;
		
	}
	
	/**
	 * check if valid key exsit in database
	 * @param keyList binding keys to check
	 * @throws ResUDDIException if not exsit
	 */
	public void checkKeyExsit(List<String> keyList) throws ResUDDIException{
		String msgPrefix = "TModelInstanceInfoHome::checkKeyExsit(..) - ";
	    DebuggingLog.printDetailedInfo(msgPrefix + "------------START");
		// An empty list is rejected before any connection is opened.
		if( keyList.size() == 0 ){
			ErrInfo info = new ErrInfo();
			info.setErrCode( String.valueOf( ResUDDIException.E_invalidKeyPassed ));
			info.setValue( "invalid Key Passed : keylist is empty!" );
			throw new ResUDDIException( ResUDDIException.E_invalidKeyPassed, info );
		}
		BindingTemplateDataConnector connector = new BindingTemplateDataConnector();
		List<String> serviceKeyList = new ArrayList<String>();

	    try {
			Connection connection = connector.createConnection();
			// Stops at the first key with no stored template; the service key of each found
			// template is collected, so templates under one service add that key more than once.
			for( String key : keyList ){
				BindingTemplate binding = connector.selectBindingTemplateByBindingKey(connection, key);
				if ( binding == null || binding.getBindingKey() == null ) {
					ErrInfo info = new ErrInfo();
					info.setErrCode( String.valueOf( ResUDDIException.E_invalidKeyPassed ));
					info.setValue( "invalid Key Passed" );
					throw new ResUDDIException( ResUDDIException.E_invalidKeyPassed, info );
				}else{
					serviceKeyList.add( binding.getServiceKey() );
				}
			}
			// The binding lookups are committed before ServiceHome checks the collected service
			// keys; that check still runs inside the try.
			connector.commit();
			ServiceHome.getOnly().checkKeyExsit( serviceKeyList );
	    } catch (DataException e) {
	    	// If the rollback fails, the rollback error, not the original one, is reported and
	    	// wrapped.
	    	try {
				connector.rollback();
			} catch (DataException e1) {
		    	ResSystem.getLog().reportException ( e1 , "while trying to checkKeyExsit from database..." );
		    	ErrInfo info = new ErrInfo();
				info.setErrCode( String.valueOf( e1.getErrorCode() ));
		    	info.setValue( e1.getLocalizedMessage() );
		    	throw new ResUDDIException( ResUDDIException.E_invalidKeyPassed, info );
			}
	    	ResSystem.getLog().reportException ( e , "while trying to checkKeyExsit from database..." );
	    	ErrInfo info = new ErrInfo();
			info.setErrCode( String.valueOf( e.getErrorCode() ));
	    	info.setValue( e.getLocalizedMessage() );
	    	throw new ResUDDIException( ResUDDIException.E_invalidKeyPassed, info );
		} catch (ResUDDIException e) {
	    	try {
				connector.rollback();
			} catch (DataException e1) {
		    	ResSystem.getLog().reportException ( e1 , "while trying to checkKeyExsit from database..." );
		    	ErrInfo info = new ErrInfo();
				info.setErrCode( String.valueOf( e1.getErrorCode() ));
		    	info.setValue( e1.getLocalizedMessage() );
		    	throw new ResUDDIException( ResUDDIException.E_invalidKeyPassed, info );
			}
	    	ResSystem.getLog().reportException ( e, "while trying to checkKeyExsit from database..." );
	    	ErrInfo info = new ErrInfo();
			info.setErrCode( String.valueOf( e.getErrorCode() ));
	    	info.setValue( e.getLocalizedMessage() );
	    	throw new ResUDDIException( ResUDDIException.E_invalidKeyPassed, info );
		} finally {
			connector.releaseConnection();
		}
		
		
	    DebuggingLog.printDetailedInfo( msgPrefix + "------------END" );
	}
	

}
