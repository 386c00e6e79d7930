package com.siemens.ct.its.smap.sso2.common.sign;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SignatureException;

/**
 * Signs packet data with the algorithm named by its OID.
 */
public interface Signaturer {

	public byte[] sign(byte[] data, String oid) throws InvalidKeyException, NoSuchAlgorithmException,
			SignatureException, NoSuchProviderException;

}
