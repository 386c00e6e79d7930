/*
 * Minimal client contract: send a command number with a byte payload, get bytes back, and close.
 */
package com.siemens.ct.its.server.factory;

import com.siemens.ct.its.util.error.ErrorException;

import java.io.IOException;

public interface XClient {
	byte[] execute(int nCmd , byte[] input)throws IOException,ErrorException;
	void close() throws IOException,ErrorException;
}
