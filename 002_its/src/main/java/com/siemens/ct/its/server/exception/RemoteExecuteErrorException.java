/*
 * TcpException subtype whose constructors forward their arguments unchanged to TcpException.
 * Unlike ExecuteRemoteError, it has no constructor that takes only a cause.
 */
package com.siemens.ct.its.server.exception;

public class RemoteExecuteErrorException extends TcpException {

	private static final long serialVersionUID = 2264036639647111413L;

	public RemoteExecuteErrorException() {
		super();

	}

	public RemoteExecuteErrorException(int errcode, String msg, Throwable cause) {
		super(errcode, msg, cause);

	}

	public RemoteExecuteErrorException(int errcode, String msg) {
		super(errcode, msg);

	}

	public RemoteExecuteErrorException(int errcode, Throwable cause) {
		super(errcode, cause);

	}

	public RemoteExecuteErrorException(int errcode) {
		super(errcode);

	}

	public RemoteExecuteErrorException(String msg, Throwable cause) {
		super(msg, cause);

	}

	public RemoteExecuteErrorException(String msg) {
		super(msg);

	}

}
