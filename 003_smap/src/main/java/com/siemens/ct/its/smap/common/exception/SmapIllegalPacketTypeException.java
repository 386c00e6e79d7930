package com.siemens.ct.its.smap.common.exception;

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
		super(2001, "Type: " + type);
	}

	public SmapIllegalPacketTypeException()
	{
	}

	public SmapIllegalPacketTypeException(String message, Throwable cause)
	{
		super(message, cause);
	}
}
