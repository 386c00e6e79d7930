/*
 * Gives a ticket both as a parsed object and as raw bytes.
 */
package com.siemens.ct.its.smap.sso2.common.model;

public interface TicketBall {
	
	public Ticket getTicket();
	
	public byte[] getTicketAsBytes();

}
