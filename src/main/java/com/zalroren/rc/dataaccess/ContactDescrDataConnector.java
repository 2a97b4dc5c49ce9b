/*
 * Persists contact descriptions, each a language code plus text, in CONTACT_DESCR, identified by
 * business key, contact id and a per-contact position. Like the sibling connectors, it works on
 * the caller's connection. Insert walks the contact's description list, and select appends the
 * stored rows for one business and contact to a Contact. Delete removes the descriptions of every
 * contact of a business at once. ContactDataConnector.processContact calls selectContactDescr when
 * it loads contacts.
 */
package com.zalroren.rc.dataaccess;

import com.zalroren.base.exceptions.DataException;
import com.zalroren.base.logs.DebuggingLog;
import com.zalroren.dataaccess.ResDataConnector;
import com.zalroren.uddi.datatype.Contact;
import com.zalroren.uddi.datatype.Description;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class ContactDescrDataConnector extends ResDataConnector {

    private static final String INSERT_CONTACT_DESCR = "INSERT INTO CONTACT_DESCR (BUSINESS_KEY,CONTACT_ID,CONTACT_DESCR_ID,LANG_CODE,DESCR) VALUES (?,?,?,?,?)";
    /**
     * Filters only by business key, not by contact id, so it clears the descriptions of all of
     * that business's contacts.
     */
    private static final String DELETE_CONTACT_DESCR = "DELETE FROM CONTACT_DESCR WHERE BUSINESS_KEY=?";
    private static final String SELECT_CONTACT_DESCR = "SELECT LANG_CODE, DESCR FROM CONTACT_DESCR " +
        " WHERE BUSINESS_KEY=? AND CONTACT_ID=?";

    public ContactDescrDataConnector() {
        super();
    }

    public void deleteContactDescr(Connection connection,
        String businessKey) throws DataException {

        String msgPrefix =
                "ContactDescrDataConnector::deleteContactDescr() - ";
        DebuggingLog.printDetailedInfo(msgPrefix + "------------START");

        super.setDatabaseConnection(connection);

        try {
            PreparedStatement statement =
                getDatabaseConnection().prepareStatement(DELETE_CONTACT_DESCR);
            statement.setString(1, businessKey);
            executeInsert(statement);
            statement.close();
        } catch (SQLException de) {
            rollback();
            throwException(de);
        }

        DebuggingLog.printDetailedInfo(msgPrefix + "------------END");
    }

    public void InsertContactDescr(Connection connection,
                                   String businessKey, int contactId,
                                   Contact contact) throws DataException {

        String msgPrefix =
                "ContactDescrDataConnector::InsertContactDescr() - ";
        DebuggingLog.printDetailedInfo(msgPrefix + "------------START");
        super.setDatabaseConnection(connection);

        try {
            int i = 0;
            // getDescription() is iterated directly, so the list must not be null; an empty list
            // writes nothing.
            for (Description desc : contact.getDescription()) {
                PreparedStatement statement =
                    getDatabaseConnection().prepareStatement(INSERT_CONTACT_DESCR);
                statement.setString(1, businessKey);
                statement.setInt(2, contactId);
                // The position restarts at 0 on every call, so it is unique only within one
                // contact: two descriptions of contact 5 get CONTACT_DESCR_ID 0 and 1.
                statement.setInt(3, i++);
                statement.setString(4, desc.getLang());
                statement.setString(5, desc.getValue());
                executeInsert(statement);
                statement.close();
            }
        } catch (SQLException de) {
            rollback();
            throwException(de);
        }
        DebuggingLog.printDetailedInfo(msgPrefix + "------------END");
    }


    //Select set contact Description before process Address..
    public void selectContactDescr(Connection connection,
        String businessKey, int contactId,
        Contact contact) throws DataException {

        String msgPrefix =
                "ContactDescrDataConnector::InsertContactDescr() - ";
        DebuggingLog.printDetailedInfo(msgPrefix + "------------START");
        super.setDatabaseConnection(connection);

        try {
            PreparedStatement statement =
                getDatabaseConnection().prepareStatement(SELECT_CONTACT_DESCR);
            statement.setString(1, businessKey);
            statement.setInt(2, contactId);

            // When no rows match, the contact is left unchanged.
            ResultSet rs = statement.executeQuery();
            while (rs.next()) {
                Description desc = new Description();
                desc.setLang(rs.getString(1));
                desc.setValue(rs.getString(2));
                // Rows are appended to the contact's existing descriptions. The query has no ORDER
                // BY, so the stored positions do not fix the order in which they come back.
                contact.getDescription().add(desc);
            }
            rs.close();
            statement.close();
        } catch (SQLException de) {
            rollback();
            throwException(de);
        }
        DebuggingLog.printDetailedInfo(msgPrefix + "------------END");
    }

}
