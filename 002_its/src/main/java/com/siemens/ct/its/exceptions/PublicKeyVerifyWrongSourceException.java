/*
 * PublicKeyVerifyException subtype listed in the throws clause of each RSA Verify overload. It
 * defines no fields or methods; each of its eight constructors only passes message, cause and the
 * int argument, as given, to PublicKeyVerifyException.
 */
package com.siemens.ct.its.exceptions;

public class PublicKeyVerifyWrongSourceException extends PublicKeyVerifyException {

	private static final long serialVersionUID = 1L;

	public PublicKeyVerifyWrongSourceException(int e, String message, Throwable cause) {
		super(e, message, cause);
	}

	public PublicKeyVerifyWrongSourceException(int e, String message) {
		super(e, message);
	}

	public PublicKeyVerifyWrongSourceException(int e, Throwable cause) {
		super(e, cause);
	}

	public PublicKeyVerifyWrongSourceException(int e) {
		super(e);
	}

	public PublicKeyVerifyWrongSourceException() {
		super();
	}

	public PublicKeyVerifyWrongSourceException(String message) {
		super(message);
	}

	public PublicKeyVerifyWrongSourceException(String message, Throwable cause) {
		super(message, cause);
	}

	public PublicKeyVerifyWrongSourceException(Throwable cause) {
		super(cause);
	}

}
