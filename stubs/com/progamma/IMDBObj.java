// Stand-in for the com.progamma web runtime's in-memory database of a client session: named
// tables held in memory, measured by DBSize.
package com.progamma;

import java.util.HashMap;

public class IMDBObj {
	public final HashMap<String, IDCachedRowSet> Tables = new HashMap<>();

	public int DBSize() { return Tables.size(); }
}
