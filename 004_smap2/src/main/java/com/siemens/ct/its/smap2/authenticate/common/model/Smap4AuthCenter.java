/*
 * Declares the combined authentication contract by joining Smap4SsoCenter and SmapAuthCenter. It
 * adds methods that check a user with one kind of credential, such as OTP, password with or
 * without salt, reply message, bank message, fingerprint or certificate, and methods that ask for
 * an OTP to be triggered. Most methods take context values such as appId or appAuthId2, a client
 * ip or userIp, serverId and appAuthenticateId alongside the credential. Every method except the
 * certificate check returns an int result code. The certificate check returns a String and reports
 * its failures through declared exceptions.
 */
package com.siemens.ct.its.smap2.authenticate.common.model;

import com.siemens.ct.its.smap.authenticate2.common.model.SmapAuthCenter;
import com.siemens.ct.its.smap.common.exception.SmapCertAuthenticateBadUserCertException;
import com.siemens.ct.its.smap.common.exception.SmapCertAuthenticateChallengeException;
import com.siemens.ct.its.smap.common.exception.SmapCertAuthenticateException;
import com.siemens.ct.its.smap.common.exception.SmapFingerPrintException;
import com.siemens.ct.its.smap.common.exception.SmapNoSuchUserException;
import com.siemens.ct.its.smap.common.exception.SmapUserNoPermissionException;
import com.siemens.ct.its.smap.common.exception.SmapUserStatusInvalidException;
import com.siemens.ct.its.smap2.sso.common.model.Smap4SsoCenter;

public interface Smap4AuthCenter extends Smap4SsoCenter, SmapAuthCenter{
	public int authenticateUserByOtp(String employeeNumber, String otp,
			String appId , String ip , String serverId , String appAuthenticateId) ;
	



	/**
	 * Works like the employee-number OTP check, but finds the user by mobile number.
	 */
	public int authenticateUserByOtpMobile(String mobile, String otp,
			String appId , String ip , String serverId ,String appAuthenticateId) ;


	public int authenticateUserByPassword(String employeeNumber, String password,
			String appId, String ip , String serverId , String appAuthenticateId) ;

	
	/**
	 * Password check that also passes a salt along with the password.
	 */
	int authenticateUserByPasswordWithSalt(String employeeNumber,
			String password, String salt, String appId, String ip,
			String serverId, String appAuthenticateId);


	/**
	 * Identifies the caller by remoteMobile and mac rather than by appId, ip and serverId.
	 */
	public int authenticationUserByReplyMessage(String employeeNumber, String body, String remoteMobile , String mac, String appAuthenticateId);
	public int authenticationUserByBankAuthentication(String employeeNumber,
			String bankAuthenticateMessage, String appAuthId2, String mac, String serverId, String appAuthenticateId, String userIp);



	/**
	 * @return 
	 *  0-sucess 
	  *NO_SUCH USER
	  *BAD USER INFO
	  *CHALLENGE FAILED
	
	 */
	public int authenticateUserByEmployeeNumberOtp(String employeeNumber,
			String otp, String appId , String ip , String serverId, String appAuthenticateId) ;

	/**
	 * Returns an int code like the other checks, but can also throw SmapFingerPrintException.
	 */
	public int authenticationUserByFingerPrint(
			String employeeNumber, String pid, String appId, String ip,
			String serverId, String appAuthenticateId, String fingerPrintMessage)
			throws SmapFingerPrintException;

	/**
	 * Each declared exception names a separate failure kind: challenge, user status, unknown user,
	 * bad certificate, missing permission or a general certificate error.
	 */
	public String authenticationUserByCert(String local,
			String appId, String serverId ,  byte[] cert, byte[] signature,
			String challenge,String appAuthenticateId, String ip) throws SmapCertAuthenticateChallengeException,
			SmapUserStatusInvalidException, SmapNoSuchUserException,
			SmapCertAuthenticateBadUserCertException,
			SmapUserNoPermissionException, SmapCertAuthenticateException;

	public int triggerOtpByUid(String employeeNumber, String appAuthId2, String mac, String serverId, String userIp);
	
	/**
	 * Overload that adds a notification argument; the password, salted-password and trigger-code
	 * trigger methods come in the same pairs.
	 */
	public int triggerOtpByUid(String employeeNumber, String appAuthId2, String mac, String serverId, String userIp,String notification);

	public int triggerOtpByEmployeeNumber(String uid, String appAuthId2, String mac, String serverId, String userIp);
	
	public int triggerOtpByAppMobile(String mobileTrigger, String appAuthId2, String mac, String serverId, String userIp) ;

	public int triggerOtpByPassword(String uid, String password, String appAuthId2, String mac, String serverId,
			String userIp)   ;
	public int triggerOtpByPassword(String uid, String password, String appAuthId2, String mac, String serverId,
			String userIp,String notification)   ;
	public int triggerOtpByPasswordWithSalt(String uid, String password, String salt, String appAuthId2, String mac, String serverId,
			String userIp)   ;
	public int triggerOtpByPasswordWithSalt(String uid, String password, String salt, String appAuthId2, String mac, String serverId,
			String userIp,String notification)   ;

	
	public int triggerOtpByTriggerCode(String mobile, String password, String appAuthId2, String mac, String serverId,
			String userIp)   ;
	public int triggerOtpByTriggerCode(String mobile, String password, String appAuthId2, String mac, String serverId,
			String userIp,String notification)   ;
}
