// Stand-in for the com.progamma web runtime's array type; the documents only name it.
package com.progamma;

public class IDArray extends java.util.ArrayList<Object> {
}
