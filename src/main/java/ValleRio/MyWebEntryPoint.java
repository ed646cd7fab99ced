package ValleRio;

import NESToolbox.ToolboxComponent;

import com.progamma.IDConnection;
import com.progamma.IDVariant;
import com.progamma.IMDBObj;
import com.progamma.doc.IDDocument;
import com.progamma.is.WebEntryPoint;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * The application: its database, the logged user and the documents it creates. On opening a
 * database that lacks the application's tables, it applies schema.sql.
 */
public class MyWebEntryPoint extends WebEntryPoint {

	/** The JDBC URL of the database: the setting vallerio.db.url, H2 in memory by default. */
	public static String DatabaseUrl() {
		// DB_CLOSE_DELAY=-1 keeps the in-memory H2 database alive after its last connection
		// closes. MODE=MSSQLServer makes H2 accept SQL Server syntax.
		return System.getProperty("vallerio.db.url", "jdbc:h2:mem:vallerio;MODE=MSSQLServer;DB_CLOSE_DELAY=-1");
	}

	/** The id of the running application, for the users' privileges: the setting vallerio.qapp, 12 by default. */
	public IDVariant QAPPID = new IDVariant(Long.getLong("vallerio.qapp", 12L));

	public IDConnection QualibusDBObject;
	public MyWebEntryPoint MainFrm = this;
	public IMDBObj IMDB = new IMDBObj();
	public Utente LOGGEDUSER = null;
	public ToolboxComponent NESToolboxObject = new ToolboxComponent(this, IMDB);

	public MyWebEntryPoint() throws Exception {
		this(DatabaseUrl());
	}

	public MyWebEntryPoint(String url) throws Exception {
		QualibusDBObject = new IDConnection(url);
		try {
			// This probe returns no rows. It only fails when the query cannot run, and any
			// SQLException here, not just a missing DOC_CARTELLE, makes schema.sql run.
			QualibusDBObject.OpenRS("select 1 from DOC_CARTELLE where 1 = 0");
		} catch (SQLException e) {
			try (InputStream in = MyWebEntryPoint.class.getResourceAsStream("schema.sql")) {
				// schema.sql is looked up beside this class, in package ValleRio, on the class
				// path.
				RunScript(new String(in.readAllBytes(), StandardCharsets.UTF_8));
			}
		}
	}

	/** Runs the statements of a script, each ended by a semicolon at the end of a line. */
	public void RunScript(String script) throws SQLException {
		// A statement ends only at a semicolon followed by a line end or the end of the script. A
		// semicolon inside a line does not split it. Chunks that hold only blanks and "--" lines
		// are skipped.
		for (String stmt : script.split(";\\s*(\\n|$)"))
			if (!stmt.replaceAll("(?m)^\\s*--.*$", "").isBlank())
				QualibusDBObject.Execute(stmt);
	}

	public IDDocument CreateDocument(String ClassName) {
		IDDocument d = MyMDOInit.CreateDocument(ClassName);
		// Unknown class names give null, which reaches the caller unbound.
		if (d != null)
			d.SetMainFrm(this, IMDB);
		return d;
	}

	/**
	 * dbo.sf_CreaPathCartella: the descriptions from the root folder down to the given one,
	 * joined by '/'; null for a folder that does not exist.
	 */
	public static String sf_CreaPathCartella(Connection conn, Integer idCartella) throws SQLException {
		String path = null;
		try (PreparedStatement ps = conn.prepareStatement("select DESCR_CARTELLA, ID_PADRE from DOC_CARTELLE where ID_CARTELLA = ?")) {
			// This walks up through ID_PADRE, putting each description in front. For example 4
			// "2026", then 2 "Fatture", then 1 "Amministrazione" gives
			// "Amministrazione/Fatture/2026". The ID_PADRE links must not form a cycle, or the
			// walk never ends.
			for (Integer id = idCartella; id != null; ) {
				ps.setInt(1, id);
				try (ResultSet rs = ps.executeQuery()) {
					// A missing start folder leaves path null. A missing ancestor stops the walk
					// and keeps the part built so far.
					if (!rs.next()) break;
					path = rs.getString(1) + (path == null ? "" : "/" + path);
					// getObject with Integer.class gives null for a NULL ID_PADRE, which ends the
					// walk at the root. getInt would give 0 and query again.
					id = rs.getObject(2, Integer.class);
				}
			}
		}
		return path;
	}
}
