/*
 * Classifies session data as version -1 (null or blank), 1 (long) or 2 (short).
 */
package com.siemens.ct.its.smap2.client;

public class XSmapSessionDataVersion {
	public static int getSessionDataVersion(final String sessionData) {
		int ret = -1;
		if(sessionData==null||sessionData.trim().length()==0){
			ret = -1;
		}else {
			ret = 2;
			// Untrimmed length 2001 gives version 1; exactly 2000 stays version 2.
			if(sessionData.length()>2000)
			ret = 1;
		}
		return ret;
	}
}
