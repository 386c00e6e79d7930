/*
 * An Asn1Item built with the type code Asn1.TYPE_STRING_UNIVERSAL; all behaviour is inherited.
 */
package com.siemens.ct.its.asn1;

public class Asn1Universal extends Asn1Item
{
	public Asn1Universal()
	{
		super(Asn1.TYPE_STRING_UNIVERSAL);
	}
}
