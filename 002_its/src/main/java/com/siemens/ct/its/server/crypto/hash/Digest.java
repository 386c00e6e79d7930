/*
 * Incremental hash contract: feed bytes with update, write the digest into a caller's buffer at an
 * offset with doFinal, and clear the state with reset.
 */
package com.siemens.ct.its.server.crypto.hash;

public interface Digest
{
	public abstract String getAlgorithmName();

	public abstract int getDigestSize();

	public abstract void update(byte in);

	public abstract void update(byte in[], int off, int len);

	public abstract int doFinal(byte out[], int outOff);

	public abstract void reset();
}
