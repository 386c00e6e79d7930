/*
 * INTEGER item: setValue stores BigInteger's minimal two's-complement big-endian bytes, so 128
 * becomes {00, 80}; string form comes from getContextAsBinaryString.
 */
package com.siemens.ct.its.asn1;

import com.siemens.ct.its.asn1.exception.Asn1DecodeContextException;

import java.math.BigInteger;

/**
 * Asn1 Int类型
 */
public class Asn1Int extends Asn1Item {
	public Asn1Int() {
		super(Asn1.TYPE_INTEGER);
	}

	@Override
	public String getContextAsString() throws Asn1DecodeContextException {
		return getContextAsBinaryString();
	}

	public void setValue(BigInteger it) {
		byte[] val = it.toByteArray();
		setValue(val);
	}
}
