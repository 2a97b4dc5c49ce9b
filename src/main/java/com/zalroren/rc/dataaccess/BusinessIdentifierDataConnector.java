/*
 * Stores, removes and loads a business entity's identifier keyed references in the
 * BUSINESS_IDENTIFIER table, keyed by business key. Each method puts the caller's connection into
 * the inherited connector state with setDatabaseConnection before preparing statements, so the
 * caller owns the connection and its transaction, and no method here commits. Insert writes one
 * row per keyed reference together with its position in the bag, and select rebuilds a new
 * IdentifierBag from the stored rows. On SQLException each method calls rollback and hands the
 * exception to throwException.
 */
package com.zalroren.rc.dataaccess;

import com.zalroren.base.exceptions.DataException;
import com.zalroren.base.logs.DebuggingLog;
import com.zalroren.dataaccess.ResDataConnector;
import com.zalroren.uddi.datatype.BusinessEntity;
import com.zalroren.uddi.datatype.IdentifierBag;
import com.zalroren.uddi.datatype.KeyedReference;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class BusinessIdentifierDataConnector extends ResDataConnector {

    /**
     * CATEGORY_ID receives the reference's position in the bag, not a value read from the
     * reference itself.
     */
    private static final String INSERT_BUSINESS_IDENTIFIER = "INSERT INTO BUSINESS_IDENTIFIER (BUSINESS_KEY,CATEGORY_ID, TMODEL_KEY_REF,KEY_NAME,KEY_VALUE) VALUES (?,?,?,?,?)";
    private static final String DELETE_BUSINESS_IDENTIFIER = "DELETE FROM BUSINESS_IDENTIFIER WHERE BUSINESS_KEY=?";
    /**
     * There is no ORDER BY, so rows come back in whatever order the database gives; the stored
     * CATEGORY_ID position is not used to restore the original order.
     */
    private static final String SELECT_BUSINESS_IDENTIFIER = "SELECT TMODEL_KEY_REF,KEY_NAME,KEY_VALUE FROM BUSINESS_IDENTIFIER WHERE BUSINESS_KEY=?";

    public BusinessIdentifierDataConnector() {
        super();
    }

    public void deleteBusinessIdentifier(Connection connection,
        String businessKey) throws DataException {

        String msgPrefix =
                "BusinessIdentifierDataConnector::deleteBusinessIdentifier() - ";
        DebuggingLog.printDetailedInfo(msgPrefix + "------------START");

        // The connection is stored in inherited state rather than opened here, so the delete runs
        // inside the caller's transaction.
        super.setDatabaseConnection(connection);

        try {
            PreparedStatement statement =
                getDatabaseConnection().prepareStatement(DELETE_BUSINESS_IDENTIFIER);
            statement.setString(1, businessKey);
            // A business key with no rows simply deletes nothing.
            executeInsert(statement);
            statement.close();
        } catch (SQLException de) {
            rollback();
            throwException(de);
        }

        DebuggingLog.printDetailedInfo(msgPrefix + "------------END");
    }

    public void InsertBusinessIdentifier(Connection connection,
        BusinessEntity buz) throws DataException {

        String msgPrefix =
                "BusinessIdentifierDataConnector::InsertBusinessIdentifier() - ";
        DebuggingLog.printDetailedInfo(msgPrefix + "------------START");
        super.setDatabaseConnection(connection);

        try {
            int i = 0;
            // A null bag writes nothing, and so does an empty one.
            if (buz.getIdentifierBag() != null) {
                for (KeyedReference keyRef :
                    buz.getIdentifierBag().getKeyedReference()) {
                    // A fresh statement is prepared and closed for each reference.
                    PreparedStatement statement =
                        getDatabaseConnection().prepareStatement(INSERT_BUSINESS_IDENTIFIER);
                    statement.setString(1, buz.getBusinessKey());
                    // i counts up from zero across the loop, so a bag with three references stores
                    // CATEGORY_ID 0, 1 and 2 in list order.
                    statement.setInt(2, i++);
                    statement.setString(3, keyRef.getTModelKey());
                    statement.setString(4, keyRef.getKeyName());
                    statement.setString(5, keyRef.getKeyValue());
                    executeInsert(statement);
                    statement.close();
                }
            }
        } catch (SQLException de) {
            rollback();
            throwException(de);
        }
        DebuggingLog.printDetailedInfo(msgPrefix + "------------END");
    }


    public void selectBusinessIdentifier(Connection connection,
        BusinessEntity buz) throws DataException {

        String msgPrefix =
                "BusinessCategoryDataConnector::selectBusinessCategory() - ";
        DebuggingLog.printDetailedInfo(msgPrefix + "------------START");

        super.setDatabaseConnection(connection);

        try {
            PreparedStatement statement =
                getDatabaseConnection().prepareStatement(SELECT_BUSINESS_IDENTIFIER);
            statement.setString(1, buz.getBusinessKey());
            // A new bag is always built and set, so a business with no rows ends up with an empty
            // bag rather than null, replacing any bag the entity already held.
            IdentifierBag identifierBag = new IdentifierBag();

            ResultSet rs = statement.executeQuery();
            while (rs.next()) {
                KeyedReference kr = new KeyedReference();
                kr.setTModelKey(rs.getString(1));
                kr.setKeyName(rs.getString(2));
                kr.setKeyValue(rs.getString(3));
                identifierBag.getKeyedReference().add(kr);
            }
            // The bag is attached only after every row has been read, so if reading fails the
            // entity keeps its previous bag.
            buz.setIdentifierBag(identifierBag);
            rs.close();
            statement.close();
        } catch (SQLException de) {
            rollback();
            throwException(de);
        }

        DebuggingLog.printDetailedInfo(msgPrefix + "------------END");
    }

}
