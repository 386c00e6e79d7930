/*
 * Computes HMAC-SHA1 codes and returns either the raw 20-byte MAC or its Base64 form as bytes or
 * as a String. Both Base64 variants call sha1 and encode what it returns.
 */
package com.siemens.ct.its.smap.common.util;

import com.siemens.ct.its.smap.common.constants.StringEncoding;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class Hmac {
    public static final String HMAC_SHA1 = "HmacSHA1";
    private Hmac() {
    }

    public static byte[] sha1Base64(byte[]data,byte[] key){
        return com.siemens.ct.its.util.encoding.Base64.encode(Hmac.sha1(data, key));
    }
    public static String sha1Base64String(byte[] data,byte[] key){
        return StringEncoding.toBase64String(Hmac.sha1(data, key));
    }

    /**
     * Returns null after printing the stack trace when the algorithm is unavailable or init
     * rejects the key.
     */
    public static byte[] sha1(byte[] data, byte[] key) {
        try {
            // SecretKeySpec throws IllegalArgumentException on a null or empty key; that exception
            // is not caught here.
            SecretKeySpec signingKey = new SecretKeySpec(key, HMAC_SHA1);
            Mac mac = Mac.getInstance(HMAC_SHA1);
            mac.init(signingKey);
            return mac.doFinal(data);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        }
        return null;
    }
}
