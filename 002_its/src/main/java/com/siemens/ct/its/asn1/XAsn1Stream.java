/*
 * Declares a cursor-based byte stream that can be written, rewound with head, read or skipped, and
 * exported with getBytes; XBufferAsn1Stream in this package implements it.
 */
package com.siemens.ct.its.asn1;

import com.siemens.ct.its.asn1.exception.Asn1IoException;

public interface XAsn1Stream {

	
	int getPos();

	void head();

	void write(byte b);

	void write(byte[] b, int offset, int count);

	void write(byte[] b);
 
	int read() throws Asn1IoException;

	void skip(int k) throws Asn1IoException;

	int left();

	int read(byte[] buffer, int offset, int count) throws Asn1IoException;
 
	byte[] getBytes();
	
}
