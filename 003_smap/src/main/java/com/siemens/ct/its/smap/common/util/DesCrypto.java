/*
 * Encrypts and decrypts with DES in CBC mode with PKCS5 padding. Both public entry points delegate
 * to one private routine and differ only in the cipher mode passed to init. Every checked JCE
 * exception is passed on to the caller.
 */
package com.siemens.ct.its.smap.common.util;

import com.siemens.ct.its.smap.common.constants.StringEncoding;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class DesCrypto {
    public static byte[] encrypt(byte[] data, byte[] key) throws InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeySpecException,
            IllegalBlockSizeException, BadPaddingException, InvalidAlgorithmParameterException {

        return execute(data, key, true);
    }

    /**
     * Builds a new Cipher and secret key on each call, so no state is shared between calls.
     */
    private static byte[] execute(byte[] data, byte[] key, boolean encrypt) throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException,
            InvalidKeySpecException, IllegalBlockSizeException, BadPaddingException, InvalidAlgorithmParameterException {

        Cipher ci = Cipher.getInstance("DES/CBC/PKCS5Padding");
        // DESKeySpec uses only the first 8 bytes of key and throws InvalidKeyException when fewer
        // are given; any extra bytes are ignored.
        DESKeySpec ks = new DESKeySpec(key);
        SecretKeyFactory kf = SecretKeyFactory.getInstance("DES");
        SecretKey s = kf.generateSecret(ks);

        // The IV comes from a fixed string and is the same for every call, so decrypt reverses
        // encrypt whenever the same key is passed. A DES CBC IV must be 8 bytes, or init throws
        // InvalidAlgorithmParameterException.
        IvParameterSpec iv = new IvParameterSpec(StringEncoding.fromUtf8String("qsd3$dDF"));
        if (encrypt) {
            ci.init(Cipher.ENCRYPT_MODE, s, iv);
        } else {
            ci.init(Cipher.DECRYPT_MODE, s, iv);
        }
        // Padding rounds the output up to a multiple of 8 bytes, so 13 plaintext bytes give 16
        // bytes of ciphertext. Decrypting input of a wrong length or with bad padding throws
        // IllegalBlockSizeException or BadPaddingException.
        return ci.doFinal(data);

    }

    public static byte[] decrypt(byte[] data, byte[] key) throws InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeySpecException,
            IllegalBlockSizeException, BadPaddingException, InvalidAlgorithmParameterException {

        return execute(data, key, false);

    }
}
