/*
 * Stores, loads, deletes and checks business entities together with their child rows:
 * descriptions, categories, identifiers, names, contacts with their addresses, emails, phones and
 * person names, and discovery URLs. Each table has its own data connector. In the write paths and
 * the full reads, every connector is handed the connection opened by BusinessEntityDataConnector,
 * so one public call commits or rolls back as a single unit. Service rows are handled by
 * ServiceHome and version checks by VersionHome. Errors are logged, then re-thrown, mostly as
 * ResUDDIException.
 */
package com.zalroren.rc.domain;

import com.zalroren.base.core.ResSystem;
import com.zalroren.base.exceptions.DataException;
import com.zalroren.base.logs.DebuggingLog;
import com.zalroren.base.util.StringFunctions;
import com.zalroren.rc.common.ResUDDIException;
import com.zalroren.rc.core.ResCategoryHelper;
import com.zalroren.rc.dataaccess.AddressDataConnector;
import com.zalroren.rc.dataaccess.AddressLineDataConnector;
import com.zalroren.rc.dataaccess.BusinessCategoryDataConnector;
import com.zalroren.rc.dataaccess.BusinessDescrDataConnector;
import com.zalroren.rc.dataaccess.BusinessEntityDataConnector;
import com.zalroren.rc.dataaccess.BusinessIdentifierDataConnector;
import com.zalroren.rc.dataaccess.BusinessNameDataConnector;
import com.zalroren.rc.dataaccess.BusinessServiceDataConnector;
import com.zalroren.rc.dataaccess.ContactDataConnector;
import com.zalroren.rc.dataaccess.ContactDescrDataConnector;
import com.zalroren.rc.dataaccess.DiscoveryURLDataConnector;
import com.zalroren.rc.dataaccess.EmailDataConnector;
import com.zalroren.rc.dataaccess.PersonNameDataConnector;
import com.zalroren.rc.dataaccess.PhoneDataConnector;
import com.zalroren.rc.exception.BuzzNotExistException;
import com.zalroren.uddi.datatype.Address;
import com.zalroren.uddi.datatype.BusinessDetail;
import com.zalroren.uddi.datatype.BusinessEntity;
import com.zalroren.uddi.datatype.BusinessInfo;
import com.zalroren.uddi.datatype.BusinessService;
import com.zalroren.uddi.datatype.BusinessServices;
import com.zalroren.uddi.datatype.Contact;
import com.zalroren.uddi.datatype.Description;
import com.zalroren.uddi.datatype.DiscoveryURL;
import com.zalroren.uddi.datatype.ErrInfo;
import com.zalroren.uddi.datatype.KeyedReference;
import com.zalroren.uddi.datatype.Name;
import com.zalroren.uddi.datatype.ServiceDetail;
import com.zalroren.uddi.datatype.ServiceInfo;
import com.zalroren.uddi.datatype.ServiceInfos;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds no fields besides the shared instance, so the same object can serve every caller.
 */
public class BusinessEntityHome extends Home {
	/**
	 * Created once when the class is loaded; the private constructor below means getOnly always
	 * returns this object.
	 */
	private static final BusinessEntityHome instance = new BusinessEntityHome();

	private BusinessEntityHome() {
	}

	public static BusinessEntityHome getOnly() {
		return instance;
	}

	/**
	 * not only save businessEntity also the services belongs to business.
	 * 
	 * this method provide two functions one is update old businessEntity and
	 * other is new businessEntity.
	 * 
	 */
	public BusinessDetail saveBusinessEntity(List<BusinessEntity> businesses) {

		BusinessDetail businessDetail = new BusinessDetail();
		String msgPrefix = "BusinessHome::saveBusinessEntity(..) - ";
		DebuggingLog.printDetailedInfo(msgPrefix + "------------START");

		// This connector owns the database connection. Every other connector works through
		// connector.getDatabaseConnection(), so all inserts and deletes for the whole list share
		// one transaction, committed once below.
		BusinessEntityDataConnector connector = new BusinessEntityDataConnector();
		BusinessDescrDataConnector descrDataConnector = new BusinessDescrDataConnector();
		BusinessCategoryDataConnector categoryDataConnector = new BusinessCategoryDataConnector();
		BusinessIdentifierDataConnector identifierDataConnector = new BusinessIdentifierDataConnector();
		BusinessNameDataConnector nameDataConnector = new BusinessNameDataConnector();
		ContactDataConnector contactDataConnector = new ContactDataConnector();
		ContactDescrDataConnector contactDescrDataConnector = new ContactDescrDataConnector();
		AddressDataConnector addressDataConnector = new AddressDataConnector();
		AddressLineDataConnector addressLineDataConnector = new AddressLineDataConnector();
		EmailDataConnector emailDataConnector = new EmailDataConnector();
		PhoneDataConnector phoneDataConnector = new PhoneDataConnector();
		PersonNameDataConnector personNameDataConnector = new PersonNameDataConnector();
		DiscoveryURLDataConnector discoveryURLDataConnector = new DiscoveryURLDataConnector();
		BusinessServiceDataConnector serviceDataConnector = new BusinessServiceDataConnector();

		try {
			// Must run before any getDatabaseConnection call, since every later step reads the
			// connection it opens.
			connector.createConnection();

			for (BusinessEntity buz : businesses) {

				// A null or empty key means a new entity. Any other key is an update that clears
				// all child rows for that key and inserts them again from the request, so the
				// stored children become exactly what the request holds; services are kept.
				if (StringFunctions.isNullOrEmpty(buz.getBusinessKey())) { // Insert
					// Child rows below are keyed by buz.getBusinessKey() read after this call, so
					// the parent row has to be written first and any key it puts on buz is the key
					// the children receive.
					connector.insertBusinessEntity(
							connector.getDatabaseConnection(), buz);
					// One description row per entry, written in request order under the business
					// key.
					for (Description des : buz.getDescription()) {
						descrDataConnector.InsertBusinessDescription(
								connector.getDatabaseConnection(),
								buz.getBusinessKey(), des);
					}
					categoryDataConnector.InsertBusinessCategory(
							connector.getDatabaseConnection(), buz);
					identifierDataConnector.InsertBusinessIdentifier(
							connector.getDatabaseConnection(), buz);
					nameDataConnector.InsertBusinessName(
							connector.getDatabaseConnection(), buz);

					// The contacts element is optional; when it is absent, no contact, address,
					// email, phone or person rows are written. Contacts are numbered by position
					// from 0, and each contact's addresses are numbered from 0 again, so two
					// contacts where the first has two addresses give ids (0,0), (0,1) and (1,0).
					if (buz.getContacts() != null) {
						int contanctId = 0;
						for (Contact contact : buz.getContacts().getContact()) {
							// The contact row and its description share the same contanctId, which
							// links them to the address, email, phone and person rows written
							// next.
							contactDataConnector
									.InsertContact(
											connector.getDatabaseConnection(),
											buz.getBusinessKey(), contanctId,
											contact);
							contactDescrDataConnector
									.InsertContactDescr(
											connector.getDatabaseConnection(),
											buz.getBusinessKey(), contanctId,
											contact);
							// address
							int addressId = 0;
							// addressId is the address's position inside this contact; the address
							// row and its lines share it.
							for (Address address : contact.getAddress()) {
								addressDataConnector
										.InsertAddress(
												connector
														.getDatabaseConnection(),
												buz.getBusinessKey(),
												contanctId, addressId, address);
								addressLineDataConnector
										.InsertAddressLine(
												connector
														.getDatabaseConnection(),
												buz.getBusinessKey(),
												contanctId, addressId, address);
								addressId++;
							}
							// email
							emailDataConnector.InsertEmail(
									connector.getDatabaseConnection(),
									buz.getBusinessKey(), contanctId, contact);
							// phone
							phoneDataConnector.InsertPhone(
									connector.getDatabaseConnection(),
									buz.getBusinessKey(), contanctId, contact);
							// person
							personNameDataConnector.InsertPersonName(
									connector.getDatabaseConnection(),
									buz.getBusinessKey(), contanctId, contact);
							// Advanced only after every child row of this contact is written, so
							// all of them carry the same id.
							contanctId++;
						}

					}
					// The whole discoveryURLs element is passed as it is, including when the
					// request holds none.
					discoveryURLDataConnector.InsertDiscoveryURL(
							connector.getDatabaseConnection(),
							buz.getBusinessKey(), buz.getDiscoveryURLs());
					if (buz.getBusinessServices() != null) {
						// The service connector gets the same connection, so service writes commit
						// or roll back together with the business rows.
						serviceDataConnector.setDatabaseConnection(connector
								.getDatabaseConnection());
						// Each service is stamped with the parent key before saving so its rows
						// point at this business; in the insert branch this is the key read after
						// insertBusinessEntity.
						for (BusinessService service : buz.getBusinessServices().getBusinessService()) {
							service.setBusinessKey(buz.getBusinessKey());
						}
						// The ServiceDetail built here is not kept after the call.
						ServiceHome.getOnly().saveService(serviceDataConnector,
								buz.getBusinessServices().getBusinessService(),
								new ServiceDetail());
					}

				} else {// update
					String key = buz.getBusinessKey();

					// Only the key is passed here; the child tables are then cleared and rewritten
					// from buz.
					connector.updateBusinessEntity(
							connector.getDatabaseConnection(),
							buz.getBusinessKey());

					// Leaf tables are cleared before the tables they hang from: address lines go
					// before addresses, and emails, phones, person names and contact descriptions
					// go before contacts. Keep this order when adding tables if keys link them.
					discoveryURLDataConnector.deleteDiscoveryURL(
							connector.getDatabaseConnection(), key);
					personNameDataConnector.deletePersonName(
							connector.getDatabaseConnection(), key);
					phoneDataConnector.deletePhone(
							connector.getDatabaseConnection(), key);
					emailDataConnector.deleteEmail(
							connector.getDatabaseConnection(), key);
					addressLineDataConnector.deleteAddressLine(
							connector.getDatabaseConnection(), key);
					addressDataConnector.deleteAddress(
							connector.getDatabaseConnection(), key);
					contactDescrDataConnector.deleteContactDescr(
							connector.getDatabaseConnection(), key);
					contactDataConnector.deleteContact(
							connector.getDatabaseConnection(), key);
					nameDataConnector.deleteBusinessName(
							connector.getDatabaseConnection(), key);
					identifierDataConnector.deleteBusinessIdentifier(
							connector.getDatabaseConnection(), key);
					categoryDataConnector.deleteBusinessCategory(
							connector.getDatabaseConnection(), key);
					descrDataConnector.deleteBusinessDescription(
							connector.getDatabaseConnection(), key);

					// Rewrites children exactly as the insert branch does, with contact and
					// address ids restarting at 0, so replaced rows reuse the same numbering.
					for (Description des : buz.getDescription()) {
						descrDataConnector.InsertBusinessDescription(
								connector.getDatabaseConnection(),
								buz.getBusinessKey(), des);
					}
					categoryDataConnector.InsertBusinessCategory(
							connector.getDatabaseConnection(), buz);
					identifierDataConnector.InsertBusinessIdentifier(
							connector.getDatabaseConnection(), buz);
					nameDataConnector.InsertBusinessName(
							connector.getDatabaseConnection(), buz);

					if (buz.getContacts() != null) {
						// Same numbering as the insert branch: contacts by position from 0,
						// addresses from 0 within each contact.
						int contanctId = 0;
						for (Contact contact : buz.getContacts().getContact()) {
							// contact
							contactDataConnector
									.InsertContact(
											connector.getDatabaseConnection(),
											buz.getBusinessKey(), contanctId,
											contact);
							contactDescrDataConnector
									.InsertContactDescr(
											connector.getDatabaseConnection(),
											buz.getBusinessKey(), contanctId,
											contact);
							// address
							int addressId = 0;
							for (Address address : contact.getAddress()) {
								addressDataConnector
										.InsertAddress(
												connector
														.getDatabaseConnection(),
												buz.getBusinessKey(),
												contanctId, addressId, address);
								addressLineDataConnector
										.InsertAddressLine(
												connector
														.getDatabaseConnection(),
												buz.getBusinessKey(),
												contanctId, addressId, address);
								addressId++;
							}
							// email
							emailDataConnector.InsertEmail(
									connector.getDatabaseConnection(),
									buz.getBusinessKey(), contanctId, contact);
							// phone
							phoneDataConnector.InsertPhone(
									connector.getDatabaseConnection(),
									buz.getBusinessKey(), contanctId, contact);
							// person
							personNameDataConnector.InsertPersonName(
									connector.getDatabaseConnection(),
									buz.getBusinessKey(), contanctId, contact);
							contanctId++;

						}
					}

					discoveryURLDataConnector.InsertDiscoveryURL(
							connector.getDatabaseConnection(),
							buz.getBusinessKey(), buz.getDiscoveryURLs());
					// As in the insert branch, services are saved only when the request has a
					// services element. Stored services are kept; those in the request are saved.
					if (buz.getBusinessServices() != null) {
						// Shares the transaction as in the insert branch; services not named in
						// the request are left untouched.
						serviceDataConnector.setDatabaseConnection(connector
								.getDatabaseConnection());
						for (BusinessService service : buz.getBusinessServices().getBusinessService()) {
							service.setBusinessKey(buz.getBusinessKey());
						}
						ServiceHome.getOnly().saveService(serviceDataConnector,
								buz.getBusinessServices().getBusinessService(),
								new ServiceDetail());
					}

				}
			}

			// One commit for the whole list. A failure on any business rolls back every earlier
			// one in the same call as well.
			connector.commit();

		} catch (DataException e) {
			// A rollback failure is handed to throwDataException before the original error is
			// logged.
			try {
				connector.rollback();
			} catch (DataException e1) {
				this.throwDataException(e1);
			}
			ResSystem.getLog().reportException(e, e.getLocalizedMessage());
			this.throwDataException(e);

		} catch (Exception e) {
			// Runtime errors are caught here too, so the transaction is rolled back for any
			// failure.
			try {
				connector.rollback();
			} catch (DataException e1) {
				this.throwDataException(e1);
			}
			ResSystem.getLog().reportException(e, e.getLocalizedMessage());
			this.throwDataException(e);

		} finally {
			// Runs on every path, including after a rethrow, so the connection is always released.
			connector.releaseConnection();
		}

		DebuggingLog.printDetailedInfo(msgPrefix + "------------END");
		return businessDetail;
	}

	/**
	 * delete the businessEntity and the services used this business
	 * 
	 * @param key
	 *            key of business will be deleted
	 */
	public void deleteBusiness(String key) throws ResUDDIException {

		// A one-element list sends the single key through the same transactional path as the list
		// form.
		List<String> list = new ArrayList<String>(1);
		list.add(key);
		this.deleteBusiness(list);
	}

	/**
	 * delete the businessEntity and the services used this business
	 * 
	 * @param keys
	 *            keys of businesses will be deleted
	 */
	public void deleteBusiness(List<String> keys) throws ResUDDIException {

		String msgPrefix = "BusinessHome::deleteBusiness(..) - ";
		DebuggingLog.printDetailedInfo(msgPrefix + "------------START");

		BusinessEntityDataConnector connector = new BusinessEntityDataConnector();
		BusinessDescrDataConnector descrDataConnector = new BusinessDescrDataConnector();
		BusinessCategoryDataConnector categoryDataConnector = new BusinessCategoryDataConnector();
		BusinessIdentifierDataConnector identifierDataConnector = new BusinessIdentifierDataConnector();
		BusinessNameDataConnector nameDataConnector = new BusinessNameDataConnector();
		ContactDataConnector contactDataConnector = new ContactDataConnector();
		ContactDescrDataConnector contactDescrDataConnector = new ContactDescrDataConnector();
		AddressDataConnector addressDataConnector = new AddressDataConnector();
		AddressLineDataConnector addressLineDataConnector = new AddressLineDataConnector();
		EmailDataConnector emailDataConnector = new EmailDataConnector();
		PhoneDataConnector phoneDataConnector = new PhoneDataConnector();
		PersonNameDataConnector personNameDataConnector = new PersonNameDataConnector();
		DiscoveryURLDataConnector discoveryURLDataConnector = new DiscoveryURLDataConnector();
		BusinessServiceDataConnector serviceDataConnector = new BusinessServiceDataConnector();

		// All keys are deleted in one transaction; if any key fails, the rows of the earlier keys
		// are restored by the rollback.
		try {
			connector.createConnection();
			for (String key : keys) {

				// Service keys are read before any business row is removed, while they can still
				// be found by business key. The service and tModel deletes run on the same
				// connection.
				List<String> serviceKeys = serviceDataConnector
						.selectServiceKeyByBusinessKey(connector
								.getDatabaseConnection(), key);
				// Here services are removed together with their tModels.
				ServiceHome.getOnly().deleteServiceAndTModels(
						connector.getDatabaseConnection(), serviceKeys);
				// Child tables are emptied in the same leaf-first order used by the update in
				// saveBusinessEntity.
				discoveryURLDataConnector.deleteDiscoveryURL(connector
						.getDatabaseConnection(), key);
				personNameDataConnector.deletePersonName(connector
						.getDatabaseConnection(), key);
				phoneDataConnector.deletePhone(connector
						.getDatabaseConnection(), key);
				emailDataConnector.deleteEmail(
						connector.getDatabaseConnection(), key);
				addressLineDataConnector.deleteAddressLine(connector
						.getDatabaseConnection(), key);
				addressDataConnector.deleteAddress(connector
						.getDatabaseConnection(), key);
				contactDescrDataConnector.deleteContactDescr(connector
						.getDatabaseConnection(), key);
				contactDataConnector.deleteContact(connector
						.getDatabaseConnection(), key);
				nameDataConnector.deleteBusinessName(connector
						.getDatabaseConnection(), key);
				identifierDataConnector.deleteBusinessIdentifier(connector
						.getDatabaseConnection(), key);
				categoryDataConnector.deleteBusinessCategory(connector
						.getDatabaseConnection(), key);
				descrDataConnector.deleteBusinessDescription(connector
						.getDatabaseConnection(), key);

				// The parent row goes last, after every table that refers to its key.
				connector.deleteBusinessEntity(connector
						.getDatabaseConnection(), key);
			}
			connector.commit();

		} catch (DataException e) {
			try {
				connector.rollback();
			} catch (DataException e1) {
				this.throwDataException(e1);
			}

			ResSystem.getLog().reportException(e, e.getLocalizedMessage());
			// DataException failures carry the connector's own error code in errCode. Other
			// failures below carry E_valueNotAllowed instead, so callers can tell the two apart
			// although both throw E_invalidKeyPassed.
			ErrInfo info = new ErrInfo();
			info.setErrCode("" + e.getErrorCode());
			info.setValue(e.getLocalizedMessage());
			throw new ResUDDIException(ResUDDIException.E_invalidKeyPassed, info);

		} catch (Exception e) {
			try {
				connector.rollback();
			} catch (DataException e1) {
				this.throwDataException(e1);
			}
			ResSystem.getLog().reportException(e, e.getLocalizedMessage());
			ErrInfo info = new ErrInfo();
			info.setErrCode("" + ResUDDIException.E_valueNotAllowed);
			info.setValue(e.getLocalizedMessage());
			throw new ResUDDIException(ResUDDIException.E_invalidKeyPassed, info);
		} finally {
			connector.releaseConnection();
		}

		DebuggingLog.printDetailedInfo(msgPrefix + "------------END");
	}

	public List<BusinessEntity> getBusinessEntity() throws ResUDDIException {
		String msgPrefix = "BusinessHome::getBusinessEntity(..) - ";
		DebuggingLog.printDetailedInfo(msgPrefix + "------------START");

		// Stays null only when an exception leaves the method; on success it is the list returned
		// by the connector.
		List<BusinessEntity> list = null;
		BusinessEntityDataConnector connector = null;
		try {

			connector = new BusinessEntityDataConnector();
			BusinessDescrDataConnector descrDataConnector = new BusinessDescrDataConnector();
			BusinessCategoryDataConnector categoryDataConnector = new BusinessCategoryDataConnector();
			DiscoveryURLDataConnector discoveryURLDataConnector = new DiscoveryURLDataConnector();
			BusinessIdentifierDataConnector identifierDataConnector = new BusinessIdentifierDataConnector();
			BusinessNameDataConnector nameConnector = new BusinessNameDataConnector();
			ContactDataConnector contactDataConnector = new ContactDataConnector();

			// One connection serves every select below, and the commit ends that read transaction.
			Connection con = connector.createConnection();
			// No filter is passed; every entity returned is filled in with its child rows in the
			// loop.
			list = connector.selectBusinessEntity(con);

			for (BusinessEntity businessEntity : list) {
				descrDataConnector
						.selectBusinessDescription(con, businessEntity);
				categoryDataConnector.selectBusinessCategory(con,
						businessEntity);
				identifierDataConnector.selectBusinessIdentifier(con,
						businessEntity);
				nameConnector.selectBusinessName(con, businessEntity);
				contactDataConnector.selectContact(con, businessEntity);
				discoveryURLDataConnector.selectDiscoveryURL(con,
						businessEntity);

				// A fresh services element replaces whatever the entity had. Services are then
				// loaded on the same connection, with no version filtering, unlike the single-key
				// lookup.
				businessEntity.setBusinessServices(new BusinessServices());
				List<BusinessService> services = ServiceHome.getOnly()
						.getBusinessServicesByBusinessKey(con,
								businessEntity.getBusinessKey());
				businessEntity.getBusinessServices().getBusinessService()
						.addAll(services);

			}

			connector.commit();

		} catch (DataException e) {

			try {
				// If rollback fails, the original error is still the one logged and returned in
				// the ErrInfo.
				connector.rollback();
			} catch (DataException ex1) {
				ResSystem.getLog().reportException(e, e.getLocalizedMessage());
				ErrInfo info = new ErrInfo();
				info.setErrCode("" + ResUDDIException.E_valueNotAllowed);
				info.setValue(e.getLocalizedMessage());
				throw new ResUDDIException(ResUDDIException.E_invalidKeyPassed, info);
			}

			ResSystem.getLog().reportException(e, e.getLocalizedMessage());
			ErrInfo info = new ErrInfo();
			info.setErrCode("" + ResUDDIException.E_valueNotAllowed);
			info.setValue(e.getLocalizedMessage());
			throw new ResUDDIException(ResUDDIException.E_invalidKeyPassed, info);

		} finally {
			connector.releaseConnection();
		}

		DebuggingLog.printDetailedInfo(msgPrefix + "------------END");
		return list;
	}

	/***************************************************************************
	 * 
	 * @param businessKey
	 *            : String
	 * @return BusinessEntity
	 * @throws ResUDDIException
	 */
	public BusinessEntity getBusinessEntity(String businessKey)
			throws ResUDDIException, BuzzNotExistException {
		String msgPrefix = "BusinessHome::getBusinessEntity(..) - ";
		DebuggingLog.printDetailedInfo(msgPrefix + "------------START");

		BusinessEntity business = null;
		BusinessEntityDataConnector connector = null;
		try {

			connector = new BusinessEntityDataConnector();
			Connection con = connector.createConnection();
			// A missing entity is detected by a null result or a null key, handled just below.
			business = connector.selectBusinessEntityByKey(con, businessKey);

			if (business == null || business.getBusinessKey() == null) {
				// The read is rolled back before BuzzNotExistException leaves the method; the
				// finally block still releases the connection.
				connector.rollback();
				throw new BuzzNotExistException();
			}

			BusinessDescrDataConnector descrDataConnector = new BusinessDescrDataConnector();
			descrDataConnector.selectBusinessDescription(con, business);

			BusinessCategoryDataConnector categoryDataConnector = new BusinessCategoryDataConnector();
			categoryDataConnector.selectBusinessCategory(con, business);

			BusinessIdentifierDataConnector identifierDataConnector = new BusinessIdentifierDataConnector();
			identifierDataConnector.selectBusinessIdentifier(con, business);

			BusinessNameDataConnector nameConnector = new BusinessNameDataConnector();
			nameConnector.selectBusinessName(con, business);

			ContactDataConnector contactDataConnector = new ContactDataConnector();
			contactDataConnector.selectContact(con, business);

			DiscoveryURLDataConnector discoveryURLDataConnector = new DiscoveryURLDataConnector();
			discoveryURLDataConnector.selectDiscoveryURL(con, business);

			// Commits on the raw Connection before services are loaded. The service lookup below
			// uses the key-only overload, so it does not run on this connection.
			con.commit();

			List<BusinessService> latestServices = new ArrayList<BusinessService>();
			List<BusinessService> services = ServiceHome.getOnly()
					.getBusinessServicesByBusinessKey(businessKey);
			// Only services that VersionHome reports as the latest version are kept. For example,
			// if three services are returned and only one is the latest, the entity gets one.
			for (BusinessService service : services) {
				if (VersionHome.getOnly().isLastestVersion(service.getServiceKey())) {
					latestServices.add(service);
				}
			}

			// A services element is created only when missing, so services already on the entity
			// are kept and the latest ones are appended.
			if (business.getBusinessServices() == null)
				business.setBusinessServices(new BusinessServices());

			business.getBusinessServices().getBusinessService().addAll(latestServices);

		} catch (SQLException e) {
			try {
				connector.rollback();
			} catch (DataException ex1) {
				ResSystem.getLog().reportException(e, e.getLocalizedMessage());
				ErrInfo info = new ErrInfo();
				info.setErrCode("" + ResUDDIException.E_valueNotAllowed);
				info.setValue(e.getLocalizedMessage());
				throw new ResUDDIException(ResUDDIException.E_invalidKeyPassed, info);
			}

			this.throwDataException(e);

		} catch (DataException e) {

			try {
				connector.rollback();
			} catch (DataException ex1) {
				ResSystem.getLog().reportException(e, e.getLocalizedMessage());
				ErrInfo info = new ErrInfo();
				info.setErrCode("" + ResUDDIException.E_valueNotAllowed);
				info.setValue(e.getLocalizedMessage());
				throw new ResUDDIException(ResUDDIException.E_invalidKeyPassed, info);
			}

			ResSystem.getLog().reportException(e, e.getLocalizedMessage());
			ErrInfo info = new ErrInfo();
			info.setErrCode("" + ResUDDIException.E_valueNotAllowed);
			info.setValue(e.getLocalizedMessage());
			throw new ResUDDIException(ResUDDIException.E_invalidKeyPassed, info);

		} finally {
			connector.releaseConnection();
		}

		DebuggingLog.printDetailedInfo(msgPrefix + "------------END");
		return business;
	}

	public List<Name> getBusinessNames(String businessKey) {
		String msgPrefix = "BusinessHome::getBusinessEntity(..) - ";
		DebuggingLog.printDetailedInfo(msgPrefix + "------------START");

		// Stays null when the select fails, because the error is logged and not re-thrown; callers
		// must allow a null result.
		List<Name> nameList = null;

		BusinessNameDataConnector connector = new BusinessNameDataConnector();

		try {
			nameList = connector.selectBusinessNames(businessKey);
		} catch (DataException e) {
			ResSystem.getLog().reportException(e, e.getLocalizedMessage());
		}

		DebuggingLog.printDetailedInfo(msgPrefix + "------------END");
		return nameList;
	}

	/**
	 * @param categoryRef
	 *            : tModelId and keyValue
	 * @param modelKey
	 *            : service contains the tmodelKey
	 * @return infos of the matching businesses
	 * @throws ResUDDIException
	 */
	public List<BusinessInfo> findBusinessInfos(List<Name> nameList,
			List<KeyedReference> categoryRef, List<String> modelKey,
			List<KeyedReference> identifierRef, List<DiscoveryURL> urlList)
			throws ResUDDIException {

		String msgPrefix = "BusinessHome::findBusinessEntitys(..) - ";
		DebuggingLog.printDetailedInfo(msgPrefix + "------------START");

		List<BusinessInfo> infoList = new ArrayList<BusinessInfo>();

		try {
			BusinessEntityDataConnector connector = new BusinessEntityDataConnector();
			// The connector applies the name, category, tModel, identifier and URL filters. Each
			// key found is then expanded into a BusinessInfo in the order returned.
			List<String> keyList = connector.selectBusinessEntityKeys(nameList,
					categoryRef, modelKey, identifierRef, urlList);

			// Each key makes separate queries through getBusinessInfo. A ResUDDIException from
			// that call is caught by one of the handlers below and wrapped again.
			for (String key : keyList) {
				BusinessInfo info = this.getBusinessInfo(key);
				infoList.add(info);
			}

		} catch (DataException e) {
			ResSystem.getLog().reportException(e, e.getLocalizedMessage());
			ErrInfo info = new ErrInfo();
			info.setErrCode("" + e.getErrorCode());
			info.setValue(e.getLocalizedMessage());
			throw new ResUDDIException(ResUDDIException.E_invalidKeyPassed, info);
		} catch (Exception e) {
			ResSystem.getLog().reportException(e, e.getLocalizedMessage());
			ErrInfo info = new ErrInfo();
			info.setErrCode("" + ResUDDIException.E_valueNotAllowed);
			info.setValue(e.getLocalizedMessage());
			throw new ResUDDIException(ResUDDIException.E_invalidKeyPassed, info);
		}

		DebuggingLog.printDetailedInfo(msgPrefix + "------------END");

		return infoList;
	}

	public BusinessInfo getBusinessInfo(String key) throws ResUDDIException {

		String msgPrefix = "BusinessHome::deleteBusiness(..) - ";
		DebuggingLog.printDetailedInfo(msgPrefix + "------------START");

		// The ServiceInfos element is attached before any query, so a business with no matching
		// services still has an empty list rather than none.
		BusinessInfo businessInfo = new BusinessInfo();
		ServiceInfos serviceInfos = new ServiceInfos();
		businessInfo.setServiceInfos(serviceInfos);
		try {
			businessInfo.setBusinessKey(key);
			BusinessNameDataConnector nameDataConnector = new BusinessNameDataConnector();
			// This select runs without the shared-connection pattern used in saveBusinessEntity;
			// the key alone is passed.
			List<Name> nameList = nameDataConnector.selectBusinessNames(key);

			businessInfo.getName().addAll(nameList);

			BusinessServiceDataConnector serviceDataConnector = new BusinessServiceDataConnector();
			List<String> serviceKeys = serviceDataConnector.selectServiceKeys(key);

			for (String serviceKey : serviceKeys) {
				// The nested ifs have no braces. A service is included only when it is a web
				// service and also the latest version. For example, keys A (web, latest), B (web,
				// older) and C (not web) give only A.
				if (ResCategoryHelper.isWebService(serviceKey))

					if (VersionHome.getOnly().isLastestVersion(serviceKey)) {
						ServiceInfo serviceInfo = ServiceHome.getOnly().getServiceInfo(
								serviceKey);
						businessInfo.getServiceInfos().getServiceInfo()
								.add(serviceInfo);
					}

			}

		} catch (DataException e) {
			ResSystem.getLog().reportException(e, e.getLocalizedMessage());
			ErrInfo info = new ErrInfo();
			info.setErrCode("" + ResUDDIException.E_valueNotAllowed);
			info.setValue(e.getLocalizedMessage());
			throw new ResUDDIException(ResUDDIException.E_invalidKeyPassed, info);
		}

		DebuggingLog.printDetailedInfo(msgPrefix + "------------END");
		return businessInfo;
	}

	public void checkKeyExsit(List<String> businessKeyList)
			throws ResUDDIException {
		String msgPrefix = "BusinessHome::checkKeyExsit(..) - ";
		DebuggingLog.printDetailedInfo(msgPrefix + "------------START");

		// An empty list is rejected before any connection is opened.
		if (businessKeyList.size() == 0) {
			ErrInfo info = new ErrInfo();
			info.setErrCode("" + ResUDDIException.E_invalidKeyPassed);
			info.setValue("invalid Key Passed : keylist is empty!");
			throw new ResUDDIException(ResUDDIException.E_invalidKeyPassed, info);
		}

		BusinessEntityDataConnector connector = new BusinessEntityDataConnector();
		try {
			Connection connection = connector.createConnection();
			for (String key : businessKeyList) {
				// Each key is looked up with the delete-flag aware query; a null result or null
				// key counts as invalid.
				BusinessEntity business = connector
						.selectBusinessEntityByKeyAndDeleteflag(connection, key);
				if (business == null || business.getBusinessKey() == null) {
					// The loop stops at the first invalid key. The read is rolled back and the
					// ResUDDIException leaves through the finally block, which releases the
					// connection.
					connector.rollback();
					ErrInfo info = new ErrInfo();
					info.setErrCode("" + ResUDDIException.E_invalidKeyPassed);
					info.setValue("invalid Key Passed");
					throw new ResUDDIException(ResUDDIException.E_invalidKeyPassed, info);
				}

			}
			// Reached only when every key was found.
			connector.commit();
		} catch (DataException e) {
			try {
				connector.rollback();
			} catch (DataException e1) {
				// If rollback itself fails, its error is reported in place of the original one.
				ResSystem.getLog().reportException(e1,
						"while trying to checkKeyExsit from database...");
				ErrInfo info = new ErrInfo();
				info.setErrCode("" + e1.getErrorCode());
				info.setValue(e1.getLocalizedMessage());
				throw new ResUDDIException(ResUDDIException.E_invalidKeyPassed, info);
			}
			ResSystem.getLog().reportException(e,
					"while trying to checkKeyExsit from database...");
			ErrInfo info = new ErrInfo();
			info.setErrCode("" + e.getErrorCode());
			info.setValue(e.getLocalizedMessage());
			throw new ResUDDIException(ResUDDIException.E_invalidKeyPassed, info);
		} finally {
			connector.releaseConnection();
		}

		DebuggingLog.printDetailedInfo(msgPrefix + "------------END");

	}

	/**
	 * Unlike checkKeyExsit, an empty list passes here, because the loop never runs.
	 */
	public void isExist(List<String> keys) throws ResUDDIException {
		String msgPrefix = "BusinessHome::isExist(..) - ";
		DebuggingLog.printDetailedInfo(msgPrefix + "------------START");

		BusinessEntityDataConnector connector = new BusinessEntityDataConnector();
		try {
			Connection connection = connector.createConnection();
			for (String key : keys) {
				// The first key for which checkExist returns false stops the loop and throws; keys
				// after it are not checked.
				if (!connector.checkExist(connection, key)) {
					ErrInfo info = new ErrInfo();
					info.setErrCode("" + ResUDDIException.E_invalidKeyPassed);
					info.setValue("invalid Key Passed");
					throw new ResUDDIException(ResUDDIException.E_invalidKeyPassed, info);
				}
			}
			// Reached only when every key passed checkExist.
			connector.commit();
		} catch (DataException e) {
			try {
				connector.rollback();
			} catch (DataException e1) {
				ResSystem.getLog().reportException(e1,
						"while trying to checkKeyExsit from database...");
				ErrInfo info = new ErrInfo();
				info.setErrCode("" + e1.getErrorCode());
				info.setValue(e1.getLocalizedMessage());
				throw new ResUDDIException(ResUDDIException.E_invalidKeyPassed, info);
			}
			ResSystem.getLog().reportException(e,
					"while trying to checkKeyExsit from database...");
			ErrInfo info = new ErrInfo();
			info.setErrCode("" + e.getErrorCode());
			info.setValue(e.getLocalizedMessage());
			throw new ResUDDIException(ResUDDIException.E_invalidKeyPassed, info);
		} finally {
			connector.releaseConnection();
		}

		DebuggingLog.printDetailedInfo(msgPrefix + "------------END");

	}

	public void deleteBusinessLogic(List<String> keys) throws ResUDDIException {
		String msgPrefix = "BusinessHome::deleteBusinessLogic(..) - ";
		DebuggingLog.printDetailedInfo(msgPrefix + "------------START");

		BusinessEntityDataConnector connector = new BusinessEntityDataConnector();
		try {
			// The whole key list goes to the connector in one call, and no connection is opened in
			// this method.
			connector.deleteBusinessEntityLogic(keys);

		} catch (DataException e) {
			ResSystem.getLog().reportException(e,
					"while trying to deleteBusinessLogic from database...");
			ErrInfo info = new ErrInfo();
			info.setErrCode("" + e.getErrorCode());
			info.setValue(e.getLocalizedMessage());
			// Here the connector's error code becomes the exception code as well as errCode, where
			// the other methods use E_invalidKeyPassed.
			throw new ResUDDIException(e.getErrorCode(), info);
		}

		DebuggingLog.printDetailedInfo(msgPrefix + "------------END");

	}

}
