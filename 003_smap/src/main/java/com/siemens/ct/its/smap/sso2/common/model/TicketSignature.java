package com.siemens.ct.its.smap.sso2.common.model;

/**
 * One signature on a ticket, with its algorithm and signer.
 */
public interface TicketSignature {

	String getAlgorithm();

	byte[] getSignature();

	TicketSignerInfo getSignerInfo();

}
