/*
 * Unchecked exception carrying a return code and message, with a shortcut constructor keyed by
 * application id.
 */
package com.siemens.ct.its.smap.common.exception;

public class SmapNoSuchAuthenticateCenterException extends SmapRuntimeException
{
	private static final long serialVersionUID = 1L;
	
	public SmapNoSuchAuthenticateCenterException()
	{
	}

	public SmapNoSuchAuthenticateCenterException(String message, Throwable cause)
	{
		super(message, cause);
	}
	
	public SmapNoSuchAuthenticateCenterException(int code, String message)
	{
		super(code, message);
	}
	
	/**
	 * Uses the literal code 5001 and the message "AppId: " plus the id.
	 */
	public SmapNoSuchAuthenticateCenterException(String appId)
	{
		super(5001, "AppId: " + appId);
	}
}
