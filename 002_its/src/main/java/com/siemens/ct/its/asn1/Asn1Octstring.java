/*
 * OCTET STRING item; its string accessor decodes the content as UTF-8 through getContextAsString.
 */
package com.siemens.ct.its.asn1;

import com.siemens.ct.its.asn1.exception.Asn1Exception;

public class Asn1Octstring extends Asn1Item {
	public Asn1Octstring() {
		super(Asn1.TYPE_OCTETSTRING);
	}

	public String getOctetStringContentAsString() throws Asn1Exception {
		return getContextAsString();
	}

}
