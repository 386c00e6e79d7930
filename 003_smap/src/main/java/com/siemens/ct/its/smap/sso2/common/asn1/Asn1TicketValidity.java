/*
 * Holds a ticket's validity period as an ASN.1 sequence of two generalized-time items, with start
 * inserted before expire.
 */
package com.siemens.ct.its.smap.sso2.common.asn1;

import com.siemens.ct.its.asn1.Asn1Generalized;
import com.siemens.ct.its.asn1.Asn1Sequence;

public class Asn1TicketValidity extends Asn1Sequence {
	
	Asn1Generalized start = null;
	Asn1Generalized expire = null;

	/**
	 * Both items are created and inserted here, so the sequence always holds exactly these two in
	 * this order.
	 */
	public Asn1TicketValidity()
	{
		this.insertItem(start = new Asn1Generalized());
		this.insertItem(expire = new Asn1Generalized());
		start.setObjectName("start");
		expire.setObjectName("expire");
	}

	public Asn1Generalized getStart() {
		return start;
	}

	public void setStart(Asn1Generalized start) {
		this.start = start;
	}

	public Asn1Generalized getExpire() {
		return expire;
	}

	public void setExpire(Asn1Generalized expire) {
		this.expire = expire;
	}
	
}
