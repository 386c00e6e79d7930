package com.siemens.ct.its.smap.common.exception;

import com.siemens.ct.its.smap.common.constants.ReturnCode;

/**
 * The <code>SmapNoSuchSessionKeyException</code> class is the superclass of all the exceptions
 * <b>in case of</b> a received session key ID does <b>NOT</b> exist.
 * 
 */

public class SmapNoSuchSessionKeyException extends SmapRuntimeException
{
	private static final long serialVersionUID = 1L;
	
	/**
	 * This stays null unless the exception was built from a session key id.
	 */
	private String sessionKeyId = null;

	public SmapNoSuchSessionKeyException()
	{
	}

	public SmapNoSuchSessionKeyException(String message, Throwable cause)
	{
		super(message, cause);
	}
	
	public SmapNoSuchSessionKeyException(int code, String message)
	{
		super(code, message);
	}
	
	public SmapNoSuchSessionKeyException(String sessionKeyId)
	{
		// Code 7001, e.g. "Session Key Id: k1". The id is also kept separately for
		// getSessionKeyId.
		super(ReturnCode.SESSIONKEY_NOTEXIST, "Session Key Id: " + sessionKeyId);
		this.sessionKeyId = sessionKeyId;
	}
	
	public String getSessionKeyId()
	{
		return sessionKeyId;
	}
}
