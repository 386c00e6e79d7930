package com.siemens.ct.its.smap.common.exception;

import com.siemens.ct.its.smap.common.constants.ReturnCode;

/**
 * The <code>SmapApplicationIpAddressNotMatchException</code> class is the superclass of all the exceptions
 * concerning with ip address not match for application authentication
 * 
 */

public class SmapApplicationIpAddressNotMatchException extends SmapRuntimeException
{

	private static final long serialVersionUID = 1L;

	public SmapApplicationIpAddressNotMatchException()
	{
	}

	public SmapApplicationIpAddressNotMatchException(String message, Throwable cause)
	{
		super(message, cause);
	}

	public SmapApplicationIpAddressNotMatchException(int code, String message)
	{
		super(code, message);
	}

	/**
	 * The argument named permission becomes the whole message, with the code fixed at 5011. No
	 * other detail is kept.
	 */
	public SmapApplicationIpAddressNotMatchException(String permission)
	{
		super(ReturnCode.APP_IP_NOT_MATCH_APPID, permission);
	}

}
