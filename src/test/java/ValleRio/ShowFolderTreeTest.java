/*
 * Runs the example's main for user 1 with standard output captured, then checks the printed folder
 * tree and the two responsible lists.
 */
package ValleRio;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;

class ShowFolderTreeTest {

	@Test
	void theExamplePrintsTheTreeAndTheResponsiblesThatAUserSees() throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true, "UTF-8"));
		try {
			ShowFolderTree.main(new String[] { "1" });
		} finally {
			// Restored in finally so that a failing main still leaves System.out as it was for
			// later tests.
			System.setOut(out);
		}
		// Carriage returns are dropped so the text matches on systems that end lines with \r\n.
		String text = printed.toString("UTF-8").replace("\r", "");
		// Each tree level indents two more spaces and shows the name, then its full path. Passing
		// text as the message prints the whole output on failure.
		assertTrue(text.startsWith("Folders that Mario Rossi sees:\n"
				+ "  Amministrazione    (Amministrazione)\n"
				+ "    Fatture    (Amministrazione/Fatture)\n"
				+ "      2026    (Amministrazione/Fatture/2026)\n"
				+ "  Qualita    (Qualita)\n"
				+ "Responsibles (funzioneOrUtente):\n"
				+ "  F1  AMM - Amministrazione\n"
				+ "  U2  Anna Bianchi\n"), text);
		assertTrue(text.contains("Responsibles (funzioneOrDipendente):\n  F1  AMM - Amministrazione\n  D1  Giulia Neri\n"), text);
	}
}
