/*
 * Gives tests an application on its own loaded database, users read by id, a single value from a
 * query and a comma-joined list of folder names.
 */
package ValleRio;

import com.progamma.IDCachedRowSet;
import com.progamma.IDVariant;

import java.nio.file.Files;
import java.nio.file.Path;

/** The application on a new in-memory database that holds the example's sample data. */
final class Sample {
	/**
	 * Counter that gives each open a new database name (test1, test2, ...), so tests never share
	 * rows. DB_CLOSE_DELAY=-1 keeps each database alive after its connections close.
	 */
	private static int databases;

	static MyWebEntryPoint open(long loggedUser) throws Exception {
		MyWebEntryPoint app = new MyWebEntryPoint("jdbc:h2:mem:test" + (++databases) + ";MODE=MSSQLServer;DB_CLOSE_DELAY=-1");
		// The script path is relative to the working directory.
		app.RunScript(Files.readString(Path.of("example", "sample-data.sql")));
		app.LOGGEDUSER = user(app, loggedUser);
		return app;
	}

	static Utente user(MyWebEntryPoint app, long id) throws Exception {
		Utente user = new Utente(app, app.IMDB);
		user.setIDUTENTE(new IDVariant(id));
		user.LoadFromDB();
		return user;
	}

	/** The first column of the first row, as text. */
	static String value(MyWebEntryPoint app, String sql, Object... values) throws Exception {
		IDCachedRowSet rs = app.QualibusDBObject.OpenRS(sql, values);
		rs.MoveNext();
		// Gives null when the query has no row or the value is null.
		return rs.EOF() || rs.Get(1).isNull() ? null : rs.Get(1).stringValue();
	}

	static String descriptions(Iterable<?> folders) {
		StringBuilder s = new StringBuilder();
		// Each element must be a CartellaDebug. The comma goes only before the second and later
		// names.
		for (Object f : folders) s.append(s.length() > 0 ? "," : "").append(((CartellaDebug) f).getDESCRCARTELL());
		return s.toString();
	}
}
