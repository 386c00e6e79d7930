/*
 * Common parent of ProtocolException, ExecuteRemoteError and RemoteExecuteErrorException: a thin
 * ErrorException subclass whose eight constructors forward codes, messages and causes unchanged.
 */
package com.siemens.ct.its.server.exception;

import com.siemens.ct.its.util.error.ErrorException;

public class TcpException extends ErrorException {
	private static final long serialVersionUID = 1L;

	public TcpException() {
		super();

	}

	public TcpException(int errcode, String msg, Throwable cause) {
		super(errcode, msg, cause);

	}

	public TcpException(int errcode, String msg) {
		super(errcode, msg);

	}

	public TcpException(int errcode, Throwable cause) {
		super(errcode, cause);

	}

	public TcpException(Throwable cause) {
		super(cause);

	}

	public TcpException(int errcode) {
		super(errcode);

	}

	public TcpException(String msg, Throwable cause) {
		super(msg, cause);

	}

	public TcpException(String msg) {
		super(msg);

	}

}
