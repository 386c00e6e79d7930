/*
 * Base exception for the crypto code, extending ErrorException. The verify, uninitialized and
 * unsupported-algorithm exceptions thrown or declared by RSA all derive from it. Each of its eight
 * constructors only passes its arguments to the ErrorException constructor of the same shape.
 */
package com.siemens.ct.its.crypt;

import com.siemens.ct.its.util.error.ErrorException;

public class CryptoException extends ErrorException {

	private static final long serialVersionUID = 1L;

	public CryptoException() {
		super();
	}

	public CryptoException(int e, String message, Throwable cause) {
		super(e, message, cause);
	}

	public CryptoException(int e, String message) {
		super(e, message);
	}

	public CryptoException(int e, Throwable cause) {
		super(e, cause);
	}

	public CryptoException(int e) {
		super(e);
	}

	public CryptoException(String message, Throwable cause) {
		super(message, cause);
	}

	public CryptoException(String message) {
		super(message);
	}

	public CryptoException(Throwable cause) {
		super(cause);
	}

}
