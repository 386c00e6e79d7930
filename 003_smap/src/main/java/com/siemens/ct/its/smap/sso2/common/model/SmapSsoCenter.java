/*
 * Adds to the user sign-on center ways to issue tickets with a one-time password or a mobile
 * number, and to get a one-time password for QR-code login.
 */
package com.siemens.ct.its.smap.sso2.common.model;

import com.siemens.ct.its.smap.common.exception.SmapAuthenticateUserException;
import com.siemens.ct.its.smap.common.exception.SmapUserException;

public interface SmapSsoCenter extends UserSsoCenter{

	/**
	 * Note the parameter order: uid, appId, then otp.
	 */
	public byte[] issueTicketByUidOtpAppId(String uid, String appId, String otp) throws SmapUserException,
			SmapAuthenticateUserException;

	public byte[] issueTicketByMobile(String mobile, String appId) throws SmapUserException;

	public String getOtpForQRCodeAuthentication(String clientAppId, String uid, String tag) throws SmapUserException;

}
