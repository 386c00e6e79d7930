/*
 * Subclass of ErrorException in the exp package. Its eight constructors forward every combination
 * of int error code, message and cause to the matching superclass constructor and add no state of
 * their own.
 */
package com.siemens.ct.its.util.exp;

import com.siemens.ct.its.util.error.ErrorException;

public class InvailParameterException extends ErrorException {
	private static final long serialVersionUID = 6815367051606682479L;

	public InvailParameterException(int e, String message, Throwable cause) {
		super(e, message, cause);
	}

	public InvailParameterException(int e, String message) {
		super(e, message);
	}

	public InvailParameterException(int e, Throwable cause) {
		super(e, cause);
	}

	public InvailParameterException(int e) {
		super(e);
	}

	public InvailParameterException() {
		super();
	}

	public InvailParameterException(String message) {
		super(message);
	}

	public InvailParameterException(Throwable cause) {
		super(cause);
	}

	public InvailParameterException(String message, Throwable cause) {
		super(message, cause);
	}

}
