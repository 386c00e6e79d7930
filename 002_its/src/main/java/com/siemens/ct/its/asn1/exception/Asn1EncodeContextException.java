/*
 * Declares an Asn1Exception subclass with no added state; every constructor hands its error code,
 * message and cause, in the combination it accepts, to the matching superclass constructor
 * unchanged.
 */
package com.siemens.ct.its.asn1.exception;

public class Asn1EncodeContextException extends Asn1Exception {
	/**
	 * Fixed serialization version; Java would otherwise derive one from the class structure.
	 */
	private static final long serialVersionUID = 1L;

	public Asn1EncodeContextException() {
		super();
	}

	public Asn1EncodeContextException(int errorCode, String message, Throwable cause) {
		super(errorCode, message, cause);
	}

	public Asn1EncodeContextException(int errorCode, String message) {
		super(errorCode, message);
	}

	public Asn1EncodeContextException(int errorCode, Throwable cause) {
		super(errorCode, cause);
	}

	public Asn1EncodeContextException(int errorCode) {
		super(errorCode);
	}

	public Asn1EncodeContextException(String message, Throwable cause) {
		super(message, cause);
	}

	public Asn1EncodeContextException(String message) {
		super(message);
	}

	public Asn1EncodeContextException(Throwable cause) {
		super(cause);
	}
}
