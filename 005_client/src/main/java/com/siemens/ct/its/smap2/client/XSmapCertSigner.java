/*
 * Static helpers that sign a string with the private key and certificate that XSmapPkcs12Loader
 * provides for a given name. Each call looks up the loader again, builds a fresh Pkcs12Signer and
 * passes it an algorithm identifier. signture takes any identifier from the caller, while the two
 * fixed variants pass one of the OID constants below.
 */
package com.siemens.ct.its.smap2.client;

import com.siemens.ct.its.smap.sso2.common.sign.Pkcs12Signer;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SignatureException;

/**
 * 标准数字证书插件签名类
 */
public class XSmapCertSigner {
    /**
     * These strings are passed unchanged to Pkcs12Signer.sign as the algorithm argument.
     */
    public static String ALG_SHA1_OID = "1.2.840.113549.1.1.5";
    public static String ALG_MD5_OID = "1.2.840.113549.1.1.4";

    /**
     * @param certFileName
     * @param algorithm
     *                ALG_SHA1_OID（代表SHA1算法）||ALG_MD5_OID（代表MD5算法）
     * @param data
     * @return
     * @throws InvalidKeyException
     * @throws NoSuchAlgorithmException
     * @throws SignatureException
     * @throws NoSuchProviderException
     */
    public static byte[] signture(String certFileName, String algorithm, String data) throws InvalidKeyException,
            NoSuchAlgorithmException, SignatureException, NoSuchProviderException {
        XSmapPkcs12Loader pkcs12Load = XSmapPkcs12Loader.getInstacne(certFileName);

        Pkcs12Signer signer = new Pkcs12Signer(pkcs12Load.getPrivateKey(), pkcs12Load.getCertificate());

        // getBytes() uses the platform default charset, so the same string can give different
        // bytes, and so different signatures, on JVMs with different defaults.
        return signer.sign(data.getBytes(), algorithm);
    }

    public static byte[] signtureWithMD5(String certFileName, String data) throws InvalidKeyException,
            NoSuchAlgorithmException, SignatureException, NoSuchProviderException {
        XSmapPkcs12Loader pkcs12Load = XSmapPkcs12Loader.getInstacne(certFileName);

        Pkcs12Signer signer = new Pkcs12Signer(pkcs12Load.getPrivateKey(), pkcs12Load.getCertificate());
        return signer.sign(data.getBytes(), ALG_MD5_OID);

    }

    public static byte[] signtureWithSHA1(String certFileName, String data) throws InvalidKeyException,
            NoSuchAlgorithmException, SignatureException, NoSuchProviderException {
        XSmapPkcs12Loader pkcs12Load = XSmapPkcs12Loader.getInstacne(certFileName);

        Pkcs12Signer signer = new Pkcs12Signer(pkcs12Load.getPrivateKey(), pkcs12Load.getCertificate());
        return signer.sign(data.getBytes(), ALG_SHA1_OID);
    }

    public static void main(String[] args) {
    }
}
