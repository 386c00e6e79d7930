/*
 * Describes which authentication domain, with its service URL, belongs to an application.
 */
package com.siemens.ct.its.smap.sso2.common.model;

public interface ApplicationAuthDomain {
	String getAppId();
	String getAppAuthDomain();
	String getAppAuthDomainServiceUrl();
	
	boolean isPreInstance();
}
