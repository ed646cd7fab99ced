// Stand-in for the com.progamma web runtime's document helper: an application may set one to
// hear document events; this plain one does nothing with them.
package com.progamma.doc;

import com.progamma.IDCachedRowSet;
import com.progamma.IDVariant;

public class IDDocHelper {
	public void AfterSQLQuery(IDDocument doc, IDVariant SQLQuery, IDVariant Type, IDCachedRowSet RecordSet, IDVariant Error) {
	}
	public void OnGetNamedPropertyDefinition(IDDocument doc, IDVariant PropertyName, DOMDProp PropertyDefinition) {
	}
}
