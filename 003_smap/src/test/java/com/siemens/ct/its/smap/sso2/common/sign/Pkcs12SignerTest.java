package com.siemens.ct.its.smap.sso2.common.sign;

import static org.junit.Assert.assertTrue;

import java.security.KeyStore;
import java.security.Signature;

import org.junit.Test;

public class Pkcs12SignerTest {

	@Test
	public void sha1AndMd5SignaturesVerify() throws Exception {
		KeyStore.PrivateKeyEntry e = TestKey.get();
		Pkcs12Signer signer = new Pkcs12Signer(e.getPrivateKey(), e.getCertificate());
		byte[] data = "challenge".getBytes("utf-8");
		String[][] algs = { { "1.2.840.113549.1.1.5", "SHA1withRSA" }, { "1.2.840.113549.1.1.4", "MD5withRSA" } };
		for (int i = 0; i < algs.length; i++) {
			byte[] sig = signer.sign(data, algs[i][0]);
			Signature v = Signature.getInstance(algs[i][1]);
			v.initVerify(e.getCertificate());
			v.update(data);
			assertTrue(algs[i][1], v.verify(sig));
		}
	}
}
