/*
 * Abstract base for SET OF types that only sets the tag to 49 (0x31).
 */
package com.siemens.ct.its.asn1;

public abstract class Asn1SetOf extends Asn1Of
{
	public Asn1SetOf()
	{
		setTag(49);	
	}

}
