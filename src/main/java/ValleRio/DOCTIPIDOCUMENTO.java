/*
 * Maps the DOC_TIPI_DOCUMENTO table, an id and a description per row, to a framework document with
 * two indexed properties. The metadata is built once on first request and shared by every instance
 * through GetMD. Documento.create reads the id from an instance of this class to set a document's
 * type, and database access goes through the application stored by SetMainFrm.
 */
package ValleRio;

import com.progamma.IDConnection;
import com.progamma.IDVariant;
import com.progamma.IMDBObj;
import com.progamma.doc.DOMDObj;
import com.progamma.doc.DOMDProp;
import com.progamma.doc.IDDocument;

public class DOCTIPIDOCUMENTO extends IDDocument {

	/**
	 * Set once by the first SetMainFrm call that finds it null, and read by GetDBObj.
	 */
	private MyWebEntryPoint MainFrm;
	private IMDBObj IMDB;

	// Indexes of the properties
	public static int DOCTIPIDOCUM_IDTIPODOCUME = 1;
	public static int DOCTIPIDOCUM_DESCRTIPODOC = 2;

	// Properties
	public IDVariant getIDTIPODOCUME(){return GetPropDirect(DOCTIPIDOCUM_IDTIPODOCUME);}
	public void setIDTIPODOCUME(IDVariant NewValue){ChangePropDirect(DOCTIPIDOCUM_IDTIPODOCUME, NewValue, false);}
	public IDVariant getDESCRTIPODOC(){return GetPropDirect(DOCTIPIDOCUM_DESCRTIPODOC);}
	public void setDESCRTIPODOC(IDVariant NewValue){ChangePropDirect(DOCTIPIDOCUM_DESCRTIPODOC, NewValue, false);}


	//---- Public constructors ---------------------------------------------------------+

	public DOCTIPIDOCUMENTO() {
		super();
	}

	/**
	 * If w is null, SetMainFrm is not called, and it must be called before GetDBObj.
	 */
	public DOCTIPIDOCUMENTO(MyWebEntryPoint w, IMDBObj imdb){
		super();
		if (w!=null)
			SetMainFrm(w,imdb);
	}
	//---------------------------------------------------------------------------------+


	//---- Public methods --------------------------------------------------------------+

	public void SetMainFrm(Object mainfrm, Object imdb){
		// Only the first application sticks, while imdb is replaced on each call.
		if (MainFrm == null)
			MainFrm = (MyWebEntryPoint)mainfrm;
		IMDB = (IMDBObj) imdb;
		super.SetMainFrm(mainfrm, imdb);
	}
	public IDConnection GetDBObj(boolean Open){
		return MainFrm.QualibusDBObject.DBO();
	}


	//---- Properties metadata ---------------------------------------------------------+

	private static DOMDObj MDODOCTIPIDOCUMENTO = null;

	public static synchronized DOMDObj GetDOMD_DOCTIPIDOCUMENTO(){
		// After the first synchronized build, this returns the cached object unchanged.
		if (MDODOCTIPIDOCUMENTO != null) return MDODOCTIPIDOCUMENTO;

		MDODOCTIPIDOCUMENTO = new DOMDObj();
		MDODOCTIPIDOCUMENTO.ObjTag          = "DOCTIPIDOCUMENTO";
		MDODOCTIPIDOCUMENTO.UIName          = "Tipo Documento";
		MDODOCTIPIDOCUMENTO.DBCode          = "DOC_TIPI_DOCUMENTO";

		MDODOCTIPIDOCUMENTO.SetNumProp(2);
		DOMDProp MDP;

		MDP = new DOMDProp();
		MDODOCTIPIDOCUMENTO.SetProp(1, MDP);
		MDP.Index        = 1;
		MDP.ObjTag       = "IDTIPODOCUME";
		MDP.Name         = "IDTIPODOCUMENTO";
		MDP.DataType     = 1;
		MDP.MaxLength    = 10;
		MDP.DBCode       = "ID_TIPO_DOCUMENTO";
		// The id alone is the key.
		MDP.PK           = true;
		MDP.Nullable     = false;

		MDP = new DOMDProp();
		MDODOCTIPIDOCUMENTO.SetProp(2, MDP);
		MDP.Index        = 2;
		MDP.ObjTag       = "DESCRTIPODOC";
		MDP.Name         = "DESCRTIPODOCUMENTO";
		MDP.DataType     = 5;
		MDP.MaxLength    = 80;
		MDP.DBCode       = "DESCR_TIPO_DOCUMENTO";
		// The description may not be null and is limited to 80 characters.
		MDP.Nullable     = false;

		MDODOCTIPIDOCUMENTO.SetNumColl(0);

		return MDODOCTIPIDOCUMENTO;
	}
	public DOMDObj GetMD(){
		return GetDOMD_DOCTIPIDOCUMENTO();
	}
	//---------------------------------------------------------------------------------+

}
