/*
 * ENUMERATED item; all content handling is inherited from Asn1Item.
 */
package com.siemens.ct.its.asn1;

public class Asn1Enum extends Asn1Item {
	public Asn1Enum() {
		super(Asn1.TYPE_ENUMERATED);
	}
}
