/*
 * Exception type in the shared error hierarchy. Each constructor passes its arguments to
 * ErrorException, so an instance carries an optional int error code, message and cause.
 */
package com.siemens.ct.its.util.error;

public class UndeclaredClassException extends ErrorException {
	private static final long serialVersionUID = -1064099615318316729L;

	/**
	 * Leaves ErrorException to its implicit no-argument constructor, so there is no code, message
	 * or cause.
	 */
	public UndeclaredClassException() {

	}

	public UndeclaredClassException(int e, String message, Throwable cause) {
		super(e, message, cause);
	}

	public UndeclaredClassException(int e, String message) {
		super(e, message);
	}

	public UndeclaredClassException(int e, Throwable cause) {
		super(e, cause);
	}

	public UndeclaredClassException(int e) {
		super(e);
	}

	public UndeclaredClassException(String message, Throwable cause) {
		super(message, cause);
	}

	public UndeclaredClassException(String message) {
		super(message);
	}

	public UndeclaredClassException(Throwable cause) {
		super(cause);
	}

}
