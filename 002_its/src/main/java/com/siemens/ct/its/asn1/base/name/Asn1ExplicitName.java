/*
 * Wraps a distinguished name in an explicit sequence whose inner item is a new Asn1Name, and
 * prints that inner name with nothing added.
 */
package com.siemens.ct.its.asn1.base.name;

import com.siemens.ct.its.asn1.Asn1ExplicitSequence;
import com.siemens.ct.its.asn1.Asn1Item;
import com.siemens.ct.its.asn1.exception.Asn1Exception;

public class Asn1ExplicitName extends Asn1ExplicitSequence {
	@Override
	public Asn1Item createNewInstance(){
		return new Asn1Name();
	}
	
	@Override
	public String getContextAsString() throws Asn1Exception {			
		return 	item.getContextAsString();
	}
}
