// Stand-in for the com.progamma web runtime's database object: one JDBC connection, opened on
// first use, that runs queries into cached row sets. Values always travel as parameters.
package com.progamma;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class IDConnection {
	private final String url;
	private Connection conn;

	public IDConnection(String url) { this.url = url; }

	/** The connection, opened. */
	public IDConnection DBO() {
		try {
			if (conn == null || conn.isClosed()) conn = DriverManager.getConnection(url);
			return this;
		} catch (SQLException e) {
			throw new IllegalStateException("Cannot open " + url, e);
		}
	}
	/** The connection as it is. */
	public IDConnection GetDB() { return this; }
	public Connection getConnection() { return DBO().conn; }

	public IDCachedRowSet OpenRS(StringBuffer sql) throws SQLException { return OpenRS(sql.toString()); }

	/** Runs a query; the values are bound to its placeholders in order, as many as it has. */
	public IDCachedRowSet OpenRS(String sql, Object... values) throws SQLException {
		try (PreparedStatement ps = prepare(sql, values); ResultSet rs = ps.executeQuery()) {
			return new IDCachedRowSet(rs);
		}
	}
	/** Runs a statement with its values; gives the rows that it changed. */
	public int Execute(String sql, Object... values) throws SQLException {
		try (PreparedStatement ps = prepare(sql, values)) {
			return ps.executeUpdate();
		}
	}

	private PreparedStatement prepare(String sql, Object[] values) throws SQLException {
		PreparedStatement ps = getConnection().prepareStatement(sql);
		int n = values.length == 0 ? 0 : Math.min(values.length, ps.getParameterMetaData().getParameterCount());
		for (int i = 0; i < n; i++)
			ps.setObject(i + 1, values[i] instanceof IDVariant ? ((IDVariant) values[i]).getValue() : values[i]);
		return ps;
	}
}
