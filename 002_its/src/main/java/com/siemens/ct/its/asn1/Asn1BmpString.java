package com.siemens.ct.its.asn1;

import com.siemens.ct.its.asn1.exception.Asn1DecodeContextException;
import com.siemens.ct.its.asn1.exception.Asn1Exception;

import java.io.UnsupportedEncodingException;

public class Asn1BmpString extends Asn1Item {
	/**
	 * Java's UTF-16 encoder writes a big-endian byte-order mark first, so "A" encodes as FE FF 00
	 * 41; the decoder reads the mark and drops it.
	 */
	public static final String BMP_STREAM_ENCODE = "UTF-16";

	public Asn1BmpString() {
		super(Asn1.TYPE_STRING_BMP);
	}

	public String getContextAsString() throws Asn1DecodeContextException {
		try {
			byte[] con = getContent();
			return new String(con, 0, con.length, BMP_STREAM_ENCODE);
		} catch (UnsupportedEncodingException e) {
			throw new Asn1DecodeContextException(-20,
					e);
		}
	}

	public void setValue(String val) throws Asn1Exception {
		setStringContent(val);
	}

	public void setStringContent(String val) throws Asn1Exception {
		try {
			setValue(val.getBytes(BMP_STREAM_ENCODE));
		} catch (UnsupportedEncodingException e) {
			throw new Asn1DecodeContextException(-20,
					e);
		}
	}
}
