/*
 * Signs by passing the OID and the data, in that order, to signDat inherited from Pkcs12CryptKey.
 * That class is built from the private key and certificate given to the constructor.
 */
package com.siemens.ct.its.smap.sso2.common.sign;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.SignatureException;
import java.security.cert.Certificate;

/**
 * Signaturer over a PKCS#12 key and its certificate.
 */
public class Pkcs12Signer extends Pkcs12CryptKey implements Signaturer {

	public Pkcs12Signer(PrivateKey key, Certificate cert) {
		super(key, cert);
	}

	public byte[] sign(byte[] data, String oid) throws InvalidKeyException, NoSuchAlgorithmException,
			SignatureException, NoSuchProviderException {
		return signDat(oid, data);
	}

}
