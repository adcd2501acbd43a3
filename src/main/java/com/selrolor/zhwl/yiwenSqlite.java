/*
 * Rebuilds fhcb_16_tbl_yw_cy in a local SQLite database inside one transaction. It drops the
 * table, creates it again with an auto-assigned _id, then copies every row read over a JDBC
 * connection from SQLHelper through a compiled insert. Returns true only when the whole rebuild
 * commits; otherwise the exception message goes to publicString.ExceptionString.
 */
package com.selrolor.zhwl;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

public class yiwenSqlite {

	private String COMMA = ",";
	private Connection conn = null;

	
	
	/*
	 * #region创建fhcb_16_tbl_yw_cy表
	 */

	/**
	 * 创建fhcb_16_tbl_yw_cy表
	 * 
	 * @param db
	 *            SQLiteDatabase
	 * @return boolean
	 */
	public boolean createTable_dict_yiwen(SQLiteDatabase db) {
		String sql = "";
		ResultSet rs = null;

		boolean bReturn = false;

		try {
			// 1.清空fhcb_16_tbl_yw_cy表
			// 2.创建fhcb_16_tbl_yw_cy表
			// 3.从SQLHelper提供的数据库连接读取数据并存入sqlite数据库

			// 开始事务
			db.beginTransaction();
			// 1.清空fhcb_16_tbl_yw_cy表
				sql = " DROP TABLE IF EXISTS fhcb_16_tbl_yw_cy;";
				db.execSQL(sql);

			// 2.创建fhcb_16_tbl_yw_cy表
			sql = "" + " CREATE TABLE fhcb_16_tbl_yw_cy ("
					+ "_id integer primary key,"
					+ "sGuid  varchar(255),  sName varchar(255),"
					+ "sNameCN varchar(255),sExplain varchar(255) );";
			db.execSQL(sql);

			// 3.从SQLHelper提供的数据库连接读取数据并存入sqlite数据库

			sql = "INSERT INTO fhcb_16_tbl_yw_cy (sGuid,sName,sNameCN,sExplain) VALUES (?,?,?,?); ";

			// Compiled once and reused for each row; the bindings are cleared after each execute
			// so no value carries over.
			SQLiteStatement stmt = db.compileStatement(sql);

			sql = "" + "SELECT  sGuid,sName,sNameCN,sExplain   "
					+ "FROM  fhcb_16_tbl_yw_cy";
			SQLHelper sqlhper = new SQLHelper();
			conn = sqlhper.getConnection();

			// The rows are read from the table of the same name over the JDBC connection, not from
			// the local table created just above.
			PreparedStatement pstmt = conn.prepareStatement(sql);
			rs = pstmt.executeQuery();

			while (rs.next()) {
				// Columns are read from the source by name and bound by position, 1 to 4, in the
				// order the insert lists them.
				DatabaseUtils.bindObjectToProgram(stmt, 1, rs.getString("sGuid"));
				DatabaseUtils.bindObjectToProgram(stmt, 2, rs.getString("sName"));
				DatabaseUtils.bindObjectToProgram(stmt, 3, rs.getString("sNameCN"));
				DatabaseUtils.bindObjectToProgram(stmt, 4, rs.getString("sExplain"));

				stmt.execute();
				stmt.clearBindings();
			}
			rs.close();
			pstmt.close();
			stmt.close();
			// 重要，设置事务标志为成功，缺少会导致回滚
			db.setTransactionSuccessful();
			// Commits only because the success flag was set just before this call.
			db.endTransaction();

			bReturn = true;

		} catch (Exception ex) {
			publicString.ExceptionString = ex.getMessage();
			// Rolls back: the drop and create are in the transaction too, so the old rows stay.
			if (db != null && db.inTransaction())
				db.endTransaction();
		} finally {
			try {
				// conn is still null if SQLHelper failed before connecting; the exception that
				// close then throws is swallowed.
				conn.close();
			} catch (Exception ex) {
			}
		}

		return bReturn;
	}
	
}
