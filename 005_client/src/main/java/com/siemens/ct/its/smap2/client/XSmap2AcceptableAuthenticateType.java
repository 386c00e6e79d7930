/*
 * Keeps one JVM-wide list of accepted authentication type names, stored lower-cased and without
 * duplicates, and checks a ticket's authentication against it ignoring case; set replaces the
 * list, while add and remove edit it.
 */
package com.siemens.ct.its.smap2.client;

import com.siemens.ct.its.smap.common.constants.CommonAuthenticateType;
import com.siemens.ct.its.smap.common.exception.SmapRuntimeException;
import com.siemens.ct.its.smap.sso2.common.model.Ticket;

import java.util.ArrayList;
import java.util.List;

public class XSmap2AcceptableAuthenticateType {

	private static List list = new ArrayList();

	private XSmap2AcceptableAuthenticateType() {
	}

	public static void add(CommonAuthenticateType authenticateType) {
		if (authenticateType == null) {
			String msg = "Illegal Argument: AuthType[NULL]";
			throw new SmapRuntimeException(msg, new Throwable(msg));
		}

		if (! list.contains(authenticateType.getName().toLowerCase())) {
			list.add(authenticateType.getName().toLowerCase());
		}
	}

	public static void remove(CommonAuthenticateType authenticateType) {

		if (authenticateType == null) {
			return;
		}

		list.remove(authenticateType.getName().toLowerCase());
	}

	public static boolean satisfyAuthenticateLevel(Ticket ticket) {
		if (ticket == null) {
			String msg = "Illegal Argument: ticket[NULL]";
			throw new SmapRuntimeException(msg, new Throwable(msg));
		}

		// Both sides are lower-cased, so a ticket whose authentication is "ABC" matches a type
		// named "abc".
		return list.contains(ticket.getAuthentication().toLowerCase());
	}

	public static void set(CommonAuthenticateType[] authenticateTypes) {
		if (authenticateTypes == null) {
			return;
		}

		// The list is cleared first, so a null element makes add throw and leaves only the earlier
		// entries; a null array leaves the list unchanged.
		list.clear();
		for (int i = 0; i < authenticateTypes.length; i++) {
			add(authenticateTypes[i]);
		}
	}
}
