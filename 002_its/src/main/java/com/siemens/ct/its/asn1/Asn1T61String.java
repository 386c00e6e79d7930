/*
 * An Asn1Item built with the type code Asn1.TYPE_STRING_T61; all behaviour is inherited.
 */
package com.siemens.ct.its.asn1;

public class Asn1T61String extends Asn1Item
{
	public Asn1T61String()
	{
		super(Asn1.TYPE_STRING_T61);
	}
}
