/*
 * Plain holder for session data and the ticket bytes it belongs to.
 */
package com.siemens.ct.its.smap.sso2.common.model;

public class SessionDataBean implements SessionDataBall {
	private String sessionData;
	private byte[] ticket;
	/**
	 * Leaves both fields null until the setters are called.
	 */
	public SessionDataBean(){}
	public SessionDataBean(String sessionData, byte[] ticket ) {
		this.sessionData = sessionData;
		this.ticket = ticket;
	}
	@Override
	public String getSessionData() {
		return sessionData;
	}
	public void setSessionData(String sessionData) {
		this.sessionData = sessionData;
	}
	@Override
	public byte[] getTicket() {
		return ticket;
	}
	public void setTicket(byte[] ticket) {
		this.ticket = ticket;
	}
}
