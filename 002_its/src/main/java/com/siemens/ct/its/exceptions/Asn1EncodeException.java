/*
 * Subtype of Asn1Exception that adds no state or behaviour. Its eight constructors only forward
 * their arguments to the matching superclass constructor, which lets callers catch this case apart
 * from other Asn1Exception kinds.
 */
package com.siemens.ct.its.exceptions;

import com.siemens.ct.its.asn1.exception.Asn1Exception;

public class Asn1EncodeException extends Asn1Exception {

	private static final long serialVersionUID = -1688580380967409580L;

	public Asn1EncodeException() {
		super();
	}

	public Asn1EncodeException(int e, String message, Throwable cause) {
		super(e, message, cause);
	}

	public Asn1EncodeException(int e, String message) {
		super(e, message);
	}

	public Asn1EncodeException(int e, Throwable cause) {
		super(e, cause);
	}

	public Asn1EncodeException(int e) {
		super(e);
	}

	public Asn1EncodeException(String message, Throwable cause) {
		super(message, cause);
	}

	public Asn1EncodeException(String message) {
		super(message);
	}

	public Asn1EncodeException(Throwable cause) {
		super(cause);
	}
	
	
}
