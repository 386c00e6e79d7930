/*
 * BOOLEAN item that stores one byte, 1 or 0, and reads any nonzero byte as true. getValue returns
 * the default, initially true, only when content is absent on an optional item; otherwise an
 * absent value throws.
 */
package com.siemens.ct.its.asn1;

import com.siemens.ct.its.asn1.exception.Asn1DecodeContextException;

/**
 * Asn1Bool类型
 */
public class Asn1Bool extends Asn1Item {
	private boolean defval = true;

	public void setDefaultValue(boolean value) {
		defval = value;
	}

	public Asn1Bool() {
		super(Asn1.TYPE_BOOLEAN);
	}

	public Asn1Bool(boolean value) {
		super(Asn1.TYPE_BOOLEAN);
		setDefaultValue(value);
	}

	public void setValue(boolean val) {
		byte[] bytes = new byte[1];
		bytes[0] = (byte) (val ? 1 : 0);
		setValue(1, bytes);
	}

	public boolean getValue() throws Asn1DecodeContextException {
		Boolean bool = getContextAsBoolean();
		if (bool == null) {
			return defval;
		} else {
			return bool;
		}

	}
}
