/*
 * Unchecked counterpart of ErrorException with the same -1 default code and the same toString()
 * format. Unlike the checked class, the constructors taking only a cause, or a message and a
 * cause, copy the code from the cause when it implements ErrorInfo, so wrapping a coded exception
 * keeps its code; other causes leave -1.
 */
package com.siemens.ct.its.util.error;

public class ErrorRuntimeException extends RuntimeException implements ErrorInfo {

	int errorCode = -1;

	private static final long serialVersionUID = 1544251615025057052L;

	public ErrorRuntimeException() {
		super();

	}
	public ErrorRuntimeException(int errorCode) {
		setErrorCode(errorCode);

	}
	public ErrorRuntimeException(String message, Throwable cause) {
		super(message, cause);
		
		// A null cause fails instanceof, so the code stays -1.
		if( cause instanceof ErrorInfo ){
			
			errorCode = ((ErrorInfo)cause ).getErrorCode();
		}

	}
	/**
	 * @param errorCode int
	 * @param message String
	 * @param cause Throwable
	 */
	public ErrorRuntimeException(int errorCode, String message, Throwable cause) {
		super(message, cause);
		setErrorCode(errorCode);
	}
	/**
	 * @param message String
	 */
	public ErrorRuntimeException(String message) {
		super(message);

	}
	/**
	 * @param errorCode int
	 * @param message String
	 */
	public ErrorRuntimeException(int errorCode, String message) {
		super(message);
		setErrorCode(errorCode);
	}
	/**
	 * @param errorCode int
	 * @param cause Throwable
	 */
	public ErrorRuntimeException(int errorCode, Throwable cause) {
		super(cause);
		setErrorCode(errorCode);
	}
	/**
	 * @param cause Throwable
	 */
	public ErrorRuntimeException(Throwable cause) {
		super(cause);
		if( cause instanceof ErrorInfo ){
			errorCode = ((ErrorInfo)cause ).getErrorCode();
		}

	}
	public int getErrorCode() {
		return errorCode;
	}
	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}
	
	
	/** {@inheritDoc} */
	public String toString(){
		StringBuffer x = new StringBuffer();
		String message=this.getMessage();
		// Wrapping an ErrorException through the cause-only constructor makes the message
		// cause.toString(), which already starts with ERROR:, so it is returned as is rather than
		// prefixed twice; for example a cause with code -38 and message "late" yields "ERROR:
		// [-38,ERROR_TIMEOUT] late" once.
		if(message != null && message.startsWith(START_ERROR)){
			return message ;
		}
		
		String name = ErrorHelper.getMessage(errorCode);
		
		x.append(START_ERROR);
		x.append(" [");
		x.append(this.getErrorCode());
		if(name != null ){
			x.append(",").append(name);
		}
		x.append("] ").append(message);
		
	
		return x.toString();
	}
}
