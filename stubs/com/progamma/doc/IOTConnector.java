// Stand-in for the com.progamma web runtime's connector that enriches metadata for an
// external system; there is none here, so the metadata stays as the class wrote it.
package com.progamma.doc;

public class IOTConnector {
	public static void InitMetadata(Object mainfrm, DOMDObj md) {
	}
}
