// Stand-in for the com.progamma web runtime's document: property values by index, and the
// persistence that the metadata describes (table DBCode, columns DBCode, key PK), over JDBC with
// parameters. A document is new after Init and is inserted on save; a loaded one is updated
// when changed. Saving a document also saves the documents of its collections.
package com.progamma.doc;

import com.progamma.IDCachedRowSet;
import com.progamma.IDConnection;
import com.progamma.IDVariant;
import com.progamma.IWebEntryPoint;

import java.util.ArrayList;
import java.util.LinkedList;

public class IDDocument {
	public IDVariant[] aVars;
	private Object mainFrm, imdb;
	boolean Inserted, Modified;
	/** What the last failed validation found. */
	public String ValidationError;

	public IDDocument() {}

	//---- Binding and metadata
	public void SetMainFrm(Object mainfrm, Object imdb) {
		if (this.mainFrm == null) this.mainFrm = mainfrm;
		this.imdb = imdb;
		DOMDObj md = GetMD();
		if (md == null) return;
		if (aVars == null) {
			aVars = new IDVariant[md.GetNumProp()];
			InitDefaults();
		}
		for (int i = 1; i <= md.GetNumColl(); i++) GetCollByIndex(i).Parent = this;
	}
	public Object GetMainFrm() { return mainFrm; }
	public Object GetIMDB() { return imdb; }
	/** A plain document has no database of its own: the application's documents name theirs. */
	public IDConnection GetDBObj(boolean Open) { throw new IllegalStateException("No database for " + getClass().getName()); }
	public DOMDObj GetMD() { return null; }
	/** The document class of that name, as the application creates it. */
	public IDDocument CreateDocument(String ClassName) {
		IDDocument d = ((IWebEntryPoint) GetMainFrm()).CreateDocument(ClassName);
		if (d != null) d.SetMainFrm(GetMainFrm(), GetIMDB());
		return d;
	}

	//---- Properties
	public IDVariant GetPropDirect(int Idx) {
		if (aVars[Idx - 1] == null) aVars[Idx - 1] = new IDVariant();
		return aVars[Idx - 1];
	}
	public void ChangePropDirect(int Idx, IDVariant NewValue, boolean b) {
		aVars[Idx - 1] = new IDVariant(NewValue);
		Modified = true;
	}
	public void SetPropByIndex(int Idx, IDVariant NewValue) { ChangePropDirect(Idx, NewValue, false); }
	public Object GetOtherPropByIndex(int Idx) { return null; }
	public void SetOtherPropByIndex(int Idx, Object NewValue) {}
	public IDCollection GetCollByIndex(int Idx) { return null; }

	//---- Initialisation and events
	public void InitDefaults() {
		if (aVars != null) for (int i = 0; i < aVars.length; i++) aVars[i] = new IDVariant();
	}
	public void Init() throws Exception { InitDefaults(); MDOInit.Init(this); }
	public void OnInit() {}
	public void OnShow(IDVariant FormName) {}
	public void OnSQLQuery(IDVariant SQL, IDVariant Type, IDVariant AddWhereClause) {}
	public void InternalValidate(int Reason, IDVariant bError) { MDOInit.InternalValidate(this, Reason, bError); }

	//---- Queries
	/** select A.<column> as <tag>, ... from <table> A */
	private String SelectFrom() {
		DOMDObj md = GetMD();
		StringBuilder sql = new StringBuilder("select ");
		for (int i = 1; i <= md.GetNumProp(); i++)
			sql.append(i > 1 ? ", " : "").append("A.").append(md.GetProp(i).DBCode).append(" as ").append(md.GetProp(i).ObjTag);
		return sql.append(" from ").append(md.DBCode).append(" A").toString();
	}

	/** The plain query of a collection: the children whose FKColl match this document's PKColl (bound in that order). */
	public void GetValueSource(IDVariant SQLStmt, LinkedList ColAssignment, IDCollection Coll, IDDocument DummyDoc) {
		DOMDColl mc = GetMD().GetColl(CollIndex(Coll));
		StringBuilder sql = new StringBuilder(DummyDoc.SelectFrom());
		for (int i = 0; i < mc.FKColl.size(); i++)
			sql.append(i == 0 ? " where " : " and ").append("A.").append(DummyDoc.GetMD().GetProp(DummyDoc.GetMD().FindProp(mc.FKColl.get(i))).DBCode).append(" = ?");
		SQLStmt.set(new IDVariant(sql.toString()));
	}

	private int CollIndex(IDCollection Coll) {
		for (int i = 1; i <= GetMD().GetNumColl(); i++)
			if (GetCollByIndex(i) == Coll) return i;
		throw new IllegalArgumentException("Not a collection of " + GetMD().ObjTag);
	}

	/** Places the current row: by ColAssignment (property indexes in column order) when filled, else by tag. */
	private void Fill(IDCachedRowSet rs, LinkedList ColAssignment) {
		if (ColAssignment != null && !ColAssignment.isEmpty()) {
			for (int c = 0; c < ColAssignment.size(); c++) SetPropByIndex((Integer) ColAssignment.get(c), rs.Get(c + 1));
		} else {
			for (int i = 1; i <= GetMD().GetNumProp(); i++) SetPropByIndex(i, rs.Get(GetMD().GetProp(i).ObjTag));
		}
		Inserted = false;
		Modified = false;
	}

	//---- Loading
	public void LoadFromDB() throws Exception { LoadFromDB(0); }
	/** Loads this document's row by its key; a missing row is an error. */
	public void LoadFromDB(int Level) throws Exception {
		DOMDObj md = GetMD();
		StringBuilder sql = new StringBuilder(SelectFrom());
		ArrayList<Object> key = new ArrayList<>();
		for (int i = 1; i <= md.GetNumProp(); i++)
			if (md.GetProp(i).PK) {
				sql.append(key.isEmpty() ? " where " : " and ").append("A.").append(md.GetProp(i).DBCode).append(" = ?");
				key.add(GetPropDirect(i));
			}
		IDCachedRowSet rs = GetDBObj(true).OpenRS(sql.toString(), key.toArray());
		if (rs.EOF()) throw new Exception("No " + md.ObjTag + " with key " + key);
		rs.MoveNext();
		Fill(rs, null);
	}

	/** Adds to the collection a document of this class for each row of its table that matches Where (all rows when empty). */
	public void LoadCollectionBE(IDCollection Coll, boolean b, int Level, String Where) throws Exception {
		String sql = SelectFrom() + (Where == null || Where.length() == 0 ? "" : " where " + Where);
		IDCachedRowSet rs = GetDBObj(true).OpenRS(sql);
		for (rs.MoveNext(); !rs.EOF(); rs.MoveNext()) {
			IDDocument d = CreateDocument(GetMD().ObjTag);
			d.Fill(rs, null);
			Coll.Add(d);
		}
		Coll.loaded = true;
	}

	public void LoadCollectionDirect(IDCollection Coll) throws Exception { LoadCollectionDirect(Coll, 0); }
	/** Loads the children of the document that owns the collection, with the query of its GetValueSource. */
	public void LoadCollectionDirect(IDCollection Coll, int Level) throws Exception {
		IDDocument owner = Coll.Parent != null ? Coll.Parent : this;
		DOMDColl mc = owner.GetMD().GetColl(owner.CollIndex(Coll));
		IDVariant stmt = new IDVariant();
		LinkedList cols = new LinkedList();
		owner.GetValueSource(stmt, cols, Coll, owner.CreateDocument(mc.ChildrenName));
		ArrayList<Object> key = new ArrayList<>();
		for (String pk : mc.PKColl) key.add(owner.GetPropDirect(owner.GetMD().FindProp(pk)));
		IDCachedRowSet rs = GetDBObj(true).OpenRS(stmt.stringValue(), key.toArray());
		Coll.Clear();
		for (rs.MoveNext(); !rs.EOF(); rs.MoveNext()) {
			IDDocument d = owner.CreateDocument(mc.ChildrenName);
			d.Fill(rs, cols);
			Coll.Add(d);
		}
		Coll.loaded = true;
	}

	//---- Saving
	/** Validates, inserts a new document or updates a changed one, then saves its collections' documents. */
	public void SaveToDB() throws Exception {
		DOMDObj md = GetMD();
		IDVariant bError = new IDVariant(false);
		InternalValidate(0, bError);
		if (bError.booleanValue()) throw new Exception(md.ObjTag + ": " + ValidationError);
		ArrayList<Object> values = new ArrayList<>();
		StringBuilder cols = new StringBuilder(), where = new StringBuilder();
		ArrayList<Object> key = new ArrayList<>();
		for (int i = 1; i <= md.GetNumProp(); i++) {
			DOMDProp p = md.GetProp(i);
			if (Inserted) cols.append(cols.length() > 0 ? ", " : "").append(p.DBCode);
			else if (p.PK) { where.append(where.length() > 0 ? " and " : "").append(p.DBCode).append(" = ?"); key.add(GetPropDirect(i)); continue; }
			else cols.append(cols.length() > 0 ? ", " : "").append(p.DBCode).append(" = ?");
			values.add(GetPropDirect(i));
		}
		if (Inserted)
			GetDBObj(true).Execute("insert into " + md.DBCode + " (" + cols + ") values (" + "?, ".repeat(values.size() - 1) + "?)", values.toArray());
		else if (Modified) {
			values.addAll(key);
			GetDBObj(true).Execute("update " + md.DBCode + " set " + cols + " where " + where, values.toArray());
		}
		Inserted = false;
		Modified = false;
		for (int i = 1; i <= md.GetNumColl(); i++)
			for (IDDocument d : GetCollByIndex(i).GetLoopCollection())
				if (d != null) d.SaveToDB();
	}
}
