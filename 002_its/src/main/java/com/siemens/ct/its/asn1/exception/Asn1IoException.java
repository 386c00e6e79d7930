/*
 * Declares an Asn1Exception subclass that only forwards: each of its eight constructors passes its
 * error code, message and cause, in the combination it takes, to the matching superclass
 * constructor.
 */
package com.siemens.ct.its.asn1.exception;

public class Asn1IoException extends Asn1Exception {
	/**
	 * Fixed serialization version used when instances are serialized.
	 */
	private static final long serialVersionUID = -4473030919434194232L;

	public Asn1IoException() {
		super();
	}

	public Asn1IoException(int errorCode, String message, Throwable cause) {
		super(errorCode, message, cause);
	}

	public Asn1IoException(int errorCode, String message) {
		super(errorCode, message);
	}

	public Asn1IoException(int errorCode, Throwable cause) {
		super(errorCode, cause);
	}

	public Asn1IoException(int errorCode) {
		super(errorCode);
	}

	public Asn1IoException(String message, Throwable cause) {
		super(message, cause);
	}

	public Asn1IoException(String message) {
		super(message);
	}

	public Asn1IoException(Throwable cause) {
		super(cause);
	}
}
