/*
 * Represents one folder row of DOC_CARTELLE as a framework document, with eleven indexed
 * properties, four child collections and one private creator id, all described by metadata built
 * once and shared by every instance. SetMainFrm has to run before most methods: it allocates the
 * property slots and hands the entry point and in-memory database to each collection. Every
 * database access goes through the MainFrm it stores. On top of this sit loaders for one folder
 * and for the folders a user may list, a climb that grants list rights on ancestors, and a deep
 * copy of a folder tree.
 */
package ValleRio;

import NESToolbox.DevTools;

import com.progamma.IDArray;
import com.progamma.IDCachedRowSet;
import com.progamma.IDConnection;
import com.progamma.IDL;
import com.progamma.IDVariant;
import com.progamma.IMDBObj;
import com.progamma.IWebEntryPoint;
import com.progamma.doc.DOMDColl;
import com.progamma.doc.DOMDLinkedDoc;
import com.progamma.doc.DOMDObj;
import com.progamma.doc.DOMDProp;
import com.progamma.doc.IDCollection;
import com.progamma.doc.IDDocHelper;
import com.progamma.doc.IDDocument;
import com.progamma.doc.IOTConnector;
import com.progamma.doc.MDOInit;
import com.progamma.is.Glb;
import com.progamma.is.WebEntryPoint;
import com.progamma.is.WebForm;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.ListIterator;

public class CartellaDebug extends IDDocument {

	/**
	 * Assigned only the first time SetMainFrm runs with it still null, and never replaced after
	 * that. Nearly every method dereferences it, so a document that was never wired fails into its
	 * catch block.
	 */
	private MyWebEntryPoint MainFrm;
	/**
	 * Unlike MainFrm, this is replaced whenever SetMainFrm receives an in-memory database whose
	 * DBSize is larger than the current one.
	 */
	private IMDBObj IMDB;

	/**
	 * While null, the CreateCartellaDebug factory builds this class directly. Once SetClassName
	 * stores a name, the factory asks the application or a component to build that class instead.
	 */
	private static String ClassName = null;

	// Indexes of the properties
	public static int CARTELLDEBUG_IDCARTELLA = 1;
	public static int CARTELLDEBUG_DESCRCARTELL = 2;
	public static int CARTELLDEBUG_IDPADRE = 3;
	public static int CARTELLDEBUG_DATACREAZION = 4;
	public static int CARTELLDEBUG_IDCREATORE = 5;
	public static int CARTELLDEBUG_DATAMODIFICA = 6;
	public static int CARTELLDEBUG_IDMODIFICATO = 7;
	public static int CARTELLDEBUG_PROFID = 8;
	public static int CARTELLDEBUG_IDTEMPLATE = 9;
	public static int CARTELLDEBUG_TEMPLATE = 10;
	public static int CARTELLDEBUG_IDPARETEMREM = 11;


	// Indexes of the collections
	public static int CARTELLDEBUG_DOCDOCUMENTI = 1;
	/**
	 * These collection indexes follow the same order as SetColl and SetOtherProp in the metadata.
	 * GetCollByIndex and SetMainFrm's wiring loop depend on that order.
	 */
	public static int CARTELLDEBUG_DOCCARTELLE = 2;
	public static int CARTELLDEBUG_DOCPERMESSI1 = 3;
	public static int CARTELLDEBUG_DOCAUTODISTR = 4;

	// Max number of variables associated to this class
	public static int MAX_VARS = 11;
	/**
	 * Both bases are zero, so aVars gets exactly MAX_VARS slots (11), and collection index i in
	 * GetCollByIndex equals the constant i with nothing added.
	 */
	public static int BASE_VARS = 0;
	public static int BASE_COLLS = 0;

	// Properties
	public IDVariant getIDCARTELLA(){return GetPropDirect(CARTELLDEBUG_IDCARTELLA);}
	/**
	 * Each accessor pair reads or writes its slot only through the index constant, so a constant,
	 * its SetProp index in the metadata and its branch in SetPropByIndex must all stay equal.
	 */
	public void setIDCARTELLA(IDVariant NewValue){ChangePropDirect(CARTELLDEBUG_IDCARTELLA, NewValue, false);}
	public IDVariant getDESCRCARTELL(){return GetPropDirect(CARTELLDEBUG_DESCRCARTELL);}
	public void setDESCRCARTELL(IDVariant NewValue){ChangePropDirect(CARTELLDEBUG_DESCRCARTELL, NewValue, false);}
	public IDVariant getIDPADRE(){return GetPropDirect(CARTELLDEBUG_IDPADRE);}
	public void setIDPADRE(IDVariant NewValue){ChangePropDirect(CARTELLDEBUG_IDPADRE, NewValue, false);}
	public IDVariant getDATACREAZION(){return GetPropDirect(CARTELLDEBUG_DATACREAZION);}
	public void setDATACREAZION(IDVariant NewValue){ChangePropDirect(CARTELLDEBUG_DATACREAZION, NewValue, false);}
	public IDVariant getIDCREATORE(){return GetPropDirect(CARTELLDEBUG_IDCREATORE);}
	public void setIDCREATORE(IDVariant NewValue){ChangePropDirect(CARTELLDEBUG_IDCREATORE, NewValue, false);}
	public IDVariant getDATAMODIFICA(){return GetPropDirect(CARTELLDEBUG_DATAMODIFICA);}
	public void setDATAMODIFICA(IDVariant NewValue){ChangePropDirect(CARTELLDEBUG_DATAMODIFICA, NewValue, false);}
	public IDVariant getIDMODIFICATO(){return GetPropDirect(CARTELLDEBUG_IDMODIFICATO);}
	public void setIDMODIFICATO(IDVariant NewValue){ChangePropDirect(CARTELLDEBUG_IDMODIFICATO, NewValue, false);}
	public IDVariant getPROFID(){return GetPropDirect(CARTELLDEBUG_PROFID);}
	public void setPROFID(IDVariant NewValue){ChangePropDirect(CARTELLDEBUG_PROFID, NewValue, false);}
	public IDVariant getIDTEMPLATE(){return GetPropDirect(CARTELLDEBUG_IDTEMPLATE);}
	public void setIDTEMPLATE(IDVariant NewValue){ChangePropDirect(CARTELLDEBUG_IDTEMPLATE, NewValue, false);}
	public IDVariant getTEMPLATE(){return GetPropDirect(CARTELLDEBUG_TEMPLATE);}
	public void setTEMPLATE(IDVariant NewValue){ChangePropDirect(CARTELLDEBUG_TEMPLATE, NewValue, false);}
	public IDVariant getIDPARETEMREM(){return GetPropDirect(CARTELLDEBUG_IDPARETEMREM);}
	public void setIDPARETEMREM(IDVariant NewValue){ChangePropDirect(CARTELLDEBUG_IDPARETEMREM, NewValue, false);}


	public static void ImdbInit(IMDBObj IMDB){
	}


	//---- Public constructors ---------------------------------------------------------+

	public CartellaDebug() {
		super();
	}

	/**
	 * SetMainFrm runs only when an entry point is given, and that call is where the property slots
	 * are allocated. With a null entry point the document stays unwired until SetMainFrm is called
	 * later.
	 */
	public CartellaDebug(MyWebEntryPoint w, IMDBObj imdb){
		super();
		if (w!=null)
			SetMainFrm(w,imdb);
	}
	//---------------------------------------------------------------------------------+


	//---- Public methods --------------------------------------------------------------+

	public void SetMainFrm(Object mainfrm, Object imdb){
		// The in-memory database counts as changed when one is passed and either none is held yet
		// or the new one is larger. For example, a held DBSize of 5 with a new one of 8 gives
		// true, a new one of 5 gives false, and a null argument always gives false.
		boolean IMDBChanged = (imdb != null ? ((IMDB==null) || (((IMDBObj)imdb).DBSize()>IMDB.DBSize())) : false);

		// The first call wires everything. A later call does work only when a larger in-memory
		// database arrives, and then it just swaps IMDB and rewires the collections, keeping the
		// first MainFrm.
		if ((MainFrm == null) || (IMDBChanged)){
			if (MainFrm == null)
				MainFrm = (MyWebEntryPoint)mainfrm;
			IMDB = (IMDBObj) imdb;
			// The slot array is created once and then filled by MyMDOInit.Initialize. A second
			// wiring call therefore keeps the property values already set.
			if (aVars==null){
				aVars = new IDVariant[MAX_VARS+BASE_VARS];
				MyMDOInit.Initialize(this);
			}

			DOMDObj MD = GetMD();
			IDCollection c;
			// Runs from 1 to the metadata's collection count (4), pushing the entry point and
			// in-memory database into each collection returned by GetCollByIndex.
			for (int i=1; i<=MD.GetNumColl(); i++){
				c = GetCollByIndex(i);
				c.set_MainFrm(MainFrm); // call directly to avoid recursion
				c.set_imdb(imdb);
			}
			// The base class is told last, after this class has stored its own fields and rewired
			// the collections.
			super.SetMainFrm(mainfrm, imdb);
		}
	}

	public Object GetMainFrm(){
		return MainFrm;
	}
	/**
	 * Returns null until SetMainFrm has stored an entry point. AfterSQLQuery and
	 * OnGetNamedPropertyDefinition check for that null before delegating.
	 */
	public IDDocHelper GetDocHelper(){
		if (MainFrm != null)
			return MainFrm.DocHelper;
		return null;
	}
	public Object GetIMDB(){
		return IMDB;
	}
	public void RefreshUI(){
		if (MainFrm != null)
			MainFrm.set_RefreshUI(true);
	}
	/**
	 * Like the two getters below, this hands out the entry point's shared list or map itself, or
	 * null while unwired.
	 */
	public LinkedList GetModifiedList(){
		if (MainFrm != null)
			return MainFrm.DOModifiedList;
		return null;
	}
	public HashMap GetSchemaCache(){
		if (MainFrm != null)
			return MainFrm.SchemaCache;
		return null;
	}
	/**
	 * True asks the entry point's database object for DBO(), false for GetDB(). Any exception,
	 * including the one raised when MainFrm is still null, falls back to the base class's
	 * connection.
	 */
	public IDConnection GetDBObj(boolean Open){
		try {
			return(Open ? MainFrm.QualibusDBObject.DBO() : MainFrm.QualibusDBObject.GetDB());
		} catch(Exception e) {
			return super.GetDBObj(Open);
		}
	}



	//---- Properties metadata ---------------------------------------------------------+

	private static DOMDObj MDOCartellaDebug = null;

	/**
	 * Lazily builds one metadata object and keeps it in a static field. All instances share it, so
	 * SetPropertyConcept changes what every folder sees. The method is synchronized so that two
	 * threads cannot both build it.
	 */
	public static synchronized DOMDObj GetDOMD_CartellaDebug(){
		if (MDOCartellaDebug != null) return MDOCartellaDebug;

		MDOCartellaDebug = new DOMDObj();
		MDOCartellaDebug.ObjTag          = "CartellaDebug";
		MDOCartellaDebug.ObjGUID         = "DAB71566-853E-478C-A8FC-5A08FDC80F56";
		MDOCartellaDebug.UIName          = "Cartella Debug";
		MDOCartellaDebug.Services        = 0;
		MDOCartellaDebug.BaseProps       = 0;
		MDOCartellaDebug.BaseOtherProps  = 0;
		MDOCartellaDebug.BaseColls       = 0;
		MDOCartellaDebug.DBCode          = "DOC_CARTELLE";
		MDOCartellaDebug.DBSchema        = "QOCSSandbox..";
		MDOCartellaDebug.SequenceCode    = "DOC_CARTELLE_$F";
		MDOCartellaDebug.DBType          = 256;
		// Registers six existence checks keyed by id and name. Each is a "select 1" whose ~~TAG~~
		// markers name this document's property tags. The first checks the folder's own key, the
		// second checks the PROF_ID row in PRO_CUSTOMERS, and the last four look for rows in other
		// tables that point at this ID_CARTELLA.
		MDOCartellaDebug.AddQuery("35241106-4808-45EB-A7E6-EFD5321AA100","DOCCARTELLE_PK", "select 1 from DOC_CARTELLE where ID_CARTELLA=~~IDCARTELLA~~", "~~!IDCARTELLA~~=~~IDCARTELLA~~", 1);
		MDOCartellaDebug.AddQuery("64F37F54-3C43-42DF-9F3A-39356982F0EB","DOCCARTELLE_FK_DOC_CARTELLE_PRO_CUSTOMERS", "select 1 from PRO_CUSTOMERS where PROF_ID=~~PROFID~~", "PRO CUSTOMERS§~~!PROFID~~=~~PROFID~~", 3);
		MDOCartellaDebug.AddQuery("34A002C1-8F60-454F-87E7-BDBC03A16F02","DOCAUTODISTRIBUTION_FK_DOC_AUTO_DISTRIBUTION_DOC_CARTELLE", "select 1 from DOC_AUTO_DISTRIBUTION where ID_CARTELLA=~~IDCARTELLA~~", "DOC AUTO DISTRIBUTION§~~!IDCARTELLA~~=~~IDCARTELLA~~", 4);
		MDOCartellaDebug.AddQuery("962D7BE2-04B6-4D17-AF57-8C66AC44B20B","Documenti_FK_DOC_DOCUMENTI01", "select 1 from DOC_DOCUMENTI where ID_CARTELLA=~~IDCARTELLA~~", "Documento§~~!IDCARTELLA~~=~~IDCARTELLA~~", 4);
		MDOCartellaDebug.AddQuery("FBCD0FFC-DE55-4178-860D-9274FF787578","DOCPERMESSI_FK_DOC_PERMESSI01", "select 1 from DOC_PERMESSI where ID_CARTELLA=~~IDCARTELLA~~", "DOC PERMESSI§~~!IDCARTELLA~~=~~IDCARTELLA~~", 4);
		MDOCartellaDebug.AddQuery("6A7DAA3E-3200-4087-8AED-CD88C37F6357","Progetti_FK_PRG_PROGETTI06", "select 1 from PRG_PROGETTI where ID_CARTELLA_DOC=~~IDCARTELLA~~", "Progetto§~~!IDCARTELLA~~=~~IDCARTELLA~~", 4);

		// Eleven stored properties, plus five other properties: the four collections and the
		// private IDCREATORUTE.
		MDOCartellaDebug.SetNumProp(11);
		MDOCartellaDebug.SetNumOtherProp(5);
		// Property 1 is the only one marked as primary key, and it is also marked not nullable.
		// OnInit fills it from a sequence.
		DOMDProp MDP = new DOMDProp();
		MDOCartellaDebug.SetProp(1, MDP);
		MDP.Index        = 1;
		MDP.ObjTag       = "IDCARTELLA";
		MDP.Name         = "IDCARTELLA";
		MDP.UIName       = "ID CARTELLA";
		MDP.GUID         = "2C57445E-26CC-47C2-AC82-8E2CD1846367";
		MDP.Visible      = true;
		MDP.DataType     = 1;
		MDP.MaxLength    = 10;
		MDP.vScale       = 0;
		MDP.DBCode       = "ID_CARTELLA";
		MDP.PK           = true;
		MDP.Nullable     = false;


		MDP = new DOMDProp();
		MDOCartellaDebug.SetProp(2, MDP);
		MDP.Index        = 2;
		MDP.ObjTag       = "DESCRCARTELL";
		MDP.Name         = "DESCRCARTELLA";
		MDP.UIName       = "DESCR CARTELLA";
		MDP.GUID         = "CA5C570E-A937-417C-866A-03C4C9F554B4";
		MDP.Visible      = true;
		MDP.DataType     = 5;
		MDP.MaxLength    = 80;
		MDP.vScale       = 0;
		MDP.DBCode       = "DESCR_CARTELLA";
		MDP.Nullable     = false;
		// Only the description is flagged to describe the row, and OnGetName also answers with it.
		MDP.DescribeRow  = true;


		MDP = new DOMDProp();
		MDOCartellaDebug.SetProp(3, MDP);
		MDP.Index        = 3;
		MDP.ObjTag       = "IDPADRE";
		MDP.Name         = "IDPADRE";
		MDP.UIName       = "ID PADRE";
		MDP.GUID         = "98FA1934-A32B-43E0-B789-4D28C113B576";
		MDP.Visible      = true;
		MDP.DataType     = 1;
		MDP.MaxLength    = 10;
		MDP.vScale       = 0;
		MDP.DBCode       = "ID_PADRE";


		MDP = new DOMDProp();
		MDOCartellaDebug.SetProp(4, MDP);
		MDP.Index        = 4;
		MDP.ObjTag       = "DATACREAZION";
		MDP.Name         = "DATACREAZIONE";
		MDP.UIName       = "DATA CREAZIONE";
		MDP.GUID         = "541DD739-3413-4D1A-B26B-E4A6AB222C8F";
		MDP.Visible      = true;
		MDP.DataType     = 8;
		MDP.MaxLength    = 14;
		MDP.vScale       = 0;
		MDP.DBCode       = "DATA_CREAZIONE";
		MDP.Nullable     = false;


		MDP = new DOMDProp();
		MDOCartellaDebug.SetProp(5, MDP);
		MDP.Index        = 5;
		MDP.ObjTag       = "IDCREATORE";
		MDP.Name         = "IDCREATORE";
		MDP.UIName       = "ID CREATORE";
		MDP.GUID         = "ABDD3A0F-2D79-40F6-B2DE-3E810DC7B536";
		MDP.Visible      = true;
		MDP.DataType     = 1;
		MDP.MaxLength    = 10;
		MDP.vScale       = 0;
		MDP.DBCode       = "ID_CREATORE";
		MDP.Nullable     = false;


		MDP = new DOMDProp();
		MDOCartellaDebug.SetProp(6, MDP);
		MDP.Index        = 6;
		MDP.ObjTag       = "DATAMODIFICA";
		MDP.Name         = "DATAMODIFICA";
		MDP.UIName       = "DATA MODIFICA";
		MDP.GUID         = "189E80F1-39F8-483F-AF8B-BB0D2AA1150C";
		MDP.Visible      = true;
		MDP.DataType     = 8;
		MDP.MaxLength    = 14;
		MDP.vScale       = 0;
		MDP.DBCode       = "DATA_MODIFICA";


		MDP = new DOMDProp();
		MDOCartellaDebug.SetProp(7, MDP);
		MDP.Index        = 7;
		MDP.ObjTag       = "IDMODIFICATO";
		MDP.Name         = "IDMODIFICATORE";
		MDP.UIName       = "ID MODIFICATORE";
		MDP.GUID         = "3121FEF4-9E17-4371-8F0E-54724CBD9E5C";
		MDP.Visible      = true;
		MDP.DataType     = 1;
		MDP.MaxLength    = 10;
		MDP.vScale       = 0;
		MDP.DBCode       = "ID_MODIFICATORE";


		MDP = new DOMDProp();
		MDOCartellaDebug.SetProp(8, MDP);
		MDP.Index        = 8;
		MDP.ObjTag       = "PROFID";
		MDP.Name         = "PROFID";
		MDP.UIName       = "PROF ID";
		MDP.GUID         = "ACCD8A6C-3690-4E95-8E4B-229357AA7280";
		MDP.Visible      = true;
		MDP.DataType     = 1;
		MDP.MaxLength    = 10;
		MDP.vScale       = 0;
		// PROFID is the only foreign key here. Slot 0 of the link pairs ProfCustomers' PROFID
		// property with this document's PROFID under the name FK_DOC_CARTELLE_PRO_CUSTOMERS.
		DOMDLinkedDoc DOC = new DOMDLinkedDoc("ProfCustomers", 1);
		MDP.LinkedDoc    = DOC;
		DOC.SetName("FK_DOC_CARTELLE_PRO_CUSTOMERS");
		DOC.SetLinkedProp(0, ProfCustomers.PROFCUSTOMER_PROFID,CARTELLDEBUG_PROFID);
		MDP.DBCode       = "PROF_ID";
		MDP.FK           = true;


		MDP = new DOMDProp();
		MDOCartellaDebug.SetProp(9, MDP);
		MDP.Index        = 9;
		MDP.ObjTag       = "IDTEMPLATE";
		MDP.Name         = "IDTEMPLATE";
		MDP.UIName       = "ID TEMPLATE";
		MDP.GUID         = "ABE0CE07-DADC-45FF-9854-A4F0FB80CF30";
		MDP.Visible      = true;
		MDP.DataType     = 1;
		MDP.MaxLength    = 10;
		MDP.vScale       = 0;
		MDP.DBCode       = "ID_TEMPLATE";


		MDP = new DOMDProp();
		MDOCartellaDebug.SetProp(10, MDP);
		MDP.Index        = 10;
		MDP.ObjTag       = "TEMPLATE";
		MDP.Name         = "TEMPLATE";
		MDP.UIName       = "TEMPLATE";
		MDP.GUID         = "9103951D-57DC-4CFB-9BF8-0DC6E0B479BC";
		MDP.Visible      = true;
		MDP.DataType     = 5;
		MDP.MaxLength    = 25;
		MDP.vScale       = 0;
		MDP.DBCode       = "TEMPLATE";


		MDP = new DOMDProp();
		MDOCartellaDebug.SetProp(11, MDP);
		MDP.Index        = 11;
		MDP.ObjTag       = "IDPARETEMREM";
		MDP.Name         = "IDPARENTTEMPLATEREMOTE";
		MDP.UIName       = "ID PARENT TEMPLATE REMOTE";
		MDP.GUID         = "6FB69AAE-E83E-4E85-9C86-6B745938D2A9";
		MDP.Visible      = true;
		MDP.DataType     = 1;
		MDP.MaxLength    = 10;
		MDP.vScale       = 0;
		MDP.DBCode       = "ID_PARENT_TEMPLATE_REMOTE";


		// The four collection entries are all transient, and only DOCCARTELLE (index 2) is also
		// marked visible.
		MDP = new DOMDProp();
		MDOCartellaDebug.SetOtherProp(1, MDP);
		MDP.Index        = 1;
		MDP.ObjTag       = "DOCDOCUMENTI";
		MDP.Name         = "DOCDOCUMENTI";
		MDP.UIName       = "DOC DOCUMENTI";
		MDP.GUID         = "D3DE6E67-FB35-4AF8-A430-8F420C97395C";
		MDP.Transient    = true;
		MDP.DataType     = 13;
		MDP.DataTypeName = "IDCollection";
		MDP.ChildrenName = "Documento";
		MDP.MaxLength    = 9;
		MDP.vScale       = 0;


		MDP = new DOMDProp();
		MDOCartellaDebug.SetOtherProp(2, MDP);
		MDP.Index        = 2;
		MDP.ObjTag       = "DOCCARTELLE";
		MDP.Name         = "DOCCARTELLE";
		MDP.UIName       = "DOC CARTELLE";
		MDP.GUID         = "56A9E0DA-3619-4995-954C-596CE68A34A1";
		MDP.Transient    = true;
		MDP.Visible      = true;
		MDP.DataType     = 13;
		MDP.DataTypeName = "IDCollection";
		MDP.ChildrenName = "CartellaDebug";
		MDP.MaxLength    = 9;
		MDP.vScale       = 0;


		MDP = new DOMDProp();
		MDOCartellaDebug.SetOtherProp(3, MDP);
		MDP.Index        = 3;
		MDP.ObjTag       = "DOCPERMESSI1";
		MDP.Name         = "DOCPERMESSI";
		MDP.UIName       = "DOC PERMESSI";
		MDP.GUID         = "099A14F8-8D49-49C9-B6BA-D87E9FA1D2E5";
		MDP.Transient    = true;
		MDP.DataType     = 13;
		MDP.DataTypeName = "IDCollection";
		MDP.ChildrenName = "DOCPERMESSI";
		MDP.MaxLength    = 9;
		MDP.vScale       = 0;


		MDP = new DOMDProp();
		MDOCartellaDebug.SetOtherProp(4, MDP);
		MDP.Index        = 4;
		MDP.ObjTag       = "DOCAUTODISTR";
		MDP.Name         = "DOCAUTODISTRIBUTION";
		MDP.UIName       = "DOC AUTO DISTRIBUTION";
		MDP.GUID         = "6F948351-16E7-4B2E-A1A2-B645F0E528A7";
		MDP.Transient    = true;
		MDP.DataType     = 13;
		MDP.DataTypeName = "IDCollection";
		MDP.ChildrenName = "DOCAUTODISTRIBUTION";
		MDP.MaxLength    = 9;
		MDP.vScale       = 0;


		// Index 5 is a private scalar, not a collection. It backs the IDCREATORUTE field that the
		// copy methods read.
		MDP = new DOMDProp();
		MDOCartellaDebug.SetOtherProp(5, MDP);
		MDP.Index        = 5;
		MDP.ObjTag       = "IDCREATORUTE";
		MDP.Name         = "Idcreatorutente";
		MDP.UIName       = "Idcreatorutente";
		MDP.GUID         = "4EA811EB-055F-47ED-82E0-9F12FD4C4D9E";
		MDP.DataType     = 1;
		MDP.MaxLength    = 9;
		MDP.vScale       = 0;
		MDP.Private      = true;

		// DOCDOCUMENTI, DOCPERMESSI and DOCAUTODISTRIBUTION carry IDCARTELLA as both key and
		// foreign key column. DOCCARTELLE carries none, and in this class it is filled by
		// CaricaCartelleFiglie.
		MDOCartellaDebug.SetNumColl(4);
		DOMDColl MDC = new DOMDColl();
		MDOCartellaDebug.SetColl(1,MDC);
		MDC.Index        = 1;
		MDC.Name         = "DOCDOCUMENTI";
		MDC.ChildrenName = "Documento";
		MDC.Transient    = true;
		MDC.PKColl.add("IDCARTELLA");
		MDC.FKColl.add("IDCARTELLA");

		MDC = new DOMDColl();
		MDOCartellaDebug.SetColl(2,MDC);
		MDC.Index        = 2;
		MDC.Name         = "DOCCARTELLE";
		MDC.ChildrenName = "CartellaDebug";
		MDC.Transient    = true;
		MDC.Visible      = true;

		MDC = new DOMDColl();
		MDOCartellaDebug.SetColl(3,MDC);
		MDC.Index        = 3;
		MDC.Name         = "DOCPERMESSI";
		MDC.ChildrenName = "DOCPERMESSI";
		MDC.Transient    = true;
		MDC.PKColl.add("IDCARTELLA");
		MDC.FKColl.add("IDCARTELLA");

		MDC = new DOMDColl();
		MDOCartellaDebug.SetColl(4,MDC);
		MDC.Index        = 4;
		MDC.Name         = "DOCAUTODISTRIBUTION";
		MDC.ChildrenName = "DOCAUTODISTRIBUTION";
		MDC.Transient    = true;
		MDC.PKColl.add("IDCARTELLA");
		MDC.FKColl.add("IDCARTELLA");

		return MDOCartellaDebug;
	}
	/**
	 * Every call returns the same shared metadata, but first runs IOTConnector.InitMetadata on it
	 * with the current entry point, which is null when the document is unwired.
	 */
	public DOMDObj GetMD(){
		DOMDObj md = GetDOMD_CartellaDebug();
		IOTConnector.InitMetadata(GetMainFrm(), md);
		return md;
	}
	/**
	 * Looks metadata up by class name through MyMDOInit. On any exception it prints to standard
	 * error and returns null.
	 */
	public DOMDObj GetMD(String ClassName){
		try{
			return MyMDOInit.GetMetaData(ClassName);
		}catch(Exception e){
			System.err.println("[CartellaDebug.GetMD] Exception while computing MetaData: " + e);
			return null;
		}
	}
	/**
	 * MyMDOInit is tried first, and the entry point is asked only when that yields null. The new
	 * document is wired with this document's MainFrm and IMDB before it is returned. Any exception
	 * is printed to standard error and gives null.
	 */
	public IDDocument CreateDocument(String ClassName){
		try{
			IDDocument d = MyMDOInit.CreateDocument(ClassName);
			if ((d==null) && (MainFrm!=null))
				d = MainFrm.CreateDocument(ClassName);
			d.SetMainFrm(MainFrm, IMDB);
			return d;
		}catch(Exception e){
			System.err.println("[CartellaDebug.CreateDocument] Exception while creating document: " + e);
			return null;
		}
	}

	// Initializers
	public void InitDefaults(){super.InitDefaults();}
	/**
	 * Defaults are applied before MDOInit.Init runs. create, Copy and the copy helpers call this
	 * on every new object before they set fields.
	 */
	public void Init() throws Exception{InitDefaults(); MDOInit.Init(this);}
	//---------------------------------------------------------------------------------+


	//---- Property and collection accessors and modifiers -----------------------------+
	// Properties
	public void SetPropByIndex(int Idx, IDVariant NewValue){
		// Each known index goes to its typed setter, and any other index is handed to the base
		// class.
		if (Idx==CARTELLDEBUG_IDCARTELLA) setIDCARTELLA(NewValue);
		else if (Idx==CARTELLDEBUG_DESCRCARTELL) setDESCRCARTELL(NewValue);
		else if (Idx==CARTELLDEBUG_IDPADRE) setIDPADRE(NewValue);
		else if (Idx==CARTELLDEBUG_DATACREAZION) setDATACREAZION(NewValue);
		else if (Idx==CARTELLDEBUG_IDCREATORE) setIDCREATORE(NewValue);
		else if (Idx==CARTELLDEBUG_DATAMODIFICA) setDATAMODIFICA(NewValue);
		else if (Idx==CARTELLDEBUG_IDMODIFICATO) setIDMODIFICATO(NewValue);
		else if (Idx==CARTELLDEBUG_PROFID) setPROFID(NewValue);
		else if (Idx==CARTELLDEBUG_IDTEMPLATE) setIDTEMPLATE(NewValue);
		else if (Idx==CARTELLDEBUG_TEMPLATE) setTEMPLATE(NewValue);
		else if (Idx==CARTELLDEBUG_IDPARETEMREM) setIDPARETEMREM(NewValue);
		else super.SetPropByIndex(Idx, NewValue);
	}
	/**
	 * Indexes 1 to 4 return the collection objects themselves, and 5 returns the creator id. This
	 * is the same order as SetOtherProp in the metadata.
	 */
	public Object GetOtherPropByIndex(int Idx){
		switch(Idx){
		case 1: return DOCDOCUMENTI;
		case 2: return DOCCARTELLE;
		case 3: return DOCPERMESSI1;
		case 4: return DOCAUTODISTR;
		case 5: return IDCREATORUTE;
		default: return super.GetOtherPropByIndex(Idx);
		}
	}
	public void SetOtherPropByIndex(int Idx, Object NewValue){
		{
			switch(Idx){
			case 1: DOCDOCUMENTI = (IDCollection)NewValue; break;
			case 2: DOCCARTELLE = (IDCollection)NewValue; break;
			case 3: DOCPERMESSI1 = (IDCollection)NewValue; break;
			case 4: DOCAUTODISTR = (IDCollection)NewValue; break;
			// Collections are stored by reference, but the creator id is copied into a new
			// IDVariant. For every index, known or not, the base class is also given the value
			// afterwards.
			case 5: IDCREATORUTE = new IDVariant((IDVariant)NewValue); break;
			}
			super.SetOtherPropByIndex(Idx, NewValue);
		}
	}

	// Collections
	public IDCollection DOCDOCUMENTI = new IDCollection();
	public IDCollection DOCCARTELLE = new IDCollection();
	public IDCollection DOCPERMESSI1 = new IDCollection();
	public IDCollection DOCAUTODISTR = new IDCollection();
	/**
	 * Holds the creator id that the copy helpers pass to the CreateXFromModello calls. Copy and
	 * CopyChildValues overwrite it before any copying starts.
	 */
	private IDVariant IDCREATORUTE = new IDVariant(0, 1);

	/**
	 * With BASE_COLLS at zero, index 2 returns DOCCARTELLE, while index 5 or 0 goes to the base
	 * class.
	 */
	public IDCollection GetCollByIndex(int Idx){
		if (Idx == CARTELLDEBUG_DOCDOCUMENTI + BASE_COLLS)
			return DOCDOCUMENTI;
		else if (Idx == CARTELLDEBUG_DOCCARTELLE + BASE_COLLS)
			return DOCCARTELLE;
		else if (Idx == CARTELLDEBUG_DOCPERMESSI1 + BASE_COLLS)
			return DOCPERMESSI1;
		else if (Idx == CARTELLDEBUG_DOCAUTODISTR + BASE_COLLS)
			return DOCAUTODISTR;
		return super.GetCollByIndex(Idx);
	}
	//---------------------------------------------------------------------------------+


	//---- Callback events -------------------------------------------------------------+

	public void GetMasterQuery(String[] SqlText, IDVariant MasterTableAlias, LinkedList ColAssignment){
	}

	/**
	 * Builds query text only when Coll is DOCDOCUMENTI. For any other collection SqlText[0] stays
	 * null and the base class supplies the query. The six slots hold select, from, where and three
	 * further parts.
	 */
	public void GetValueSource(IDVariant SQLStmt, LinkedList ColAssignment, IDCollection Coll, IDDocument DummyDoc){
		String[] SqlText = new String[6];

		if (Coll==DOCDOCUMENTI){
			StringBuffer SQL = new StringBuffer();
			SQL.append("select ");
			SQL.append("  A.ID_DOCUMENTO as IDDOCUMENTO, ");
			SQL.append("  A.ID_CARTELLA as IDCARTEDOCUM, ");
			SQL.append("  A.ID_TIPO_DOCUMENTO as IDTIPODOCUME, ");
			SQL.append("  A.STATO as STATO, ");
			SQL.append("  A.COD_DOCUMENTO as CODDOCUMENTO, ");
			SQL.append("  A.DESCR_DOCUMENTO as DESCRDOCUMEN, ");
			SQL.append("  A.MODELLO as MODELLDOCUME, ");
			SQL.append("  A.NOTE as NOTE1, ");
			SQL.append("  A.ID_UTENTE_INS as IDUTENINSDOC, ");
			SQL.append("  A.DATA_INSERIMENTO as DATAINSEDOCU, ");
			SQL.append("  A.ID_UTENTE_OBS as IDUTENOBSDOC, ");
			SQL.append("  A.DATA_OBSOLETO as DATAOBSODOCU, ");
			SQL.append("  A.ID_TEMPLATE as IDTEMPLDOCUM, ");
			SQL.append("  A.TEMPLATE as TEMPLADOCUME, ");
			SQL.append("  A.ID_PARENT_TEMPLATE_REMOTE as IDPARTEMREDO ");

			SqlText[0] = SQL.toString();

			SQL = new StringBuffer();
			SQL.append("from ");
			SQL.append("  DOC_DOCUMENTI A ");
			SqlText[1] = SQL.toString();

			SQL = new StringBuffer();
			// Documents are filtered to this folder, and only those with no DATA_OBSOLETO, or one
			// still after the database's current date, are listed.
			SQL.append("where (A.ID_CARTELLA = "+ IDL.CSql(getIDCARTELLA(),1,MainFrm.QualibusDBObject.DBO()) + ") ");
			SQL.append("and   (A.DATA_OBSOLETO > GETDATE() OR (A.DATA_OBSOLETO IS NULL)) ");
			SqlText[2] = SQL.toString();

			SQL = new StringBuffer();
			// Slots 3 to 5 are set to empty strings rather than left null. The assembly loop then
			// appends nothing for them, but still treats them as present.
			SqlText[3] = SQL.toString();

			SQL = new StringBuffer();
			SqlText[4] = SQL.toString();

			SQL = new StringBuffer();
			SqlText[5] = SQL.toString();

			// The n-th index added here receives the n-th column of the select list: fifteen
			// aliases and fifteen Documento indexes, in the same order. Reordering either list
			// alone would put values into the wrong properties.
			ColAssignment.add(new Integer(Documento.DOCUMENTO_IDDOCUMENTO));
			ColAssignment.add(new Integer(Documento.DOCUMENTO_IDCARTELLA));
			ColAssignment.add(new Integer(Documento.DOCUMENTO_IDTIPODOCUME));
			ColAssignment.add(new Integer(Documento.DOCUMENTO_STATO));
			ColAssignment.add(new Integer(Documento.DOCUMENTO_CODDOCUMENTO));
			ColAssignment.add(new Integer(Documento.DOCUMENTO_DESCRDOCUMEN));
			ColAssignment.add(new Integer(Documento.DOCUMENTO_MODELLO));
			ColAssignment.add(new Integer(Documento.DOCUMENTO_NOTE));
			ColAssignment.add(new Integer(Documento.DOCUMENTO_IDUTENTEINS));
			ColAssignment.add(new Integer(Documento.DOCUMENTO_DATAINSERIME));
			ColAssignment.add(new Integer(Documento.DOCUMENTO_IDUTENTEOBS));
			ColAssignment.add(new Integer(Documento.DOCUMENTO_DATAOBSOLETO));
			ColAssignment.add(new Integer(Documento.DOCUMENTO_IDTEMPLATE));
			ColAssignment.add(new Integer(Documento.DOCUMENTO_TEMPLATE));
			ColAssignment.add(new Integer(Documento.DOCUMENTO_IDPARETEMREM));

		}
		// A null first slot means this class built no query for the collection.
		if (SqlText[0]==null){
			super.GetValueSource(SQLStmt, ColAssignment, Coll, DummyDoc);
			return;
		}

		StringBuffer SQL = new StringBuffer();
		// Slots are joined in order. Right after the where slot, DummyDoc.OnSQLQuery gets the text
		// so far and may return an extra condition. Because the where slot is non-empty here, the
		// extra text is joined with " and ". For example, "...where (A.ID_CARTELLA = 7) and (...)"
		// becomes "... and X". " where " would be used only if that slot were empty.
		for (int i=0; i<6; i++){
			if (SqlText[i]!=null){
				SQL.append(SqlText[i]);

				// after the where part, let the document add its own where condition
				if (i==2){
					IDVariant AddWC = new IDVariant();
					DummyDoc.OnSQLQuery(new IDVariant(SQL.toString()), new IDVariant(2L), AddWC);
					if (AddWC.stringValue().length()>0){
						if (SqlText[i].length()==0)
							SQL.append(" where ");
						else
							SQL.append(" and ");
						SQL.append(AddWC);
					}
				}
			}
		}
		// The caller receives the assembled text through SQLStmt, not through a return value.
		SQLStmt.set(new IDVariant(SQL.toString()));
	}
	public void InternalValidate(int Reason, IDVariant bError){
		MDOInit.InternalValidate(this, Reason, bError);
	}
	/**
	 * Gives an empty expression for every property index.
	 */
	public String GetDBExpr(int PropIdx){
		return "";
	}

	//---------------------------------------------------------------------------------+


	//---- Static constructor ----------------------------------------------------------+

	public static CartellaDebug CreateCartellaDebug(){
		return CreateCartellaDebug(null, null);
	}
	public static CartellaDebug CreateCartellaDebug(Object mainfrm, Object imdb){
		return CreateCartellaDebug(mainfrm, imdb, null);
	}
	/**
	 * With no class name set, this constructs directly, casting mainfrm to MyWebEntryPoint.
	 * Otherwise mainfrmCF stands in for a null mainfrm, and if both are null the result is null. A
	 * name without a dot goes to the application. For a dotted name such as "A.B.Folder",
	 * component "A.B" is asked for "Folder". If no such component exists, a message is logged and
	 * null is returned.
	 */
	public static CartellaDebug CreateCartellaDebug(Object mainfrm, Object imdb, Object mainfrmCF){
		CartellaDebug newobj = null;
		if (ClassName == null)
			newobj = new CartellaDebug((MyWebEntryPoint)mainfrm, (IMDBObj)imdb);
		else{
			if (mainfrm == null) mainfrm = mainfrmCF;
			if (mainfrm != null){
				IWebEntryPoint app = ((IWebEntryPoint)mainfrm).GetApplication();
				if (ClassName.lastIndexOf('.')==-1)
					newobj = (CartellaDebug) app.CreateDocument(ClassName);
				else{
					String CompNameSpace = ClassName.substring(0, ClassName.lastIndexOf('.'));
					WebEntryPoint cmp = app.GetCompFromNameSpace(CompNameSpace);
					if (cmp!=null)
						newobj = (CartellaDebug) cmp.CreateDocument(ClassName.substring(ClassName.lastIndexOf('.')+1));
					else{
						app.getDTTObj().AddMsg(1, "", 191, "CreateCartellaDebug", "Can't find component "+CompNameSpace+" while handling CartellaDebug class factory");
						app.getDTTObj().AddParameter("", "", "ClassName", ClassName);
					}
				}
			}
		}
		return newobj;
	}

	/**
	 * Affects every later factory call in the process, since ClassName is static.
	 */
	public static synchronized void SetClassName(String cn){
		ClassName = cn;
	}

	/**
	 * Writes into the shared static metadata, so the concept applies to this property for all
	 * instances. The lock is taken on that one property object.
	 */
	public static void SetPropertyConcept(IDVariant PropIdx, IDVariant Concept){
		DOMDObj MD = GetDOMD_CartellaDebug();
		DOMDProp MPR = MD.GetProp(PropIdx.intValue());
		synchronized(MPR){
			MPR.Concept = Concept.stringValue();
		}
	}

	//---------------------------------------------------------------------------------+



	//---- Object persistence and UI ---------------------------------------------------+

	public WebForm Show(int OpenAs){
		// The form name comes from the metadata and may be changed by OnShow. If it ends up empty,
		// no form is opened and null is returned.
		DOMDObj MD = GetMD();
		IDVariant ClassName = new IDVariant(MD.FormName);
		OnShow(ClassName);
		if (ClassName.stringValue().length()>0)
			return WebForm.NewInstance((WebEntryPoint)GetMainFrm(), (IMDBObj)GetIMDB(), ClassName.stringValue(), OpenAs, this);
		else
			return null;
	}


	public static boolean IsMyInstance(Object obj){
		return (obj instanceof CartellaDebug);
	}


	/**
	 * The short form drops the package prefix and the dot. For example, "ValleRio.CartellaDebug"
	 * becomes "CartellaDebug".
	 */
	public static String GetClassName(boolean FullName){
		// When Glb.ClassWithPackage reports false, the short form is the full name unchanged.
		return FullName ? CartellaDebug.class.getName() :
			(Glb.ClassWithPackage(CartellaDebug.class) ? CartellaDebug.class.getName().substring(CartellaDebug.class.getPackage().getName().length()+1) : CartellaDebug.class.getName());
	}

	//---------------------------------------------------------------------------------+

	//---- Event handlers and callbacks ------------------------------------------------+

	public void AfterSQLQuery(IDVariant SQLQuery, IDVariant Type, IDCachedRowSet RecordSet, IDVariant Error){
		// Forwarded to the entry point's doc helper only when the document is wired; otherwise
		// nothing happens.
		if (GetDocHelper() != null)
			GetDocHelper().AfterSQLQuery(this, SQLQuery, Type, RecordSet, Error);
	}

	public void OnGetNamedPropertyDefinition(IDVariant PropertyName, DOMDProp PropertyDefinition){
		if (GetDocHelper() != null)
			GetDocHelper().OnGetNamedPropertyDefinition(this, PropertyName, PropertyDefinition);
	}


	//---------------------------------------------------------------------------------+
	
	

public IDVariant getFullPathDescription() {
	// Asks the database function sf_CreaPathCartella for this folder's path in a one-row select
	// and reads the aliased column. With no row, the initial empty variant is returned. On an
	// exception, ProcError is called and a new IDVariant is returned.
	try {
		IDVariant v_VSFCREAPATHC /*the full path of the folder*/ = new IDVariant(0, 5);
		
		StringBuffer SQL = new StringBuffer();
		SQL.append("select "); 
		SQL.append("  dbo.sf_CreaPathCartella("+IDL.CSql(getIDCARTELLA(),1,MainFrm.QualibusDBObject.DBO())+") as SFCRPACAIDCA ");
		// The rowset is advanced once before the read, the same open-then-MoveNext pattern that
		// getAllVisibileCartelle uses before its loop.
		IDCachedRowSet QV = MainFrm.QualibusDBObject.DBO().OpenRS(SQL); if (!QV.EOF()) QV.MoveNext();
		
		if (!QV.EOF()) { v_VSFCREAPATHC = QV.Get("SFCRPACAIDCA", 5); }
		QV.Close(); 

		
		
		return (v_VSFCREAPATHC);
	} catch (Exception _e) {
		MainFrm.ErrObj.ProcError("CartellaDebug", "getFullPathDescription", _e);
	}
	
	return (new IDVariant());
}
	/**
	 * Creates a wired folder, sets a copy of the id and loads it. If LoadFromDB throws, the result
	 * becomes null and a message with the id in place of |1 is queued on DTTObj. Errors outside
	 * the load go to ProcError, and null is returned.
	 */
	public static CartellaDebug get(IDVariant idCartella, MyWebEntryPoint MainFrm, IMDBObj IMDB) {
		try {
			// L'oggetto ritornato dev'essere nullo in caso non fosse esistente
			CartellaDebug v_CARTELLA /*Instance of the root folder*/ = null;
			
			v_CARTELLA = new CartellaDebug(MainFrm, IMDB);
			v_CARTELLA.setIDCARTELLA(new IDVariant(idCartella));
			try{
				v_CARTELLA.LoadFromDB();
			} catch (Exception _e) {
				v_CARTELLA = null;
				MainFrm.DTTObj.Add(IDL.FormatMessage(new IDVariant("Unable to load cartella for idCartella: |1"), idCartella).stringValue(), 999, 1);
			}
			
			return (v_CARTELLA);
		} catch (Exception _e) {
			MainFrm.ErrObj.ProcError("CartellaDebug", "get", _e);
		}
		return null;
	}
		/**
		 * Builds an unsaved folder in memory; nothing here writes to the database. A null parent
		 * leaves IDPADRE as an empty variant, which makes a top-level folder. The creator is
		 * recorded as both creator and last modifier, so a null Creator ends in ProcError and
		 * null.
		 */
		public static CartellaDebug create(IDVariant description, Utente Creator, CartellaDebug parentCartellaDebug,  MyWebEntryPoint MainFrm, IMDBObj IMDB) {
		try {
			CartellaDebug v_CARTELLA /*Instance of the new folder*/ = null;
			
			v_CARTELLA = new CartellaDebug(MainFrm, IMDB);
			v_CARTELLA.Init();
			v_CARTELLA.setDESCRCARTELL(new IDVariant(description));
			if (parentCartellaDebug != null) {
				v_CARTELLA.setIDPADRE(parentCartellaDebug.getIDCARTELLA());
			} else {
				v_CARTELLA.setIDPADRE(new IDVariant());
			}
			v_CARTELLA.setIDCREATORE(Creator.getIDUTENTE());
			v_CARTELLA.setIDMODIFICATO(Creator.getIDUTENTE());
			
			return (v_CARTELLA);
		} catch (Exception _e) {
			MainFrm.ErrObj.ProcError("CartellaDebug", "create", _e);
		}
		return null;
	}

	/**
	 * This visits the loaded subtree depth first through DOCCARTELLE. Each folder prints one
	 * line with its id and description before the folders under it. It returns 0, or -1 on error.
	 */
	public int PrintCartella() {
		int ReturnStatus = 0;
		try {
			// Only subfolders already present in DOCCARTELLE are visited, because nothing here
			// loads them. A child that fails reports through its own catch and returns -1, which
			// is ignored, so its siblings are still printed.
			System.out.println(getIDCARTELLA() + " " + getDESCRCARTELL());
			
			ListIterator L2 = DOCCARTELLE.GetLoopCollection().listIterator(); while (L2.hasNext()) {CartellaDebug C2_DOCCARTELLE = (CartellaDebug)L2.next();
			
				C2_DOCCARTELLE.PrintCartella();
			}
			return (ReturnStatus);
		} catch (Exception _e) {
			MainFrm.ErrObj.ProcError("CartellaDebug", "PrintCartella", _e);
		}
		return -1;
	}
	
	/**
	 * Only IDPADRE changes in memory. For example, moving under folder 42 sets IDPADRE to 42, and
	 * a null new father turns the folder into a top-level one. Saving is left to the caller.
	 */
	public int cut(CartellaDebug newfather) {
		int ReturnStatus = 0;
		try {
			if (newfather != null) {
				setIDPADRE(newfather.getIDCARTELLA());
			}else {
				setIDPADRE(new IDVariant());
			}
			return (ReturnStatus);
		} catch (Exception _e) {
			MainFrm.ErrObj.ProcError("CartellaDebug", "cut", _e);
		}
		return -1;
	}
	/**
	 * Walks up the ancestors. For each user with a permission row on this folder but none on the
	 * parent, it saves a list-only row on the parent. It returns the highest folder that received
	 * such a row, or this folder. Null comes only from the outer catch.
	 */
	public CartellaDebug SetCartellaPermissionofParent() {
		try {
			CartellaDebug v_ROOTNODE /*Instance of the folder*/ = null;
			
			v_ROOTNODE = this;
			// A folder without a parent is returned at once as its own root.
			if (!IDL.IsNull(getIDPADRE())) {
				CartellaDebug v_PADRE /*Instance of parent folder*/ = null;
				
				// The parent is a fresh object loaded from the database, not taken from any loaded
				// collection. Rows added to it therefore live only in this object's DOCPERMESSI1.
				v_PADRE = new CartellaDebug(MainFrm, IMDB);
				v_PADRE.setIDCARTELLA(new IDVariant(getIDPADRE()));
				
				try{
					// If the parent cannot be loaded, the catch below reports it and skips the whole
					// climb, and this folder is returned as the root.
					v_PADRE.LoadFromDB(0);
					// grant list-only permission on the parent to every user of this folder who lacks one
					ListIterator L4 = DOCPERMESSI1.GetLoopCollection().listIterator(); while (L4.hasNext()) {DOCPERMESSI C4_DOCPERMESSI1 = (DOCPERMESSI)L4.next();
						IDVariant v_MATCHFOUND /*the user has a row on the parent already*/ = null;
						
						// The parent's permission list is loaded on first use and then reused for
						// every user in this loop. A row added below joins that list, so the climb
						// from the parent carries it on.
						v_MATCHFOUND = new IDVariant(v_PADRE.UserExistsInPermessi(C4_DOCPERMESSI1.getIDUTENTE()));
						if (!v_MATCHFOUND.booleanValue()) {
							DOCPERMESSI v_DOCPERMESSI /*a new instance of DocPermessi*/ = null;
							v_DOCPERMESSI = new DOCPERMESSI(MainFrm, IMDB);
							v_DOCPERMESSI.Init();
							
							v_DOCPERMESSI.setIDUTENTE(C4_DOCPERMESSI1.getIDUTENTE());
							v_DOCPERMESSI.setIDCARTELLA(v_PADRE.getIDCARTELLA());
							v_DOCPERMESSI.setL(new IDVariant("Y"));
							v_DOCPERMESSI.setR(new IDVariant("N"));
							v_DOCPERMESSI.setV(new IDVariant("N"));
							v_DOCPERMESSI.setA(new IDVariant("N"));
							v_DOCPERMESSI.setD(new IDVariant("N"));
							v_DOCPERMESSI.setM(new IDVariant("N"));
							v_DOCPERMESSI.setREV(new IDVariant("N"));
							v_DOCPERMESSI.setINS(new IDVariant("N"));
							
							// Each new row is saved straight away, before it joins the parent's
							// list. An error later in the climb does not undo rows that are
							// already saved.
							v_DOCPERMESSI.SaveToDB();
							v_PADRE.DOCPERMESSI1.Add(v_DOCPERMESSI);

							// Receiving at least one row makes the parent the current root
							// candidate.
							v_ROOTNODE = v_PADRE;
						}
					}
					// Recursion continues only from a root node that still has a parent. When the
					// root node is still this folder, its parent id is non-null here, so the climb
					// still goes on from the parent. The climb answers the parent itself when no
					// ancestor above it received a row; then the root node stays as it is.
					if (!IDL.IsNull(v_ROOTNODE.getIDPADRE())) {
						// For example, take folder F under P under G. If P receives a row, the
						// root becomes P, and the call on P runs. If G also receives a row there,
						// that call returns G, which differs from P, so G becomes the root. If
						// not, it returns P and the root stays P.
						CartellaDebug v_UPPERNODE = v_PADRE.SetCartellaPermissionofParent();
						if (v_UPPERNODE != v_PADRE)
							v_ROOTNODE = v_UPPERNODE;
					}
				} catch (Exception e){
					// This inner catch also covers a parent that cannot be loaded. The method then
					// returns the root found so far instead of null.
					MainFrm.ErrObj.ProcError("CartellaDebug", "SetCartellaPermissionofParent", e);
				}
			}
			return (v_ROOTNODE);
		} catch (Exception _e) {
			MainFrm.ErrObj.ProcError("CartellaDebug", "SetCartellaPermissionofParent", _e);
		}
		return null;
	}

	/**
	 * A copy of this folder's id is given to Documento.create, and the new document is added to
	 * DOCDOCUMENTI in memory. The result is 0 on success and -1 after ProcError.
	 */
	public int addDocumentoFromFile(IDVariant path, IDVariant nameOfDocumento, IDVariant CodDocumento, DOCTIPIDOCUMENTO documentType) {
		int ReturnStatus = 0;
		try {
			IDVariant v_IDCURRECARTE /*id of the current folder*/ = null;
			
			v_IDCURRECARTE = new IDVariant(getIDCARTELLA());
			Documento v_NEWDOCUMENTO /*the document just inserted*/ = null;
			v_NEWDOCUMENTO = Documento.create(path, nameOfDocumento, CodDocumento, documentType, v_IDCURRECARTE, MainFrm, IMDB);
			DOCDOCUMENTI.Add(v_NEWDOCUMENTO);
			return (ReturnStatus);
		} catch (Exception _e) {
			MainFrm.ErrObj.ProcError("CartellaDebug", "addDocumentoFromFile", _e);
		}
		return -1;
	}

	public static IDCollection getCollectionOfVisibileCartelle(Utente user, CartellaDebug cartellaPadre, MyWebEntryPoint MainFrm, IMDBObj IMDB) {
		try {
			DevTools.ToBeReviewed(new IDVariant("this method was originally developed for Qdocs, in fact this pers1 call is for Qdocs. it should not be used and better use the other ones insead"), MainFrm.NESToolboxObject.MainFrm , MainFrm.NESToolboxObject.IMDB);
			IDVariant v_ISPERS1 /*user has pers1 privilege?*/ = null;
			
			v_ISPERS1 = new IDVariant(user.hasPers1OnCurrentQapp());
			IDVariant v_GETFIRLEVFOL /*if we get first level folder*/ = null;
			
			// A null parent switches to first-level mode, in which the parent id is set to 0 and
			// only the second branch of the filter can match.
			v_GETFIRLEVFOL = new IDVariant(cartellaPadre == null);
			IDVariant v_IDCARTEPADRE /*id of the parent folder*/ = null;
			
			v_IDCARTEPADRE = v_GETFIRLEVFOL.booleanValue() ? new IDVariant(0L) : cartellaPadre.getIDCARTELLA();
			// l'oggetto ritornato dev'essere una collezione vuota in caso non fosse esistente
			IDCollection v_VISIBICARTEL /*visible folders for this user*/ = null;
			
			v_VISIBICARTEL = new IDCollection();
			
			v_VISIBICARTEL.Clear();
			
			v_VISIBICARTEL.ClearSort();
			
			CartellaDebug _doc = new CartellaDebug(MainFrm, IMDB);
			// children of the given parent (or top-level folders), limited to listable ones unless the user has Pers1
			String _sql = ("((" + IDL.CSql(v_GETFIRLEVFOL,1,MainFrm.QualibusDBObject.DBO()) + " = 0 AND ID_PADRE = " + IDL.CSql(v_IDCARTEPADRE,1,MainFrm.QualibusDBObject.DBO()) + ") OR (" + IDL.CSql(v_GETFIRLEVFOL,1,MainFrm.QualibusDBObject.DBO()) + " = -1 AND ISNULL(ID_PADRE, 0) = 0)) and (" + IDL.CSql(v_ISPERS1,1,MainFrm.QualibusDBObject.DBO()) + " = -1 OR ID_CARTELLA IN    (   select " + "    A.ID_CARTELLA " + "  from " + "    DOC_PERMESSI A " + "  where (A.L = 'Y') " + "  and   (A.ID_UTENTE = " + IDL.CSql(user.getIDUTENTE(),1,MainFrm.QualibusDBObject.DBO()) + ") " + "  ))");
			// The sort key is set before loading, so the result comes back ordered by description.
			v_VISIBICARTEL.SortBy(CARTELLDEBUG_DESCRCARTELL);
			_doc.LoadCollectionBE(v_VISIBICARTEL, false, 0, _sql);
			
			return (v_VISIBICARTEL);
		} catch (Exception _e) {
			MainFrm.ErrObj.ProcError("CartellaDebug", "getCollectionOfVisibileCartelle", _e);
		}
		return null;
	}

	public static IDCollection getAllVisibileCartelle(Utente utente,  MyWebEntryPoint MainFrm, IMDBObj IMDB) {
		try {
			IDCollection v_ALLVISIBCART /*the collection of all visible cartelle*/ = null;
			
			v_ALLVISIBCART = new IDCollection();
			IDVariant v_PERS1INDOCUM /*user has Pers1 in Kord - Docs*/ = null;
			
			// Privilege "Pers1" is checked for application 12. The privileged branch loads every
			// folder row; the other branch goes through permission rows.
			v_PERS1INDOCUM = new IDVariant(utente.hasSpecificPrivilegeForKordApp(new IDVariant(12L), new IDVariant("Pers1")));
			if (v_PERS1INDOCUM.booleanValue()) {
				// l'oggetto ritornato dev'essere una collezione vuota in caso non fosse esistente
				IDCollection v_ALLEXISTINGC1 /*All Existing Cartelle*/ = null;
				
				v_ALLEXISTINGC1 = new IDCollection();
				
				v_ALLEXISTINGC1.Clear();
				
				v_ALLEXISTINGC1.ClearSort();
				
				CartellaDebug _doc = new CartellaDebug(MainFrm, IMDB);
				String _sql = "";
				// The load is given an empty filter string, and its result is copied into the
				// collection that is returned.
				_doc.LoadCollectionBE(v_ALLEXISTINGC1, false, 0, _sql);
				v_ALLVISIBCART.AddAll(v_ALLEXISTINGC1, false);
			} else {
				DevTools.ToBeReviewed(new IDVariant("cartella has a docpermessi collection, but it is non transient, even if it is FK based, we made it non transient for max speed"), MainFrm.NESToolboxObject.MainFrm , MainFrm.NESToolboxObject.IMDB);
				StringBuffer SQL = new StringBuffer();
				SQL.append("select "); 
				SQL.append("  A.ID_CARTELLA as IDCARTECARTE "); 
				SQL.append("from "); 
				SQL.append("  DOC_CARTELLE A, "); 
				SQL.append("  DOC_PERMESSI B "); 
				SQL.append("where A.ID_CARTELLA = B.ID_CARTELLA "); 
				SQL.append("and   (B.L = 'Y') "); 
				SQL.append("and   (B.ID_UTENTE = "+IDL.CSql(utente.getIDUTENTE(),1,MainFrm.QualibusDBObject.DBO())+") ");
				// Each row is one DOC_PERMESSI row with L = 'Y' for this user, joined to its
				// folder. For each row the folder is fetched again through get, and a folder that
				// get could not load is added as null.
				IDCachedRowSet C4 = MainFrm.QualibusDBObject.DBO().OpenRS(SQL); if (!C4.EOF()) C4.MoveNext(); while (!C4.EOF()) {
				
					IDVariant v_IDCARTELLA /*the id of the cartella in the permessi collection*/ = null;
					
					v_IDCARTELLA = new IDVariant(C4.Get("IDCARTECARTE"));
					CartellaDebug v_CARTELLA /*instance of the cartella*/ = null;
					
					v_CARTELLA = CartellaDebug.get(v_IDCARTELLA, MainFrm, IMDB);
					v_ALLVISIBCART.Add(v_CARTELLA,null,true,false);
					C4.MoveNext();
				}
				C4.Close();
			}
			return (v_ALLVISIBCART);
		} catch (Exception _e) {
			MainFrm.ErrObj.ProcError("CartellaDebug", "getAllVisibileCartelle", _e);
		}
		return null;
	}

	/**
	 * Loads only the permission and auto-distribution collections. Documents and subfolders are
	 * left for their own loaders.
	 */
	public int LoadRealCollections() {
		int ReturnStatus = 0;
		try {
			LoadCollectionDirect(DOCPERMESSI1);
			LoadCollectionDirect(DOCAUTODISTR);
			return (ReturnStatus);
		} catch (Exception _e) {
			MainFrm.ErrObj.ProcError("CartellaDebug", "LoadRealCollections", _e);
		}
		return -1;
	}
	/**
	 * The template revision's checks are loaded if they are not loaded yet. Each check is copied
	 * through CreateVerificaFromModello using the current creator id and the new revision's id,
	 * then added to Rev in memory.
	 */
	private int CopyVerifica(DocRevisione Rev, DocRevisione ModelloRev) {
		int ReturnStatus = 0;
		try {
			if (!ModelloRev.DOCVERIFICH1.Loaded())
				LoadCollectionDirect(ModelloRev.DOCVERIFICH1);
			ListIterator L3 = ModelloRev.DOCVERIFICH1.GetLoopCollection().listIterator(); while (L3.hasNext()) {DOCVERIFICHE C3_DOCVERIFICH1 = (DOCVERIFICHE)L3.next();
			
				DOCVERIFICHE v_DOCVER /*the instance of the verifica*/ = null;
				v_DOCVER = new DOCVERIFICHE(MainFrm, IMDB);
				v_DOCVER = v_DOCVER.CreateVerificaFromModello(IDCREATORUTE,Rev.getIDREVISIONE(), C3_DOCVERIFICH1);

				Rev.DOCVERIFICH1.Add(v_DOCVER);
			}
			return (ReturnStatus);
		} catch (Exception _e) {
			MainFrm.ErrObj.ProcError("CartellaDebug", "CopyVerifica", _e);
		}
		return -1;
	}
	/**
	 * Only the template document's last revision is copied. The new revision is built from it with
	 * the current creator id and the new document's id, gets its checks copied, and joins
	 * Doc.REVISIAPPROV. The result of CopyVerifica is ignored.
	 */
	private int CopyRevision(Documento Doc, Documento ModelloDoc) {
		int ReturnStatus = 0;
		try {
			// L'oggetto ritornato dev'essere nullo in caso non fosse esistente
			DocRevisione v_MODELLOREV /*revision of the modello doc*/ = null;
			
			v_MODELLOREV = ModelloDoc.GetLastRevisione();
			DocRevisione v_DOCREV /*the last revision of the user doc*/ = null;
			
			v_DOCREV = new DocRevisione(MainFrm, IMDB);
			v_DOCREV = v_DOCREV.CreateRevisionFromMedello(IDCREATORUTE, Doc.getIDDOCUMENTO(), v_MODELLOREV);
			CopyVerifica(v_DOCREV, v_MODELLOREV);
			Doc.REVISIAPPROV.Add(v_DOCREV);
			return (ReturnStatus);
		} catch (Exception _e) {
			MainFrm.ErrObj.ProcError("CartellaDebug", "CopyRevision", _e);
		}
		return -1;
	}

	private int CopyDocuments(CartellaDebug Modello) {
		int ReturnStatus = 0;
		try {
			// l'oggetto ritornato dev'essere una collezione vuota in caso non fosse esistente
			if (!Modello.DOCDOCUMENTI.Loaded()){
				IDCollection v_MODELLODOCS /*all documents of modello*/ = null;
				
				v_MODELLODOCS = new IDCollection();
				
				v_MODELLODOCS.Clear();
				
				v_MODELLODOCS.ClearSort();
				
				Documento _doc = new Documento(MainFrm, IMDB);
				String _sql = ("(A.ID_CARTELLA = " + IDL.CSql(Modello.getIDCARTELLA(),1,MainFrm.QualibusDBObject.DBO()) + ")");
				_doc.LoadCollectionBE(v_MODELLODOCS, false, 0, _sql);
				Modello.DOCDOCUMENTI = v_MODELLODOCS;
			}
			
			ListIterator L3 = Modello.DOCDOCUMENTI.GetLoopCollection().listIterator(); while (L3.hasNext()) {Documento C3_DOCDOCUMENTI = (Documento)L3.next();
			
				Documento v_DOC /*the instance of a documento*/ = null;
				
				v_DOC = new Documento(MainFrm, IMDB);
				// Each copy is created onto this folder's id, then given its revision, then added
				// to DOCDOCUMENTI. The revision step needs the new document's id, so this order
				// matters.
				v_DOC = v_DOC.CreateDocumentfromModello(IDCREATORUTE, getIDCARTELLA(), C3_DOCDOCUMENTI);
				
				//revisions
				CopyRevision(v_DOC, C3_DOCDOCUMENTI);
				//ins
				DOCDOCUMENTI.Add(v_DOC);
			}
			return (ReturnStatus);
		} catch (Exception _e) {
			MainFrm.ErrObj.ProcError("CartellaDebug", "CopyDocuments", _e);
		}
		return -1;
	}
	/**
	 * The source's auto distributions are loaded when they are not loaded yet, as for documents,
	 * and each is copied onto this folder's id.
	 */
	private int CopyDocAutoDistributions(CartellaDebug Modello) {
		int ReturnStatus = 0;
		try {
			if (!Modello.DOCAUTODISTR.Loaded())
				LoadCollectionDirect(Modello.DOCAUTODISTR);
			ListIterator L2 = Modello.DOCAUTODISTR.GetLoopCollection().listIterator(); while (L2.hasNext()) {DOCAUTODISTRIBUTION C2_DOCAUTODISTR = (DOCAUTODISTRIBUTION)L2.next();
			
				//create
				DOCAUTODISTRIBUTION v_DOCAUTODISTR /*the instance np doc auto distribution*/ = null;
				
				v_DOCAUTODISTR = new DOCAUTODISTRIBUTION(MainFrm, IMDB);
				v_DOCAUTODISTR.Init();
				
				// Five fields are carried over from the source row, and the folder id is a copy of
				// this folder's id. The copy is kept in memory only.
				v_DOCAUTODISTR.setIDCARTELLA(new IDVariant(getIDCARTELLA()));
				v_DOCAUTODISTR.setIDLISTADISTR(C2_DOCAUTODISTR.getIDLISTADISTR());
				v_DOCAUTODISTR.setATTIVA(C2_DOCAUTODISTR.getATTIVA());
				v_DOCAUTODISTR.setPROPATOCHILD(C2_DOCAUTODISTR.getPROPATOCHILD());
				v_DOCAUTODISTR.setNOTES(C2_DOCAUTODISTR.getNOTES());
				v_DOCAUTODISTR.setSENDMESSAGE(C2_DOCAUTODISTR.getSENDMESSAGE());
				//ins
				DOCAUTODISTR.Add(v_DOCAUTODISTR);
			}
			return (ReturnStatus);
		} catch (Exception _e) {
			MainFrm.ErrObj.ProcError("CartellaDebug", "CopyDocAutoDistributions", _e);
		}
		return -1;
	}

	/**
	 * Loads this folder's permission rows once, on first use, then scans them for the user. The
	 * first match sets the flag to -1 and stops the scan. An empty list, or an exception reported
	 * through ProcError, gives false.
	 */
	private boolean UserExistsInPermessi(IDVariant IdUser) {
		try {
			IDVariant v_MATCHFOUND /*the user has a row in this folder's permissions*/ = new IDVariant(0, 1);
			
			if (!DOCPERMESSI1.Loaded())
				LoadCollectionDirect(DOCPERMESSI1, 0);

			ListIterator L3 = DOCPERMESSI1.GetLoopCollection().listIterator(); while (L3.hasNext()) {DOCPERMESSI C3_DOCPERMESSI1 = (DOCPERMESSI)L3.next();
			
				if (C3_DOCPERMESSI1.getIDUTENTE().equals(IdUser, true)) {
					v_MATCHFOUND = new IDVariant(-1L);
					break;
				}
			}
			return (v_MATCHFOUND.booleanValue());
		} catch (Exception _e) {
			MainFrm.ErrObj.ProcError("CartellaDebug", "UserExistsInPermessi", _e);
		}
		return false;
	}
	/**
	 * Permission rows are copied flag by flag onto this folder's id. The source's rows are loaded
	 * when they are not loaded yet. The user and the L, R, V, A, D, M, REV and INS flags come from
	 * the source.
	 */
	private int CopyCartellaPermission(CartellaDebug Modello) {
		int ReturnStatus = 0;
		try {
			if (!Modello.DOCPERMESSI1.Loaded())
				LoadCollectionDirect(Modello.DOCPERMESSI1);
			ListIterator L2 = Modello.DOCPERMESSI1.GetLoopCollection().listIterator(); while (L2.hasNext()) {DOCPERMESSI C2_DOCPERMESSI1 = (DOCPERMESSI)L2.next();
			
				//create
				DOCPERMESSI v_DOCPERMESSI /*the instance of the copied doc permessi*/ = null;
				
				v_DOCPERMESSI = new DOCPERMESSI(MainFrm, IMDB);
				v_DOCPERMESSI.Init();
				
				v_DOCPERMESSI.setIDUTENTE(C2_DOCPERMESSI1.getIDUTENTE());
				// Each copied row points at this folder, so the copy never shares rows with the
				// source. The rows are added in memory without saving.
				v_DOCPERMESSI.setIDCARTELLA(new IDVariant(getIDCARTELLA()));
				v_DOCPERMESSI.setL(C2_DOCPERMESSI1.getL());
				v_DOCPERMESSI.setR(C2_DOCPERMESSI1.getR());
				v_DOCPERMESSI.setV(C2_DOCPERMESSI1.getV());
				v_DOCPERMESSI.setA(C2_DOCPERMESSI1.getA());
				v_DOCPERMESSI.setD(C2_DOCPERMESSI1.getD());
				v_DOCPERMESSI.setM(C2_DOCPERMESSI1.getM());
				v_DOCPERMESSI.setREV(C2_DOCPERMESSI1.getREV());
				v_DOCPERMESSI.setINS(C2_DOCPERMESSI1.getINS());
				//ins
				DOCPERMESSI1.Add(v_DOCPERMESSI);
			}
			return (ReturnStatus);
		} catch (Exception _e) {
			MainFrm.ErrObj.ProcError("CartellaDebug", "CopyCartellaPermission", _e);
		}
		return -1;
	}
	/**
	 * The source's children are reloaded through CaricaCartelleFiglie, which filters on the
	 * logged-in user's visibility, so only subfolders that user can list are copied. For example,
	 * if source T has child A, which has child B, the copy gives A' under the new T and B' under
	 * A', depth first.
	 */
	private int CopyChildren(CartellaDebug Modello) {
		int ReturnStatus = 0;
		try {
			Modello.CaricaCartelleFiglie();
			
			ListIterator L2 = Modello.DOCCARTELLE.GetLoopCollection().listIterator(); while (L2.hasNext()) {CartellaDebug C2_DOCCARTELLE = (CartellaDebug)L2.next();
			
				//new child
				CartellaDebug v_CHILCARTDEBU /*instance of the new child*/ = null;
				
				v_CHILCARTDEBU = new CartellaDebug(MainFrm, IMDB);
				v_CHILCARTDEBU.Init();
				
				// Each copied child gets a fresh id from the DOCN_ID_CARTELLA sequence before
				// CopyChildValues runs. The helpers inside that call write this id into the rows
				// they create.
				v_CHILCARTDEBU.setIDCARTELLA(Sequence.getNextSequence(new IDVariant("DOCN_ID_CARTELLA"), new IDVariant(-1L), MainFrm, IMDB));
				v_CHILCARTDEBU.setIDPADRE(new IDVariant(getIDCARTELLA()));
				
				//values of the child
				v_CHILCARTDEBU.CopyChildValues(IDCREATORUTE, C2_DOCCARTELLE);
				//doccartelle
				DOCCARTELLE.Add(v_CHILCARTDEBU);
				//children
				v_CHILCARTDEBU.CopyChildren(C2_DOCCARTELLE);
			}
			return (ReturnStatus);
		} catch (Exception _e) {
			MainFrm.ErrObj.ProcError("CartellaDebug", "CopyChildren", _e);
		}
		return -1;
	}
	/**
	 * The creator id is stored first because the permission, distribution and document copies read
	 * IDCREATORUTE. The description is copied from the source, the creation date is set to now and
	 * PROFID is reset to 0. Results of the three copy helpers are ignored.
	 */
	private int CopyChildValues(IDVariant IdCreator, CartellaDebug Modello) {
		int ReturnStatus = 0;
		try {
			IDCREATORUTE = new IDVariant(IdCreator);
			
			setDESCRCARTELL(Modello.getDESCRCARTELL());
			setDATACREAZION(IDL.Now());
			setIDCREATORE(new IDVariant(IDCREATORUTE));
			setPROFID(new IDVariant(0L));
			
			CopyCartellaPermission(Modello);
			CopyDocAutoDistributions(Modello);
			
			CopyDocuments(Modello);
			return (ReturnStatus);
		} catch (Exception _e) {
			MainFrm.ErrObj.ProcError("CartellaDebug", "CopyChildValues", _e);
		}
		return -1;
	}
		
	/**
	 * This also overwrites the source folder's own creator id. The new root gets a fresh sequence
	 * id and either the destination's id as parent or an empty parent. Its values are copied
	 * first, then its subtree. None of this is saved here.
	 */
	public CartellaDebug Copy(CartellaDebug DestinationCartellaDebug, IDVariant IdCreator) {
		try {
			IDCREATORUTE = new IDVariant(IdCreator);
			CartellaDebug v_MODECARTDEBU /*the source folder being copied*/ = null;
			
			v_MODECARTDEBU = this;
			CartellaDebug v_CARTELLA /*the new cartella debug created*/ = null;
			
			v_CARTELLA = new CartellaDebug(MainFrm, IMDB);
			v_CARTELLA.Init();
			
			v_CARTELLA.setIDCARTELLA(Sequence.getNextSequence(new IDVariant("DOCN_ID_CARTELLA"), new IDVariant(-1L), MainFrm, IMDB));
			if (DestinationCartellaDebug != null) {
			
				v_CARTELLA.setIDPADRE(DestinationCartellaDebug.getIDCARTELLA());
			} else {
				v_CARTELLA.setIDPADRE(new IDVariant());
			}
			v_CARTELLA.CopyChildValues(IdCreator, v_MODECARTDEBU);
			
			v_CARTELLA.CopyChildren(v_MODECARTDEBU);
			
			return (v_CARTELLA);
		} catch (Exception _e) {
			MainFrm.ErrObj.ProcError("CartellaDebug", "Copy", _e);
		}
		return null;
	}

	public void OnGetName(IDVariant Name, IDVariant NameType, IDCollection CallerCollection, IDVariant CallerForm, IDVariant CallerFrame) {
		try {
			// The tree label is a copy of the description, the one property marked DescribeRow.
			Name.set(new IDVariant(getDESCRCARTELL()));
		} catch (Exception _e) {
			MainFrm.ErrObj.ProcError("CartellaDebug", "OnGetName", _e);
		}
	}

	public void OnMayHaveChildren(IDVariant HasChildren) {
		try {
			// l'oggetto ritornato dev'essere una collezione vuota in caso non fosse esistente
			IDCollection v_SUBCARTELLE /*sub cartella registered*/ = null;
			
			// The same visibility query as CaricaCartelleFiglie decides whether an expand marker
			// is shown. If that query returns null, the failing Count call is reported through
			// ProcError and HasChildren is left unchanged.
			v_SUBCARTELLE = getCollectionOfVisibileCartelle(MainFrm.MainFrm.LOGGEDUSER, this, MainFrm, IMDB);
			HasChildren.set(new IDVariant(v_SUBCARTELLE.Count() > 0));
		} catch (Exception _e) {
			MainFrm.ErrObj.ProcError("CartellaDebug", "OnMayHaveChildren", _e);
		}
	}

	public void OnGetIcon(IDVariant Icon, IDVariant IconType, IDCollection CallerCollection, IDVariant CallerForm, IDVariant CallerFrame) {
		try {
		} catch (Exception _e) {
			MainFrm.ErrObj.ProcError("CartellaDebug", "OnGetIcon", _e);
		}
	}

	public void BeforeLoadCollection(IDDocument Parent, IDCollection Collection, IDVariant Skip) {
		try {
		} catch (Exception _e) {
			MainFrm.ErrObj.ProcError("CartellaDebug", "BeforeLoadCollection", _e);
		}
	}

	public void AfterLoad(IDVariant AlreadyLoaded, IDArray LoadedCollections) {
		try {
		} catch (Exception _e) {
			MainFrm.ErrObj.ProcError("CartellaDebug", "AfterLoad", _e);
		}
	}

	public void OnInit() {
		try {
			// Every initialization draws a new id from the DOCN_ID_CARTELLA sequence. PROFID
			// starts at 0, and both the creation and modification dates are set to the current
			// time.
			setIDCARTELLA(Sequence.getNextSequence(new IDVariant("DOCN_ID_CARTELLA"), new IDVariant(-1L), MainFrm, IMDB));
			setPROFID(new IDVariant(0L));
			setDATACREAZION(IDL.Now());
			setDATAMODIFICA(IDL.Now());
		} catch (Exception _e) {
			MainFrm.ErrObj.ProcError("CartellaDebug", "OnInit", _e);
		}
	}

	/**
	 * DOCCARTELLE is cleared and filled with the visible children, sorted by description, so it
	 * lists each child once however often it is loaded.
	 */
	public int CaricaCartelleFiglie() {
		int ReturnStatus = 0;
		try {
			IDCollection v_SUBCARTELLE /*visible subfolders*/ = null;
			// Visibility is computed for the user logged in on the entry point's MainFrm, not for
			// any user passed by the caller.
			v_SUBCARTELLE = getCollectionOfVisibileCartelle(MainFrm.MainFrm.LOGGEDUSER, this, MainFrm, IMDB);
			DOCCARTELLE.Clear();
			DOCCARTELLE.AddAll(v_SUBCARTELLE, true);
			// The sort keys are reset, description is set as the only key, and sorting is switched
			// on again.
			DOCCARTELLE.ClearSort();
			DOCCARTELLE.SortBy(CARTELLDEBUG_DESCRCARTELL);
			DOCCARTELLE.EnableSort();
			return (ReturnStatus);
		} catch (Exception _e) {
			MainFrm.ErrObj.ProcError("CartellaDebug", "CaricaCartelleFiglie", _e);
		}
		return -1;
	}
}
