// Stand-in for the com.progamma web runtime's metadata of a property that points at another
// document: the linked class and which of its properties match which of ours.
package com.progamma.doc;

public class DOMDLinkedDoc {
	public String ClassName, Name;
	public int Type;
	public final java.util.TreeMap<Integer, int[]> LinkedProps = new java.util.TreeMap<>();

	public DOMDLinkedDoc(String className, int type) { ClassName = className; Type = type; }
	public void SetName(String name) { Name = name; }
	public void SetLinkedProp(int idx, int linkedProp, int ownProp) { LinkedProps.put(idx, new int[] { linkedProp, ownProp }); }
}
