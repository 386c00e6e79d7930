package com.siemens.ct.its.smap.common.exception;

/**
 * The <code>SmapAuthenticateUserByOtpException</code> class is the superclass of all the exceptions concerning
 * with user authentication by OTP.
 *
 */
public class SmapAuthenticateUserByOtpException extends SmapAuthenticateUserException
{
	private static final long serialVersionUID = 1L;

	public SmapAuthenticateUserByOtpException()
	{
	}

	public SmapAuthenticateUserByOtpException(String message, Throwable cause)
	{
		super(message, cause);
	}
	
	public SmapAuthenticateUserByOtpException(int code, String uid, String message)
	{
		super(code, uid, message);
	}
	
	/**
	 * The caller picks the code. With the empty message, the parent stores the uid plus a trailing
	 * space, e.g. "u1 ".
	 */
	public SmapAuthenticateUserByOtpException(int code ,String uid)
	{
		super(code, uid, "");
	}
}
