/*
 * Abstract base for SEQUENCE OF types that only sets the tag to 48 (0x30).
 */
package com.siemens.ct.its.asn1;

public abstract class Asn1SequenceOf extends Asn1Of
{
	public Asn1SequenceOf()
	{
		setTag(48);	
	}
}
