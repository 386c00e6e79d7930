/*
 * Obtains, checks and caches single-sign-on tickets, and passes user authentication, OTP
 * triggering, logging and application address checks to the local SSO center and auth center
 * reached through the store given to the constructor. Each ticket-acquiring method first consults
 * the shared XSmap2TicketCache when the inherited enableTicketCache flag is set, keyed by the user
 * identifier and an authenticate type, and stores newly issued tickets there. accessApplication
 * unpacks a Base64 session packet, verifies the ticket signature with the inherited RSA public
 * key, and has the center confirm the session. The PoP token methods sign and verify HS256 tokens
 * with session keys from the inherited sessionKeyStore. verifyApplicationAddress keeps a static
 * cache of recent successful address checks that every instance shares.
 */
package com.siemens.ct.its.smap2.client;

import com.siemens.ct.its.smap.common.constants.DefaultAuthenticateType;
import com.siemens.ct.its.smap.common.constants.StringEncoding;
import com.siemens.ct.its.smap.common.exception.SmapAuthenticateTypeNotSatisfied;
import com.siemens.ct.its.smap.common.exception.SmapAuthenticateUserByOtpException;
import com.siemens.ct.its.smap.common.exception.SmapAuthenticateUserByPasswordException;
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
import com.siemens.ct.its.smap.common.model.AuthenticateSsoCenterStore;
import com.siemens.ct.its.smap.common.util.PasswordHelper;
import com.siemens.ct.its.smap.sso2.common.model.SessionKey;
import com.siemens.ct.its.smap.sso2.common.model.SessionKeyStore;
import com.siemens.ct.its.smap.sso2.common.model.Ticket;
import com.siemens.ct.its.smap.sso2.common.model.TicketBall;
import com.siemens.ct.its.smap.sso2.common.model.TicketBean;
import com.siemens.ct.its.smap.sso2.common.packet.Packet;
import com.siemens.ct.its.smap.sso2.common.packet.PacketHelper;
import com.siemens.ct.its.smap.sso2.common.ticket.TicketVerifier;
import com.siemens.ct.its.smap2.common.exception.SmapInvalidPoPTokenException;
import com.siemens.ct.its.smap2.common.model.Smap4AuthenticateSsoCenterStore;
import com.siemens.ct.its.smap2.pop.common.model.PoPToken;
import com.siemens.ct.its.smap2.pop.common.util.MACUtil;
import com.siemens.ct.its.util.encoding.Base64;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.interfaces.RSAPublicKey;
import java.util.Hashtable;
import java.util.Map;

/**
 * Builds on the inherited ticket handling and sends every center call through smap4CenterStore
 * instead of the plain center store.
 */
public class XSmap4ClientImpl extends XSmap2ClientImpl implements XSmap4Client {

    /**
     * Holds the same object passed to the constructor, typed so that getSmap4LocalSsoCenter and
     * getSmap4AuthCenter can be called; the delegating methods all go through it.
     */
    private Smap4AuthenticateSsoCenterStore smap4CenterStore = null;
    private static Map<String, Long> IpCache = new Hashtable<String, Long>();
    /**
     * Equals 24*60*60*1000 = 86,400,000 ms. A cached address counts only while its age is strictly
     * below this.
     */
    public static long ipCacheTime = 24 * 60 * 60 * 1000;  //one day

    /**
     * Affects every instance at once because the field is static, and it also applies to entries
     * cached earlier, since age is compared only at lookup time.
     */
    public static void setIpCacheTime(long ipCacheTime) {
        XSmap4ClientImpl.ipCacheTime = ipCacheTime;
    }

    /**
     * The centerStore must really be a Smap4AuthenticateSsoCenterStore; any other type makes the
     * cast below throw ClassCastException, so construction fails.
     */
    public XSmap4ClientImpl(AuthenticateSsoCenterStore centerStore, 
                           SessionKeyStore sessionKeyStore, String localAppId, RSAPublicKey rsaPublicKey,
                           boolean enableTicketCache) {
       
        super(centerStore,sessionKeyStore,localAppId,rsaPublicKey, enableTicketCache);
        // The parent keeps its own reference from super; this cast copy gives access to the
        // Smap4-specific centers.
        smap4CenterStore = (Smap4AuthenticateSsoCenterStore)centerStore;
    }

    /**
     * Gets the session key from the packet, obtains the ticket in plain or encrypted form,
     * verifies its signature and authenticate level, then asks the local SSO center to accept the
     * session id. It returns the ticket only when the center answers 0.
     */
    @Override
    public TicketBall accessApplication(String sessionData, String ip,
            String browser, String others) throws SmapAuthenticateTypeNotSatisfied,
            SmapAuthenticateUserBySessionIdException {
    	
    	// unpack and getSessionKeyId both read these same raw bytes, so they are decoded once.
    	byte[] data = StringEncoding.fromBase64String(sessionData);
    	Packet packet = PacketHelper.unpack(data);
    	
    	String keyId = PacketHelper.getSessionKeyId(data);
        // The session key decrypts the ticket when only ENCRYPTTICKET is present, and it supplies
        // the source app id for the center check below.
        SessionKey sessionKey = sessionKeyStore.getSessionKeyById(keyId);
        
        //check ticket
        byte[] byteTicket = packet.get("TICKET");
        //fall back to the encrypted ticket
        if(byteTicket == null) {
        	byteTicket = PacketHelper.decrypt(sessionKey,packet.get("ENCRYPTTICKET"));
        }
        
        String sessionId = packet.getString("SESSIONID");
        
        // The signature is checked before any ticket field is used for a decision.
        Ticket ticket = TicketVerifier.verifySignature(byteTicket, rsaPublicKey);
        // Tickets whose authentication type is too weak are rejected here, before the center is
        // contacted. The message carries the uid and auth type.
        if(!XSmap2AcceptableAuthenticateType.satisfyAuthenticateLevel(ticket)) {
        	throw new SmapAuthenticateTypeNotSatisfied(
            		"UID["+ticket.getUid()+"], AuthType["+ticket.getAuthentication()+"]",
            		new Throwable());
        }
        
        // The center checks that the session id belongs to this uid for a move from the source app
        // to localAppId. A result of 0 means accepted, and any other value falls through to the
        // exception.
        int result = smap4CenterStore.getSmap4LocalSsoCenter()
        		.authenticateSession(sessionId, ticket.getUid(), sessionKey.getSrcAppId(),
        				localAppId, ip, browser, others);
        if(result == 0) {
        	// Returns the parsed ticket together with the verified raw bytes.
        	return new TicketBean(ticket, byteTicket);
        }
        
        throw new SmapAuthenticateUserBySessionIdException(ticket.getUid(),sessionId);

    }
    
    /**
     * Uses the TYPE_NONE cache slot. Because no secret is checked here, a cache hit is returned
     * directly without contacting the center. Unlike the uid-based methods, the employee number is
     * not passed through checkUid.
     */
    @Override
    public byte[] acquireTicketByEmployeeNumber(String employeeNumber, String ip, 
			   String browser, String others) throws SmapUserException, SmapAuthenticateUserException {
    	
    	byte[] ticket = null;
    	if(enableTicketCache) {
	    	ticket = XSmap2TicketCache.getTicket(employeeNumber,
	    			DefaultAuthenticateType.TYPE_NONE);
	    	if(ticket != null) {
	    		return ticket;
	    	}
    	}
    	// On a cache miss the center issues the ticket, and it is then stored under the same key
    	// and type.
    	ticket = smap4CenterStore.getSmap4LocalSsoCenter()
    			.issueTicketByEmployeeNumberAppId(employeeNumber, localAppId, ip, browser, others);
    	if(enableTicketCache) {
	    	XSmap2TicketCache.putTicket(employeeNumber,
	    			DefaultAuthenticateType.TYPE_NONE, ticket);
    	}
    	return ticket;
    	
    }
    
    /**
     * Even on a cache hit the OTP is still checked through authenticateUserByOtp, and a non-zero
     * code raises SmapAuthenticateUserByOtpException. The cache only spares ticket issuance, never
     * the OTP check.
     */
    @Override
    public byte[] acquireTicketByOtp(String uid, String otp, String ip, String browser, String others) 
    					throws SmapUserException, SmapAuthenticateUserException {
       	byte[] ticket = null;
    	if(enableTicketCache) {
	    	ticket = XSmap2TicketCache.getTicket(uid,
	    			DefaultAuthenticateType.TYPE_OTP);
	    	if(ticket != null) {
	    		int code = authenticateUserByOtp(uid, otp, ip, browser, others);
	    		if(code != 0) {
	    			throw new SmapAuthenticateUserByOtpException(code,uid);
	    		}
	    		return ticket;
	    	}
    	}
    	// On a miss a single center call both checks the OTP and issues the ticket, so no separate
    	// authenticate call is made.
    	ticket = smap4CenterStore.getSmap4LocalSsoCenter()
    			.issueTicketByUidOtpAppId(uid, localAppId, otp, ip, browser, others);
    	if(enableTicketCache) {
	    	XSmap2TicketCache.putTicket(uid,
	    			DefaultAuthenticateType.TYPE_OTP, ticket);
    	}
    	return ticket;
    }

    /**
     * Follows the OTP pattern under TYPE_PASSWORD. The cache is keyed by the raw uid, while the
     * issuing call receives checkUid(uid).
     */
    @Override
    public byte[] acquireTicketByPassword(String uid, String password, String ip, String browser, String others) 
    					throws SmapUserException, SmapAuthenticateUserException {
    	
    	byte[] ticket = null;
    	if(enableTicketCache) {
	    	ticket = XSmap2TicketCache.getTicket(uid,
	    			DefaultAuthenticateType.TYPE_PASSWORD);
	    	if(ticket != null) {
	    		int code = authenticateUserByPassword(uid, password, ip, browser, others);
	    		if(code != 0) {
	    			throw new SmapAuthenticateUserByPasswordException(code,uid);
	    		}
	    		return ticket;
	    	}
    	}
    	ticket = smap4CenterStore.getSmap4LocalSsoCenter()
    			.issueTicketByUidPassword(checkUid(uid), password, localAppId, ip, browser, others);
    	if(enableTicketCache) {
	    	XSmap2TicketCache.putTicket(uid,
	    			DefaultAuthenticateType.TYPE_PASSWORD, ticket);
    	}
    	return ticket;
    }
    
    /**
     * Creates a fresh random salt for each call, hashes the password with SHA-1 and that salt, and
     * passes only the hash and salt to the four-argument overload.
     */
    @Override
    public byte[] acquireTicketByPasswordWithSalt(String uid, String password,
            String ip, String browser, String others) throws SmapUserException,
            SmapAuthenticateUserException {
    	String salt = PasswordHelper.getRandomString();
    	String pwd = PasswordHelper.sha1WithSalt(password, salt);
        return acquireTicketByPasswordWithSalt(uid, pwd, salt, ip, browser, others);
    }
    
    /**
     * Shares the TYPE_PASSWORD cache slot with acquireTicketByPassword, so a ticket cached by
     * either method serves both. A hit is still checked with the salted credentials.
     */
    @Override
    public byte[] acquireTicketByPasswordWithSalt(String uid, String passwordWithSalt,
            String salt, String ip, String browser, String others) 
            		throws SmapUserException, SmapAuthenticateUserException {
       	byte[] ticket = null;
    	if(enableTicketCache) {
	    	ticket = XSmap2TicketCache.getTicket(uid,
	    			DefaultAuthenticateType.TYPE_PASSWORD);
	    	if(ticket != null) {
	    		int code = authenticateUserByPasswordWithSalt(uid, passwordWithSalt, salt, ip, browser, others);
	    		if(code != 0) {
	    			throw new SmapAuthenticateUserByPasswordException(code,uid);
	    		}
	    		return ticket;
	    	}
    	}
    	ticket = smap4CenterStore.getSmap4LocalSsoCenter()
    			.issueTicketByUidPasswordWithSalt(checkUid(uid), passwordWithSalt, salt, localAppId, ip, browser, others);
    	if(enableTicketCache) {
	    	XSmap2TicketCache.putTicket(uid,
	    			DefaultAuthenticateType.TYPE_PASSWORD, ticket);
    	}
    	return ticket;
    }
    
    /**
     * Issues a ticket from the uid alone, with no secret, and returns any TYPE_NONE cache hit
     * directly.
     */
    @Override
    public byte[] acquireTicketByUid(String uid, String ip, String browser, String others) 
    				throws SmapUserException {
       	byte[] ticket = null;
    	if(enableTicketCache) {
	    	ticket = XSmap2TicketCache.getTicket(uid,
	    			DefaultAuthenticateType.TYPE_NONE);
	    	if(ticket != null) {
	    		return ticket;
	    	}
    	}
    	ticket = smap4CenterStore.getSmap4LocalSsoCenter()
    			.issueTicketByUidAppId(checkUid(uid), localAppId, ip, browser, others);
    	if(enableTicketCache) {
	    	XSmap2TicketCache.putTicket(uid,
	    			DefaultAuthenticateType.TYPE_NONE, ticket);
    	}
    	return ticket;
    }
    
    /**
     * Like the employee-number variant, but the mobile value goes through checkUid before
     * issuance. The cache key is the raw mobile string.
     */
    @Override
    public byte[] acquireTicketByMobile(String mobile, String ip, 
			   String browser, String others) throws SmapUserException {
    	
    	byte[] ticket = null;
    	if(enableTicketCache) {
	    	ticket = XSmap2TicketCache.getTicket(mobile,
	    			DefaultAuthenticateType.TYPE_NONE);
	    	if(ticket != null) {
	    		return ticket;
	    	}
    	}
    	ticket = smap4CenterStore.getSmap4LocalSsoCenter()
    			.issueTicketByMobile(checkUid(mobile), localAppId, ip, browser, others);
    	if(enableTicketCache) {
	    	XSmap2TicketCache.putTicket(mobile,
	    			DefaultAuthenticateType.TYPE_NONE, ticket);
    	}
    	return ticket;
    }
    
    /**
     * The authenticate methods return the center's integer code. The acquire methods above treat 0
     * as success and any other value as failure.
     */
    @Override
    public int authenticateUserByOtp(String uid, String otp, String ip, String browser, String others) {
        return smap4CenterStore.getSmap4AuthCenter().authenticateUserByOtp(checkUid(uid), localAppId,
        							otp, ip, browser, others);
    }
    
    @Override
    public int authenticateUserByOtpMobile(String mobile, String otp, 
			   String ip, String browser, String others) {
    	
    	return smap4CenterStore.getSmap4AuthCenter().authenticateUserByOtpMobile(mobile, localAppId, otp,
    			ip, browser, others);
    }
    
    @Override
    public int authenticateUserByPassword(String uid, String password, String ip, String browser, String others) {
        return smap4CenterStore.getSmap4AuthCenter().authenticateUserByPassword(checkUid(uid), localAppId,
        		password, ip, browser, others);
    }
    /**
     * Generates a new salt on every call, so two calls with the same password send different
     * hashes.
     */
    @Override
    public int authenticateUserByPasswordWithSalt(String uid, String password,
            String ip, String browser, String others) {
    	String salt = PasswordHelper.getRandomString();
    	String pwd = PasswordHelper.sha1WithSalt(password, salt);
        return smap4CenterStore.getSmap4AuthCenter().authenticateUserByPasswordWithSalt(checkUid(uid), localAppId,
        		pwd, salt, ip, browser, others);
    }
    @Override
    public int authenticateUserByPasswordWithSalt(String uid,
            String passwordWithSalt, String salt, String ip, String browser,
            String others) {

        return smap4CenterStore.getSmap4AuthCenter().authenticateUserByPasswordWithSalt(checkUid(uid), localAppId,
        		passwordWithSalt, salt, ip, browser, others);
    }

    
    /**
     * The center takes localAppId first and uid before bankAuthenticationId, which is a different
     * order from this method's parameters.
     */
    @Override
    public int authenticationUserByBankAuthentication(
    				String bankAuthenticationId, String uid, String otp,
    				String ip, String browser, String others) {
        return smap4CenterStore.getSmap4AuthCenter().authenticationUserByBankAuthentication(
        					localAppId, uid, bankAuthenticationId, otp, ip, browser, others);
    }
  
    
    @Override
    public int authenticateUserByEmployeeNumberOtp(String employeeNumber, 
    		String otp, String ip, String browser, String others) {
    	return smap4CenterStore.getSmap4AuthCenter().authenticateUserByEmployeeNumberOtp(
    				localAppId, employeeNumber, otp, ip, browser, others);
    }
    /**
     * Decodes the Base64 signature and certificate, then delegates to the byte-array overload.
     */
    @Override
    public String authenticationUserByCert(String challenge,
            String signature, String cert, String ip, String browser,
            String others) throws SmapCertAuthenticateChallengeException,
            SmapUserStatusInvalidException, SmapNoSuchUserException,
            SmapCertAuthenticateBadUserCertException,
            SmapCertAuthenticateException, SmapUserNoPermissionException {
    	return authenticationUserByCert(challenge, 
    			Base64.decode(signature), Base64.decode(cert), ip, browser, others);
    }
    /**
     * The challenge is passed unchanged; the center decides whether the signature over it matches
     * the certificate.
     */
    @Override
    public String authenticationUserByCert(String challenge,
            byte[] signature, byte[] cert, String ip,
            String browser, String others)
            throws SmapCertAuthenticateChallengeException,
            SmapUserStatusInvalidException, SmapNoSuchUserException,
            SmapCertAuthenticateBadUserCertException,
            SmapCertAuthenticateException, SmapUserNoPermissionException {

        // OID of sha1WithRSAEncryption
        return smap4CenterStore.getSmap4AuthCenter().authenticationUserByCert(localAppId,
        			"1.2.840.113549.1.1.5", challenge, signature, cert, ip, browser, others);
    }

    /**
     * Forwards the device id, uid and fingerprint with localAppId first and returns the center's
     * code unchanged.
     */
    @Override
    public int authenticationUserByFingerPrint(String deviceId, String uid,
        String fingerPrint, String ip, String browser, String others)
        throws SmapFingerPrintException {
  
      return smap4CenterStore.getSmap4AuthCenter().authenticationUserByFingerPrint(
          localAppId, deviceId, uid, fingerPrint, ip, browser, others);
  }
    
   
    /**
     * The trigger methods return the center's integer code. The overloads that take a mobile pass
     * it along in addition to the user identifier.
     */
    @Override
    public int triggerOtpByMobile(String mobile, String ip, String browser, String others) {
        return smap4CenterStore.getSmap4AuthCenter().triggerOtpByAppMobile(localAppId,mobile, ip, browser, others);
    }
    
    @Override
    public int triggerOtpByUid(String uid, String ip, String browser, String others) {
        // The uid goes through checkUid here, while triggerOtpByMobile and
        // triggerOtpByEmployeeNumber forward their identifiers unchanged.
        return smap4CenterStore.getSmap4AuthCenter().triggerOtpByUid(checkUid(uid), localAppId,ip, browser, others);
    }
    
    @Override
    public int triggerOtpByUid(String uid, String mobile, String ip, String browser, String others) {
        return smap4CenterStore.getSmap4AuthCenter().triggerOtpByUid(checkUid(uid), localAppId, mobile, ip, browser, others);
    }

    @Override
    public int triggerOtpByEmployeeNumber(String employeeNumber, String ip, String browser, String others) {
        return smap4CenterStore.getSmap4AuthCenter().triggerOtpByEmployeeNumber(localAppId,employeeNumber, ip, browser, others);
    }
    
    @Override
    public int triggerOtpByPassword(String uid, String password, String ip, String browser, String others) {
        return smap4CenterStore.getSmap4AuthCenter().triggerOtpByPassword(checkUid(uid), localAppId, password, ip, browser, others);
    }
    
    @Override
    public int triggerOtpByPassword(String uid, String password, String mobile, String ip, String browser, String others) {
    	return smap4CenterStore.getSmap4AuthCenter().triggerOtpByPassword(checkUid(uid), localAppId, password, mobile, ip, browser, others);    	
    }
    
    @Override
    public int triggerOtpByPasswordWithSalt(String uid,
            String passwordWithSalt, String salt, String ip, String browser,
            String others) {
        return smap4CenterStore.getSmap4AuthCenter().triggerOtpByPasswordWithSalt(
        		checkUid(uid), localAppId, passwordWithSalt, salt, ip, browser, others);
    }

    /**
     * Generates a random salt and SHA-1 hash, then calls the same center method as the overload
     * that takes a caller-supplied salt.
     */
    @Override
    public int triggerOtpByPasswordWithSalt(String uid, String password,
            String ip, String browser, String others) {
    	String salt = PasswordHelper.getRandomString();
    	String pwd = PasswordHelper.sha1WithSalt(password, salt);
        return smap4CenterStore.getSmap4AuthCenter().triggerOtpByPasswordWithSalt(
        		checkUid(uid), localAppId, pwd, salt, ip, browser, others);
    }
    
    @Override
    public int triggerOtpByPasswordWithSaltMobile(String uid,
            String passwordWithSalt, String salt, String mobile, String ip, String browser,
            String others) {
        return smap4CenterStore.getSmap4AuthCenter().triggerOtpByPasswordWithSalt(
        		checkUid(uid), localAppId, passwordWithSalt, salt, mobile, ip, browser, others);
    }

    /**
     * Same salting as above, but it also passes the mobile number to the center.
     */
    @Override
    public int triggerOtpByPasswordWithSaltMobile(String uid, String password,
            String mobile, String ip, String browser, String others) {
    	String salt = PasswordHelper.getRandomString();
    	String pwd = PasswordHelper.sha1WithSalt(password, salt);
        return smap4CenterStore.getSmap4AuthCenter().triggerOtpByPasswordWithSalt(
        		checkUid(uid), localAppId, pwd, salt, mobile, ip, browser, others);
    }
    
    /**
     * The uid is passed unchecked, after localAppId, together with the trigger code.
     */
    @Override
    public int triggerOtpByTriggerCode(String uid,String code, String ip, String browser, String others) {
        return smap4CenterStore.getSmap4AuthCenter().triggerOtpByTriggerCode(localAppId,uid,code, ip, browser, others);
    }
    
    @Override
    public int triggerOtpByTriggerCode(String uid,String code, String mobile,String ip, String browser, String others) {
        return smap4CenterStore.getSmap4AuthCenter().triggerOtpByTriggerCode(localAppId,uid,code, mobile, ip, browser, others);
    }
    
    /**
     * Sends uid, method and client details to loggerToServer. Unlike the other calls, localAppId
     * is not included.
     */
    @Override
    public int logUserInfo(String uid, String method, String ip, String browser, String others) {
        return smap4CenterStore.getSmap4AuthCenter().loggerToServer(uid,method,ip,browser,others);
    }

	/**
	 * The payload is stamped with the current time in milliseconds. The key is chosen by the pair
	 * (localAppId, remoteAppId), and its key id is written into the token so that verifyPoPToken
	 * can find the key again through getKid.
	 */
	@Override
	public String createPoPToken(String method, String url, byte[] body,
			 String path, String remoteAppId) throws InvalidKeyException, NoSuchAlgorithmException {
		PoPToken token = new PoPToken();
		token.initPayLoad(method, url, body, path, remoteAppId, System.currentTimeMillis());
		
		SessionKey key = sessionKeyStore
				.getSessionKeyByAppId(localAppId,remoteAppId);
		
		return token.serialize(key.getKeyId(),"HS256",key.getKey());
	}

	/**
	 * The same as createPoPToken, with the uid added to the payload. It is not part of the
	 * XSmap4Client overrides.
	 */
	public String createUserPoPToken(String uid, String method, String url, byte[] body,
			 String path, String remoteAppId) throws InvalidKeyException, NoSuchAlgorithmException {
		PoPToken token = new PoPToken();
		token.initPayLoad(uid, method, url, body, path, remoteAppId, System.currentTimeMillis());
		
		SessionKey key = sessionKeyStore
				.getSessionKeyByAppId(localAppId,remoteAppId);
		
		return token.serialize(key.getKeyId(),"HS256",key.getKey());
	}

	/**
	 * Checks run in this order: key lookup and destination app, signature, body hash, then method,
	 * url and path. The first failure throws SmapInvalidPoPTokenException carrying the token text.
	 */
	@Override
	public PoPToken verifyPoPToken(String token,String method, String url, byte[] body,
			String path) throws SmapInvalidPoPTokenException {
		
		PoPToken popToken = PoPToken.deserialize(token);
		
		SessionKey key = sessionKeyStore
				.getSessionKeyById(popToken.getKid());
		// The key must exist, and its destination app id must equal the token's at field. A key
		// issued for a different application is rejected even if the signature would match.
		if(key == null ||  !key.getDestAppId().equals(popToken.getAt())) {
			throw new SmapInvalidPoPTokenException("Invalid token key id["+
		              popToken.getKid()+"]: " + token);
		}
		
		// Any other exception from verify or hashing is wrapped as SmapInvalidPoPTokenException,
		// and the method's own exceptions are rethrown unchanged. Callers therefore see only that
		// one exception type.
		try {
			
			if(!popToken.verify(key.getKeyId(), key.getKey())) {
				throw new SmapInvalidPoPTokenException("Invalid signature :" + token);
			}
			
			// The body hash is compared only when the caller passes a body. With a null body, the
			// token's b field is not checked.
			if(body != null ) {
				if(!MACUtil.sha256(body).equals(popToken.getB())) {
					throw new SmapInvalidPoPTokenException("Invalid hash body :" + token);
				}
			}
		} catch (Exception e) {
			if(!(e instanceof SmapInvalidPoPTokenException)) {
				throw new SmapInvalidPoPTokenException("Invalid token : " + token,e);
			}
			throw (SmapInvalidPoPTokenException)e;
		}
		
		// A null argument skips its comparison. For example, method "GET", url "/a" and a null
		// path compare only m and u.
		if((method != null && !method.equals(popToken.getM())) ||
				   (url != null && !url.equals(popToken.getU())) ||
				   (path != null && !path.equals(popToken.getP()))) {
			throw new SmapInvalidPoPTokenException("check token parameters error: " + token);
		}
		return popToken;
	}

	/**
	 * A cached entry younger than ipCacheTime answers true without calling the center. For
	 * example, an entry 1,000 ms old passes with the default, while one 86,400,000 ms old goes
	 * back to the center.
	 */
	@Override
	public boolean verifyApplicationAddress(String ip, String remoteAppId) {
		Long time = IpCache.get(remoteAppId.toUpperCase()+ip);
		if(time != null) {
			if(System.currentTimeMillis() - time.longValue() < ipCacheTime) {
				return true;
			}
		}
		// Only successful checks are cached. A failed address is asked again on every call, and a
		// success refreshes the timestamp.
		if(smap4CenterStore.getSmap4AuthCenter()
				.verifyApplicationAddress(ip, remoteAppId)) {
			
			IpCache.put(remoteAppId.toUpperCase()+ip,new Long(System.currentTimeMillis()));
			
			return true;
		}
	
		
		return false;
	}
    
}
