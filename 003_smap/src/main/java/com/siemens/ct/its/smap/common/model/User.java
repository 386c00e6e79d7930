package com.siemens.ct.its.smap.common.model;

import com.siemens.ct.its.smap.sso2.common.model.Application;
import com.siemens.ct.its.smap.sso2.common.model.CommonUser;

import java.security.cert.Certificate;
import java.util.List;

/**
 * 用户实例
 */
public interface User extends CommonUser{
    
    /**
     * Whether this user exists.
     */
    boolean exist();    
    
    /**
     * To get All the value of one user's attribute
     * @param attributeName -- attribute name
     * @return attribute value. If multi-value is return, connect them with , 
     */
    String getAllValue(String attributeName);
    
    /**
     * Raw list of every value of the attribute.
     */
    List getAllValueList(String attributeName);
    
    
    String getCn();    
    
    
    /**
     * To get first the value of one user's attribute
     * @param attributeName -- attribute name
     * @return first attribute value. 
     */
    String getFirstValue(String attributeName);

    
    /**
     * Whether the user is a member of the given application.
     */
    boolean isMemberOf(Application app);
    
    
    
    int getPositionLevel();

    
    String getProvince();
    
    boolean isStatusOk();
    
    boolean isTimeRangeOk();

    /**
     * Status and time range reported by a single call.
     */
    boolean isStatusAndTimeRangeOk();

    /**
     * Membership entries of the user.
     */
    String[] getMemberOf();
    
    String getUserPassword();
    
    /**
     * Certificate stored for the user.
     */
    Certificate getUserCertificate();
    
    String getPreferredMobile();
    
    String getUserReplyMessageCode();
    
    /**
     * Each code getter here has a matching flag saying whether that code is open.
     */
    boolean isUserReplyMessageCodeOpen();
    
    String getUserIvrCode();
    
    boolean isUserIvrCodeOpen();
    
    boolean isUserTriggerCodeOpen();
    
    String getUserTriggerCode();
    
    
}
