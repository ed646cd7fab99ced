/*
 * Tests the factory and lookup of the multi-source responsible documents, each test on a new
 * sample database. create picks a class from the kind text. Every lookup goes through the lookup
 * helper, which flattens the returned rows into "ID=DESCRIPTION;" text so that a whole list
 * compares as one string.
 */
package ValleRio;

import static org.junit.jupiter.api.Assertions.*;

import com.progamma.IDCachedRowSet;
import com.progamma.IDVariant;
import com.progamma.doc.IDDocument;

import org.junit.jupiter.api.Test;

class MultiSourceResponsibleTest {

	/**
	 * An empty document that implements IMultiSourceResponsible, which is enough to act as the
	 * caller that create accepts.
	 */
	static class Caller extends IDDocument implements IMultiSourceResponsible {
	}

	/**
	 * Expects OnGetValueSource to set skip to -1. The cursor starts before the first row, so the
	 * first MoveNext lands on row one, and an empty list ends at once and gives "".
	 */
	static String lookup(MultiSourceResponsible responsible) {
		IDCachedRowSet list = new IDCachedRowSet();
		IDVariant skip = new IDVariant(0L);
		responsible.OnGetValueSource(list, skip);
		assertEquals(-1, skip.intValue());
		StringBuilder s = new StringBuilder();
		for (list.MoveNext(); !list.EOF(); list.MoveNext())
			s.append(list.Get("ID")).append('=').append(list.Get("DESCRIPTION")).append(';');
		return s.toString();
	}

	@Test
	void createPicksTheKindAndKeepsTheCaller() throws Exception {
		MyWebEntryPoint app = Sample.open(1);
		Caller caller = new Caller();
		MultiSourceResponsible users = MultiSourceResponsible.create(caller, new IDVariant("funzioneOrUtente"), app, app.IMDB);
		// The kind "funzioneOrUtente" gives the users subclass, and the caller is kept in
		// MULSOURESINT.
		assertTrue(users instanceof FunctionOrUtenteResponsible);
		assertSame(caller, users.MULSOURESINT);
		assertTrue(MultiSourceResponsible.create(caller, new IDVariant("funzioneOrDipendente"), app, app.IMDB) instanceof FunctionOrDipenenteResponsible);
		// Any other kind gives exactly the base class and not a subclass, hence the class equality
		// check rather than instanceof.
		assertEquals(MultiSourceResponsible.class, MultiSourceResponsible.create(caller, new IDVariant("altro"), app, app.IMDB).getClass());

		// A MapElement as caller makes create return null and record an error. The error is kept
		// as "class.method: exception" and starts with MultiSourceResponsible.create.
		assertNull(MultiSourceResponsible.create(new MapElement(null, null), new IDVariant("funzioneOrUtente"), app, app.IMDB));
		assertTrue(app.ErrObj.Errors.getLast().startsWith("MultiSourceResponsible.create"));
	}

	@Test
	void theLookupListsTheUsersFunctionsThenUsersOrEmployeesByDescription() throws Exception {
		MyWebEntryPoint app = Sample.open(1);
		MultiSourceResponsible users = MultiSourceResponsible.create(new Caller(), new IDVariant("funzioneOrUtente"), app, app.IMDB);
		// Rows sort by description ignoring case: "AMM - ..." comes before "Anna ..." because m
		// precedes n. The function rows F1 and F2 mix with the user rows U1 to U3.
		String expected = "F1=AMM - Amministrazione;U2=Anna Bianchi;U3=Luca Verdi;U1=Mario Rossi;F2=QUA - Qualita;";
		assertEquals(expected, lookup(users));
		// computed once, then reused
		app.QualibusDBObject.Execute("insert into UTENTI (ID_UTENTE, NOME_UTENTE) values (?, ?)", 4, "Bruno Blu");
		// Bruno Blu would sort between Anna Bianchi and Luca Verdi, so the unchanged string shows
		// that the first list was reused.
		assertEquals(expected, lookup(users));

		// The employees kind puts D rows in place of the U rows, again merged with the functions
		// by description.
		assertEquals("F1=AMM - Amministrazione;D1=Giulia Neri;D2=Paolo Gialli;F2=QUA - Qualita;",
				lookup(MultiSourceResponsible.create(new Caller(), new IDVariant("funzioneOrDipendente"), app, app.IMDB)));
	}

	@Test
	void aLookupThatFailedOnceIsComputedAgainOnTheNext() throws Exception {
		MyWebEntryPoint app = Sample.open(1);
		MultiSourceResponsible users = MultiSourceResponsible.create(new Caller(), new IDVariant("funzioneOrUtente"), app, app.IMDB);
		// Renaming the table makes the user query fail and the lookup gives an empty list. Once
		// the name is restored, the next lookup builds the full list, so a failed result is not
		// kept.
		app.QualibusDBObject.Execute("alter table UTENTI rename to UTENTI_VECCHI");
		assertEquals("", lookup(users));
		app.QualibusDBObject.Execute("alter table UTENTI_VECCHI rename to UTENTI");
		assertEquals("F1=AMM - Amministrazione;U2=Anna Bianchi;U3=Luca Verdi;U1=Mario Rossi;F2=QUA - Qualita;", lookup(users));
	}

	@Test
	void theBaseClassReportsAbstractAndItsLookupStaysEmpty() throws Exception {
		MyWebEntryPoint app = Sample.open(1);
		MultiSourceResponsible base = MultiSourceResponsible.create(new Caller(), new IDVariant("altro"), app, app.IMDB);
		assertEquals("", lookup(base));
		// DTTObj keeps messages as "code: message", so this is a trace with code 999 left by the
		// base class's lookup.
		assertEquals("999: ABSTRACT", app.DTTObj.Messages.getLast());
	}

	@Test
	void beforeLookupSkipsAndSetsADescription() throws Exception {
		MyWebEntryPoint app = Sample.open(1);
		MultiSourceResponsible r = MultiSourceResponsible.create(new Caller(), new IDVariant("funzioneOrUtente"), app, app.IMDB);
		IDVariant skip = new IDVariant(0L);
		// BeforeLookup is expected to set skip to -1 and to leave a non-empty description.
		r.BeforeLookup(skip, new IDVariant(0L));
		assertEquals(-1, skip.intValue());
		assertFalse(r.getDESCRIPTION().stringValue().isEmpty());
	}

	@Test
	void theRuntimeCreatesShowsAndNamesTheClass() throws Exception {
		MyWebEntryPoint app = Sample.open(1);
		assertTrue(MultiSourceResponsible.IsMyInstance(MultiSourceResponsible.CreateMultiSourceResponsible(app, app.IMDB)));
		assertEquals("MultiSourceResponsible", MultiSourceResponsible.GetClassName(false));
		// The class name is static state, so the finally resets it to null and later tests see the
		// default name again.
		try {
			MultiSourceResponsible.SetClassName("MultiSourceResponsible");
			assertSame(app, MultiSourceResponsible.CreateMultiSourceResponsible(app, app.IMDB).GetMainFrm());
		} finally {
			MultiSourceResponsible.SetClassName(null);
		}
		MultiSourceResponsible r = MultiSourceResponsible.CreateMultiSourceResponsible(app, app.IMDB);
		assertNull(r.Show(0));
		// the runtime raises the query events on a document created without an owner too
		MultiSourceResponsible unowned = MultiSourceResponsible.CreateMultiSourceResponsible();
		unowned.AfterSQLQuery(new IDVariant("select 1"), new IDVariant(1L), new IDCachedRowSet(), new IDVariant());
		unowned.OnGetNamedPropertyDefinition(new IDVariant("ID"), unowned.GetMD().GetProp(1));
		// r was created before this static call, yet its property 1 shows the new concept, so the
		// change reaches the metadata of an existing instance.
		MultiSourceResponsible.SetPropertyConcept(new IDVariant(1L), new IDVariant("Responsible"));
		assertEquals("Responsible", r.GetMD().GetProp(1).Concept);
	}
}
