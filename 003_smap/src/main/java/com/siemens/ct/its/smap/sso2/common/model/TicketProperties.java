package com.siemens.ct.its.smap.sso2.common.model;

import java.util.Calendar;

/**
 * Validity period, version and serial of a ticket.
 */
public interface TicketProperties {
	Calendar getStart();
	
	Calendar getExpire();
	
	int getVersion();
	
	String getSerial();

}
