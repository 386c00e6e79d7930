/*
 * Finds session keys by key id, by a source and destination application pair, or by application
 * and key id.
 */
package com.siemens.ct.its.smap.sso2.common.model;

public interface SessionKeyStore {
	SessionKey getSessionKeyById(String keyId);
	
	SessionKey getSessionKeyByAppId(String srcAppId, String destAppId);
	
	SessionKey getSessionKeyById(String appId, String keyId);
}
