/*
 * Declares the authentication operations of an authentication center, on top of the single-sign-on
 * operations it inherits from SmapSsoCenter. It covers one-time-password triggering and checking,
 * password checks with or without a salt, certificate challenge-response, fingerprint,
 * reply-message and bank-manager authentication. Most operations report their outcome as an int.
 * The OTP, challenge and token getters return strings and report failures through their declared
 * checked exceptions instead. Certificate and fingerprint checks take a value from an earlier
 * call: the challenge from getChallengeByCert, the token from getFingerPrintToken.
 */
package com.siemens.ct.its.smap.authenticate2.common.model;

import com.siemens.ct.its.smap.common.exception.SmapCertAuthenticateBadUserCertException;
import com.siemens.ct.its.smap.common.exception.SmapCertAuthenticateChallengeException;
import com.siemens.ct.its.smap.common.exception.SmapCertAuthenticateException;
import com.siemens.ct.its.smap.common.exception.SmapFingerPrintException;
import com.siemens.ct.its.smap.common.exception.SmapNoSuchUserException;
import com.siemens.ct.its.smap.common.exception.SmapNotExistValidOtpException;
import com.siemens.ct.its.smap.common.exception.SmapOtpTimeoutException;
import com.siemens.ct.its.smap.common.exception.SmapUserException;
import com.siemens.ct.its.smap.common.exception.SmapUserNoPermissionException;
import com.siemens.ct.its.smap.common.exception.SmapUserStatusInvalidException;
import com.siemens.ct.its.smap.common.model.BankAuthResult;
import com.siemens.ct.its.smap.sso2.common.model.SmapSsoCenter;

public interface SmapAuthCenter extends SmapSsoCenter
{
    int authenticateUserByOtp(String uidClientIp,String clientAppId,String otp);

	/**
	 * Identifies the user by mobile number instead of by uidClientIp.
	 */
	int authenticateUserByOtpMobile(String mobile,String clientAppId,String otp);

    int authenticateUserByPassword(String uidClientIp,String clientAppId,String password);

    /**
     * Same check as authenticateUserByPassword, with the salt passed alongside the password.
     */
    int authenticateUserByPasswordWithSalt(String uidClientIp,String clientAppId,String password,String salt);

    /**
     * Unlike the int-returning methods, a missing user, an invalid status, no valid OTP or an
     * expired OTP each surface as a distinct exception.
     */
    String getOtpByUidAppId(String uidClientIp,String clientAppId) throws SmapNoSuchUserException,SmapUserStatusInvalidException,SmapNotExistValidOtpException,SmapOtpTimeoutException;

    int triggerOtpByPassword(String uidClientIp,String clientAppId,String password) ;

    /**
     * Each trigger overload with a trailing forgetPasswordCode otherwise takes the same arguments
     * as its shorter form.
     */
    int triggerOtpByPassword(String uidClientIp,String clientAppId,String password,String forgetPasswordCode) ;

    int triggerOtpByPasswordWithSalt(String uidClientIp,String clientAppId,String password,String salt) ;

    int triggerOtpByPasswordWithSalt(String uidClientIp,String clientAppId,String password,String salt,String forgetPasswordCode) ;

    int triggerOtpByUid(String uidClientIp,String clientAppId) ;

    int triggerOtpByUid(String uidClientIp,String clientAppId,String forgetPasswordCode) ;

	/**
	 * The only trigger keyed by mobile; note that the app id comes first here.
	 */
	int triggerOtpByAppMobile(String clientAppId,String mobile);

    int triggerOtpByTriggerCode(String uidClientIp,String clientAppId,String triggerCode) ;

    int triggerOtpByTriggerCode(String uidClientIp,String clientAppId,String triggerCode,String forgetPasswordCode) ;

    /**
     * Issues the challenge that the client signs and returns to authenticationUserByCert.
     */
    String getChallengeByCert(String clientAppId,byte[] cert) throws SmapCertAuthenticateBadUserCertException,SmapUserStatusInvalidException,SmapNoSuchUserException,SmapUserNoPermissionException;

    /**
     * The signature algorithm is named by algorithmOid, and the same certificate bytes are passed
     * again with the signed challenge.
     */
    String authenticationUserByCert(String clientAppId,String algorithmOid,String challenge,byte[] challengeSign,byte[] cert) throws SmapCertAuthenticateChallengeException,SmapUserStatusInvalidException,SmapNoSuchUserException,SmapCertAuthenticateBadUserCertException,SmapCertAuthenticateException,SmapUserNoPermissionException;

    String getFingerPrintToken(String clientAppId) throws SmapFingerPrintException;

	int authenticationUserByFingerPrint(String clientAppId,String employeeNumber,String fingerPrint,String token) throws SmapFingerPrintException;

    int authenticationUserByReplyMessage(String clientAppId,String replyMessageCode);

    /**
     * Forwards a client-side log entry: a method name plus up to three free-form string arguments.
     */
    int loggerToServer(String clientAppId,String method,String arg1,String arg2,String arg3);

    String getOtpByFingerPrint(String clientAppId,String employeeNumber,String fingerPrint,String fingerPrintToken) throws SmapFingerPrintException,SmapUserException;

    int triggerOtpByEmployeeNumber(String clientAppId,String employeeNumber);

    int authenticateUserByEmployeeNumberOtp(String clientAppId,String employeeNumber,String otp);

    int authenticationUserByBankAuthentication(String clientAppId,String bankAuth,String uid,String authBankCode);

    BankAuthResult triggerBankAuthenticationToManager(String clientAppId,String uid,String managerMobile,String authBankCode);

    /**
     * Adds a callback URL and a timeout in seconds to triggerBankAuthenticationToManager.
     */
    BankAuthResult triggerBankAuthenticationToManagerForCallBack(String clientAppId,String uid,String managerMobile,String authBankCode,String callbackUrl,int timeoutSeconds);

}
