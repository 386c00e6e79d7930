package com.siemens.ct.its.smap.common.exception;

/**
 * The <code>SmapIllegalSessionKeySizeException</code> class is the superclass of all the
 * exceptions concerning with SMAP session key size
 * 
 */

public class SmapIllegalSessionKeySizeException extends SmapRuntimeException
{

	private static final long serialVersionUID = 1L;

	public SmapIllegalSessionKeySizeException()
	{
	}

	public SmapIllegalSessionKeySizeException(String message, Throwable cause)
	{
		super(message, cause);
	}

	public SmapIllegalSessionKeySizeException(int code, String message)
	{
		super(code, message);
	}
	
	/**
	 * Code 7001, e.g. "Key size:128" for 128. SmapNoSuchSessionKeyException uses the same code.
	 */
	public SmapIllegalSessionKeySizeException(int keySize)
	{
		super(7001, "Key size:" + keySize);
	}
}
