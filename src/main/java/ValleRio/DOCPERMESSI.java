/*
 * Maps one row of the DOC_PERMESSI table to a framework document with ten indexed properties. The
 * key is a user id and a folder id taken together, and the other eight columns each hold one
 * character. The DOCPERMESSI_ constants drive the getters and setters and must match the indexes
 * passed to SetProp. The metadata is built lazily once and shared by all instances through GetMD.
 * GetDBObj reads the application stored by SetMainFrm, so SetMainFrm must run before any load or
 * save.
 */
package ValleRio;

import com.progamma.IDConnection;
import com.progamma.IDVariant;
import com.progamma.IMDBObj;
import com.progamma.doc.DOMDObj;
import com.progamma.doc.DOMDProp;
import com.progamma.doc.IDDocument;

public class DOCPERMESSI extends IDDocument {

	/**
	 * Kept from the first SetMainFrm call that finds it null; GetDBObj dereferences it, so it must
	 * be set before database use.
	 */
	private MyWebEntryPoint MainFrm;
	private IMDBObj IMDB;

	// Indexes of the properties
	public static int DOCPERMESSI_IDUTENTE = 1;
	public static int DOCPERMESSI_IDCARTELLA = 2;
	/**
	 * The eight properties from L to INS, indexes 3 to 10, are one-character text columns named
	 * exactly like their properties. If any of them is inserted or moved, both its constant and
	 * its SetProp slot must change.
	 */
	public static int DOCPERMESSI_L = 3;
	public static int DOCPERMESSI_R = 4;
	public static int DOCPERMESSI_V = 5;
	public static int DOCPERMESSI_A = 6;
	public static int DOCPERMESSI_D = 7;
	public static int DOCPERMESSI_M = 8;
	public static int DOCPERMESSI_REV = 9;
	public static int DOCPERMESSI_INS = 10;

	// Properties
	public IDVariant getIDUTENTE(){return GetPropDirect(DOCPERMESSI_IDUTENTE);}
	public void setIDUTENTE(IDVariant NewValue){ChangePropDirect(DOCPERMESSI_IDUTENTE, NewValue, false);}
	public IDVariant getIDCARTELLA(){return GetPropDirect(DOCPERMESSI_IDCARTELLA);}
	public void setIDCARTELLA(IDVariant NewValue){ChangePropDirect(DOCPERMESSI_IDCARTELLA, NewValue, false);}
	public IDVariant getL(){return GetPropDirect(DOCPERMESSI_L);}
	public void setL(IDVariant NewValue){ChangePropDirect(DOCPERMESSI_L, NewValue, false);}
	public IDVariant getR(){return GetPropDirect(DOCPERMESSI_R);}
	public void setR(IDVariant NewValue){ChangePropDirect(DOCPERMESSI_R, NewValue, false);}
	public IDVariant getV(){return GetPropDirect(DOCPERMESSI_V);}
	public void setV(IDVariant NewValue){ChangePropDirect(DOCPERMESSI_V, NewValue, false);}
	public IDVariant getA(){return GetPropDirect(DOCPERMESSI_A);}
	public void setA(IDVariant NewValue){ChangePropDirect(DOCPERMESSI_A, NewValue, false);}
	public IDVariant getD(){return GetPropDirect(DOCPERMESSI_D);}
	public void setD(IDVariant NewValue){ChangePropDirect(DOCPERMESSI_D, NewValue, false);}
	public IDVariant getM(){return GetPropDirect(DOCPERMESSI_M);}
	public void setM(IDVariant NewValue){ChangePropDirect(DOCPERMESSI_M, NewValue, false);}
	public IDVariant getREV(){return GetPropDirect(DOCPERMESSI_REV);}
	public void setREV(IDVariant NewValue){ChangePropDirect(DOCPERMESSI_REV, NewValue, false);}
	public IDVariant getINS(){return GetPropDirect(DOCPERMESSI_INS);}
	public void setINS(IDVariant NewValue){ChangePropDirect(DOCPERMESSI_INS, NewValue, false);}


	//---- Public constructors ---------------------------------------------------------+

	public DOCPERMESSI() {
		super();
	}

	/**
	 * With a null w nothing is wired, and SetMainFrm has to be called later.
	 */
	public DOCPERMESSI(MyWebEntryPoint w, IMDBObj imdb){
		super();
		if (w!=null)
			SetMainFrm(w,imdb);
	}
	//---------------------------------------------------------------------------------+


	//---- Public methods --------------------------------------------------------------+

	public void SetMainFrm(Object mainfrm, Object imdb){
		// A second call cannot change the application, but it does replace imdb, and it always
		// forwards both to the base class.
		if (MainFrm == null)
			MainFrm = (MyWebEntryPoint)mainfrm;
		IMDB = (IMDBObj) imdb;
		super.SetMainFrm(mainfrm, imdb);
	}
	/**
	 * Uses the shared QualibusDBObject connection of the application; the Open argument does not
	 * change which connection is returned.
	 */
	public IDConnection GetDBObj(boolean Open){
		return MainFrm.QualibusDBObject.DBO();
	}


	//---- Properties metadata ---------------------------------------------------------+

	private static DOMDObj MDODOCPERMESSI = null;

	/**
	 * Synchronized lazy build: the first caller creates and fills the object, and every later
	 * caller gets that same instance.
	 */
	public static synchronized DOMDObj GetDOMD_DOCPERMESSI(){
		if (MDODOCPERMESSI != null) return MDODOCPERMESSI;

		MDODOCPERMESSI = new DOMDObj();
		MDODOCPERMESSI.ObjTag          = "DOCPERMESSI";
		MDODOCPERMESSI.UIName          = "Doc Permessi";
		MDODOCPERMESSI.DBCode          = "DOC_PERMESSI";

		// Ten slots, one per constant above, filled in index order by the SetProp calls that
		// follow.
		MDODOCPERMESSI.SetNumProp(10);
		DOMDProp MDP;

		MDP = new DOMDProp();
		MDODOCPERMESSI.SetProp(1, MDP);
		MDP.Index        = 1;
		MDP.ObjTag       = "IDUTENTE";
		MDP.Name         = "IDUTENTE";
		MDP.DataType     = 1;
		MDP.MaxLength    = 10;
		MDP.DBCode       = "ID_UTENTE";
		// Together with IDCARTELLA below, this forms a two-part key, so there is at most one row
		// for each user and folder.
		MDP.PK           = true;
		MDP.Nullable     = false;

		MDP = new DOMDProp();
		MDODOCPERMESSI.SetProp(2, MDP);
		MDP.Index        = 2;
		MDP.ObjTag       = "IDCARTELLA";
		MDP.Name         = "IDCARTELLA";
		MDP.DataType     = 1;
		MDP.MaxLength    = 10;
		MDP.DBCode       = "ID_CARTELLA";
		MDP.PK           = true;
		MDP.Nullable     = false;

		MDP = new DOMDProp();
		MDODOCPERMESSI.SetProp(3, MDP);
		MDP.Index        = 3;
		MDP.ObjTag       = "L";
		MDP.Name         = "L";
		MDP.DataType     = 5;
		MDP.MaxLength    = 1;
		// Unlike the two key columns, none of the one-character columns sets Nullable.
		MDP.DBCode       = "L";

		MDP = new DOMDProp();
		MDODOCPERMESSI.SetProp(4, MDP);
		MDP.Index        = 4;
		MDP.ObjTag       = "R";
		MDP.Name         = "R";
		MDP.DataType     = 5;
		MDP.MaxLength    = 1;
		MDP.DBCode       = "R";

		MDP = new DOMDProp();
		MDODOCPERMESSI.SetProp(5, MDP);
		MDP.Index        = 5;
		MDP.ObjTag       = "V";
		MDP.Name         = "V";
		MDP.DataType     = 5;
		MDP.MaxLength    = 1;
		MDP.DBCode       = "V";

		MDP = new DOMDProp();
		MDODOCPERMESSI.SetProp(6, MDP);
		MDP.Index        = 6;
		MDP.ObjTag       = "A";
		MDP.Name         = "A";
		MDP.DataType     = 5;
		MDP.MaxLength    = 1;
		MDP.DBCode       = "A";

		MDP = new DOMDProp();
		MDODOCPERMESSI.SetProp(7, MDP);
		MDP.Index        = 7;
		MDP.ObjTag       = "D";
		MDP.Name         = "D";
		MDP.DataType     = 5;
		MDP.MaxLength    = 1;
		MDP.DBCode       = "D";

		MDP = new DOMDProp();
		MDODOCPERMESSI.SetProp(8, MDP);
		MDP.Index        = 8;
		MDP.ObjTag       = "M";
		MDP.Name         = "M";
		MDP.DataType     = 5;
		MDP.MaxLength    = 1;
		MDP.DBCode       = "M";

		MDP = new DOMDProp();
		MDODOCPERMESSI.SetProp(9, MDP);
		MDP.Index        = 9;
		MDP.ObjTag       = "REV";
		MDP.Name         = "REV";
		MDP.DataType     = 5;
		MDP.MaxLength    = 1;
		MDP.DBCode       = "REV";

		MDP = new DOMDProp();
		MDODOCPERMESSI.SetProp(10, MDP);
		MDP.Index        = 10;
		MDP.ObjTag       = "INS";
		MDP.Name         = "INS";
		MDP.DataType     = 5;
		MDP.MaxLength    = 1;
		MDP.DBCode       = "INS";

		// There are no child collections, so the base GetCollByIndex is enough.
		MDODOCPERMESSI.SetNumColl(0);

		return MDODOCPERMESSI;
	}
	public DOMDObj GetMD(){
		return GetDOMD_DOCPERMESSI();
	}
	//---------------------------------------------------------------------------------+

}
