/*
 * Reads and writes rows of the USERS table as User objects, using the connection handling
 * inherited from ResDataConnector. Each method follows the same sequence: createConnection, run
 * one prepared statement, commit, and on SQLException roll back before passing the exception to
 * throwException; releaseConnection runs in finally on every path. The admin flag is stored as
 * text, with writes putting "true" or "false" and reads turning it back through new
 * Boolean(String). The row-to-User mapping is repeated in all three select methods, so a column
 * change must be made in each.
 */
package com.zalroren.rc.dataaccess;

import com.zalroren.base.exceptions.DataException;
import com.zalroren.base.logs.DebuggingLog;
import com.zalroren.dataaccess.ResDataConnector;
import com.zalroren.rc.domain.User;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class UserDataConnector extends ResDataConnector {

	private static final String SELECT_ALL_USER = "select USER_ID,USER_NAME,PWD,IS_ADMIN,BUSINESS_KEY from USERS ORDER BY USER_ID";
	/**
	 * Only a prefix ending in "where "; selectUserByTypeAndId appends the conditions and the ORDER
	 * BY clause.
	 */
	private static final String SELECT_USER_BY_TYPE_AND_ID = "select USER_ID,USER_NAME,PWD,IS_ADMIN,BUSINESS_KEY from USERS where ";
	private static final String INSERT_USER = "insert into USERS(USER_ID,USER_NAME,PWD,IS_ADMIN,BUSINESS_KEY) values(?,?,?,?,?)";
	private static final String DELETE_USER = "delete from USERS where user_id=?";
	private static final String SELECT_USER_BY_ID = "select USER_ID,USER_NAME,PWD,IS_ADMIN,BUSINESS_KEY from USERS a where a.USER_ID=?";
	private static final String UPDATE_USER = "update USERS set USER_NAME=? , PWD=? , IS_ADMIN=? , BUSINESS_KEY=? where USER_ID=?";
	
	public List<User> selectAllUsers() throws DataException{

		String methodName = "UserDataConnector::selectAllUsers() - ";
		DebuggingLog.printDetailedInfo(methodName + "------------START");
		List<User> userList = new ArrayList<User>();
		try {
			createConnection();
			// The connection comes from the parent after createConnection, so the two calls must
			// stay in this order.
			PreparedStatement statement = getDatabaseConnection().prepareStatement(SELECT_ALL_USER);
			ResultSet rs = statement.executeQuery();
			
			User user = null;
			while (rs.next()) {
				user = new User();
				user.setId(rs.getString("USER_ID"));
				user.setName(rs.getString("USER_NAME"));
				user.setPwd(rs.getString("PWD"));
				// new Boolean(String) gives true only for "true" in any letter case; null or any
				// other text in IS_ADMIN yields false.
				user.setAdmin(new Boolean(rs.getString("IS_ADMIN")));
				user.setBusinessKey(rs.getString("BUSINESS_KEY"));
				userList.add(user);
			}
			
			rs.close();
			statement.close();
			commit();
		} catch (SQLException e) {
			// Rollback runs before throwException so the transaction is closed before control
			// leaves through the exception.
			rollback();
			throwException(e);
		} finally {
			releaseConnection();
		}
		
		DebuggingLog.printDetailedInfo(methodName + "------------END");
		return userList;
	}
	
	// Each non-empty argument adds a filter; userId is matched as a substring. With neither,
	// every user is listed.
	public List<User> selectUserByTypeAndId(String isAdmin,String userId) throws DataException {
		String methodName = "UserDataConnector::selectUserById(..) - ";
		DebuggingLog.printDetailedInfo(methodName + "------------START");
		List<User> userList = new ArrayList<User>();
		try {
			createConnection();
			String sql = SELECT_USER_BY_TYPE_AND_ID; 
			boolean adminFlag = (isAdmin != null && !"".equals(isAdmin));
			boolean userIdFlag = (userId != null && !"".equals(userId));
			if(adminFlag){
				// The conditions start with a space because the prefix already ends in "where ",
				// and a second condition is joined with "and".
				sql += " IS_ADMIN=? ";
			}
			if(userIdFlag){
				if(adminFlag){
					sql += " and USER_ID like ?";
				}else{
					sql += " USER_ID like ?";
				}
			}
			// With neither filter the prefix would end in a bare "where", so the full listing
			// query replaces it. Example: isAdmin "true", userId "ab" gives "... where  IS_ADMIN=?
			// and USER_ID like ? ORDER BY USER_ID".
			sql = (adminFlag || userIdFlag) ? sql + " ORDER BY USER_ID" : SELECT_ALL_USER;
			PreparedStatement statement = getDatabaseConnection().prepareStatement(sql);
			// Placeholder positions follow which conditions were appended: the user id takes
			// position 2 only when the admin condition holds position 1. In the example, the bound
			// values are "true" and "%ab%".
			if(adminFlag){
				statement.setString(1, isAdmin);
			}
			if(userIdFlag){
				if(adminFlag){
					statement.setString(2, "%"+userId+"%");
				}else{
					statement.setString(1, "%"+userId+"%");
				}
			}
			
			ResultSet rs = statement.executeQuery();
			
			User user = null;
			while (rs.next()) {
				user = new User();
				user.setId(rs.getString("USER_ID"));
				user.setName(rs.getString("USER_NAME"));
				user.setPwd(rs.getString("PWD"));
				user.setAdmin(new Boolean(rs.getString("IS_ADMIN")));
				user.setBusinessKey(rs.getString("BUSINESS_KEY"));
				userList.add(user);
			}
			
			rs.close();
			statement.close();
			commit();
		} catch (SQLException e) {
			rollback();
			throwException(e);
		} catch (Exception e1) {
			rollback();
			throw new DataException(e1.getLocalizedMessage(), 1);
			
		} finally {
			releaseConnection();
		}
		
		return userList;
	}
	
	public void insertUser(User user) throws DataException {
		String methodName = "UserDataConnector::insertUser(..) - ";
		DebuggingLog.printDetailedInfo(methodName + "------------START");
		try {
			createConnection();
			PreparedStatement statement = getDatabaseConnection().prepareStatement(INSERT_USER);
			statement.setString(1, user.getId());
			statement.setString(2, user.getName());
			statement.setString(3, user.getPwd());
			// Writes the flag as "true" or "false", the text that the read methods parse back with
			// new Boolean.
			statement.setString(4, (new Boolean(user.isAdmin())).toString());
			statement.setString(5, user.getBusinessKey());

			statement.executeUpdate();
			statement.close();
			
			commit();
		} catch(SQLException sqle) {
			rollback();
			throwException(sqle);
		} finally {
			releaseConnection();
		}
		
		DebuggingLog.printDetailedInfo(methodName + "------------END");
	}
	
	public void deleteUser(String userId) throws DataException {
		String methodName = "UserDataConnector::deleteUser(..) - ";
		DebuggingLog.printDetailedInfo(methodName + "------------START");
		try {
			createConnection();
			PreparedStatement statement = getDatabaseConnection().prepareStatement(DELETE_USER);
			statement.setString(1, userId);

			// The affected row count is not checked, so an id with no row deletes nothing and
			// raises no error.
			statement.executeUpdate();
			statement.close();
			
			commit();
		} catch(SQLException sqle) {
			rollback();
			throwException(sqle);
		} finally {
			releaseConnection();
		}
		
		DebuggingLog.printDetailedInfo(methodName + "------------END");
	}
	
	
	public User selectUserById(String id) throws DataException {

		String methodName = "UserDataConnector::selectUserById(..) - ";
		DebuggingLog.printDetailedInfo(methodName + "------------START");
		// Created before the query, so an id with no matching row returns a User with unset fields
		// rather than null.
		User user = new User();
		try {
			createConnection();
			PreparedStatement statement = getDatabaseConnection().prepareStatement(SELECT_USER_BY_ID);
			statement.setString(1, id);
			
			ResultSet rs = statement.executeQuery();
			
			// Only the first row is read; any further matches are ignored.
			if (rs.next()) {
				user.setId(rs.getString("USER_ID"));
				user.setName(rs.getString("USER_NAME"));
				user.setPwd(rs.getString("PWD"));
				user.setAdmin(new Boolean(rs.getString("IS_ADMIN")));
				user.setBusinessKey(rs.getString("BUSINESS_KEY"));
			}
			
			rs.close();
			statement.close();
			commit();
		} catch (SQLException e) {
			rollback();
			throwException(e);
		} catch (Exception e1) {
			rollback();
			throw new DataException(e1.getLocalizedMessage(), 1);
		} finally {
			releaseConnection();
		}
		
		DebuggingLog.printDetailedInfo(methodName + "------------END");
		return user;
	}
	public void updateUser(User user) throws DataException{
		String methodName = "UserDataConnector::updateUser(..) - ";
		DebuggingLog.printDetailedInfo(methodName + "------------START");
		try {
			createConnection();
			PreparedStatement statement = getDatabaseConnection().prepareStatement(UPDATE_USER);
			// Bind order follows the SET clause, with the id last for the WHERE placeholder.
			statement.setString(1, user.getName());
			statement.setString(2, user.getPwd());
			statement.setString(3, new Boolean(user.isAdmin()).toString());
			statement.setString(4, user.getBusinessKey());
			statement.setString(5, user.getId());
			// As with delete, an unknown id updates zero rows without any error.
			statement.executeUpdate();
			statement.close();
			commit();
		} catch (SQLException e) {
			rollback();
			throwException(e);
		} finally {
			releaseConnection();
		}
		DebuggingLog.printDetailedInfo(methodName + "------------END");
	
	}
}
