/*
 * Subtype of SmapCertAuthenticateException whose no-argument form carries a fixed code and text.
 */
package com.siemens.ct.its.smap.common.exception;

import com.siemens.ct.its.smap.common.constants.ReturnCode;

/**
 * This exception indicates an error loading the system root certificate
 * 
 */
public class SmapBadRootCertificateException extends SmapCertAuthenticateException {

	private static final long serialVersionUID = 5291897579258530217L;

	public SmapBadRootCertificateException(String message, Throwable cause) {
		super(message, cause);
	}
	
	/**
	 * Sets code SYSTEM_ROOT_CERT_CONFIG_ERROR with the fixed message, so callers need supply
	 * nothing.
	 */
	public SmapBadRootCertificateException() {
		super(ReturnCode.SYSTEM_ROOT_CERT_CONFIG_ERROR, "SYSTEM ROOT CERT LOADING ERROR.");
	}
}
