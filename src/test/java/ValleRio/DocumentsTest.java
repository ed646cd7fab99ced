/*
 * Tests the documents held inside folders: adding a document from a file, refusing a missing file,
 * loading a folder's documents through its value source, and a deep copy of a folder with its
 * revisions, checks, permissions and auto-distribution lists. Files are written to a per-test
 * temporary directory. The helpers load document type 1 and save folder 2 with one document, which
 * several tests then build on.
 */
package ValleRio;

import static org.junit.jupiter.api.Assertions.*;

import com.progamma.IDVariant;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedList;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DocumentsTest {

	/**
	 * JUnit injects a fresh directory for each test and deletes it afterwards.
	 */
	@TempDir
	Path dir;

	/**
	 * The key is set before LoadFromDB, which then loads type 1's row.
	 */
	static DOCTIPIDOCUMENTO procedura(MyWebEntryPoint app) throws Exception {
		DOCTIPIDOCUMENTO type = new DOCTIPIDOCUMENTO(app, app.IMDB);
		type.setIDTIPODOCUME(new IDVariant(1L));
		type.LoadFromDB();
		return type;
	}

	/** Folder 2 with one saved document from a file. */
	CartellaDebug fattureWithDocument(MyWebEntryPoint app) throws Exception {
		// Files.writeString writes UTF-8, which the checks later decode with UTF8TOSTRING.
		Path file = Files.writeString(dir.resolve("acquisti.txt"), "Procedura acquisti, revisione 1");
		CartellaDebug fatture = CartellaDebug.get(new IDVariant(2L), app, app.IMDB);
		// 0 means the document and its first revision were added in memory; SaveToDB writes them.
		assertEquals(0, fatture.addDocumentoFromFile(new IDVariant(file.toString()), new IDVariant("Procedura acquisti"), new IDVariant("PA-01"), procedura(app)));
		fatture.SaveToDB();
		return fatture;
	}

	@Test
	void aDocumentFromAFileIsSavedWithItsFirstRevision() throws Exception {
		MyWebEntryPoint app = Sample.open(1);
		fattureWithDocument(app);
		// The columns are joined with '|' so that one value checks them all: folder 2, type 1, the
		// code, the description and inserting user 1.
		assertEquals("2|1|PA-01|Procedura acquisti|1", Sample.value(app, "select ID_CARTELLA || '|' || ID_TIPO_DOCUMENTO || '|' || COD_DOCUMENTO || '|' || DESCR_DOCUMENTO || '|' || ID_UTENTE_INS from DOC_DOCUMENTI"));
		// Revision 1 keeps only the file name without its directory, and the content round-trips
		// byte for byte.
		assertEquals("1|acquisti.txt|Procedura acquisti, revisione 1", Sample.value(app, "select NUM_REVISIONE || '|' || NOME_FILE || '|' || UTF8TOSTRING(CONTENUTO) from DOC_REVISIONI"));
	}

	@Test
	void aMissingFileIsReportedAndAddsNothing() throws Exception {
		MyWebEntryPoint app = Sample.open(1);
		CartellaDebug fatture = CartellaDebug.get(new IDVariant(2L), app, app.IMDB);
		// -1 signals failure: the error is logged under this method's name and the collection
		// stays empty.
		assertEquals(-1, fatture.addDocumentoFromFile(new IDVariant(dir.resolve("none.txt").toString()), new IDVariant("X"), new IDVariant("X"), procedura(app)));
		assertTrue(app.ErrObj.Errors.getLast().startsWith("CartellaDebug.addDocumentoFromFile"));
		assertEquals(0, fatture.DOCDOCUMENTI.Count());
	}

	@Test
	void theDocumentsOfAFolderLoadThroughItsValueSource() throws Exception {
		MyWebEntryPoint app = Sample.open(1);
		fattureWithDocument(app);
		// Two extra rows, one marked obsolete yesterday and one tomorrow; the load is expected to
		// keep only the one not yet obsolete.
		app.QualibusDBObject.Execute("insert into DOC_DOCUMENTI (ID_DOCUMENTO, ID_CARTELLA, COD_DOCUMENTO, DESCR_DOCUMENTO, DATA_OBSOLETO) values (900, 2, 'OLD', 'Obsoleto ieri', DATEADD(DAY, -1, GETDATE())), (901, 2, 'NEXT', 'Obsoleto domani', DATEADD(DAY, 1, GETDATE()))");
		CartellaDebug fatture = CartellaDebug.get(new IDVariant(2L), app, app.IMDB);
		fatture.LoadCollectionDirect(fatture.DOCDOCUMENTI);
		StringBuilder codes = new StringBuilder();
		for (Object d : fatture.DOCDOCUMENTI.GetLoopCollection()) codes.append(((Documento) d).getCODDOCUMENTO()).append(';');
		assertEquals("PA-01;NEXT;", codes.toString());
		Documento doc = (Documento) fatture.DOCDOCUMENTI.GetLoopCollection().get(0);
		assertEquals("PA-01", doc.getCODDOCUMENTO().stringValue());
		assertEquals("Procedura acquisti", doc.getDESCRDOCUMEN().stringValue());
		assertEquals(2, doc.getIDCARTELLA().intValue());
		assertEquals(1, doc.getIDUTENTEINS().intValue());

		IDVariant sql = new IDVariant();
		// The subclass's OnSQLQuery supplies an extra clause, which GetValueSource appends with "
		// and ".
		Documento onlyOthers = new Documento(app, app.IMDB) {
			public void OnSQLQuery(IDVariant SQL, IDVariant Type, IDVariant AddWhereClause) { AddWhereClause.set(new IDVariant("A.COD_DOCUMENTO <> 'PA-01'")); }
		};
		fatture.GetValueSource(sql, new LinkedList(), fatture.DOCDOCUMENTI, onlyOthers);
		assertTrue(sql.stringValue().endsWith(" and A.COD_DOCUMENTO <> 'PA-01'"));
		// Running the built SQL leaves one row: OLD is dropped by date and PA-01 by the added
		// clause, so only NEXT remains.
		assertEquals(1, app.QualibusDBObject.OpenRS(sql.stringValue()).RecordCount());
	}

	@Test
	void aCopyTakesTheTreeWithTheLastRevisionAndItsChecks() throws Exception {
		MyWebEntryPoint app = Sample.open(1);
		CartellaDebug fatture = fattureWithDocument(app);
		Documento doc = (Documento) fatture.DOCDOCUMENTI.GetLoopCollection().get(0);
		// The checks take the revision's id right after Init, so the test relies on Init assigning
		// it before any save.
		DocRevisione second = new DocRevisione(app, app.IMDB);
		second.Init();
		second.setIDDOCUMENTO(doc.getIDDOCUMENTO());
		second.setNUMREVISIONE(new IDVariant(2L));
		second.setCONTENUTO(IDVariant.of("revisione 2".getBytes()));
		for (String check : new String[] { "Firma", "Protocollo" }) {
			DOCVERIFICHE v = new DOCVERIFICHE(app, app.IMDB);
			v.Init();
			v.setIDREVISIONE(second.getIDREVISIONE());
			v.setDESCRVERIFIC(new IDVariant(check));
			v.setESITO(new IDVariant("Y"));
			second.DOCVERIFICH1.Add(v);
		}
		doc.REVISIAPPROV.Add(second);
		// Loads the folder's permission rows so that the first one's M flag can be set before
		// saving.
		fatture.LoadRealCollections();
		((DOCPERMESSI) fatture.DOCPERMESSI1.GetLoopCollection().get(0)).setM(new IDVariant("Y"));
		// the subfolder 2026 has a permission row already
		for (CartellaDebug folder : new CartellaDebug[] { fatture, CartellaDebug.get(new IDVariant(4L), app, app.IMDB) }) {
			DOCAUTODISTRIBUTION d = new DOCAUTODISTRIBUTION(app, app.IMDB);
			d.Init();
			d.setIDCARTELLA(folder.getIDCARTELLA());
			d.setIDLISTADISTR(new IDVariant(7L));
			folder.DOCAUTODISTR.Add(d);
			folder.SaveToDB();
		}

		// A fresh load reads the saved state; CaricaCartelleFiglie then loads the children, so the
		// copy includes subfolder 2026.
		CartellaDebug source = CartellaDebug.get(new IDVariant(2L), app, app.IMDB);
		source.LoadRealCollections();
		// as the tree shows it
		source.CaricaCartelleFiglie();
		// Copying under folder 5 with creator 3; the new id is expected to come from the same
		// sequence as new folders, which starts at 100.
		CartellaDebug copy = source.Copy(CartellaDebug.get(new IDVariant(5L), app, app.IMDB), new IDVariant(3L));
		assertTrue(copy.getIDCARTELLA().intValue() >= 100);
		copy.SaveToDB();

		String id = copy.getIDCARTELLA().stringValue();
		assertEquals("Qualita/Fatture", copy.getFullPathDescription().stringValue());
		assertEquals("3", Sample.value(app, "select ID_CREATORE from DOC_CARTELLE where ID_CARTELLA = ?", id));
		// The user id followed by the flags L, R, V, A, D, M, REV and INS; the M set to Y earlier
		// is carried over.
		assertEquals("1YYYNNYNY", Sample.value(app, "select ID_UTENTE || L || R || V || A || D || M || REV || INS from DOC_PERMESSI where ID_CARTELLA = ?", id));
		assertEquals("7", Sample.value(app, "select ID_LISTA_DISTR from DOC_AUTO_DISTRIBUTION where ID_CARTELLA = ?", id));
		assertEquals("1", Sample.value(app, "select count(*) from DOC_DOCUMENTI where ID_CARTELLA = ?", id));
		// Only the last revision, number 2, is copied, and creator 3 replaces the original user on
		// both the document and the revision.
		assertEquals("PA-01|3|2|revisione 2|3", Sample.value(app, "select D.COD_DOCUMENTO || '|' || D.ID_UTENTE_INS || '|' || R.NUM_REVISIONE || '|' || UTF8TOSTRING(R.CONTENUTO) || '|' || R.ID_UTENTE_INS from DOC_DOCUMENTI D, DOC_REVISIONI R where D.ID_DOCUMENTO = R.ID_DOCUMENTO and D.ID_CARTELLA = ?", id));
		// Both checks are copied, but COALESCE(MAX(ESITO), '') giving '' shows that their outcomes
		// are cleared.
		assertEquals("Firma,Protocollo|", Sample.value(app, "select LISTAGG(V.DESCR_VERIFICA, ',') WITHIN GROUP (ORDER BY V.DESCR_VERIFICA) || '|' || COALESCE(MAX(V.ESITO), '') from DOC_DOCUMENTI D, DOC_REVISIONI R, DOC_VERIFICHE V where D.ID_DOCUMENTO = R.ID_DOCUMENTO and R.ID_REVISIONE = V.ID_REVISIONE and D.ID_CARTELLA = ?", id));
		// The copied subfolder keeps its place under the copy, takes creator 3, and has one
		// permission row and one distribution row.
		assertEquals("Qualita/Fatture/2026|3|1|1", Sample.value(app, "select LISTAGG(dbo.sf_CreaPathCartella(C.ID_CARTELLA) || '|' || C.ID_CREATORE || '|' || (select count(*) from DOC_PERMESSI P where P.ID_CARTELLA = C.ID_CARTELLA) || '|' || (select count(*) from DOC_AUTO_DISTRIBUTION A where A.ID_CARTELLA = C.ID_CARTELLA), ',') from DOC_CARTELLE C where C.ID_PADRE = ?", id));
	}
}
