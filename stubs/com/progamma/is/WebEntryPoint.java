// Stand-in for the com.progamma web runtime's application object: the fields that every
// application has, and the registry of its components.
package com.progamma.is;

import com.progamma.DTTObj;
import com.progamma.ErrObj;
import com.progamma.IWebEntryPoint;
import com.progamma.doc.IDDocHelper;
import com.progamma.doc.IDDocument;

import java.util.HashMap;
import java.util.LinkedList;

public class WebEntryPoint implements IWebEntryPoint {
	public ErrObj ErrObj = new ErrObj();
	public DTTObj DTTObj = new DTTObj();
	/** Document events handed on to a helper; none by default. */
	public IDDocHelper DocHelper = null;
	public LinkedList DOModifiedList = new LinkedList();
	public HashMap SchemaCache = new HashMap();
	/** Components by namespace. */
	public HashMap<String, WebEntryPoint> Components = new HashMap<>();
	/** Whether the screens are to be drawn again; there are none here. */
	private boolean refreshUI;

	public IWebEntryPoint GetApplication() { return this; }
	/** A plain runtime has no documents of its own; the application names its classes. */
	public IDDocument CreateDocument(String ClassName) { return null; }
	public WebEntryPoint GetCompFromNameSpace(String NameSpace) { return Components.get(NameSpace); }
	public DTTObj getDTTObj() { return DTTObj; }
	public void set_RefreshUI(boolean value) { refreshUI = value; }
}
