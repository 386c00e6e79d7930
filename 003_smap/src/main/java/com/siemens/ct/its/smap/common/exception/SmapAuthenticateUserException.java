/*
 * Checked base for user authentication failures that keeps the uid.
 */
package com.siemens.ct.its.smap.common.exception;

public class SmapAuthenticateUserException extends SmapException
{
	private static final long serialVersionUID = 1L;

	protected String uid;

	public SmapAuthenticateUserException()
	{
	}

	public SmapAuthenticateUserException(String message, Throwable cause)
	{
		super(message, cause);
	}

	/**
	 * Stores uid + " " + message as the message, so an empty message leaves a trailing space, as
	 * in "u1 ".
	 */
	public SmapAuthenticateUserException(int code, String uid, String message)
	{
		super(code, uid + " " + message);
		this.uid = uid;
	}

	public SmapAuthenticateUserException(int code, String uid)
	{
		super(code, uid);
		this.uid = uid;
	}

	public String getUid()
	{
		return uid;
	}
}
