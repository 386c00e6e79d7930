/*
 * Models an EDI party name as a sequence of two directory strings, the name assigner and then the
 * party name.
 */
package com.siemens.ct.its.asn1.base.name;

import com.siemens.ct.its.asn1.Asn1Sequence;

public class Asn1EDIPartyName extends Asn1Sequence {
	Asn1DirectoryString nameAssigner=null;
	Asn1DirectoryString partyName=null;		
	public Asn1EDIPartyName(){
		insertItem(nameAssigner=new Asn1DirectoryString ());
		insertItem(partyName=new Asn1DirectoryString ());		
	}
}
