/*
 * A session id status given as a number and a name.
 */
package com.siemens.ct.its.smap.sso2.common.model;

public interface SessionIdStatus {
	public int getStatus();
	public String getName();

}
