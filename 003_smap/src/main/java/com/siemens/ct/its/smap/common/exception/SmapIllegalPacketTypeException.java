package com.siemens.ct.its.smap.common.exception;

import com.siemens.ct.its.smap.common.constants.ReturnCode;

/**
 * The <code>SmapIllegalPacketTypeException</code> class is the superclass of all the exceptions 
 * concerning with packet type existence or not.
 * 
 */

public class SmapIllegalPacketTypeException extends SmapRuntimeException
{
	private static final long serialVersionUID = 1L;

	/**
	 * Code 2001, with a message such as "Type: X" for type "X".
	 */
	public SmapIllegalPacketTypeException(String type)
	{
		super(ReturnCode.PACKET_ILLEGAL_TYPE, "Type: " + type);
	}

	public SmapIllegalPacketTypeException()
	{
	}

	public SmapIllegalPacketTypeException(String message, Throwable cause)
	{
		super(message, cause);
	}
}
