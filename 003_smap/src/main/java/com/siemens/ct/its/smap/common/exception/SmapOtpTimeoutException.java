/*
 * Checked exception for a user's OTP timing out.
 */
package com.siemens.ct.its.smap.common.exception;

import com.siemens.ct.its.smap.common.constants.ReturnCode;

/**
 * The <code>SmapOtpTimeoutException</code> class is the superclass of all the
 * exceptions concerning with OTP timeout.
 *
 */
public class SmapOtpTimeoutException extends SmapAuthenticateUserException
{
	private static final long serialVersionUID = 1L;

	public SmapOtpTimeoutException()
	{
	}

	public SmapOtpTimeoutException( String message, Throwable cause)
	{
		super(message, cause);
	}
	
	public SmapOtpTimeoutException(int code, String uid, String message)
	{
		super( code, uid, message);
	}
	
	/**
	 * Calls the superclass (code, uid) constructor, so the message is stored as the uid too.
	 */
	public SmapOtpTimeoutException(int code, String message)
	{
		super(code, message);
	}
	
	/**
	 * Code OTP_TIMEOUT; the empty message leaves the stored message as the uid plus a space.
	 */
	public SmapOtpTimeoutException( String uid)
	{
		super(ReturnCode.OTP_TIMEOUT, uid, "");
	}
}
