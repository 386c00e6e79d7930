/*
 * One of the three PublicKeyVerifyException subtypes that the RSA Verify overloads declare. It
 * adds no state, and all eight constructors only forward their arguments to the parent, so
 * catching PublicKeyVerifyException also covers it.
 */
package com.siemens.ct.its.exceptions;

public class PublicKeyVerifyDecodeException extends PublicKeyVerifyException {

	private static final long serialVersionUID = 1L;

	public PublicKeyVerifyDecodeException() {
		super();
	}

	public PublicKeyVerifyDecodeException(int e, String message, Throwable cause) {
		super(e, message, cause);
	}

	public PublicKeyVerifyDecodeException(int e, String message) {
		super(e, message);
	}

	public PublicKeyVerifyDecodeException(int e, Throwable cause) {
		super(e, cause);
	}

	public PublicKeyVerifyDecodeException(int e) {
		super(e);
	}

	public PublicKeyVerifyDecodeException(String message, Throwable cause) {
		super(message, cause);
	}

	public PublicKeyVerifyDecodeException(String message) {
		super(message);
	}

	public PublicKeyVerifyDecodeException(Throwable cause) {
		super(cause);
	}
}
