// Stand-in for the com.progamma web runtime's document initialisation and validation.
package com.progamma.doc;

import com.progamma.IDCachedRowSet;
import com.progamma.IDVariant;

public class MDOInit {
	/** The document becomes new (to be inserted) and its OnInit runs. */
	public static void Init(IDDocument doc) {
		doc.Inserted = true;
		doc.OnInit();
	}

	/** A property that is not Nullable and left empty is an error. */
	public static void InternalValidate(IDDocument doc, int Reason, IDVariant bError) {
		DOMDObj md = doc.GetMD();
		for (int i = 1; i <= md.GetNumProp(); i++)
			if (!md.GetProp(i).Nullable && doc.GetPropDirect(i).stringValue().length() == 0) {
				bError.set(new IDVariant(true));
				doc.ValidationError = md.GetProp(i).ObjTag + " is required";
			}
	}

	public static void AddValueSourceRow(IDCachedRowSet rs, IDVariant id, IDVariant description) {
		rs.AddRow(id, description);
	}
}
