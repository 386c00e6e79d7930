/*
 * IA5String item; text is stored and read as UTF-8 by Asn1Item.
 */
package com.siemens.ct.its.asn1;

/**
 * Asn IA5String 类型
 */
public class Asn1IA5String extends Asn1Item {

	public Asn1IA5String() {
		super(Asn1.TYPE_STRING_IA5);
	}
}
