/*
 * A ticket encoded as an ASN.1 SEQUENCE of its content followed by a set of signatures. The
 * constructor creates both children, keeps references to them for the getters and inserts them in
 * that order.
 */
package com.siemens.ct.its.smap.sso2.common.asn1;

import com.siemens.ct.its.asn1.Asn1Sequence;

public class Asn1Ticket extends Asn1Sequence{
	Asn1TicketContent ticketContent = null;
	Asn1TicketSignatures signatures = null;
	public Asn1TicketContent getTicketContent() {
		return ticketContent;
	}
	public Asn1TicketSignatures getSignatures() {
		return signatures;
	}
	public Asn1Ticket() {
		this.insertItem(this.ticketContent = new Asn1TicketContent());
		this.insertItem(this.signatures = new Asn1TicketSignatures());
		ticketContent.setObjectName("ticketContent");
		signatures.setObjectName("signatures");
		ticketContent.setEncodeData(1);
	}
}
