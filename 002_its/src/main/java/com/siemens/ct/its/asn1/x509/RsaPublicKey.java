package com.siemens.ct.its.asn1.x509;

import java.math.BigInteger;

/**
 * RSA 公钥：模数 n 和公开指数 e
 */
public class RsaPublicKey {
	public BigInteger n;
	public BigInteger e;
}
