package com.siemens.ct.its.smap.sso2.common.model;

/**
 * Identifies a ticket signer by subject name, serial and issuer UID.
 */
public interface TicketSignerInfo {

	String getSubjectName();

	String getSerial();

	byte[] getIssuerUID();

}
