/*
 * Thrown by RSA's hashData and instance Verify when hash is still null because beginVerify has not
 * yet succeeded. It extends CryptoException, and its eight constructors only forward their
 * arguments.
 */
package com.siemens.ct.its.exceptions;

import com.siemens.ct.its.crypt.CryptoException;

public class UnInitializeException extends CryptoException {

	private static final long serialVersionUID = 1L;

	public UnInitializeException(int e, String message, Throwable cause) {
		super(e, message, cause);
	}

	public UnInitializeException(int e, String message) {
		super(e, message);
	}

	public UnInitializeException(int e, Throwable cause) {
		super(e, cause);
	}

	public UnInitializeException(int e) {
		super(e);
	}

	public UnInitializeException() {
		super();
	}

	public UnInitializeException(String message) {
		super(message);
	}

	public UnInitializeException(String message, Throwable cause) {
		super(message, cause);
	}

	public UnInitializeException(Throwable cause) {
		super(cause);
	}

}
