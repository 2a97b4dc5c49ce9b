package com.zalroren.dataaccess;

import com.zalroren.base.core.ResConfig;
import com.zalroren.base.core.ResSystem;
import com.zalroren.base.exceptions.DataException;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;

/**
 * Base of the data connectors. A connector works either on a connection of its own, opened by
 * createConnection() from the [Database] settings, or on a caller's, handed in with
 * setDatabaseConnection(); commit and rollback act on the one it holds, and releaseConnection()
 * closes only the one it opened.
 */
public class ResDataConnector {
	private Connection databaseConnection;

	private Connection ownConnection;

	public ResDataConnector() {
	}

	public Connection createConnection() throws DataException {
		ResConfig config = ResSystem.getConfig();
		try {
			Connection connection = DriverManager.getConnection(config.getProperty("Database", "URL"),
					config.getProperty("Database", "User", ""), config.getProperty("Database", "Password", ""));
			connection.setAutoCommit(false);
			ownConnection = connection;
			databaseConnection = connection;
			return connection;
		} catch (SQLException e) {
			throw new DataException(e);
		}
	}

	public Connection getDatabaseConnection() {
		return databaseConnection;
	}

	public void setDatabaseConnection(Connection connection) {
		databaseConnection = connection;
	}

	public void commit() throws DataException {
		try {
			databaseConnection.commit();
		} catch (SQLException e) {
			throwException(e);
		}
	}

	/**
	 * Does nothing without a connection, so it may be called again after a failed rollback.
	 */
	public void rollback() throws DataException {
		try {
			if (databaseConnection != null && !databaseConnection.isClosed()) {
				databaseConnection.rollback();
			}
		} catch (SQLException e) {
			throwException(e);
		}
	}

	/**
	 * Closes the connection this connector opened, if any; a caller's connection stays open.
	 */
	public void releaseConnection() {
		if (ownConnection != null) {
			try {
				ownConnection.close();
			} catch (SQLException e) {
				ResSystem.getLog().reportException(e, "while closing a database connection");
			}
			if (databaseConnection == ownConnection) {
				databaseConnection = null;
			}
			ownConnection = null;
		}
	}

	protected void throwException(SQLException e) throws DataException {
		throw new DataException(e);
	}

	/**
	 * Runs a query; its rows are then read with statement.getResultSet().
	 */
	protected void executeSelect(PreparedStatement statement) throws DataException {
		execute(statement);
	}

	protected void executeInsert(PreparedStatement statement) throws DataException {
		execute(statement);
	}

	/**
	 * Runs an insert, update or delete; touching no row is no error.
	 */
	protected void executeUpdate(PreparedStatement statement) throws DataException {
		execute(statement);
	}

	protected void executeDelete(PreparedStatement statement) throws DataException {
		execute(statement);
	}

	private void execute(PreparedStatement statement) throws DataException {
		try {
			statement.execute();
		} catch (SQLException e) {
			throwException(e);
		}
	}
}
