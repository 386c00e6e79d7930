/*
 * Declares an Asn1Exception subclass that adds nothing; its eight constructors pass their
 * arguments straight to the superclass constructor with the same parameters, so code and message
 * handling live there.
 */
package com.siemens.ct.its.asn1.exception;

public class Asn1DecodeException extends Asn1Exception {
	/**
	 * Fixed serialization version used when instances are serialized.
	 */
	private static final long serialVersionUID = 1L;

	public Asn1DecodeException() {
		super();
	}

	public Asn1DecodeException(int errorCode, String message, Throwable cause) {
		super(errorCode, message, cause);
	}

	public Asn1DecodeException(int errorCode, String message) {
		super(errorCode, message);
	}

	public Asn1DecodeException(int errorCode, Throwable cause) {
		super(errorCode, cause);
	}

	public Asn1DecodeException(int errorCode) {
		super(errorCode);
	}

	public Asn1DecodeException(String message, Throwable cause) {
		super(message, cause);
	}

	public Asn1DecodeException(String message) {
		super(message);
	}

	public Asn1DecodeException(Throwable cause) {
		super(cause);
	}
}
