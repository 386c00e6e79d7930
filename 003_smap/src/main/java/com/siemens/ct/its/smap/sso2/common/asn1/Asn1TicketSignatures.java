/*
 * An ASN.1 SET OF ticket signatures. New elements are empty Asn1TicketSignature objects, and
 * getAsn1TicketSignature casts the element at a position to that type.
 */
package com.siemens.ct.its.smap.sso2.common.asn1;

import com.siemens.ct.its.asn1.Asn1Item;
import com.siemens.ct.its.asn1.Asn1SetOf;

public class Asn1TicketSignatures extends Asn1SetOf {
	
	public Asn1Item createNewInstance() {
		return new Asn1TicketSignature(); 
	}
	public Asn1TicketSignature getAsn1TicketSignature(int pos){
	    return (Asn1TicketSignature)getItems().get(pos);
	}

}
