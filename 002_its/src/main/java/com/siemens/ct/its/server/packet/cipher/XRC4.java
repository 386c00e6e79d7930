/*
 * Configures JcaCipher with the ARCFOUR stream cipher; the iv argument is ignored, and a key under
 * 16 bytes throws.
 */
package com.siemens.ct.its.server.packet.cipher;

import javax.crypto.spec.SecretKeySpec;

/**
 * RC4：密钥取前16字节，不用 IV
 */
public class XRC4 extends JcaCipher {

	public void init(int mode, byte[] key, byte[] iv) throws AlgorithmOperationException {
		init(mode, "ARCFOUR", new SecretKeySpec(key, 0, 16, "ARCFOUR"), null);
	}
}
