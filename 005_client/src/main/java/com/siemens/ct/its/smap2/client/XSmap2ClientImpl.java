/*
 * Client that turns every call into a request to an auth center, a local SSO center or a
 * per-destination SSO center, all taken from an AuthenticateSsoCenterStore, and always sends this
 * instance's localAppId as the calling app. The acquireTicketBy* methods get a signed ticket from
 * the local center, optionally going through the static XSmap2TicketCache, which is keyed by
 * identifier and authentication type. The acquireSessionData* methods wrap a ticket for a
 * destination app into an HMAC-signed, Base64 session packet, which the accessApplication* methods
 * on the receiving side unpack with a key from the SessionKeyStore before verifying the ticket
 * signature and confirming the session with the local center. The instance state, apart from the
 * remote-logging throttle fields, is set once by the constructor; the SecureRandom is shared by
 * all instances.
 */
package com.siemens.ct.its.smap2.client;

import com.siemens.ct.its.smap.authenticate2.common.model.SmapAuthCenter;
import com.siemens.ct.its.smap.common.constants.CommonAuthenticateType;
import com.siemens.ct.its.smap.common.constants.DefaultAuthenticateType;
import com.siemens.ct.its.smap.common.constants.StringEncoding;
import com.siemens.ct.its.smap.common.exception.SmapApplicationAuthDomainNotMatch;
import com.siemens.ct.its.smap.common.exception.SmapAuthenticateTypeNotSatisfied;
import com.siemens.ct.its.smap.common.exception.SmapAuthenticateUserByOtpException;
import com.siemens.ct.its.smap.common.exception.SmapAuthenticateUserByPasswordException;
import com.siemens.ct.its.smap.common.exception.SmapAuthenticateUserBySessionIdException;
import com.siemens.ct.its.smap.common.exception.SmapAuthenticateUserException;
import com.siemens.ct.its.smap.common.exception.SmapCertAuthenticateBadUserCertException;
import com.siemens.ct.its.smap.common.exception.SmapCertAuthenticateChallengeException;
import com.siemens.ct.its.smap.common.exception.SmapCertAuthenticateException;
import com.siemens.ct.its.smap.common.exception.SmapFingerPrintException;
import com.siemens.ct.its.smap.common.exception.SmapIllegalAppIdException;
import com.siemens.ct.its.smap.common.exception.SmapIllegalUidException;
import com.siemens.ct.its.smap.common.exception.SmapNoSsoPermissionException;
import com.siemens.ct.its.smap.common.exception.SmapNoSuchUserException;
import com.siemens.ct.its.smap.common.exception.SmapNotExistValidOtpException;
import com.siemens.ct.its.smap.common.exception.SmapOtpTimeoutException;
import com.siemens.ct.its.smap.common.exception.SmapTicketException;
import com.siemens.ct.its.smap.common.exception.SmapTicketNotExistAcceptableSignerException;
import com.siemens.ct.its.smap.common.exception.SmapUserException;
import com.siemens.ct.its.smap.common.exception.SmapUserNoPermissionException;
import com.siemens.ct.its.smap.common.exception.SmapUserStatusInvalidException;
import com.siemens.ct.its.smap.common.model.AuthenticateSsoCenterStore;
import com.siemens.ct.its.smap.common.model.BankAuthResult;
import com.siemens.ct.its.smap.common.util.Hmac;
import com.siemens.ct.its.smap.common.util.PasswordHelper;
import com.siemens.ct.its.smap.sso2.common.model.SessionDataBall;
import com.siemens.ct.its.smap.sso2.common.model.SessionDataBean;
import com.siemens.ct.its.smap.sso2.common.model.SessionKey;
import com.siemens.ct.its.smap.sso2.common.model.SessionKeyStore;
import com.siemens.ct.its.smap.sso2.common.model.SmapSsoCenter;
import com.siemens.ct.its.smap.sso2.common.model.Ticket;
import com.siemens.ct.its.smap.sso2.common.model.TicketBall;
import com.siemens.ct.its.smap.sso2.common.model.TicketBean;
import com.siemens.ct.its.smap.sso2.common.model.TicketSignature;
import com.siemens.ct.its.smap.sso2.common.packet.Packet;
import com.siemens.ct.its.smap.sso2.common.packet.PacketHelper;
import com.siemens.ct.its.smap.sso2.common.ticket.TicketAsn1Handler;
import com.siemens.ct.its.smap.sso2.common.ticket.TicketParser;
import com.siemens.ct.its.smap.sso2.common.ticket.TicketVerifier;
import com.siemens.ct.its.util.encoding.Base64;

import java.security.SecureRandom;
import java.security.interfaces.RSAPublicKey;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;

public class XSmap2ClientImpl implements XSmap2Client {

	/**
	 * Shared by all instances; getRandom is static synchronized, so concurrent callers take turns
	 * on the class lock to use it.
	 */
	private static Random random = new SecureRandom();

	/**
	 * Becomes true when the last remote log call returned 0, and while it is true every
	 * logToServer call is sent; while false, calls are throttled to one attempt per five minutes.
	 */
	private boolean logToServer = false;
	/**
	 * Time of the last attempt, not the last success; 0 means no attempt yet, which forces the
	 * first call through.
	 */
	private long lastLogToServer = 0;
	
	/**
	 * Source of every remote endpoint; it also refreshes app auth domains and supplies the server
	 * public keys used by accessApplicationWithByteTicket.
	 */
	private AuthenticateSsoCenterStore centerStore = null;
	/**
	 * Looked up by key id for incoming packets, and by app pair for acquireApplicationKey.
	 */
	protected SessionKeyStore sessionKeyStore = null;
	/**
	 * Passed as the calling app id on every remote call and used as-is, not upper-cased, unlike
	 * the ids checked by checkAppId and checkUid.
	 */
	protected String localAppId = "";

	/**
	 * Verifies ticket signatures in the accessApplication overloads, accessApplicationSessionData
	 * and deserilizationTicket; accessApplicationWithByteTicket fetches a key for each ticket's
	 * app id instead.
	 */
	protected RSAPublicKey rsaPublicKey = null;
	/**
	 * When true, the acquireTicketBy* methods read and fill the static XSmap2TicketCache, and
	 * revokeTicket and updateTicket clear all of it.
	 */
	protected boolean enableTicketCache = false;

	/**
	 * Best-effort remote logging that never throws. With a fresh instance, lastLogToServer is 0,
	 * so the first call sends. If it returns 0, the flag turns true and every later call sends. If
	 * it returns nonzero, the flag stays false, a call two minutes later is skipped and one six
	 * minutes later is sent. The timestamp is set before the call, so a failed attempt still
	 * starts the five-minute wait, and an exception resets the flag and is swallowed.
	 */
	protected void logToServer(String method, String arg1, String arg2, String arg3) {
		if (lastLogToServer == 0 || (System.currentTimeMillis() - lastLogToServer > 1000 * 60 * 5) || logToServer) {
			try {
				lastLogToServer = System.currentTimeMillis();
				int ret = getSmapAuth().loggerToServer(localAppId, method, arg1, arg2, arg3);
				if (ret == 0) {
					logToServer = true;
				}
			} catch (Exception e) {
				logToServer = false;
			}
		}
	}

	/**
	 * Returns len fresh random bytes; len 0 yields an empty array and a negative len throws
	 * NegativeArraySizeException.
	 */
	public synchronized static byte[] getRandom(int len) {
		byte[] data = new byte[len];
		random.nextBytes(data);
		return data;
	}

	/**
	 * Throws SmapIllegalAppIdException for a null or empty id, otherwise returns it upper-cased;
	 * for example "app1" becomes "APP1".
	 */
	private static String checkAppId(String appId) {
		if (!checkId(appId)) {
			throw new SmapIllegalAppIdException(appId);
		}
		return appId.toUpperCase();
	}

	private static boolean checkId(String value) {
		if (value == null || value.length() == 0) {
			return false;
		} else {
			return true;
		}
	}
	
	/**
	 * Same rule as checkAppId, for uids. Remote centers get the upper-cased value, while the
	 * ticket cache uses the uid as passed in.
	 */
	protected static String checkUid(String uid) {
		if (!checkId(uid)) {
			throw new SmapIllegalUidException(uid);
		}
		return uid.toUpperCase();
	}

	/**
	 * Does nothing and returns at once.
	 */
	public static void reset() {
		return;
	}

	private SmapSsoCenter getLocal() {
		return centerStore.getLocalSsoCenter();
	}
	
	private SmapAuthCenter getSmapAuth() {
		return centerStore.getSmapAuthCenter();
	}

	/**
	 * A missing center for dstAppId is reported as SmapNoSsoPermissionException for the local and
	 * destination ids, so callers never receive null.
	 */
	private SmapSsoCenter getSmapSso(String dstAppId) {
		if (centerStore.getSsoCenter(dstAppId) == null) {
			throw new SmapNoSsoPermissionException(localAppId, dstAppId);
		} 
		
		return centerStore.getSsoCenter(dstAppId);
	}
	
	/**
	 * Stores the arguments as given without validation; a null centerStore or store only fails on
	 * first use.
	 */
	public XSmap2ClientImpl(AuthenticateSsoCenterStore centerStore, SessionKeyStore sessionKeyStore, String localAppId, RSAPublicKey rsaPublicKey, boolean enableTicketCache) {
		this.centerStore = centerStore;
		this.sessionKeyStore = sessionKeyStore;
		this.localAppId = localAppId;
		this.rsaPublicKey = rsaPublicKey;
		this.enableTicketCache = enableTicketCache;
	}

	/**
	 * Receiving side of SSO. The session key is picked by the key id read from the raw decoded
	 * bytes. After the ticket is obtained and its signature is checked against rsaPublicKey, the
	 * local center must accept the session id for the ticket's uid, the key's source app and this
	 * app. A nonzero result throws, and 0 yields a TicketBean holding the signed ticket bytes.
	 */
	@Override
	public TicketBall accessApplication(String sessionData) throws SmapAuthenticateTypeNotSatisfied, SmapAuthenticateUserBySessionIdException {
		byte[] data = StringEncoding.fromBase64String(sessionData);
		Packet packet = PacketHelper.unpack(data);
		String keyid = PacketHelper.getSessionKeyId(data);
		SessionKey key = sessionKeyStore.getSessionKeyById(keyid);
		
		byte[] tmpTicket = packet.get("TICKET");
		byte[] ticketContent = null;
		
		// A plaintext TICKET field takes precedence; the session key is used only to decrypt
		// ENCRYPTTICKET when TICKET is absent.
		if (tmpTicket == null) {
			ticketContent = PacketHelper.decrypt(key, packet.get("ENCRYPTTICKET"));
		} else {
			ticketContent = tmpTicket;
		}
		final String sessionId = packet.getString("SESSIONID");
		final Ticket ticket = TicketVerifier.verifySignature(ticketContent, rsaPublicKey);
		
		// The authentication-level check runs before the session round trip, so a ticket of too
		// low a level never reaches the local center.
		if (!XSmap2AcceptableAuthenticateType.satisfyAuthenticateLevel(ticket)) {
			throw new SmapAuthenticateTypeNotSatisfied(
					"UID[" + ticket.getUid() + "], AuthType[" + ticket.getAuthentication() + "]", new Throwable());
		}
		
		int ret = centerStore.getLocalSsoCenter().authenticateSession(sessionId, ticket.getUid(), key.getSrcAppId(), localAppId);
		
		if (ret != 0) {
			throw new SmapAuthenticateUserBySessionIdException(ticket.getUid(), sessionId);
		} else {
			return new TicketBean(ticket, ticketContent);
		}

	}

	/**
	 * Same flow as the one-argument overload, but the required level comes from the caller. The
	 * ticket's authentication string is mapped through DefaultAuthenticateType.forName and must
	 * satisfy commonAuthenticateType.
	 */
	@Override
	public TicketBall accessApplication(String sessionData, CommonAuthenticateType commonAuthenticateType)
			throws SmapAuthenticateTypeNotSatisfied, SmapAuthenticateUserBySessionIdException {
		byte[] data = StringEncoding.fromBase64String(sessionData);
		String keyid = PacketHelper.getSessionKeyId(data);
		SessionKey key = sessionKeyStore.getSessionKeyById(keyid);
		Packet packet = PacketHelper.unpack(data);
		
		byte[] tmpTicket = packet.get("TICKET");
		byte[] ticketContent = null;
		
		if (tmpTicket == null) {
			ticketContent = PacketHelper.decrypt(key, packet.get("ENCRYPTTICKET"));
		} else {
			ticketContent = tmpTicket;
		}
		final String sessionId = packet.getString("SESSIONID");
		final Ticket ticket = TicketVerifier.verifySignature(ticketContent, rsaPublicKey);

		CommonAuthenticateType type = DefaultAuthenticateType.forName(ticket.getAuthentication());
		if (!type.satisfies(commonAuthenticateType)) {
			throw new SmapAuthenticateTypeNotSatisfied(ticket.getUid(), type, commonAuthenticateType);
		}
		
		int ret = centerStore.getLocalSsoCenter().authenticateSession(sessionId, ticket.getUid(), key.getSrcAppId(), localAppId);
		
		if (ret != 0) {
			throw new SmapAuthenticateUserBySessionIdException(ticket.getUid(), sessionId);
		} else {
			return new TicketBean(ticket, ticketContent);
		}
	}

	/**
	 * Same unpacking and signature check, but with no authentication-level check, and it returns
	 * the local center's status code instead of throwing; 0 means the session was accepted.
	 */
	@Override
	public int accessApplicationSessionData(String sessionData) {
		byte[] data = StringEncoding.fromBase64String(sessionData);
		String keyid = PacketHelper.getSessionKeyId(data);
		SessionKey key = sessionKeyStore.getSessionKeyById(keyid);
		Packet packet = PacketHelper.unpack(data);

		byte[] tmpTicket = packet.get("TICKET");
		byte[] ticketContent = null;
		
		if (tmpTicket == null) {
			ticketContent = PacketHelper.decrypt(key, packet.get("ENCRYPTTICKET"));
		} else {
			ticketContent = tmpTicket;
		}
		
		final String sessionId = packet.getString("SESSIONID");
		final Ticket ticket = TicketVerifier.verifySignature(ticketContent, rsaPublicKey);
		
		return getLocal().authenticateSession(sessionId, ticket.getUid(), key.getSrcAppId(),
				localAppId);
	}

	/**
	 * Keeps only the Base64 string from acquireSessionDataTicket and drops the ticket bytes.
	 */
	@Override
	public String acquireSessionData(byte[] ticket, String dstAppId) throws SmapTicketException {
		return acquireSessionDataTicket(ticket, dstAppId).getSessionData();
	}

	/**
	 * Sending side of SSO. It first calls refreshAppAuthDomain(false); if the destination center
	 * reports SmapApplicationAuthDomainNotMatch, it calls refreshAppAuthDomain(true) and retries
	 * once, and a second mismatch propagates. The reply is unpacked as a PAYLOAD_SESSIONID packet,
	 * and its KEYID selects the destination's session key, which both encrypts the session data
	 * and signs it through XSmapSessionDataSigner.
	 */
	@Override
	public SessionDataBall acquireSessionDataTicket(byte[] ticket, String dstAppId) throws SmapTicketException {
		final String checkedDstAppId = checkAppId(dstAppId);
		String sessionDataBase64 = null;
		byte[] sessionDataPacketBytes = null;

		centerStore.refreshAppAuthDomain(false);
		try {
			sessionDataPacketBytes = getSmapSso(checkedDstAppId).issueSessionData(ticket, localAppId, checkedDstAppId);
		} catch (SmapApplicationAuthDomainNotMatch nme) {
			centerStore.refreshAppAuthDomain(true);
			sessionDataPacketBytes = getSmapSso(checkedDstAppId).issueSessionData(ticket, localAppId, checkedDstAppId);
		}

		Packet packet = PacketHelper.unpack(sessionDataPacketBytes, "PAYLOAD_SESSIONID");
		
		byte[] ticketbytes = packet.get("TICKET");
		String sessionid = packet.getString("SESSIONID");
		String keyid = packet.getString("KEYID");

		SessionKey key = sessionKeyStore.getSessionKeyById(checkedDstAppId, keyid);

		// When the center's reply has no TICKET, the caller's ticket is embedded instead, so the
		// returned bean always carries ticket bytes.
		if (ticketbytes == null) {
			ticketbytes = ticket;
		}

		byte[] packetBytes = PacketHelper.encryptHmacSessionData(ticketbytes, sessionid, key, new XSmapSessionDataSigner(key));
		sessionDataBase64 = StringEncoding.toBase64String(packetBytes);

		return new SessionDataBean(sessionDataBase64, ticketbytes);
	}

	/**
	 * With caching on, a hit under (employeeNumber, TYPE_NONE) returns with no remote call at all,
	 * since there is no credential to re-check. A miss issues a ticket from the local center and
	 * stores it.
	 */
	@Override
	public byte[] acquireTicketByEmployeeNumber(String employeeNumber)
			throws SmapUserException, SmapAuthenticateUserException {
		byte[] ticket = null;
		if (enableTicketCache) {
			ticket = XSmap2TicketCache.getTicket(employeeNumber, DefaultAuthenticateType.TYPE_NONE);
			
			if (ticket != null) {
				return ticket;
			}
		}
		ticket = getLocal().issueTicketByEmployeeNumberAppId(employeeNumber, localAppId);
		if (enableTicketCache) {
			XSmap2TicketCache.putTicket(employeeNumber, DefaultAuthenticateType.TYPE_NONE, ticket);
		}

		return ticket;
	}

	/**
	 * Same cache pattern as acquireTicketByEmployeeNumber, keyed by mobile under TYPE_NONE.
	 * Because acquireTicketByUid and acquireTicketByEmployeeNumber use the same type, equal
	 * strings share one cache slot.
	 */
	@Override
	public byte[] acquireTicketByMobile(String mobile) throws SmapUserException {
		byte[] ticket = null;
		
		if (enableTicketCache) {
			ticket = XSmap2TicketCache.getTicket(mobile, DefaultAuthenticateType.TYPE_NONE);
			
			if (ticket != null) {
				return ticket;
			}
		}
		
		ticket = getLocal().issueTicketByMobile(mobile, localAppId);
		
		if (enableTicketCache) {
			XSmap2TicketCache.putTicket(mobile, DefaultAuthenticateType.TYPE_NONE, ticket);
		}

		return ticket;
	}

	/**
	 * On a cache hit under TYPE_OTP, the OTP is still checked with the auth center before the
	 * cached ticket is returned. A nonzero code is thrown inside
	 * SmapAuthenticateUserByOtpException, and a miss issues a new ticket from the local center.
	 */
	@Override
	public byte[] acquireTicketByOtp(String uid, String otp) throws SmapUserException, SmapAuthenticateUserException {
		byte[] ticket = null;
		
		if (enableTicketCache) {
			ticket = XSmap2TicketCache.getTicket(uid, DefaultAuthenticateType.TYPE_OTP);
			if (ticket != null) {
				int ret = authenticateUserByOtp(uid, otp);
				if (ret == 0) {
					return ticket;
				} else {
					throw new SmapAuthenticateUserByOtpException(ret, uid);
				}
			}
		}
		
		ticket = getLocal().issueTicketByUidOtpAppId(uid, localAppId, otp);
		
		if (enableTicketCache) {
			XSmap2TicketCache.putTicket(uid, DefaultAuthenticateType.TYPE_OTP, ticket);
		}

		return ticket;
	}

	/**
	 * Same as the OTP path with a password. The uid is upper-cased for issuing but not for the
	 * cache key, so "abc" and "ABC" get separate cache entries.
	 */
	@Override
	public byte[] acquireTicketByPassword(String uid, String password)
			throws SmapUserException, SmapAuthenticateUserException {
		byte[] ticket = null;
		
		if (enableTicketCache) {
			ticket = XSmap2TicketCache.getTicket(uid, DefaultAuthenticateType.TYPE_PASSWORD);
			if (ticket != null) {
				int ret = authenticateUserByPassword(uid, password);
				if (ret == 0) {
					return ticket;
				} else {
					throw new SmapAuthenticateUserByPasswordException(ret, uid);
				}
			}
		}
		
		ticket = getLocal().issueTicketByUidPassword(checkUid(uid), password, localAppId);
		
		if (enableTicketCache) {
			XSmap2TicketCache.putTicket(uid, DefaultAuthenticateType.TYPE_PASSWORD, ticket);
		}
		
		return ticket;
	}

	/**
	 * The plain password is hashed with a fresh random salt before anything else, so only the
	 * salted hash and the salt are sent, both on a cache hit and on issue. It shares the
	 * TYPE_PASSWORD cache slot with acquireTicketByPassword.
	 */
	@Override
	public byte[] acquireTicketByPasswordWithSalt(String uid, String password)
			throws SmapUserException, SmapAuthenticateUserException {
		String salt = PasswordHelper.getRandomString();
		String saltedPassword = PasswordHelper.sha1WithSalt(password, salt);
		
		byte[] ticket = null;
		
		if (enableTicketCache) {
			ticket = XSmap2TicketCache.getTicket(uid, DefaultAuthenticateType.TYPE_PASSWORD);
			if (ticket != null) {
				int ret = authenticateUserByPasswordWithSalt(uid, saltedPassword, salt);
				if (ret == 0) {
					return ticket;
				} else {
					throw new SmapAuthenticateUserByPasswordException(ret, uid);
				}
			}
		}
		
		ticket = getLocal().issueTicketByUidPasswordWithSalt(checkUid(uid), saltedPassword, salt, localAppId);
		
		if (enableTicketCache) {
			XSmap2TicketCache.putTicket(uid, DefaultAuthenticateType.TYPE_PASSWORD, ticket);
		}

		return ticket;
	}

	/**
	 * The caller supplies the salted hash and salt, which are passed through unchanged; the cache
	 * handling is the same as in the overload above.
	 */
	@Override
	public byte[] acquireTicketByPasswordWithSalt(String uid, String saltedHashedPassword, String salt)
			throws SmapUserException, SmapAuthenticateUserException {
		byte[] ticket = null;
		
		if (enableTicketCache) {
			ticket = XSmap2TicketCache.getTicket(uid, DefaultAuthenticateType.TYPE_PASSWORD);
			if (ticket != null) {
				int ret = authenticateUserByPasswordWithSalt(uid, saltedHashedPassword, salt);
				if (ret == 0) {
					return ticket;
				} else {
					throw new SmapAuthenticateUserByPasswordException(ret, uid);
				}
			}
		}
		
		ticket = getLocal().issueTicketByUidPasswordWithSalt(checkUid(uid), saltedHashedPassword, salt, localAppId);
		
		if (enableTicketCache) {
			XSmap2TicketCache.putTicket(uid, DefaultAuthenticateType.TYPE_PASSWORD, ticket);
		}

		return ticket;
	}

	/**
	 * Needs no credential, so a cache hit returns with no remote check; the ticket is issued for
	 * the upper-cased uid and cached under the raw uid.
	 */
	@Override
	public byte[] acquireTicketByUid(String uid) throws SmapUserException {
		byte[] ticket = null;
		
		if (enableTicketCache) {
			ticket = XSmap2TicketCache.getTicket(uid, DefaultAuthenticateType.TYPE_NONE);
			if (ticket != null) {
				return ticket;
			}
		}
		
		ticket = getLocal().issueTicketByUidAppId(checkUid(uid), localAppId);
		
		if (enableTicketCache) {
			XSmap2TicketCache.putTicket(uid, DefaultAuthenticateType.TYPE_NONE, ticket);
		}

		return ticket;
	}

	/**
	 * This method and the auth-center delegations below return the center's status code unchanged;
	 * acquireTicketByOtp and the password variants treat 0 as success.
	 */
	@Override
	public int authenticateUserByOtp(String uid, String otp) {
		return getSmapAuth().authenticateUserByOtp(checkUid(uid), localAppId, otp);
	}

	@Override
	public int authenticateUserByOtpMobile(String mobile, String otp) {
		return getSmapAuth().authenticateUserByOtpMobile(mobile, localAppId, otp);
	}

	@Override
	public int authenticateUserByPassword(String uid, String password) {
		return getSmapAuth().authenticateUserByPassword(checkUid(uid), localAppId, password);
	}

	/**
	 * Makes a new salt on each call and sends only the salted hash with it.
	 */
	@Override
	public int authenticateUserByPasswordWithSalt(String uid, String password) {
		String salt = PasswordHelper.getRandomString();
		String saltedPassword = PasswordHelper.sha1WithSalt(password, salt);

		return getSmapAuth().authenticateUserByPasswordWithSalt(checkUid(uid), localAppId, saltedPassword, salt);
	}

	@Override
	public int authenticateUserByPasswordWithSalt(String uid, String saltedHashedPassword, String salt) {
		return getSmapAuth().authenticateUserByPasswordWithSalt(checkUid(uid), localAppId, saltedHashedPassword, salt);
	}

	/**
	 * Returns the OTP string issued by the auth center; failures arrive as the declared
	 * exceptions, not as codes.
	 */
	@Override
	public String getOtpByUid(String uid) throws SmapNoSuchUserException, SmapUserStatusInvalidException,
			SmapNotExistValidOtpException, SmapOtpTimeoutException {
		return getSmapAuth().getOtpByUidAppId(checkUid(uid), localAppId);
	}

	/**
	 * Clears the whole ticket cache, not only this ticket's entry, before asking the local center
	 * to revoke.
	 */
	@Override
	public int revokeTicket(byte[] ticket) {
		if (enableTicketCache) {
			XSmap2TicketCache.clear();
		}
		
		return getLocal().revokeTicket(ticket, localAppId);
	}

	@Override
	public int triggerOtpByMobile(String mobile) {
		return getSmapAuth().triggerOtpByAppMobile(localAppId, mobile);
	}

	@Override
	public int triggerOtpByPassword(String uid, String password) {
		return getSmapAuth().triggerOtpByPassword(checkUid(uid), localAppId, password);
	}

	@Override
	public int triggerOtpByPassword(String uid, String password, String locale) {
		return getSmapAuth().triggerOtpByPassword(checkUid(uid), localAppId, password, locale);
	}

	/**
	 * Makes a new salt on each call; the plain password is never sent.
	 */
	@Override
	public int triggerOtpByPasswordWithSalt(String uid, String password) {
		final String salt = PasswordHelper.getRandomString();
		final String saltedPassword = PasswordHelper.sha1WithSalt(password, salt);

		return getSmapAuth().triggerOtpByPasswordWithSalt(checkUid(uid), localAppId, saltedPassword, salt);
	}

	/**
	 * Forwards a hash the caller has already salted, together with its salt, unchanged.
	 */
	@Override
	public int triggerOtpByPasswordWithSalt(String uid, String saltedhashedPassword, String salt) {
		return getSmapAuth().triggerOtpByPasswordWithSalt(checkUid(uid), localAppId, saltedhashedPassword, salt);
	}

	/**
	 * Like the two-argument salted overload, but also passes the mobile number.
	 */
	@Override
	public int triggerOtpByPasswordWithSaltMobile(String uid, String password, String mobile) {
		final String salt = PasswordHelper.getRandomString();
		final String saltedPassword = PasswordHelper.sha1WithSalt(password, salt);
		return getSmapAuth().triggerOtpByPasswordWithSalt(checkUid(uid), localAppId, saltedPassword, salt, mobile);
	}

	/**
	 * Pre-hashed counterpart of triggerOtpByPasswordWithSaltMobile.
	 */
	@Override
	public int triggerOtpByPasswordWithSaltMoblie(String uid, String saltedHashedPassword, String salt, String mobile) {
		return getSmapAuth().triggerOtpByPasswordWithSalt(checkUid(uid), localAppId, saltedHashedPassword, salt, mobile);
	}

	@Override
	public int triggerOtpByTriggerCode(String uid, String triggerCode) {
		return getSmapAuth().triggerOtpByTriggerCode(checkUid(uid), localAppId, triggerCode);
	}

	@Override
	public int triggerOtpByTriggerCode(String uid, String triggerCode, String lang) {
		return getSmapAuth().triggerOtpByTriggerCode(checkUid(uid), localAppId, triggerCode,lang);
	}

	@Override
	public int triggerOtpByUid(String uid) {
		return getSmapAuth().triggerOtpByUid(checkUid(uid), localAppId);
	}

	@Override
	public int triggerOtpByUid(String uid, String mobile) {
		return getSmapAuth().triggerOtpByUid(checkUid(uid), localAppId, mobile);
	}

	/**
	 * Decodes both Base64 arguments, then uses the byte-array overload.
	 */
	@Override
	public String authenticationUserByCert(String uid, String cert, String challengeResponse)
			throws SmapCertAuthenticateChallengeException, SmapUserStatusInvalidException, SmapNoSuchUserException,
			SmapCertAuthenticateBadUserCertException, SmapCertAuthenticateException, SmapUserNoPermissionException {
		return authenticationUserByCert(uid, Base64.decode(cert), Base64.decode(challengeResponse));
	}

	@Override
	public String authenticationUserByCert(String uid, byte[] cert, byte[] challengeResponse)
			throws SmapCertAuthenticateChallengeException, SmapUserStatusInvalidException, SmapNoSuchUserException,
			SmapCertAuthenticateBadUserCertException, SmapCertAuthenticateException, SmapUserNoPermissionException {
		// OID of sha1WithRSAEncryption
		return getSmapAuth().authenticationUserByCert(localAppId, "1.2.840.113549.1.1.5", uid, cert,
				challengeResponse);
	}

	/**
	 * Returns the challenge string that the auth center issues for this certificate and app.
	 */
	@Override
	public String getChallengeByCert(byte[] cert) throws SmapCertAuthenticateBadUserCertException, SmapUserStatusInvalidException, SmapNoSuchUserException, SmapUserNoPermissionException {
		return getSmapAuth().getChallengeByCert(localAppId, cert);
	}

	/**
	 * Fingerprint calls send localAppId first, followed by the caller's values in order.
	 */
	@Override
	public int authenticationUserByFingerPrint(String employeeNumber, String fingerPrint, String fingerPrintToken) throws SmapFingerPrintException{
		return getSmapAuth().authenticationUserByFingerPrint(localAppId, employeeNumber, fingerPrint, fingerPrintToken);
	}
	
	@Override
	public int authenticationUserByReplyMessage(String replyMessage) {
		return getSmapAuth().authenticationUserByReplyMessage(localAppId, replyMessage);
	}

	@Override
	public String getFingerPrintToken() throws SmapFingerPrintException {
		return getSmapAuth().getFingerPrintToken(localAppId);
	}

	@Override
	public String getOtpByFingerPrint(String employeeNumber, String fingerPrint, String fingerPrintToken) throws SmapFingerPrintException, SmapUserException {
		return getSmapAuth().getOtpByFingerPrint(localAppId, employeeNumber, fingerPrint, fingerPrintToken);
	}

	@Override
	public int triggerOtpByEmployeeNumber(String employeeNumber) {
		return getSmapAuth().triggerOtpByEmployeeNumber(localAppId, employeeNumber);
	}

	@Override
	public int authenticateUserByEmployeeNumberOtp(String employeeNumber, String otp) {
		return getSmapAuth().authenticateUserByEmployeeNumberOtp(localAppId, employeeNumber, otp);
	}
	
	@Override
	public String getChallengeByCert(String uid, byte[] cert) throws SmapCertAuthenticateBadUserCertException, SmapUserStatusInvalidException, SmapNoSuchUserException, SmapUserNoPermissionException {
		// Like the one-argument overload, the auth center takes the calling app id here; the
		// user is the certificate's owner.
		return getSmapAuth().getChallengeByCert(localAppId, cert);
	}

	/**
	 * Clears the whole ticket cache before asking the local center for an updated ticket, so later
	 * acquire calls cannot return stale bytes.
	 */
	@Override
	public byte[] updateTicket(byte[] ticket) {
		if (enableTicketCache) {
			XSmap2TicketCache.clear();
		}
		return getLocal().updateTicket(ticket, localAppId);
	}
	
	/**
	 * The auth center takes bankAuth before uid, so the argument order differs from this method's
	 * signature.
	 */
	@Override
	public int authenticationUserByBankAuthentication(String uid, String bankAuth, String authBankCode) {
		return getSmapAuth().authenticationUserByBankAuthentication(localAppId, bankAuth, uid, authBankCode);
	}

	@Override
	public BankAuthResult triggerBankAuthenticationToManager(String uid, String managerMobile,
			String authBankCode) {
		return getSmapAuth().triggerBankAuthenticationToManager(localAppId, uid, managerMobile, authBankCode);
	}

	/**
	 * Forwards the callback URL and the timeout in seconds unchanged.
	 */
	@Override
	public BankAuthResult triggerBankAuthenticationToManagerForCallBack(String uid, String managerMobile,
			String authBankCode, String callbackUrl, int bankAuthTimeoutSeconds) {
		return getSmapAuth().triggerBankAuthenticationToManagerForCallBack( localAppId, uid, managerMobile,
				authBankCode, callbackUrl, bankAuthTimeoutSeconds);
	}

	/**
	 * Verifies a raw ticket without a session packet. The signed content is extracted and the
	 * ticket parsed, then the server public key for the ticket's app id is fetched, and a missing
	 * key throws. The signatures are tried in order and the first that verifies to 0 is accepted;
	 * no signatures, or none that verify, throws. The returned bean holds the full ticket bytes,
	 * not only the content.
	 */
	@Override
	public TicketBall accessApplicationWithByteTicket(byte[] ticket) {
		
		byte[] ticketContent = TicketAsn1Handler.getTicketContent(ticket);
		
		final Ticket parsedTicket = TicketParser.parseTicket(ticket);
		logToServer("accessApplicationWithByteTicket", parsedTicket.getSerial(), parsedTicket.getUid(), parsedTicket.getAppId());
		
		final RSAPublicKey pk = (RSAPublicKey) centerStore
				.getServerPublicKey(parsedTicket.getAppId(), false);
		if (pk == null) {
			throw new SmapTicketNotExistAcceptableSignerException(parsedTicket);
		}

		final Iterator<TicketSignature> sigs = parsedTicket.getSignatures();
		while (sigs.hasNext()) {
			final TicketSignature signature = sigs.next();

			if (TicketVerifier.verifySignature(ticketContent, signature, pk) == 0) {
				return new TicketBean(parsedTicket, ticket);
			}
		}

		throw new SmapTicketNotExistAcceptableSignerException(parsedTicket);
	}

	/**
	 * Decodes Base64 and uses the byte-array version.
	 */
	@Override
	public TicketBall accessApplicationWithStringTicket(String ticket) {
		byte[] ticketbyte = StringEncoding.fromBase64String(ticket);
		return accessApplicationWithByteTicket(ticketbyte);
	}
	

	/**
	 * Parses the ticket only to log its serial, uid and app id, and returns the unchanged bytes in
	 * Base64; a parse failure aborts the call.
	 */
	@Override
	public String acquireSsoStringTicket(byte[] ticket) {
		Ticket parsedTicket = TicketParser.parseTicket(ticket);
		logToServer("acquireSsoStringTicket", parsedTicket.getSerial(), parsedTicket.getUid(), parsedTicket.getAppId());
		return StringEncoding.toBase64String(ticket);
	}

	/**
	 * Builds proof of the key shared with the peer. It takes 24 random bytes, computes an HMAC
	 * over them with the session key for (localAppId, upper-cased peerAppId), and packs KEYID, the
	 * Base64 DATA and the HMAC as a PAYLOAD_SESSIONID packet. The peer checks it with
	 * verifyApplicationKey.
	 */
	@Override
	public String acquireApplicationKey(String peerAppId) {
		final String upperPeerAppId = peerAppId.toUpperCase();
		SessionKey sessionKey = sessionKeyStore
				.getSessionKeyByAppId(localAppId, upperPeerAppId);

		byte[] samplerandom = getRandom(24);
		String hash = Hmac.sha1Base64String(samplerandom, sessionKey.getKey());
		
		Map<String, Object> packet = new HashMap<String, Object>();
		packet.put("KEYID", sessionKey.getKeyId());
		packet.put("DATA", StringEncoding.toBase64String(samplerandom));
		packet.put("HMAC", hash);
		
		byte[] payload = PacketHelper.packet("PAYLOAD_SESSIONID", packet);
		logToServer("acquireApplicationKey", sessionKey.getKeyId(), StringEncoding.toBase64String(samplerandom), hash);
		return StringEncoding.toBase64String(payload);
	}

	/**
	 * Counterpart of acquireApplicationKey. The key found by localAppId and KEYID must have
	 * peerAppId as its source app, ignoring case, or 5012 is returned. The HMAC is then recomputed
	 * over the decoded DATA and compared with the sent HMAC string, returning 0 on a match and
	 * 5013 otherwise.
	 */
	@Override
	public int verifyApplicationKey(String peerAppId, String SessionData) {
		logToServer("verifyApplicationKey", peerAppId, SessionData, null);
		byte[] samplePacketBytes = StringEncoding.fromBase64String(SessionData);

		Packet packet = PacketHelper.unpack(samplePacketBytes);

		SessionKey sessionKey = sessionKeyStore
				.getSessionKeyById(localAppId, packet.getString("KEYID"));

		if (!sessionKey.getSrcAppId().equalsIgnoreCase(peerAppId)) {
			return 5012;
		}

		byte[] data = StringEncoding.fromBase64String(packet.getString("DATA"));

		String hash = Hmac.sha1Base64String(data, sessionKey.getKey());
		
		String hash2 = packet.getString("HMAC");
		
		return hash.equals(hash2) ? 0 : 5013;
	}

	/**
	 * Checks the signature against rsaPublicKey and returns the parsed ticket, with no session or
	 * authentication-level check.
	 */
	@Override
	public Ticket deserilizationTicket(byte[] ticketBytes) {
		return TicketVerifier.verifySignature(ticketBytes, rsaPublicKey);
	}

	/**
	 * The tag both selects the SSO center and is forwarded as an argument; if no center is mapped
	 * to the tag, SmapNoSsoPermissionException is thrown.
	 */
	@Override
	public String getOtpForQRCodeAuthentication(String uid, String tag) throws SmapUserException {
		return getSmapSso(tag).getOtpForQRCodeAuthentication(localAppId, uid, tag);
	}
}
