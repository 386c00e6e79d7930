package com.siemens.ct.its.asn1;

public class Asn1Universal extends Asn1Item
{
	public Asn1Universal()
	{
		// 28 is the universal ASN.1 tag number for UniversalString.
		super(28);
	}
}
