/*
 * Checks Pkcs12Signer against the JDK, using the shared key from TestKey. A signature made for
 * each algorithm OID must verify with the matching JDK Signature and the certificate. decrypt must
 * also undo a JDK RSA PKCS#1 encryption made with the certificate's public key.
 */
package com.siemens.ct.its.smap.sso2.common.sign;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import java.security.KeyStore;
import java.security.Signature;

import javax.crypto.Cipher;

import org.junit.Test;

public class Pkcs12SignerTest {

	@Test
	public void sha1AndMd5SignaturesVerify() throws Exception {
		KeyStore.PrivateKeyEntry e = TestKey.get();
		Pkcs12Signer signer = new Pkcs12Signer(e.getPrivateKey(), e.getCertificate());
		byte[] data = "challenge".getBytes("utf-8");
		// Each row pairs the OID passed to sign with the JDK algorithm name used to verify; a
		// wrong mapping fails that row, and the name becomes the assertion message.
		String[][] algs = { { "1.2.840.113549.1.1.5", "SHA1withRSA" }, { "1.2.840.113549.1.1.4", "MD5withRSA" } };
		for (int i = 0; i < algs.length; i++) {
			byte[] sig = signer.sign(data, algs[i][0]);
			Signature v = Signature.getInstance(algs[i][1]);
			v.initVerify(e.getCertificate());
			v.update(data);
			assertTrue(algs[i][1], v.verify(sig));
		}
	}

	@Test
	public void decryptGivesWhatThePublicKeyEncrypted() throws Exception {
		KeyStore.PrivateKeyEntry e = TestKey.get();
		Cipher c = Cipher.getInstance("RSA/ECB/PKCS1Padding");
		c.init(Cipher.ENCRYPT_MODE, e.getCertificate());
		byte[] key = "0123456789abcdefghijklmn".getBytes("utf-8");
		// The 24-byte key fits easily in one PKCS#1 block of the 2048-bit RSA key.
		assertArrayEquals(key, new Pkcs12Signer(e.getPrivateKey(), e.getCertificate()).decrypt(c.doFinal(key)));
	}
}
