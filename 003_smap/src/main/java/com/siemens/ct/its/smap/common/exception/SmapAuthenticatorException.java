/*
 * Unchecked exception for authenticator failures that carries a return code and message.
 */
package com.siemens.ct.its.smap.common.exception;

public class SmapAuthenticatorException extends SmapRuntimeException
{
	private static final long serialVersionUID = -1633701651493071173L;

	public SmapAuthenticatorException()
	{
	}

	public SmapAuthenticatorException( int code, String message)
	{
		super( code, message);
	}

	/**
	 * Gives an empty message when only the code is known.
	 */
	public SmapAuthenticatorException(int code)
	{
		super(code, "");
	}

	public SmapAuthenticatorException(String message, Throwable cause)
	{
		super(message, cause);
	}
}
