/*
 * Tests yiwenSqlite.createTable_dict_yiwen, which fills the local fhcb_16_tbl_yw_cy table from the
 * dictionary server named by SQLHelper's dict.server.url. server points that setting at an
 * in-memory H2 database and reloads it with two rows before each test, and defaultServer removes
 * the setting afterwards. The refresh is tried on the launcher-installed file and on an empty file
 * in app storage. openSessions checks that the refresh leaves no server connection open.
 */
package com.selrolor.zhwl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;

import com.selrolor.a1.MainActivity;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class yiwenSqliteTest {

	/**
	 * DB_CLOSE_DELAY=-1 keeps the in-memory database alive while no connection is open, so rows
	 * written here are still there for SQLHelper's later connection.
	 */
	static final String SERVER = "jdbc:h2:mem:server;DB_CLOSE_DELAY=-1";

	/** The dictionary server: a database on this machine, named by SQLHelper's setting. */
	@Before
	public void server() throws Exception {
		System.setProperty("dict.server.url", SERVER);
		try (Connection c = DriverManager.getConnection(SERVER, "sa", "");
				Statement s = c.createStatement()) {
			// Dropped and recreated so each test starts from exactly these two rows.
			s.execute("DROP TABLE IF EXISTS fhcb_16_tbl_yw_cy");
			s.execute("CREATE TABLE fhcb_16_tbl_yw_cy (sGuid varchar(255), sName varchar(255),"
					+ " sNameCN varchar(255), sExplain varchar(255))");
			s.execute("INSERT INTO fhcb_16_tbl_yw_cy VALUES ('s1', 'bookcase', '书架', 'shelves'),"
					+ " ('s2', 'apple', '苹果', NULL)");
		}
	}

	@After
	public void defaultServer() {
		System.clearProperty("dict.server.url");
	}

	/** The dictionary that the launcher installs. */
	static SQLiteDatabase installedDatabase() {
		// Cleared so the path read back is the one this launcher start sets.
		SDCard.SD_data_Path = "";
		Robolectric.buildActivity(MainActivity.class).setup();
		return MySqlite.open(SDCard.SD_data_Path);
	}

	static SQLiteDatabase newDatabase() {
		return MySqlite.open(new File(RuntimeEnvironment.getApplication().getFilesDir(), "new.db").getPath());
	}

	@Test
	public void refreshesTheInstalledDictionary() {
		SQLiteDatabase db = installedDatabase();
		assertTrue(new yiwenSqlite().createTable_dict_yiwen(db));
		// After the refresh only server rows remain: bookcase is found and the installed water
		// entry is gone.
		assertEquals("[{'sName':'bookcase','sNameCN':'书架','sGuid':'s1'}]", MySqlite.QueryWord(db, "book"));
		assertEquals("NoRecord", MySqlite.QueryWord(db, "water"));
		MySqlite.close(db);
	}

	@Test
	public void createsTheTableInANewFile() throws Exception {
		SQLiteDatabase db = newDatabase();
		assertTrue(new yiwenSqlite().createTable_dict_yiwen(db));
		assertEquals("[{'sName':'apple','sNameCN':'苹果','sGuid':'s2'}]", MySqlite.QueryWordFromCn(db, "苹"));
		// Only the connection that does the counting is open, so the refresh closed its own.
		assertEquals(1, openSessions());
	}

	/** Connections open on the server, this one included. */
	static int openSessions() throws Exception {
		try (Connection c = DriverManager.getConnection(SERVER, "sa", "");
				ResultSet rs = c.createStatement().executeQuery("SELECT COUNT(*) FROM INFORMATION_SCHEMA.SESSIONS")) {
			rs.next();
			return rs.getInt(1);
		}
	}

	/** A failed refresh ends its transaction and keeps the installed dictionary. */
	@Test
	public void unreachableServerFails() {
		// Nothing listens on port 1 here, so the connection is refused.
		System.setProperty("dict.server.url", "jdbc:h2:tcp://localhost:1/none");
		publicString.ExceptionString = "";
		SQLiteDatabase db = installedDatabase();
		assertFalse(new yiwenSqlite().createTable_dict_yiwen(db));
		assertTrue(publicString.ExceptionString, publicString.ExceptionString.contains("Connection refused"));
		// The failed refresh must not leave a transaction open, and the installed water row must
		// survive.
		assertFalse(db.inTransaction());
		assertEquals("[{'sName':'water','sNameCN':'水','sGuid':'g5'}]", MySqlite.QueryWord(db, "water"));
		MySqlite.close(db);
	}
}
