package com.siemens.ct.its.smap.common.exception;

import com.siemens.ct.its.smap.common.constants.ReturnCode;

/**
 * The <code>SmapDecryptPacketException</code> class is the superclass of all the exceptions 
 * concerning with packet decrypting
 * 
 */

public class SmapDecryptPacketException extends SmapRuntimeException
{
	private static final long serialVersionUID = 1L;

	public SmapDecryptPacketException()
	{
	}

	public SmapDecryptPacketException(String message, Throwable cause)
	{
		super(message, cause);
	}
	
	/**
	 * Code 2003 with only the cause's message. The cause is not chained and must be non-null.
	 */
	public SmapDecryptPacketException(Throwable cause)
	{
		super(ReturnCode.PACKET_DECRYPT_FAILED, cause.getMessage());
	}
	
	public SmapDecryptPacketException(int code, String message)
	{
		super(code, message);
	}
}
