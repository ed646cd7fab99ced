// Stand-in for the com.progamma web runtime's trace object: it keeps the messages, in order,
// where a caller can read them.
package com.progamma;

import java.util.LinkedList;

public class DTTObj {
	public final LinkedList<String> Messages = new LinkedList<>();

	/** Kept as "code: message". */
	public void Add(String msg, int code, int level) { Messages.add(code + ": " + msg); }
	public void AddMsg(int level, String obj, int code, String method, String msg) { Add(method + ": " + msg, code, level); }
	/** Appended to the last message. */
	public void AddParameter(String obj, String type, String name, String value) {
		String last = Messages.isEmpty() ? "" : Messages.removeLast();
		Messages.add(last + " [" + name + "=" + value + "]");
	}
}
