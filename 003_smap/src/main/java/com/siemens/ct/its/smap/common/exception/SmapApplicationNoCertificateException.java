/*
 * Reports an application without a certificate, keeping its id for getAppId alongside the code and
 * message.
 */
package com.siemens.ct.its.smap.common.exception;

import com.siemens.ct.its.smap.common.constants.ReturnCode;

/**
 * The <code>SmapApplicationNoCertificateException</code> class is the superclass of all the exceptions
 * concerning with no certificate existed application
 * 
 */

public class SmapApplicationNoCertificateException extends SmapRuntimeException
{
	private static final long serialVersionUID = 1L;
	
	/**
	 * Set only by the two coded constructors; the no-argument and message-and-cause constructors
	 * leave it null.
	 */
	private String appId;

	public SmapApplicationNoCertificateException()
	{
	}

	public SmapApplicationNoCertificateException(String message, Throwable cause)
	{
		super(message, cause);
	}
	
	public SmapApplicationNoCertificateException(int code, String appId, String message)
	{
		super(code, message);
		this.appId = appId;
	}
	
	/**
	 * Uses code APP_NO_CERTIFICATE and the message "Application: " plus the id.
	 */
	public SmapApplicationNoCertificateException(String appId)
	{
		super(ReturnCode.APP_NO_CERTIFICATE, "Application: " + appId);
		this.appId = appId;
	}
	
	public String getAppId()
	{
		return appId;
	}
}
