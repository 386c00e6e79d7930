/*
 * Serializable holder for an application's authentication domain, its service URL and a
 * pre-instance flag. The flag is kept as an int so it can be set and read as a number, while the
 * interface sees it as a boolean.
 */
package com.siemens.ct.its.smap.sso2.common.model;

import com.siemens.ct.its.util.rmi.XSerializable;

public class DefaultApplicationAuthDomain implements ApplicationAuthDomain, XSerializable {
	
	private String appId;
	private String appAuthDomain;
	private String appAuthDomainServiceUrl;
	/**
	 * Stored as an int; isPreInstance treats 0 as false and every other value as true.
	 */
	private int preInstance;
	
	public boolean isPreInstance() {
		// Any nonzero value counts, e.g. 1 or 2 both give true, and only 0 gives false.
		return preInstance != 0;
	}
	
	public int getPreInstance() {
		return this.preInstance;
	}
	
	public void setPreInstance(int preInstance){
		this.preInstance = preInstance;
	}
	
	public String getAppId() {
		return this.appId;
	}
	
	public void setAppId(String appId){
		this.appId = appId;
	}
	
	public String getAppAuthDomain() {
		return this.appAuthDomain;
	}
	public void setAppAuthDomain(String appAuthDomain){
		this.appAuthDomain = appAuthDomain;
	}
	
	public void setAppAuthDomainServiceUrl(String appAuthDomainServiceUrl){
		this.appAuthDomainServiceUrl = appAuthDomainServiceUrl;
	}
	public String getAppAuthDomainServiceUrl() {
		return this.appAuthDomainServiceUrl;
	}
		
}
