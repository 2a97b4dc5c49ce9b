/*
 * Reads and writes rows of the SERVICE_VERSION table, where each row ties a service key to a root
 * service key, a version label, a release time string and a DELETE_TAG flag that the filtered
 * queries require to be '0'. Every public method follows one pattern: bind the caller's Connection
 * to the inherited connector state, prepare one fixed SQL constant, run it, close the statement,
 * and on SQLException roll back and pass the error to throwException. A row is created by
 * InsertVersionInfo with only its keys and tag, then gets its version label and timestamp from the
 * three-argument updateVersionInfo. The disable and enable methods flip DELETE_TAG, either for one
 * service key or for a whole root family, and deleteServiceVersion removes a row outright. The
 * readers map rows into VersionInfo objects and reformat the release time through getReleaseTime.
 */
package com.zalroren.rc.dataaccess;

import com.zalroren.base.exceptions.DataException;
import com.zalroren.base.logs.DebuggingLog;
import com.zalroren.base.util.DateFunctions;
import com.zalroren.base.util.StringFunctions;
import com.zalroren.dataaccess.ResDataConnector;
import com.zalroren.rc.domain.VersionInfo;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;

public class ServiceVersionDataConnector extends ResDataConnector{
	/**
	 * Writes only the two keys and DELETE_TAG, so the new row has no version label until the
	 * three-argument updateVersionInfo runs, and the non-deleted list query skips it while VERSION
	 * is null.
	 */
	private static final String INSERT_VERSION_INFO	=  "INSERT INTO SERVICE_VERSION " +
														"(SERVICE_KEY,ROOT_SERVICE_KEY,DELETE_TAG) VALUES (?,?,?)";
	private static final String UPDATE_VERSION_INFO_BY_ID	=  "UPDATE SERVICE_VERSION SET " +
																" VERSION=?,RELEASE_TIME=? " +
																"WHERE SERVICE_KEY=?";
	/**
	 * Moves a row under a different root key; the enable-all, disable-all, list and count
	 * statements, which all match on ROOT_SERVICE_KEY, then treat the row as part of the new
	 * family.
	 */
	private static final String UPDATE_VERSION_ROOT_KEY_BY_ID	=  "UPDATE SERVICE_VERSION SET " +
																	" ROOT_SERVICE_KEY=? " +
																	"WHERE SERVICE_KEY=?";
	private static final String DELETE_CUR_VERSION_INFO =  "DELETE FROM SERVICE_VERSION WHERE " +
															"SERVICE_KEY=?";
	/**
	 * Flag writes: '1' hides rows from the two DELFLAG queries and '0' makes them visible again;
	 * the ALL variants match on ROOT_SERVICE_KEY so one call covers a whole family, while the
	 * others touch a single SERVICE_KEY.
	 */
	private static final String DISABLE_ALL_VERSION_INFO =  "UPDATE SERVICE_VERSION SET " +
															"DELETE_TAG='1' WHERE ROOT_SERVICE_KEY=?";
	private static final String DISABLE_VERSION_INFO =  "UPDATE SERVICE_VERSION SET " +
														"DELETE_TAG='1' WHERE SERVICE_KEY=?";
	private static final String ENABLE_ALL_VERSION_INFO =  "UPDATE SERVICE_VERSION SET " +
															"DELETE_TAG='0' WHERE ROOT_SERVICE_KEY=?";
	private static final String ENABLE_VERSION_INFO =  "UPDATE SERVICE_VERSION SET " +
														"DELETE_TAG='0' WHERE SERVICE_KEY=?";
	/**
	 * Unfiltered lookup that returns the row whatever its DELETE_TAG.
	 */
	private static final String SELECT_VERSION_INFO_BY_SERVICE_KEY = "SELECT SERVICE_KEY,ROOT_SERVICE_KEY,VERSION,DELETE_TAG,RELEASE_TIME"+
																	 " FROM SERVICE_VERSION  WHERE SERVICE_KEY=?";
	private static final String SELECT_VERSION_INFO_BY_SERVICE_KEY_AND_DELFLAG = "SELECT SERVICE_KEY,ROOT_SERVICE_KEY,VERSION,DELETE_TAG,RELEASE_TIME"+
			 																	 " FROM SERVICE_VERSION  WHERE SERVICE_KEY=? and DELETE_TAG='0'";
	private static final String SELECT_VERSION_INFOS	=  "SELECT SERVICE_KEY,ROOT_SERVICE_KEY,VERSION,DELETE_TAG,RELEASE_TIME" +
															" FROM SERVICE_VERSION";
	/**
	 * Columns are listed in a different order from the other SELECTs, which is harmless because
	 * rows are read by column name. For the fixed-width timestamp strings written by
	 * updateVersionInfo, descending text order puts the newest release first.
	 */
	private static final String SELECT_ALL_VERSION_INFO_BY_ROOT_SERVICE_KEY	=  "SELECT SERVICE_KEY,ROOT_SERVICE_KEY,VERSION,RELEASE_TIME,DELETE_TAG " +
																				"FROM SERVICE_VERSION " +
																				" WHERE ROOT_SERVICE_KEY=? ORDER BY RELEASE_TIME DESC";
	/**
	 * Adds both filters, so a row appears only if it is not disabled and already has a version
	 * label.
	 */
	private static final String SELECT_ALL_VERSION_INFO_BY_ROOT_SERVICE_KEY_AND_DELFLAG	=  "SELECT SERVICE_KEY,ROOT_SERVICE_KEY,VERSION,RELEASE_TIME,DELETE_TAG " +
																								"FROM SERVICE_VERSION " +
																								" WHERE ROOT_SERVICE_KEY=? and DELETE_TAG='0' "+
																								"and VERSION is not null ORDER BY RELEASE_TIME DESC";
	/**
	 * COUNT applies no DELETE_TAG or VERSION filter, so the figure includes disabled rows and rows
	 * never given a version, and can exceed the size of the list from
	 * selectAllVersionInfoByIdAndDELFlag.
	 */
	private static final String SELECT_VERSION_COUNT_BY_ROOT_SERVICE_KEY = "SELECT COUNT(*) AS VERSION_COUNT FROM SERVICE_VERSION WHERE ROOT_SERVICE_KEY=?";
	
	/**
	 * 根据服务键值删除版本信息
	 * @param conn
	 * @param sKey
	 * @throws DataException
	 */
	public void deleteServiceVersion(Connection conn,String sKey)throws DataException
	{
		String methodName = "ServiceVersionDataConnector::deleteCurVersion() - ";
		DebuggingLog.printDetailedInfo(methodName + "------------START");
		// The connection is stored in inherited state and read back through getDatabaseConnection;
		// every method rebinds it first, so the connector always works on whatever connection the
		// latest call passed. Nothing here closes it; the caller keeps ownership.
		setDatabaseConnection(conn);
		try{
			PreparedStatement preparedStatement = this.getDatabaseConnection().prepareStatement(DELETE_CUR_VERSION_INFO);
			preparedStatement.setString(1,sKey);
			// Physical delete, unlike disableVersion, which keeps the row; removing it also lowers
			// the figure from selectVersionCountByRootServiceKey.
			this.executeDelete(preparedStatement);
			preparedStatement.close();
		}
		catch ( SQLException de) {
			// The rollback through the inherited helper runs before throwException turns the
			// SQLException into the declared DataException, so the failed work is undone before
			// the caller sees the error.
			this.rollback();
			this.throwException(de);
		}
		DebuggingLog.printDetailedInfo(methodName + "------------END");
	}
	

	/**
	 * 禁用所有版本服务
	 * @param conn
	 * @param rsKey
	 * @throws DataException
	 */
	public void disableAllVersion(Connection conn,String rsKey)throws DataException
	{
		String methodName = "ServiceVersionDataConnector::disableAllVersion() - ";
		DebuggingLog.printDetailedInfo(methodName + "------------START");
		setDatabaseConnection(conn);
		try{
			PreparedStatement preparedStatement = this.getDatabaseConnection().prepareStatement(DISABLE_ALL_VERSION_INFO);
			preparedStatement.setString(1,rsKey);
			this.executeUpdate(preparedStatement);
			preparedStatement.close();
		}
		catch ( SQLException de) {
			this.rollback();
			this.throwException(de);
		}
		DebuggingLog.printDetailedInfo(methodName + "------------END");
	}
	
	/**
	 * 禁用版本信息
	 * @param conn
	 * @param sKey
	 * @throws DataException
	 */
	public void disableVersion(Connection conn,String sKey)throws DataException
	{
		String methodName = "ServiceVersionDataConnector::disableAllVersion() - ";
		DebuggingLog.printDetailedInfo(methodName + "------------START");
		setDatabaseConnection(conn);
		try{
			PreparedStatement preparedStatement = this.getDatabaseConnection().prepareStatement(DISABLE_VERSION_INFO);
			preparedStatement.setString(1,sKey);
			// Touches only this service key's row; sibling versions under the same root keep their
			// flags.
			this.executeUpdate(preparedStatement);
			preparedStatement.close();
		}
		catch ( SQLException de) {
			this.rollback();
			this.throwException(de);
		}
		DebuggingLog.printDetailedInfo(methodName + "------------END");
	}
	
	/**
	 * 启用所有版本服务
	 * @param conn
	 * @param rsKey
	 * @throws DataException
	 */
	public void enableAllVersion(Connection conn,String rsKey)throws DataException
	{
		String methodName = "ServiceVersionDataConnector::enableAllVersion() - ";
		DebuggingLog.printDetailedInfo(methodName + "------------START");
		setDatabaseConnection(conn);
		try{
			PreparedStatement preparedStatement = this.getDatabaseConnection().prepareStatement(ENABLE_ALL_VERSION_INFO);
			preparedStatement.setString(1,rsKey);
			this.executeUpdate(preparedStatement);
			preparedStatement.close();
		}
		catch ( SQLException de) {
			this.rollback();
			this.throwException(de);
		}
		DebuggingLog.printDetailedInfo(methodName + "------------END");
	}
	
	/**
	 * 启用版本服务
	 * @param conn
	 * @param sKey
	 * @throws DataException
	 */
	public void enableVersion(Connection conn,String sKey)throws DataException
	{
		String methodName = "ServiceVersionDataConnector::enableVersion() - ";
		DebuggingLog.printDetailedInfo(methodName + "------------START");
		setDatabaseConnection(conn);
		try{
			PreparedStatement preparedStatement = this.getDatabaseConnection().prepareStatement(ENABLE_VERSION_INFO);
			preparedStatement.setString(1,sKey);
			// Re-enables a single row; a family disabled with disableAllVersion stays hidden
			// except for this member.
			this.executeUpdate(preparedStatement);
			preparedStatement.close();
		}
		catch ( SQLException de) {
			this.rollback();
			this.throwException(de);
		}
		DebuggingLog.printDetailedInfo(methodName + "------------END");
	}
	
	/**
	 * 更新版本信息
	 * @param conn
	 * @param version
	 * @param sKey
	 * @throws DataException
	 */
	public void updateVersionInfo(Connection conn,VersionInfo version,String sKey) throws DataException
	{
		String methodName = "ServiceVersionDataConnector::updateVersionInfo() - ";
		DebuggingLog.printDetailedInfo(methodName + "------------START");
		setDatabaseConnection(conn);
		try{
			PreparedStatement preparedStatement = this.getDatabaseConnection().prepareStatement(UPDATE_VERSION_INFO_BY_ID);
			// Only the label is taken from the passed object; its release time and keys are
			// ignored, and the row is chosen by sKey.
			preparedStatement.setString(1,version.getVersion());
			// The release time is stamped from the current clock at update time as a string from
			// DateFunctions; getReleaseTime later reads its first 12 characters as year, month,
			// day, hour and minute.
			preparedStatement.setString(2,DateFunctions.toStringYYYYMMDDHHMMSS(new Date()));
			preparedStatement.setString(3,sKey);
			this.executeUpdate(preparedStatement);
			preparedStatement.close();
		}
		catch ( SQLException de) {
			this.rollback();
			this.throwException(de);
		}
		DebuggingLog.printDetailedInfo(methodName + "------------END");
	}
	
	/**
	 * 更新新的版本键值
	 * @param conn
	 * @param version
	 * @throws DataException
	 */
	public void updateVersionInfo(Connection conn,VersionInfo version) throws DataException
	{
		String methodName = "ServiceVersionDataConnector::updateVersionInfo() - ";
		DebuggingLog.printDetailedInfo(methodName + "------------START");
		setDatabaseConnection(conn);
		try{
			PreparedStatement preparedStatement = this.getDatabaseConnection().prepareStatement(UPDATE_VERSION_ROOT_KEY_BY_ID);
			// The same object supplies both the new root key and, as the WHERE value, its own
			// service key; if no row matches, nothing changes and no error is raised here.
			preparedStatement.setString(1,version.getRootServiceKey());
			preparedStatement.setString(2,version.getServiceKey());
			this.executeUpdate(preparedStatement);
			preparedStatement.close();
		}
		catch ( SQLException de) {
			this.rollback();
			this.throwException(de);
		}
		DebuggingLog.printDetailedInfo(methodName + "------------END");
	}
	
	/**
	 * 插入版本信息
	 * @param conn
	 * @param version
	 * @throws DataException
	 */
	public void InsertVersionInfo(Connection conn,VersionInfo version) throws DataException
	{
		String methodName = "ServiceVersionDataConnector::InsertVersionInfo() - ";
		DebuggingLog.printDetailedInfo(methodName + "------------START");
		setDatabaseConnection(conn);
		try{
			PreparedStatement preparedStatement = this.getDatabaseConnection().prepareStatement(INSERT_VERSION_INFO);
			preparedStatement.setString(1,version.getServiceKey());
			preparedStatement.setString(2,version.getRootServiceKey());
			// DELETE_TAG comes from the caller; the row shows up in the DELFLAG queries only if
			// this is '0'.
			preparedStatement.setString(3,version.getDeleteTag());
			this.executeInsert(preparedStatement);
			preparedStatement.close();
		}
		catch ( SQLException de) {
			this.rollback();
			this.throwException(de);
		}
		DebuggingLog.printDetailedInfo(methodName + "------------END");
	}
	
	/**
	 * 从数据中查询记录
	 * @param conn
	 * @param sKey
	 * @return
	 * @throws DataException
	 */
	public VersionInfo selectVersionInfoById(Connection conn,String sKey)throws DataException
	{
		// Created before the query, so when no row matches the caller gets this unfilled
		// VersionInfo rather than null.
		VersionInfo version = new VersionInfo();
		String methodName = "ServiceVersionDataConnector::selectVersionInfoById() - ";
		DebuggingLog.printDetailedInfo(methodName + "------------START");
		setDatabaseConnection(conn);
		try{
			PreparedStatement preparedStatement = this.getDatabaseConnection().prepareStatement(SELECT_VERSION_INFO_BY_SERVICE_KEY);
			preparedStatement.setString(1,sKey);
			ResultSet rs = preparedStatement.executeQuery();
			// If several rows match, each pass overwrites the fields and the last row wins.
			while (rs.next()){
				version.setServiceKey(rs.getString("SERVICE_KEY"));
				// The stored string is reformatted through getReleaseTime, so callers see the
				// dashed, minute-precision form, not the raw column value.
				version.setReleaseTime(getReleaseTime(rs.getString("RELEASE_TIME")));
				version.setDeleteTag(rs.getString("DELETE_TAG"));
				version.setRootServiceKey(rs.getString("ROOT_SERVICE_KEY"));
				version.setVersion(rs.getString("VERSION"));
			}
			rs.close();
			preparedStatement.close();
		}
		catch ( SQLException de) {
			this.rollback();
			this.throwException(de);
		}
		DebuggingLog.printDetailedInfo(methodName + "------------END");
		return version;
	}
	
	/**
	 * 从数据中查询记录
	 * @param conn
	 * @param sKey
	 * @return
	 * @throws DataException
	 */
	public VersionInfo selectVersionInfoByIdAndDelflag(Connection conn,String sKey)throws DataException
	{
		// As in selectVersionInfoById, a miss returns an unfilled object; here a disabled row
		// (DELETE_TAG '1') looks the same as a missing one.
		VersionInfo version = new VersionInfo();
		String methodName = "ServiceVersionDataConnector::selectVersionInfoById() - ";
		DebuggingLog.printDetailedInfo(methodName + "------------START");
		setDatabaseConnection(conn);
		try{
			PreparedStatement preparedStatement = this.getDatabaseConnection().prepareStatement(SELECT_VERSION_INFO_BY_SERVICE_KEY_AND_DELFLAG);
			preparedStatement.setString(1,sKey);
			ResultSet rs = preparedStatement.executeQuery();
			while (rs.next()){
				version.setServiceKey(rs.getString("SERVICE_KEY"));
				version.setReleaseTime(getReleaseTime(rs.getString("RELEASE_TIME")));
				version.setDeleteTag(rs.getString("DELETE_TAG"));
				version.setRootServiceKey(rs.getString("ROOT_SERVICE_KEY"));
				version.setVersion(rs.getString("VERSION"));
			}
			rs.close();
			preparedStatement.close();
		}
		catch ( SQLException de) {
			this.rollback();
			this.throwException(de);
		}
		DebuggingLog.printDetailedInfo(methodName + "------------END");
		return version;
	}
	
	/**
	 * 从数据中查询记录
	 * @param conn
	 * @return
	 * @throws DataException
	 */
	public Hashtable<String,VersionInfo> selectVersionInfos(Connection conn)throws DataException
	{
		// Keyed by SERVICE_KEY and built from every row, including disabled ones and ones without
		// a version label.
		Hashtable<String,VersionInfo> result = new Hashtable<String,VersionInfo>();
		String methodName = "ServiceVersionDataConnector::selectVersionInfos() - ";
		DebuggingLog.printDetailedInfo(methodName + "------------START");
		setDatabaseConnection(conn);
		try{
			PreparedStatement preparedStatement = this.getDatabaseConnection().prepareStatement(SELECT_VERSION_INFOS);
			ResultSet rs = preparedStatement.executeQuery();
			while (rs.next()){
				VersionInfo version = new VersionInfo();
				String serviceKey = rs.getString("SERVICE_KEY");
				version.setServiceKey(serviceKey);
				version.setReleaseTime(getReleaseTime(rs.getString("RELEASE_TIME")));
				version.setDeleteTag(rs.getString("DELETE_TAG"));
				version.setRootServiceKey(rs.getString("ROOT_SERVICE_KEY"));
				version.setVersion(rs.getString("VERSION"));
				// Hashtable rejects null keys, so a row with a null SERVICE_KEY throws
				// NullPointerException, which the SQLException handler does not catch; a repeated
				// key replaces the earlier entry.
				result.put(serviceKey, version);
			}
			rs.close();
			preparedStatement.close();
		}
		catch ( SQLException de) {
			this.rollback();
			this.throwException(de);
		}
		DebuggingLog.printDetailedInfo(methodName + "------------END");
		return result;
	}
	
	/**
	 * 根据一个服务的根服务键值，列出这一服务的所有版本
	 * @param conn
	 * @param rootServiceKey
	 * @return
	 * @throws DataException
	 */
	public List<VersionInfo> selectAllVersionInfoById(Connection conn,String rootServiceKey)throws DataException
	{
		String methodName = "ServiceVersionDataConnector::selectAllVersionInfoById() - ";
		DebuggingLog.printDetailedInfo(methodName + "------------START");
		setDatabaseConnection(conn);
		// Returned empty, not null, when the root key has no rows.
		List<VersionInfo> list = new ArrayList<VersionInfo>();
		try{
			PreparedStatement preparedStatement = this.getDatabaseConnection().prepareStatement(SELECT_ALL_VERSION_INFO_BY_ROOT_SERVICE_KEY);
			preparedStatement.setString(1,rootServiceKey);
			ResultSet rs = preparedStatement.executeQuery();
			while (rs.next()){
				VersionInfo version = new VersionInfo();
				version.setServiceKey(rs.getString("SERVICE_KEY"));
				version.setReleaseTime(getReleaseTime(rs.getString("RELEASE_TIME")));
				version.setDeleteTag(rs.getString("DELETE_TAG"));
				version.setRootServiceKey(rs.getString("ROOT_SERVICE_KEY"));
				version.setVersion(rs.getString("VERSION"));
				// Appending keeps the query's newest-first order.
				list.add(version);
			}
			rs.close();
			preparedStatement.close();
		}
		catch ( SQLException de) {
			this.rollback();
			this.throwException(de);
		}
		DebuggingLog.printDetailedInfo(methodName + "------------END");
		return list;
	}
	
	/**
	 * 根据一个服务的根服务键值，列出这一服务的所有版本
	 * @param conn
	 * @param rootServiceKey
	 * @return
	 * @throws DataException
	 */
	public List<VersionInfo> selectAllVersionInfoByIdAndDELFlag(Connection conn,String rootServiceKey)throws DataException
	{
		String methodName = "ServiceVersionDataConnector::selectAllVersionInfoById() - ";
		DebuggingLog.printDetailedInfo(methodName + "------------START");
		setDatabaseConnection(conn);
		List<VersionInfo> list = new ArrayList<VersionInfo>();
		try{
			PreparedStatement preparedStatement = this.getDatabaseConnection().prepareStatement(SELECT_ALL_VERSION_INFO_BY_ROOT_SERVICE_KEY_AND_DELFLAG);
			preparedStatement.setString(1,rootServiceKey);
			ResultSet rs = preparedStatement.executeQuery();
			while (rs.next()){
				VersionInfo version = new VersionInfo();
				version.setServiceKey(rs.getString("SERVICE_KEY"));
				version.setReleaseTime(getReleaseTime(rs.getString("RELEASE_TIME")));
				version.setDeleteTag(rs.getString("DELETE_TAG"));
				version.setRootServiceKey(rs.getString("ROOT_SERVICE_KEY"));
				version.setVersion(rs.getString("VERSION"));
				// Only rows that are enabled and already versioned reach the list, still newest
				// first.
				list.add(version);
			}
			rs.close();
			preparedStatement.close();
		}
		catch ( SQLException de) {
			this.rollback();
			this.throwException(de);
		}
		DebuggingLog.printDetailedInfo(methodName + "------------END");
		return list;
	}
	
	/**
	 * 获取多版本中版本的数量
	 * @param conn
	 * @param rootServiceKey
	 * @return
	 * @throws DataException
	 */
	public int selectVersionCountByRootServiceKey(Connection conn,String rootServiceKey)throws DataException
	{
		String methodName = "ServiceVersionDataConnector::selectVersionCountByRootServiceKey() - ";
		DebuggingLog.printDetailedInfo(methodName + "------------START");
		setDatabaseConnection(conn);
		int count = 0;
		try{
			PreparedStatement preparedStatement = this.getDatabaseConnection().prepareStatement(SELECT_VERSION_COUNT_BY_ROOT_SERVICE_KEY);
			preparedStatement.setString(1, rootServiceKey);
			ResultSet rs = preparedStatement.executeQuery();
			// COUNT(*) yields exactly one row, so the count always comes from it; the initial 0 is
			// only a fallback.
			if (rs.next()){
				count = rs.getInt("VERSION_COUNT");
			}
			rs.close();
			preparedStatement.close();
		}
		catch ( SQLException de) {
			this.rollback();
			this.throwException(de);
		}
		DebuggingLog.printDetailedInfo(methodName + "------------END");
		return count;
	}
	
	/**
	 * 修改日期的格式
	 * @param fieldValue
	 * @return
	 */
	private String getReleaseTime(String fieldValue)
	{
		String result = null;
		// Null or empty input returns null, so unversioned rows keep a null release time.
		if (!StringFunctions.isNullOrEmpty(fieldValue))
		{
			// Slices a timestamp string into year, month, day, hour and minute: "12345678901234"
			// becomes "1234-56-78 90:12", and anything past the twelfth character (the seconds) is
			// dropped. A non-empty value shorter than 12 characters throws
			// StringIndexOutOfBoundsException, which the callers' SQLException handlers do not
			// catch.
			result = fieldValue.substring(0, 4)+"-"+fieldValue.substring(4, 6)+"-"+
					 fieldValue.substring(6, 8)+" "+fieldValue.substring(8, 10)+":"+
			         fieldValue.substring(10, 12);
		}
		return result;
	}

}
