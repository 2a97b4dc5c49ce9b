/*
 * Singleton that runs SQL text through a new CommonDBConnector on each call and turns result rows
 * into Hashtables keyed by column name. Each call opens a connection, executes, closes the
 * statement and commits. On any exception it rolls back, logs, and rethrows through
 * Home.throwDataException, and it always releases the connection in finally. getRowRecord and the
 * getMaxId overloads build on getRecords and on a private one-parameter prepared query. getMaxId
 * turns the "null" marker into 0 and logs errors instead of throwing them.
 */
package com.zalroren.rc.domain;

import com.zalroren.base.core.ResSystem;
import com.zalroren.base.exceptions.DataException;
import com.zalroren.base.logs.DebuggingLog;
import com.zalroren.rc.dataaccess.CommonDBConnector;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.List;

public class CommonDBHome extends Home {
	/**
	 * Created eagerly when the class loads; getOnly hands out this one instance.
	 */
	private static final CommonDBHome instance = new CommonDBHome();

	private CommonDBHome() {

	}

	public static CommonDBHome getOnly() {
		return instance;
	}

	/**
	 * Returns rows in result-set order, each as a column-name to value table; a query with no rows
	 * gives an empty list, not null.
	 */
	public List<Hashtable<String, Object>> getRecords(String sql) {
		DebuggingLog.printDetailedInfo("DBHelper::getRecords(..)".concat("--------START"));
		List<Hashtable<String, Object>> result = new ArrayList<Hashtable<String, Object>>();
		CommonDBConnector con = new CommonDBConnector();

		ResultSet rs = null;
		Statement statement = null;

		try {
			statement = con.createConnection().createStatement();
			rs = statement.executeQuery(sql.toString());

			if (rs != null) {
				ResultSetMetaData rsMeta = rs.getMetaData();
				int count = rsMeta.getColumnCount();

				while (rs.next()) {
					Hashtable<String, Object> row = new Hashtable<String, Object>();
					for (int i = 1; i <= count; ++i) {
						// Hashtable rejects null values, so SQL NULL is stored as the string
						// "null"; callers such as getMaxId test for that string.
						Object columnValue = (rs.getObject(i) == null) ? "null" : rs.getObject(i);
						// If two selected columns share a name, the later put replaces the earlier
						// value in the same row.
						String colName = rsMeta.getColumnName(i);
						row.put(colName, columnValue);
					}
					result.add(row);
				}
			}

			rs.close();
			statement.close();
			// Commit runs even for a plain query, after the reader and statement are closed.
			con.commit();
		} catch (Exception ex) {
			try {
				// A failed rollback is only logged, so the original exception is still reported
				// and rethrown below.
				con.rollback();
			} catch (DataException e) {
				ResSystem.getLog().reportException(e, e.getLocalizedMessage());
			}
			ResSystem.getLog().reportException(ex, ex.getLocalizedMessage());
			// ex has static type Exception, so Home's Exception overload is chosen and the caller
			// gets an ApplicationProcessingException built from the message; the return below is
			// not reached.
			throwDataException(ex);
		} finally {
			con.releaseConnection();
			DebuggingLog.printDetailedInfo("DBHelper::getRecords(..)".concat("--------END"));
		}

		return result;
	}

	/**
	 * Convenience form that keys the rows by a single column.
	 */
	public Hashtable getRecords(String rowKey, String sql) {
		List<String> rowKeyList = new LinkedList<>();
		rowKeyList.add(rowKey);
		return getRecords(rowKeyList, sql);
	}

	/**
	 * Same query path as the list form, but rows go into a table keyed by their key-column values.
	 * Two rows with the same key value keep only the later one. A NULL key column contributes the
	 * text "null", so rows whose key is NULL all collide on that text.
	 */
	@SuppressWarnings("unchecked")
	public Hashtable<String, Hashtable<String, Object>> getRecords(List rowKeyList, String sql) {
		DebuggingLog.printDetailedInfo("DBHelper::getRecords(..)".concat("--------START"));
		Hashtable<String, Hashtable<String, Object>> result = new Hashtable<String, Hashtable<String, Object>>();
		CommonDBConnector con = new CommonDBConnector();

		ResultSet rs = null;
		Statement statement = null;

		try {
			statement = con.createConnection().createStatement();
			rs = statement.executeQuery(sql.toString());

			if (rs != null) {
				ResultSetMetaData rsMeta = rs.getMetaData();
				int count = rsMeta.getColumnCount();

				while (rs.next()) {
					Hashtable<String, Object> row = new Hashtable<String, Object>();
					for (int i = 1; i <= count; ++i) {
						Object columnValue = (rs.getObject(i) == null) ? "null" : rs.getObject(i);
						String colName = rsMeta.getColumnName(i);
						row.put(colName, columnValue);
					}
					// rows are keyed by their key column values joined with "!"
					result.put(getRowKeyValue(rowKeyList, row), row);
				}
			}
			
			rs.close();
			statement.close();
			con.commit();
		} catch (Exception ex) {
			try {
				con.rollback();
			} catch (DataException e) {
				ResSystem.getLog().reportException(e, e.getLocalizedMessage());
			}
			ResSystem.getLog().reportException(ex, ex.getLocalizedMessage());
			throwDataException(ex);
		} finally {
			con.releaseConnection();
			DebuggingLog.printDetailedInfo("DBHelper::getRecords(..)".concat("--------END"));
		}
		return result;

	}

	/**
	 * Walks the key columns in list order and places "!" only between values. Example: keys
	 * ["ID","TYPE"] with row ID=7 and TYPE=A give "7!A", and a single key ["ID"] gives "7". A
	 * column absent from the row contributes "null" through String.valueOf.
	 */
	@SuppressWarnings("unchecked")
	private String getRowKeyValue(List rowKeyList, Hashtable row) {
		StringBuffer keyValue = new StringBuffer();
		for (int i = 0; i < rowKeyList.size(); i++) {
			String columnName = String.valueOf(rowKeyList.get(i));
			keyValue.append(String.valueOf(row.get(columnName)));

			if (i != (rowKeyList.size() - 1)) {
				keyValue.append("!");
			}
		}
		return keyValue.toString();
	}

	/**
	 * Runs the full query through getRecords and keeps only the first row; returns null when there
	 * are no rows.
	 */
	public Hashtable<String, Object> getRowRecord(String sql) {
		Hashtable<String, Object> result = null;
		List<Hashtable<String, Object>> list = getRecords(sql);
		if (list != null && list.size() > 0) {
			result = list.get(0);
		}
		return result;
	}

	/**
	 * Binds value as a string to the first ? placeholder and reads at most one row; returns null
	 * when nothing matches.
	 */
	private Hashtable<String, Object> getRowRecord(String sql, String value) {
		Hashtable<String, Object> result = null;
		CommonDBConnector con = new CommonDBConnector();
		PreparedStatement statement = null;
		ResultSet rs = null;
		try {
			statement = con.createConnection().prepareStatement(sql);
			statement.setString(1, value);
			rs = statement.executeQuery();
			if (rs != null) {
				ResultSetMetaData rsMeta = rs.getMetaData();
				int count = rsMeta.getColumnCount();
				if (rs.next()) {
					result = new Hashtable<String, Object>();
					for (int i = 1; i <= count; ++i) {
						Object columnValue = (rs.getObject(i) == null) ? "null" : rs.getObject(i);
						result.put(rsMeta.getColumnName(i), columnValue);
					}
				}
				rs.close();
			}
			statement.close();
			con.commit();
		} catch (Exception ex) {
			try {
				con.rollback();
			} catch (DataException e) {
				ResSystem.getLog().reportException(e, e.getLocalizedMessage());
			}
			ResSystem.getLog().reportException(ex, ex.getLocalizedMessage());
			throwDataException(ex);
		} finally {
			con.releaseConnection();
		}
		return result;
	}

	/**
	 * Returns the affected-row count from executeUpdate and commits that one statement.
	 */
	public int updateRcords(String sql) {
		DebuggingLog.printDetailedInfo("DBHelper::updateRcords(String sql)".concat("--------START"));
		int result = 0;
		CommonDBConnector con = new CommonDBConnector();
		Statement statement = null;
		try {
			statement = con.createConnection().createStatement();
			// The SQL goes to standard output here and is logged again in finally, whether or not
			// it ran.
			System.out.println("updateRcords sql is : " + sql);

			result = statement.executeUpdate(sql);
			statement.close();
			con.commit();
		} catch (Exception e) {
			try {
				con.rollback();
			} catch (DataException e1) {
				ResSystem.getLog().reportException(e1, e1.getLocalizedMessage());
			}
			ResSystem.getLog().reportException(e, e.getLocalizedMessage());
			throwDataException(e);
		} finally {
			DebuggingLog.printDetailedInfo("update sql is: " + sql);
			con.releaseConnection();
			DebuggingLog.printDetailedInfo("DBHelper::updateRcords(String sql)".concat("--------END"));
		}
		return result;
	}

	/**
	 * Runs every statement in order on one connection and one Statement and returns the summed
	 * counts, for example 2 + 0 + 3 = 5. The commit is issued only after the last statement. A
	 * failure, including a ClassCastException from a non-String element, skips the commit and
	 * calls rollback.
	 */
	@SuppressWarnings("unchecked")
	public int updateRcords(List sqls) {
		DebuggingLog.printDetailedInfo("DBHelper::updateRcords(List sqls)".concat("-------------START"));
		int result = 0;
		CommonDBConnector con = new CommonDBConnector();
		Statement statement = null;
		try {
			statement = con.createConnection().createStatement();
			for (int i = 0; i < sqls.size(); i++) {
				String sql = (String) sqls.get(i);
				System.out.println("updateRcords sql is : " + sql);
				result += statement.executeUpdate(sql);
			}
			statement.close();
			con.commit();
		} catch (Exception e) {
			try {
				con.rollback();
			} catch (DataException e1) {
				ResSystem.getLog().reportException(e1, e1.getLocalizedMessage());
			}
			ResSystem.getLog().reportException(e, e.getLocalizedMessage());
			throwDataException(e);
		} finally {
			con.releaseConnection();
			DebuggingLog.printDetailedInfo("DBHelper::updateRcords(List sqls)".concat("-------------END"));
		}
		return result;
	}

	/**
	 * Table and column names are joined into the SQL text as given. Example: rows with ids 3 and 7
	 * give MAXID "7", so the method returns 7. An empty table yields SQL NULL, which becomes
	 * "null" and leaves the result at 0. Any failure, including a value parseInt cannot read, is
	 * logged and also returns 0.
	 */
	public int getMaxId(String tableName, String maxIdColName) {
		DebuggingLog.printDetailedInfo("DBHelper::getMaxId(..)".concat("-------------START"));
		int result = 0;
		try {
			String sql = "select max(" + maxIdColName + ") as MAXID from " + tableName;
			Hashtable row = getRowRecord(sql);
			if (row != null && row.size() >= 1) {
				String maxId = String.valueOf(row.get("MAXID"));
				if (!"null".equals(maxId)) {
					result = Integer.parseInt(maxId);
				}
			}
		} catch (Exception e) {
			ResSystem.getLog().reportException(e, e.getLocalizedMessage());
		}
		DebuggingLog.printDetailedInfo("DBHelper::getMaxId(..)".concat("-------------END"));
		return result;
	}

	/**
	 * colValue is bound through the prepared single-parameter query; colName itself is still
	 * concatenated into the text.
	 */
	public int getMaxId(String tableName, String maxIdColName, String colName, String colValue) {
		DebuggingLog.printDetailedInfo("DBHelper::getMaxId(..)".concat("-------------START"));
		int result = 0;
		try {
			String sql = "select max(" + maxIdColName + ") as MAXID from " + tableName + " where " + colName
					+ " = ?";
			Hashtable row = getRowRecord(sql, colValue);
			if (row != null && row.size() >= 1) {
				String maxId = String.valueOf(row.get("MAXID"));
				if (!"null".equals(maxId)) {
					result = Integer.parseInt(maxId);
				}
			}
		} catch (Exception e) {
			ResSystem.getLog().reportException(e, e.getLocalizedMessage());
		}
		DebuggingLog.printDetailedInfo("DBHelper::getMaxId(..)".concat("-------------END"));
		return result;
	}

	/**
	 * The integer filter is appended as a literal. Example: colName "TYPE" and intColName "VER"
	 * with 2 give "... where TYPE = ? and VER = 2".
	 */
	public int getMaxId(String tableName, String maxIdColName, String colName, String colValue, String intColName, int intColValue) {
		DebuggingLog.printDetailedInfo("DBHelper::getMaxId(..)".concat("-------------START"));
		int result = 0;
		try {
			String sql = "select max(" + maxIdColName + ") as MAXID from " + tableName + " where " + colName
					+ " = ?" + " and " + intColName + " = " + intColValue;
			Hashtable row = getRowRecord(sql, colValue);
			if (row != null && row.size() >= 1) {
				String maxId = String.valueOf(row.get("MAXID"));
				if (!"null".equals(maxId)) {
					result = Integer.parseInt(maxId);
				}
			}
		} catch (Exception e) {
			ResSystem.getLog().reportException(e, e.getLocalizedMessage());
		}
		DebuggingLog.printDetailedInfo("DBHelper::getMaxId(..)".concat("-------------END"));
		return result;
	}

	/**
	 * Adds one "and name = value" clause per entry of intColName, so intColValue must be at least
	 * as long. A shorter array throws an index exception, which is caught, logged, and returns 0.
	 */
	public int getMaxId(String tableName, String maxIdColName, String colName, String colValue, String[] intColName, int[] intColValue) {
		DebuggingLog.printDetailedInfo("DBHelper::getMaxId(..)".concat("-------------START"));
		int result = 0;
		try {
			String sql = "select max(" + maxIdColName + ") as MAXID from " + tableName + " where " + colName
					+ " = ?";
			for (int i = 0; i < intColName.length; i++) {
				sql = sql + " and " + intColName[i] + " = " + intColValue[i];
			}
			Hashtable row = getRowRecord(sql, colValue);
			if (row != null && row.size() >= 1) {
				String maxId = String.valueOf(row.get("MAXID"));
				if (!"null".equals(maxId)) {
					result = Integer.parseInt(maxId);
				}
			}
		} catch (Exception e) {
			ResSystem.getLog().reportException(e, e.getLocalizedMessage());
		}
		DebuggingLog.printDetailedInfo("DBHelper::getMaxId(..)".concat("-------------END"));
		return result;
	}
}
