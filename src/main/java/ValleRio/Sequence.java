package ValleRio;

import com.progamma.IDCachedRowSet;
import com.progamma.IDVariant;
import com.progamma.IMDBObj;

public class Sequence {

	/**
	 * The next value of the database sequence of that name. Callers pass -1 as the flag; the
	 * sequence alone decides the value.
	 */
	public static IDVariant getNextSequence(IDVariant SequenceName, IDVariant Flag, MyWebEntryPoint MainFrm, IMDBObj IMDB) {
		try {
			// The name is pasted into the SQL, so it must be the exact name of an existing
			// sequence. Flag plays no part in the value.
			IDCachedRowSet QV = MainFrm.QualibusDBObject.DBO().OpenRS("select NEXT VALUE FOR " + SequenceName.stringValue() + " as NEXTID");
			QV.MoveNext();
			return new IDVariant(QV.Get("NEXTID"));
		} catch (Exception _e) {
			MainFrm.ErrObj.ProcError("Sequence", "getNextSequence", _e);
		}
		// After a reported failure the caller gets an empty variant instead of a number.
		return new IDVariant();
	}
}
