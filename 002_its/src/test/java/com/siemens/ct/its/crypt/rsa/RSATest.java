/*
 * Checks the project's RSA class against the JDK: signatures made by the JDK must verify, and
 * RSA.encrypt output must decrypt with the JDK's PKCS#1 cipher.
 */
package com.siemens.ct.its.crypt.rsa;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.security.interfaces.RSAPublicKey;

import javax.crypto.Cipher;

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
		// The JDK key's modulus and exponent are copied into RsaPublicKey, the form RSA.Verify
		// takes.
		key.e = ((RSAPublicKey) kp.getPublic()).getPublicExponent();
		byte[] data = "signed data".getBytes("UTF-8");

		assertEquals(0, verify(kp, key, "SHA1withRSA", RSA.RSA_SHA1_SIGN, data, data));
		assertEquals(0, verify(kp, key, "MD5withRSA", RSA.RSA_MD5_SIGN, data, data));
		byte[] changed = data.clone();
		changed[0] ^= 1;
		// Flipping the low bit of the first byte changes the hash, so Verify must return -1111
		// instead of 0.
		assertEquals(-1111, verify(kp, key, "SHA1withRSA", RSA.RSA_SHA1_SIGN, data, changed));
	}

	@Test
	public void encryptGivesFullLengthBlocksThatDecrypt() throws Exception {
		// with a 513-bit modulus most ciphertexts have a zero first byte
		KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
		// 513 bits need 65 bytes, one more than 64, and every block must have exactly that length
		// even when its value would fit in 64.
		g.initialize(513);
		KeyPair kp = g.generateKeyPair();
		RSAPublicKey pub = (RSAPublicKey) kp.getPublic();
		Cipher c = Cipher.getInstance("RSA/ECB/PKCS1Padding");
		c.init(Cipher.DECRYPT_MODE, kp.getPrivate());
		byte[] data = "secret".getBytes("UTF-8");
		// Twenty runs make it near certain that at least one ciphertext has a zero first byte.
		for (int i = 0; i < 20; i++) {
			byte[] sealed = RSA.encrypt(data, pub.getModulus(), pub.getPublicExponent());
			assertEquals(65, sealed.length);
			assertArrayEquals(data, c.doFinal(sealed));
		}
	}

	private static int verify(KeyPair kp, RsaPublicKey key, String jdkAlg, String oid, byte[] signed,
			byte[] checked) throws Exception {
		Signature s = Signature.getInstance(jdkAlg);
		s.initSign(kp.getPrivate());
		s.update(signed);
		RSA rsa = new RSA();
		// RSA hashes the checked bytes itself while the signature covers the signed bytes, so any
		// difference between them shows up in the hash.
		rsa.beginVerify(oid);
		rsa.hashData(checked);
		return rsa.Verify(s.sign(), key);
	}
}
