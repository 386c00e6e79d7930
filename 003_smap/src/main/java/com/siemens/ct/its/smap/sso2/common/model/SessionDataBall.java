/*
 * Pairs a ticket's bytes with its session data string.
 */
package com.siemens.ct.its.smap.sso2.common.model;

public interface SessionDataBall {
	byte[] getTicket();
	String getSessionData();
}
