/*
 * TcpException subtype whose every constructor, after delegating to the superclass, calls
 * setErrorCode(ERROR_CODE), which is ErrorMessage.ERROR_TCP_PROTOCOL, whatever errcode the caller
 * passed. The message and cause still go through to the superclass unchanged.
 */
package com.siemens.ct.its.server.exception;

import com.siemens.ct.its.util.error.ErrorMessage;

public class ProtocolException extends TcpException {

	private static final long serialVersionUID = 1305049876092576282L;

	public ProtocolException(int errcode, String msg, Throwable cause) {
		super(errcode, msg, cause);
		this.setErrorCode(ERROR_CODE);
	}

	public ProtocolException(int errcode, String msg) {
		super(errcode, msg);
		this.setErrorCode(ERROR_CODE);

	}

	public ProtocolException(int errcode, Throwable cause) {
		super(errcode, cause);
		this.setErrorCode(ERROR_CODE);

	}

	public ProtocolException(int errcode) {
		super(errcode);
		this.setErrorCode(ERROR_CODE);

	}

	public ProtocolException(String msg, Throwable cause) {
		super(msg, cause);
		this.setErrorCode(ERROR_CODE);

	}

	public ProtocolException(String msg) {
		super(msg);
		this.setErrorCode(ERROR_CODE);

	}

	public ProtocolException(Throwable cause) {
		super(cause);
		this.setErrorCode(ERROR_CODE);

	}

	/**
	 * Static, so it is set when the class loads and is ready before any constructor above reads
	 * it.
	 */
	static public final int ERROR_CODE = ErrorMessage.ERROR_TCP_PROTOCOL;

	public ProtocolException() {

		this.setErrorCode(ERROR_CODE);
	}

}
