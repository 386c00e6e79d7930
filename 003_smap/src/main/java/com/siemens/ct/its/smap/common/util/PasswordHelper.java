/*
 * Hashes passwords with two rounds of SHA-1 and makes random hex strings from a shared
 * SecureRandom. sha1WithSalt hashes the UTF-8 password and Base64-encodes the digest. It then
 * hashes that Base64 text followed by the salt and Base64-encodes the result again.
 */
package com.siemens.ct.its.smap.common.util;

import com.siemens.ct.its.smap.common.constants.StringEncoding;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Random;

public class PasswordHelper {
    private PasswordHelper() {
    }

    private static Random rd = new SecureRandom();

    public static String getRandomString() {
        // Integer.toHexString drops leading zeros and writes negative ints in two's complement, so
        // the result is 1 to 8 hex characters; for example, 255 gives ff.
        return Integer.toHexString(rd.nextInt());
    }

    private static String base64Hash(String alg, byte[] data) {
        return base64Hash(alg, data, null);
    }

    /**
     * The salt is fed in after the data, so the digest covers the data bytes and then the salt
     * bytes. A null salt hashes the data alone.
     */
    private static String base64Hash(String alg, byte[] data, byte[] salt) {
        try {
            MessageDigest md = MessageDigest.getInstance(alg);
            md.reset();
            md.update(data);
            if (salt != null) {
                md.update(salt);
            }
            byte[] buff = md.digest();
            return StringEncoding.toBase64String(buff);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // Reached only when MessageDigest does not know the algorithm name.
        return null;
    }

    public static String sha1WithSalt(String pass, String salt) {
        String base64_sha1 = base64Hash("SHA1", StringEncoding.fromUtf8String(pass));
        return base64Hash("SHA1", StringEncoding.fromUtf8String(base64_sha1), StringEncoding.fromUtf8String(salt));

    }

}
