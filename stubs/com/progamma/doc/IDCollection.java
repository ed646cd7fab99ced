// Stand-in for the com.progamma web runtime's collection of documents: a list that knows the
// document it belongs to, whether it was loaded, and the property it is sorted by.
package com.progamma.doc;

import java.util.ArrayList;
import java.util.List;

public class IDCollection {
	private final ArrayList<IDDocument> docs = new ArrayList<>();
	/** The document whose collection this is, set when that document is bound. */
	IDDocument Parent;
	boolean loaded;
	private int sortProp;
	private Object mainFrm, imdb;

	public IDCollection() {}

	public void Add(IDDocument doc) { docs.add(doc); }
	/** The key and the two flags of the runtime's form make no difference here. */
	public void Add(IDDocument doc, Object key, boolean b1, boolean b2) { Add(doc); }
	public void AddAll(IDCollection other, boolean b) { docs.addAll(other.docs); }
	public void Clear() { docs.clear(); }
	public int Count() { return docs.size(); }
	public boolean Loaded() { return loaded; }

	/** The property (by index) that the loop follows, in ascending order. */
	public void SortBy(int prop) { sortProp = prop; }
	public void ClearSort() { sortProp = 0; }
	/** Sorting is always on here: a sort set with SortBy holds until ClearSort. */
	public void EnableSort() {}

	public List<IDDocument> GetLoopCollection() {
		if (sortProp > 0) docs.sort((a, b) -> a.GetPropDirect(sortProp).compareTo(b.GetPropDirect(sortProp), false));
		return docs;
	}

	public void set_MainFrm(Object value) { mainFrm = value; }
	public void set_imdb(Object value) { imdb = value; }
}
