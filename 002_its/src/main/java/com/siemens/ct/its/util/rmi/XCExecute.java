/*
 * One-method contract the proxy handler uses to send packed request bytes and get back response
 * bytes.
 */
package com.siemens.ct.its.util.rmi;

import com.siemens.ct.its.util.error.ErrorException;

public interface XCExecute {
	public byte[] execute(byte[] input) throws ErrorException;
}
