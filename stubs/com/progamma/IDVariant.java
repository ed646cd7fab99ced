// Stand-in for the com.progamma web runtime, which no registry serves: a variant value
// (null, integer, text, date-time, binary), written from the calls that the documents make.
package com.progamma;

import java.math.BigDecimal;

public class IDVariant {
	// Data types, as the metadata numbers them
	public static final int INTEGER = 1;
	public static final int TEXT = 5;
	public static final int DATETIME = 8;
	public static final int BINARY = 10;

	private Object value;

	public IDVariant() {}
	public IDVariant(String v) { value = v; }
	public IDVariant(long v) { value = v; }
	/** true is -1, false is 0 */
	public IDVariant(boolean v) { this(v ? -1L : 0L); }
	public IDVariant(IDVariant v) { if (v != null) value = v.value; }
	/** The empty value of a data type: 0 for an integer, "" for text, null for the others. */
	public IDVariant(int v, int type) {
		value = (type == INTEGER) ? (Object) (long) v : (type == TEXT ? "" : null);
	}

	/** A variant from a JDBC value: whole numbers become integers, dates stay dates. */
	public static IDVariant of(Object v) {
		IDVariant r = new IDVariant();
		if (v instanceof Integer || v instanceof Long || v instanceof Short || v instanceof Byte) r.value = ((Number) v).longValue();
		else if (v instanceof BigDecimal && ((BigDecimal) v).scale() <= 0) r.value = ((BigDecimal) v).longValue();
		else if (v instanceof Boolean) r.value = (Boolean) v ? -1L : 0L;
		else if (v instanceof java.util.Date) r.value = new java.sql.Timestamp(((java.util.Date) v).getTime());
		else if (v instanceof Number || v instanceof byte[]) r.value = v;
		else if (v != null) r.value = v.toString();
		return r;
	}

	/** The value as JDBC takes it. */
	public Object getValue() { return value; }
	public boolean isNull() { return value == null; }

	public String stringValue() {
		if (value == null) return "";
		if (value instanceof byte[]) return new String((byte[]) value, java.nio.charset.StandardCharsets.UTF_8);
		return value.toString();
	}
	public double doubleValue() {
		if (value instanceof Number) return ((Number) value).doubleValue();
		try { return Double.parseDouble(stringValue().trim()); } catch (NumberFormatException e) { return 0; }
	}
	public int intValue() { return (int) doubleValue(); }
	public boolean booleanValue() { return doubleValue() != 0; }

	public void set(IDVariant v) { value = v == null ? null : v.value; }

	/** Nulls first, numbers by value, the rest as text; CaseSensitive applies to text. */
	public int compareTo(IDVariant v, boolean CaseSensitive) {
		Object o = v == null ? null : v.value;
		if (value == null || o == null) return (value == null ? 0 : 1) - (o == null ? 0 : 1);
		if (value instanceof Number && o instanceof Number) return Double.compare(doubleValue(), v.doubleValue());
		if (value instanceof java.util.Date && o instanceof java.util.Date) return ((java.util.Date) value).compareTo((java.util.Date) o);
		return CaseSensitive ? stringValue().compareTo(v.stringValue()) : stringValue().compareToIgnoreCase(v.stringValue());
	}
	public boolean equals(IDVariant v, boolean CaseSensitive) { return compareTo(v, CaseSensitive) == 0; }
	public boolean equals(Object o) { return o instanceof IDVariant && equals((IDVariant) o, true); }
	public int hashCode() { return value instanceof Number ? Double.hashCode(doubleValue()) : stringValue().hashCode(); }
	public String toString() { return stringValue(); }
}
