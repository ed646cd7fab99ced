/*
 * Checks the CartellaDebug folder document against the sample database that Sample.open builds,
 * with the logged user picked by its argument. The tests cover loading, creating and saving,
 * moving, path building, visibility by list rights or Pers1, the tree screen's callbacks,
 * printing, and how the runtime names and creates the class. Each test opens its own application,
 * so data changed by one test is not seen by another.
 */
package ValleRio;

import static org.junit.jupiter.api.Assertions.*;

import com.progamma.IDCachedRowSet;
import com.progamma.IDVariant;
import com.progamma.doc.IDDocHelper;
import com.progamma.doc.IDDocument;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;

class CartellaDebugTest {

	@Test
	void getLoadsTheSavedFolderAndReportsAMissingOne() throws Exception {
		// Later asserts expect the logged user's id to be 1 here, for example as creator and
		// modifier of a new folder.
		MyWebEntryPoint app = Sample.open(1);
		CartellaDebug folder = CartellaDebug.get(new IDVariant(4L), app, app.IMDB);
		assertEquals("2026", folder.getDESCRCARTELL().stringValue());
		assertEquals(2, folder.getIDPADRE().intValue());

		// An unknown id gives null, and the message posted to DTTObj starts with that id.
		assertNull(CartellaDebug.get(new IDVariant(999L), app, app.IMDB));
		assertEquals("999: Unable to load cartella for idCartella: 999", app.DTTObj.Messages.getLast());
	}

	@Test
	void createThenSaveInsertsAndASecondSaveUpdates() throws Exception {
		MyWebEntryPoint app = Sample.open(1);
		CartellaDebug parent = CartellaDebug.get(new IDVariant(1L), app, app.IMDB);
		CartellaDebug folder = CartellaDebug.create(new IDVariant("Preventivi"), app.LOGGEDUSER, parent, app, app.IMDB);
		// Expected values right after create, before any save: the first new id is 100, PROFID
		// defaults to 0, and both dates are already set.
		assertEquals(100, folder.getIDCARTELLA().intValue());
		assertEquals(0, folder.getPROFID().intValue());
		assertFalse(folder.getDATACREAZION().isNull() || folder.getDATAMODIFICA().isNull());
		// The first save inserts. The reloaded copy's save below updates that row in place.
		folder.SaveToDB();

		CartellaDebug saved = CartellaDebug.get(new IDVariant(100L), app, app.IMDB);
		assertEquals("Preventivi", saved.getDESCRCARTELL().stringValue());
		assertEquals(1, saved.getIDPADRE().intValue());
		assertEquals(1, saved.getIDCREATORE().intValue());
		assertEquals(1, saved.getIDMODIFICATO().intValue());

		saved.setDESCRCARTELL(new IDVariant("Offerte"));
		saved.SaveToDB();
		assertEquals("Offerte", Sample.value(app, "select DESCR_CARTELLA from DOC_CARTELLE where ID_CARTELLA = 100"));

		// A folder created with a null parent is expected to save with ID_PADRE as SQL null.
		CartellaDebug top = CartellaDebug.create(new IDVariant("Archivio"), app.LOGGEDUSER, null, app, app.IMDB);
		top.SaveToDB();
		assertNull(Sample.value(app, "select ID_PADRE from DOC_CARTELLE where ID_CARTELLA = ?", top.getIDCARTELLA()));
	}

	@Test
	void anEmptyDescriptionIsRefusedOnSave() throws Exception {
		MyWebEntryPoint app = Sample.open(1);
		CartellaDebug folder = CartellaDebug.create(new IDVariant(""), app.LOGGEDUSER, null, app, app.IMDB);
		// The count staying at 6, the sample's number of folders, shows that the refused save
		// inserted nothing.
		assertThrows(Exception.class, folder::SaveToDB);
		assertEquals("6", Sample.value(app, "select count(*) from DOC_CARTELLE"));
	}

	@Test
	void cutMovesTheFolderUnderItsNewParentOrToTheTop() throws Exception {
		MyWebEntryPoint app = Sample.open(1);
		CartellaDebug folder = CartellaDebug.get(new IDVariant(4L), app, app.IMDB);
		// cut returns 0 and only changes the object in memory; the save that follows writes the
		// new parent.
		assertEquals(0, folder.cut(CartellaDebug.get(new IDVariant(5L), app, app.IMDB)));
		folder.SaveToDB();
		// Folder 4 ("2026") now sits under folder 5 ("Qualita"), so its path has two levels.
		assertEquals("Qualita/2026", CartellaDebug.get(new IDVariant(4L), app, app.IMDB).getFullPathDescription().stringValue());

		folder.cut(null);
		folder.SaveToDB();
		assertNull(Sample.value(app, "select ID_PADRE from DOC_CARTELLE where ID_CARTELLA = 4"));
	}

	@Test
	void fullPathJoinsTheDescriptionsFromTheRoot() throws Exception {
		MyWebEntryPoint app = Sample.open(1);
		// Folder 4 under 2 under 1 gives three descriptions, from the root down.
		assertEquals("Amministrazione/Fatture/2026", CartellaDebug.get(new IDVariant(4L), app, app.IMDB).getFullPathDescription().stringValue());
	}

	@Test
	void visibleFoldersFollowListRightsUnlessTheUserHasPers1() throws Exception {
		MyWebEntryPoint app = Sample.open(1);
		// With a null parent, top-level folders are listed in order of description, and only those
		// on which user 1 has the list right.
		assertEquals("Amministrazione,Qualita", Sample.descriptions(CartellaDebug.getCollectionOfVisibileCartelle(app.LOGGEDUSER, null, app, app.IMDB).GetLoopCollection()));
		CartellaDebug amministrazione = CartellaDebug.get(new IDVariant(1L), app, app.IMDB);
		assertEquals("Fatture", Sample.descriptions(CartellaDebug.getCollectionOfVisibileCartelle(app.LOGGEDUSER, amministrazione, app, app.IMDB).GetLoopCollection()));

		// Luca has a row on Qualita, but without L
		assertEquals(0, CartellaDebug.getCollectionOfVisibileCartelle(Sample.user(app, 3), null, app, app.IMDB).Count());

		// User 2 also sees Riservato and Contratti, which user 1 does not: the Pers1 case, where
		// list rights are bypassed.
		Utente anna = Sample.user(app, 2);
		assertEquals("Amministrazione,Qualita,Riservato", Sample.descriptions(CartellaDebug.getCollectionOfVisibileCartelle(anna, null, app, app.IMDB).GetLoopCollection()));
		assertEquals("Contratti,Fatture", Sample.descriptions(CartellaDebug.getCollectionOfVisibileCartelle(anna, amministrazione, app, app.IMDB).GetLoopCollection()));
	}

	@Test
	void allVisibleFoldersArePerListRowOrEveryFolderWithPers1() throws Exception {
		MyWebEntryPoint app = Sample.open(1);
		// Every level is searched, not only the top. User 2 sees all six sample folders and user 3
		// sees none.
		assertEquals("Amministrazione,Fatture,2026,Qualita", Sample.descriptions(CartellaDebug.getAllVisibileCartelle(app.LOGGEDUSER, app, app.IMDB).GetLoopCollection()));
		assertEquals(6, CartellaDebug.getAllVisibileCartelle(Sample.user(app, 2), app, app.IMDB).Count());
		assertEquals(0, CartellaDebug.getAllVisibileCartelle(Sample.user(app, 3), app, app.IMDB).Count());
	}

	@Test
	void theTreeScreenSeesTheLoggedUsersChildren() throws Exception {
		MyWebEntryPoint app = Sample.open(1);
		CartellaDebug amministrazione = CartellaDebug.get(new IDVariant(1L), app, app.IMDB);
		IDVariant name = new IDVariant();
		// OnGetName writes the description into the out variable. The other arguments can be null
		// here.
		amministrazione.OnGetName(name, null, null, null, null);
		assertEquals("Amministrazione", name.stringValue());

		IDVariant hasChildren = new IDVariant();
		amministrazione.OnMayHaveChildren(hasChildren);
		assertTrue(hasChildren.booleanValue());
		// The same variant is reused and overwritten; folder 5 has no children, so it becomes
		// false.
		CartellaDebug.get(new IDVariant(5L), app, app.IMDB).OnMayHaveChildren(hasChildren);
		assertFalse(hasChildren.booleanValue());

		// For user 1 the loaded children are filtered by list rights, leaving only Fatture.
		assertEquals(0, amministrazione.CaricaCartelleFiglie());
		assertEquals("Fatture", Sample.descriptions(amministrazione.DOCCARTELLE.GetLoopCollection()));
	}

	@Test
	void printCartellaPrintsTheFolderThenItsLoadedChildren() throws Exception {
		// Opened as user 2, so the loaded children also include Contratti.
		MyWebEntryPoint app = Sample.open(2);
		CartellaDebug amministrazione = CartellaDebug.get(new IDVariant(1L), app, app.IMDB);
		amministrazione.CaricaCartelleFiglie();
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Standard output is captured in a buffer and restored in the finally block, so a failed
		// assert cannot leave later output redirected.
		System.setOut(new PrintStream(printed, true, "UTF-8"));
		try {
			assertEquals(0, amministrazione.PrintCartella());
		} finally {
			System.setOut(out);
		}
		// One "id description" line per folder, the folder itself first and then its children in
		// loaded order. \r is stripped so the check also passes with Windows line ends.
		assertEquals("1 Amministrazione\n3 Contratti\n2 Fatture\n", printed.toString("UTF-8").replace("\r", ""));
	}

	@Test
	void theRuntimeCreatesShowsAndNamesTheClass() throws Exception {
		MyWebEntryPoint app = Sample.open(1);
		// IsMyInstance is false for a document of another class such as MapElement.
		assertTrue(CartellaDebug.IsMyInstance(CartellaDebug.CreateCartellaDebug(app, app.IMDB)));
		assertFalse(CartellaDebug.IsMyInstance(new MapElement(null, null)));
		assertEquals("CartellaDebug", CartellaDebug.GetClassName(false));
		assertEquals("ValleRio.CartellaDebug", CartellaDebug.GetClassName(true));
		try {
			// The class name is static. The finally block's SetClassName(null) restores the
			// default so other tests are not affected.
			CartellaDebug.SetClassName("CartellaDebug");
			assertSame(app, CartellaDebug.CreateCartellaDebug(null, null, app).GetMainFrm());
			// Registering the application as component "Docs" lets the prefixed name resolve. An
			// unknown prefix gives null and a "Can't find component" message.
			app.Components.put("Docs", app);
			CartellaDebug.SetClassName("Docs.CartellaDebug");
			assertNotNull(CartellaDebug.CreateCartellaDebug(app, app.IMDB));
			CartellaDebug.SetClassName("Missing.CartellaDebug");
			assertNull(CartellaDebug.CreateCartellaDebug(app, app.IMDB));
			assertTrue(app.DTTObj.Messages.getLast().contains("Can't find component Missing"));
		} finally {
			CartellaDebug.SetClassName(null);
		}

		CartellaDebug folder = CartellaDebug.get(new IDVariant(1L), app, app.IMDB);
		assertNull(folder.Show(0));
		// The concept is set on the shared static metadata, so an existing instance sees it
		// through GetMD.
		CartellaDebug.SetPropertyConcept(new IDVariant(2L), new IDVariant("Title"));
		assertEquals("Title", folder.GetMD().GetProp(2).Concept);

		StringBuilder heard = new StringBuilder();
		// The helper records the query it receives, which shows that the document's AfterSQLQuery
		// is forwarded to the application's DocHelper.
		app.DocHelper = new IDDocHelper() {
			public void AfterSQLQuery(IDDocument doc, IDVariant SQLQuery, IDVariant Type, IDCachedRowSet RecordSet, IDVariant Error) { heard.append(SQLQuery); }
		};
		folder.AfterSQLQuery(new IDVariant("select 1"), new IDVariant(), null, new IDVariant());
		assertEquals("select 1", heard.toString());
		// also on a folder created without an owner
		CartellaDebug.CreateCartellaDebug().AfterSQLQuery(new IDVariant("select 1"), new IDVariant(), null, new IDVariant());
	}
}
