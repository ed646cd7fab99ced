// Stand-in for the NESToolbox component's developer tools: a note that code is to be reviewed
// is a developer's marker, and at run time it does nothing.
package NESToolbox;

import com.progamma.IDVariant;

public class DevTools {
	public static void ToBeReviewed(IDVariant note, Object mainFrm, Object imdb) {
	}
}
