/*
 * Classifies the running Java version once, on first use, and answers every version check from the
 * cached result; each is* method calls init only while init is still false.
 */
package com.siemens.ct.its.util;

public class UtilVersion {
	/**
	 * Set by init so that the system property is read only once; version stays 0 until then.
	 */
	static boolean init = false;
	public static int version = 0;

	final public static int JAVAVERSION_14 = 1;
	final public static int JAVAVERSION_15 = 2;

	protected static void init() {
		// A prefix of "1.4" yields JAVAVERSION_14. "1.5" and every later release ("1.6" to "1.8",
		// "9", "17", ...) are classified as JAVAVERSION_15.
		String sversion = System.getProperties().getProperty("java.version");
		if (sversion.startsWith("1.4"))
			version = JAVAVERSION_14;
		else if (sversion.startsWith("1.5"))
			version = JAVAVERSION_15;
		else
			version = JAVAVERSION_15;
		init = true;
	}

	public static boolean isJava14() {
		if (!init)
			init();
		if (UtilVersion.version == JAVAVERSION_14)
			return true;
		return false;
	}

	public static boolean isJava15() {
		if (!init)
			init();
		if (UtilVersion.version == JAVAVERSION_15)
			return true;
		return false;
	}

	/**
	 * Returns true when version is at least JAVAVERSION_15. Because init only ever stores 1 or 2,
	 * this gives the same answer as isJava15.
	 */
	public static boolean isBTJava15() {
		if (!init)
			init();
		if (UtilVersion.version >= JAVAVERSION_15)
			return true;
		return false;
	}
	
	
}
