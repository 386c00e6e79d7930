/*
 * Verify-failure subtype of PublicKeyVerifyException, declared by every RSA Verify overload. It
 * carries nothing extra: each of its eight constructors hands message, cause and the int argument
 * unchanged to PublicKeyVerifyException.
 */
package com.siemens.ct.its.exceptions;

public class PublicKeyVerifyDecryptException extends PublicKeyVerifyException {

	private static final long serialVersionUID = 1L;

	public PublicKeyVerifyDecryptException(int e, String message, Throwable cause) {
		super(e, message, cause);
	}

	public PublicKeyVerifyDecryptException(int e, String message) {
		super(e, message);
	}

	public PublicKeyVerifyDecryptException(int e, Throwable cause) {
		super(e, cause);
	}

	public PublicKeyVerifyDecryptException(int e) {
		super(e);
	}

	public PublicKeyVerifyDecryptException() {
		super();
	}

	public PublicKeyVerifyDecryptException(String message) {
		super(message);
	}

	public PublicKeyVerifyDecryptException(String message, Throwable cause) {
		super(message, cause);
	}

	public PublicKeyVerifyDecryptException(Throwable cause) {
		super(cause);
	}

}
