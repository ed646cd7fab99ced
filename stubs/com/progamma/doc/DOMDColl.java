// Stand-in for the com.progamma web runtime's metadata of a collection: the children's class,
// and the parent's properties (PKColl) that the children's (FKColl) point at.
package com.progamma.doc;

import java.util.ArrayList;

public class DOMDColl {
	public int Index;
	public String Name, ChildrenName;
	public boolean Transient, Visible;
	public final ArrayList<String> PKColl = new ArrayList<>();
	public final ArrayList<String> FKColl = new ArrayList<>();
}
