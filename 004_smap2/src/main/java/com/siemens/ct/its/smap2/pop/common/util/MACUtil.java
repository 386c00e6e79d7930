/*
 * Computes a SHA-256 digest of a byte array and returns it as Base64 text; null input returns null
 * rather than throwing.
 */
package com.siemens.ct.its.smap2.pop.common.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MACUtil {

	public static String sha256(byte[] data) throws NoSuchAlgorithmException {
		if (data == null)
			return null;

		MessageDigest digest = MessageDigest.getInstance("SHA-256");
		byte[] encodedhash = digest.digest(data);
		return com.siemens.ct.its.util.encoding.Base64.encodeBytes(encodedhash, true);
	}
}
