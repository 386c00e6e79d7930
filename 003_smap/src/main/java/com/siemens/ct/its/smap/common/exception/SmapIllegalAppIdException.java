package com.siemens.ct.its.smap.common.exception;

import com.siemens.ct.its.smap.common.constants.ReturnCode;

/**
 * The <code>SmapIllegalAppIdException</code> class is the superclass of all the exceptions 
 * concerning with AppId.
 * 
 */

public class SmapIllegalAppIdException extends SmapRuntimeException
{
	private static final long serialVersionUID = 1L;

	/**
	 * Code 5010, with a message such as "appId: a1".
	 */
	public SmapIllegalAppIdException(String appId)
	{
		super(ReturnCode.APP_ILLEGAL_APPID, "appId: " + appId);
	}

	public SmapIllegalAppIdException()
	{
	}

	public SmapIllegalAppIdException(String message, Throwable cause)
	{
		super(message, cause);
	}
}
