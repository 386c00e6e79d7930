/*
 * NULL tag item; write skips it until setIsNull or toNull is called.
 */
package com.siemens.ct.its.asn1;

public class Asn1Null extends Asn1Item {
	public Asn1Null() {
		super(Asn1.TYPE_NULL);
	}
}
