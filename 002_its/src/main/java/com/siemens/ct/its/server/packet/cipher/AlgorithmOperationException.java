/*
 * Signals a failed algorithm operation as a CryptoException subtype. Each constructor only hands
 * its optional int code e, message and cause straight to the matching superclass constructor, and
 * the class adds no state or behaviour of its own.
 */
package com.siemens.ct.its.server.packet.cipher;

import com.siemens.ct.its.crypt.CryptoException;

public class AlgorithmOperationException extends CryptoException {

    private static final long serialVersionUID = -2862721807605364887L;
    
	public AlgorithmOperationException() {
		super();
	}

	public AlgorithmOperationException(int e, String message, Throwable cause) {
		super(e, message, cause);
	}

	public AlgorithmOperationException(int e, String message) {
		super(e, message);
	}

	public AlgorithmOperationException(int e, Throwable cause) {
		super(e, cause);
	}

	public AlgorithmOperationException(int e) {
		super(e);
	}

	public AlgorithmOperationException(String message, Throwable cause) {
		super(message, cause);
	}

	public AlgorithmOperationException(Throwable cause) {
		super(cause);
	}

	public AlgorithmOperationException(String msg) {
		super(msg);
	}
    

}
