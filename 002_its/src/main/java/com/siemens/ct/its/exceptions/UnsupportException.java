/*
 * CryptoException subtype with no state or behaviour of its own. Each of its eight constructors
 * passes its message, cause and int arguments through unchanged, so the superclass holds
 * everything the exception reports.
 */
package com.siemens.ct.its.exceptions;

import com.siemens.ct.its.crypt.CryptoException;

public class UnsupportException extends CryptoException {

	private static final long serialVersionUID = 1L;

	public UnsupportException(int e, String message, Throwable cause) {
		super(e, message, cause);
	}

	public UnsupportException(int e, String message) {
		super(e, message);
	}

	public UnsupportException(int e, Throwable cause) {
		super(e, cause);
	}

	public UnsupportException(int e) {
		super(e);
	}

	public UnsupportException() {
		super();
	}

	public UnsupportException(String message) {
		super(message);
	}

	public UnsupportException(String message, Throwable cause) {
		super(message, cause);
	}

	public UnsupportException(Throwable cause) {
		super(cause);
	}
}
