package com.dalvelia.exam.join;

import com.dalvelia.exam.ExamTestCase;
import com.dalvelia.platform.base.action.PlatformAction;

import org.springframework.jdbc.core.ConnectionCallback;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

/**
 * Signs in as a new user "jtuser" of the seeded organ and keeps one HTTP session across the runs
 * of a test, as a browser does. The rows a test makes have ids starting with "jt".
 */
public abstract class SignedInExamUserTestCase extends ExamTestCase {

	protected static final String USER = "jtuser";

	@Override
	protected void setUp() throws Exception {
		super.setUp();
		insert("sys_user", "USER_ID,USER_NAME,STATUS,ORGAN_ID", USER, "考生甲", 1, "1");
		insert("sys_user_info", "USER_INFO_ID,USER_ID,ORGAN_ID,NAME", "jtinfo", USER, "1", "考生甲");
		request.getSession().setAttribute(PlatformAction.CURRENT_USER_ID, USER);
	}

	protected void insert(String table, String columns, Object... values) {
		String marks = new String(new char[values.length]).replace("\0", ",?").substring(1);
		jdbc.update("INSERT INTO " + table + " (" + columns + ") VALUES (" + marks + ")", values);
	}

	/**
	 * Runs "DELETE FROM " + each of the given clauses, every "?" bound to "jt%", then deletes the
	 * user, with foreign key checks off.
	 */
	protected void delete(final String... clauses) {
		jdbc.execute(new ConnectionCallback<Object>() {
			public Object doInConnection(Connection connection) throws SQLException {
				connection.createStatement().execute("SET FOREIGN_KEY_CHECKS=0");
				for (String clause : clauses) {
					PreparedStatement statement = connection.prepareStatement("DELETE FROM " + clause);
					for (int i = 1; i <= clause.length() - clause.replace("?", "").length(); i++) {
						statement.setString(i, "jt%");
					}
					statement.executeUpdate();
				}
				connection.createStatement().execute("SET FOREIGN_KEY_CHECKS=1");
				return null;
			}
		});
		jdbc.update("DELETE FROM sys_user_info WHERE USER_ID = ?", USER);
		jdbc.update("DELETE FROM sys_user WHERE USER_ID = ?", USER);
	}
}
