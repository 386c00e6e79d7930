package com.siemens.ct.its.server.packet.cipher;

/**
 * 连接加密：init 的 mode 0 加密，1 解密；transform 原地变换，状态在多次调用间保持
 */
public interface SshCipher {

	public void init(int mode, byte[] key, byte[] iv) throws AlgorithmOperationException;

	public void transform(byte[] buf, int off, int len) throws AlgorithmOperationException;
}
