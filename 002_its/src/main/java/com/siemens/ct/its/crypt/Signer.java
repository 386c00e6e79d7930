/*
 * Contract for a party that signs a digest under a named algorithm and exposes its certificate and
 * identity values.
 */
package com.siemens.ct.its.crypt;

import com.siemens.ct.its.util.error.ErrorException;

public interface Signer {

	public byte[] sign(byte[] digest, String alg) throws ErrorException;

	String getSignerSerialNumber() throws ErrorException;
	String getSubjectName() throws ErrorException;
	byte[] getIssuerUID() throws ErrorException;
	
	byte[] getCertificate() throws ErrorException;
}
