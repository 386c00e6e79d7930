/*
 * Common parent of the decode, decrypt and wrong-source exceptions that RSA's Verify overloads
 * declare, so one catch of this type handles all three. It extends CryptoException, and each of
 * its eight constructors only forwards its arguments.
 */
package com.siemens.ct.its.exceptions;

import com.siemens.ct.its.crypt.CryptoException;

public class PublicKeyVerifyException extends CryptoException {

	private static final long serialVersionUID = -4450434642262851145L;
	public PublicKeyVerifyException() {
		super();
	}

	public PublicKeyVerifyException(int e, String message, Throwable cause) {
		super(e, message, cause);
	}

	public PublicKeyVerifyException(int e, String message) {
		super(e, message);
	}

	public PublicKeyVerifyException(int e, Throwable cause) {
		super(e, cause);
	}

	public PublicKeyVerifyException(int e) {
		super(e);
	}

	public PublicKeyVerifyException(String message, Throwable cause) {
		super(message, cause);
	}

	public PublicKeyVerifyException(String message) {
		super(message);
	}

	public PublicKeyVerifyException(Throwable cause) {
		super(cause);
	}
}
