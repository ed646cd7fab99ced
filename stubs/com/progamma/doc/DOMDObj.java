// Stand-in for the com.progamma web runtime's metadata of a document class: its table, its
// properties (columns), other properties and collections.
package com.progamma.doc;

import java.util.ArrayList;

public class DOMDObj {
	public String ObjTag, ObjGUID, UIName, DBCode, DBSchema, SequenceCode;
	public String FormName = "";
	public int Services, BaseProps, BaseOtherProps, BaseColls, DBType;
	/** The checks of the designer, kept as written: GUID, name, query, message, type. */
	public final ArrayList<String[]> Queries = new ArrayList<>();
	private DOMDProp[] props = new DOMDProp[0];
	private DOMDProp[] otherProps = new DOMDProp[0];
	private DOMDColl[] colls = new DOMDColl[0];

	public void AddQuery(String guid, String name, String query, String message, int type) {
		Queries.add(new String[] { guid, name, query, message, Integer.toString(type) });
	}
	public void SetNumProp(int n) { props = new DOMDProp[n]; }
	public int GetNumProp() { return props.length; }
	public void SetProp(int idx, DOMDProp p) { props[idx - 1] = p; }
	public DOMDProp GetProp(int idx) { return props[idx - 1]; }
	public void SetNumOtherProp(int n) { otherProps = new DOMDProp[n]; }
	public void SetOtherProp(int idx, DOMDProp p) { otherProps[idx - 1] = p; }
	public void SetNumColl(int n) { colls = new DOMDColl[n]; }
	public int GetNumColl() { return colls.length; }
	public void SetColl(int idx, DOMDColl c) { colls[idx - 1] = c; }
	public DOMDColl GetColl(int idx) { return colls[idx - 1]; }

	/** The index of the property with that tag, or 0. */
	public int FindProp(String tag) {
		for (int i = 0; i < props.length; i++)
			if (props[i].ObjTag.equalsIgnoreCase(tag)) return i + 1;
		return 0;
	}
}
