// Stand-in for the NESToolbox component object that an application holds: it knows the
// application and its in-memory database.
package NESToolbox;

import com.progamma.IMDBObj;

public class ToolboxComponent {
	public Object MainFrm;
	public IMDBObj IMDB;

	public ToolboxComponent(Object mainFrm, IMDBObj imdb) { MainFrm = mainFrm; IMDB = imdb; }
}
