/*
 * Holds a parsed ticket together with its raw bytes, both set by the constructor.
 */
package com.siemens.ct.its.smap.sso2.common.model;

public class TicketBean implements TicketBall {
	private Ticket ticket;
	private byte[] byteTicket;
	
	/**
	 * Returns the same field as getTicketAsBytes; the setter changes what both return.
	 */
	public byte[] getByteTicket() {
		return byteTicket;
	}

	public void setByteTicket(byte[] byteTicket) {
		this.byteTicket = byteTicket;
	}

	public TicketBean(Ticket ticket, byte[] byteTicket){
		this.ticket = ticket;
		this.byteTicket = byteTicket;
	}
	
	public void setTicket(Ticket ticket){
		this.ticket = ticket;
	}
	
	@Override
	public Ticket getTicket() {
		return this.ticket;
	}

	@Override
	public byte[] getTicketAsBytes() {
		return this.byteTicket;
	}

}
