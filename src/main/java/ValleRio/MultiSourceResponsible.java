/*
 * Implements a data document for a responsible party, stored in table RESMODEVEDULO, with an ID
 * and a description plus two object-valued extra properties. The extra properties are the caller
 * that created it and a cached lookup recordset. The static `create` picks this class or one of
 * two subclasses from a type string, runs `Init`, and attaches the caller. Later,
 * `OnGetValueSource` fills the cached recordset once through
 * `computeRecordsetForOnGetValueSourceEvent`. That method merges the logged user's visible
 * functions with prefix-keyed map entries returned by four overridable hooks. The metadata object
 * is built lazily once and shared by every instance.
 */
package ValleRio;

import NESToolbox.DevTools;

import com.progamma.IDCachedRowSet;
import com.progamma.IDConnection;
import com.progamma.IDL;
import com.progamma.IDVariant;
import com.progamma.IMDBObj;
import com.progamma.IWebEntryPoint;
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

import sun.jdbc.rowset.RowSetMetaDataImpl;

// -- ATTENZIONE! Quando si cambia il nome di una classe occorre
// cambiare anche il nome del costruttore e il suo prototipo

public class MultiSourceResponsible extends IDDocument
{

    // -- Riferimenti al proprietario del document
    private MyWebEntryPoint MainFrm;
    private IMDBObj IMDB;
    // -------------------------
    // -- Modalita' di utilizzo
    private static String ClassName = null;
    //  -------------------------------------------------------
//Proprieta'
    public static int MULTSOURRESP_ID = 1;
    public static int MULTSOURRESP_DESCRIPTION = 2;
    
    // ------------------------------------------------------
    public static int MAX_VARS = 2;
    /**
     * Both base counts are zero, so `aVars` is sized to MAX_VARS alone: two slots, one per
     * property index.
     */
    public static int BASE_VARS = 0; // Classi base .Number
    public static int BASE_COLLS = 0; // Classi base .Number
    /**
     * Caller document cast to the interface in `create`, and exposed as extra property 1 through
     * `GetOtherPropByIndex` and `SetOtherPropByIndex`.
     */
    public IMultiSourceResponsible MULSOURESINT = null;
    /**
     * Starts empty and is replaced by the first successfully computed lookup recordset in
     * `OnGetValueSource`. It is exposed as extra property 2, which the metadata marks Private.
     */
    private IDCachedRowSet POPVALSOUREC = new IDCachedRowSet();

    public IDVariant getID()
    {
        return GetPropDirect(MULTSOURRESP_ID);
    }

    public void setID(IDVariant NewValue)
    {
        // The false flag is passed unchanged to ChangePropDirect, the same as in `setDESCRIPTION`,
        // so both setters write the slot in the same way.
        ChangePropDirect(MULTSOURRESP_ID,  NewValue, false);
    }
    public IDVariant getDESCRIPTION()
    {
        return GetPropDirect(MULTSOURRESP_DESCRIPTION);
    }

    public void setDESCRIPTION(IDVariant NewValue)
    {
        ChangePropDirect(MULTSOURRESP_DESCRIPTION, NewValue, false);
    }
    public static void ImdbInit(IMDBObj IMDB)
    {
        /* usato per lanciare funzioni di inizializzazione
          sull'IMDB del client dipendenti da questa classe
         */
    }

    public MultiSourceResponsible(){}

    /**
     * A null entry point leaves the document unbound, which is how the parameterless class factory
     * path builds it.
     */
    public MultiSourceResponsible(MyWebEntryPoint w, IMDBObj imdb)
    {
        if (w != null)
        {
            SetMainFrm(w,imdb);
        }
    }
    @Override
    public void SetMainFrm(Object mainfrm, Object imdb)
    {
        // Rebinding happens when a non-null IMDB arrives and none is held, or when the new one
        // reports a larger DBSize. For example, a held size of 10 and a new size of 12 rebinds,
        // while 12 then 10 does not.
        boolean IMDBChanged = ((imdb != null) && (IMDB == null || ((IMDBObj) imdb).DBSize() > IMDB.DBSize()));
        if (MainFrm == null || IMDBChanged)
        {
            if (MainFrm == null)
            {
                // The entry point is kept from the first call only; later calls can swap the IMDB
                // but never the owner.
                MainFrm = (MyWebEntryPoint) mainfrm;
            }
            IMDB = (IMDBObj) imdb;
            if (aVars == null)
            {
                // The property array and the metadata-driven initialisation run once per instance,
                // guarded by the null check.
                aVars = new IDVariant[MAX_VARS + BASE_VARS];
                MyMDOInit.Initialize(this);
            }
            DOMDObj MD = GetMD();
            // Collections are numbered from 1 up to GetNumColl inclusive. The metadata sets that
            // count to 0, so this loop does nothing for this class unless the base changes it.
            for (int i = 1;
                    i <= MD.GetNumColl();
                    i++)
            {
                IDCollection c = GetCollByIndex(i);
                c.set_MainFrm(MainFrm);
                c.set_imdb(imdb);
            }

            // The base class is told about the new owner only inside the guard, so repeated calls
            // with an unchanged or smaller IMDB are ignored entirely.
            super.SetMainFrm(mainfrm, imdb);
        }
    }

    public Object GetMainFrm()
    {
        return MainFrm;

    }

    /**
     * This method and the next accessors return null when no entry point is bound, so callers must
     * check before using the helper, modified list or schema cache.
     */
    public IDDocHelper GetDocHelper()
    {
        if (MainFrm != null)
        {
            return (MainFrm.DocHelper);
        }
        return (null);
    }

    public Object GetIMDB()
    {
        return IMDB;
    }

    public void RefreshUI()
    {
        if (MainFrm != null)
        {
            MainFrm.set_RefreshUI(true);
        }
    }

    public LinkedList GetModifiedList()
    {
        if (MainFrm != null)
        {
            return MainFrm.DOModifiedList;
        }
        return (null);
    }

    public HashMap GetSchemaCache()
    {
        if (MainFrm != null)
        {
            return MainFrm.SchemaCache;
        }
        return (null);
    }

    @Override
    public IDConnection GetDBObj(boolean Open)
    {

        try
        {
            // Open selects DBO(), otherwise GetDB(). Any exception, including an unbound entry
            // point, falls back to the base class connection.
            return (Open ? MainFrm.QualibusDBObject.DBO() : MainFrm.QualibusDBObject.GetDB());
        }
        catch (Exception e)
        {
            return (super.GetDBObj(Open));
        }
    }

    // -- Restituisce il DOMDOBJ della classe
    private static DOMDObj MDOMultiSourceResponsible;

    /**
     * Synchronized lazy build: the first call fills the static object and every later call returns
     * that same instance. Changes made through `SetPropertyConcept` are therefore seen by all
     * documents.
     */
    public static synchronized DOMDObj GetDOMD_MultiSourceResponsible()
    {
        DOMDProp MDP;
        if (MDOMultiSourceResponsible != null)
        {
            return MDOMultiSourceResponsible;
        }
        MDOMultiSourceResponsible = new DOMDObj();
        MDOMultiSourceResponsible.ObjTag = "MultiSourceResponsible";
        MDOMultiSourceResponsible.ObjGUID = "40E9FC03-E5A0-43F2-BAA1-F7D3D5E2AF6C";
        MDOMultiSourceResponsible.UIName = "Responsabile";
        MDOMultiSourceResponsible.Services = 0;
        MDOMultiSourceResponsible.BaseProps = 0;
        MDOMultiSourceResponsible.BaseOtherProps = 0;
        MDOMultiSourceResponsible.BaseColls = 0;
        MDOMultiSourceResponsible.DBCode = "RESMODEVEDULO";
        MDOMultiSourceResponsible.DBSchema = "QOCSSandbox..";
        MDOMultiSourceResponsible.SequenceCode = "RESMODEVEDULO_$F";
        MDOMultiSourceResponsible.DBType = 256;
        // The lookup query tests for an existing row using the ~~ID~~ placeholder, which the
        // framework fills from the ID property.
        MDOMultiSourceResponsible.AddQuery("65711562-D858-4824-824D-8C9B663DB104",
                "ResponsibleModelloEventoDummyLookup_PK",
                "select 1 from RESMODEVEDULO where IDRESPMODEVE=~~ID~~",
                "~~!ID~~=~~ID~~",
                1);

        // Two table-backed properties and two extra object properties are declared; their indices
        // match the constants and the switch cases below.
        MDOMultiSourceResponsible.SetNumProp(2);
        MDOMultiSourceResponsible.SetNumOtherProp(2);
        // --------------------------------------------------
        // -- Property
        // --------------------------------------------------
        MDP = new DOMDProp();
        MDOMultiSourceResponsible.SetProp(1, MDP);
        MDP.Index = 1;
        MDP.ObjTag = "ID";
        MDP.Name = "ID";
        MDP.UIName = "ID";
        MDP.GUID = "9E81ED32-61B3-45CF-AC32-88E44E210199";
        MDP.Visible = true;
        MDP.DataType = 5;
        MDP.MaxLength = 50;
        MDP.vScale = 0;
        MDP.DBCode = "IDRESPMODEVE";
        // ID is the primary key and maps to column IDRESPMODEVE.
        MDP.PK = true;
        MDP.Nullable = false;

        MDP = new DOMDProp();
        MDOMultiSourceResponsible.SetProp(2, MDP);
        MDP.Index = 2;
        MDP.ObjTag = "DESCRIPTION";
        MDP.Name = "Description";
        MDP.UIName = "Descrizione";
        MDP.GUID = "6CDB9722-7439-445B-9626-45674553BE4E";
        MDP.Visible = true;
        MDP.DataType = 5;
        MDP.MaxLength = 200;
        MDP.vScale = 0;
        MDP.DBCode = "DESRESMODEVE";
        MDP.Nullable = false;
        // -- Segnalagli item del lookup
        MDP.DescribeRow = true;

        MDP = new DOMDProp();
        MDOMultiSourceResponsible.SetOtherProp(1,MDP);
        MDP.Index = 1;
        MDP.ObjTag = "MULSOURESINT";
        MDP.Name = "MultiSourceResponsibleInterface";
        MDP.UIName = "Multi Source Responsible Interface";
        MDP.GUID = "FA1ABF6D-2CC2-4887-B694-C24C5707FA68";
        MDP.DataType = 13;
        MDP.DataTypeName = "IMultiSourceResponsible"; // Type della property per Object
        MDP.MaxLength = 9;
        MDP.vScale = 0;

        MDP = new DOMDProp();
        MDOMultiSourceResponsible.SetOtherProp(2,MDP);
        MDP.Index = 2;
        MDP.ObjTag = "POPVALSOUREC";
        MDP.Name = "PopulatedValueSourceRecordset";
        MDP.UIName = "Populated Value Source Recordset";
        MDP.GUID = "0828ED86-D6C1-4B5F-8174-F3E0274E8299";
        MDP.DataType = 13;
        MDP.DataTypeName = "IDCachedRowSet"; // Type della property per Object
        MDP.MaxLength = 9;
        MDP.vScale = 0;
        MDP.Private= true;
        // -- Collection -------------------------
        MDOMultiSourceResponsible.SetNumColl(0);

        return (MDOMultiSourceResponsible);
    }

    @Override
    public DOMDObj GetMD()
    {
        DOMDObj md = GetDOMD_MultiSourceResponsible();
        // Runs the connector metadata initialisation on the shared object at every call, with this
        // document's entry point.
        IOTConnector.InitMetadata(GetMainFrm(), md);
        return (md);
    }

    public DOMDObj GetMD(String cn)
    {
        try
        {
            // Metadata for another class name. Any exception is printed to standard error and null
            // is returned.
            return MyMDOInit.GetMetaData(cn);
        }
        catch (Exception e)
        {
            System.err.println("[MultiSourceResponsible.GetMD] Exception while computing MetaData: " + e);
            return null;
        }

    }

    public IDDocument CreateDocument(String cn)
    {
        try
        {
            IDDocument d= MyMDOInit.CreateDocument(cn);
            // Falls back to the entry point's factory when the local one yields nothing. If both
            // give null, the next line throws and the catch returns null.
            if (d == null)
                if (MainFrm != null) d = MainFrm.CreateDocument(cn);
            // The new document is bound to the same entry point and IMDB as this one.
            d.SetMainFrm(MainFrm, IMDB);
            return d;
        }
        catch (Exception e)
        {
            System.err.println("[MultiSourceResponsible.CreateDocument] Exception while creating document: " + e);
            return null;
        }
    }

    @Override
    public void InitDefaults()
    {
        super.InitDefaults();
    }

    @Override
    public void Init() throws Exception
    {
        // Defaults are set before the metadata-driven initialisation, so that initialisation sees
        // them.
        InitDefaults();
        MDOInit.Init(this);
    }

    // ----------------------------------------------
    // -- Set Property by Index
    // ----------------------------------------------
    // -- Override per gestire le property disponibili dirattamente
    @Override
    public void SetPropByIndex(int Idx, IDVariant NewValue)
    {
        // Indices 1 and 2 go through the typed setters; any other index is left to the base class.
        if (Idx == MULTSOURRESP_ID) this.setID(NewValue);
        
        else if(Idx == MULTSOURRESP_DESCRIPTION) this.setDESCRIPTION(NewValue);
        
        else super.SetPropByIndex(Idx, NewValue);
    }

    // ----------------------------------------------------
    // -- Gestisce eventuali Extra property
    // ----------------------------------------------------
    @Override
    public Object GetOtherPropByIndex(int Idx)
    {
        switch (Idx)
        {       
            // Extra property indices follow SetOtherProp in the metadata: 1 is the caller
            // interface and 2 is the cached recordset.
            case 1:
                return (MULSOURESINT);
            case 2:
                return (POPVALSOUREC);
        }
        return super.GetOtherPropByIndex(Idx);
    }

    // ----------------------------------------------------
    // -- Gestisce eventuali Extra property
    // ----------------------------------------------------
    @Override
    public void SetOtherPropByIndex(int Idx, Object NewValue)
    {
      
        // A value of the wrong type throws ClassCastException in the casts. The base class is
        // called for every index, including 1 and 2, after the local field is set.
        switch (Idx)
        {
            case 1:
                MULSOURESINT = (IMultiSourceResponsible) NewValue;
                break;
            case 2:
                POPVALSOUREC = (IDCachedRowSet) NewValue;
                break;            
          
        }
        super.SetOtherPropByIndex(Idx, NewValue);
    }

    @Override
    public IDCollection GetCollByIndex(int Idx)
    {
        IDCollection c = super.GetCollByIndex(Idx);
        return (c);
    }

    public void GetMasterQuery(String[] SqlText, IDVariant MasterTableAlias, LinkedList ColAssignment)
    {
    }

    // --------------------------------------------------------------------
    // -- Chiamata dal menu Value Source dei campi Lookup
    // -- Senza SqlText propri usa la query della classe base, altrimenti
    // -- compone la query lanciando OnSQLQuery sulla where
    // --------------------------------------------------------------------
    @Override
    public void GetValueSource(IDVariant SQLStmt, LinkedList ColAssignment, IDCollection Coll, IDDocument DummyDoc
    )
    {
        // The text array is created here with no entries filled, so SqlText[0] is null and the
        // query is taken from the base class.
        String SqlText[] = new String[6];
        if (SqlText[0] == null)
        {
            super.GetValueSource(SQLStmt, ColAssignment, Coll, DummyDoc);
            return;
        }
        StringBuffer SQL = new StringBuffer();
        // -- Costruisce la query
        for (int i = 0; i < 6; i++)
        {
            if (SqlText[i] != null)
            {
                SQL.append(SqlText[i]);
                // -- Se c'e' la where lancia l'evento
                if (i == 2)
                {
                    // -- Modifica la Where
                    IDVariant AddWC = new IDVariant();
                    DummyDoc.OnSQLQuery(new IDVariant(SQL.toString()), new IDVariant(2L), AddWC);
                    if (AddWC.stringValue().length() > 0)
                    {
                        if (SqlText[i].length() == 0)
                        {
                            SQL.append(" where ");
                        }

                        else
                        {
                            SQL.append(" and ");
                        }
                        SQL.append(AddWC);
                    }
                }
            }
        }
        SQLStmt.set(new IDVariant(SQL.toString()));
    }

    public void InternalValidate(int Reason, IDVariant bError)
    {
        MDOInit.InternalValidate(this, Reason, bError);

    }

    // ---------------------------------------------------------------------------
    // -- Restituisce un eventuale espressione fissa di mapping DB Campo
    // ---------------------------------------------------------------------------
    public String GetDBExpr(int PropIdx)
    {
        // An empty string means no fixed database expression applies to any property.
        return ("");
    }

    public static MultiSourceResponsible CreateMultiSourceResponsible()
    {
        return MultiSourceResponsible.CreateMultiSourceResponsible(null, null);
    }

    public static MultiSourceResponsible CreateMultiSourceResponsible(Object mainfrm, Object imdb)
    {
        return MultiSourceResponsible.CreateMultiSourceResponsible(mainfrm, imdb, null);
    }

    public static MultiSourceResponsible CreateMultiSourceResponsible(Object mainfrm, Object imdb, Object mainfrmCF)
    {
        // Stays null when a class name is configured but no entry point is available, or when the
        // named component cannot be found.
        MultiSourceResponsible newobj = null;
        // Without a configured class name, this class is constructed directly with the given owner
        // and IMDB.
        if (MultiSourceResponsible.ClassName == null)
        {
            newobj = new MultiSourceResponsible((MyWebEntryPoint) mainfrm, (IMDBObj) imdb);
        }
        else
        {
            // The secondary entry point is used only when the main one is null.
            if (mainfrm == null)
            {
                mainfrm = mainfrmCF;
            }
            if (mainfrm != null)
            {
                IWebEntryPoint app = ((IWebEntryPoint) mainfrm).GetApplication();
                // A name without a dot is created by the application itself. A dotted name is
                // split at the last dot, so "A.B.C" looks up component "A.B" and asks it for
                // document "C".
                if (MultiSourceResponsible.ClassName.lastIndexOf('.') == -1)
                {
                    newobj = (MultiSourceResponsible) app.CreateDocument(MultiSourceResponsible.ClassName);
                }
                else
                {
                    String CompNameSpace = MultiSourceResponsible.ClassName.substring(0, MultiSourceResponsible.ClassName.lastIndexOf('.'));
                    WebEntryPoint cmp = app.GetCompFromNameSpace(CompNameSpace);
                    if (cmp != null)
                    {
                        newobj = (MultiSourceResponsible) cmp.CreateDocument(MultiSourceResponsible.ClassName.substring(MultiSourceResponsible.ClassName.lastIndexOf('.') + 1));
                    }
                    else
                    {
                        // A missing component is recorded in the application's trace object along
                        // with the class name, and null is returned.
                        app.getDTTObj().AddMsg(1, "", 191, "CreateMultiSourceResponsible", "Can't find component " + CompNameSpace + " while handling MultiSourceResponsible class factory");
                        app.getDTTObj().AddParameter("", "", "ClassName", MultiSourceResponsible.ClassName);
                    }
                }
            }
        }
        return (newobj);
    }

    /**
     * Synchronized so that concurrent setters do not interleave; the value redirects every later
     * call to the class factory.
     */
    public static synchronized void SetClassName(String cn)
    {
        ClassName = cn;
    }

    public static void SetPropertyConcept(IDVariant PropIdx, IDVariant Concept)
    {
        DOMDObj MD = MultiSourceResponsible.GetDOMD_MultiSourceResponsible();
        DOMDProp MPR = MD.GetProp(PropIdx.intValue());
        // Locks the single shared property definition, because the metadata object is common to
        // all instances.
        synchronized (MPR)
        {
            MPR.Concept = Concept.stringValue();
        }
    }

    public WebForm Show(int OpenAs)
    {
        DOMDObj MD = this.GetMD();
        IDVariant ClassName = new IDVariant(MD.FormName);
        // OnShow may change the form name; an empty result means no form is opened and null is
        // returned.
        OnShow(ClassName);
        if (ClassName.stringValue().length() > 0)
        {
            return (WebForm.NewInstance((WebEntryPoint) this.GetMainFrm(), (IMDBObj) this.GetIMDB(), ClassName.stringValue(), OpenAs, this));
        }
        return (null);
    }

    public static boolean IsMyInstance(Object obj)
    {
        return obj instanceof MultiSourceResponsible;
    }

    public static String GetClassName(boolean FullName)
    {
        // The short name drops the package prefix and its dot. Example:
        // "ValleRio.MultiSourceResponsible" becomes "MultiSourceResponsible".
        return (FullName ? MultiSourceResponsible.class.getName() : (Glb.ClassWithPackage(MultiSourceResponsible.class) ? MultiSourceResponsible.class.getName().substring(MultiSourceResponsible.class.getPackage().getName().length() + 1) : MultiSourceResponsible.class.getName()));
    }

    public void AfterSQLQuery(IDVariant SQLQuery, IDVariant Type, IDCachedRowSet RecordSet, IDVariant Error)
    {
        // Both event hooks are forwarded to the document helper only when one is available;
        // otherwise they do nothing.
        if (GetDocHelper() != null) GetDocHelper().AfterSQLQuery(this, SQLQuery, Type, RecordSet, Error);
    }

    public void OnGetNamedPropertyDefinition(IDVariant PropertyName, DOMDProp PropertyDefinition)
    {
        if (GetDocHelper() != null) GetDocHelper().OnGetNamedPropertyDefinition(this, PropertyName, PropertyDefinition);
    }

    public static MultiSourceResponsible create(IDDocument callerDocument, IDVariant type, MyWebEntryPoint MainFrm, IMDBObj IMDB) {

        try {
           MultiSourceResponsible v_MER = null;
           // The base type is the default; it is kept for any type string other than the two
           // checked below.
           v_MER = new MultiSourceResponsible(MainFrm, IMDB);

               if ((type.equals(new IDVariant("funzioneOrUtente")))) {
                       v_MER = new FunctionOrUtenteResponsible(MainFrm, IMDB);
               }
               else if ((type.equals(new IDVariant("funzioneOrDipendente")))) {
                       v_MER = new FunctionOrDipenenteResponsible(MainFrm, IMDB);
               }

               // Init runs before the caller is attached, so initialisation code does not see
               // MULSOURESINT.
               v_MER.Init();
               // The caller must implement IMultiSourceResponsible. Otherwise the cast throws, the
               // error is reported, and null is returned.
               v_MER.MULSOURESINT = (IMultiSourceResponsible) callerDocument;
               return v_MER;
           }
         catch(Exception _e) {
           MainFrm.ErrObj.ProcError("MultiSourceResponsible", "create", _e);
        }

           return null;    }

    public int ComputeResponsibleFieldsOBSOLETE() {

        int ReturnStatus = 0;

        return ReturnStatus;    }

    public int ComputeResponsibleModelloEventOBSOLETE() {

        int ReturnStatus = 0;

        return ReturnStatus;    }

    public IDCachedRowSet computeRecordsetForOnGetValueSourceEvent() {

        try {
           IDCachedRowSet v_RS = null;
           v_RS = new IDCachedRowSet();
           RowSetMetaDataImpl v_RMD = null;
           v_RMD = new RowSetMetaDataImpl();
           // The recordset gets two string columns whose names and labels come from the two
           // field-name hooks, for id and description.
           v_RMD.setColumnCount(2);
           IDVariant v_FIELNAMFORID = null;
           v_FIELNAMFORID = getFieldNameForId();
           IDVariant v_FIENAMFORDES = null;
           v_FIENAMFORDES = getFieldNameForDescription();
           v_RMD.setColumnName(1, v_FIELNAMFORID.stringValue());
           v_RMD.setColumnLabel(1, v_FIELNAMFORID.stringValue());
           v_RMD.setColumnType(1, IDL.DT2Type(5));
           v_RMD.setColumnName(2, v_FIENAMFORDES.stringValue());
           v_RMD.setColumnLabel(2, v_FIENAMFORDES.stringValue());
           v_RMD.setColumnType(2, IDL.DT2Type(5));
           v_RS.setMetaData(v_RMD);
           IDCollection v_FUNZIONI = null;
           // Rows are first taken from the functions the logged user can see.
           v_FUNZIONI = MainFrm.LOGGEDUSER.getFunzioniUtenteCanSee();

           ListIterator L2 = v_FUNZIONI.GetLoopCollection().listIterator();
           while( L2.hasNext()) {
               Funzione C2_FUNZIONI = (Funzione) (L2.next());
               IDVariant v_COMPLEDESCRI = null;
               // The description is code, " - ", then name, and the id is "F" plus the function
               // id. For example, code "AM", name "Admin" and id 7 give the row ("F7", "AM -
               // Admin").
               v_COMPLEDESCRI = IDL.Add(
                                                       IDL.Add(C2_FUNZIONI.getCODFUNZIONE(), new IDVariant(" - ")),
                                                       C2_FUNZIONI.getDESCRFUNZION());
               MDOInit.AddValueSourceRow(v_RS,IDL.Add(
                                                                  new IDVariant("F"),IDL.ToString(C2_FUNZIONI.getIDFUNZIONE())),
                          v_COMPLEDESCRI);           }

           IDVariant v_PREFIX = null;
           v_PREFIX = getPrefix();

           IDCollection v_MAPOFIDANDES = null;
           // Map entries add rows whose id is the hook prefix followed by the key, with the entry
           // value as description. In this class the hook returns null, so the loop throws, the
           // error is reported, and null is returned.
           v_MAPOFIDANDES = getIDDescriptionMapElements();

           ListIterator L3 = v_MAPOFIDANDES.GetLoopCollection().listIterator();
           while( L3.hasNext()) {
               MapElement C3_MAPOFIDANDES = (MapElement) (L3.next());
               MDOInit.AddValueSourceRow(v_RS,IDL.Add(v_PREFIX,IDL.ToString(C3_MAPOFIDANDES.getKEY())),
                          C3_MAPOFIDANDES.getVALUE());           }

           // Rows are sorted by column 2, so the lookup lists entries in description order.
           v_RS.SortBy(new IDVariant(2L));
           v_RS.EnableSort();
           return v_RS;
        }
        catch(Exception _e) {
           MainFrm.ErrObj.ProcError("MultiSourceResponsible", "computeRecordsetForOnGetValueSourceEvent", _e);
        }

           return null;    }

    public IDVariant getFieldNameForId() {

        try {
               // Each of the four hooks here records an ABSTRACT message in the trace object and
               // returns an empty value, or null for the collection. The recordset path needs them
               // to return real values.
               MainFrm.DTTObj.Add("ABSTRACT", 999, 1);
               return new IDVariant();

        }
        catch(Exception _e) {
           MainFrm.ErrObj.ProcError("MultiSourceResponsible", "getFieldNameForId", _e);
        }

           return new IDVariant();    }

    public IDVariant getFieldNameForDescription() {

        try {
               MainFrm.DTTObj.Add("ABSTRACT", 999, 1);
               return new IDVariant();

        }
        catch(Exception _e) {
           MainFrm.ErrObj.ProcError("MultiSourceResponsible", "getFieldNameForDescription", _e);
        }

           return new IDVariant();    }

    public IDVariant getPrefix() {

        try {
               MainFrm.DTTObj.Add("ABSTRACT", 999, 1);
               return new IDVariant();

        }
        catch(Exception _e) {
           MainFrm.ErrObj.ProcError("MultiSourceResponsible", "getPrefix", _e);
        }

           return new IDVariant();    }

    public IDCollection getIDDescriptionMapElements() {

        try {
               MainFrm.DTTObj.Add("ABSTRACT", 999, 1);
               return null;

        }
        catch(Exception _e) {
           MainFrm.ErrObj.ProcError("MultiSourceResponsible", "getIDDescriptionMapElements", _e);
        }

           return null;    }

    public void OnGetValueSource(IDCachedRowSet RecordSet, IDVariant Skip) {

        try {
           // A Skip value of -1 tells the caller that this method has supplied the rows itself.
           Skip.set(new IDVariant(-1L));

               DevTools.ToBeReviewed(new IDVariant("To be reviewed with mario: Temporary arrangement to avoid loading multiple times"), MainFrm.NESToolboxObject.MainFrm, MainFrm.NESToolboxObject.IMDB);
               // -- Il recordset viene calcolato solo se ancora vuoto, poi riusato
               // A failed computation (null) keeps the empty cache, so the next call computes again.
               if (POPVALSOUREC.RecordCount() <= 0) {
                   IDCachedRowSet v_NEWRS = computeRecordsetForOnGetValueSourceEvent();
                   if (v_NEWRS != null)
                       POPVALSOUREC = v_NEWRS;
               }

               // The caller's recordset receives a copy of the cache, which stays with this
               // instance for later calls.
               RecordSet.CopyFrom(POPVALSOUREC);

           return;
        }
        catch(Exception _e) {
           MainFrm.ErrObj.ProcError("MultiSourceResponsible", "OnGetValueSource", _e);
        }

           return;    }

    public void BeforeLookup(IDVariant Skip, IDVariant Cancel) {

        try {
           // Skip is set to -1 as in `OnGetValueSource`. The description then gets a fixed
           // non-empty placeholder before the lookup runs.
           Skip.set(new IDVariant(-1L));
           setDESCRIPTION(new IDVariant("set a value to trigger lookup decoding (IT IS A TRICK, DO NOT REMOVE)"));
        }
        catch(Exception _e) {
           MainFrm.ErrObj.ProcError("MultiSourceResponsible", "BeforeLookup", _e);
        }

           return;    }
}
