package com.siemens.ct.its.smap.common.exception;

import com.siemens.ct.its.smap.common.constants.ReturnCode;

/**
 * The <code>SmapApplicationAccessDeniedException</code> class is the superclass of all the exceptions
 * concerning with denied application access
 * 
 */

public class SmapApplicationAccessDeniedException extends SmapRuntimeException
{

	private static final long serialVersionUID = 1L;

	public SmapApplicationAccessDeniedException()
	{
	}

	public SmapApplicationAccessDeniedException(String message, Throwable cause)
	{
		super(message, cause);
	}

	public SmapApplicationAccessDeniedException(int code, String message)
	{
		super(code, message);
	}

	/**
	 * The permission text is the entire message, with the fixed code 5007. Nothing else identifies
	 * the application here.
	 */
	public SmapApplicationAccessDeniedException(String permission)
	{
		super(ReturnCode.APP_ACCESS_DENIED, permission);
	}

}
