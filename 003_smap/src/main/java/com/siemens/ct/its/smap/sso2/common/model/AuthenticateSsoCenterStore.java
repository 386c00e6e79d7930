/*
 * Looks up a user sign-on center by domain name.
 */
package com.siemens.ct.its.smap.sso2.common.model;

public interface AuthenticateSsoCenterStore {
	public UserSsoCenter getInstanceByDomain(String domain);
}
