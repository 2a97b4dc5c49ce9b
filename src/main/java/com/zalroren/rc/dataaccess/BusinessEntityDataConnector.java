/*
 * Persists and queries the BUSINESS_ENTITY table, which holds one row per business key with a
 * LAST_UPDATE time and a DELETE_TAG flag. Most methods borrow the caller's connection through
 * setDatabaseConnection, run one statement and leave the commit to the caller.
 * selectBusinessEntityKeys and deleteBusinessEntityLogic instead open their own connection with
 * createConnection, commit, and release it in finally. DELETE_TAG drives two kinds of removal:
 * deleteBusinessEntity drops the row, while deleteBusinessEntityLogic sets the tag to '1', and the
 * flag-aware reads treat '0' or null as live. On SQLException every method calls rollback and then
 * throwException.
 */
package com.zalroren.rc.dataaccess;

import com.zalroren.base.exceptions.DataException;
import com.zalroren.base.logs.DebuggingLog;
import com.zalroren.base.util.keyGen.ResUUIDGenFactory;
import com.zalroren.dataaccess.ResDataConnector;
import com.zalroren.rc.common.ResUDDIConstant;
import com.zalroren.uddi.datatype.BusinessEntity;
import com.zalroren.uddi.datatype.DiscoveryURL;
import com.zalroren.uddi.datatype.KeyedReference;
import com.zalroren.uddi.datatype.Name;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

public class BusinessEntityDataConnector extends ResDataConnector {

    public static final String INSERT_BUSINESS_ENTITY = "INSERT INTO BUSINESS_ENTITY (BUSINESS_KEY,LAST_UPDATE) VALUES (?,?)";

    public static final String UPDATE_BUSINESS_ENTITY = "UPDATE BUSINESS_ENTITY SET LAST_UPDATE=? WHERE BUSINESS_KEY = ?";

    public static final String DELETE_BUSINESS_ENTITY = "DELETE FROM BUSINESS_ENTITY WHERE BUSINESS_KEY = ?";

    public static final String SELECT_BUSINESS_ENTITY = "select BUSINESS_KEY from BUSINESS_ENTITY where BUSINESS_KEY = ?";
    
    /**
     * Counts a null DELETE_TAG as not deleted, the same as '0'.
     */
    public static final String SELECT_BUSINESS_ENTITY_AND_FLAG = "select BUSINESS_KEY from BUSINESS_ENTITY where BUSINESS_KEY = ? and (DELETE_TAG='0' or DELETE_TAG is null)";
    
    /**
     * Lists only businesses that have an 'en' name row, sorted by that name, and applies no
     * DELETE_TAG filter. Without DISTINCT, a business with two 'en' names appears twice.
     */
    public static final String SELECT_BUSINESS_ENTITIES = "select BUSINESS_ENTITY.BUSINESS_KEY from BUSINESS_ENTITY,BUSINESS_NAME where BUSINESS_ENTITY.BUSINESS_KEY=BUSINESS_NAME.BUSINESS_KEY AND BUSINESS_NAME.LANG_CODE = 'en' ORDER BY BUSINESS_NAME.NAME";

    public static final String SELECT_DELETE_TAG = "select DELETE_TAG from BUSINESS_ENTITY where BUSINESS_KEY = ?";
    
    public static final String LOGICDEL_BUSINESS_ENTITY = "UPDATE BUSINESS_ENTITY SET DELETE_TAG='1' WHERE BUSINESS_KEY = ?";
    

	private static final String SELECT_BUSINESS_ENTITY_KEY = "SELECT distinct BUSINESS_ENTITY.BUSINESS_KEY  ";
	private static final String NAME_CONDITION = " (BUSINESS_NAME.LANG_CODE like '#L%' and BUSINESS_NAME.NAME like '#N%') ";
	/**
	 * Leaves the subquery open. The caller appends "? and KEY_VALUE=?)" to bind the tModel key and
	 * value and to close it.
	 */
	private static final String CATEGORY_CONDITION = " BUSINESS_ENTITY.BUSINESS_KEY in (select BUSINESS_KEY from BUSINESS_CATEGORY where TMODEL_KEY_REF = ";
	/**
	 * Also left open. The caller closes it with "?)" after binding one tModel key.
	 */
	private static final String TMODEL_CONDITION = " BUSINESS_ENTITY.BUSINESS_KEY in (select BUSINESS_SERVICE.BUSINESS_KEY"
			+ " from BUSINESS_SERVICE, BINDING_TEMPLATE, TMODEL_INSTANCE_INFO where BUSINESS_SERVICE.SERVICE_KEY=BINDING_TEMPLATE.SERVICE_KEY"
			+ " and BINDING_TEMPLATE.BINDING_KEY=TMODEL_INSTANCE_INFO.BINDING_KEY and TMODEL_INSTANCE_INFO.TMODEL_KEY = ";
	private static final String IDENTIFIER_CONDITION = " BUSINESS_IDENTIFIER.TMODEL_KEY_REF = ";
	private static final String URL_CONDITION = " DISCOVERY_URL.URL = ";
	private static final String URL_TYPE_CONDITION = " DISCOVERY_URL.USE_TYPE = ";
	
    public BusinessEntityDataConnector() {
    }

    /**
     * Removes the row outright. Compare deleteBusinessEntityLogic, which only flags rows.
     */
    public void deleteBusinessEntity(Connection db, String buzKey) throws DataException {
        String msgPrefix = "BusinessEntityDataConnector::deleteBusinessEntity() - ";
        DebuggingLog.printDetailedInfo(msgPrefix + "------------START");

        try {
            this.setDatabaseConnection(db);

            PreparedStatement delete = this.getDatabaseConnection().prepareStatement(BusinessEntityDataConnector.DELETE_BUSINESS_ENTITY);
            delete.setString(1, buzKey);
            this.executeUpdate(delete);
            delete.close();
        } catch (SQLException de) {
            this.rollback();
            this.throwException(de);
        }
        DebuggingLog.printDetailedInfo(msgPrefix + "------------END");
    }

    /**
     * Only refreshes LAST_UPDATE to the current time. An unknown key matches zero rows and raises
     * no error here.
     */
    public void updateBusinessEntity(Connection db, String buzKey) throws DataException {
        String msgPrefix = "BusinessEntityDataConnector::updateBusinessEntity() - ";
        DebuggingLog.printDetailedInfo(msgPrefix + "------------START");

        try {
            this.setDatabaseConnection(db);

            PreparedStatement update = this.getDatabaseConnection().prepareStatement(
                    BusinessEntityDataConnector.UPDATE_BUSINESS_ENTITY);
            update.setTimestamp(1, new Timestamp(System.currentTimeMillis()));
            update.setString(2, buzKey);
            this.executeUpdate(update);

            update.close();
        } catch (SQLException de) {
            this.rollback();
            this.throwException(de);
        }

        DebuggingLog.printDetailedInfo(msgPrefix + "------------END");
    }

    /**
     * The new key is the prefix plus a generated UUID. It is set on buz before the insert runs,
     * and the same object is returned carrying that key.
     */
    public BusinessEntity insertBusinessEntity(Connection db, BusinessEntity buz) throws DataException {
        String msgPrefix = "BusinessEntityDataConnector::InsertBusinessEntity() - ";
        DebuggingLog.printDetailedInfo(msgPrefix + "------------START");

        try {
            this.setDatabaseConnection(db);

            PreparedStatement insert = this.getDatabaseConnection().prepareStatement(
                    BusinessEntityDataConnector.INSERT_BUSINESS_ENTITY);

            String uuid = ResUDDIConstant.RES_UUID_PREFIX + ResUUIDGenFactory.getUUIDGen().uuidgen();
            buz.setBusinessKey(uuid);
            insert.setString(1, uuid);
            insert.setTimestamp(2, new Timestamp(System.currentTimeMillis()));
            this.executeInsert(insert);

            insert.close();
        } catch (SQLException de) {
            this.rollback();
            this.throwException(de);
        }
        DebuggingLog.printDetailedInfo(msgPrefix + "------------END");
        return buz;
    }

    /**
     * The initial capacity of 2 is only a sizing hint. An empty table yields an empty list, not
     * null.
     */
    public List<BusinessEntity> selectBusinessEntity(Connection db) throws DataException {
        String msgPrefix = "BusinessEntityDataConnector::selectBusinessEntity() - ";
        DebuggingLog.printDetailedInfo(msgPrefix + "------------START");
        BusinessEntity business = null;
        List<BusinessEntity> list = new ArrayList<BusinessEntity>(2);

        try {
            this.setDatabaseConnection(db);

            PreparedStatement select = this.getDatabaseConnection().prepareStatement(
                    BusinessEntityDataConnector.SELECT_BUSINESS_ENTITIES);
            ResultSet rs = select.executeQuery();

            while (rs.next()) {

                business = new BusinessEntity();

                business.setBusinessKey(rs.getString(1));

                list.add(business);
            }

            rs.close();
            select.close();
        } catch (SQLException de) {
            this.rollback();
            this.throwException(de);
        }
        DebuggingLog.printDetailedInfo(msgPrefix + "------------END");
        return list;
    }

    /**
     * Returns null when no row matches. Otherwise returns a new entity holding only the key.
     * Ignores DELETE_TAG, so logically deleted businesses are still found.
     */
    public BusinessEntity selectBusinessEntityByKey(Connection db, String key) throws DataException {
        String msgPrefix = "BusinessEntityDataConnector::selectBusinessEntityByKey() - ";
        DebuggingLog.printDetailedInfo(msgPrefix + "------------START");
        BusinessEntity business = null;

        try {
            this.setDatabaseConnection(db);

            PreparedStatement select = this.getDatabaseConnection().prepareStatement(
                    BusinessEntityDataConnector.SELECT_BUSINESS_ENTITY);
            select.setString(1, key);
            ResultSet rs = select.executeQuery();

            if (rs.next()) {
                business = new BusinessEntity();
                business.setBusinessKey(key);

            }

            rs.close();
            select.close();
        } catch (SQLException de) {
            this.rollback();
            this.throwException(de);
        }
        DebuggingLog.printDetailedInfo(msgPrefix + "------------END");
        return business;
    }

    /**
     * Same as selectBusinessEntityByKey, but a row tagged anything other than '0' or null is
     * treated as absent and yields null.
     */
    public BusinessEntity selectBusinessEntityByKeyAndDeleteflag(Connection db, String key) throws DataException {
        String msgPrefix = "BusinessEntityDataConnector::selectBusinessEntityByKey() - ";
        DebuggingLog.printDetailedInfo(msgPrefix + "------------START");
        BusinessEntity business = null;

        try {
            this.setDatabaseConnection(db);

            PreparedStatement select = this.getDatabaseConnection().prepareStatement(
                    BusinessEntityDataConnector.SELECT_BUSINESS_ENTITY_AND_FLAG);
            select.setString(1, key);
            ResultSet rs = select.executeQuery();

            if (rs.next()) {
                business = new BusinessEntity();
                business.setBusinessKey(key);

            }

            rs.close();
            select.close();
        } catch (SQLException de) {
            this.rollback();
            this.throwException(de);
        }
        DebuggingLog.printDetailedInfo(msgPrefix + "------------END");
        return business;
    }
    
	/**
	 * Builds one dynamic query from the non-empty filter lists, collects bind values in step, and
	 * returns the distinct live business keys. For example, one Name with lang "en" and value
	 * "abc" plus one tModel key "k1" give params ["en%", "abc%", "k1"]. The where clause becomes
	 * the live-tag test and the join, then "( (LANG_CODE like ? and NAME like ?) )", then "(
	 * ...TMODEL_KEY = ?) )". Null or empty lists add no clause; if all lists are empty, every live
	 * business is returned.
	 */
	public List<String> selectBusinessEntityKeys(
			List<Name> nameList, 
			List<KeyedReference> categoryRef,
			List<String> tModelKey,
			List<KeyedReference> identifierRef, 
			List<DiscoveryURL> urlList)

	throws DataException {
		String msgPrefix = "BindingTemplateDataConnector::selectBindingTemplates() - ";
		DebuggingLog.printDetailedInfo(msgPrefix + "------------START");

		// Items within the name, identifier and URL groups are ORed, and items within the tModel
		// and category groups are ANDed. The groups themselves are always joined with AND.
		String NAME_LOGIC = " or ";
		String TMODEL_LOGIC = " and ";
		String CATEGORY_LOGIC = " and ";
		String IDENTIFIER_LOGIC = " or ";
		String URL_LOGIC = " or ";

		List<String> keyList = new ArrayList<String>();
		// search values, bound to the '?' placeholders in the order they appear in the where clause
		List<String> params = new ArrayList<String>();
		StringBuffer sql = new StringBuffer();

		sql.append(SELECT_BUSINESS_ENTITY_KEY);

		StringBuilder from = new StringBuilder();
		from.append(" from BUSINESS_ENTITY ");
		
		StringBuilder where = new StringBuilder();
		where.append(" where ( BUSINESS_ENTITY.DELETE_TAG='0' or BUSINESS_ENTITY.DELETE_TAG is null) ");
		
		if (nameList != null && nameList.size()!=0) {
			// Joining BUSINESS_NAME, BUSINESS_IDENTIFIER or DISCOVERY_URL can repeat a business
			// once per matching child row. The DISTINCT in SELECT_BUSINESS_ENTITY_KEY folds these
			// repeats back to one key.
			from.append(",BUSINESS_NAME ");
			where.append(" and BUSINESS_ENTITY.BUSINESS_KEY=BUSINESS_NAME.BUSINESS_KEY ");
			where.append(" and (");
			int i = 0;
			for (Name name : nameList) {
				if(name.getLang() == null){
					where.append("BUSINESS_NAME.NAME like ?");
					// With no language, the value is bound without an appended %, so it matches by
					// LIKE only through wildcards it already contains. String.valueOf turns a null
					// value into the text "null".
					params.add(String.valueOf(name.getValue()));
				}else{
					// The quoted tokens are swapped for placeholders, so neither token reaches the
					// database; language and name are then bound as prefix patterns.
					String nameCondition = NAME_CONDITION.replace("'#L%'", "?");
					nameCondition = nameCondition.replace("'#N%'", "?");
					params.add(name.getLang() + "%");
					params.add(name.getValue() + "%");
					where.append(nameCondition);
				}
				// Adds the connector after every item except the last. With 3 names, i is 0 and
				// then 1 when the test passes, so " or " is appended twice.
				if (i++ < nameList.size() - 1) {
					where.append(NAME_LOGIC);
				}
			}
			where.append(") ");
		}

			if (tModelKey != null && tModelKey.size()!=0) {
		    	where.append(" and (");
		    	int i = 0;
		    	for (String key : tModelKey) {
		    		where.append(TMODEL_CONDITION).append("?)");
		    		params.add(String.valueOf(key));
		    		if (i++ < tModelKey.size() - 1) {
		    			where.append(TMODEL_LOGIC);
		    		}
		    	}
		    	where.append(") ");
			}
		
		if (categoryRef != null && categoryRef.size()!=0) {
			where.append(" and (");
			int i = 0;
			for (KeyedReference kr : categoryRef) {
				where.append(
								CATEGORY_CONDITION)
								.append("?").append(
										" and KEY_VALUE=?)");
				// Each category adds two placeholders, tModel key first and then key value,
				// matching their order in the appended text.
				params.add(String.valueOf(kr.getTModelKey()));
				params.add(String.valueOf(kr.getKeyValue()));
				if (i++ < categoryRef.size() - 1) {
					where.append(CATEGORY_LOGIC);
				}
			}
			where.append(") ");
		}

		if (identifierRef != null && identifierRef.size()!=0) {
			from.append(" ,BUSINESS_IDENTIFIER ");
			
			where.append(" and BUSINESS_ENTITY.BUSINESS_KEY=BUSINESS_IDENTIFIER.BUSINESS_KEY ");
			where.append(" and (");
			int i = 0;
			for (KeyedReference kr : identifierRef) {
				where.append(
								IDENTIFIER_CONDITION)
								.append("?").append(
										" and BUSINESS_IDENTIFIER.KEY_VALUE=?");
				params.add(String.valueOf(kr.getTModelKey()));
				params.add(String.valueOf(kr.getKeyValue()));
				if (i++ < identifierRef.size() - 1) {
					where.append(IDENTIFIER_LOGIC);
				}
			}
			where.append(") ");
		}

		if (urlList != null && urlList.size()!=0) {
			from.append(",DISCOVERY_URL ");
			where.append(" and BUSINESS_ENTITY.BUSINESS_KEY=DISCOVERY_URL.BUSINESS_KEY ");
			where.append(" and (");
			int i = 0;
			for (DiscoveryURL url : urlList) {
				// A non-empty use type wraps a type-and-URL pair in parentheses, binding the type
				// before the URL to follow the placeholder order. Otherwise only the URL is
				// compared.
				if(url.getUseType() != null && !url.getUseType().equals("")){
					where.append("(");
					where.append(
									URL_TYPE_CONDITION)
									.append("?").append(" and ");
					params.add(String.valueOf(url.getUseType()));
					where.append(URL_CONDITION)
							.append("?");
					params.add(String.valueOf(url.getValue()));
					where.append(")");
				}else{
					where.append(URL_CONDITION)
					.append("?");
					params.add(String.valueOf(url.getValue()));
				}			
				if (i++ < urlList.size() - 1) {
					where.append(URL_LOGIC);
				}
			}
			where.append(") ");
		}
		
		sql.append(from).append(where);
		String query = sql.toString();		
		try {
			// Takes no connection argument. It opens its own, so it runs and commits outside any
			// caller transaction.
			this.createConnection();

			PreparedStatement statement = this.getDatabaseConnection().prepareStatement(query);
			// JDBC placeholders are 1-based, and params were filled in the order each "?" was
			// appended, so the p-th value lands on the p-th placeholder.
			for (int p = 0; p < params.size(); p++) {
				statement.setString(p + 1, params.get(p));
			}

			ResultSet rs = statement.executeQuery();
			while (rs.next()) {
				keyList.add(rs.getString(1));
			}

			rs.close();
			statement.close();

			this.commit();
		} catch (SQLException de) {
			this.rollback();
			this.throwException(de);
		} catch (DataException de) {
			this.rollback();
			throw de;
		} finally {
			// Runs on success and on failure, so the connection opened above is always handed
			// back.
			this.releaseConnection();
		}

		DebuggingLog.printDetailedInfo(msgPrefix + "------------END");
		return keyList;
	}
	
	
    /**
     * Reports whether the key belongs to a live business. A DELETE_TAG of "1" gives false; a null
     * or "0" tag gives true.
     */
    public boolean checkExist(Connection db, String key) throws DataException {
        String msgPrefix = "BusinessEntityDataConnector::checkExist() - ";
        DebuggingLog.printDetailedInfo(msgPrefix + "------------START");
        boolean exists=false;
        try {
            this.setDatabaseConnection(db);

            PreparedStatement select = this.getDatabaseConnection().prepareStatement(
                    BusinessEntityDataConnector.SELECT_DELETE_TAG);
            select.setString(1, key);
            // No row leaves "1", so an unknown key counts like a deleted one.
            String deleteTag = "1";
            ResultSet rs = select.executeQuery();
            
            
            // If several rows come back, the tag of the last one decides the result.
            while (rs.next()) {
            	deleteTag=rs.getString(1);
            }

            rs.close();
            select.close();
            // Returns true directly. Any other tag leaves exists at false, which is returned
            // below.
            if (deleteTag==null || deleteTag.equals("0"))
            	return true;
            
        } catch (SQLException de) {
            this.rollback();
            this.throwException(de);
        }
        DebuggingLog.printDetailedInfo(msgPrefix + "------------END");
        return exists;
    }
    
    
    /**
     * Sets DELETE_TAG to '1' so the rows stay but the flag-aware reads stop returning them. All
     * keys share one connection and a single commit after the last update; a failure goes to
     * rollback before that commit. An empty list commits with no updates, and a null list throws a
     * NullPointerException.
     */
    public void deleteBusinessEntityLogic(List<String> keys) throws DataException {
        String msgPrefix = "BusinessEntityDataConnector::deleteBusinessEntityLogic() - ";
        DebuggingLog.printDetailedInfo(msgPrefix + "------------START");

        try {
        	this.createConnection();

        	for (String key : keys){
        		PreparedStatement delete = this.getDatabaseConnection().prepareStatement(BusinessEntityDataConnector.LOGICDEL_BUSINESS_ENTITY);
				delete.setString(1, key);
				this.executeUpdate(delete);
				delete.close();
        	}
            this.commit();
        } catch (SQLException de) {
            this.rollback();
            this.throwException(de);
        }finally {
			this.releaseConnection();
		}
        DebuggingLog.printDetailedInfo(msgPrefix + "------------END");
    }
}
