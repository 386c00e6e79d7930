/*
 * Declares the SSO center operations on top of SmapSsoCenter. The six issueTicket methods each
 * return the issued ticket as bytes and differ only in how the user is identified: employee
 * number, uid with OTP, uid with password, uid with salted password, uid alone, or mobile number.
 * All of them take the same trailing application id, address, option and extra arguments. Only the
 * variants that carry a credential also declare SmapAuthenticateUserException.
 * verifyApplicationAddress and authenticateSession declare no checked exceptions and report their
 * outcome through a boolean or an int.
 */
package com.siemens.ct.its.smap2.sso.common.model;

import com.siemens.ct.its.smap.common.exception.SmapAuthenticateUserException;
import com.siemens.ct.its.smap.common.exception.SmapUserException;
import com.siemens.ct.its.smap.sso2.common.model.SmapSsoCenter;

/**
 * SSO center operations for issuing tickets, authenticating sessions and
 * verifying application addresses.
 */
public interface Smap4SsoCenter extends SmapSsoCenter {

    public byte[] issueTicketByEmployeeNumberAppId(String employeeNumber, String appId, String address, String option, String extra) throws SmapUserException;

    public byte[] issueTicketByUidOtpAppId(String uid, String otp, String appId, String address, String option, String extra) throws SmapUserException, SmapAuthenticateUserException;

    public byte[] issueTicketByUidPassword(String uid, String password, String appId, String address, String option, String extra) throws SmapUserException, SmapAuthenticateUserException;

    public byte[] issueTicketByUidPasswordWithSalt(String uid, String password, String salt, String appId, String address, String option, String extra) throws SmapUserException, SmapAuthenticateUserException;

    public byte[] issueTicketByUidAppId(String uid, String appId, String address, String option, String extra) throws SmapUserException;

    public byte[] issueTicketByMobile(String mobile, String appId, String address, String option, String extra) throws SmapUserException;

    public boolean verifyApplicationAddress(String applicationId, String address);

    int authenticateSession(String sessionTicket, String appId, String address, String password, String option, String extra, String reserved);
}
