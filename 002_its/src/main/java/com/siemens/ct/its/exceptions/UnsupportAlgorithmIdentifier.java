/*
 * Thrown by RSA.beginVerify(String) when the OID string matches neither supported signature
 * algorithm, leaving the current digest in place. It extends CryptoException, and its eight
 * constructors only forward their arguments unchanged to the parent.
 */
package com.siemens.ct.its.exceptions;

import com.siemens.ct.its.crypt.CryptoException;

public class UnsupportAlgorithmIdentifier extends CryptoException {

	private static final long serialVersionUID = 1L;

	public UnsupportAlgorithmIdentifier() {
		super();
	}

	public UnsupportAlgorithmIdentifier(int e, String message, Throwable cause) {
		super(e, message, cause);
	}

	public UnsupportAlgorithmIdentifier(int e, String message) {
		super(e, message);
	}

	public UnsupportAlgorithmIdentifier(int e, Throwable cause) {
		super(e, cause);
	}

	public UnsupportAlgorithmIdentifier(int e) {
		super(e);
	}

	public UnsupportAlgorithmIdentifier(String message, Throwable cause) {
		super(message, cause);
	}

	public UnsupportAlgorithmIdentifier(String message) {
		super(message);
	}

	public UnsupportAlgorithmIdentifier(Throwable cause) {
		super(cause);
	}
}
