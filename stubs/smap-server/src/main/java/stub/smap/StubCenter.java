/*
 * Plain stand-in of the sign-in server, not the real one: it only lets the project's sign-in client
 * (005/006) run against something. Service part: one in-memory object for the four service names,
 * its users and applications read from smap-stub.properties, its tickets signed with the key in
 * META-INF/SMAP-STUB.xml.
 */
package stub.smap;

import com.siemens.ct.its.crypt.Signer;
import com.siemens.ct.its.smap.common.constants.DefaultAuthenticateType;
import com.siemens.ct.its.smap.common.constants.ReturnCode;
import com.siemens.ct.its.smap.common.constants.StringEncoding;
import com.siemens.ct.its.smap.common.exception.SmapApplicationAccessDeniedException;
import com.siemens.ct.its.smap.common.exception.SmapAuthenticateUserByOtpException;
import com.siemens.ct.its.smap.common.exception.SmapAuthenticateUserByPasswordException;
import com.siemens.ct.its.smap.common.exception.SmapAuthenticateUserException;
import com.siemens.ct.its.smap.common.exception.SmapCertAuthenticateBadUserCertException;
import com.siemens.ct.its.smap.common.exception.SmapCertAuthenticateException;
import com.siemens.ct.its.smap.common.exception.SmapFingerPrintException;
import com.siemens.ct.its.smap.common.exception.SmapNoSuchApplicationException;
import com.siemens.ct.its.smap.common.exception.SmapNoSuchSessionKeyException;
import com.siemens.ct.its.smap.common.exception.SmapNoSuchUserException;
import com.siemens.ct.its.smap.common.exception.SmapNotExistValidOtpException;
import com.siemens.ct.its.smap.common.exception.SmapOtpTimeoutException;
import com.siemens.ct.its.smap.common.exception.SmapRuntimeException;
import com.siemens.ct.its.smap.common.exception.SmapTicketException;
import com.siemens.ct.its.smap.common.exception.SmapTicketRevokedException;
import com.siemens.ct.its.smap.common.exception.SmapTicketTimeoutException;
import com.siemens.ct.its.smap.common.exception.SmapUserException;
import com.siemens.ct.its.smap.common.model.BankAuthResult;
import com.siemens.ct.its.smap.common.model.CustomAuthenticateType;
import com.siemens.ct.its.smap.common.util.CertUtil;
import com.siemens.ct.its.smap.common.util.PasswordHelper;
import com.siemens.ct.its.smap.sso2.common.model.DefaultApplicationAuthDomain;
import com.siemens.ct.its.smap.sso2.common.model.SessionKeyBean;
import com.siemens.ct.its.smap.sso2.common.model.Ticket;
import com.siemens.ct.its.smap.sso2.common.packet.PacketHelper;
import com.siemens.ct.its.smap.sso2.common.ticket.DefaultTicket;
import com.siemens.ct.its.smap.sso2.common.ticket.TicketVerifier;
import com.siemens.ct.its.smap2.authenticate.common.model.Smap4AuthCenter;
import com.siemens.ct.its.smap2.client.XSmapClientSigner;
import com.siemens.ct.its.smap2.client.XSmapPkcs12Loader;
import com.siemens.ct.its.util.error.ErrorRuntimeException;

import java.security.SecureRandom;
import java.security.cert.X509Certificate;
import java.security.interfaces.RSAPublicKey;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * Arguments are read in the order the 005/006 client sends them; several parameter names of the
 * interfaces say otherwise. OTPs and the other values a user would receive are printed to
 * System.out.
 */
public class StubCenter implements Smap4AuthCenter {
	/** id of the key resource META-INF/SMAP-STUB.xml, used by no client application */
	private static final String KEY_ID = "SMAP-STUB";

	private Properties settings;
	private String serverUrl;
	private long ticketLifetime;
	private long otpLifetime;
	/** upper-case id -> id as in the settings */
	private Map apps = new HashMap();
	private Map users = new HashMap();
	private Signer signer;
	private RSAPublicKey publicKey;
	private byte[] certificate;
	private SecureRandom random = new SecureRandom();
	/**
	 * What the stand-in handed out, by "OTP:UID", "CHALLENGE:cert", "FINGER:token", "BANK:id",
	 * "SESSION:id" and "REVOKED:serial", and when each stops being valid (ms)
	 */
	private Map handedOut = new HashMap();
	private Map expires = new HashMap();
	/** session keys by "SRC DEST" and by key id */
	private Map keys = new HashMap();

	public StubCenter(Properties settings, String serverUrl) {
		this.settings = settings;
		this.serverUrl = serverUrl;
		ticketLifetime = Long.parseLong(settings.getProperty("ticket.lifetime")) * 1000;
		otpLifetime = Long.parseLong(settings.getProperty("otp.lifetime")) * 1000;
		String[] ids = list("apps");
		for (int i = 0; i < ids.length; i++)
			apps.put(ids[i].toUpperCase(), ids[i]);
		ids = list("users");
		for (int i = 0; i < ids.length; i++)
			users.put(ids[i].toUpperCase(), ids[i]);
		XSmapPkcs12Loader loader = XSmapPkcs12Loader.getInstacne(KEY_ID);
		signer = new XSmapClientSigner(loader);
		publicKey = (RSAPublicKey) loader.getCertificate().getPublicKey();
		certificate = loader.getX509Certificate();
	}

	private String[] list(String key) {
		return settings.getProperty(key, "").trim().split("\\s*,\\s*");
	}

	/** a user's setting, e.g. field("alice", "mobile") */
	private String field(String uid, String name) {
		return settings.getProperty("user." + uid + "." + name);
	}

	/** uid of the user whose setting name (the uid itself when name is null) is value, or null */
	private String user(String name, String value) {
		for (Iterator i = users.values().iterator(); i.hasNext();) {
			String uid = (String) i.next();
			if (value != null && value.equalsIgnoreCase(name == null ? uid : field(uid, name)))
				return uid;
		}
		return null;
	}

	private String knownUser(String name, String value) throws SmapNoSuchUserException {
		String uid = user(name, value);
		if (uid == null)
			throw new SmapNoSuchUserException(ReturnCode.USER_NOT_EXIST, value);
		return uid;
	}

	/** the configured application id, upper-case */
	private String app(String appId) {
		if (appId == null || !apps.containsKey(appId.toUpperCase()))
			throw new SmapNoSuchApplicationException(appId);
		return appId.toUpperCase();
	}

	private String hex() {
		return String.format("%016x", new Object[] { new Long(random.nextLong()) });
	}

	private synchronized void handOut(String key, String value, long expire) {
		handedOut.put(key, value);
		expires.put(key, new Long(expire));
	}

	/** the value handed out under key while valid, else null; a taken or expired value is dropped */
	private synchronized String lookUp(String key, boolean take) {
		Long expire = (Long) expires.get(key);
		boolean valid = expire != null && expire.longValue() >= System.currentTimeMillis();
		String value = (String) handedOut.get(key);
		if (take || !valid) {
			handedOut.remove(key);
			expires.remove(key);
		}
		return valid ? value : null;
	}

	/** a fresh 6-digit OTP for the user, sent (printed) to the user's mobile */
	private String newOtp(String uid) {
		String otp = String.format("%06d", new Object[] { new Integer(random.nextInt(1000000)) });
		handOut("OTP:" + uid.toUpperCase(), otp, System.currentTimeMillis() + otpLifetime);
		System.out.println("OTP " + otp + " for " + uid + ", mobile " + field(uid, "mobile"));
		return otp;
	}

	private int sendOtp(String uid) {
		if (uid == null)
			return ReturnCode.USER_NOT_EXIST;
		newOtp(uid);
		return 0;
	}

	private synchronized String otp(String uid) throws SmapNotExistValidOtpException, SmapOtpTimeoutException {
		String key = "OTP:" + uid.toUpperCase();
		if (!handedOut.containsKey(key))
			throw new SmapNotExistValidOtpException(uid);
		String otp = lookUp(key, false);
		if (otp == null)
			throw new SmapOtpTimeoutException(uid);
		return otp;
	}

	/** 0 when otp is the user's OTP, which is then used up */
	private synchronized int checkOtp(String uid, String otp) {
		if (uid == null)
			return ReturnCode.USER_NOT_EXIST;
		try {
			if (!otp(uid).equals(otp))
				return ReturnCode.OTP_INVALID;
		} catch (SmapAuthenticateUserException e) {
			return e.getCode();
		}
		lookUp("OTP:" + uid.toUpperCase(), true);
		return 0;
	}

	/** salt null: password in clear, else as the client salts it (PasswordHelper.sha1WithSalt) */
	private int checkPassword(String uid, String password, String salt) {
		if (uid == null)
			return ReturnCode.USER_NOT_EXIST;
		String stored = field(uid, "password");
		if (salt != null)
			stored = PasswordHelper.sha1WithSalt(stored, salt);
		return stored.equals(password) ? 0 : ReturnCode.USER_PASSWORD_NOTMATCH;
	}

	private int otpByPassword(String uid, String password, String salt) {
		String user = user(null, uid);
		int ret = checkPassword(user, password, salt);
		return ret != 0 ? ret : sendOtp(user);
	}

	private int otpByTriggerCode(String uid, String triggerCode) {
		String user = user(null, uid);
		if (user == null)
			return ReturnCode.USER_NOT_EXIST;
		return triggerCode != null && triggerCode.equals(field(user, "triggerCode")) ? sendOtp(user)
				: ReturnCode.USER_WRONG_TRIGGERCODE;
	}

	private byte[] issue(String uid, String appId, String authentication) {
		DefaultTicket ticket = new DefaultTicket();
		ticket.setSerial(hex());
		ticket.setUid(uid);
		ticket.setDisplayName(field(uid, "displayName"));
		ticket.setEmail(field(uid, "email"));
		ticket.setEmployeeNumber(field(uid, "employeeNumber"));
		ticket.setPreferredMobile(field(uid, "mobile"));
		ticket.setAuthentication(authentication);
		ticket.setAppId(app(appId));
		Calendar start = Calendar.getInstance();
		Calendar expire = (Calendar) start.clone();
		expire.setTimeInMillis(start.getTimeInMillis() + ticketLifetime);
		ticket.setStart(start);
		ticket.setExpire(expire);
		return ticket.encoding(signer);
	}

	/** a ticket signed here, neither revoked nor expired */
	private Ticket valid(byte[] ticket) throws SmapTicketException {
		Ticket t = TicketVerifier.verifySignature(ticket, publicKey);
		if (lookUp("REVOKED:" + t.getSerial(), false) != null)
			throw new SmapTicketRevokedException(t.getSerial());
		if (TicketVerifier.isExpire(t))
			throw new SmapTicketTimeoutException(t.getSerial());
		return t;
	}

	/** the user named by the certificate's CN */
	private String owner(byte[] cert) throws SmapCertAuthenticateBadUserCertException, SmapNoSuchUserException {
		X509Certificate x509 = (X509Certificate) CertUtil.fromByteArray(cert);
		if (x509 == null)
			throw new SmapCertAuthenticateBadUserCertException(cert);
		String cn = null;
		String[] names = x509.getSubjectX500Principal().getName().split(",");
		for (int i = 0; i < names.length; i++)
			if (names[i].toUpperCase().startsWith("CN="))
				cn = names[i].substring(3);
		return knownUser(null, cn);
	}

	/**
	 * uid of the certificate's owner, once signature signs the challenge handed out for cert
	 * (equal to challenge when one is given); a challenge serves one try
	 */
	private String certLogin(byte[] cert, byte[] signature, String oid, String challenge)
			throws SmapCertAuthenticateException, SmapNoSuchUserException {
		String uid = owner(cert);
		String handed = lookUp("CHALLENGE:" + StringEncoding.toBase64String(cert), true);
		if (handed == null || challenge != null && !challenge.equals(handed))
			throw new SmapCertAuthenticateException(ReturnCode.USER_CHALLENGE_INVALID, "no challenge "
					+ (challenge == null ? "" : challenge + " ") + "handed out for this certificate");
		if (TicketVerifier.verifySignature(handed.getBytes(), signature,
				(RSAPublicKey) CertUtil.fromByteArray(cert).getPublicKey(), oid) != 0)
			throw new SmapCertAuthenticateException(ReturnCode.USER_CHALLENGE_INVALID, cert, signature, handed);
		return uid;
	}

	private int fingerPrint(String uid, String fingerPrint) {
		if (uid == null)
			return ReturnCode.USER_NOT_EXIST;
		return fingerPrint != null && fingerPrint.equals(field(uid, "fingerPrint")) ? 0
				: ReturnCode.USER_FINGER_PRINT_NOT_MATCH;
	}

	// AuthenticateCenter

	public String getId() {
		return serverUrl;
	}

	public String getAuthenticateCenterUrlByDomain(String domainName) {
		throw new SmapApplicationAccessDeniedException("getAuthenticateCenterUrlByDomain");
	}

	/** every application, all served at serverUrl */
	public List getApplicationAuthDomain(String appId) {
		List list = new ArrayList();
		for (Iterator i = apps.values().iterator(); i.hasNext();) {
			String id = (String) i.next();
			DefaultApplicationAuthDomain domain = new DefaultApplicationAuthDomain();
			domain.setAppId(id.toUpperCase());
			domain.setAppAuthDomain(settings.getProperty("app." + id + ".domain"));
			domain.setAppAuthDomainServiceUrl(serverUrl);
			// 预制域：与客户端启动地址不同时客户端用自己的地址
			domain.setPreInstance(1);
			list.add(domain);
		}
		return list;
	}

	// UserSsoCenter

	public byte[] getCertificate() {
		return certificate;
	}

	public byte[] getCertificate(String appId) {
		return apps.containsKey(String.valueOf(appId).toUpperCase()) ? certificate : null;
	}

	public int authenticateSession(String sessionId, String uid, String srcAppId, String destAppId) {
		String session = lookUp("SESSION:" + sessionId, false);
		return session != null && session.equalsIgnoreCase(uid + " " + srcAppId + " " + destAppId) ? 0
				: ReturnCode.SESSION_NOT_FOUND;
	}

	public byte[] issueTicketByUidAppId(String uid, String appId) throws SmapUserException {
		return issue(knownUser(null, uid), appId, DefaultAuthenticateType.TYPE_NONE.getName());
	}

	public byte[] issueTicketByEmployeeNumberAppId(String employeeNumber, String appId) throws SmapUserException {
		return issue(knownUser("employeeNumber", employeeNumber), appId, DefaultAuthenticateType.TYPE_NONE.getName());
	}

	public byte[] issueTicketByUidPassword(String uid, String password, String appId) throws SmapUserException,
			SmapAuthenticateUserException {
		return issueTicketByUidPasswordWithSalt(uid, password, null, appId);
	}

	public byte[] issueTicketByUidPasswordWithSalt(String uid, String password, String salt, String appId)
			throws SmapUserException, SmapAuthenticateUserException {
		String user = knownUser(null, uid);
		if (checkPassword(user, password, salt) != 0)
			throw new SmapAuthenticateUserByPasswordException(ReturnCode.USER_PASSWORD_NOTMATCH, uid);
		return issue(user, appId, DefaultAuthenticateType.TYPE_PASSWORD.getName());
	}

	public byte[] issueTicketByCustomAuthenticator(CustomAuthenticateType authenticatorType, String uid,
			byte[] authenticateInfo, String appId) throws SmapUserException, SmapAuthenticateUserException {
		throw new SmapAuthenticateUserException(ReturnCode.AUTHENTICATOR_NO_FOUND, uid);
	}

	/** the session is kept until the ticket expires */
	public byte[] issueSessionData(byte[] ticket, String srcAppId, String destAppId) throws SmapTicketException {
		Ticket t = valid(ticket);
		String keyId = getSessionKeyByAppId(srcAppId, destAppId).getKeyId();
		String sessionId = hex();
		handOut("SESSION:" + sessionId, t.getUid() + " " + app(srcAppId) + " " + app(destAppId),
				t.getExpire().getTimeInMillis());
		return PacketHelper.packSessionData(ticket, sessionId, keyId);
	}

	public synchronized SessionKeyBean getSessionKeyById(String keyId) {
		SessionKeyBean key = (SessionKeyBean) keys.get(keyId);
		if (key == null)
			throw new SmapNoSuchSessionKeyException(keyId);
		return key;
	}

	/** one key of 24 random bytes per pair of applications */
	public synchronized SessionKeyBean getSessionKeyByAppId(String srcAppId, String destAppId) {
		String pair = app(srcAppId) + " " + app(destAppId);
		SessionKeyBean key = (SessionKeyBean) keys.get(pair);
		if (key == null) {
			byte[] bytes = new byte[24];
			random.nextBytes(bytes);
			key = new SessionKeyBean();
			key.setKey(bytes);
			key.setKeyId(hex());
			key.setSrcAppId(app(srcAppId));
			key.setDestAppId(app(destAppId));
			keys.put(pair, key);
			keys.put(key.getKeyId(), key);
		}
		return key;
	}

	/** the serial is remembered until the ticket expires */
	public int revokeTicket(byte[] ticket, String appId) {
		Ticket t;
		try {
			t = TicketVerifier.verifySignature(ticket, publicKey);
		} catch (SmapRuntimeException e) {
			return e.getCode();
		}
		handOut("REVOKED:" + t.getSerial(), t.getSerial(), t.getExpire().getTimeInMillis());
		return 0;
	}

	/** a new ticket of the same user and authentication for appId */
	public byte[] updateTicket(byte[] ticket, String appId) {
		Ticket t;
		try {
			t = valid(ticket);
		} catch (SmapTicketException e) {
			throw new ErrorRuntimeException(e.getCode(), e.getMessage());
		}
		return issue(t.getUid(), appId, t.getAuthentication());
	}

	// SmapSsoCenter

	public byte[] issueTicketByUidOtpAppId(String uid, String appId, String otp) throws SmapUserException,
			SmapAuthenticateUserException {
		String user = knownUser(null, uid);
		int ret = checkOtp(user, otp);
		if (ret != 0)
			throw new SmapAuthenticateUserByOtpException(ret, uid);
		return issue(user, appId, DefaultAuthenticateType.TYPE_OTP.getName());
	}

	public byte[] issueTicketByMobile(String mobile, String appId) throws SmapUserException {
		return issue(knownUser("mobile", mobile), appId, DefaultAuthenticateType.TYPE_NONE.getName());
	}

	/** a fresh OTP of the user, for the QR code that application tag shows */
	public String getOtpForQRCodeAuthentication(String appId, String uid, String tag) throws SmapUserException {
		return newOtp(knownUser(null, uid));
	}

	// SmapAuthCenter

	public int authenticateUserByOtp(String uid, String appId, String otp) {
		return checkOtp(user(null, uid), otp);
	}

	public int authenticateUserByOtpMobile(String mobile, String appId, String otp) {
		return checkOtp(user("mobile", mobile), otp);
	}

	public int authenticateUserByPassword(String uid, String appId, String password) {
		return checkPassword(user(null, uid), password, null);
	}

	public int authenticateUserByPasswordWithSalt(String uid, String appId, String password, String salt) {
		return checkPassword(user(null, uid), password, salt);
	}

	public String getOtpByUidAppId(String uid, String appId) throws SmapNoSuchUserException,
			SmapNotExistValidOtpException, SmapOtpTimeoutException {
		return otp(knownUser(null, uid));
	}

	public int triggerOtpByPassword(String uid, String appId, String password) {
		return otpByPassword(uid, password, null);
	}

	public int triggerOtpByPassword(String uid, String appId, String password, String locale) {
		return otpByPassword(uid, password, null);
	}

	public int triggerOtpByPasswordWithSalt(String uid, String appId, String password, String salt) {
		return otpByPassword(uid, password, salt);
	}

	public int triggerOtpByPasswordWithSalt(String uid, String appId, String password, String salt, String mobile) {
		return otpByPassword(uid, password, salt);
	}

	public int triggerOtpByUid(String uid, String appId) {
		return sendOtp(user(null, uid));
	}

	public int triggerOtpByUid(String uid, String appId, String mobile) {
		return sendOtp(user(null, uid));
	}

	public int triggerOtpByAppMobile(String appId, String mobile) {
		String uid = user("mobile", mobile);
		return uid == null ? ReturnCode.USER_CANNOT_FIND_BY_MOBILE : sendOtp(uid);
	}

	public int triggerOtpByTriggerCode(String uid, String appId, String triggerCode) {
		return otpByTriggerCode(uid, triggerCode);
	}

	public int triggerOtpByTriggerCode(String uid, String appId, String triggerCode, String type) {
		return otpByTriggerCode(uid, triggerCode);
	}

	/** a challenge for the owner of cert, asked by the client's application */
	public String getChallengeByCert(String appId, byte[] cert) throws SmapCertAuthenticateBadUserCertException,
			SmapNoSuchUserException {
		app(appId);
		owner(cert);
		String challenge = hex();
		handOut("CHALLENGE:" + StringEncoding.toBase64String(cert), challenge, System.currentTimeMillis() + otpLifetime);
		return challenge;
	}

	public String authenticationUserByCert(String appId, String oid, String uid, byte[] cert, byte[] signature)
			throws SmapCertAuthenticateException, SmapNoSuchUserException {
		return certLogin(cert, signature, oid, null);
	}

	public String getFingerPrintToken(String appId) {
		String token = hex();
		handOut("FINGER:" + token, token, System.currentTimeMillis() + otpLifetime);
		return token;
	}

	/** the token must be one handed out by getFingerPrintToken; it serves one try */
	public int authenticationUserByFingerPrint(String appId, String employeeNumber, String fingerPrint, String token) {
		if (lookUp("FINGER:" + token, true) == null)
			return ReturnCode.USER_BAD_FINGER_PRINT;
		return fingerPrint(user("employeeNumber", employeeNumber), fingerPrint);
	}

	/** the reply is an OTP the stand-in sent to a user's mobile */
	public synchronized int authenticationUserByReplyMessage(String appId, String replyMessage) {
		if (replyMessage == null || replyMessage.length() == 0)
			return ReturnCode.USER_REPLY_MESSAGE_CODE_IS_NULL;
		for (Iterator i = users.values().iterator(); i.hasNext();)
			if (checkOtp((String) i.next(), replyMessage) == 0)
				return 0;
		return ReturnCode.USER_REPLY_MESSAGE_CODE_IS_NOT_MATCH;
	}

	public int loggerToServer(String appIdOrUid, String method, String arg1, String arg2, String arg3) {
		System.out.println("log " + appIdOrUid + " " + method + " " + arg1 + " " + arg2 + " " + arg3);
		return 0;
	}

	public String getOtpByFingerPrint(String appId, String employeeNumber, String fingerPrint, String token)
			throws SmapFingerPrintException {
		int ret = authenticationUserByFingerPrint(appId, employeeNumber, fingerPrint, token);
		if (ret != 0)
			throw new SmapFingerPrintException(ret, "EmployeeNumber[" + employeeNumber + "]");
		return newOtp(user("employeeNumber", employeeNumber));
	}

	public int triggerOtpByEmployeeNumber(String appId, String employeeNumber) {
		return sendOtp(user("employeeNumber", employeeNumber));
	}

	public int authenticateUserByEmployeeNumberOtp(String appId, String employeeNumber, String otp) {
		return checkOtp(user("employeeNumber", employeeNumber), otp);
	}

	/** 0 once for the id, uid and code of a request the stand-in sent to a manager */
	public int authenticationUserByBankAuthentication(String appId, String bankAuthId, String uid, String authBankCode) {
		String request = lookUp("BANK:" + bankAuthId, true);
		if (request == null)
			return ReturnCode.OTP_VALID_ENTRY_NOT_FOUND;
		return request.equalsIgnoreCase(uid + " " + authBankCode) ? 0 : ReturnCode.OTP_INVALID;
	}

	public BankAuthResult triggerBankAuthenticationToManager(String appId, String uid, String managerMobile,
			String authBankCode) {
		return triggerBankAuthenticationToManagerForCallBack(appId, uid, managerMobile, authBankCode, null,
				(int) (otpLifetime / 1000));
	}

	/**
	 * The manager is the user with that mobile; the stand-in prints the request, counts it as
	 * approved and calls no one back: the application asks authenticationUserByBankAuthentication.
	 */
	public BankAuthResult triggerBankAuthenticationToManagerForCallBack(String appId, String uid,
			String managerMobile, String authBankCode, String callbackUrl, int timeoutSeconds) {
		String user = user(null, uid);
		String manager = user("mobile", managerMobile);
		if (user == null || manager == null)
			return new BankAuthResult(user == null ? ReturnCode.USER_NOT_EXIST : ReturnCode.USER_CANNOT_FIND_BY_MOBILE);
		String id = hex();
		handOut("BANK:" + id, user + " " + authBankCode, System.currentTimeMillis() + timeoutSeconds * 1000L);
		System.out.println("Bank approval " + id + " for " + user + " [" + authBankCode + "] sent to " + manager
				+ ", mobile " + managerMobile);
		return new BankAuthResult(0, id);
	}

	// Smap4SsoCenter

	public byte[] issueTicketByEmployeeNumberAppId(String employeeNumber, String appId, String ip, String browser,
			String others) throws SmapUserException {
		return issueTicketByEmployeeNumberAppId(employeeNumber, appId);
	}

	public byte[] issueTicketByUidOtpAppId(String uid, String appId, String otp, String ip, String browser,
			String others) throws SmapUserException, SmapAuthenticateUserException {
		return issueTicketByUidOtpAppId(uid, appId, otp);
	}

	public byte[] issueTicketByUidPassword(String uid, String password, String appId, String ip, String browser,
			String others) throws SmapUserException, SmapAuthenticateUserException {
		return issueTicketByUidPassword(uid, password, appId);
	}

	public byte[] issueTicketByUidPasswordWithSalt(String uid, String password, String salt, String appId, String ip,
			String browser, String others) throws SmapUserException, SmapAuthenticateUserException {
		return issueTicketByUidPasswordWithSalt(uid, password, salt, appId);
	}

	public byte[] issueTicketByUidAppId(String uid, String appId, String ip, String browser, String others)
			throws SmapUserException {
		return issueTicketByUidAppId(uid, appId);
	}

	public byte[] issueTicketByMobile(String mobile, String appId, String ip, String browser, String others)
			throws SmapUserException {
		return issueTicketByMobile(mobile, appId);
	}

	public boolean verifyApplicationAddress(String address, String appId) {
		String id = (String) apps.get(String.valueOf(appId).toUpperCase());
		return id != null && Arrays.asList(list("app." + id + ".addresses")).contains(address);
	}

	public int authenticateSession(String sessionId, String uid, String srcAppId, String destAppId, String ip,
			String browser, String others) {
		return authenticateSession(sessionId, uid, srcAppId, destAppId);
	}

	// Smap4AuthCenter

	public int authenticateUserByOtp(String uid, String appId, String otp, String ip, String browser, String others) {
		return authenticateUserByOtp(uid, appId, otp);
	}

	public int authenticateUserByOtpMobile(String mobile, String appId, String otp, String ip, String browser,
			String others) {
		return authenticateUserByOtpMobile(mobile, appId, otp);
	}

	public int authenticateUserByPassword(String uid, String appId, String password, String ip, String browser,
			String others) {
		return authenticateUserByPassword(uid, appId, password);
	}

	public int authenticateUserByPasswordWithSalt(String uid, String appId, String password, String salt, String ip,
			String browser, String others) {
		return authenticateUserByPasswordWithSalt(uid, appId, password, salt);
	}

	public int authenticationUserByReplyMessage(String employeeNumber, String body, String remoteMobile, String mac,
			String appAuthenticateId) {
		return ReturnCode.APP_ACCESS_DENIED;
	}

	public int authenticationUserByBankAuthentication(String appId, String uid, String bankAuthId,
			String authBankCode, String ip, String browser, String others) {
		return authenticationUserByBankAuthentication(appId, bankAuthId, uid, authBankCode);
	}

	public int authenticateUserByEmployeeNumberOtp(String appId, String employeeNumber, String otp, String ip,
			String browser, String others) {
		return authenticateUserByEmployeeNumberOtp(appId, employeeNumber, otp);
	}

	/** the device id is not checked: the stand-in keeps no devices */
	public int authenticationUserByFingerPrint(String appId, String deviceId, String uid, String fingerPrint,
			String ip, String browser, String others) {
		return fingerPrint(user(null, uid), fingerPrint);
	}

	public String authenticationUserByCert(String appId, String oid, String challenge, byte[] signature, byte[] cert,
			String ip, String browser, String others) throws SmapCertAuthenticateException, SmapNoSuchUserException {
		return certLogin(cert, signature, oid, challenge);
	}

	public int triggerOtpByUid(String uid, String appId, String ip, String browser, String others) {
		return triggerOtpByUid(uid, appId);
	}

	public int triggerOtpByUid(String uid, String appId, String mobile, String ip, String browser, String others) {
		return triggerOtpByUid(uid, appId);
	}

	public int triggerOtpByEmployeeNumber(String appId, String employeeNumber, String ip, String browser, String others) {
		return triggerOtpByEmployeeNumber(appId, employeeNumber);
	}

	public int triggerOtpByAppMobile(String appId, String mobile, String ip, String browser, String others) {
		return triggerOtpByAppMobile(appId, mobile);
	}

	public int triggerOtpByPassword(String uid, String appId, String password, String ip, String browser,
			String others) {
		return otpByPassword(uid, password, null);
	}

	public int triggerOtpByPassword(String uid, String appId, String password, String mobile, String ip,
			String browser, String others) {
		return otpByPassword(uid, password, null);
	}

	public int triggerOtpByPasswordWithSalt(String uid, String appId, String password, String salt, String ip,
			String browser, String others) {
		return otpByPassword(uid, password, salt);
	}

	public int triggerOtpByPasswordWithSalt(String uid, String appId, String password, String salt, String mobile,
			String ip, String browser, String others) {
		return otpByPassword(uid, password, salt);
	}

	public int triggerOtpByTriggerCode(String appId, String uid, String triggerCode, String ip, String browser,
			String others) {
		return otpByTriggerCode(uid, triggerCode);
	}

	public int triggerOtpByTriggerCode(String appId, String uid, String triggerCode, String mobile, String ip,
			String browser, String others) {
		return otpByTriggerCode(uid, triggerCode);
	}
}
