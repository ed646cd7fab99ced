/*
 * Maps one row of the DOC_REVISIONI table, a numbered file version of a document with its content,
 * to a framework document. It also has one child collection of DOCVERIFICHE checks joined on
 * IDREVISIONE. OnInit gives each new revision a sequence id and the insertion time.
 * CreateRevisionFromMedello fills a fresh revision from a model under another document.
 * Documento.create builds a first revision this way and GetLastRevisione picks among them, so
 * NUMREVISIONE is the value that orders revisions of one document.
 */
package ValleRio;

import com.progamma.IDConnection;
import com.progamma.IDL;
import com.progamma.IDVariant;
import com.progamma.IMDBObj;
import com.progamma.doc.DOMDColl;
import com.progamma.doc.DOMDObj;
import com.progamma.doc.DOMDProp;
import com.progamma.doc.IDCollection;
import com.progamma.doc.IDDocument;

public class DocRevisione extends IDDocument {

	/**
	 * Stored by the first SetMainFrm call; OnInit, GetDBObj and the error paths all dereference
	 * it.
	 */
	private MyWebEntryPoint MainFrm;
	private IMDBObj IMDB;

	// Indexes of the properties
	public static int DOCREVISIONE_IDREVISIONE = 1;
	public static int DOCREVISIONE_IDDOCUMENTO = 2;
	public static int DOCREVISIONE_NUMREVISIONE = 3;
	public static int DOCREVISIONE_NOMEFILE = 4;
	public static int DOCREVISIONE_CONTENUTO = 5;
	public static int DOCREVISIONE_IDUTENTEINS = 6;
	public static int DOCREVISIONE_DATAINSERIME = 7;

	// Indexes of the collections
	public static int DOCREVISIONE_DOCVERIFICH1 = 1;

	// Properties
	public IDVariant getIDREVISIONE(){return GetPropDirect(DOCREVISIONE_IDREVISIONE);}
	public void setIDREVISIONE(IDVariant NewValue){ChangePropDirect(DOCREVISIONE_IDREVISIONE, NewValue, false);}
	public IDVariant getIDDOCUMENTO(){return GetPropDirect(DOCREVISIONE_IDDOCUMENTO);}
	public void setIDDOCUMENTO(IDVariant NewValue){ChangePropDirect(DOCREVISIONE_IDDOCUMENTO, NewValue, false);}
	public IDVariant getNUMREVISIONE(){return GetPropDirect(DOCREVISIONE_NUMREVISIONE);}
	public void setNUMREVISIONE(IDVariant NewValue){ChangePropDirect(DOCREVISIONE_NUMREVISIONE, NewValue, false);}
	public IDVariant getNOMEFILE(){return GetPropDirect(DOCREVISIONE_NOMEFILE);}
	public void setNOMEFILE(IDVariant NewValue){ChangePropDirect(DOCREVISIONE_NOMEFILE, NewValue, false);}
	public IDVariant getCONTENUTO(){return GetPropDirect(DOCREVISIONE_CONTENUTO);}
	public void setCONTENUTO(IDVariant NewValue){ChangePropDirect(DOCREVISIONE_CONTENUTO, NewValue, false);}
	public IDVariant getIDUTENTEINS(){return GetPropDirect(DOCREVISIONE_IDUTENTEINS);}
	public void setIDUTENTEINS(IDVariant NewValue){ChangePropDirect(DOCREVISIONE_IDUTENTEINS, NewValue, false);}
	public IDVariant getDATAINSERIME(){return GetPropDirect(DOCREVISIONE_DATAINSERIME);}
	public void setDATAINSERIME(IDVariant NewValue){ChangePropDirect(DOCREVISIONE_DATAINSERIME, NewValue, false);}


	//---- Public constructors ---------------------------------------------------------+

	public DocRevisione() {
		super();
	}

	public DocRevisione(MyWebEntryPoint w, IMDBObj imdb){
		super();
		if (w!=null)
			SetMainFrm(w,imdb);
	}
	//---------------------------------------------------------------------------------+


	//---- Public methods --------------------------------------------------------------+

	public void SetMainFrm(Object mainfrm, Object imdb){
		// Keeps the first application and replaces imdb on each call before handing both to the
		// base class.
		if (MainFrm == null)
			MainFrm = (MyWebEntryPoint)mainfrm;
		IMDB = (IMDBObj) imdb;
		super.SetMainFrm(mainfrm, imdb);
	}
	/**
	 * Returns the application's shared connection, with Open unused.
	 */
	public IDConnection GetDBObj(boolean Open){
		return MainFrm.QualibusDBObject.DBO();
	}


	//---- Properties metadata ---------------------------------------------------------+

	private static DOMDObj MDODocRevisione = null;

	public static synchronized DOMDObj GetDOMD_DocRevisione(){
		// A synchronized one-time build; every later call returns the same metadata object.
		if (MDODocRevisione != null) return MDODocRevisione;

		MDODocRevisione = new DOMDObj();
		MDODocRevisione.ObjTag          = "DocRevisione";
		MDODocRevisione.UIName          = "Revisione";
		MDODocRevisione.DBCode          = "DOC_REVISIONI";

		MDODocRevisione.SetNumProp(7);
		DOMDProp MDP;

		MDP = new DOMDProp();
		MDODocRevisione.SetProp(1, MDP);
		MDP.Index        = 1;
		MDP.ObjTag       = "IDREVISIONE";
		MDP.Name         = "IDREVISIONE";
		MDP.DataType     = 1;
		MDP.MaxLength    = 10;
		MDP.DBCode       = "ID_REVISIONE";
		MDP.PK           = true;
		MDP.Nullable     = false;

		MDP = new DOMDProp();
		MDODocRevisione.SetProp(2, MDP);
		MDP.Index        = 2;
		MDP.ObjTag       = "IDDOCUMENTO";
		MDP.Name         = "IDDOCUMENTO";
		MDP.DataType     = 1;
		MDP.MaxLength    = 10;
		MDP.DBCode       = "ID_DOCUMENTO";
		MDP.Nullable     = false;

		MDP = new DOMDProp();
		MDODocRevisione.SetProp(3, MDP);
		MDP.Index        = 3;
		MDP.ObjTag       = "NUMREVISIONE";
		MDP.Name         = "NUMREVISIONE";
		// The revision number is separate from the id: the id comes from the sequence, while the
		// number is set by the caller, 1 in Documento.create.
		MDP.DataType     = 1;
		MDP.MaxLength    = 10;
		MDP.DBCode       = "NUM_REVISIONE";
		MDP.Nullable     = false;

		MDP = new DOMDProp();
		MDODocRevisione.SetProp(4, MDP);
		MDP.Index        = 4;
		MDP.ObjTag       = "NOMEFILE";
		MDP.Name         = "NOMEFILE";
		MDP.DataType     = 5;
		// 260 characters are allowed for the file name.
		MDP.MaxLength    = 260;
		MDP.DBCode       = "NOME_FILE";

		MDP = new DOMDProp();
		MDODocRevisione.SetProp(5, MDP);
		MDP.Index        = 5;
		MDP.ObjTag       = "CONTENUTO";
		MDP.Name         = "CONTENUTO";
		MDP.DataType     = 10;
		MDP.DBCode       = "CONTENUTO";

		MDP = new DOMDProp();
		MDODocRevisione.SetProp(6, MDP);
		MDP.Index        = 6;
		MDP.ObjTag       = "IDUTENTEINS";
		MDP.Name         = "IDUTENTEINS";
		MDP.DataType     = 1;
		MDP.MaxLength    = 10;
		MDP.DBCode       = "ID_UTENTE_INS";

		MDP = new DOMDProp();
		MDODocRevisione.SetProp(7, MDP);
		MDP.Index        = 7;
		MDP.ObjTag       = "DATAINSERIME";
		MDP.Name         = "DATAINSERIMENTO";
		MDP.DataType     = 8;
		MDP.MaxLength    = 14;
		MDP.DBCode       = "DATA_INSERIMENTO";

		// Declares one child collection in slot 1, which GetCollByIndex maps to the DOCVERIFICH1
		// field below.
		MDODocRevisione.SetNumColl(1);
		DOMDColl MDC = new DOMDColl();
		MDODocRevisione.SetColl(1,MDC);
		MDC.Index        = 1;
		MDC.Name         = "DOCVERIFICHE";
		// ChildrenName must match the ObjTag of DOCVERIFICHE metadata so the framework can relate
		// children to that class.
		MDC.ChildrenName = "DOCVERIFICHE";
		MDC.Transient    = true;
		// The parent's IDREVISIONE is paired with the child's IDREVISIONE column, so the
		// collection holds the checks whose IDREVISIONE equals this revision's id.
		MDC.PKColl.add("IDREVISIONE");
		MDC.FKColl.add("IDREVISIONE");

		return MDODocRevisione;
	}
	public DOMDObj GetMD(){
		return GetDOMD_DocRevisione();
	}

	// Collections
	public IDCollection DOCVERIFICH1 = new IDCollection();

	/**
	 * Index 1 resolves to the checks collection, and any other index falls back to the base class.
	 */
	public IDCollection GetCollByIndex(int Idx){
		if (Idx == DOCREVISIONE_DOCVERIFICH1)
			return DOCVERIFICH1;
		return super.GetCollByIndex(Idx);
	}
	//---------------------------------------------------------------------------------+

	/**
	 * Every new revision takes a sequence id on init, with the insertion date set to now.
	 */
	public void OnInit() {
		try {
			// The id comes from the sequence named here, through the application, so MainFrm must
			// be set before Init runs.
			setIDREVISIONE(Sequence.getNextSequence(new IDVariant("DOCN_ID_REVISIONE"), new IDVariant(-1L), MainFrm, IMDB));
			setDATAINSERIME(IDL.Now());
		} catch (Exception _e) {
			// Failures are only reported, so the revision may be left without an id or date.
			MainFrm.ErrObj.ProcError("DocRevisione", "OnInit", _e);
		}
	}

	/**
	 * Makes this revision a new copy of the model (number, file and content) on the given
	 * document, inserted by the creator. Checks are not copied here.
	 */
	public DocRevisione CreateRevisionFromMedello(IDVariant IdCreator, IDVariant idDocumento, DocRevisione Modello) {
		try {
			// Init runs before any copying, so the new id and date come first and the model's
			// values are then set on top.
			Init();
			// The document comes from the argument, not from the model, which lets a model's
			// revision be placed under a new document.
			setIDDOCUMENTO(new IDVariant(idDocumento));
			setNUMREVISIONE(Modello.getNUMREVISIONE());
			setNOMEFILE(Modello.getNOMEFILE());
			// The content is taken from the model as it stands, so a model whose content was never
			// loaded gives an empty one.
			setCONTENUTO(Modello.getCONTENUTO());
			setIDUTENTEINS(new IDVariant(IdCreator));
			return this;
		} catch (Exception _e) {
			MainFrm.ErrObj.ProcError("DocRevisione", "CreateRevisionFromMedello", _e);
		}
		// Null means ProcError has already reported an error.
		return null;
	}
}
