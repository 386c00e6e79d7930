/*
 * Models a general name as a choice of nine alternatives, each with its own context-specific tag
 * so that decoding can tell them apart. setName fills only the directory-name alternative from a
 * name string.
 */
package com.siemens.ct.its.asn1.base.name;

import com.siemens.ct.its.asn1.Asn1Any;
import com.siemens.ct.its.asn1.Asn1Choice;
import com.siemens.ct.its.asn1.Asn1IA5String;
import com.siemens.ct.its.asn1.Asn1Octstring;
import com.siemens.ct.its.asn1.Asn1Oid;
import com.siemens.ct.its.asn1.exception.Asn1Exception;

public class Asn1GeneralName extends Asn1Choice{
	Asn1OtherName otherName=null;
	Asn1IA5String rfc822Name=null;
	Asn1IA5String dNSName=null;
	Asn1Any x400Address=null;
	Asn1ExplicitName directoryName=null;
	Asn1EDIPartyName ediPartyName=null;
	Asn1IA5String uniformResourceIdentifier=null;
	Asn1Octstring iPAddress=null;
	Asn1Oid registeredID=null;	
	
	
	/**
	 * Selects the directory-name alternative and appends RDNs parsed from v as UTF8 strings; a
	 * second call adds to the existing RDNs rather than replacing them.
	 */
	public void setName(String v) throws Asn1Exception{
		Asn1Name name=(Asn1Name)directoryName.item;
		getSelectItem(directoryName.getTag());		
		name.setAsn1NameUtf8(v);
	}
			
	
	public Asn1GeneralName(){
		insertItem(otherName=new Asn1OtherName());
		insertItem(rfc822Name=new Asn1IA5String());
		insertItem(dNSName=new Asn1IA5String());
		insertItem(x400Address=new Asn1Any());
		insertItem(directoryName=new Asn1ExplicitName());
		insertItem(ediPartyName=new Asn1EDIPartyName());
		insertItem(uniformResourceIdentifier=new Asn1IA5String());
		insertItem(iPAddress=new Asn1Octstring());
		insertItem(registeredID=new Asn1Oid());
		
		// context-specific tags [0]..[8], constructed where the type is
		otherName.setTag(160);
		rfc822Name.setTag(129);
		dNSName.setTag(130);
		x400Address.setTag(163);
		// 164 is 128 for the context class plus 32 for constructed plus 4, giving tag [4]; the IA5
		// string at 129 is primitive, 128 plus 1.
		directoryName.setTag(164);
		ediPartyName.setTag(165);
		uniformResourceIdentifier.setTag(134);
		iPAddress.setTag(135);
		registeredID.setTag(136);		
	}
	
}
