// Stand-in for the com.progamma web runtime's error object: it reports an error on stderr and
// keeps it.
package com.progamma;

import java.util.LinkedList;

public class ErrObj {
	public final LinkedList<String> Errors = new LinkedList<>();

	public void ProcError(String cls, String method, Exception e) {
		String msg = cls + "." + method + ": " + e;
		Errors.add(msg);
		System.err.println("[ProcError] " + msg);
	}
}
