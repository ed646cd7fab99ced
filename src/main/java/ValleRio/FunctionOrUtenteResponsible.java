package ValleRio;

import com.progamma.IDVariant;
import com.progamma.IMDBObj;
import com.progamma.doc.IDCollection;

/**
 * A responsible that is a function of the logged user or one of the users (UTENTI); their ids
 * take the prefix "U".
 */
public class FunctionOrUtenteResponsible extends MultiSourceResponsible
{
    public FunctionOrUtenteResponsible(MyWebEntryPoint w, IMDBObj imdb)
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
        // Ids of users chosen here carry this prefix, which sets them apart from the "D" ids of
        // employees.
        return new IDVariant("U");
    }

    /**
     * The users (UTENTI) as id/name pairs.
     */
    public IDCollection getIDDescriptionMapElements()
    {
        MyWebEntryPoint MainFrm = (MyWebEntryPoint) GetMainFrm();
        try
        {
            // The key comes from ID_UTENTE and the value from NOME_UTENTE, taken by column
            // position, so the select order must stay id first.
            return MapElement.fromRows(MainFrm.QualibusDBObject.DBO().OpenRS("select ID_UTENTE, NOME_UTENTE from UTENTI"));
        }
        catch (Exception _e)
        {
            // A failed query is reported here and answered with null, not an empty collection, so
            // callers must test for null.
            MainFrm.ErrObj.ProcError("FunctionOrUtenteResponsible", "getIDDescriptionMapElements", _e);
        }
        return null;
    }
}
