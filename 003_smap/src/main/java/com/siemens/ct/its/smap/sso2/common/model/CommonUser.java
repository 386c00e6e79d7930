package com.siemens.ct.its.smap.sso2.common.model;

/**
 * The same user attributes that Ticket exposes, without validity or signatures.
 */
public interface CommonUser {
	String getUid();
	
	String getDisplayName();
	/**
	 * @return Email
	 */
	String getEmail();
	
	/**
	 * EmployeeNumber in SMAP
	 */
	String getEmployeeNumber();
	
	String getEmployeeType();
	
	/**
	 * this is Ticket "memberOf"
	 */
	String[] getMemberOf();
	
	int getStatus();

	String getMobile();

	String[] getUids();
}
