/*
 * Unchecked exception for packet signature errors; the single-argument constructors set code
 * PACKET_BAD_SIGNATURE.
 */
package com.siemens.ct.its.smap.common.exception;

import com.siemens.ct.its.smap.common.constants.ReturnCode;

/**
 * The <code>SmapBadPacketSignatureException</code> class is the superclass of all the exceptions 
 * concerning with signing packet.
 * 
 */

public class SmapBadPacketSignatureException extends SmapRuntimeException
{

	private static final long serialVersionUID = 1L;

	public SmapBadPacketSignatureException()
	{
	}

	public SmapBadPacketSignatureException(String message, Throwable cause)
	{
		super(message, cause);
	}

	/**
	 * Passes on only the cause's message, so the cause must be non-null.
	 */
	public SmapBadPacketSignatureException(Throwable cause)
	{
		super(ReturnCode.PACKET_BAD_SIGNATURE, cause.getMessage());
	}

	/**
	 * Same code, with the given text as the message.
	 */
	public SmapBadPacketSignatureException(String message)
	{
		super(ReturnCode.PACKET_BAD_SIGNATURE, message);
	}

}
