package com.siemens.ct.its.asn1;

public class Asn1T61String extends Asn1Item
{
	public Asn1T61String()
	{
		// 20 is the universal ASN.1 tag number for T61String.
		super(20);
	}
}
