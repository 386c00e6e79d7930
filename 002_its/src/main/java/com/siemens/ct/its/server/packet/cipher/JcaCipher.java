/*
 * Shared base of the JDK-backed SshCipher classes. Subclasses pick the transformation, key and IV
 * in init, and transform then runs the stored Cipher over the caller's buffer.
 */
package com.siemens.ct.its.server.packet.cipher;

import com.siemens.ct.its.util.error.ErrorMessage;

import java.security.GeneralSecurityException;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * SshCipher 的 JDK 实现，TripleDesCbc 和 XRC4 共用；Cipher.update 在多次调用间保持链接状态
 */
abstract class JcaCipher implements SshCipher {
	Cipher cipher;

	void init(int mode, String transformation, SecretKeySpec key, AlgorithmParameterSpec iv)
			throws AlgorithmOperationException {
		try {
			cipher = Cipher.getInstance(transformation);
			// Mode 0 encrypts; any other value decrypts.
			cipher.init(mode == 0 ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE, key, iv);
		} catch (GeneralSecurityException e) {
			throw new AlgorithmOperationException(ErrorMessage.ERROR_INVAILD_ALG, e);
		}
	}

	public void transform(byte[] buf, int off, int len) throws AlgorithmOperationException {
		try {
			// Writes the result over the input at the same offset. JDK exceptions are rethrown as
			// AlgorithmOperationException with ERROR_INVAILD_ALG.
			cipher.update(buf, off, len, buf, off);
		} catch (GeneralSecurityException e) {
			throw new AlgorithmOperationException(ErrorMessage.ERROR_INVAILD_ALG, e);
		}
	}
}
