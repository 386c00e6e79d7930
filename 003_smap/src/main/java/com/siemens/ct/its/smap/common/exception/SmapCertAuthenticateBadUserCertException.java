/*
 * Certificate authentication exception for a user certificate found bad; one constructor embeds
 * the certificate bytes, Base64-encoded, in the message.
 */
package com.siemens.ct.its.smap.common.exception;

import com.siemens.ct.its.smap.common.constants.ReturnCode;
import com.siemens.ct.its.util.encoding.Base64;

/**
 * This exception indicates a user certificate authentication exception with details
 * in message.
 * 
 */
public class SmapCertAuthenticateBadUserCertException extends
        SmapCertAuthenticateException {

	private static final long serialVersionUID = -8949154383301622220L;

	public SmapCertAuthenticateBadUserCertException() {
	}

	public SmapCertAuthenticateBadUserCertException(String message, Throwable cause) {
		super(message, cause);
	}

	public SmapCertAuthenticateBadUserCertException(int code, String message) {
		super(code, message);
	}
	
	/**
	 * Code USER_CERT_BAD, message "cert[" plus the encoded bytes plus "]"; the same code is the
	 * no-argument default of SmapBadCertificateException.
	 */
	public SmapCertAuthenticateBadUserCertException(byte[] cert) {
		super( ReturnCode.USER_CERT_BAD, "cert[" + Base64.encodeBytes( cert, true) + "]");
	}
}
