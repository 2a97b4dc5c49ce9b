/*
 * JDBC access to the ADDRESS table, whose rows are keyed by business key, contact id and address
 * id. Each method binds the caller's Connection through setDatabaseConnection before preparing its
 * statement, and on SQLException calls rollback() and then throwException. Reading runs on two
 * levels: selectAddress fills the Contact's address list and then hands each address to
 * AddressLineDataConnector to load its lines by the same three ids.
 */
package com.zalroren.rc.dataaccess;

import com.zalroren.base.exceptions.DataException;
import com.zalroren.base.logs.DebuggingLog;
import com.zalroren.dataaccess.ResDataConnector;
import com.zalroren.uddi.datatype.Address;
import com.zalroren.uddi.datatype.Contact;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class AddressDataConnector extends ResDataConnector {
    /**
     * CONTACT_ID and ADDRESS_ID come from the caller, not the Address; the same values must be
     * passed to AddressLineDataConnector.InsertAddressLine, because the line query filters on all
     * three.
     */
    private static final String INSERT_ADDRESS =
        "INSERT INTO ADDRESS (BUSINESS_KEY,CONTACT_ID,ADDRESS_ID,USE_TYPE,SORT_CODE," +
        "TMODEL_KEY,LANG_CODE) VALUES (?,?,?,?,?,?,?)";
    /**
     * Removes every address of the business at once, across all contacts; address lines sit in
     * ADDRESS_LINE and need their own delete.
     */
    private static final String DELETE_ADDRESS =
        "DELETE FROM ADDRESS WHERE BUSINESS_KEY=?";
    private static final String SELECT_ADDRESS =
        "SELECT ADDRESS_ID,LANG_CODE,USE_TYPE,SORT_CODE,TMODEL_KEY FROM ADDRESS " +
        " WHERE BUSINESS_KEY=? AND CONTACT_ID=?";

    public AddressDataConnector() {}

    public void deleteAddress(Connection connection,
                              String businessKey) throws DataException {
        final String msgPrefix =
            "AddressDataConnector::deleteAddress() - ";
        DebuggingLog.printDetailedInfo(msgPrefix + "------------START");
        setDatabaseConnection(connection);
        try {
           PreparedStatement statement = getDatabaseConnection().prepareStatement(DELETE_ADDRESS);
           statement.setString(1, businessKey);
           executeInsert(statement);
           statement.close();
        } catch (SQLException de) {
            rollback();
            throwException(de);
        }
        DebuggingLog.printDetailedInfo(msgPrefix + "------------END");
    }

    public void InsertAddress(Connection connection, String businessKey ,int contactId,
                              int addressId, Address address) throws DataException {
        final String msgPrefix =
            "AddressDataConnector::InsertAddress() - ";
        DebuggingLog.printDetailedInfo(msgPrefix + "------------START");
        setDatabaseConnection(connection);
        try {
           PreparedStatement statement = getDatabaseConnection().prepareStatement(INSERT_ADDRESS);
           statement.setString(1, businessKey);
           statement.setInt(2, contactId);
           statement.setInt(3, addressId);
           // Only use type, sort code, tModel key and language go into this row; the address lines
           // are written separately.
           statement.setString(4, address.getUseType());
           statement.setString(5, address.getSortCode());
           statement.setString(6, address.getTModelKey());
           statement.setString(7, address.getLang());
           executeInsert(statement);
           statement.close();
        } catch (SQLException de) {
            rollback();
            throwException(de);
        }
        DebuggingLog.printDetailedInfo(msgPrefix + "------------END");
    }


    public void selectAddress(Connection connection, String businessKey , int contactId,Contact contact) throws
        DataException {
        final String msgPrefix = "ContactDescrDataConnector::InsertContactDescr() - ";
        DebuggingLog.printDetailedInfo(msgPrefix + "------------START");
        setDatabaseConnection(connection);
        try {
            PreparedStatement statement = getDatabaseConnection().prepareStatement(SELECT_ADDRESS);
            // The two lists stay index-aligned: entry i of addressIdList holds the ADDRESS_ID for
            // entry i of addressList, which later drives the line lookup.
            List<Address> addressList = new ArrayList<Address>();
            List<String> addressIdList = new ArrayList<String>();
            statement.setString(1, businessKey);
            statement.setInt(2, contactId);
            ResultSet rs = statement.executeQuery();
            while (rs.next()) {
                Address address = new Address();
                address.setLang(rs.getString("LANG_CODE"));
                address.setSortCode(rs.getString("SORT_CODE"));
                address.setUseType(rs.getString("USE_TYPE"));
                address.setTModelKey(rs.getString("TMODEL_KEY"));
                // The same Address object goes to the contact and to the buffer, so lines loaded
                // later show up in the contact's list without a second pass.
                contact.getAddress().add(address);
                addressList.add(address);
                int addId = rs.getInt("ADDRESS_ID");
                // Ids are kept as strings and parsed back below; an ADDRESS_ID of 3 is stored as
                // "3" and queried again as 3.
                addressIdList.add(String.valueOf(addId));
            }
            rs.close();
            statement.close();
            // load the address lines once the result set is closed
            for (int i = 0; i < addressList.size(); i++) {
                Address address = addressList.get(i);
                int addId = Integer.parseInt(addressIdList.get(i));
                // Each address triggers one more query on the same connection, so n addresses cost
                // n+1 queries in all.
                processAddress(connection, businessKey, contactId,addId, address);
            }
        } catch (SQLException de) {
            rollback();
            throwException(de);
        }
        DebuggingLog.printDetailedInfo(msgPrefix + "------------END");
    }

    private void processAddress(Connection connection, String businessKey , int contactId,int addId, Address address)throws DataException {
       AddressLineDataConnector connector = new AddressLineDataConnector();
       connector.selectAddressLine(connection,businessKey,contactId,addId,address);
    }
}
