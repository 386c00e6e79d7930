/*
 * Reads bytes into a caller's buffer at an offset and reports a length.
 */
package com.siemens.ct.its.server.client2;

public interface XDataReader {
	int read(byte[] b, int off, int len);
	int getLength();
}
