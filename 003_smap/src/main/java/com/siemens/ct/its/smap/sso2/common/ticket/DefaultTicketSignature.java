/*
 * Holds one ticket signature: its algorithm, signature bytes and signer info, filled through
 * setters after the no-argument constructor. The signer passed to setSigner is the one
 * getSignerInfo returns, and the arrays are kept as given.
 */
package com.siemens.ct.its.smap.sso2.common.ticket;

import com.siemens.ct.its.smap.sso2.common.model.TicketSignature;
import com.siemens.ct.its.smap.sso2.common.model.TicketSignerInfo;

public class DefaultTicketSignature implements TicketSignature {

	private String algorithm;
	private byte[] signature;
	private TicketSignerInfo signer;

	public DefaultTicketSignature() {
		super();
	}

	public String getAlgorithm() {
		return algorithm;
	}

	public void setAlgorithm(String algorithm) {
		this.algorithm = algorithm;
	}

	public byte[] getSignature() {
		return signature;
	}

	public void setSignature(byte[] signature) {
		this.signature = signature;
	}

	public TicketSignerInfo getSignerInfo() {
		return signer;
	}

	public void setSigner(TicketSignerInfo signer) {
		this.signer = signer;
	}

}
