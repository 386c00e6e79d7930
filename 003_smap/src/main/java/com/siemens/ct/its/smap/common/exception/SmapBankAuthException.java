/*
 * Subclass of SmapRuntimeException that adds no state; its constructors pass either a message and
 * cause or an error code and message to the superclass.
 */
package com.siemens.ct.its.smap.common.exception;

public class SmapBankAuthException extends SmapRuntimeException {
	private static final long serialVersionUID = 1L;
	
	public SmapBankAuthException(){
	}
	public SmapBankAuthException(String message,Throwable cause){
		super(message,cause);
	}
	public SmapBankAuthException(int errCode,String errMessage){
		super(errCode,errMessage);
	}
}
