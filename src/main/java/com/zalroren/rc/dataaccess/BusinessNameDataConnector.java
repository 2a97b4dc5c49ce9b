/*
 * Maps business names, each a language code plus text, to and from the BUSINESS_NAME table. Most
 * methods run on a connection supplied by the caller, set into the inherited connector state, and
 * leave committing to the caller. selectBusinessNames instead opens its own connection with
 * createConnection, commits, and releases it in finally. Apart from per-entity insert, delete and
 * load, the class offers a reverse lookup from an exact name to a business key. On SQLException
 * each method calls rollback and passes the exception to throwException.
 */
package com.zalroren.rc.dataaccess;

import com.zalroren.base.exceptions.DataException;
import com.zalroren.base.logs.DebuggingLog;
import com.zalroren.dataaccess.ResDataConnector;
import com.zalroren.uddi.datatype.BusinessEntity;
import com.zalroren.uddi.datatype.Name;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class BusinessNameDataConnector extends ResDataConnector {

    private static final String INSERT_BUSINESS_NAME = "INSERT INTO BUSINESS_NAME (BUSINESS_KEY,LANG_CODE,NAME) VALUES (?,?,?)";
    private static final String DELETE_BUSINESS_NAME = "DELETE FROM BUSINESS_NAME WHERE BUSINESS_KEY=?";
    private static final String SELECT_BUSINESS_NAME = "SELECT LANG_CODE,NAME FROM BUSINESS_NAME WHERE BUSINESS_KEY=?";
    /**
     * Matches the name exactly as given, and several businesses may share one name.
     */
    private static final String SELECT_BUSINESS_KEY_BY_NAME = "select BUSINESS_KEY from BUSINESS_NAME where NAME=?";
    /**
     * Lists the names whose language code is 'en', sorted by name.
     */
    private static final String SELECT_BUSINESS_ENAMES = "select NAME from BUSINESS_NAME where LANG_CODE = 'en' ORDER BY NAME";

    public BusinessNameDataConnector() {
        super();
    }

    public void deleteBusinessName(Connection connection, String businessKey) throws DataException {

        String msgPrefix = "BusinessNameDataConnector::deleteBusinessName() - ";
        DebuggingLog.printDetailedInfo(msgPrefix + "------------START");

        // setDatabaseConnection sits inside the try here, unlike in the sibling connectors; it has
        // no checked SQLException, so this placement does not change the error handling.
        try {
            super.setDatabaseConnection(connection);
            PreparedStatement statement = getDatabaseConnection().prepareStatement(DELETE_BUSINESS_NAME);
            statement.setString(1, businessKey);
            executeInsert(statement);
            statement.close();
        } catch (SQLException de) {
            rollback();
            throwException(de);
        }

        DebuggingLog.printDetailedInfo(msgPrefix + "------------END");
    }

    public void InsertBusinessName(Connection connection, BusinessEntity buz) throws DataException {

        String msgPrefix = "BusinessNameDataConnector::InsertBusinessName() - ";
        DebuggingLog.printDetailedInfo(msgPrefix + "------------START");

        try {
            super.setDatabaseConnection(connection);
            // getName() is iterated directly, so the entity's name list must not be null; each
            // name becomes one row holding the business key, its language code and its value.
            for (Name name : buz.getName()) {
                PreparedStatement statement = getDatabaseConnection().prepareStatement(INSERT_BUSINESS_NAME);
                statement.setString(1, buz.getBusinessKey());
                statement.setString(2, name.getLang());
                statement.setString(3, name.getValue());
                executeInsert(statement);
                statement.close();
            }
        } catch (SQLException de) {
            rollback();
            throwException(de);
        }

        DebuggingLog.printDetailedInfo(msgPrefix + "------------END");
    }

    public void selectBusinessName(Connection connection, BusinessEntity buz) throws DataException {

        String msgPrefix = "BusinessNameDataConnector::selectBusinessName() - ";
        DebuggingLog.printDetailedInfo(msgPrefix + "------------START");

        try {
            super.setDatabaseConnection(connection);
            PreparedStatement statement = getDatabaseConnection().prepareStatement(SELECT_BUSINESS_NAME);
            statement.setString(1, buz.getBusinessKey());

            ResultSet rs = statement.executeQuery();
            while (rs.next()) {
                Name name = new Name();
                name.setLang(rs.getString(1));
                name.setValue(rs.getString(2));
                // Rows are appended to the entity's existing name list. Calling this on an entity
                // that already holds the same names therefore lists them twice.
                buz.getName().add(name);
            }
            rs.close();
            statement.close();
        } catch (SQLException de) {
            rollback();
            throwException(de);
        }

        DebuggingLog.printDetailedInfo(msgPrefix + "------------END");
    }
    
    
    
    /**
     * Takes no connection and manages its own, so it can be called outside any caller transaction;
     * it returns a new list instead of filling an entity.
     */
    public List<Name> selectBusinessNames(String businessKey) throws DataException{
        String msgPrefix = "BusinessNameDataConnector::selectBusinessNames() - ";
        DebuggingLog.printDetailedInfo(msgPrefix + "------------START");
        List<Name> nameList=new ArrayList<Name>();
        try {
            // createConnection sets the inherited connection that getDatabaseConnection returns on
            // the next line.
            this.createConnection();
            PreparedStatement statement =  getDatabaseConnection().prepareStatement(SELECT_BUSINESS_NAME);
            statement.setString(1, businessKey);

            ResultSet rs = statement.executeQuery();
            while (rs.next()) {
                Name name = new Name();
                name.setLang(rs.getString(1));
                name.setValue(rs.getString(2));
                nameList.add(name);
            }
            rs.close();
            statement.close();
            // The commit runs only after the reads succeed. On failure rollback runs instead, and
            // finally releases the connection in either case.
            this.commit();
        } catch (SQLException de) {
            rollback();
            throwException(de);
        }finally{
            this.releaseConnection();
        }
        DebuggingLog.printDetailedInfo(msgPrefix + "------------END");
        // A business key with no names yields an empty list, not null.
        return nameList;
    }
    
    
    public String selectBusinessKeyByName(Connection connection, String name) throws DataException{
        String msgPrefix =  "BusinessNameDataConnector::selectBusinessKeyByName() - ";
        DebuggingLog.printDetailedInfo(msgPrefix + "------------START");
        String businessKey=null;
        try {
            super.setDatabaseConnection(connection);
            PreparedStatement statement=getDatabaseConnection().prepareStatement(SELECT_BUSINESS_KEY_BY_NAME);
            statement.setString(1, name);
            ResultSet rs=statement.executeQuery();
  
            // Only the first matching row is read. When several businesses share the name, which
            // key is returned depends on the database's row order, because the query has no ORDER
            // BY.
            if (rs.next()) {
               businessKey=rs.getString(1);
            }
            rs.close();
            statement.close();
        } catch (SQLException de) {
            rollback();
            throwException(de);
        }
        
        DebuggingLog.printDetailedInfo(msgPrefix + "------------END");
        
        // Null when no business has this exact name.
        return businessKey;
    }
    
    
    
    
}
