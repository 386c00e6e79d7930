/*
 * Declares an Asn1Exception subclass with no fields or behaviour of its own; each constructor
 * passes its error code, message and cause, in whatever combination it takes, unchanged to the
 * superclass constructor with the same parameters.
 */
package com.siemens.ct.its.asn1.exception;

public class Asn1DecodeContextException extends Asn1Exception {
	/**
	 * A fixed serialVersionUID keeps the serialized version stable instead of having Java compute
	 * it from the class structure.
	 */
	private static final long serialVersionUID = 1L;

	public Asn1DecodeContextException() {
		super();
	}

	public Asn1DecodeContextException(int errorCode, String message, Throwable cause) {
		super(errorCode, message, cause);
	}

	public Asn1DecodeContextException(int errorCode, String message) {
		super(errorCode, message);
	}

	public Asn1DecodeContextException(int errorCode, Throwable cause) {
		super(errorCode, cause);
	}

	public Asn1DecodeContextException(int errorCode) {
		super(errorCode);
	}

	public Asn1DecodeContextException(String message, Throwable cause) {
		super(message, cause);
	}

	public Asn1DecodeContextException(String message) {
		super(message);
	}

	public Asn1DecodeContextException(Throwable cause) {
		super(cause);
	}
}
