package com.siemens.ct.its.smap.common.exception;

import com.siemens.ct.its.smap.common.constants.ReturnCode;

/**
 * The <code>SmapNoSsoPermissionException</code> class is the superclass of all the exceptions
 *  concerning with no permission for single sign on application
 * 
 */

public class SmapNoSsoPermissionException extends SmapRuntimeException
{

	private static final long serialVersionUID = 1L;

	public SmapNoSsoPermissionException()
	{
	}

	public SmapNoSsoPermissionException(String message, Throwable cause)
	{
		super(message, cause);
	}

	public SmapNoSsoPermissionException(int code, String message)
	{
		super(code, message);
	}

	/**
	 * Code 5006. The text keeps double spaces, e.g. "From  a to  b" for source "a" and destination
	 * "b".
	 */
	public SmapNoSsoPermissionException(String srcAppId, String destAppId)
	{
		super(ReturnCode.APP_NO_SSO_PERMISSION, "From  " + srcAppId + " to  " + destAppId);
	}
}
