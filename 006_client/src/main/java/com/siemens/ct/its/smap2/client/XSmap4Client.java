package com.siemens.ct.its.smap2.client;

import com.siemens.ct.its.smap.common.exception.SmapAuthenticateTypeNotSatisfied;
import com.siemens.ct.its.smap.common.exception.SmapAuthenticateUserBySessionIdException;
import com.siemens.ct.its.smap.common.exception.SmapAuthenticateUserException;
import com.siemens.ct.its.smap.common.exception.SmapCertAuthenticateBadUserCertException;
import com.siemens.ct.its.smap.common.exception.SmapCertAuthenticateChallengeException;
import com.siemens.ct.its.smap.common.exception.SmapCertAuthenticateException;
import com.siemens.ct.its.smap.common.exception.SmapFingerPrintException;
import com.siemens.ct.its.smap.common.exception.SmapNoSuchUserException;
import com.siemens.ct.its.smap.common.exception.SmapUserException;
import com.siemens.ct.its.smap.common.exception.SmapUserNoPermissionException;
import com.siemens.ct.its.smap.common.exception.SmapUserStatusInvalidException;
import com.siemens.ct.its.smap.sso2.common.model.TicketBall;
import com.siemens.ct.its.smap2.common.exception.SmapInvalidPoPTokenException;
import com.siemens.ct.its.smap2.pop.common.model.PoPToken;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

/**
 * Declares the client operations added on top of XSmap2Client: acquiring tickets, authenticating
 * users by several factors, triggering OTP delivery, logging user info, and creating and verifying
 * PoP tokens. Ticket methods return raw bytes and declare checked user exceptions. The
 * authenticate and trigger methods return an int and declare no checked exception, except the
 * fingerprint method. Most methods end with the same ip, browser and others arguments.
 */
public interface XSmap4Client extends XSmap2Client {

	/**
	 * The only ticket method that takes session data instead of a user identifier, and the only
	 * one that returns a TicketBall instead of bytes.
	 */
	public TicketBall accessApplication(String sessionData, String ip, String browser, String others)
			throws SmapAuthenticateTypeNotSatisfied, SmapAuthenticateUserBySessionIdException;

	/**
	 * Like acquireTicketByUid, this declares only SmapUserException; the employee-number, OTP and
	 * password variants also declare SmapAuthenticateUserException.
	 */
	public byte[] acquireTicketByMobile(String mobile, String ip, String browser, String others)
			throws SmapUserException;

	public byte[] acquireTicketByEmployeeNumber(String employeeNumber, String ip, String browser,
			String others) throws SmapUserException, SmapAuthenticateUserException;

	public byte[] acquireTicketByOtp(String uid, String otp, String ip, String browser, String others)
			throws SmapUserException, SmapAuthenticateUserException;

	public byte[] acquireTicketByPassword(String uid, String password, String ip, String browser,
			String others) throws SmapUserException, SmapAuthenticateUserException;

	/**
	 * Overload that salts the password itself. The next method takes the salted password and its
	 * salt.
	 */
	public byte[] acquireTicketByPasswordWithSalt(String uid, String password, String ip, String browser,
			String others) throws SmapUserException, SmapAuthenticateUserException;

	/**
	 * The salt comes right after the salted password and before ip.
	 */
	public byte[] acquireTicketByPasswordWithSalt(String uid, String passwordWithSalt, String salt, String ip,
			String browser, String others) throws SmapUserException, SmapAuthenticateUserException;

	public byte[] acquireTicketByUid(String uid, String ip, String browser, String others)
			throws SmapUserException;
	
	/**
	 * Identifies the user by mobile number, where authenticateUserByOtp takes a uid.
	 */
	public int authenticateUserByOtpMobile(String mobile, String otp, String ip, String browser, String others);
	
	public int authenticateUserByEmployeeNumberOtp(String employeeNumber, String otp,String ip, String browser,
                                                       String others);
	public int authenticateUserByPassword(String uid, String password, String ip, String browser,
                                              String others);
	/**
	 * Takes a bank authentication id in addition to uid and OTP.
	 */
	public int authenticationUserByBankAuthentication(String bankAuthenticationId, String uid, String otp,
			String ip, String browser, String others);	
	

	/**
	 * Salted variant. The overload below salts the password itself.
	 */
	public int authenticateUserByPasswordWithSalt(String uid, String passwordWithSalt, String salt,String ip, String browser, String others);


	public int authenticateUserByPasswordWithSalt(String uid, String password,String ip, String browser, String others);
	


	public int authenticateUserByOtp(String uid, String otp, String ip, String browser, String others);
	
	/**
	 * Signature and certificate are passed as Base64 strings. The byte-array overload below takes
	 * them as bytes instead. Both return a String.
	 */
	public String authenticationUserByCert(String challenge, String signature, String cert,
                                           String ip, String browser, String others)
			throws SmapCertAuthenticateChallengeException,
			SmapUserStatusInvalidException, SmapNoSuchUserException,
			SmapCertAuthenticateBadUserCertException,
			SmapCertAuthenticateException, SmapUserNoPermissionException;
	

	public String authenticationUserByCert(String challenge, byte[] signature, byte[] cert,
                                           String ip, String browser, String others)
			throws SmapCertAuthenticateChallengeException,
			SmapUserStatusInvalidException, SmapNoSuchUserException,
			SmapCertAuthenticateBadUserCertException,
			SmapCertAuthenticateException, SmapUserNoPermissionException;

	
	/**
	 * Unlike the other authenticate methods, this one also takes a deviceId and declares
	 * SmapFingerPrintException.
	 */
	public int authenticationUserByFingerPrint(String deviceId, String uid, String fingerPrint, String ip, String browser, String others) throws SmapFingerPrintException;

	/**
	 * Takes the mobile number as the only identifier; the uid variants below can take a mobile in
	 * addition to the uid.
	 */
	public int triggerOtpByMobile(String mobile, String ip, String browser, String others);

	public int triggerOtpByUid(String uid, String ip, String browser, String others);

	/**
	 * Same as the overload above, plus mobile.
	 */
	public int triggerOtpByUid(String uid, String mobile, String ip, String browser, String others);

	public int triggerOtpByPassword(String uid, String password, String ip,String browser, String others);

	/**
	 * The mobile sits between password and ip; the same order holds in the other mobile overloads.
	 */
	public int triggerOtpByPassword(String uid, String password, String mobile,String ip, String browser, String others);

	/**
	 * Takes a salted password and its salt, in the same order as acquireTicketByPasswordWithSalt.
	 */
	public int triggerOtpByPasswordWithSalt(String uid, String passwordWithSalt, String salt, String ip,String browser, String others);

	public int triggerOtpByPasswordWithSalt(String uid, String password,String ip, String browser, String others);

	/**
	 * Mobile variant. The overload below salts the password itself.
	 */
	public int triggerOtpByPasswordWithSaltMobile(String uid, String passwordWithSalt, String salt, String mobile,String ip, String browser,
                                                  String others);

	public int triggerOtpByPasswordWithSaltMobile(String uid, String password, String mobile, String ip,String browser, String others);
	
	/**
	 * Takes a trigger code instead of a password. The overload below adds mobile.
	 */
	public int triggerOtpByTriggerCode(String uid, String code, String ip,String browser, String others);

	public int triggerOtpByTriggerCode(String uid, String code, String mobile,String ip, String browser, String others);
	
	/**
	 * The employee-number counterpart of triggerOtpByMobile.
	 */
	public int triggerOtpByEmployeeNumber(String employeeNumber, String ip, String browser, String others);
    
    /**
     * Takes a free-form method name together with the usual request details and returns an int.
     */
    public int logUserInfo(String uid, String method,String ip, String browser, String others);
    	
	/**
	 * Declares the java.security key and algorithm exceptions, so the caller must handle both. The
	 * body is hashed into the token, which is signed with the key shared with remoteAppId.
	 */
	public String createPoPToken(String method, String url, byte[] body, String path, String remoteAppId) throws InvalidKeyException, NoSuchAlgorithmException;
	
	/**
	 * Same arguments as createPoPToken, with a uid in front, and it declares the same two
	 * exceptions.
	 */
	public String createUserPoPToken(String uid, String method, String url, byte[] body, String path, String remoteAppId) throws InvalidKeyException, NoSuchAlgorithmException;
	
	/**
	 * Takes the same method, url, body and path as token creation but no remoteAppId. It returns
	 * the parsed token or throws SmapInvalidPoPTokenException.
	 */
	public PoPToken verifyPoPToken(String token, String method, String url, byte[] body, String path) throws SmapInvalidPoPTokenException;
	
	/**
	 * Answers with a boolean only and declares no exception.
	 */
	public boolean verifyApplicationAddress(String ip, String remoteAppId);
        	
}
