package com.siemens.ct.its.smap.common.exception;

import com.siemens.ct.its.smap.common.constants.ReturnCode;

/**
 * The <code>SmapAmbiguousApplicationException</code> class is the superclass of all the exceptions
 * concerning with ambiguous application identity
 * 
 */

public class SmapAmbiguousApplicationException extends SmapRuntimeException
{

	private static final long serialVersionUID = 1L;

	public SmapAmbiguousApplicationException()
	{
	}

	public SmapAmbiguousApplicationException(String message, Throwable cause)
	{
		super(message, cause);
	}

	public SmapAmbiguousApplicationException(int code, String message)
	{
		super(code, message);
	}

	/**
	 * The address alone becomes the message, under the fixed code 5003. The other constructors
	 * take the code from the caller or from the parent.
	 */
	public SmapAmbiguousApplicationException(String ipAddress)
	{
		super(ReturnCode.APP_FIND_TOOMANY_BY_IP, ipAddress);
	}

}
