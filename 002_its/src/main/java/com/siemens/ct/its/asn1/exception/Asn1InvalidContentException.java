/*
 * Declares an Asn1Exception subclass with no state of its own; each constructor forwards its error
 * code, message and cause arguments unchanged to the superclass constructor taking the same
 * parameters.
 */
package com.siemens.ct.its.asn1.exception;

public class Asn1InvalidContentException extends Asn1Exception {
	/**
	 * Fixed serialization version, so the serialized version does not depend on the class
	 * structure.
	 */
	private static final long serialVersionUID = 1635596031419603690L;

	public Asn1InvalidContentException() {
		super();
	}

	public Asn1InvalidContentException(int errorCode, String message, Throwable cause) {
		super(errorCode, message, cause);
	}

	public Asn1InvalidContentException(int errorCode, String message) {
		super(errorCode, message);
	}

	public Asn1InvalidContentException(int errorCode, Throwable cause) {
		super(errorCode, cause);
	}

	public Asn1InvalidContentException(int errorCode) {
		super(errorCode);
	}

	public Asn1InvalidContentException(String message, Throwable cause) {
		super(message, cause);
	}

	public Asn1InvalidContentException(String message) {
		super(message);
	}

	public Asn1InvalidContentException(Throwable cause) {
		super(cause);
	}
}
