/*
 * BIT STRING item whose first content byte is the offset, followed by the bit bytes; string form
 * comes from getContextAsBinaryString.
 */
package com.siemens.ct.its.asn1;

import com.siemens.ct.its.asn1.exception.Asn1DecodeContextException;
import com.siemens.ct.its.util.XStringHelper;
import com.siemens.ct.its.util.error.ErrorException;

public class Asn1BitString extends Asn1Item {
	public Asn1BitString() {
		super(Asn1.TYPE_BITSTRING);
	}

	@Override
	public String getContextAsString() throws Asn1DecodeContextException {
		return getContextAsBinaryString();
	}

	public void setBitValue(byte[] val, byte offset) {
		// Prepends offset as the first content byte, so val {A0} with offset 5 is stored as {05,
		// A0}.
		byte[] bytes = new byte[val.length + 1];
		bytes[0] = offset;
		System.arraycopy(val, 0, bytes, 1, val.length);
		setValue(bytes);
	}

	/**
	 * Offset 0, so content is {00} followed by val.
	 */
	public void setBitValue(byte[] val) {
		setBitValue(val, (byte) 0);
	}

	public void setBitHexString(String hex) throws ErrorException {
		setBitValue(XStringHelper.hexString2ByteArray(hex));
	}
}
