/*
 * Serves as the common superclass of the asn1 exception types beside it, extending ErrorException
 * without adding fields; its eight constructors cover every combination of error code, message and
 * cause and forward them as given.
 */
package com.siemens.ct.its.asn1.exception;

import com.siemens.ct.its.util.error.ErrorException;

public class Asn1Exception extends ErrorException {
	/**
	 * An explicit serialVersionUID keeps the serialized version fixed rather than computed from
	 * the class structure.
	 */
	private static final long serialVersionUID = 1266357958677753352L;

	public Asn1Exception() {
		super();
	}

	public Asn1Exception(int errorCode, String message, Throwable cause) {
		super(errorCode, message, cause);
	}

	public Asn1Exception(int errorCode, String message) {
		super(errorCode, message);
	}

	public Asn1Exception(int errorCode, Throwable cause) {
		super(errorCode, cause);
	}

	public Asn1Exception(int errorCode) {
		super(errorCode);
	}

	public Asn1Exception(String message, Throwable cause) {
		super(message, cause);
	}

	public Asn1Exception(String message) {
		super(message);
	}

	public Asn1Exception(Throwable cause) {
		super(cause);
	}
}
