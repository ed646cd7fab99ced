package ValleRio;

import com.progamma.IDCachedRowSet;
import com.progamma.IDVariant;
import com.progamma.doc.IDDocument;

import java.nio.file.Files;
import java.nio.file.Path;

/**
 * The start. The web runtime that would create MyWebEntryPoint and call the documents from its
 * screens isn't here, so this does its part and no more: it opens the application on the
 * configured database (an empty one is filled from example/sample-data.sql), logs in the user
 * whose id is the first argument, prints the folder tree that the user sees, as the tree screen
 * asks for it, and the list that a responsible field shows the user, for both kinds.
 */
public class ShowFolderTree {

	/** The document of a screen that has a responsible field. */
	static class ResponsibleField extends IDDocument implements IMultiSourceResponsible {
	}

	public static void main(String[] args) throws Exception {
		MyWebEntryPoint app = new MyWebEntryPoint();
		// The sample data is loaded only when the folder table is empty, so a filled database is
		// left as it is.
		IDCachedRowSet rs = app.QualibusDBObject.OpenRS("select count(*) as FOLDERS from DOC_CARTELLE");
		// A count query returns exactly one row, so a single MoveNext reaches it.
		rs.MoveNext();
		if (rs.Get("FOLDERS").intValue() == 0)
			app.RunScript(Files.readString(Path.of("example", "sample-data.sql")));

		Utente user = new Utente(app, app.IMDB);
		// With no argument, the user with id 1 is shown. An argument that is not a whole number
		// throws NumberFormatException.
		user.setIDUTENTE(new IDVariant(Long.parseLong(args.length > 0 ? args[0] : "1")));
		user.LoadFromDB();
		// Set before the tree and the lists are built, so code reading the logged user from the
		// entry point finds this one.
		app.LOGGEDUSER = user;

		System.out.println("Folders that " + user.getNOMEUTENTE() + " sees:");
		for (Object c : CartellaDebug.getCollectionOfVisibileCartelle(user, null, app, app.IMDB).GetLoopCollection())
			print((CartellaDebug) c, 1);

		for (String kind : new String[] { "funzioneOrUtente", "funzioneOrDipendente" }) {
			System.out.println("Responsibles (" + kind + "):");
			MultiSourceResponsible responsible = MultiSourceResponsible.create(new ResponsibleField(), new IDVariant(kind), app, app.IMDB);
			IDCachedRowSet list = new IDCachedRowSet();
			responsible.OnGetValueSource(list, new IDVariant());
			// The loop reads from the first row up to EOF; an empty list prints only its heading.
			for (list.MoveNext(); !list.EOF(); list.MoveNext())
				System.out.println("  " + list.Get("ID") + "  " + list.Get("DESCRIPTION"));
		}
	}

	/** A folder as the tree shows it, its path beside it, then its children. */
	static void print(CartellaDebug folder, int depth) {
		IDVariant name = new IDVariant();
		folder.OnGetName(name, new IDVariant(), null, new IDVariant(), new IDVariant());
		System.out.println("  ".repeat(depth) + name + "    (" + folder.getFullPathDescription() + ")");
		IDVariant hasChildren = new IDVariant();
		folder.OnMayHaveChildren(hasChildren);
		// Children are loaded only when the folder says it may have some, and each one is printed
		// a level deeper.
		if (hasChildren.booleanValue()) {
			folder.CaricaCartelleFiglie();
			for (Object c : folder.DOCCARTELLE.GetLoopCollection())
				print((CartellaDebug) c, depth + 1);
		}
	}
}
