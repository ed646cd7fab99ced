package ValleRio;

import com.progamma.IDCachedRowSet;
import com.progamma.IDVariant;
import com.progamma.doc.IDCollection;
import com.progamma.doc.IDDocument;

/**
 * A key and its value, held in memory.
 */
public class MapElement extends IDDocument {

	private IDVariant KEY;
	private IDVariant VALUE;

	public MapElement(IDVariant key, IDVariant value) {
		KEY = new IDVariant(key);
		VALUE = new IDVariant(value);
	}

	public IDVariant getKEY(){return KEY;}
	public IDVariant getVALUE(){return VALUE;}

	/** One element per row of a query: the first column is the key, the second the value. */
	public static IDCollection fromRows(IDCachedRowSet rs) {
		IDCollection v_MAP = new IDCollection();
		// MoveNext runs before the first read, so a rowset that starts before its first row gives
		// every row once. An empty result gives an empty collection, never null.
		for (rs.MoveNext(); !rs.EOF(); rs.MoveNext())
			v_MAP.Add(new MapElement(rs.Get(1), rs.Get(2)));
		return v_MAP;
	}
}
