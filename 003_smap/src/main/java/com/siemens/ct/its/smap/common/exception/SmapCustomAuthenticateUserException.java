package com.siemens.ct.its.smap.common.exception;

/**
 * The <code>SmapCustomAuthenticateUserException</code> class is the superclass of all the exceptions
 * concerning with user authentication.
 */
 
public class SmapCustomAuthenticateUserException extends SmapAuthenticateUserException 
{
	private static final long serialVersionUID = 1L;
	
	public SmapCustomAuthenticateUserException()
	{
	}

	public SmapCustomAuthenticateUserException( String message, Throwable cause)
	{
		super(message, cause);
	}

	public String getUid()
	{
		return uid;
	}

	/**
	 * Only the uid is set. The code stays -1 and getMessage returns empty, since no coded parent
	 * constructor runs.
	 */
	public SmapCustomAuthenticateUserException( String uid)
	{
		super.uid = uid;
	}
}
