// Stand-in for the com.progamma web runtime's global helpers.
package com.progamma.is;

public class Glb {
	/** Whether the class lives in a named package. */
	public static boolean ClassWithPackage(Class c) {
		return c.getPackage() != null && c.getPackage().getName().length() > 0;
	}
}
