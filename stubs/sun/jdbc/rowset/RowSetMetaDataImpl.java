// Stand-in for the row set metadata class that today's JDK no longer has under this name: it
// hands on to the JDK's javax.sql.rowset.RowSetMetaDataImpl.
package sun.jdbc.rowset;

public class RowSetMetaDataImpl extends javax.sql.rowset.RowSetMetaDataImpl {
}
