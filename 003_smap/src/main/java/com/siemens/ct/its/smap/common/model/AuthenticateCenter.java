package com.siemens.ct.its.smap.common.model;

import java.util.List;

/**
 * 认证中心
 */
public interface AuthenticateCenter {

    /**
     * Identifier of this centre.
     */
    String getId();
    
    /**
     * 根据域名获取认证中心的URL
     * @param domainName 域名，如：在线业务域，网管同步域
     * @return 认证中心的URL
     */
    String getAuthenticateCenterUrlByDomain(String domainName);
    
    /**
     * 根据认证中心的名称获取该认证中心所包含的应用程序认证域
     * @param authenticateCenter 认证中心
     * @return 所有的该认证中心所包含的Domian。
     */
    List getApplicationAuthDomain(String authenticateCenter);
    
}
