/*
 * Loads a private key and its certificate from a PKCS#12 stream, then uses them to sign data and
 * decrypt RSA blocks. The key is present only after one of two steps: load, which the stream
 * constructor runs and which can also be called on an instance made with the no-argument
 * constructor, or the protected constructor, which takes the key and certificate directly. Signing
 * and both decrypt methods read the same _key field, while the public-key and certificate getters
 * read _cert.
 */
package com.siemens.ct.its.smap.sso2.common.sign;

import com.siemens.ct.its.crypt.rsa.RSA;

import java.io.IOException;
import java.io.InputStream;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.UnrecoverableKeyException;
import java.security.cert.Certificate;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.util.Enumeration;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class Pkcs12CryptKey {

	protected PrivateKey _key = null;

	protected Certificate _cert = null;

	protected Cipher rsakey = null;

	protected static boolean bInit = false;

	/**
	 * Fills both fields without a key store; nothing here checks that the key and certificate
	 * belong together.
	 */
	protected Pkcs12CryptKey(PrivateKey _key, Certificate _cert) {
		this._cert = _cert;
		this._key = _key;
	}

	public Key getPrivateKey() {
		return _key;
	}

	/**
	 * The public key comes from the certificate, so _cert must be set first; while it is still
	 * null this call throws NullPointerException.
	 */
	public Key getPublicKey() {
		return _cert.getPublicKey();
	}

	/**
	 * Leaves both key fields null, so load must be called before any signing, decryption or key
	 * getter.
	 */
	public Pkcs12CryptKey() {
		super();
	}

	public Pkcs12CryptKey(InputStream pfxInput, String passWord)
			throws UnrecoverableKeyException, IOException,
			NoSuchAlgorithmException, CertificateException, KeyStoreException,
			NoSuchProviderException {
		super();
		load(pfxInput, passWord);
	}

	public void load(InputStream pfxInput, String passWord)
			throws KeyStoreException, CertificateException,
			NoSuchAlgorithmException, IOException, UnrecoverableKeyException,
			NoSuchProviderException {
		// The same password opens the store and, below, the key entry, so a key protected by a
		// different password fails with UnrecoverableKeyException.
		KeyStore ks = KeyStore.getInstance("PKCS12");
		ks.load(pfxInput, passWord.toCharArray());

		Enumeration aliasenum = ks.aliases();
		while (aliasenum.hasMoreElements()) {
			String keyAlias = (String) aliasenum.nextElement();
			// Every alias visited is printed to standard output, up to and including the chosen
			// one.
			System.out.println("alias=[" + keyAlias + "]");
			// The first alias that is a key entry wins and the loop stops there; certificate-only
			// entries are skipped, and if no entry holds a key the fields keep their earlier
			// values.
			if (ks.isKeyEntry(keyAlias)) {
				_key = (PrivateKey) ks.getKey(keyAlias, passWord
						.toCharArray());
				_cert = ks.getCertificate(keyAlias);
				break;
			}
		}
	}

	public byte[] signDat(String dai, byte[] src) throws NoSuchAlgorithmException,
			InvalidKeyException, SignatureException, NoSuchProviderException {
		String sigalg = null;
		// Only these two algorithm identifiers are mapped to a signature algorithm.
		if (dai.compareToIgnoreCase(RSA.RSA_SHA1_SIGN) == 0) {
			sigalg = "SHA1withRSA";
		} else if (dai.compareToIgnoreCase(RSA.RSA_MD5_SIGN) == 0) {
			sigalg = "MD5withRSA";
		}
		Signature sig = Signature.getInstance(sigalg);
		sig.initSign(_key);
		sig.update(src);
		return sig.sign();

	}

	public byte[] decrypt(byte[] crypt) throws NoSuchAlgorithmException,
			NoSuchProviderException, NoSuchPaddingException,
			InvalidKeyException, IllegalStateException,
			IllegalBlockSizeException, BadPaddingException {
		Cipher c = Cipher.getInstance("RSA/ECB/NoPadding");
		c.init(Cipher.DECRYPT_MODE, _key);
		// The padding is stripped by hand from the whole PKCS#1 block {00, 02, PS, 00, data}: the
		// block type must be 0x02, and everything after the next zero byte is returned. Example:
		// {00, 02, A1, B2, 00, 44, 55} stops with idt 5, which becomes 6, so 7-6+1 = 2 bytes are
		// copied from index 5: {44, 55}. With no zero byte, the loop reads past the end and throws.
		byte[] pat = c.doFinal(crypt);

		// 检查填充块类型
		if (pat[1] != 0x02)
			throw new BadPaddingException();
		// 去掉补码
		int idt = 1;

		while (pat[idt++] != 0);
		idt++;// 到数据了
		byte[] o = new byte[pat.length - idt + 1];
		System.arraycopy(pat, idt - 1, o, 0, pat.length - idt + 1);

		return o;
	}

	public byte[] decrypt2(byte[] crypt) throws NoSuchAlgorithmException,
			NoSuchProviderException, NoSuchPaddingException,
			InvalidKeyException, IllegalStateException,
			IllegalBlockSizeException, BadPaddingException {
		// Unlike decrypt, the transformation leaves mode and padding to the provider's defaults,
		// and the provider removes the padding itself.
		Cipher c = Cipher.getInstance("RSA");
		c.init(Cipher.DECRYPT_MODE, _key);
		return c.doFinal(crypt);
	}

	public Certificate getCert() {
		return _cert;
	}

	public byte[] getCertBinary() throws CertificateEncodingException {
		return _cert.getEncoded();
	}

}
