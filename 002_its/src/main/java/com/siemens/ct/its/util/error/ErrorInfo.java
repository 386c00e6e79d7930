/*
 * Shared contract for coded exceptions; START_ERROR marks messages already formatted.
 */
package com.siemens.ct.its.util.error;

public interface ErrorInfo {
	public static final String START_ERROR="ERROR:";
	public void setErrorCode(int errorCode);
	public int getErrorCode();
	
	
	public String getMessage();
}
