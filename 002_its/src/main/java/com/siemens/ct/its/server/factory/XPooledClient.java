/*
 * Wrapper that the pool hands to borrowers: execute forwards to the held raw connection, and close
 * returns that connection to the pool and drops the reference. When a call fails with an
 * IOException or a transport-level ErrorException, the wrapper releases the broken connection,
 * takes another from the pool with getInstance2 and retries the command once. It keeps the new
 * connection for later calls.
 */
package com.siemens.ct.its.server.factory;

import com.siemens.ct.its.util.Utl;
import com.siemens.ct.its.util.error.ErrorException;
import com.siemens.ct.its.util.error.ErrorMessage;

import java.io.IOException;
import java.net.SocketTimeoutException;

public class XPooledClient implements XClient {
	XAbstractClientPoolFactory pool;

	XClient _client;

	public XPooledClient(XAbstractClientPoolFactory factory, XClient client) {
		this.pool = factory;
		this._client = client;
	}

	public static XPooledClient getInstance(XAbstractClientPoolFactory factory,
			XClient client) {
		return new XPooledClient(factory, client);
	}

	public void close() throws IOException, ErrorException {
		// This returns the connection for reuse rather than closing it; later execute calls throw
		// because _client is null.
		pool.closeInstance(this._client);
		this._client = null;
	}

	public byte[] execute(int nCmd, byte[] input) throws IOException,
			ErrorException {
		try {
			// After close, this ErrorException falls into the handler below and is rethrown, since
			// its code is not one of the retried codes.
			if (this._client == null) {
				throw new ErrorException(ErrorMessage.ERROR_INVAILD_PARAM, " max_size");
			}
			return this._client.execute(nCmd, input);
		} catch (IOException ex) {
			if (Utl.DEBUG){
				System.out.println("IN XPooledClient execute " + ex);
				if(Utl.DEBUGLVL >1){
					ex.printStackTrace(System.out);
				}
				
			}
			pool.releaseInstance(this._client);
			this._client = null;

			// A timeout is reported as ERROR_SOCKET_TIMEOUT with no retry; the broken connection
			// has already been released.
			if (ex instanceof SocketTimeoutException) {
				if (Utl.DEBUG) {
					System.out
							.println("IN XPooledClient execute == SocketTimeoutException ");
				}
				throw new ErrorException(ErrorMessage.ERROR_SOCKET_TIMEOUT, ex);
			}

			// 其他错误发送一次请求
			this._client = pool.getInstance2();
			if (_client != null) {
				if (Utl.DEBUG) {
					System.out
							.println("IN XPooledClient execute _client != null "
									+ this);
				}
				// The retry runs inside the catch block, so an exception it throws goes straight
				// to the caller instead of into the ErrorException handler below.
				return this._client.execute(nCmd, input);
			} else {
				throw new ErrorException(ErrorMessage.ERROR_NEED_MORE, " max_size");
			}

		} catch (ErrorException ex) {

			if (Utl.DEBUG){
				System.out.println("IN XPooledClient execute 2 " + ex);
				if(Utl.DEBUGLVL >1){
					ex.printStackTrace(System.out);
				}
			}
			
			pool.releaseInstance(this._client);
			this._client = null;

			int errcode = 0;

			if (ex instanceof ErrorException) {
				// Only these transport-level codes lead to one retry on a fresh connection; any
				// other code is rethrown after the connection is released.
				errcode = ex.getErrorCode();

				// 数据包传送错误 创建新连接发送
				if (errcode == ErrorMessage.ERROR_IO_EXCEPTION
						|| errcode == ErrorMessage.ERROR_TIMEOUT
						|| errcode == ErrorMessage.ERROR_SOCKET_CREATE
						|| errcode == ErrorMessage.ERROR_SOCKET_CONNECT
						|| errcode == ErrorMessage.ERROR_SOCKET_SEND
						|| errcode == ErrorMessage.ERROR_SOCKET_RECV
						|| errcode == ErrorMessage.ERROR_SOCKET_TIMEOUT) {

					this._client = pool.getInstance2();
					if (_client != null) {
						if (Utl.DEBUG) {
							System.out
									.println("IN XPooledClient execute _client 2 != null "
											+ this);
						}
						return this._client.execute(nCmd, input);
					} else {
						throw new ErrorException(ErrorMessage.ERROR_NEED_MORE, " max_size");
					}
				}
			}

			throw ex;
		}
	}

	public String toString() {
		return "XPooledClient [_client=" + _client + ", pool=" + pool + "]";
	}
}
