/*
 * Read-only view of a decoded ticket: user fields, validity period, status, serial, signer,
 * signatures, extensions and accepted algorithms.
 */
package com.siemens.ct.its.smap.sso2.common.model;

import java.util.Calendar;
import java.util.Iterator;

public interface Ticket {

	/**
	 * Status codes returned by getStatus: 0 means OK, 1 means revoked.
	 */
	final int STATUS_REVOKED = 1;
	final int STATUS_OK = 0;
	/**
	 * The iterators are raw, so element types are not fixed by this interface and callers must
	 * cast.
	 */
	Iterator getAttributes();

	Object getAttribute(String type);

	Iterator getSignatures();

	String[] getMemberOf();

	int getVersion();

	String getUid();

	Calendar getStart();
	Calendar getExpire();
	
	String getDisplayName();

	String getEmail();

	String getAppId();

	int getStatus();

	String getEmployeeNumber();

	String getEmployeeType();

	String getAuthentication();
	
	String getSerial();

	TicketSignerInfo getSignerInfo();
	
	Iterator getExtensions();
	
	TicketExtension getExtension(String oid);
	
	Iterator getAcceptableAlgorithmIdentifiers();

	String getMobile();

	String[] getUids();
}
