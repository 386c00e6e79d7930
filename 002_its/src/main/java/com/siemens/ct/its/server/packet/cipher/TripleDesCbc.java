/*
 * Configures JcaCipher with DESede in CBC mode without padding. A key array shorter than 24 bytes
 * or an IV array shorter than 8 makes the spec constructors throw.
 */
package com.siemens.ct.its.server.packet.cipher;

import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 3DES-CBC，不填充：密钥取前24字节，IV 取前8字节
 */
public class TripleDesCbc extends JcaCipher {

	public void init(int mode, byte[] key, byte[] iv) throws AlgorithmOperationException {
		init(mode, "DESede/CBC/NoPadding", new SecretKeySpec(key, 0, 24, "DESede"), new IvParameterSpec(iv, 0, 8));
	}
}
