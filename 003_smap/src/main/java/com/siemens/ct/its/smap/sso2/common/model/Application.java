package com.siemens.ct.its.smap.sso2.common.model;

import java.security.interfaces.RSAPublicKey;

/**
 * SMAP Application Interface is used to get software application hosted by Service Provider.
 */
public interface Application {
	String getAppId();
	String getAppName();
	String getOrganization();
	String getContact();
	String getDescription();
	
	/**
	 * if require Identity Provider check by MemberOf ?
	 */
	boolean isCheckMemberOf();
	
	/**
	 * if reuqire Identity Provider check password ?
	 */
	boolean isCheckPassword();
	
	/**
	 * Password for Identity Provider to check
	 */
	String getPassword();
	
	/**
	 * Service Provider's public certificate.
	 */
	byte[] getCertificate();
	
	
	/**
	 * The service provider's key in parsed RSA form, alongside the raw certificate bytes from
	 * getCertificate.
	 */
	RSAPublicKey getRSAPublicKey();

	/**
	 * @return 返回应用的优先级、权限级别
	 */
	public int getPriority();
}
