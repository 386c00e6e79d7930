/*
 * Adapts a JDK MessageDigest to the Digest interface; subclasses only choose the algorithm, and an
 * unknown name becomes an IllegalStateException at construction.
 */
package com.siemens.ct.its.server.crypto.hash;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Digest 的 JDK 实现，SHA1Digest 和 MD5Digest 共用
 */
public abstract class JcaDigest implements Digest
{
	private final MessageDigest md;

	protected JcaDigest(String algorithm)
	{
		try {
			md = MessageDigest.getInstance(algorithm);
		} catch (NoSuchAlgorithmException e) {
			// 每个 JDK 都有 SHA-1 和 MD5
			throw new IllegalStateException(e.toString());
		}
	}

	public String getAlgorithmName()
	{
		return md.getAlgorithm();
	}

	public int getDigestSize()
	{
		return md.getDigestLength();
	}

	public void update(byte in)
	{
		md.update(in);
	}

	public void update(byte in[], int off, int len)
	{
		md.update(in, off, len);
	}

	public int doFinal(byte out[], int outOff)
	{
		// MessageDigest.digest also resets, so the next update starts a new hash. out needs
		// getDigestSize free bytes from outOff, or arraycopy throws.
		byte[] h = md.digest();
		System.arraycopy(h, 0, out, outOff, h.length);
		return h.length;
	}

	public void reset()
	{
		md.reset();
	}
}
