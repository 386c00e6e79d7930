/*
 * Error type extended from TcpException whose constructors each pass their arguments straight to
 * the matching TcpException constructor and add no state or behaviour of their own.
 */
package com.siemens.ct.its.server.exception;

public class ExecuteRemoteError extends TcpException {
	private static final long serialVersionUID = 1L;

	public ExecuteRemoteError() {
		super();
	}

	public ExecuteRemoteError(int errcode, String msg, Throwable cause) {
		super(errcode, msg, cause);

	}

	public ExecuteRemoteError(int errcode, String msg) {
		super(errcode, msg);
	
	}

	public ExecuteRemoteError(int errcode, Throwable cause) {
		super(errcode, cause);

	}

	public ExecuteRemoteError(int errcode) {
		super(errcode);

	}

	public ExecuteRemoteError(String msg, Throwable cause) {
		super(msg, cause);

	}

	public ExecuteRemoteError(String msg) {
		super(msg);

	}

	public ExecuteRemoteError(Throwable cause) {
		super(cause);

	}

}
