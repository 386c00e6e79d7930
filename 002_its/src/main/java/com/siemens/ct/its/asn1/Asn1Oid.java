/*
 * OBJECT IDENTIFIER item that converts between a string form and content bytes through XOidHelper,
 * caching the decoded string.
 */
package com.siemens.ct.its.asn1;

import com.siemens.ct.its.asn1.exception.Asn1DecodeContextException;
import com.siemens.ct.its.asn1.exception.Asn1EncodeContextException;
import com.siemens.ct.its.util.XOidHelper;

/**
 * Asn1Oid类型
 */
public class Asn1Oid extends Asn1Item {

	/**
	 * Cached string form; null means it has not been computed for the current content.
	 */
	private String value = null;

	public Asn1Oid() {
		super(Asn1.TYPE_OBJECT_IDENTIFIER);
	}

	public Asn1Oid(String oid) throws Asn1EncodeContextException {
		super(Asn1.TYPE_OBJECT_IDENTIFIER);
		setOid(oid);
	}

	public void setOid(String oid) throws Asn1EncodeContextException {
		// Conversion errors surface from XOidHelper as Asn1EncodeContextException before any
		// content is replaced.
		setValue(XOidHelper.changedString2ByteArray(oid));
		value = null;
	}

	@Override
	public String getContextAsString()
			throws Asn1DecodeContextException {
		// Computed once from the content present at the first call and reused afterwards; setOid
		// clears it.
		if (value == null) {
			value = XOidHelper.changedByte2String(getContent());
			return value;
		}
		return value;
	}
}
