/*
 * Reports a bad certificate as an unchecked exception; constructors without a code pick a default
 * code.
 */
package com.siemens.ct.its.smap.common.exception;

import com.siemens.ct.its.smap.common.constants.ReturnCode;

/**
 * The <code>SmapBadCertificateException</code> class is the superclass of all the exceptions
 * concerning with bad certificate
 * 
 */

public class SmapBadCertificateException extends SmapRuntimeException
{

	private static final long serialVersionUID = 1L;

	/**
	 * The no-argument form uses USER_CERT_BAD, while the message-and-cause constructor below uses
	 * APP_BAD_CERTIFICATE.
	 */
	public SmapBadCertificateException()
	{
		this.code = ReturnCode.USER_CERT_BAD;
	}

	public SmapBadCertificateException(String message, Throwable cause)
	{
		super(message, cause);
		this.code = ReturnCode.APP_BAD_CERTIFICATE;
	}

	public SmapBadCertificateException(int code, String message)
	{
		super(code, message);
	}

	/**
	 * Keeps only the cause's message text, so the cause must be non-null.
	 */
	public SmapBadCertificateException(int code, Throwable cause)
	{
		super(code, cause.getMessage());
		
	}
}
