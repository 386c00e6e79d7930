/*
 * Runs one complete 3DES operation per crypt call, in the direction chosen at construction. Each
 * call builds a new Cipher, so calls share no state. A key shorter than 24 bytes makes
 * SecretKeySpec throw.
 */
package com.siemens.ct.its.crypt.block;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 3DES 整块加解密（ECB，PKCS5 填充），密钥24字节；加密和解密两端都用这个类
 */
public class EncryptBlock {
	boolean encrypt;
	byte[] key;

	public EncryptBlock(boolean encrypt, byte[] key24) {
		this.encrypt = encrypt;
		this.key = key24;
	}

	public byte[] crypt(byte[] data) throws GeneralSecurityException {
		Cipher c = Cipher.getInstance("DESede/ECB/PKCS5Padding");
		c.init(encrypt ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE, new SecretKeySpec(key, 0, 24, "DESede"));
		return c.doFinal(data);
	}
}
