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
 * Instances are obtained from XSmap4ClientFactory, one per upper-cased appId.
 */
public interface XSmap4Client extends XSmap2Client {

	/**
	 * Returns a TicketBall for an existing session. Declares SmapAuthenticateTypeNotSatisfied and
	 * SmapAuthenticateUserBySessionIdException.
	 */
	public TicketBall accessApplication(String sessionId, String appId, String IpAddress, String applicationUrl)
			throws SmapAuthenticateTypeNotSatisfied, SmapAuthenticateUserBySessionIdException;

	/**
	 * The acquireTicket methods return the ticket as raw bytes and report failure through
	 * SmapUserException or its listed companions.
	 */
	public byte[] acquireTicketByMobile(String mobile, String appId, String IpAddress, String applicationUrl)
			throws SmapUserException;

	public byte[] acquireTicketByEmployeeNumber(String employeeNumber, String appId, String IpAddress,
			String applicationUrl) throws SmapUserException, SmapAuthenticateUserException;

	public byte[] acquireTicketByOtp(String uid, String otp, String appId, String IpAddress, String applicationUrl)
			throws SmapUserException, SmapAuthenticateUserException;

	public byte[] acquireTicketByPassword(String uid, String password, String appId, String IpAddress,
			String applicationUrl) throws SmapUserException, SmapAuthenticateUserException;

	/**
	 * Overload without applicationUrl. The next method takes the same arguments plus
	 * applicationUrl.
	 */
	public byte[] acquireTicketByPasswordWithSalt(String uid, String salt, String password, String appId,
			String IpAddress) throws SmapUserException, SmapAuthenticateUserException;

	public byte[] acquireTicketByPasswordWithSalt(String uid, String salt, String password, String appId,
			String IpAddress, String applicationUrl) throws SmapUserException, SmapAuthenticateUserException;

	public byte[] acquireTicketByUid(String uid, String appId, String IpAddress, String applicationUrl)
			throws SmapUserException;
	
	/**
	 * The int-returning authenticate and trigger methods declare no checked exceptions, so the
	 * caller must inspect the returned code.
	 */
	public int authenticateUserByOtpMobile(String mobile, String otp, String appId, String IpAddress, String applicationUrl);
	
	public int authenticateUserByEmployeeNumberOtp(String employeeNumber, String otp,String appId, String IpAddress,
                                                       String applicationUrl);
	public int authenticateUserByPassword(String uid, String otp, String appId, String IpAddress,
                                              String applicationUrl);
	public int authenticationUserByBankAuthentication(String uid, String bankInfo, String otp,
			String appId, String IpAddress, String applicationUrl);	
	

	/**
	 * Salted variant. The overload below omits applicationUrl.
	 */
	public int authenticateUserByPasswordWithSalt(String uid, String salt, String otp,String appId, String IpAddress, String applicationUrl);


	public int authenticateUserByPasswordWithSalt(String uid, String salt, String otp,String appId, String IpAddress);
	


	public int authenticateUserByOtp(String uid, String otp, String appId, String IpAddress, String applicationUrl);
	
	/**
	 * Certificate and challenge are passed as strings. The byte-array overload below takes the
	 * certificate and the signed data instead. Both return a String.
	 */
	public String authenticationUserByCert(String uid, String certInfo, String challenge,
                                           String appId, String clientAdress, String applicationUrl)
			throws SmapCertAuthenticateChallengeException,
			SmapUserStatusInvalidException, SmapNoSuchUserException,
			SmapCertAuthenticateBadUserCertException,
			SmapCertAuthenticateException, SmapUserNoPermissionException;
	

	public String authenticationUserByCert(String uid, byte[] cert, byte[] signatureddata,
                                           String appId, String clientAddress, String applicationUrl)
			throws SmapCertAuthenticateChallengeException,
			SmapUserStatusInvalidException, SmapNoSuchUserException,
			SmapCertAuthenticateBadUserCertException,
			SmapCertAuthenticateException, SmapUserNoPermissionException;

	
	/**
	 * Unlike the other authenticate methods, this one also takes a sessionId and declares
	 * SmapFingerPrintException.
	 */
	public int authenticationUserByFingerPrint(String uid, String fingerPrint, String appId, String IpAddress, String sessionId, String applicationUrl) throws SmapFingerPrintException;

	public int triggerOtpByMobile(String mobile, String appId, String IpAddress, String applicationUrl);

	public int triggerOtpByUid(String uid, String appId, String IpAddress, String applicationUrl);

	/**
	 * Same as the overload above, plus userLanguage.
	 */
	public int triggerOtpByUid(String uid, String appId, String IpAddress, String applicationUrl, String userLanguage);

	public int triggerOtpByPassword(String uid, String password, String appId,String IpAddress, String applicationUrl);

	public int triggerOtpByPassword(String uid, String password, String appId,String IpAddress, String applicationUrl, String userLanguage);

	public int triggerOtpByPasswordWithSalt(String uid, String salt, String otp, String appId,String IpAddress, String applicationUrl);

	public int triggerOtpByPasswordWithSalt(String uid, String salt, String otp,String appId, String IpAddress);

	/**
	 * Mobile variant. The overload below omits userLanguage.
	 */
	public int triggerOtpByPasswordWithSaltMobile(String uid, String salt, String password, String appId,String IpAddress, String applicationUrl,
                                                  String userLanguage);

	public int triggerOtpByPasswordWithSaltMobile(String uid, String salt, String password, String appId,String IpAddress, String applicationUrl);
	
	/**
	 * Takes packedInfo instead of a password. The overload below adds userLanguage.
	 */
	public int triggerOtpByTriggerCode(String uid, String packedInfo, String appId,String IpAddress, String applicationUrl);

	public int triggerOtpByTriggerCode(String uid, String packedInfo, String appId,String IpAddress, String applicationUrl, String userLanguage);
	
	public int triggerOtpByEmployeeNumber(String employeeNumber, String appId, String IpAddress, String applicationUrl);
    
    public int logUserInfo(String uid, String appId,String ipAddress, String userAgent, String applicationUrl);
    	
	/**
	 * Declares the java.security key and algorithm exceptions, so the caller must handle both. The
	 * iv is supplied by the caller.
	 */
	public String createPoPToken(String appId, String ipAddress, byte[] iv, String appDetectInfo, String extInfo) throws InvalidKeyException, NoSuchAlgorithmException;
	
	/**
	 * Same as createPoPToken, but also bound to a uid.
	 */
	public String createUserPoPToken(String uid, String appId, String ipAddress, byte[] iv, String appDetectInfo, String extInfo) throws InvalidKeyException, NoSuchAlgorithmException;
	
	/**
	 * Returns the decoded PoPToken. A token that is not accepted raises
	 * SmapInvalidPoPTokenException.
	 */
	public PoPToken verifyPoPToken(String appId, String ipAddress, String userName, byte[] popToken, String HMAC) throws SmapInvalidPoPTokenException;
	
	public boolean verifyApplicationAddress(String appId, String applicationUrl);
        	
}
