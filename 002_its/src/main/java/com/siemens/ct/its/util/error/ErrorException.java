/*
 * Checked exception that carries an ErrorMessage code alongside message and cause; constructors
 * without a code leave it at -1. toString() returns the message unchanged when it already begins
 * with START_ERROR; otherwise it builds "ERROR: [code,NAME] message", taking NAME from
 * ErrorHelper's reflective lookup and dropping ",NAME" when no field matches.
 */
package com.siemens.ct.its.util.error;

/**
 *
 * 自定义异常类。<BR>
 */
public class ErrorException extends Exception implements ErrorInfo {

	private static final long serialVersionUID = -4271911576773234284L;
	/**错误码<BR>*/
	int errorCode = -1;

	
	public ErrorException() {
		super();

	}
	public ErrorException(int errorCode) {
		setErrorCode(errorCode);

	}
	public ErrorException(String message, Throwable cause) {
		super(message, cause);

	}
	public ErrorException(int errorCode, String message, Throwable cause) {
		super(message, cause);
		setErrorCode(errorCode);
	}
	public ErrorException(String message) {
		super(message);

	}
	public ErrorException(int errorCode, String message) {
		super(message);
		setErrorCode(errorCode);
	}
	public ErrorException(int errorCode, Throwable cause) {
		super(cause);
		setErrorCode(errorCode);
	}
	public ErrorException(Throwable cause) {
		super(cause);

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
		if(message != null && message.startsWith(START_ERROR)){
			return message ;
		}
		
		String name = ErrorHelper.getMessage(errorCode);
		
		// For code -37 and message "read" this gives "ERROR: [-37,ERROR_IO_EXCEPTION] read"; a
		// null message is appended as the text null.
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
