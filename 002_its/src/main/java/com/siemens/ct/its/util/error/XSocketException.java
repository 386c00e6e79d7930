/*
 * Exception type under ErrorException. Its constructors only forward an optional int code, message
 * and cause to the superclass, so callers get a distinct type to catch.
 */
package com.siemens.ct.its.util.error;

public class XSocketException extends ErrorException {
	private static final long serialVersionUID = 672862837352009679L;

	/**
	 * The int argument is the error code handed to ErrorException.
	 */
	public XSocketException(int e, String message, Throwable cause) {
		super(e, message, cause);
	}

	public XSocketException(int e, String message) {
		super(e, message);
	}

	public XSocketException(int e, Throwable cause) {
		super(e, cause);
	}

	public XSocketException(int e) {
		super(e);
	}

	public XSocketException() {
		super();
	}

	public XSocketException(String message, Throwable cause) {
		super(message, cause);
	}

	public XSocketException(String message) {
		super(message);
	}

	public XSocketException(Throwable cause) {
		super(cause);
	}

}
