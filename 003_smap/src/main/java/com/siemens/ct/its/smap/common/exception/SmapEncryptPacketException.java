package com.siemens.ct.its.smap.common.exception;

import com.siemens.ct.its.smap.common.constants.ReturnCode;

/**
 * The <code>SmapEncryptPacketException</code> class is the superclass of all the exceptions 
 * concerning with packet encrypting
 * 
 */

public class SmapEncryptPacketException extends SmapRuntimeException
{
	private static final long serialVersionUID = 1L;

	public SmapEncryptPacketException()
	{
	}

	public SmapEncryptPacketException(String message, Throwable cause)
	{
		super(message, cause);
	}
	
	/**
	 * Code 2002 with only the cause's message. The cause is not chained and must be non-null.
	 */
	public SmapEncryptPacketException(Throwable cause)
	{
		super(ReturnCode.PACKET_ENCRYPT_FAILED, cause.getMessage());
	}
	
	public SmapEncryptPacketException(int code, String message)
	{
		super(code, message);
	}
}
