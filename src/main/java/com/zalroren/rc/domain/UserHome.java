/*
 * Gives single-instance access to user records: reading one user by id, listing users by type and
 * id or listing all users, and inserting, updating and deleting them. Each method builds a new
 * UserDataConnector, makes one call on it without opening a connection itself, logs any
 * DataException and passes it to throwDataException.
 */
package com.zalroren.rc.domain;

import com.zalroren.base.core.ResSystem;
import com.zalroren.base.exceptions.DataException;
import com.zalroren.base.logs.DebuggingLog;
import com.zalroren.rc.dataaccess.UserDataConnector;
import com.zalroren.rc.exception.UserNotExistException;

import java.util.List;

public class UserHome extends Home {

    /**
     * The single shared instance; the private constructor below keeps every caller on getOnly().
     */
    private final static UserHome instance = new UserHome();

    private UserHome() {}

    public static UserHome getOnly() {
        return instance;
    }

    public User getUser(String id) throws UserNotExistException {
        DebuggingLog.printInformation("UserHome::getUser(..) ---------- START");
        UserDataConnector connector = new UserDataConnector();
        User user = null;
        try {
            // A null result and a user without an id both mean not found and raise
            // UserNotExistException.
            user = connector.selectUserById(id);
            if (user == null || user.getId() == null)
                throw new UserNotExistException();
        } catch (DataException e) {
            ResSystem.getLog().reportException(e,
                    "while trying to getUser from database...");
            throwDataException(e);
        }
        DebuggingLog.printInformation("UserHome::getUser(..) ---------- END");
        return user;
    }

    public List<User> queryUsers(String isAdmin, String userId) {
        DebuggingLog.printInformation("UserHome::queryUsers(..) ---------- START");
        UserDataConnector connector = new UserDataConnector();
        List<User> userList = null;
        try {
            // isAdmin and userId are passed to the connector exactly as given; how null or empty
            // values filter the result is decided there.
            userList = connector.selectUserByTypeAndId(isAdmin, userId);
        } catch (DataException e) {
            ResSystem.getLog().reportException(e,
                    "while trying to getAllUsers from database...");
            throwDataException(e);
        }
        DebuggingLog.printInformation("UserHome::queryUsers(..) ---------- END");
        return userList;
    }

    public List<User> selectAllUsers() {
        DebuggingLog.printInformation("UserHome::selectAllUsers(..) ---------- START");
        UserDataConnector connector = new UserDataConnector();
        List<User> userList = null;
        try {
            // Reads every user with no filter.
            userList = connector.selectAllUsers();
        } catch (DataException e) {
            ResSystem.getLog().reportException(e,
                    "while trying to getAllUsers from database...");
            throwDataException(e);
        }
        DebuggingLog.printInformation("UserHome::selectAllUsers(..) ---------- END");
        return userList;
    }

    public void insertUser(User user) {
        DebuggingLog.printInformation("UserHome::insertUser(..) ---------- START");
        UserDataConnector connector = new UserDataConnector();
        try {
            // The user object is handed over unchanged; none of its fields are checked here.
            connector.insertUser(user);
        } catch (DataException e) {
            ResSystem.getLog().reportException(e,
                    "while trying to insertUser from database...");
            throwDataException(e);
        }
        DebuggingLog.printInformation("UserHome::insertUser(..) ---------- END");
    }

    public void updateUser(User user) {
        DebuggingLog.printInformation("UserHome::updateUser(..) ---------- START");
        UserDataConnector connector = new UserDataConnector();
        try {
            // As with insertUser, the user is passed through as given and the connector decides
            // which record it updates.
            connector.updateUser(user);
        } catch (DataException e) {
            ResSystem.getLog().reportException(e,
                    "while trying to updateUser from database...");
            throwDataException(e);
        }
        DebuggingLog.printInformation("UserHome::updateUser(..) ---------- END");
    }

    public void deleteUser(String id) {
        DebuggingLog.printInformation("UserHome::deleteUser(..) ---------- START");
        UserDataConnector connector = new UserDataConnector();
        try {
            // The id is passed straight through; unlike getUser, this method does not first check
            // that the user exists.
            connector.deleteUser(id);
        } catch (DataException e) {
            ResSystem.getLog().reportException(e,
                    "while trying to deleteUser from database...");
            throwDataException(e);
        }
        DebuggingLog.printInformation("UserHome::deleteUser(..) ---------- END");
    }
}
