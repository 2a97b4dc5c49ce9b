/*
 * JDBC access to ADDRESS_LINE rows, each identified by business key, contact id, address id and a
 * line index. InsertAddressLine writes one row per AddressLine of an Address, selectAddressLine
 * appends the stored rows back onto an Address, and deleteAddressLine clears all lines of a
 * business. As in AddressDataConnector, each method first sets the given Connection and on
 * SQLException calls rollback() before throwException.
 */
package com.zalroren.rc.dataaccess;

import com.zalroren.base.exceptions.DataException;
import com.zalroren.base.logs.DebuggingLog;
import com.zalroren.dataaccess.ResDataConnector;
import com.zalroren.uddi.datatype.Address;
import com.zalroren.uddi.datatype.AddressLine;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class AddressLineDataConnector extends ResDataConnector {
    private static final String INSERT_ADDRESS_LINE =
        "INSERT INTO ADDRESS_LINE (BUSINESS_KEY,CONTACT_ID,ADDRESS_ID,ADDRESS_LINE_ID," +
        "LINE,KEY_NAME,KEY_VALUE) VALUES (?,?,?,?,?,?,?)";
    /**
     * Deletes by business key alone, so the lines of every contact and address under that business
     * go together.
     */
    private static final String DELETE_ADDRESS_LINE =
        "DELETE FROM ADDRESS_LINE WHERE BUSINESS_KEY=?";
    /**
     * There is no ORDER BY, so lines come back in whatever order the database returns rather than
     * by ADDRESS_LINE_ID.
     */
    private static final String SELECT_ADDRESS_LINE =
        "SELECT LINE,KEY_NAME,KEY_VALUE " +
        " FROM ADDRESS_LINE " +
        " WHERE BUSINESS_KEY=? and CONTACT_ID=? and ADDRESS_ID=?";


    public AddressLineDataConnector() {}

    public void deleteAddressLine(Connection connection,
                              String businessKey) throws DataException {
        final String msgPrefix =
            "AddressLineDataConnector::deleteAddressLine() - ";
        DebuggingLog.printDetailedInfo(msgPrefix + "------------START");
        setDatabaseConnection(connection);
        try {
           PreparedStatement statement = getDatabaseConnection().prepareStatement(DELETE_ADDRESS_LINE);
           statement.setString(1, businessKey);
           executeInsert(statement);
           statement.close();
        } catch (SQLException de) {
            rollback();
            throwException(de);
        }
        DebuggingLog.printDetailedInfo(msgPrefix + "------------END");
    }

    public void InsertAddressLine(Connection connection, String businessKey,int contactId,int addressId,
                              Address address) throws DataException {
        final String msgPrefix =
            "AddressLineDataConnector::InsertAddressLine() - ";
        DebuggingLog.printDetailedInfo(msgPrefix + "------------START");
        setDatabaseConnection(connection);
        try {
           // The line index restarts at 0 on every call, so the lines of one address get ids 0, 1,
           // 2 in list order; inserting the same address twice repeats those ids.
           int i=0;
           for(AddressLine line : address.getAddressLine() ){
            // A fresh statement is prepared for each line and closed after its insert; an empty
            // line list writes no rows.
            PreparedStatement statement = getDatabaseConnection().prepareStatement(INSERT_ADDRESS_LINE);
            statement.setString(1, businessKey);
            statement.setInt(2, contactId);
            statement.setInt(3, addressId);
            statement.setInt(4, i++);
            // LINE holds the line's text value, and KEY_NAME and KEY_VALUE hold its key pair.
            statement.setString(5, line.getValue());
            statement.setString(6, line.getKeyName());
            statement.setString(7, line.getKeyValue());
            executeInsert(statement);
            statement.close();
            }
        } catch (SQLException de) {
            rollback();
            throwException(de);
        }
        DebuggingLog.printDetailedInfo(msgPrefix + "------------END");
    }

    public void selectAddressLine(Connection connection, String businessKey, int contactId,int addressId,Address address) throws
        DataException {
        final String msgPrefix =
            "AddressLineDataConnector::InsertAddressLine() - ";
        DebuggingLog.printDetailedInfo(msgPrefix + "------------START");
        setDatabaseConnection(connection);
        try {
             PreparedStatement statement =
                 getDatabaseConnection().prepareStatement(SELECT_ADDRESS_LINE);
             statement.setString(1, businessKey);
             statement.setInt(2, contactId);
             statement.setInt(3, addressId);
             ResultSet rs = statement.executeQuery();
             while(rs.next()){
                 AddressLine line = new AddressLine();
                 line.setKeyName(rs.getString("KEY_NAME"));
                 line.setKeyValue(rs.getString("KEY_VALUE"));
                 line.setValue(rs.getString("LINE"));
                 // Rows are appended and existing lines are kept, so calling this twice on one
                 // Address doubles its lines.
                 address.getAddressLine().add(line);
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
