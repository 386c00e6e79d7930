/*
 * Holds the identity of a ticket signer: a subject name plus an optional serial and issuer UID,
 * with one constructor for each combination. Fields a constructor leaves out stay null, and
 * DefaultTicket.toString prints those as "(null)".
 */
package com.siemens.ct.its.smap.sso2.common.ticket;

import com.siemens.ct.its.smap.sso2.common.model.TicketSignerInfo;

public class DefaultTicketSingerInfo implements TicketSignerInfo {

	/**
	 * 签名者信息可以有三种。
	 *   1、subjectName solo
	 *   2、subjectName + serial
	 *   3、subjectName + serial + issuerUID
	 * 
	 */
	private String subjectName;
	private String serial;
	private byte[] issuerUID;

	public DefaultTicketSingerInfo(String subjectName, String serial, byte[] issuerUID) {
		this.issuerUID = issuerUID;
		this.serial = serial;
		this.subjectName = subjectName;
	}

	public DefaultTicketSingerInfo(String subjectName, String serial) {
		super();
		this.subjectName = subjectName;
		this.serial = serial;
	}

	public DefaultTicketSingerInfo(String subjectName) {
		super();
		this.subjectName = subjectName;
	}

	public String getSubjectName() {
		return subjectName;
	}

	public void setSubjectName(String subjectName) {
		this.subjectName = subjectName;
	}

	public String getSerial() {
		return serial;
	}

	public void setSerial(String serial) {
		this.serial = serial;
	}

	public byte[] getIssuerUID() {
		return issuerUID;
	}

	public void setIssuerUID(byte[] issuerUID) {
		this.issuerUID = issuerUID;
	}

	/**
	 * Delegates to Object.equals, so two instances are equal only when they are the same object,
	 * whatever their fields hold.
	 */
	@Override
	public boolean equals(Object obj) {
		return super.equals(obj);
	}

}
