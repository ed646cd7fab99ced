/*
 * Maps the UTENTI table onto a two-property document and answers two questions about a user:
 * whether they hold a privilege on an application, and which functions they are granted. The
 * property metadata is built once on first request and cached in a static field. The query methods
 * reach the database through the bound main frame, so SetMainFrm, directly or through the
 * two-argument constructor with a non-null frame, must run before any of them.
 */
package ValleRio;

import com.progamma.IDCachedRowSet;
import com.progamma.IDConnection;
import com.progamma.IDVariant;
import com.progamma.IMDBObj;
import com.progamma.doc.DOMDObj;
import com.progamma.doc.DOMDProp;
import com.progamma.doc.IDCollection;
import com.progamma.doc.IDDocument;

public class Utente extends IDDocument {

	private MyWebEntryPoint MainFrm;
	private IMDBObj IMDB;

	// Indexes of the properties
	public static int UTENTE_IDUTENTE = 1;
	/**
	 * Each index matches the Index given to that property in GetDOMD_Utente and is 1-based, like
	 * the SetProp slots.
	 */
	public static int UTENTE_NOMEUTENTE = 2;

	// Properties
	public IDVariant getIDUTENTE(){return GetPropDirect(UTENTE_IDUTENTE);}
	public void setIDUTENTE(IDVariant NewValue){ChangePropDirect(UTENTE_IDUTENTE, NewValue, false);}
	public IDVariant getNOMEUTENTE(){return GetPropDirect(UTENTE_NOMEUTENTE);}
	public void setNOMEUTENTE(IDVariant NewValue){ChangePropDirect(UTENTE_NOMEUTENTE, NewValue, false);}


	//---- Public constructors ---------------------------------------------------------+

	public Utente() {
		super();
	}

	/**
	 * With a null frame nothing is bound, and the query methods cannot be used until SetMainFrm is
	 * called.
	 */
	public Utente(MyWebEntryPoint w, IMDBObj imdb){
		super();
		if (w!=null)
			SetMainFrm(w,imdb);
	}
	//---------------------------------------------------------------------------------+


	//---- Public methods --------------------------------------------------------------+

	public void SetMainFrm(Object mainfrm, Object imdb){
		// Only the first binding sets MainFrm, so a later call rebinds IMDB and the base document
		// but keeps the original application.
		if (MainFrm == null)
			MainFrm = (MyWebEntryPoint)mainfrm;
		IMDB = (IMDBObj) imdb;
		super.SetMainFrm(mainfrm, imdb);
	}
	/**
	 * Open is ignored; every call returns the DBO of the bound application's connection.
	 */
	public IDConnection GetDBObj(boolean Open){
		return MainFrm.QualibusDBObject.DBO();
	}


	//---- Properties metadata ---------------------------------------------------------+

	private static DOMDObj MDOUtente = null;

	/**
	 * Being synchronized, concurrent first calls build one shared metadata object; every later
	 * call returns that cached instance.
	 */
	public static synchronized DOMDObj GetDOMD_Utente(){
		if (MDOUtente != null) return MDOUtente;

		MDOUtente = new DOMDObj();
		MDOUtente.ObjTag          = "Utente";
		MDOUtente.UIName          = "Utente";
		MDOUtente.DBCode          = "UTENTI";

		// Two slots for IDUTENTE and NOMEUTENTE, filled at positions 1 and 2 below.
		MDOUtente.SetNumProp(2);
		DOMDProp MDP;

		MDP = new DOMDProp();
		MDOUtente.SetProp(1, MDP);
		MDP.Index        = 1;
		MDP.ObjTag       = "IDUTENTE";
		MDP.Name         = "IDUTENTE";
		MDP.DataType     = 1;
		MDP.MaxLength    = 10;
		MDP.DBCode       = "ID_UTENTE";
		MDP.PK           = true;
		MDP.Nullable     = false;

		MDP = new DOMDProp();
		MDOUtente.SetProp(2, MDP);
		MDP.Index        = 2;
		MDP.ObjTag       = "NOMEUTENTE";
		MDP.Name         = "NOMEUTENTE";
		MDP.DataType     = 5;
		MDP.MaxLength    = 80;
		MDP.DBCode       = "NOME_UTENTE";
		MDP.Nullable     = false;

		// Utente owns no child collections.
		MDOUtente.SetNumColl(0);

		return MDOUtente;
	}
	public DOMDObj GetMD(){
		return GetDOMD_Utente();
	}
	//---------------------------------------------------------------------------------+

	/**
	 * Whether the user has Pers1 on the running application, whose id is the application's
	 * setting QAPPID.
	 */
	public boolean hasPers1OnCurrentQapp() {
		return hasSpecificPrivilegeForKordApp(MainFrm.QAPPID, new IDVariant("Pers1"));
	}

	/**
	 * Whether the user holds the privilege on the application, as UTENTI_PRIVILEGI records it.
	 */
	public boolean hasSpecificPrivilegeForKordApp(IDVariant idApp, IDVariant privilege) {
		try {
			// The parameters bind in order to the user's id, the application id and the privilege
			// name. count(*) always yields one row, so a single MoveNext reaches it.
			IDCachedRowSet QV = MainFrm.QualibusDBObject.DBO().OpenRS("select count(*) as NUMPRIV from UTENTI_PRIVILEGI where ID_UTENTE = ? and ID_APP = ? and PRIVILEGIO = ?", getIDUTENTE(), idApp, privilege);
			QV.MoveNext();
			// Any count of one or more means true, so duplicate grant rows still give true.
			return QV.Get("NUMPRIV").intValue() > 0;
		} catch (Exception _e) {
			// A failed query is reported through ErrObj and then reads as "no privilege".
			MainFrm.ErrObj.ProcError("Utente", "hasSpecificPrivilegeForKordApp", _e);
		}
		return false;
	}

	/**
	 * The functions that FUNZIONI_UTENTI grants the user, by code.
	 */
	public IDCollection getFunzioniUtenteCanSee() {
		try {
			IDCollection v_FUNZIONI = new IDCollection();
			// Sorted by function code, so the collection's order is stable; a user with no grants
			// gets an empty collection.
			IDCachedRowSet QV = MainFrm.QualibusDBObject.DBO().OpenRS("select F.ID_FUNZIONE, F.COD_FUNZIONE, F.DESCR_FUNZIONE from FUNZIONI F, FUNZIONI_UTENTI U where F.ID_FUNZIONE = U.ID_FUNZIONE and U.ID_UTENTE = ? order by F.COD_FUNZIONE", getIDUTENTE());
			// The first MoveNext moves onto the first row; on an empty result EOF is already true
			// and the loop adds nothing.
			for (QV.MoveNext(); !QV.EOF(); QV.MoveNext())
				v_FUNZIONI.Add(new Funzione(QV.Get("ID_FUNZIONE"), QV.Get("COD_FUNZIONE"), QV.Get("DESCR_FUNZIONE")));
			return v_FUNZIONI;
		} catch (Exception _e) {
			MainFrm.ErrObj.ProcError("Utente", "getFunzioniUtenteCanSee", _e);
		}
		// null is returned only after a reported failure, which sets it apart from an empty
		// collection.
		return null;
	}
}
