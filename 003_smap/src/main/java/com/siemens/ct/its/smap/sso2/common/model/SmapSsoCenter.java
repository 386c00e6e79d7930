package com.siemens.ct.its.smap.sso2.common.model;

import com.siemens.ct.its.smap.common.exception.SmapAuthenticateUserException;
import com.siemens.ct.its.smap.common.exception.SmapUserException;

public interface SmapSsoCenter extends UserSsoCenter{

	/**
	 * Adds one-time-password issuance to UserSsoCenter and returns the encoded ticket bytes.
	 */
	public byte[] issueTicketByUidOtpAppId(String uid, String otp, String appId) throws SmapUserException,
			SmapAuthenticateUserException;

}
