/*
 * A Digest backed by the JDK's SHA-1 MessageDigest, with 20-byte output.
 */
package com.siemens.ct.its.server.crypto.hash;

public class SHA1Digest extends JcaDigest
{
	public SHA1Digest()
	{
		super("SHA-1");
	}
}
