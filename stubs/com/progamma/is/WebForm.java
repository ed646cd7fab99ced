// Stand-in for the com.progamma web runtime's form: there is no screen here, so a form only
// records what it was opened with.
package com.progamma.is;

import com.progamma.IMDBObj;
import com.progamma.doc.IDDocument;

public class WebForm {
	public WebEntryPoint MainFrm;
	public IMDBObj IMDB;
	public String FormName;
	public int OpenAs;
	public IDDocument Document;

	public static WebForm NewInstance(WebEntryPoint mainfrm, IMDBObj imdb, String form, int openAs, IDDocument doc) {
		WebForm f = new WebForm();
		f.MainFrm = mainfrm; f.IMDB = imdb; f.FormName = form; f.OpenAs = openAs; f.Document = doc;
		return f;
	}
}
