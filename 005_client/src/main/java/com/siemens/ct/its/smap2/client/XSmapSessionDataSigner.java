/*
 * Signs data for the Signaturer interface with one session key: sign accepts only the OID in
 * OID_SHA1HMAC, throwing IllegalArgumentException carrying the given OID otherwise, and passes
 * source with the key bytes of the wrapped SessionKey to Hmac.sha1.
 */
package com.siemens.ct.its.smap2.client;

import com.siemens.ct.its.smap.common.util.Hmac;
import com.siemens.ct.its.smap.sso2.common.model.SessionKey;
import com.siemens.ct.its.smap.sso2.common.sign.Signaturer;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SignatureException;

public class XSmapSessionDataSigner implements Signaturer {

	static String OID_SHA1HMAC = "1.3.6.1.5.5.8.1.2";
	
	private SessionKey sessionKey = null;
	
	public XSmapSessionDataSigner(SessionKey sessionKey) {
		this.sessionKey = sessionKey;
	}
	
	public byte[] sign(byte[] source, String oid) throws InvalidKeyException, NoSuchAlgorithmException, SignatureException, NoSuchProviderException {
		if (!oid.equals(OID_SHA1HMAC)) {
			throw new IllegalArgumentException(oid);
		}
		return Hmac.sha1(source,sessionKey.getKey());
	}

}
