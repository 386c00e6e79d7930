package com.siemens.ct.its.smap.common.exception;

import com.siemens.ct.its.smap.common.constants.ReturnCode;

/**
 * The <code>SmapPacketNullCipherDataException</code> class is the superclass of all the exceptions concerning
 * with a packet without cipher data.
 * 
 */

public class SmapPacketNullCipherDataException extends SmapRuntimeException
{
	private static final long serialVersionUID = 1L;

	public SmapPacketNullCipherDataException(String message, Throwable cause) 
	{
		super(message, cause);
	}

	public SmapPacketNullCipherDataException(int code, String message)
	{
		super(code, message);
	}

	/**
	 * Unlike most of its siblings, the no-argument form carries a code, 2008, with an empty
	 * message.
	 */
	public SmapPacketNullCipherDataException()
	{
		super(ReturnCode.PACKET_NULL_CIPHER_DATA, "");
	}
}
