package com.siemens.ct.its.asn1;

/**
 * Asn PrintableString 类型
 */
public class Asn1PrintableString extends Asn1Item {

	/**
	 * No PrintableString character check is made; strings go through Asn1Item's UTF-8 conversion.
	 */
	public Asn1PrintableString() {
		super(Asn1.TYPE_STRING_PRINTABLE);
	}
}
