/*
 * Models the user part of a ticket as an ordered ASN.1 sequence of eight items: seven UTF-8
 * strings and one integer status. The constructor creates every item and inserts it into the
 * sequence, so the sequence layout is fixed when the object is built. The getters expose those
 * same item objects, so callers fill or read values through them.
 */
package com.siemens.ct.its.smap.sso2.common.asn1;

import com.siemens.ct.its.asn1.Asn1Int;
import com.siemens.ct.its.asn1.Asn1Sequence;
import com.siemens.ct.its.asn1.Asn1Utf8;

public class Asn1TicketUserInfo  extends Asn1Sequence {
	
	/**
	 * Item 0 of the sequence; the other seven fields are declared further down but are inserted
	 * after this one.
	 */
	Asn1Utf8 uid = null;
	public Asn1Utf8 getUid() {
		return uid;
	}
	/**
	 * Only reassigns the field; nothing is inserted into or removed from the sequence, whose items
	 * were set by the constructor.
	 */
	public void setUid(Asn1Utf8 uid) {
		this.uid = uid;
	}
	public Asn1Utf8 getDisplayName() {
		return displayName;
	}
	public void setDisplayName(Asn1Utf8 displayName) {
		this.displayName = displayName;
	}
	public Asn1Utf8 getEmail() {
		return email;
	}
	public void setEmail(Asn1Utf8 email) {
		this.email = email;
	}
	public Asn1Int getStatus() {
		return status;
	}
	public void setStatus(Asn1Int status) {
		this.status = status;
	}
	public Asn1Utf8 getEmployeeNumber() {
		return employeeNumber;
	}
	public void setEmployeeNumber(Asn1Utf8 employeeNumber) {
		this.employeeNumber = employeeNumber;
	}
	public Asn1Utf8 getAuthentication() {
		return authentication;
	}
	public void setAuthentication(Asn1Utf8 authentication) {
		this.authentication = authentication;
	}
	public Asn1Utf8 getEmployeeType() {
		return employeeType;
	}
	public void setEmployeeType(Asn1Utf8 employeeType) {
		this.employeeType = employeeType;
	}
	public Asn1Utf8 getMemberOf() {
		return memberOf;
	}
	public void setMemberOf(Asn1Utf8 memberOf) {
		this.memberOf = memberOf;
	}
	Asn1Utf8 displayName = null;
	Asn1Utf8 email = null;
	Asn1Int status = null;
	Asn1Utf8 employeeNumber = null;
	Asn1Utf8 authentication = null;
	Asn1Utf8 employeeType = null;
	Asn1Utf8 memberOf = null;

	/**
	 * Insertion order fixes the element order, from uid at index 0 to memberOf at index 7, so
	 * reordering these calls changes the encoded layout.
	 */
	public Asn1TicketUserInfo()
	{
		insertItem(uid = new Asn1Utf8());//0
		insertItem(displayName = new Asn1Utf8());//1
		insertItem(email = new Asn1Utf8());//2
		insertItem(status = new Asn1Int());//3
		insertItem(employeeNumber = new Asn1Utf8());//4
		insertItem(authentication = new Asn1Utf8());//5
		insertItem(employeeType = new Asn1Utf8());//6
		insertItem(memberOf = new Asn1Utf8());//7
		
		// Only email, employeeNumber, employeeType and memberOf are marked optional, each with its
		// own tag from 0x81 to 0x84 in insertion order; uid, displayName, status and
		// authentication stay mandatory.
		email.setOpt();
		email.setTag(0x81);
		
		employeeNumber.setOpt();
		employeeNumber.setTag(0x82);
		
		employeeType.setOpt();
		employeeType.setTag(0x83);
		
		memberOf.setOpt();
		memberOf.setTag(0x84);
		
		// Each item is given a name equal to its field name.
		uid.setObjectName("uid");
		displayName.setObjectName("displayName");
		email.setObjectName("email");
		status.setObjectName("status");
		employeeNumber.setObjectName("employeeNumber");
		authentication.setObjectName("authentication");
		employeeType.setObjectName("employeeType");
		memberOf.setObjectName("memberOf");
	}
	
}
