/*
 * Maps one row of the DOC_DOCUMENTI table to a framework document whose child collection
 * REVISIAPPROV holds its DocRevisione rows, joined on IDDOCUMENTO. OnInit gives each new document
 * a sequence id and the insertion time. The static create builds an unsaved document together with
 * its first revision from a file on disk. CreateDocumentfromModello fills a document from a model,
 * and GetLastRevisione loads the revisions on demand and returns the highest-numbered one. Every
 * path needs the application wired through SetMainFrm, and create also needs a logged user.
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

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ListIterator;

public class Documento extends IDDocument {

	/**
	 * Stored by the first SetMainFrm call; OnInit, GetDBObj and every error path read it.
	 */
	private MyWebEntryPoint MainFrm;
	private IMDBObj IMDB;

	// Indexes of the properties
	public static int DOCUMENTO_IDDOCUMENTO = 1;
	public static int DOCUMENTO_IDCARTELLA = 2;
	public static int DOCUMENTO_IDTIPODOCUME = 3;
	public static int DOCUMENTO_STATO = 4;
	public static int DOCUMENTO_CODDOCUMENTO = 5;
	public static int DOCUMENTO_DESCRDOCUMEN = 6;
	public static int DOCUMENTO_MODELLO = 7;
	public static int DOCUMENTO_NOTE = 8;
	public static int DOCUMENTO_IDUTENTEINS = 9;
	public static int DOCUMENTO_DATAINSERIME = 10;
	public static int DOCUMENTO_IDUTENTEOBS = 11;
	public static int DOCUMENTO_DATAOBSOLETO = 12;
	public static int DOCUMENTO_IDTEMPLATE = 13;
	public static int DOCUMENTO_TEMPLATE = 14;
	public static int DOCUMENTO_IDPARETEMREM = 15;

	// Indexes of the collections
	public static int DOCUMENTO_REVISIAPPROV = 1;

	// Properties
	public IDVariant getIDDOCUMENTO(){return GetPropDirect(DOCUMENTO_IDDOCUMENTO);}
	public void setIDDOCUMENTO(IDVariant NewValue){ChangePropDirect(DOCUMENTO_IDDOCUMENTO, NewValue, false);}
	public IDVariant getIDCARTELLA(){return GetPropDirect(DOCUMENTO_IDCARTELLA);}
	public void setIDCARTELLA(IDVariant NewValue){ChangePropDirect(DOCUMENTO_IDCARTELLA, NewValue, false);}
	public IDVariant getIDTIPODOCUME(){return GetPropDirect(DOCUMENTO_IDTIPODOCUME);}
	public void setIDTIPODOCUME(IDVariant NewValue){ChangePropDirect(DOCUMENTO_IDTIPODOCUME, NewValue, false);}
	public IDVariant getSTATO(){return GetPropDirect(DOCUMENTO_STATO);}
	public void setSTATO(IDVariant NewValue){ChangePropDirect(DOCUMENTO_STATO, NewValue, false);}
	public IDVariant getCODDOCUMENTO(){return GetPropDirect(DOCUMENTO_CODDOCUMENTO);}
	public void setCODDOCUMENTO(IDVariant NewValue){ChangePropDirect(DOCUMENTO_CODDOCUMENTO, NewValue, false);}
	public IDVariant getDESCRDOCUMEN(){return GetPropDirect(DOCUMENTO_DESCRDOCUMEN);}
	public void setDESCRDOCUMEN(IDVariant NewValue){ChangePropDirect(DOCUMENTO_DESCRDOCUMEN, NewValue, false);}
	public IDVariant getMODELLO(){return GetPropDirect(DOCUMENTO_MODELLO);}
	public void setMODELLO(IDVariant NewValue){ChangePropDirect(DOCUMENTO_MODELLO, NewValue, false);}
	public IDVariant getNOTE(){return GetPropDirect(DOCUMENTO_NOTE);}
	public void setNOTE(IDVariant NewValue){ChangePropDirect(DOCUMENTO_NOTE, NewValue, false);}
	public IDVariant getIDUTENTEINS(){return GetPropDirect(DOCUMENTO_IDUTENTEINS);}
	public void setIDUTENTEINS(IDVariant NewValue){ChangePropDirect(DOCUMENTO_IDUTENTEINS, NewValue, false);}
	public IDVariant getDATAINSERIME(){return GetPropDirect(DOCUMENTO_DATAINSERIME);}
	public void setDATAINSERIME(IDVariant NewValue){ChangePropDirect(DOCUMENTO_DATAINSERIME, NewValue, false);}
	public IDVariant getIDUTENTEOBS(){return GetPropDirect(DOCUMENTO_IDUTENTEOBS);}
	public void setIDUTENTEOBS(IDVariant NewValue){ChangePropDirect(DOCUMENTO_IDUTENTEOBS, NewValue, false);}
	public IDVariant getDATAOBSOLETO(){return GetPropDirect(DOCUMENTO_DATAOBSOLETO);}
	public void setDATAOBSOLETO(IDVariant NewValue){ChangePropDirect(DOCUMENTO_DATAOBSOLETO, NewValue, false);}
	public IDVariant getIDTEMPLATE(){return GetPropDirect(DOCUMENTO_IDTEMPLATE);}
	public void setIDTEMPLATE(IDVariant NewValue){ChangePropDirect(DOCUMENTO_IDTEMPLATE, NewValue, false);}
	public IDVariant getTEMPLATE(){return GetPropDirect(DOCUMENTO_TEMPLATE);}
	public void setTEMPLATE(IDVariant NewValue){ChangePropDirect(DOCUMENTO_TEMPLATE, NewValue, false);}
	public IDVariant getIDPARETEMREM(){return GetPropDirect(DOCUMENTO_IDPARETEMREM);}
	public void setIDPARETEMREM(IDVariant NewValue){ChangePropDirect(DOCUMENTO_IDPARETEMREM, NewValue, false);}


	//---- Public constructors ---------------------------------------------------------+

	public Documento() {
		super();
	}

	public Documento(MyWebEntryPoint w, IMDBObj imdb){
		super();
		if (w!=null)
			SetMainFrm(w,imdb);
	}
	//---------------------------------------------------------------------------------+


	//---- Public methods --------------------------------------------------------------+

	public void SetMainFrm(Object mainfrm, Object imdb){
		// Later calls keep the first application, while imdb is replaced each time.
		if (MainFrm == null)
			MainFrm = (MyWebEntryPoint)mainfrm;
		IMDB = (IMDBObj) imdb;
		super.SetMainFrm(mainfrm, imdb);
	}
	/**
	 * Hands back the application's QualibusDBObject connection, with Open not consulted.
	 */
	public IDConnection GetDBObj(boolean Open){
		return MainFrm.QualibusDBObject.DBO();
	}


	//---- Properties metadata ---------------------------------------------------------+

	private static DOMDObj MDODocumento = null;

	public static synchronized DOMDObj GetDOMD_Documento(){
		// Synchronized lazy build, returning the cached object from the second call on.
		if (MDODocumento != null) return MDODocumento;

		MDODocumento = new DOMDObj();
		MDODocumento.ObjTag          = "Documento";
		MDODocumento.UIName          = "Documento";
		MDODocumento.DBCode          = "DOC_DOCUMENTI";

		// Fifteen properties, matching the constants DOCUMENTO_IDDOCUMENTO to
		// DOCUMENTO_IDPARETEMREM in order.
		MDODocumento.SetNumProp(15);
		DOMDProp MDP;

		MDP = new DOMDProp();
		MDODocumento.SetProp(1, MDP);
		MDP.Index        = 1;
		MDP.ObjTag       = "IDDOCUMENTO";
		MDP.Name         = "IDDOCUMENTO";
		MDP.DataType     = 1;
		MDP.MaxLength    = 10;
		MDP.DBCode       = "ID_DOCUMENTO";
		// The id alone is the key, while the folder and the description are the other required
		// columns.
		MDP.PK           = true;
		MDP.Nullable     = false;

		MDP = new DOMDProp();
		MDODocumento.SetProp(2, MDP);
		MDP.Index        = 2;
		MDP.ObjTag       = "IDCARTELLA";
		MDP.Name         = "IDCARTELLA";
		MDP.DataType     = 1;
		MDP.MaxLength    = 10;
		MDP.DBCode       = "ID_CARTELLA";
		MDP.Nullable     = false;

		MDP = new DOMDProp();
		MDODocumento.SetProp(3, MDP);
		MDP.Index        = 3;
		MDP.ObjTag       = "IDTIPODOCUME";
		MDP.Name         = "IDTIPODOCUMENTO";
		MDP.DataType     = 1;
		MDP.MaxLength    = 10;
		MDP.DBCode       = "ID_TIPO_DOCUMENTO";

		MDP = new DOMDProp();
		MDODocumento.SetProp(4, MDP);
		MDP.Index        = 4;
		MDP.ObjTag       = "STATO";
		MDP.Name         = "STATO";
		MDP.DataType     = 5;
		MDP.MaxLength    = 1;
		MDP.DBCode       = "STATO";

		MDP = new DOMDProp();
		MDODocumento.SetProp(5, MDP);
		MDP.Index        = 5;
		MDP.ObjTag       = "CODDOCUMENTO";
		MDP.Name         = "CODDOCUMENTO";
		MDP.DataType     = 5;
		MDP.MaxLength    = 30;
		MDP.DBCode       = "COD_DOCUMENTO";

		MDP = new DOMDProp();
		MDODocumento.SetProp(6, MDP);
		MDP.Index        = 6;
		MDP.ObjTag       = "DESCRDOCUMEN";
		MDP.Name         = "DESCRDOCUMENTO";
		MDP.DataType     = 5;
		MDP.MaxLength    = 200;
		MDP.DBCode       = "DESCR_DOCUMENTO";
		MDP.Nullable     = false;

		MDP = new DOMDProp();
		MDODocumento.SetProp(7, MDP);
		MDP.Index        = 7;
		MDP.ObjTag       = "MODELLO";
		MDP.Name         = "MODELLO";
		MDP.DataType     = 5;
		MDP.MaxLength    = 1;
		MDP.DBCode       = "MODELLO";

		MDP = new DOMDProp();
		MDODocumento.SetProp(8, MDP);
		MDP.Index        = 8;
		MDP.ObjTag       = "NOTE";
		MDP.Name         = "NOTE";
		MDP.DataType     = 5;
		MDP.MaxLength    = 500;
		MDP.DBCode       = "NOTE";

		MDP = new DOMDProp();
		MDODocumento.SetProp(9, MDP);
		MDP.Index        = 9;
		MDP.ObjTag       = "IDUTENTEINS";
		MDP.Name         = "IDUTENTEINS";
		MDP.DataType     = 1;
		MDP.MaxLength    = 10;
		MDP.DBCode       = "ID_UTENTE_INS";

		MDP = new DOMDProp();
		MDODocumento.SetProp(10, MDP);
		MDP.Index        = 10;
		MDP.ObjTag       = "DATAINSERIME";
		MDP.Name         = "DATAINSERIMENTO";
		MDP.DataType     = 8;
		MDP.MaxLength    = 14;
		MDP.DBCode       = "DATA_INSERIMENTO";

		MDP = new DOMDProp();
		MDODocumento.SetProp(11, MDP);
		MDP.Index        = 11;
		MDP.ObjTag       = "IDUTENTEOBS";
		MDP.Name         = "IDUTENTEOBS";
		MDP.DataType     = 1;
		MDP.MaxLength    = 10;
		MDP.DBCode       = "ID_UTENTE_OBS";

		MDP = new DOMDProp();
		MDODocumento.SetProp(12, MDP);
		MDP.Index        = 12;
		MDP.ObjTag       = "DATAOBSOLETO";
		MDP.Name         = "DATAOBSOLETO";
		MDP.DataType     = 8;
		MDP.MaxLength    = 14;
		MDP.DBCode       = "DATA_OBSOLETO";

		MDP = new DOMDProp();
		MDODocumento.SetProp(13, MDP);
		MDP.Index        = 13;
		MDP.ObjTag       = "IDTEMPLATE";
		MDP.Name         = "IDTEMPLATE";
		MDP.DataType     = 1;
		MDP.MaxLength    = 10;
		MDP.DBCode       = "ID_TEMPLATE";

		MDP = new DOMDProp();
		MDODocumento.SetProp(14, MDP);
		MDP.Index        = 14;
		MDP.ObjTag       = "TEMPLATE";
		MDP.Name         = "TEMPLATE";
		MDP.DataType     = 5;
		MDP.MaxLength    = 25;
		MDP.DBCode       = "TEMPLATE";

		MDP = new DOMDProp();
		MDODocumento.SetProp(15, MDP);
		MDP.Index        = 15;
		MDP.ObjTag       = "IDPARETEMREM";
		MDP.Name         = "IDPARENTTEMPLATEREMOTE";
		MDP.DataType     = 1;
		MDP.MaxLength    = 10;
		MDP.DBCode       = "ID_PARENT_TEMPLATE_REMOTE";

		// One child collection in slot 1, of DocRevisione children, paired on IDDOCUMENTO in both
		// parent and child. GetCollByIndex maps it to REVISIAPPROV.
		MDODocumento.SetNumColl(1);
		DOMDColl MDC = new DOMDColl();
		MDODocumento.SetColl(1,MDC);
		MDC.Index        = 1;
		MDC.Name         = "REVISIONIAPPROVAZIONI";
		MDC.ChildrenName = "DocRevisione";
		MDC.Transient    = true;
		MDC.PKColl.add("IDDOCUMENTO");
		MDC.FKColl.add("IDDOCUMENTO");

		return MDODocumento;
	}
	public DOMDObj GetMD(){
		return GetDOMD_Documento();
	}

	// Collections
	public IDCollection REVISIAPPROV = new IDCollection();

	/**
	 * Index 1 gives the revisions, and every other index goes to the base class.
	 */
	public IDCollection GetCollByIndex(int Idx){
		if (Idx == DOCUMENTO_REVISIAPPROV)
			return REVISIAPPROV;
		return super.GetCollByIndex(Idx);
	}
	//---------------------------------------------------------------------------------+

	/**
	 * Every new document takes a sequence id on init, with the insertion date set to now.
	 */
	public void OnInit() {
		try {
			// The id is drawn from the sequence named here using the application, so MainFrm must
			// already be set.
			setIDDOCUMENTO(Sequence.getNextSequence(new IDVariant("DOCN_ID_DOCUMENTO"), new IDVariant(-1L), MainFrm, IMDB));
			setDATAINSERIME(IDL.Now());
		} catch (Exception _e) {
			// Errors are reported and not thrown, which can leave the document without an id or
			// date.
			MainFrm.ErrObj.ProcError("Documento", "OnInit", _e);
		}
	}

	/**
	 * A new, unsaved document of the given type in the folder, inserted by the logged user, whose
	 * first revision holds the file read from path. A file that cannot be read is thrown to the
	 * caller.
	 */
	public static Documento create(IDVariant path, IDVariant nameOfDocumento, IDVariant CodDocumento, DOCTIPIDOCUMENTO documentType, IDVariant idCartella, MyWebEntryPoint MainFrm, IMDBObj IMDB) throws Exception {
		// The path comes from the variant's string value, and relative paths resolve against the
		// working directory.
		Path v_FILE = Path.of(path.stringValue());
		// The file is read into memory before any document is made, so a missing or unreadable
		// file throws here and no sequence id is taken.
		byte[] v_CONTENUTO = Files.readAllBytes(v_FILE);

		// Built on the parameters, because this method is static and cannot see the instance
		// fields.
		Documento v_DOCUMENTO = new Documento(MainFrm, IMDB);
		// Init has to come before the revision reads getIDDOCUMENTO, or the revision would point
		// at no document.
		v_DOCUMENTO.Init();
		v_DOCUMENTO.setIDCARTELLA(new IDVariant(idCartella));
		// Only the type's id is taken from documentType, so it must have been loaded or set by the
		// caller.
		v_DOCUMENTO.setIDTIPODOCUME(documentType.getIDTIPODOCUME());
		v_DOCUMENTO.setCODDOCUMENTO(new IDVariant(CodDocumento));
		v_DOCUMENTO.setDESCRDOCUMEN(new IDVariant(nameOfDocumento));
		// MainFrm.LOGGEDUSER must be set before this call, as ShowFolderTree.main does after
		// loading the user. The same user is recorded on the revision.
		v_DOCUMENTO.setIDUTENTEINS(MainFrm.LOGGEDUSER.getIDUTENTE());

		DocRevisione v_REVISIONE = new DocRevisione(MainFrm, IMDB);
		v_REVISIONE.Init();
		// Links the revision to the id that Init gave the document.
		v_REVISIONE.setIDDOCUMENTO(v_DOCUMENTO.getIDDOCUMENTO());
		// The first revision is always number 1. GetLastRevisione compares this number, not the
		// id, when it picks the latest.
		v_REVISIONE.setNUMREVISIONE(new IDVariant(1L));
		// Only the last part of the path is kept, so a file at a/b/report.pdf is stored as
		// report.pdf.
		v_REVISIONE.setNOMEFILE(new IDVariant(v_FILE.getFileName().toString()));
		v_REVISIONE.setCONTENUTO(IDVariant.of(v_CONTENUTO));
		v_REVISIONE.setIDUTENTEINS(MainFrm.LOGGEDUSER.getIDUTENTE());
		// Added to the in-memory collection only, and neither object is saved by this method.
		v_DOCUMENTO.REVISIAPPROV.Add(v_REVISIONE);
		return v_DOCUMENTO;
	}

	/**
	 * Makes this document a new copy of the model in the given folder, inserted by the creator.
	 * Revisions are not copied here.
	 */
	public Documento CreateDocumentfromModello(IDVariant IdCreator, IDVariant idCartella, Documento Modello) {
		try {
			// Init first, so the new id and insertion date survive the copying that follows.
			Init();
			setIDCARTELLA(new IDVariant(idCartella));
			setIDTIPODOCUME(Modello.getIDTIPODOCUME());
			// The state, code, description, model flag, notes and template fields come from the
			// model. The obsolescence user and date do not, so the copy starts with them unset.
			setSTATO(Modello.getSTATO());
			setCODDOCUMENTO(Modello.getCODDOCUMENTO());
			setDESCRDOCUMEN(Modello.getDESCRDOCUMEN());
			setMODELLO(Modello.getMODELLO());
			setNOTE(Modello.getNOTE());
			setIDTEMPLATE(Modello.getIDTEMPLATE());
			setTEMPLATE(Modello.getTEMPLATE());
			setIDPARETEMREM(Modello.getIDPARETEMREM());
			// The creator is the argument, not the model's inserter.
			setIDUTENTEINS(new IDVariant(IdCreator));
			return this;
		} catch (Exception _e) {
			MainFrm.ErrObj.ProcError("Documento", "CreateDocumentfromModello", _e);
		}
		// Null only after ProcError has reported an exception.
		return null;
	}

	/**
	 * The revision with the highest number, the revisions being loaded on first use; null when
	 * there is none.
	 */
	public DocRevisione GetLastRevisione() {
		try {
			// Loads only when not already loaded, so revisions added in memory, as in create, are
			// seen without a database read.
			if (!REVISIAPPROV.Loaded())
				LoadCollectionDirect(REVISIAPPROV);
			DocRevisione v_LASTREV = null;
			// A linear scan that keeps the revision with the greatest NUMREVISIONE.
			ListIterator L2 = REVISIAPPROV.GetLoopCollection().listIterator(); while (L2.hasNext()) {DocRevisione C2_REVISIAPPROV = (DocRevisione)L2.next();
				// The comparison is a strict greater-than, so with equal numbers the first one met
				// wins. For numbers 1, 3, 2 the loop keeps 1, then 3, and skips 2, returning 3.
				if (v_LASTREV == null || C2_REVISIAPPROV.getNUMREVISIONE().compareTo(v_LASTREV.getNUMREVISIONE(), true) > 0)
					v_LASTREV = C2_REVISIAPPROV;
			}
			// Null when the collection is empty, since the loop never runs.
			return v_LASTREV;
		} catch (Exception _e) {
			MainFrm.ErrObj.ProcError("Documento", "GetLastRevisione", _e);
		}
		// Also null after a reported error, which a caller cannot tell apart from having no
		// revisions.
		return null;
	}
}
