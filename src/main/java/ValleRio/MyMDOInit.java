package ValleRio;

import com.progamma.doc.DOMDObj;
import com.progamma.doc.IDDocument;

/**
 * The application's documents by class name: their metadata, their creation and their
 * initialisation when first bound.
 */
public class MyMDOInit {

	/** Applies the document's defaults to its new property storage. */
	public static void Initialize(IDDocument doc) {
		doc.InitDefaults();
	}

	/** The metadata of the document class of that name, from its GetDOMD_ method. */
	public static DOMDObj GetMetaData(String ClassName) throws Exception {
		// The class must be in package ValleRio and have a public static GetDOMD_ method without
		// arguments. For "Utente" that is Utente.GetDOMD_Utente. Anything else throws.
		return (DOMDObj) Class.forName("ValleRio." + ClassName).getMethod("GetDOMD_" + ClassName).invoke(null);
	}

	/** A new, unbound document of the class of that name, or null when there is none. */
	public static IDDocument CreateDocument(String ClassName) {
		try {
			// The class needs an accessible no-argument constructor. A missing class, a hidden
			// constructor or a class that is not an IDDocument gives null.
			return (IDDocument) Class.forName("ValleRio." + ClassName).getDeclaredConstructor().newInstance();
		} catch (ReflectiveOperationException | ClassCastException e) {
			return null;
		}
	}
}
