/*
 * Exercises MySqlite's lookups, table checks, draft deletion and error reporting against the
 * dictionary the launcher installs. install clears publicString.ExceptionString and opens the
 * installed file, and close asserts that closing it succeeds. A lookup returns a single-quoted
 * list of sName, sNameCN and sGuid, or NoRecord. A failure returns false or a string that starts
 * with Error, and leaves its message in publicString.ExceptionString.
 */
package com.selrolor.zhwl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MySqliteTest {

	SQLiteDatabase db;

	/** The launcher installs the bundled dictionary, which the helpers then open. */
	@Before
	public void install() {
		publicString.ExceptionString = "";
		db = yiwenSqliteTest.installedDatabase();
	}

	@After
	public void close() {
		assertTrue(MySqlite.close(db));
	}

	@Test
	public void looksWordsUp() {
		// The English lookup matches anywhere in sName, so notebook is found along with book and
		// bookshop.
		assertEquals("[{'sName':'book','sNameCN':'书','sGuid':'g1'},"
				+ "{'sName':'bookshop','sNameCN':'书店','sGuid':'g2'},"
				+ "{'sName':'notebook','sNameCN':'笔记本','sGuid':'g3'}]", MySqlite.QueryWord(db, "book"));
		assertEquals("[{'sName':'book','sNameCN':'书','sGuid':'g1'},"
				+ "{'sName':'bookshop','sNameCN':'书店','sGuid':'g2'}]", MySqlite.QueryWordFromCn(db, "书"));
		assertEquals("NoRecord", MySqlite.QueryWord(db, "zzz"));
		assertEquals("NoRecord", MySqlite.QueryWordFromCn(db, "火"));
	}

	/** Quotes and backslashes are escaped inside the quoted values; an empty column gives ''. */
	@Test
	public void looksUpWordsWithQuotesAndEmptyColumns() {
		// SQL doubles a quote inside a literal and Java doubles the backslash, so the stored sName
		// is book's end followed by one backslash, and sGuid stays NULL.
		MySqlite.exec_sql(db, "INSERT INTO fhcb_16_tbl_yw_cy (sName, sNameCN) VALUES ('book''s end\\', '书''末')");
		// In the output a quote becomes \' and a backslash becomes \\, and the NULL sGuid comes
		// back as ''.
		String row = "{'sName':'book\\'s end\\\\','sNameCN':'书\\'末','sGuid':''}";
		assertEquals("[" + row + "]", MySqlite.QueryWord(db, "book's"));
		assertEquals("[" + row + "]", MySqlite.QueryWordFromCn(db, "书'"));
	}

	@Test
	public void lookUpWithoutTheTableIsAnError() {
		// A fresh file next to the installed one, with no tables in it.
		SQLiteDatabase empty = MySqlite.open(new File(SDCard.SD_data_Path + ".new").getPath());
		String result = MySqlite.QueryWordFromCn(empty, "书");
		assertTrue(result, result.startsWith("Error") && result.contains("fhcb_16_tbl_yw_cy"));
		// ExceptionString holds the same text without the five-character Error prefix.
		assertEquals(result.substring(5), publicString.ExceptionString);
		assertTrue(MySqlite.QueryWord(empty, "book").startsWith("Error"));
		MySqlite.close(empty);
	}

	@Test
	public void keepsDrafts() {
		assertFalse(MySqlite.tabbleIsExist(db, "gaojian"));
		assertTrue(MySqlite.exec_sql(db, "CREATE TABLE gaojian (_datetime varchar(20), body text)"));
		// Spaces around the name still find the table.
		assertTrue(MySqlite.tabbleIsExist(db, " gaojian "));
		MySqlite.exec_sql(db, "INSERT INTO gaojian VALUES ('2024-01-01', 'a'), ('2024-01-02', 'b')");
		assertTrue(MySqlite.Delete_gaojian(db, "2024-01-01"));
		// Deleting a draft that does not exist still returns true.
		assertTrue(MySqlite.Delete_gaojian(db, "1999-01-01"));
		assertEquals(1, db.rawQuery("SELECT * FROM gaojian", null).getCount());
		assertFalse(MySqlite.tabbleIsExist(db, null));
	}

	@Test
	public void failuresAreReported() {
		assertFalse(MySqlite.exec_sql(db, "CREATE TABLE"));
		assertTrue(publicString.ExceptionString.contains("SQLITE_ERROR"));
		publicString.ExceptionString = "";
		// The installed file has no gaojian table, so the delete fails and the message names the
		// table.
		assertFalse(MySqlite.Delete_gaojian(db, "2024-01-01"));
		assertTrue(publicString.ExceptionString.contains("gaojian"));
		assertFalse(MySqlite.close(null));
	}
}
