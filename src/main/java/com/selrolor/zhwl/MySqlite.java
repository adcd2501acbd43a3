/*
 * Static helpers over an Android SQLiteDatabase. open and close report failure by returning null
 * or false instead of throwing. Two lookups search fhcb_16_tbl_yw_cy for a substring of sName or
 * sNameCN and return the matches as a bracketed list of single-quoted records. The remaining
 * helpers run a statement, delete drafts by date, or check whether a table exists. The query and
 * statement helpers store any exception message in publicString.ExceptionString, which callers can
 * read after a false or Error result.
 */
package com.selrolor.zhwl;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class MySqlite extends Activity {

	/*
	 * #region打开SQLite，如果没有指定的SQLite文件，则创建
	 * 
	 * @param _dataPath SQLite路径
	 * 
	 * @return SQLiteDatabase对象
	 * 
	 * #endregion
	 */
	public static SQLiteDatabase open(String _dataPath) {
		SQLiteDatabase sqliteDatabase = null;

		try {
			// Any failure here is swallowed and returns null, so callers check for null before
			// use.
			sqliteDatabase = SQLiteDatabase.openOrCreateDatabase(_dataPath,
					null);
		} catch (Exception e) {
		}

		return sqliteDatabase;
	}

	/*
	 * #region关闭SQLite
	 * 
	 * @param _sqliteDatabase SQLite对象
	 * 
	 * @return bool
	 * 
	 * #endregion
	 */
	public static boolean close(SQLiteDatabase _sqliteDatabase) {
		boolean bResult = false;

		try {
			// A null argument throws inside the try, so the method returns false.
			_sqliteDatabase.close();
			bResult = true;
		} catch (Exception e) {
		}

		return bResult;
	}

	public static String QueryWord(SQLiteDatabase db, String Mw) {
		Cursor cursor = null;
		String sResult = "";
		try {
			// The placeholders are filled in for each row; values pass through quote, so a quote
			// in a column cannot end a field early.
			String _temp = "{'sName':'<sName>','sNameCN':'<sNameCN>','sGuid':'<sGuid>'}";
			String sql = "";
			String onevalue = "";
			sResult = "";

			sql = "SELECT  sName,sNameCN,sGuid FROM    fhcb_16_tbl_yw_cy WHERE    sName like ? ";
			// The term is bound as a parameter and wrapped in % wildcards, so it matches anywhere
			// in sName; a % or _ inside the term also acts as a wildcard.
			cursor = db.rawQuery(sql, new String[] { "%" + Mw + "%" });
			// Zero rows give the string NoRecord instead of an empty list, while two rows give
			// [{...},{...}].
			if (cursor.getCount() != 0) {
				while (cursor.moveToNext()) {

					onevalue = _temp.replace("<sName>", quote(cursor.getString(0)));
					onevalue = onevalue.replace("<sNameCN>",
							quote(cursor.getString(1)));
					onevalue = onevalue
							.replace("<sGuid>", quote(cursor.getString(2)));
					sResult = sResult + onevalue + ",";
				}

				// Removes the trailing comma that the loop leaves after the last record.
				if (!sResult.equals(""))
					sResult = sResult.substring(0, sResult.length() - 1);
				sResult = "[" + sResult + "]";
			} else
				sResult = "NoRecord";

			cursor.close();
		} catch (Exception e) {
			// The result becomes Error followed by the message, and the cursor is closed here
			// because the close above was skipped.
			sResult = "Error" + e.getMessage();
			publicString.ExceptionString = e.getMessage();
			if (cursor != null)
				cursor.close();
		}

		return sResult;
	}

	/**
	 * A column value for the quoted template: backslashes and quotes escaped, null as empty.
	 */
	private static String quote(String value) {
		// Backslashes are doubled before quotes are escaped, so the backslash added for a quote is
		// not doubled again; it's becomes it\'s.
		return value == null ? "" : value.replace("\\", "\\\\").replace("'", "\\'");
	}

	/**
	 * Works like QueryWord, but matches the substring against sNameCN.
	 */
	public static String QueryWordFromCn(SQLiteDatabase db, String Cn) {
		Cursor cursor = null;
		String sResult = "";
		try {
			String _temp = "{'sName':'<sName>','sNameCN':'<sNameCN>','sGuid':'<sGuid>'}";
			String sql = "";
			String onevalue = "";
			sResult = "";

			sql = "SELECT  sName,sNameCN,sGuid FROM    fhcb_16_tbl_yw_cy WHERE    sNameCN like ? ";
			cursor = db.rawQuery(sql, new String[] { "%" + Cn + "%" });
			if (cursor.getCount() != 0) {
				while (cursor.moveToNext()) {

					onevalue = _temp.replace("<sName>", quote(cursor.getString(0)));
					onevalue = onevalue.replace("<sNameCN>",
							quote(cursor.getString(1)));
					onevalue = onevalue
							.replace("<sGuid>", quote(cursor.getString(2)));
					sResult = sResult + onevalue + ",";
				}

				if (!sResult.equals(""))
					sResult = sResult.substring(0, sResult.length() - 1);
				sResult = "[" + sResult + "]";
			} else
				sResult = "NoRecord";

			cursor.close();
		} catch (Exception e) {
			sResult = "Error" + e.getMessage();
			publicString.ExceptionString = e.getMessage();
			if (cursor != null)
				cursor.close();
		}

		return sResult;
	}

	/*
	 * #region执行sql语句
	 * 
	 * @param db SQLiteDatabase对象
	 * 
	 * @return boolean 是否执行成功
	 * 
	 * #endregion
	 */
	public static boolean exec_sql(SQLiteDatabase db, String _sql) {
		String sql = "";
		boolean bReturn = false;

		sql = _sql;

		try {
			// Runs the text as one statement with no bind arguments, so _sql must already be
			// complete SQL.
			db.execSQL(sql);
			bReturn = true;
		} catch (Exception e) {
			publicString.ExceptionString = e.getMessage();
		}

		return bReturn;
	}

	/*
	 * #region删除草稿
	 * 
	 * @param db SQLiteDatabase
	 * 
	 * @param _datetime 草稿日期
	 * 
	 * @return bn是否执行成功
	 * 
	 * #endregion
	 */
	public static boolean Delete_gaojian(SQLiteDatabase db, String _datetime) {
		String sql = "";
		boolean bReturn = false;

		try {

			// Deletes every row whose _datetime equals the argument exactly; if nothing matches it
			// still returns true.
			sql = " DELETE FROM  gaojian  WHERE _datetime = ? ";

			db.execSQL(sql, new Object[] { _datetime });
			bReturn = true;
		} catch (Exception e) {
			publicString.ExceptionString = e.getMessage();
		}

		return bReturn;
	}

	/*
	 * #region检查是否存在表
	 * 
	 * @param db SQLiteDatabase
	 * 
	 * @param tableName 表名
	 * 
	 * @return boolean 是否存在
	 * 
	 * #endregion
	 */
	public static boolean tabbleIsExist(SQLiteDatabase db, String tableName) {
		boolean result = false;
		// A null name returns false without touching the database or ExceptionString.
		if (tableName == null) {
			return false;
		}

		try {
			String sql = "select count(*) as c from sqlite_master   where type ='table' and name = ? ";
			// The name is trimmed before the lookup; count(*) always yields one row, so its value
			// decides the result.
			Cursor cursor = db.rawQuery(sql, new String[] { tableName.trim() });
			if (cursor.moveToNext()) {
				int count = cursor.getInt(0);
				if (count > 0) {
					result = true;
				}
			}
			cursor.close();
		} catch (Exception e) {
			publicString.ExceptionString = e.getMessage();
		}
		return result;
	}
}
