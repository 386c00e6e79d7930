package com.siemens.ct.its.smap.common.exception;

import com.siemens.ct.its.smap.common.constants.ReturnCode;

/**
 * The <code>SmapNotExistValidOtpException</code> class is the superclass of all the
 * exceptions concerning with user no valid OTP existing.
 *
 */
public class SmapNotExistValidOtpException extends SmapAuthenticateUserException
{
	private static final long serialVersionUID = 1L;

	public SmapNotExistValidOtpException()
	{
	}

	public SmapNotExistValidOtpException( String message, Throwable cause)
	{
		super(message, cause);
	}
	
	public SmapNotExistValidOtpException(int code, String uid, String message)
	{
		super( code, uid, message);
	}
	
	public SmapNotExistValidOtpException(int code, String message)
	{
		super(code, message);
	}
	
	public SmapNotExistValidOtpException( String uid)
	{
		// Code 3003 with an empty message, so the stored message is the uid plus a trailing space.
		super(ReturnCode.OTP_VALID_ENTRY_NOT_FOUND, uid, "");
	}
}
