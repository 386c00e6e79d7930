/*
 * Central sign-on service contract: it issues signed tickets as byte arrays from several kinds of
 * credentials and turns a ticket into session data for a move from one application to another. It
 * also provides session keys for application pairs, revokes and updates tickets, checks session
 * ids, and returns signing certificates. Issue methods report failure by throwing exceptions;
 * authenticateSession and revokeTicket return an int instead.
 */
package com.siemens.ct.its.smap.sso2.common.model;

import com.siemens.ct.its.smap.common.exception.SmapAuthenticateUserException;
import com.siemens.ct.its.smap.common.exception.SmapTicketException;
import com.siemens.ct.its.smap.common.exception.SmapUserException;
import com.siemens.ct.its.smap.common.model.AuthenticateCenter;
import com.siemens.ct.its.smap.common.model.CustomAuthenticateType;

public interface UserSsoCenter extends  AuthenticateCenter{

	public byte[] getCertificate();

	/**
	 * The certificate can be asked for per application or with no application id.
	 */
	public byte[] getCertificate(String appId);
	
	/**
	 * Gives back a status number rather than throwing, so callers must check the result.
	 */
	public int authenticateSession(String sessionId, String uid, String srcAppId, String destAppId);
	
	public byte[] issueTicketByUidAppId(String uid, String appId) throws SmapUserException;
	
	public byte[] issueTicketByEmployeeNumberAppId(String extId, String appId) throws SmapUserException;
	
	public byte[] issueTicketByUidPassword(String uid, String password, String appId) throws SmapUserException,
			SmapAuthenticateUserException;

	public byte[] issueTicketByUidPasswordWithSalt(String uid, String password, String salt, String appId)
			throws SmapUserException, SmapAuthenticateUserException;

	/**
	 * The type chosen decides how the authenticateInfo bytes are read.
	 */
	public byte[] issueTicketByCustomAuthenticator(CustomAuthenticateType authenticatorType, String uid, byte[] authenticateInfo, String appId) throws SmapUserException, SmapAuthenticateUserException;

	/**
	 * Takes a ticket issued earlier, the source app and the destination app. Fails with
	 * SmapTicketException rather than a status code.
	 */
	public byte[] issueSessionData(byte[] ticket, String srcAppId, String destAppId) throws SmapTicketException;

	/**
	 * Returns the serializable SessionKeyBean, not a SessionKey.
	 */
	public SessionKeyBean getSessionKeyById(String keyId);
	
	public SessionKeyBean getSessionKeyByAppId(String sourceAppId, String destAppId);
	
	/**
	 * Gives back an int result instead of throwing, unlike the issue methods.
	 */
	public int revokeTicket(byte[] signedTicket, String sourceAppId);

	/**
	 * Takes a ticket issued earlier and returns the updated ticket as bytes.
	 */
	public byte[] updateTicket(byte[] ticket, String appId);
}
