/*
 * CryptoException subtype that adds nothing of its own. Each of its eight constructors passes
 * message, cause and the int argument, in whichever combination it takes, straight to
 * CryptoException.
 */
package com.siemens.ct.its.exceptions;

import com.siemens.ct.its.crypt.CryptoException;

public class NotMineException extends CryptoException {

	private static final long serialVersionUID = -1951833114133533299L;

	public NotMineException() {
		super();
	}

	public NotMineException(int e, String message, Throwable cause) {
		super(e, message, cause);
	}

	public NotMineException(int e, String message) {
		super(e, message);
	}

	public NotMineException(int e, Throwable cause) {
		super(e, cause);
	}

	public NotMineException(int e) {
		super(e);
	}

	public NotMineException(String message, Throwable cause) {
		super(message, cause);
	}

	public NotMineException(String message) {
		super(message);
	}

	public NotMineException(Throwable cause) {
		super(cause);
	}
	
}
