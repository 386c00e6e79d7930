/*
 * A Digest backed by the JDK's MD5 MessageDigest, with 16-byte output.
 */
package com.siemens.ct.its.server.crypto.hash;

public class MD5Digest extends JcaDigest
{
	public MD5Digest()
	{
		super("MD5");
	}
}
