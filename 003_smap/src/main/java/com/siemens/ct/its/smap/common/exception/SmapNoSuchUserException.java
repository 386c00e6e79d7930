package com.siemens.ct.its.smap.common.exception;

/**
 * The <code>SmapNoSuchUserException</code> class is the superclass of all the exceptions
 * <b>in case of</b> the user account does <b>NOT</b> exist.
 * 
 */

public class SmapNoSuchUserException extends SmapUserException
{

	private static final long serialVersionUID = 1L;
	
	public SmapNoSuchUserException()
	{
	}

	public SmapNoSuchUserException(String message, Throwable cause)
	{
		super(message, cause);
	}
	
	public SmapNoSuchUserException(int code, String uid)
	{
		// The uid goes both to the parent and into the message, e.g. "NoSuch User : u1".
		super(code, uid, "NoSuch User : " + uid);
	}
	
}
