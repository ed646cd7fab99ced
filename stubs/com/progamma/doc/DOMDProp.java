// Stand-in for the com.progamma web runtime's metadata of one property; a property is
// nullable unless it says otherwise.
package com.progamma.doc;

public class DOMDProp {
	public int Index, DataType, MaxLength, vScale;
	public String ObjTag, Name, UIName, GUID, DBCode, DataTypeName, ChildrenName, Concept;
	public boolean Visible, PK, FK, Transient, DescribeRow, Private;
	public boolean Nullable = true;
	public DOMDLinkedDoc LinkedDoc;
}
