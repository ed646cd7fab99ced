package ValleRio;

import com.progamma.IDVariant;
import com.progamma.IMDBObj;
import com.progamma.doc.IDCollection;

/**
 * A responsible that is a function of the logged user or one of the employees (DIPENDENTI); their ids
 * take the prefix "D".
 */
public class FunctionOrDipenenteResponsible extends MultiSourceResponsible
{
    public FunctionOrDipenenteResponsible(MyWebEntryPoint w, IMDBObj imdb)
    {
        super(w, imdb);
    }

    public IDVariant getFieldNameForId()
    {
        return new IDVariant("ID");
    }

    public IDVariant getFieldNameForDescription()
    {
        return new IDVariant("DESCRIPTION");
    }

    public IDVariant getPrefix()
    {
        // Ids of employees chosen here carry this prefix, which sets them apart from the "U" ids
        // of users.
        return new IDVariant("D");
    }

    /**
     * The employees (DIPENDENTI) as id/name pairs.
     */
    public IDCollection getIDDescriptionMapElements()
    {
        MyWebEntryPoint MainFrm = (MyWebEntryPoint) GetMainFrm();
        try
        {
            // The key comes from ID_DIPENDENTE and the value from NOME_DIPENDENTE, taken by column
            // position rather than by name, so the select order must stay id first.
            return MapElement.fromRows(MainFrm.QualibusDBObject.DBO().OpenRS("select ID_DIPENDENTE, NOME_DIPENDENTE from DIPENDENTI"));
        }
        catch (Exception _e)
        {
            // A failed query is reported here and answered with null, not an empty collection, so
            // callers must test for null.
            MainFrm.ErrObj.ProcError("FunctionOrDipenenteResponsible", "getIDDescriptionMapElements", _e);
        }
        return null;
    }
}
