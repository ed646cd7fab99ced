// Stand-in for the com.progamma web runtime: what a document asks of the application.
package com.progamma;

import com.progamma.doc.IDDocument;
import com.progamma.is.WebEntryPoint;

public interface IWebEntryPoint {
	IWebEntryPoint GetApplication();
	IDDocument CreateDocument(String ClassName);
	/** The component of that namespace, or null when there is none. */
	WebEntryPoint GetCompFromNameSpace(String NameSpace);
	DTTObj getDTTObj();
}
