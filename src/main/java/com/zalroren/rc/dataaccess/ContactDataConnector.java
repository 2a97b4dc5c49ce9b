/*
 * Saves, deletes and loads a business's contacts in the CONTACT table, where each row holds only a
 * use type and a numeric contact id under the business key. Loading has two phases. selectContact
 * first reads every contact row and attaches a new Contact to the entity; after closing that
 * query, it calls processContact for each contact. processContact fills in the description,
 * address, email, phone and person name through one connector per table, all on the same
 * caller-owned connection. Inserting writes only the CONTACT row, and the caller supplies the
 * contact id that links child rows to it. SQL errors trigger rollback and go to throwException.
 */
package com.zalroren.rc.dataaccess;

import com.zalroren.base.exceptions.DataException;
import com.zalroren.base.logs.DebuggingLog;
import com.zalroren.dataaccess.ResDataConnector;
import com.zalroren.uddi.datatype.BusinessEntity;
import com.zalroren.uddi.datatype.Contact;
import com.zalroren.uddi.datatype.Contacts;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class ContactDataConnector extends ResDataConnector {

    private static final String INSERT_CONTACT = "INSERT INTO CONTACT (BUSINESS_KEY,CONTACT_ID,USE_TYPE) VALUES (?,?,?)";
    /**
     * Removes every contact row of the business; child tables such as CONTACT_DESCR have their own
     * deletes keyed by business key.
     */
    private static final String DELETE_CONTACT = "DELETE FROM CONTACT WHERE BUSINESS_KEY=?";
    private static final String SELECT_CONTACT = "SELECT USE_TYPE,CONTACT_ID FROM CONTACT WHERE BUSINESS_KEY=?";

    public ContactDataConnector() {
        super();
    }

    public void deleteContact(Connection connection,
        String businessKey) throws DataException {

        String msgPrefix = "BusinessDescrDataConnector::deleteContact() - ";
        DebuggingLog.printDetailedInfo(msgPrefix + "------------START");

        super.setDatabaseConnection(connection);

        try {
            PreparedStatement statement =
                getDatabaseConnection().prepareStatement(DELETE_CONTACT);
            statement.setString(1, businessKey);
            executeInsert(statement);
            statement.close();
        } catch (SQLException de) {
            rollback();
            throwException(de);
        }

        DebuggingLog.printDetailedInfo(msgPrefix + "------------END");
    }

    /**
     * Only the use type is stored here. Descriptions and the other parts of the contact are
     * written by their own connectors with the same businessKey and contactId.
     */
    public void InsertContact(Connection connection, String businessKey,
                                     int contactId,
                                     Contact contact) throws DataException {

        String msgPrefix =
                "BusinessDescrDataConnector::InsertBusinessDescription() - ";
        DebuggingLog.printDetailedInfo(msgPrefix + "------------START");
        super.setDatabaseConnection(connection);

        try {
            PreparedStatement statement =
                getDatabaseConnection().prepareStatement(INSERT_CONTACT);
            statement.setString(1, businessKey);
            statement.setInt(2, contactId);
            statement.setString(3, contact.getUseType());
            executeInsert(statement);
            statement.close();
        } catch (SQLException de) {
            rollback();
            throwException(de);
        }

        DebuggingLog.printDetailedInfo(msgPrefix + "------------END");
    }


    public void selectContact(Connection con,
        BusinessEntity business) throws DataException {

        String msgPrefix =
                "BusinessDescrDataConnector::InsertBusinessDescription() - ";
        DebuggingLog.printDetailedInfo(msgPrefix + "------------START");
        super.setDatabaseConnection(con);

        try {
            List<Contact> contactList = new ArrayList<Contact>();
            // Contact ids are kept as strings in a list parallel to contactList, so index i in
            // both lists refers to the same row.
            List<String> contactIdList = new ArrayList<String>();
            PreparedStatement statement =
                getDatabaseConnection().prepareStatement(SELECT_CONTACT);
            statement.setString(1, business.getBusinessKey());

            ResultSet rs = statement.executeQuery();
            while (rs.next()) {
                Contact contact = new Contact();
                contact.setUseType(rs.getString(1));

                // The Contacts container is created lazily on the first row. If the business has
                // no contact rows, the entity keeps whatever getContacts() already held, which may
                // be null.
                if (business.getContacts() == null) {
                    business.setContacts(new Contacts());
                }
                // The contact is attached to the entity before its children are loaded, and
                // processContact later fills this same object.
                business.getContacts().getContact().add(contact);
                int contactId = rs.getInt(2);
                contactIdList.add(String.valueOf(contactId));
                contactList.add(contact);
            }
            rs.close();
            statement.close();

            // The contacts' child entities are loaded only after the
            // contact query has been closed.
            for (int i = 0; i < contactList.size(); i++) {
                // process contact: contact description, address,
                // phone, email, personName
                Contact contact = contactList.get(i);
                // parseInt reverses the String.valueOf conversion above, so an id of 7 stored as
                // "7" comes back as 7.
                int contactId = Integer.parseInt(contactIdList.get(i));
                // A DataException from a child connector is not caught by the SQLException handler
                // below, so it propagates without the rollback call made there.
                processContact(con, business.getBusinessKey(), contactId,
                               contact);
            }

        } catch (SQLException de) {
            rollback();
            throwException(de);
        }
        DebuggingLog.printDetailedInfo(msgPrefix + "------------END");
    }

    /**
     * Each child connector gets the same connection, so all reads share the caller's transaction.
     * The description is loaded first, then the address, email, phone and person name.
     */
    private void processContact(Connection con, String buzKey, int contactId,
                                Contact contact) throws DataException {
        ContactDescrDataConnector contactDescrDataConnector =
            new ContactDescrDataConnector();
        contactDescrDataConnector.selectContactDescr(con, buzKey, contactId, contact);

        AddressDataConnector addressDataConnector =
            new AddressDataConnector();
        addressDataConnector.selectAddress(con, buzKey, contactId, contact);

        EmailDataConnector emailDataConnector = new EmailDataConnector();
        emailDataConnector.selectEmail(con, buzKey, contactId, contact);

        PhoneDataConnector phoneDataConnector = new PhoneDataConnector();
        phoneDataConnector.selectPhone(con, buzKey, contactId, contact);

        PersonNameDataConnector personNameDataConnector =
            new PersonNameDataConnector();
        personNameDataConnector.selectPersonName(con, buzKey, contactId, contact);

    }
}
