/*
 * Maps one row of the DOC_VERIFICHE table, a check tied to a revision by IDREVISIONE, to a
 * framework document with six indexed properties. OnInit gives each new check an id from a named
 * sequence and stamps the insertion time. CreateVerificaFromModello calls Init and then fills the
 * revision, description and creator from a model. Both methods report failures to the
 * application's ErrObj rather than throwing, so they need the application wired through SetMainFrm
 * first, as do GetDBObj and the sequence call.
 */
package ValleRio;

import com.progamma.IDConnection;
import com.progamma.IDL;
import com.progamma.IDVariant;
import com.progamma.IMDBObj;
import com.progamma.doc.DOMDObj;
import com.progamma.doc.DOMDProp;
import com.progamma.doc.IDDocument;

public class DOCVERIFICHE extends IDDocument {

	/**
	 * The first application given to SetMainFrm; OnInit and the error handlers use it, so it must
	 * be set before either runs.
	 */
	private MyWebEntryPoint MainFrm;
	private IMDBObj IMDB;

	// Indexes of the properties
	public static int DOCVERIFICHE_IDVERIFICA = 1;
	public static int DOCVERIFICHE_IDREVISIONE = 2;
	public static int DOCVERIFICHE_DESCRVERIFIC = 3;
	public static int DOCVERIFICHE_ESITO = 4;
	public static int DOCVERIFICHE_IDUTENTEINS = 5;
	public static int DOCVERIFICHE_DATAINSERIME = 6;

	// Properties
	public IDVariant getIDVERIFICA(){return GetPropDirect(DOCVERIFICHE_IDVERIFICA);}
	public void setIDVERIFICA(IDVariant NewValue){ChangePropDirect(DOCVERIFICHE_IDVERIFICA, NewValue, false);}
	public IDVariant getIDREVISIONE(){return GetPropDirect(DOCVERIFICHE_IDREVISIONE);}
	public void setIDREVISIONE(IDVariant NewValue){ChangePropDirect(DOCVERIFICHE_IDREVISIONE, NewValue, false);}
	public IDVariant getDESCRVERIFIC(){return GetPropDirect(DOCVERIFICHE_DESCRVERIFIC);}
	public void setDESCRVERIFIC(IDVariant NewValue){ChangePropDirect(DOCVERIFICHE_DESCRVERIFIC, NewValue, false);}
	public IDVariant getESITO(){return GetPropDirect(DOCVERIFICHE_ESITO);}
	public void setESITO(IDVariant NewValue){ChangePropDirect(DOCVERIFICHE_ESITO, NewValue, false);}
	public IDVariant getIDUTENTEINS(){return GetPropDirect(DOCVERIFICHE_IDUTENTEINS);}
	public void setIDUTENTEINS(IDVariant NewValue){ChangePropDirect(DOCVERIFICHE_IDUTENTEINS, NewValue, false);}
	public IDVariant getDATAINSERIME(){return GetPropDirect(DOCVERIFICHE_DATAINSERIME);}
	public void setDATAINSERIME(IDVariant NewValue){ChangePropDirect(DOCVERIFICHE_DATAINSERIME, NewValue, false);}


	//---- Public constructors ---------------------------------------------------------+

	public DOCVERIFICHE() {
		super();
	}

	public DOCVERIFICHE(MyWebEntryPoint w, IMDBObj imdb){
		super();
		if (w!=null)
			SetMainFrm(w,imdb);
	}
	//---------------------------------------------------------------------------------+


	//---- Public methods --------------------------------------------------------------+

	public void SetMainFrm(Object mainfrm, Object imdb){
		// Later calls keep the first application but replace imdb.
		if (MainFrm == null)
			MainFrm = (MyWebEntryPoint)mainfrm;
		IMDB = (IMDBObj) imdb;
		super.SetMainFrm(mainfrm, imdb);
	}
	/**
	 * The connection is always the application's QualibusDBObject one, whatever Open is.
	 */
	public IDConnection GetDBObj(boolean Open){
		return MainFrm.QualibusDBObject.DBO();
	}


	//---- Properties metadata ---------------------------------------------------------+

	private static DOMDObj MDODOCVERIFICHE = null;

	public static synchronized DOMDObj GetDOMD_DOCVERIFICHE(){
		// Built once under the class lock and returned from the cache after that.
		if (MDODOCVERIFICHE != null) return MDODOCVERIFICHE;

		MDODOCVERIFICHE = new DOMDObj();
		MDODOCVERIFICHE.ObjTag          = "DOCVERIFICHE";
		MDODOCVERIFICHE.UIName          = "Verifica";
		MDODOCVERIFICHE.DBCode          = "DOC_VERIFICHE";

		MDODOCVERIFICHE.SetNumProp(6);
		DOMDProp MDP;

		MDP = new DOMDProp();
		MDODOCVERIFICHE.SetProp(1, MDP);
		MDP.Index        = 1;
		MDP.ObjTag       = "IDVERIFICA";
		MDP.Name         = "IDVERIFICA";
		MDP.DataType     = 1;
		MDP.MaxLength    = 10;
		MDP.DBCode       = "ID_VERIFICA";
		MDP.PK           = true;
		MDP.Nullable     = false;

		MDP = new DOMDProp();
		MDODOCVERIFICHE.SetProp(2, MDP);
		MDP.Index        = 2;
		MDP.ObjTag       = "IDREVISIONE";
		MDP.Name         = "IDREVISIONE";
		MDP.DataType     = 1;
		MDP.MaxLength    = 10;
		MDP.DBCode       = "ID_REVISIONE";
		// IDREVISIONE is not part of the key but may not be null, so every check must point at a
		// revision.
		MDP.Nullable     = false;

		MDP = new DOMDProp();
		MDODOCVERIFICHE.SetProp(3, MDP);
		MDP.Index        = 3;
		MDP.ObjTag       = "DESCRVERIFIC";
		MDP.Name         = "DESCRVERIFICA";
		MDP.DataType     = 5;
		MDP.MaxLength    = 200;
		MDP.DBCode       = "DESCR_VERIFICA";
		MDP.Nullable     = false;

		MDP = new DOMDProp();
		MDODOCVERIFICHE.SetProp(4, MDP);
		MDP.Index        = 4;
		MDP.ObjTag       = "ESITO";
		MDP.Name         = "ESITO";
		MDP.DataType     = 5;
		MDP.MaxLength    = 1;
		MDP.DBCode       = "ESITO";

		MDP = new DOMDProp();
		MDODOCVERIFICHE.SetProp(5, MDP);
		MDP.Index        = 5;
		MDP.ObjTag       = "IDUTENTEINS";
		MDP.Name         = "IDUTENTEINS";
		MDP.DataType     = 1;
		MDP.MaxLength    = 10;
		// The creator and the insertion date have no Nullable flag, unlike the id, revision and
		// description.
		MDP.DBCode       = "ID_UTENTE_INS";

		MDP = new DOMDProp();
		MDODOCVERIFICHE.SetProp(6, MDP);
		MDP.Index        = 6;
		MDP.ObjTag       = "DATAINSERIME";
		MDP.Name         = "DATAINSERIMENTO";
		MDP.DataType     = 8;
		MDP.MaxLength    = 14;
		MDP.DBCode       = "DATA_INSERIMENTO";

		MDODOCVERIFICHE.SetNumColl(0);

		return MDODOCVERIFICHE;
	}
	public DOMDObj GetMD(){
		return GetDOMD_DOCVERIFICHE();
	}
	//---------------------------------------------------------------------------------+

	/**
	 * Every new check takes a sequence id on init, with the insertion date set to now.
	 */
	public void OnInit() {
		try {
			// The sequence is looked up by its name, with the application and imdb passed in, so
			// MainFrm must already be set. The returned value becomes the only key column.
			setIDVERIFICA(Sequence.getNextSequence(new IDVariant("DOCN_ID_VERIFICA"), new IDVariant(-1L), MainFrm, IMDB));
			// The insertion date is the moment of init, not of saving.
			setDATAINSERIME(IDL.Now());
		} catch (Exception _e) {
			// The error is reported and not rethrown, so after a failure the check can be left
			// without an id or date.
			MainFrm.ErrObj.ProcError("DOCVERIFICHE", "OnInit", _e);
		}
	}

	/**
	 * Makes this check a new copy of the model on the given revision, inserted by the creator,
	 * with no outcome yet.
	 */
	public DOCVERIFICHE CreateVerificaFromModello(IDVariant IdCreator, IDVariant idRevisione, DOCVERIFICHE Modello) {
		try {
			// Init comes first, so the new id and date are set before the model's fields go in,
			// and the later setters are not overwritten.
			Init();
			// The description comes from the model, while the revision and creator come from the
			// arguments. ESITO is left unset.
			setIDREVISIONE(new IDVariant(idRevisione));
			setDESCRVERIFIC(Modello.getDESCRVERIFIC());
			setIDUTENTEINS(new IDVariant(IdCreator));
			// Returns this object, so the caller can chain the call or add the result to a
			// collection.
			return this;
		} catch (Exception _e) {
			MainFrm.ErrObj.ProcError("DOCVERIFICHE", "CreateVerificaFromModello", _e);
		}
		// Null is returned only after ProcError has reported a failure; callers must check for it.
		return null;
	}
}
