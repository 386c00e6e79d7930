package com.siemens.ct.its.smap.common.model;

import com.siemens.ct.its.smap.authenticate2.common.model.SmapAuthCenter;
import com.siemens.ct.its.smap.sso2.common.model.SmapSsoCenter;

import java.security.PublicKey;

/**
 * 用于获取认证或单点中心
 */
public interface AuthenticateSsoCenterStore {

    /**
     * The flag is passed through unchanged; its effect lies in the implementation.
     */
    void refreshAppAuthDomain(boolean clean);
    
	/**
	 * 获取本地的单点中心
	 * @return 本地单点中心实例
	 */
	public SmapSsoCenter getLocalSsoCenter();
	
	/**
	 * 通过ID获取单点中心的实例对象
	 * @param id 单点中心的唯一标识
	 * @return SsoCenter 返回单点中心对象
	 */
	public SmapSsoCenter getSsoCenter(String id);
	
	/**
	 * 获取本地认证中心
	 * @return 认证中心实例
	 */
	public SmapAuthCenter getSmapAuthCenter();

	/**
	 * 获取应用所在服务端的公钥
	 * @param forced 为true时不用已缓存的公钥
	 */
	public PublicKey getServerPublicKey(String appId, boolean forced);
	
	
}
