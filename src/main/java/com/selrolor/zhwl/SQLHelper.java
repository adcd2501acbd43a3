package com.selrolor.zhwl;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

/**
 * Connects to the dictionary server over JDBC. The system properties dict.server.url,
 * dict.server.user and dict.server.password name it; by default it is an H2 database in the
 * user's home folder on this machine.
 */
public class SQLHelper {

	public Connection getConnection() throws SQLException {
		return DriverManager.getConnection(
				System.getProperty("dict.server.url", "jdbc:h2:~/hgzp_dict_server"),
				System.getProperty("dict.server.user", "sa"),
				System.getProperty("dict.server.password", ""));
	}
}
