/*
 * Tests that folder permissions and auto-distributions are saved with their folder and read back.
 * It also tests that a list right given on a deep folder is copied up to its ancestors. Each test
 * opens its own sample database as a given user and checks results through loaded documents and
 * through SQL on DOC_PERMESSI.
 */
package ValleRio;

import static org.junit.jupiter.api.Assertions.*;

import com.progamma.IDVariant;

import org.junit.jupiter.api.Test;

class PermissionsTest {

	/**
	 * Builds an unsaved permission for a user with the given L flag. The caller still sets the
	 * folder and adds the permission to a folder's collection.
	 */
	static DOCPERMESSI permission(MyWebEntryPoint app, long user, String list) throws Exception {
		DOCPERMESSI p = new DOCPERMESSI(app, app.IMDB);
		p.Init();
		p.setIDUTENTE(new IDVariant(user));
		p.setL(new IDVariant(list));
		return p;
	}

	@Test
	void aFolderSavesItsPermissionsAndAutoDistributionsAndLoadsThemBack() throws Exception {
		MyWebEntryPoint app = Sample.open(2);
		CartellaDebug folder = CartellaDebug.create(new IDVariant("Ordini"), app.LOGGEDUSER, null, app, app.IMDB);
		DOCPERMESSI p = permission(app, 3, "Y");
		p.setIDCARTELLA(folder.getIDCARTELLA());
		folder.DOCPERMESSI1.Add(p);
		DOCAUTODISTRIBUTION d = new DOCAUTODISTRIBUTION(app, app.IMDB);
		d.Init();
		d.setIDCARTELLA(folder.getIDCARTELLA());
		d.setIDLISTADISTR(new IDVariant(7L));
		d.setNOTES(new IDVariant("ai fornitori"));
		folder.DOCAUTODISTR.Add(d);
		// The test expects this one SaveToDB on the folder to store both added children as well.
		folder.SaveToDB();

		CartellaDebug saved = CartellaDebug.get(folder.getIDCARTELLA(), app, app.IMDB);
		// The test expects 0 from LoadRealCollections, then one permission and one distribution
		// back with the values set above.
		assertEquals(0, saved.LoadRealCollections());
		assertEquals(1, saved.DOCPERMESSI1.Count());
		assertEquals("Y", ((DOCPERMESSI) saved.DOCPERMESSI1.GetLoopCollection().get(0)).getL().stringValue());
		DOCAUTODISTRIBUTION loaded = (DOCAUTODISTRIBUTION) saved.DOCAUTODISTR.GetLoopCollection().get(0);
		assertEquals(7, loaded.getIDLISTADISTR().intValue());
		assertEquals("ai fornitori", loaded.getNOTES().stringValue());
		// Luca now lists the new folder
		assertEquals("Ordini", Sample.descriptions(CartellaDebug.getCollectionOfVisibileCartelle(Sample.user(app, 3), null, app, app.IMDB).GetLoopCollection()));
	}

	@Test
	void listRightsClimbAChainOfThreeLevels() throws Exception {
		MyWebEntryPoint app = Sample.open(1);
		CartellaDebug anno = CartellaDebug.get(new IDVariant(4L), app, app.IMDB);
		anno.LoadRealCollections();
		DOCPERMESSI luca = permission(app, 3, "Y");
		luca.setIDCARTELLA(anno.getIDCARTELLA());
		anno.DOCPERMESSI1.Add(luca);
		anno.SaveToDB();

		// Starting from folder 4, the returned folder is the top of the chain, id 1.
		assertEquals(1, anno.SetCartellaPermissionofParent().getIDCARTELLA().intValue());
		// Both ancestors, 2 and 1, get a row for user 3 with L = Y and the other seven flags N.
		// The flags are read as one string in the order R, V, A, D, M, REV, INS after L.
		for (long folder : new long[] { 2, 1 })
			assertEquals("YNNNNNNN", Sample.value(app, "select L || R || V || A || D || M || REV || INS from DOC_PERMESSI where ID_UTENTE = 3 and ID_CARTELLA = ?", folder));
		// User 3 now sees only the top folder in the visible list.
		assertEquals("Amministrazione", Sample.descriptions(CartellaDebug.getCollectionOfVisibileCartelle(Sample.user(app, 3), null, app, app.IMDB).GetLoopCollection()));
	}

	@Test
	void aParentThatHasEveryUserGainsNothing() throws Exception {
		MyWebEntryPoint app = Sample.open(1);
		CartellaDebug fatture = CartellaDebug.get(new IDVariant(2L), app, app.IMDB);
		fatture.LoadRealCollections();
		// The method returns the same folder, and DOC_PERMESSI keeps the five rows the test
		// expects, so no permission was added.
		assertSame(fatture, fatture.SetCartellaPermissionofParent());
		assertEquals("5", Sample.value(app, "select count(*) from DOC_PERMESSI"));
	}
}
