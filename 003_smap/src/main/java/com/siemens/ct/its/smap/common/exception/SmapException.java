package com.siemens.ct.its.smap.common.exception;

import com.siemens.ct.its.util.error.ErrorHelper;
import com.siemens.ct.its.util.error.ErrorInfo;

/**
 * The <code>SmapException</code> is the superclass of all the exceptions used in the SMAP system. This
 * class also could be viewed as the abstraction of authentication, authorisation, etc. SMAP related
 * exceptions. Hence, all checked exceptions are created as the subclasses of it.
 * 
 */

public class SmapException extends Exception implements ErrorInfo
{
	/**
	 * -1 means no code was given. Only the coded constructor, setErrorCode or a subclass assigning
	 * it directly changes the code.
	 */
	protected int code = -1;

	/**
	 * Only the coded and the message-and-cause constructors fill this. The other constructors leave
	 * it empty, so getMessage returns "" for them.
	 */
	private String message = "";
	
	private static final long serialVersionUID = 1L;

	public SmapException()
	{
	}

	public SmapException(String message, Throwable cause)
	{
		super(message, cause);
		this.message = message;
	}

	public SmapException(String message)
	{
		super(message);
	}

	protected SmapException(int code, String message)
	{
		super(message);
		this.code = code;
		this.message = message;
	}

	public int getCode()
	{
		return code;
	}

	/**
	 * Returns the message given together with an error code or a cause; empty if none was given
	 * that way.
	 * 
	 * @return the message stored with the error code or the cause
	 */
	public String getMessage()
	{
		return message;
	}
	
	/**
	 * This writes the same field getCode reads, so getCode and getErrorCode always agree.
	 */
	public void setErrorCode(int err) {
		code = err;
	}

	public int getErrorCode() {
		return code;
	}
	
	public String toString()
	{
		StringBuffer x = new StringBuffer();
		String message = getMessage();
		
		// A message already starting with "ERROR:" is returned unchanged so it is not wrapped
		// twice.
		if (null != message && message.startsWith("ERROR:")) return message;
		// A null name is left out, so code 5001 with message "AppId: a" gives "ERROR: [5001]
		// AppId: a".
		String	name = ErrorHelper.getMessage(code);
		
		//set the head for message
		x.append("ERROR:");
		x.append(" [");
		x.append(getErrorCode());
		if (null != name)
			x.append(",").append(name);
		//append the message
		x.append("] ").append(message);
		return x.toString();
	}
	
}
