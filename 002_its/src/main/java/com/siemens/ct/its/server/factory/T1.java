/*
 * Holds an empty main method that does nothing when run.
 */
package com.siemens.ct.its.server.factory;

public class T1 {

	public static void main(String[] args) {

	}

}
