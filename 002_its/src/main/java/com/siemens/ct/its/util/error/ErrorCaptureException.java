package com.siemens.ct.its.util.error;

/**
 *对Exception的重新定义。
 */
public class ErrorCaptureException extends ErrorException {
	
	/**
	 * Fixed so serialized instances stay readable after the class changes.
	 */
	private static final long serialVersionUID = 7477720000801763559L;

	/**
	 * Every constructor passes its arguments straight to ErrorException, so the code stays -1
	 * wherever none is given, and a cause's code is never copied.
	 */
	public ErrorCaptureException() {
		super();

	}
	/**
	 * @param errorCode int
	 * @param message String
	 * @param cause Throwable
	 */
	public ErrorCaptureException(int errorCode, String message, Throwable cause) {
		super(errorCode, message, cause);

	}
	/**
	 * @param errorCode int
	 * @param message String
	 */
	public ErrorCaptureException(int errorCode, String message) {
		super(errorCode, message);

	}
	/**
	 * @param errorCode int
	 * @param cause Throwable
	 */
	public ErrorCaptureException(int errorCode, Throwable cause) {
		super(errorCode, cause);

	}
	/**
	 * @param errorCode int
	 */
	public ErrorCaptureException(int errorCode) {
		super(errorCode);

	}
	/**
	 * @param message String
	 * @param cause Throwable
	 */
	public ErrorCaptureException(String message, Throwable cause) {
		super(message, cause);

	}
	/**
	 * @param message String
	 */
	public ErrorCaptureException(String message) {
		super(message);

	}
	/**
	 * @param cause Throwable
	 */
	public ErrorCaptureException(Throwable cause) {
		super(cause);

	}

}
