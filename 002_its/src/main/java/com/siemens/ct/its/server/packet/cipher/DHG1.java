/*
 * Runs one side of a Diffie-Hellman exchange with the JDK. Call init, setP and setG, then getE for
 * the value to send, then setF with the peer's value, then getK. getK needs getE first, because
 * the KeyAgreement is initialised only there. clear drops the keys and the peer value but keeps p
 * and g, so init must run again before reuse.
 */
package com.siemens.ct.its.server.packet.cipher;

import java.math.BigInteger;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.KeyAgreement;
import javax.crypto.interfaces.DHPublicKey;
import javax.crypto.spec.DHParameterSpec;
import javax.crypto.spec.DHPublicKeySpec;

/**
 * Diffie-Hellman 交换：群参数 p、g 由调用方给出；getE 是本方公开值，getK 是共享密钥
 */
public class DHG1 {
	KeyPairGenerator kpg;
	KeyAgreement ka;
	BigInteger p, g, f;
	byte[] e;

	public DHG1() {
	}

	public void init() throws NoSuchAlgorithmException {
		kpg = KeyPairGenerator.getInstance("DH");
		ka = KeyAgreement.getInstance("DH");
	}

	public void setP(byte[] p) {
		// Sign argument 1 reads the bytes as unsigned, so a leading byte of 0x80 or above still
		// gives a positive number.
		this.p = new BigInteger(1, p);
	}

	public void setG(byte[] g) {
		this.g = new BigInteger(1, g);
	}

	// 第一次调用时生成本方密钥对
	public byte[] getE() throws InvalidKeyException, InvalidAlgorithmParameterException {
		if (e == null) {
			kpg.initialize(new DHParameterSpec(p, g));
			KeyPair kp = kpg.generateKeyPair();
			ka.init(kp.getPrivate());
			// toByteArray is two's complement, so e gains a leading zero byte whenever the top bit
			// of y is set.
			e = ((DHPublicKey) kp.getPublic()).getY().toByteArray();
		}
		return e;
	}

	public void setF(byte[] f) {
		this.f = new BigInteger(1, f);
	}

	public byte[] getK() throws InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException,
			IllegalStateException {
		ka.doPhase(KeyFactory.getInstance("DH").generatePublic(new DHPublicKeySpec(f, p, g)), true);
		// Going through BigInteger drops leading zero bytes of the raw secret and adds one zero
		// byte when its top bit is set, so K's length can differ from p's.
		return new BigInteger(1, ka.generateSecret()).toByteArray();
	}

	public void clear() {
		kpg = null;
		ka = null;
		e = null;
		f = null;
	}
}
