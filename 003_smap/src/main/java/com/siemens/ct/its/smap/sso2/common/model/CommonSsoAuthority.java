/*
 * Names the source and destination applications of a sign-on authority.
 */
package com.siemens.ct.its.smap.sso2.common.model;

public interface CommonSsoAuthority {
	
	public String getSrcAppId();

	public String getDestAppId();

	
}
