/*
 * Maps one row of the DOC_AUTO_DISTRIBUTION table to a framework document with six properties,
 * each reached by a numeric index. The key of that row is a folder id and a distribution list id
 * taken together. Every getter and setter passes its DOCAUTODISTR_ constant to GetPropDirect or
 * ChangePropDirect, so each constant must equal the index given to SetProp in the metadata below.
 * The metadata is built on the first call to GetDOMD_DOCAUTODISTRIBUTION and every instance then
 * shares it through GetMD. Database work goes through the application given to SetMainFrm, so that
 * call has to come first.
 */
package ValleRio;

import com.progamma.IDConnection;
import com.progamma.IDVariant;
import com.progamma.IMDBObj;
import com.progamma.doc.DOMDObj;
import com.progamma.doc.DOMDProp;
import com.progamma.doc.IDDocument;

public class DOCAUTODISTRIBUTION extends IDDocument {

	/**
	 * Set by the first SetMainFrm call that finds it null, and kept after that; GetDBObj reads the
	 * connection from it.
	 */
	private MyWebEntryPoint MainFrm;
	private IMDBObj IMDB;

	// Indexes of the properties
	public static int DOCAUTODISTR_IDCARTELLA = 1;
	public static int DOCAUTODISTR_IDLISTADISTR = 2;
	public static int DOCAUTODISTR_ATTIVA = 3;
	public static int DOCAUTODISTR_PROPATOCHILD = 4;
	public static int DOCAUTODISTR_NOTES = 5;
	public static int DOCAUTODISTR_SENDMESSAGE = 6;

	// Properties
	public IDVariant getIDCARTELLA(){return GetPropDirect(DOCAUTODISTR_IDCARTELLA);}
	public void setIDCARTELLA(IDVariant NewValue){ChangePropDirect(DOCAUTODISTR_IDCARTELLA, NewValue, false);}
	public IDVariant getIDLISTADISTR(){return GetPropDirect(DOCAUTODISTR_IDLISTADISTR);}
	public void setIDLISTADISTR(IDVariant NewValue){ChangePropDirect(DOCAUTODISTR_IDLISTADISTR, NewValue, false);}
	public IDVariant getATTIVA(){return GetPropDirect(DOCAUTODISTR_ATTIVA);}
	public void setATTIVA(IDVariant NewValue){ChangePropDirect(DOCAUTODISTR_ATTIVA, NewValue, false);}
	public IDVariant getPROPATOCHILD(){return GetPropDirect(DOCAUTODISTR_PROPATOCHILD);}
	public void setPROPATOCHILD(IDVariant NewValue){ChangePropDirect(DOCAUTODISTR_PROPATOCHILD, NewValue, false);}
	public IDVariant getNOTES(){return GetPropDirect(DOCAUTODISTR_NOTES);}
	public void setNOTES(IDVariant NewValue){ChangePropDirect(DOCAUTODISTR_NOTES, NewValue, false);}
	public IDVariant getSENDMESSAGE(){return GetPropDirect(DOCAUTODISTR_SENDMESSAGE);}
	public void setSENDMESSAGE(IDVariant NewValue){ChangePropDirect(DOCAUTODISTR_SENDMESSAGE, NewValue, false);}


	//---- Public constructors ---------------------------------------------------------+

	public DOCAUTODISTRIBUTION() {
		super();
	}

	/**
	 * A null w leaves both fields unset and skips SetMainFrm, so the caller must call SetMainFrm
	 * before any database use.
	 */
	public DOCAUTODISTRIBUTION(MyWebEntryPoint w, IMDBObj imdb){
		super();
		if (w!=null)
			SetMainFrm(w,imdb);
	}
	//---------------------------------------------------------------------------------+


	//---- Public methods --------------------------------------------------------------+

	public void SetMainFrm(Object mainfrm, Object imdb){
		// Only the first application is kept, while imdb replaces the stored one on every call and
		// both go on to the base class. The cast runs only while MainFrm is null, so a wrong type
		// fails only on that first call.
		if (MainFrm == null)
			MainFrm = (MyWebEntryPoint)mainfrm;
		IMDB = (IMDBObj) imdb;
		super.SetMainFrm(mainfrm, imdb);
	}
	/**
	 * Gives the connection of the application's QualibusDBObject whatever Open is, and needs
	 * MainFrm already set.
	 */
	public IDConnection GetDBObj(boolean Open){
		return MainFrm.QualibusDBObject.DBO();
	}


	//---- Properties metadata ---------------------------------------------------------+

	private static DOMDObj MDODOCAUTODISTRIBUTION = null;

	/**
	 * Synchronized so that two threads arriving first cannot both build the object; after the
	 * first build, the null check returns the same cached instance to every caller.
	 */
	public static synchronized DOMDObj GetDOMD_DOCAUTODISTRIBUTION(){
		if (MDODOCAUTODISTRIBUTION != null) return MDODOCAUTODISTRIBUTION;

		MDODOCAUTODISTRIBUTION = new DOMDObj();
		MDODOCAUTODISTRIBUTION.ObjTag          = "DOCAUTODISTRIBUTION";
		MDODOCAUTODISTRIBUTION.UIName          = "Doc Auto Distribution";
		MDODOCAUTODISTRIBUTION.DBCode          = "DOC_AUTO_DISTRIBUTION";

		// Sizes the property table before SetProp fills slots 1 to 6. ObjTag is the short tag the
		// accessors follow, Name is the long form, and DBCode is the column.
		MDODOCAUTODISTRIBUTION.SetNumProp(6);
		DOMDProp MDP;

		MDP = new DOMDProp();
		MDODOCAUTODISTRIBUTION.SetProp(1, MDP);
		MDP.Index        = 1;
		MDP.ObjTag       = "IDCARTELLA";
		MDP.Name         = "IDCARTELLA";
		MDP.DataType     = 1;
		MDP.MaxLength    = 10;
		MDP.DBCode       = "ID_CARTELLA";
		// Both this and IDLISTADISTR are marked PK, so the key is the pair (ID_CARTELLA,
		// ID_LISTA_DISTR). One folder can have several lists, but each pair appears only once.
		MDP.PK           = true;
		MDP.Nullable     = false;

		MDP = new DOMDProp();
		MDODOCAUTODISTRIBUTION.SetProp(2, MDP);
		MDP.Index        = 2;
		MDP.ObjTag       = "IDLISTADISTR";
		MDP.Name         = "IDLISTADISTRIBUZIONE";
		MDP.DataType     = 1;
		MDP.MaxLength    = 10;
		MDP.DBCode       = "ID_LISTA_DISTR";
		MDP.PK           = true;
		MDP.Nullable     = false;

		MDP = new DOMDProp();
		MDODOCAUTODISTRIBUTION.SetProp(3, MDP);
		MDP.Index        = 3;
		MDP.ObjTag       = "ATTIVA";
		MDP.Name         = "ATTIVA";
		MDP.DataType     = 5;
		MDP.MaxLength    = 1;
		MDP.DBCode       = "ATTIVA";

		MDP = new DOMDProp();
		MDODOCAUTODISTRIBUTION.SetProp(4, MDP);
		MDP.Index        = 4;
		MDP.ObjTag       = "PROPATOCHILD";
		MDP.Name         = "PROPAGATOCHILD";
		MDP.DataType     = 5;
		MDP.MaxLength    = 1;
		MDP.DBCode       = "PROPAGA_TO_CHILD";

		MDP = new DOMDProp();
		MDODOCAUTODISTRIBUTION.SetProp(5, MDP);
		MDP.Index        = 5;
		MDP.ObjTag       = "NOTES";
		MDP.Name         = "NOTES";
		MDP.DataType     = 5;
		MDP.MaxLength    = 200;
		MDP.DBCode       = "NOTES";

		MDP = new DOMDProp();
		MDODOCAUTODISTRIBUTION.SetProp(6, MDP);
		MDP.Index        = 6;
		MDP.ObjTag       = "SENDMESSAGE";
		MDP.Name         = "SENDMESSAGE";
		MDP.DataType     = 5;
		MDP.MaxLength    = 1;
		MDP.DBCode       = "SEND_MESSAGE";

		// There are no child collections, which is why GetCollByIndex is not overridden here.
		MDODOCAUTODISTRIBUTION.SetNumColl(0);

		return MDODOCAUTODISTRIBUTION;
	}
	public DOMDObj GetMD(){
		return GetDOMD_DOCAUTODISTRIBUTION();
	}
	//---------------------------------------------------------------------------------+

}
