package ValleRio;

import com.progamma.IDVariant;
import com.progamma.doc.IDDocument;

/**
 * A company function (FUNZIONI) as a user sees it, held in memory.
 */
public class Funzione extends IDDocument {

	private IDVariant IDFUNZIONE;
	private IDVariant CODFUNZIONE;
	private IDVariant DESCRFUNZION;

	/**
	 * The getters return the held variants themselves, so a caller that sets one changes this
	 * function too.
	 */
	public Funzione(IDVariant id, IDVariant code, IDVariant description) {
		IDFUNZIONE = new IDVariant(id);
		CODFUNZIONE = new IDVariant(code);
		DESCRFUNZION = new IDVariant(description);
	}

	public IDVariant getIDFUNZIONE(){return IDFUNZIONE;}
	public IDVariant getCODFUNZIONE(){return CODFUNZIONE;}
	public IDVariant getDESCRFUNZION(){return DESCRFUNZION;}
}
