package com.siemens.ct.its.smap.common.exception;

import com.siemens.ct.its.smap.common.constants.ReturnCode;

/**
 * The <code>SmapNoSuchApplicationException</code> class is the superclass of all the exceptions
 * <b>in case of</b> CTID application identity does <b>NOT</b> exist..
 * 
 */

public class SmapNoSuchApplicationException extends SmapRuntimeException
{
	private static final long serialVersionUID = 1L;
	
	public SmapNoSuchApplicationException()
	{
	}

	public SmapNoSuchApplicationException(String message, Throwable cause)
	{
		super(message, cause);
	}
	
	public SmapNoSuchApplicationException(int code, String message)
	{
		super(code, message);
	}
	
	/**
	 * Code 5001, e.g. "AppId: a1". SmapNoSuchAuthenticateCenterException produces the identical
	 * code and text.
	 */
	public SmapNoSuchApplicationException(String appId)
	{
		super(ReturnCode.APP_CANNOT_FIND_BY_APPID, "AppId: " + appId);
	}
}
