/*
 * Checked base for certificate authentication failures; two coded constructors embed certificate
 * and signature bytes in the message as Base64 text.
 */
package com.siemens.ct.its.smap.common.exception;

import com.siemens.ct.its.util.encoding.Base64;

/**
 * This exception indicates all of certificate related exceptions 
 * 
 */
public class SmapCertAuthenticateException extends SmapException {

	private static final long serialVersionUID = -3833932913511394149L;

	public SmapCertAuthenticateException() {

	}

	public SmapCertAuthenticateException(int code, String message) {
		super(code, message);
	}

	public SmapCertAuthenticateException(String message, Throwable cause) {
		super(message, cause);
	}

	/**
	 * Goes through SmapException(String), which leaves the stored message empty, so getMessage
	 * returns "" and the code stays -1.
	 */
	public SmapCertAuthenticateException(String message) {
		super(message);
	}

	public SmapCertAuthenticateException(int code, String message, byte[] cert) {
		super(code, message + ". Cert[" + Base64.encodeBytes(cert, true) + "]");
	}

	/**
	 * The message reads "challenge[C] sign[<signature>] check failed. Cert[<cert>]", with each
	 * byte array Base64-encoded.
	 */
	public SmapCertAuthenticateException(int code, byte[] cert, byte[] signature,
	        String challenge) {
		super( code, "challenge[" + challenge + "] sign["
		        + Base64.encodeBytes(signature, true) + "] check failed. Cert["
		        + Base64.encodeBytes(cert, true) + "]");
	}
}
