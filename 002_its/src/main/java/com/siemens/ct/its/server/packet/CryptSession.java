/*
 * Holds one side of a Diffie-Hellman key exchange and the pair of ciphers derived from its shared
 * secret. init creates a DHG1X and caches its public value in e. handleE then gives the peer's
 * value to dh, takes the shared secret k, and setKey hashes k into a 40-byte block that sets up
 * the encrypt and decrypt ciphers. handleE uses dh, so init(true) must have run first.
 */
package com.siemens.ct.its.server.packet;

import com.siemens.ct.its.server.crypto.hash.Digest;
import com.siemens.ct.its.server.crypto.hash.SHA1Digest;
import com.siemens.ct.its.server.packet.cipher.AlgorithmOperationException;
import com.siemens.ct.its.server.packet.cipher.DHG1X;
import com.siemens.ct.its.server.packet.cipher.SshCipher;
import com.siemens.ct.its.server.packet.cipher.TripleDesCbc;
import com.siemens.ct.its.server.packet.cipher.XRC4;
import com.siemens.ct.its.util.Utl;
import com.siemens.ct.its.util.error.ErrorException;
import com.siemens.ct.its.util.error.ErrorMessage;

/**
 * 公开密钥算法加密 (SSH) 过程，用来提供key
 */
public class CryptSession {

    public CryptSession()
            throws ErrorException {
        init();
    }

    public CryptSession(boolean bDoAlgorithm)
            throws ErrorException {
        init(bDoAlgorithm);
    }

    public void init()
            throws ErrorException {
        init(true);
    }

    /**
     * With bDoAlgorithm false, no DH state is created, so getE returns null until init(true) runs.
     */
    public void init(boolean bDoAlgorithm)
            throws ErrorException {
        try {
            if (bDoAlgorithm) {
                dh = new DHG1X();
                e = dh.getE();
            }
        } catch (Exception ex) {
            // Any failure while building the DH state is reported as an invalid-algorithm error.
            throw new ErrorException(ErrorMessage.ERROR_INVAILD_ALG, ex);
        }
    }

    /**
     * Drops every reference, including the ciphers, without calling dh.clear as releaseDh does.
     */
    public void release() {
        cipher_decrypt = null;
        cipher_encrypt = null;
        dh = null;
        e = null;
        f = null;
        k = null;
    }

    /**
     * Leaves both ciphers in place, so traffic can still be encrypted after the exchange state is
     * wiped.
     */
    public void releaseDh() {
        if (dh != null) {
            dh.clear();
            dh = null;
        }
    }

    /**
     * Writes the 20-byte SHA-1 of buf[offset, offset+length) into s starting at loffset, so s
     * needs 20 free bytes there.
     */
    public static void hashsingle(byte buf[], int offset, int length, byte s[], int loffset) {
        Digest hash = new SHA1Digest();
        hash.update(buf, offset, length);
        hash.doFinal(s, loffset);
    }

    /**
     * The name is compared ignoring case: null or "rc4" gives XRC4, and every other name,
     * including keyName, gives TripleDesCbc.
     */
    public static SshCipher createSshCipher(String name) {
        SshCipher cipher = null;

        if (name == null) {
            cipher = new XRC4();
        } else if (name.equalsIgnoreCase("rc4")) {
            cipher = new XRC4();
        } else if (name.equalsIgnoreCase(keyName)) {
            cipher = new TripleDesCbc();
        } else {
            cipher = new TripleDesCbc();
        }

        return cipher;
    }

    /**
     * 根据共享密钥生成加解密密钥
     *
     * @param val
     * @throws AlgorithmOperationException
     */
    public byte[] setKey(byte[] val)
            throws AlgorithmOperationException {
        // compute key
        byte[] keyblock = new byte[40];
        // Bytes 0 to 19 hold SHA-1(val), and bytes 20 to 39 hold SHA-1 of those first 20 bytes.
        hashsingle(val, 0, val.length, keyblock, 0);
        hashsingle(keyblock, 0, 20, keyblock, 20);
        // Separate instances keep the encrypt and decrypt directions from sharing cipher state.
        cipher_encrypt = createSshCipher(keyName);
        cipher_decrypt = createSshCipher(keyName);
        cipher_encrypt.init(0, keyblock, keyblock);
        cipher_decrypt.init(1, keyblock, keyblock);
        return keyblock;
    }

    public byte[] getE() {
        return e;
    }

    public byte[] handleE(byte[] f)
            throws ErrorException {
        // The peer value must be set before getK can compute the shared secret.
        this.dh.setF(f);
        try {
            this.k = this.dh.getK();
        } catch (Exception ex) {
            Utl.debug(ex);
            throw new ErrorException(ErrorMessage.ERROR_INVAILD_ALG, ex);
        }
        return this.setKey(k);
    }

    /**
     * The local public value from dh, which getE returns.
     */
    byte[] e = null;

    byte[] f = null;

    /**
     * The shared secret from the last handleE, which is the input to setKey.
     */
    byte[] k = null;

    DHG1X dh = null;

    public SshCipher cipher_encrypt;

    public SshCipher cipher_decrypt;

    static final String keyName = "3des";
}
