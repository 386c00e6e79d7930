package com.siemens.ct.its.asn1;

import com.siemens.ct.its.asn1.exception.Asn1DecodeContextException;
import com.siemens.ct.its.asn1.exception.Asn1Exception;
import com.siemens.ct.its.util.error.ErrorMessage;

import java.io.UnsupportedEncodingException;

public class Asn1BmpString extends Asn1Item {
	/**
	 * Decoding charset: big-endian when there is no byte-order mark, and a leading mark is dropped.
	 * Encoding uses UTF-16BE, which writes no mark, so "A" encodes as 00 41.
	 */
	public static final String BMP_STREAM_ENCODE = "UTF-16";

	public Asn1BmpString() {
		super(Asn1.TYPE_STRING_BMP);
	}

	public String getContextAsString() throws Asn1DecodeContextException {
		try {
			byte[] con = getContent();
			// the empty string encodes as no bytes, which read back as null content
			if (con == null)
				return "";
			return new String(con, 0, con.length, BMP_STREAM_ENCODE);
		} catch (UnsupportedEncodingException e) {
			throw new Asn1DecodeContextException(ErrorMessage.ERROR_DECODE_ERROR,
					e);
		}
	}

	public void setValue(String val) throws Asn1Exception {
		setStringContent(val);
	}

	public void setStringContent(String val) throws Asn1Exception {
		try {
			setValue(val.getBytes("UTF-16BE"));
		} catch (UnsupportedEncodingException e) {
			throw new Asn1DecodeContextException(ErrorMessage.ERROR_INVAILD_ENCODE,
					e);
		}
	}
}
