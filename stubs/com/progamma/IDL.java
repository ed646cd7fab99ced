// Stand-in for the com.progamma web runtime's library of value functions, written from the
// calls that the documents make.
package com.progamma;

public class IDL {
	/** Numbers add up; anything else joins as text. */
	public static IDVariant Add(IDVariant a, IDVariant b) {
		if (a.getValue() instanceof Number && b.getValue() instanceof Number)
			return new IDVariant((long) (a.doubleValue() + b.doubleValue()));
		return new IDVariant(a.stringValue() + b.stringValue());
	}
	public static IDVariant ToString(IDVariant v) { return new IDVariant(v.stringValue()); }
	public static boolean IsNull(IDVariant v) { return v == null || v.isNull(); }
	public static IDVariant Now() { return IDVariant.of(new java.sql.Timestamp(System.currentTimeMillis())); }

	/** |1 in the message is replaced by the value. */
	public static IDVariant FormatMessage(IDVariant msg, IDVariant v) {
		return new IDVariant(msg.stringValue().replace("|1", v.stringValue()));
	}

	/** A SQL literal of the value read as the given data type: text quoted, booleans as -1/0. */
	public static String CSql(IDVariant v, int type, IDConnection db) {
		if (IsNull(v)) return "NULL";
		if (type == IDVariant.INTEGER) {
			Object o = v.getValue();
			return (o instanceof Number) ? o.toString() : Long.toString((long) v.doubleValue());
		}
		return "'" + v.stringValue().replace("'", "''") + "'";
	}

	/** The java.sql.Types code of a data type. */
	public static int DT2Type(int type) {
		switch (type) {
		case IDVariant.INTEGER: return java.sql.Types.INTEGER;
		case IDVariant.TEXT: return java.sql.Types.VARCHAR;
		case IDVariant.DATETIME: return java.sql.Types.TIMESTAMP;
		case IDVariant.BINARY: return java.sql.Types.VARBINARY;
		default: return java.sql.Types.OTHER;
		}
	}
}
