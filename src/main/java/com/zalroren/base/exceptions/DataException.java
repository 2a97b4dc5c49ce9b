package com.zalroren.base.exceptions;

import java.sql.SQLException;

/**
 * A failure of the data layer, with an error code and, when it came from the database, the
 * SQLException behind it.
 */
public class DataException extends Exception {
	private static final long serialVersionUID = 1L;

	private final int errorCode;

	private final SQLException sqlException;

	public DataException(String message, int errorCode) {
		super(message);
		this.errorCode = errorCode;
		this.sqlException = null;
	}

	public DataException(SQLException sqlException) {
		super(sqlException.getLocalizedMessage(), sqlException);
		this.errorCode = sqlException.getErrorCode();
		this.sqlException = sqlException;
	}

	public int getErrorCode() {
		return errorCode;
	}

	public SQLException getSQLException() {
		return sqlException;
	}
}
