/*
 * Computes HMAC signatures from algorithm names such as HS256, HS384 and HS512. sign checks the
 * name's prefix, and signWithHmacSHA maps the name onto a JCE Mac algorithm and keys it with the
 * raw key bytes.
 */
package com.siemens.ct.its.smap2.pop.common.util;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class SignUtil {

    public static final String JCE_HS = "HmacSHA";
    public static final String HS256 = "HS256";
    public static final String HS384 = "HS384";
    public static final String HS512 = "HS512";

    public static byte[] sign(String alg, byte[] data, byte[] key) throws InvalidKeyException, NoSuchAlgorithmException {
        // Any name starting with HS is routed to HMAC, so an unknown suffix such as HS1 fails in
        // Mac.getInstance with NoSuchAlgorithmException; other prefixes throw
        // UnsupportedOperationException.
        if (alg.startsWith("HS")) {
            return signWithHmacSHA(alg, data, key);
        }
        throw new UnsupportedOperationException(alg);
    }

    private static byte[] signWithHmacSHA(String alg, byte[] data,
            byte[] key) throws NoSuchAlgorithmException, InvalidKeyException {
        // Swaps the two-letter HS prefix for HmacSHA, e.g. HS384 becomes HmacSHA384.
        alg = JCE_HS + alg.substring(2);

        SecretKeySpec sks = new SecretKeySpec(key,   alg);
        Mac mac = Mac.getInstance(alg);
        mac.init(sks);

        return mac.doFinal(data);
    }
}
