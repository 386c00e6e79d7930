/*
 * Checks RSA signatures that use block type 1 padding over an MD5 or SHA-1 hash, and encrypts
 * short data with block type 2 padding. The static Verify overloads start from a live digest or
 * from raw hash bytes. The instance path needs a fixed order: beginVerify picks the digest kept in
 * hash, hashData feeds it, and Verify(sign, key) finishes it. Verify returns 0 on a match and an
 * ErrorMessage code otherwise.
 */
package com.siemens.ct.its.crypt.rsa;

import com.siemens.ct.its.asn1.x509.RsaPublicKey;
import com.siemens.ct.its.exceptions.PublicKeyVerifyDecodeException;
import com.siemens.ct.its.exceptions.PublicKeyVerifyDecryptException;
import com.siemens.ct.its.exceptions.PublicKeyVerifyWrongSourceException;
import com.siemens.ct.its.exceptions.UnInitializeException;
import com.siemens.ct.its.exceptions.UnsupportAlgorithmIdentifier;
import com.siemens.ct.its.server.crypto.hash.Digest;
import com.siemens.ct.its.server.crypto.hash.MD5Digest;
import com.siemens.ct.its.server.crypto.hash.SHA1Digest;
import com.siemens.ct.its.util.error.ErrorMessage;

import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.Random;

public class RSA {
	/**
	 * Digest chosen by beginVerify. It stays null until a beginVerify call succeeds, and an
	 * unsupported algorithm leaves the previous value in place.
	 */
	public Digest hash = null;

	public final static String RSA_MD5_SIGN = "1.2.840.113549.1.1.4";
	public final static String RSA_SHA1_SIGN = "1.2.840.113549.1.1.5";

	// DER encoded DigestInfo headers (MD5 and SHA-1, with and without NULL parameters)
	private final static byte[][] DIGEST_INFO_PREFIXES = {
			{ 0x30, 0x20, 0x30, 0x0c, 0x06, 0x08, 0x2a, (byte) 0x86, 0x48, (byte) 0x86, (byte) 0xf7, 0x0d, 0x02,
					0x05, 0x05, 0x00, 0x04, 0x10 },
			{ 0x30, 0x1e, 0x30, 0x0a, 0x06, 0x08, 0x2a, (byte) 0x86, 0x48, (byte) 0x86, (byte) 0xf7, 0x0d, 0x02,
					0x05, 0x04, 0x10 },
			{ 0x30, 0x21, 0x30, 0x09, 0x06, 0x05, 0x2b, 0x0e, 0x03, 0x02, 0x1a, 0x05, 0x00, 0x04, 0x14 },
			{ 0x30, 0x1f, 0x30, 0x07, 0x06, 0x05, 0x2b, 0x0e, 0x03, 0x02, 0x1a, 0x04, 0x14 } };

	/**
	 * Accepts the header only if it has exactly len bytes and its last byte equals hashLen. A
	 * header is therefore only valid for a hash of the length it announces.
	 */
	private static boolean isDigestInfoPrefix(byte[] value, int off, int len, int hashLen) {
		for (byte[] prefix : DIGEST_INFO_PREFIXES) {
			if (prefix.length != len || (prefix[prefix.length - 1] & 0xff) != hashLen)
				continue;
			boolean match = true;
			for (int j = 0; j < len; j++) {
				if (value[off + j] != prefix[j]) {
					match = false;
					break;
				}
			}
			if (match)
				return true;
		}
		return false;
	}

	public RSA() {
		hash = null;
	}

	/**
	 * Writes the finished digest into a buffer of its digest size, then checks that buffer against
	 * the key's n and e.
	 */
	public static int Verify(Digest hash, byte[] sign, RsaPublicKey key) throws PublicKeyVerifyDecryptException,
			PublicKeyVerifyDecodeException, PublicKeyVerifyWrongSourceException {
		byte[] hashvalue = new byte[hash.getDigestSize()];
		hash.doFinal(hashvalue, 0);
		return Verify(hashvalue, sign, key.n, key.e);
	}
	
	public static int Verify(Digest hash, byte[] sign, BigInteger n, BigInteger e) throws PublicKeyVerifyDecryptException,
		PublicKeyVerifyDecodeException, PublicKeyVerifyWrongSourceException {
		byte[] hashvalue = new byte[hash.getDigestSize()];
		hash.doFinal(hashvalue, 0);
		return Verify(hashvalue, sign, n, e);
	}

	/**
	 * Recovers the block as sign^e mod n and parses it. Bad padding or an unknown header returns
	 * ERROR_RSA_DATA. A block too short for the hash, or one whose hash bytes differ, returns
	 * ERROR_RSA_SIGNATURE.
	 */
	public static int Verify(byte[] hashvalue, byte[] sign, BigInteger n, BigInteger e) throws PublicKeyVerifyDecryptException,
			PublicKeyVerifyDecodeException, PublicKeyVerifyWrongSourceException{

		BigInteger signb = new BigInteger(1, sign);
		
		BigInteger message = signb.modPow(e, n);
		byte[] value = message.toByteArray();
		
		// expect full-length block type 1 padding: 0x01, 0xff..., 0x00, optional DigestInfo, then the hash
		int k = (n.bitLength() + 7) / 8;
		// toByteArray drops the block's leading 0x00, so a valid value is one byte shorter than
		// the modulus. For example, a 1024-bit n gives k = 128, so value must be 127 bytes long
		// and start with 0x01.
		if (value.length != k - 1 || value[0] != 0x01)
			return ErrorMessage.ERROR_RSA_DATA;
		
		int i = 1;
		while (i < value.length && (value[i] & 0xff) == 0xff)
			i++;
		// i - 1 is the number of 0xff bytes. Fewer than eight, reaching the end of the block, or a
		// non-zero byte after them rejects the block. The i++ that follows skips the separator.
		if (i - 1 < 8 || i >= value.length || value[i] != 0x00)
			return ErrorMessage.ERROR_RSA_DATA;
		i++;

		int tLen = value.length - i;
		if (tLen < hashvalue.length)
			return ErrorMessage.ERROR_RSA_SIGNATURE;
		// Any bytes before the hash must form a DigestInfo header. For a 20-byte hash with 35
		// bytes left, prefixLen is 15, and only a 15-byte header whose last byte is 20 matches.
		int prefixLen = tLen - hashvalue.length;
		if (prefixLen != 0 && !isDigestInfoPrefix(value, i, prefixLen, hashvalue.length))
			return ErrorMessage.ERROR_RSA_DATA;

		// ORs the XOR of every byte pair instead of stopping at the first mismatch. The loop
		// therefore always runs hashvalue.length steps, whatever the contents.
		int diff = 0;
		for (int j = 0; j < hashvalue.length; j++) {
			diff |= value[value.length - hashvalue.length + j] ^ hashvalue[j];
		}
		if (diff != 0)
			return ErrorMessage.ERROR_RSA_SIGNATURE;
		return 0;
	}

	public int Verify(byte[] sign, RsaPublicKey key) throws UnInitializeException, PublicKeyVerifyDecryptException,
			PublicKeyVerifyDecodeException, PublicKeyVerifyWrongSourceException {
		if (this.hash == null)
			throw new UnInitializeException("Need Initilize");
		return Verify(hash, sign, key);
	}

	/**
	 * The OID match ignores case. RSA_SHA1_SIGN selects SHA1Digest and RSA_MD5_SIGN selects
	 * MD5Digest. Any other string throws UnsupportAlgorithmIdentifier, and a null alg throws
	 * NullPointerException.
	 */
	public void beginVerify(String alg) throws UnsupportAlgorithmIdentifier {
		if (alg.compareToIgnoreCase(RSA_SHA1_SIGN) == 0)
			hash = new SHA1Digest();
		else if (alg.compareToIgnoreCase(RSA_MD5_SIGN) == 0)
			hash = new MD5Digest();
		else {
			throw new UnsupportAlgorithmIdentifier("Unsupport sigature alg: " + alg);
		}
	}

	public void beginVerify(int alg) throws Exception {
		if (alg == 1)
			hash = new MD5Digest();
		else if (alg == 2)
			hash = new SHA1Digest();
		else {
			throw new Exception("Unsupport sigature alg: " + alg);
		}
	}

	static Random _rand = new SecureRandom();
	
	// block type 2 padding: 0x00, 0x02, non-zero random bytes, 0x00, then the data
	public static byte[] encrypt(byte[] src, BigInteger n, BigInteger e) {
		// sl is the modulus length in bytes and the size of both the block and the result. For a
		// 1024-bit n and a 20-byte src, sl = 128: indexes 2 to 106 get non-zero random bytes,
		// index 107 gets the 0x00 separator, and indexes 108 to 127 get the data.
		int sl = (n.bitLength() + 7) / 8;
		byte[] cryptsrc = new byte[sl];
		cryptsrc[0] = 0;
		cryptsrc[1] = 2;
		int i = 2;
		while (i < sl - src.length - 1) {
			do {
				cryptsrc[i] = (byte) (_rand.nextInt() & 0xff);
			} while (cryptsrc[i] == 0);
			i++;
		}
		cryptsrc[i++] = 0;
		// If src is longer than sl - 3 bytes, it does not fit after the separator and this copy
		// throws IndexOutOfBoundsException.
		System.arraycopy(src, 0, cryptsrc, i, src.length);

		BigInteger pt = new BigInteger(1, cryptsrc);
		BigInteger rr = pt.modPow(e, n);
		byte[] tm = rr.toByteArray();
		// right-align in sl bytes: tm may carry a sign byte or lack leading zero bytes
		int c = Math.min(tm.length, sl);
		// cryptsrc is reused as the output buffer. A 126-byte tm leaves two leading zero bytes,
		// and a 129-byte tm has its sign byte skipped.
		java.util.Arrays.fill(cryptsrc, 0, sl - c, (byte) 0);
		System.arraycopy(tm, tm.length - c, cryptsrc, sl - c, c);
		return cryptsrc;
	}

	public void hashData(byte[] dat, int start, int length) throws UnInitializeException {
		if (this.hash == null)
			throw new UnInitializeException("Need Initilize");
		hash.update(dat, start, length);
	}

	public void hashData(byte[] dat) throws UnInitializeException {
		hashData(dat, 0, dat.length);
	}
}
