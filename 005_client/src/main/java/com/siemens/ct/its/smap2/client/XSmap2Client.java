/*
 * Declares the client operations for obtaining, renewing, revoking and deserializing tickets,
 * exchanging session data, and handling application keys. It also covers authenticating users by
 * password, one-time code, certificate challenge, fingerprint, bank authentication or reply
 * message, and triggering or fetching one-time codes. Instances from XSmap2ClientFactory are
 * LoggerProxy proxies, so every call passes through LoggerProxy.invoke. There, a socket-connect
 * ErrorRuntimeException makes the call run once more, and other ErrorRuntimeExceptions from
 * int-returning methods come back as their error code. Methods returning objects, strings or byte
 * arrays rethrow every exception.
 */
package com.siemens.ct.its.smap2.client;

import com.siemens.ct.its.smap.common.constants.CommonAuthenticateType;
import com.siemens.ct.its.smap.common.exception.SmapAuthenticateTypeNotSatisfied;
import com.siemens.ct.its.smap.common.exception.SmapAuthenticateUserBySessionIdException;
import com.siemens.ct.its.smap.common.exception.SmapAuthenticateUserException;
import com.siemens.ct.its.smap.common.exception.SmapCertAuthenticateBadUserCertException;
import com.siemens.ct.its.smap.common.exception.SmapCertAuthenticateChallengeException;
import com.siemens.ct.its.smap.common.exception.SmapCertAuthenticateException;
import com.siemens.ct.its.smap.common.exception.SmapFingerPrintException;
import com.siemens.ct.its.smap.common.exception.SmapNoSuchUserException;
import com.siemens.ct.its.smap.common.exception.SmapNotExistValidOtpException;
import com.siemens.ct.its.smap.common.exception.SmapOtpTimeoutException;
import com.siemens.ct.its.smap.common.exception.SmapTicketException;
import com.siemens.ct.its.smap.common.exception.SmapUserException;
import com.siemens.ct.its.smap.common.exception.SmapUserNoPermissionException;
import com.siemens.ct.its.smap.common.exception.SmapUserStatusInvalidException;
import com.siemens.ct.its.smap.common.model.BankAuthResult;
import com.siemens.ct.its.smap.sso2.common.model.SessionDataBall;
import com.siemens.ct.its.smap.sso2.common.model.Ticket;
import com.siemens.ct.its.smap.sso2.common.model.TicketBall;

/**
 * Public client interface
 */
public interface XSmap2Client {

    /**
     * Returns int, so through the proxy an ErrorRuntimeException from the implementation arrives
     * as its error code rather than as an exception; the same holds for every int method here.
     */
    public int accessApplicationSessionData(String sessionData);

    /**
     * In debug mode toApplicationId is logged as "***", while the byte[] ticket is shown only as
     * its array type and hash code.
     */
    public String acquireSessionData(byte[] ticket, String toApplicationId)
            throws SmapTicketException;
    
    public SessionDataBall acquireSessionDataTicket(byte[] ticket, String toApplicationId) throws SmapTicketException;
    
    /**
     * The declared SmapUserException and SmapAuthenticateUserException reach the caller as thrown
     * by the implementation, because the proxy unwraps InvocationTargetException before
     * rethrowing.
     */
    public byte[] acquireTicketByEmployeeNumber(String employeeNumber)
            throws SmapUserException, SmapAuthenticateUserException;

    public byte[] acquireTicketByMobile(String mobile) throws SmapUserException;
    
    public byte[] acquireTicketByOtp(String uid, String verifyCode)
            throws SmapUserException, SmapAuthenticateUserException;

    public byte[] acquireTicketByPassword(String uid, String password)
            throws SmapUserException, SmapAuthenticateUserException;

    public byte[] acquireTicketByPasswordWithSalt(String uid, String password)
            throws SmapUserException, SmapAuthenticateUserException;

    public byte[] acquireTicketByPasswordWithSalt(String uid, String password,
            String salt) throws SmapUserException,
            SmapAuthenticateUserException;

    public byte[] acquireTicketByUid(String uid) throws SmapUserException;

    /**
     * The authenticate methods report their outcome as an int, and the proxy folds
     * ErrorRuntimeException failures into that same int, so callers check the value rather than
     * catch.
     */
    public int authenticateUserByOtp(String uid, String verifyCode);

    public int authenticateUserByOtpMobile(String mobile, String verifyCode);

    public int authenticateUserByPassword(String uid, String password);

    public int authenticateUserByPasswordWithSalt(String uid, String password);

    public int authenticateUserByPasswordWithSalt(String uid, String password,
            String salt);

    public int authenticateUserByEmployeeNumberOtp(String employeeNumber,
            String verifyCode);

    /**
     * Returns a String, so an ErrorRuntimeException is not converted by the proxy and propagates
     * alongside the declared checked exceptions.
     */
    public String getOtpByUid(String uid) throws SmapNoSuchUserException,
            SmapUserStatusInvalidException, SmapNotExistValidOtpException,
            SmapOtpTimeoutException;

    /**
     * Like every method here, the implementation is called a second time when the first attempt
     * fails with a socket-connect error.
     */
    public int revokeTicket(byte[] ticket);

    public int triggerOtpByMobile(String mobile);

    public int triggerOtpByPassword(String uid, String password);

    public int triggerOtpByPassword(String uid, String password, String type);

    public int triggerOtpByPasswordWithSalt(String uid, String password);

    public int triggerOtpByPasswordWithSalt(String uid, String password, String salt);

    public int triggerOtpByPasswordWithSaltMobile(String uid, String password,
            String mobile);

    public int triggerOtpByPasswordWithSaltMoblie(String uid, String password,
            String salt, String mobile);

    public int triggerOtpByTriggerCode(String uid, String triggerCode);

    public int triggerOtpByTriggerCode(String uid, String triggerCode,
            String type);

    public int triggerOtpByUid(String uid);

    public int triggerOtpByUid(String uid, String type);

    public int triggerOtpByEmployeeNumber(String employeeNumber);

    /**
     * Takes and returns ticket bytes; byte[] values are not masked, so the debug log shows them by
     * type and hash code, not by content.
     */
    public byte[] updateTicket(byte[] oldTicket);

    
	// Certificate Related
	public String getChallengeByCert(byte[] cert) throws SmapCertAuthenticateBadUserCertException, SmapUserStatusInvalidException, SmapNoSuchUserException, SmapUserNoPermissionException;
	public String getChallengeByCert(String eno, byte[] cert) throws SmapCertAuthenticateBadUserCertException, SmapUserStatusInvalidException, SmapNoSuchUserException, SmapUserNoPermissionException;
	/**
	 * String variant of the certificate check; in debug mode eno, cert and challengeResponse are
	 * all masked as "***".
	 */
	public String authenticationUserByCert(String eno, String cert, String challengeResponse) throws SmapCertAuthenticateChallengeException, SmapUserStatusInvalidException, SmapNoSuchUserException, SmapCertAuthenticateBadUserCertException, SmapCertAuthenticateException, SmapUserNoPermissionException;
	/**
	 * Same name as the variant above but takes the certificate chain and response as bytes instead
	 * of Base64 strings.
	 */
	public String authenticationUserByCert(String eno, byte[] certChain, byte[] challengeResponse) throws SmapCertAuthenticateChallengeException, SmapUserStatusInvalidException, SmapNoSuchUserException, SmapCertAuthenticateBadUserCertException, SmapCertAuthenticateException, SmapUserNoPermissionException;

	// FingerPrint Related
	public int authenticationUserByFingerPrint(String employeeNumber, String fingerPrint, String fingerPrintToken) throws SmapFingerPrintException;
	public String getOtpByFingerPrint(String employeeNumber, String fingerPrint, String fingerPrintToken)
			throws SmapFingerPrintException, SmapUserException;
	public String getFingerPrintToken() throws SmapFingerPrintException;

	public int authenticationUserByReplyMessage(String replyMessage);

	/**
	 * timeOut is an int and is logged in clear, while the String arguments are masked;
	 * BankAuthResult is not int, so an ErrorRuntimeException is rethrown, not converted.
	 */
	public BankAuthResult triggerBankAuthenticationToManagerForCallBack(String uid, String managerMobile, String authBankCode, String callBackUrl, int timeOut);
	public BankAuthResult triggerBankAuthenticationToManager(String uid, String managerMobile, String authBankCode);
	public int authenticationUserByBankAuthentication(String uid, String bankAuth, String authBankCode);
	public String acquireSsoStringTicket(byte[] ticket);
	public TicketBall accessApplicationWithByteTicket(byte[] ticket);
	public TicketBall accessApplicationWithStringTicket(String ticket);
	public String getOtpForQRCodeAuthentication(String eno, String qrToken) throws SmapUserException;
	public String acquireApplicationKey(String appId);
	public int verifyApplicationKey(String appId, String key);
	/**
	 * The returned Ticket is logged in debug mode through String.valueOf, that is, its toString.
	 */
	public Ticket deserilizationTicket(byte[] ticket);
	/**
	 * The CommonAuthenticateType argument is not a String, so the debug log prints it through its
	 * toString instead of masking it.
	 */
	public TicketBall accessApplication(String sessionData, CommonAuthenticateType authenticationAlgorithm)
			throws SmapAuthenticateTypeNotSatisfied, SmapAuthenticateUserBySessionIdException;

	public TicketBall accessApplication(String sessionData)
			throws SmapAuthenticateTypeNotSatisfied, SmapAuthenticateUserBySessionIdException;

}
