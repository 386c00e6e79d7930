/*
 * A key shared between a source and a destination application, found by key id, with a status and
 * an expiry check.
 */
package com.siemens.ct.its.smap.sso2.common.model;

public interface SessionKey {
	/**
	 * Status codes: 0 for a valid key, 1 for a revoked one.
	 */
	final int STATUS_VALID = 0;
	final int STATUS_REVOKED = 1;

	public String getKeyId();

	public byte[] getKey();
	

	public int getStatus();

	public String getSrcAppId();

	public String getDestAppId();
	
	public boolean isExpire();
}
