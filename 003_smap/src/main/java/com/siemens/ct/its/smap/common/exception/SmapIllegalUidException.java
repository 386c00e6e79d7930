package com.siemens.ct.its.smap.common.exception;

import com.siemens.ct.its.smap.common.constants.ReturnCode;

/**
 * The <code>SmapIllegalUidException</code> class is the superclass of all the exceptions
 * concerning with UID.
 *
 */

public class SmapIllegalUidException extends SmapRuntimeException
{
	private static final long serialVersionUID = 1L;

	public SmapIllegalUidException()
	{
	}

	public SmapIllegalUidException(String message, Throwable cause)
	{
		super(message, cause);
	}

	/**
	 * Code 6012, with a message such as "Uid: u1".
	 */
	public SmapIllegalUidException(String uid)
	{
		super(ReturnCode.USER_ILLEGAL_UID, "Uid: " + uid);
	}
}
