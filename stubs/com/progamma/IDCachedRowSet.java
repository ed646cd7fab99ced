// Stand-in for the com.progamma web runtime's cached row set: rows held in memory, read with a
// cursor that stands before the first row until MoveNext is called.
package com.progamma;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.sql.RowSetMetaData;

public class IDCachedRowSet {
	private final List<String> columns = new ArrayList<>();
	private final List<IDVariant[]> rows = new ArrayList<>();
	private int position = -1;
	private int sortColumn = 0;

	public IDCachedRowSet() {}

	/** Reads every row of a JDBC result. */
	IDCachedRowSet(ResultSet rs) throws SQLException {
		ResultSetMetaData md = rs.getMetaData();
		for (int i = 1; i <= md.getColumnCount(); i++) columns.add(md.getColumnLabel(i));
		while (rs.next()) {
			IDVariant[] row = new IDVariant[columns.size()];
			for (int i = 0; i < row.length; i++) row[i] = IDVariant.of(rs.getObject(i + 1));
			rows.add(row);
		}
	}

	public void setMetaData(RowSetMetaData md) throws SQLException {
		columns.clear();
		for (int i = 1; i <= md.getColumnCount(); i++) columns.add(md.getColumnName(i));
	}

	/** Appends a row; the values fill the columns in order. */
	public void AddRow(IDVariant... values) {
		IDVariant[] row = new IDVariant[columns.size()];
		for (int i = 0; i < row.length; i++) row[i] = new IDVariant(i < values.length ? values[i] : null);
		rows.add(row);
	}

	public boolean EOF() { return rows.isEmpty() || position >= rows.size(); }
	public void MoveNext() { if (position < rows.size()) position++; }
	public int RecordCount() { return rows.size(); }
	/** The rows stay in memory; closing only ends the cursor. */
	public void Close() { position = rows.size(); }

	/** The value of a column (1-based) in the current row. */
	public IDVariant Get(int col) { return rows.get(position)[col - 1]; }
	public IDVariant Get(String column) {
		for (int i = 0; i < columns.size(); i++)
			if (columns.get(i).equalsIgnoreCase(column)) return Get(i + 1);
		throw new IllegalArgumentException("No column " + column);
	}
	/** The value read as the given data type. */
	public IDVariant Get(String column, int type) {
		IDVariant v = Get(column);
		if (v.isNull()) return new IDVariant(0, type);
		if (type == IDVariant.TEXT) return new IDVariant(v.stringValue());
		if (type == IDVariant.INTEGER) return new IDVariant((long) v.doubleValue());
		return new IDVariant(v);
	}

	public void CopyFrom(IDCachedRowSet other) {
		columns.clear(); columns.addAll(other.columns);
		rows.clear(); rows.addAll(other.rows);
		position = -1;
	}

	/** The column (1-based) that EnableSort orders the rows by. */
	public void SortBy(IDVariant column) { sortColumn = column.intValue(); }
	public void EnableSort() {
		if (sortColumn > 0) rows.sort((a, b) -> a[sortColumn - 1].compareTo(b[sortColumn - 1], false));
		position = -1;
	}
}
