/*
 * Maps a status name to one of two shared status instances, matching names without regard to case.
 */
package com.siemens.ct.its.smap.sso2.common.model;

import com.siemens.ct.its.smap.common.constants.SessionIdStatusInvalid;
import com.siemens.ct.its.smap.common.constants.SessionIdStatusValid;

public abstract class AbstractSessionIdStatus {
	
	public static SessionIdStatus forName(String name) {
		// A null name throws rather than returning a default; any other text, e.g. "expired" or
		// "", falls through to the invalid instance, while "VALID" gives the valid one.
		if (name == null) {
			throw new NullPointerException("NAME is Empty");
		} else if (name.equalsIgnoreCase("valid")) {
			return SessionIdStatusValid.getInstance();
		} else if (name.equalsIgnoreCase("invalid")) {
			return SessionIdStatusInvalid.getInstance();
		} else {
			return SessionIdStatusInvalid.getInstance();
		}
	}

}
