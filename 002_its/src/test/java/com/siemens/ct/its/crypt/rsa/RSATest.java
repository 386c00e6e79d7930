package com.siemens.ct.its.crypt.rsa;

import static org.junit.Assert.assertEquals;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.security.interfaces.RSAPublicKey;

import org.junit.Test;

import com.siemens.ct.its.asn1.x509.RsaPublicKey;

public class RSATest {

	@Test
	public void verifiesJdkSignaturesAndRejectsChangedData() throws Exception {
		KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
		g.initialize(1024);
		KeyPair kp = g.generateKeyPair();
		RsaPublicKey key = new RsaPublicKey();
		key.n = ((RSAPublicKey) kp.getPublic()).getModulus();
		key.e = ((RSAPublicKey) kp.getPublic()).getPublicExponent();
		byte[] data = "signed data".getBytes("UTF-8");

		assertEquals(0, verify(kp, key, "SHA1withRSA", RSA.RSA_SHA1_SIGN, data, data));
		assertEquals(0, verify(kp, key, "MD5withRSA", RSA.RSA_MD5_SIGN, data, data));
		byte[] changed = data.clone();
		changed[0] ^= 1;
		assertEquals(-1111, verify(kp, key, "SHA1withRSA", RSA.RSA_SHA1_SIGN, data, changed));
	}

	private static int verify(KeyPair kp, RsaPublicKey key, String jdkAlg, String oid, byte[] signed,
			byte[] checked) throws Exception {
		Signature s = Signature.getInstance(jdkAlg);
		s.initSign(kp.getPrivate());
		s.update(signed);
		RSA rsa = new RSA();
		rsa.beginVerify(oid);
		rsa.hashData(checked);
		return rsa.Verify(s.sign(), key);
	}
}
