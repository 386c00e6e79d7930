/*
 * Builds and opens packets on top of Packet, covering several cases. It packs a name and value
 * map, plain or signed, and unpacks bytes while checking the expected packet name and the
 * signature. Envelopes carry data encrypted under 24 random bytes together with those bytes
 * RSA-encrypted for the receiver. Session data is encrypted or signed with a SessionKey. No method
 * declares checked exceptions; failures surface as the Smap exceptions, mostly wrapping the
 * original cause.
 */
package com.siemens.ct.its.smap.sso2.common.packet;

import com.siemens.ct.its.asn1.exception.Asn1EncodeContextException;
import com.siemens.ct.its.crypt.block.EncryptBlock;
import com.siemens.ct.its.smap.common.exception.SmapBadPacketSignatureException;
import com.siemens.ct.its.smap.common.exception.SmapBadTicketSignatureException;
import com.siemens.ct.its.smap.common.exception.SmapDecryptPacketException;
import com.siemens.ct.its.smap.common.exception.SmapEncryptPacketException;
import com.siemens.ct.its.smap.common.exception.SmapIllegalPacketTypeException;
import com.siemens.ct.its.smap.common.exception.SmapIllegalSessionKeySizeException;
import com.siemens.ct.its.smap.common.exception.SmapPacketNullCipherDataException;
import com.siemens.ct.its.smap.common.exception.SmapPacketTypeNotMatchException;
import com.siemens.ct.its.smap.common.exception.SmapPackingException;
import com.siemens.ct.its.smap.common.exception.SmapUnpackingException;
import com.siemens.ct.its.smap.common.util.DesCrypto;
import com.siemens.ct.its.smap.sso2.common.model.SessionKey;
import com.siemens.ct.its.smap.sso2.common.sign.Signaturer;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class PacketHelper {
	/**
	 * Item keys used inside packets. The TYPE_ and PAYLOAD_ constants below are packet names that
	 * checkPacketType compares against.
	 */
	public static final String KEY_SESSIONID = "SESSIONID";
	
	public static final String KEY_TICKET = "TICKET";
	public static final String KEY_ENCRYPTTICKET = "ENCRYPTTICKET";
	public static final String KEY_HMAC = "HMAC";
	public static final String KEY_DATA = "DATA";
	public static final String KEY_KEY = "KEY";
	public static final String KEY_KEYID = "KEYID";
	/**
	 * Shared source of key bytes for asymmetryEncrypt.
	 */
	static Random random = new SecureRandom();

	public static final String TYPE_ENVELOP = "TYPE_ENVELOP";

	public static final String PAYLOAD_SESSIONID = "PAYLOAD_SESSIONID";
	public static final String PAYLOAD_SESSIONDATA = "PAYLOAD_SESSIONDATA";

	// envelop
	private static byte[] asymmetryDecrypt(PrivateKey privatekey, byte[] data) {
		// Reverses asymmetryEncrypt. The input must be a packet named TYPE_ENVELOP whose KEY_KEY
		// item RSA-decrypts to 24 bytes, and those bytes then decrypt the KEY_DATA item. A missing
		// item raises SmapPacketNullCipherDataException.
		byte[] des = new byte[24];

		Packet p = PacketHelper.unpack(data, TYPE_ENVELOP);
		byte[] encryptedSessionKey = p.get(KEY_KEY);
		if (encryptedSessionKey == null)
			throw new SmapPacketNullCipherDataException();
		byte[] sessionKey = privateKeydecrypt(encryptedSessionKey, privatekey);
		System.arraycopy(sessionKey, 0, des, 0, 24);
		if (sessionKey.length != 24) {
			throw new SmapIllegalSessionKeySizeException(sessionKey.length);
		}
		byte[] encryptData = p.get(KEY_DATA);
		if (encryptData == null)
			throw new SmapPacketNullCipherDataException();
		EncryptBlock crypt = new EncryptBlock(false, des);
		byte[] input;
		try {
			input = crypt.crypt(encryptData);
		} catch (Exception e) {
			e.printStackTrace();
			throw new SmapDecryptPacketException(e);
		}

		return input;
	}

	// for envelop
	private static Packet asymmetryEncrypt(PublicKey publicKey, byte[] desKey, byte[] data) {
		// The length of desKey is checked first, and then random.nextBytes overwrites the whole
		// copy. The data is therefore encrypted under fresh random bytes, which are RSA-encrypted
		// into KEY_KEY so that asymmetryDecrypt can recover them.
		byte[] des = new byte[24];
		        if (desKey.length != 24)
		            throw new SmapIllegalSessionKeySizeException(desKey.length);
		        System.arraycopy(desKey, 0, des, 0, 24);
		        random.nextBytes(des);
		        Packet envelop = new Packet();

		        envelop.setName(TYPE_ENVELOP);
		        
		    byte[] cryptData;
		    EncryptBlock crypt=new EncryptBlock(true,des);

			try {
				cryptData = crypt.crypt(data);
			} catch (Exception e) {
				e.printStackTrace();
				throw new SmapEncryptPacketException(e);
			}

		        byte[] cryptKey ;
				try {
					cryptKey = publicKeyencrypt(des, publicKey);
				} catch (Exception e) {
					e.printStackTrace();
					throw new SmapEncryptPacketException(e);
				}
		        envelop.add(KEY_KEY,cryptKey);
		        envelop.add(KEY_DATA, cryptData);
		        
		        return envelop ;
	}

	/**
	 * Encoding failures surface as SmapBadTicketSignatureException.
	 */
	public static byte[] envelop(PublicKey publicKey, byte[] desKey, byte[] data) {
		Packet envelop = asymmetryEncrypt(publicKey, desKey, data);
		try {
			return envelop.encode();
		} catch ( Exception e) {
			e.printStackTrace();
			throw new SmapBadTicketSignatureException(e);
		}

	}

	/**
	 * Builds the same envelope but signs the outer packet, so the signature covers the encrypted
	 * key and data items.
	 */
	public static byte[] envelop(PublicKey publicKey, byte[] desKey, byte[] data, Signaturer signer) {
		Packet envelop = asymmetryEncrypt(publicKey, desKey, data);
		try {
			return envelop.encode(signer);
		} catch (Exception e) {
			e.printStackTrace();
			throw new SmapBadTicketSignatureException(e);
		}

	}

	/**
	 * The decrypted bytes must themselves form a packet named expectedPayload. The inner packet's
	 * signature is not checked here.
	 */
	public static Packet openEnvelop(PrivateKey privatekey, byte[] data, String expectedPayload) {

		byte[] input = asymmetryDecrypt(privatekey, data);
		return PacketHelper.unpack(input, expectedPayload);

	}

	/**
	 * Works like the other openEnvelop, then checks the inner packet's signature against
	 * publicKey. It throws SmapBadPacketSignatureException unless verification returns 0.
	 */
	public static Packet openEnvelop(PrivateKey privatekey, byte[] data, String expectedPayload, PublicKey publicKey) {

		byte[] input = asymmetryDecrypt(privatekey, data);
		Packet p = PacketHelper.unpack(input, expectedPayload);
		PacketHelper.verify(p, publicKey);
		
		return p;
	}

	// Pack Utility
	public static byte[] packet(String name, Map values) {
		Packet p = new Packet();
		p.setName(name);

		Iterator ite = values.entrySet().iterator();
		while (ite.hasNext()) {
			Map.Entry e = (Map.Entry) ite.next();
			p.add((String) e.getKey(), e.getValue());
		}

		try {
			return p.encode();
		} catch (Exception e) {
			e.printStackTrace();
			throw new SmapPackingException(e);
		}

	}

	public static byte[] packet(String name, Map values, Signaturer s) {
		Packet p = new Packet();

		p.setName(name);

		Iterator ite = values.entrySet().iterator();
		while (ite.hasNext()) {
			Map.Entry e = (Map.Entry) ite.next();
			p.add((String) e.getKey(), e.getValue());
		}

		// The catch order sends encoding failures to SmapPackingException. Every other failure,
		// including signing errors, goes to SmapBadTicketSignatureException.
		try {
			return p.encode(s);
		} catch (Asn1EncodeContextException e) {
			e.printStackTrace();
			throw new SmapPackingException(e);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			throw new SmapPackingException(e);
		} catch (Exception e) {
			e.printStackTrace();
			throw new SmapBadTicketSignatureException(e);
		}
	}

	/**
	 * Uses RSA with PKCS#1 v1.5 padding. Any failure, such as a wrong key or a corrupted block,
	 * becomes SmapDecryptPacketException.
	 */
	private static byte[] privateKeydecrypt(byte[] crypt, PrivateKey privateKey) {

		Cipher c = null;
		try {
			c = Cipher.getInstance("RSA/ECB/PKCS1Padding");
			c.init(Cipher.DECRYPT_MODE, privateKey);
			return c.doFinal(crypt);
		} catch (Exception e) {
			throw new SmapDecryptPacketException(e);
		}

	}

	private static byte[] publicKeyencrypt(byte[] crypt, Key key) throws NoSuchAlgorithmException,
			NoSuchProviderException, NoSuchPaddingException, InvalidKeyException, IllegalStateException,
			IllegalBlockSizeException, BadPaddingException {
		Cipher c = Cipher.getInstance("RSA/ECB/PKCS1Padding");

		c.init(Cipher.ENCRYPT_MODE, key);
		return c.doFinal(crypt);

	}

	/**
	 * Reads the key id without checking the packet's signature. The packet must still be named
	 * PAYLOAD_SESSIONDATA.
	 */
	public static String getSessionKeyId(byte[] encryptedPacket) {
		Packet packet = PacketHelper.unpack(encryptedPacket, PAYLOAD_SESSIONDATA);
		return packet.getString(KEY_KEYID);

	}

	/**
	 * Only the first 24 bytes of the session key are used. A null input raises
	 * SmapPacketNullCipherDataException before any decryption.
	 */
	public static byte[] decrypt(SessionKey sessionKey, byte[] encryptData) {
		byte[] key = new byte[24];
		System.arraycopy(sessionKey.getKey(), 0, key, 0, key.length);
		if (encryptData == null)
			throw new SmapPacketNullCipherDataException();
		try {
			return DesCrypto.decrypt(encryptData, key);
		} catch (Exception e) {
			throw new SmapDecryptPacketException(e);
		}
	}

	/**
	 * The ticket is encrypted with the first 24 bytes of the session key and stored as
	 * ENCRYPTTICKET, beside the key id and session id. The whole packet is then signed through
	 * encodeSha1Hmac.
	 */
	public static byte[] encryptHmacSessionData(byte[] byteTicket,String  sessionId, SessionKey sessionKey, Signaturer signer) {
		byte[] key = new byte[24];
		System.arraycopy(sessionKey.getKey(), 0, key, 0, 24);
		Packet packet = new Packet();
		byte[] cryptData;
		try {
			cryptData = DesCrypto.encrypt(byteTicket, key);
		} catch (Exception e) {
			throw new SmapEncryptPacketException(e);
		}
		packet.setName(PacketHelper.PAYLOAD_SESSIONDATA);

		packet.add(KEY_ENCRYPTTICKET, cryptData);
		packet.add(KEY_KEYID, sessionKey.getKeyId());
		packet.add(KEY_SESSIONID, sessionId);

		try {
			return packet.encodeSha1Hmac(signer);
		} catch (Exception e) {
			e.printStackTrace();
			throw new SmapEncryptPacketException();
		}

	}
	
	/**
	 * The ticket is stored unencrypted under KEY_TICKET, and the session key contributes only its
	 * key id. The packet is signed through encode(signer), which uses RSA.RSA_SHA1_SIGN.
	 */
	public static byte[] packSessionData(byte[] byteTicket,String  sessionId, String keyId, SessionKey sessionKey,
			Signaturer signer) {
		Packet encryptPacket = new Packet();
		encryptPacket.setName(PacketHelper.PAYLOAD_SESSIONDATA);
		encryptPacket.add(KEY_TICKET, byteTicket);
		encryptPacket.add(KEY_KEYID, sessionKey.getKeyId());
		encryptPacket.add(PacketHelper.KEY_SESSIONID, sessionId);

		try {
			return encryptPacket.encode(signer);

		} catch (Exception e) {
			e.printStackTrace();
			throw new SmapEncryptPacketException();
		}

	}
	

	/**
	 * Builds an unsigned packet named PAYLOAD_SESSIONID. A null ticket is left out rather than
	 * stored.
	 */
	public static byte[] packSessionData(byte[] byteTicket,String  sessionId, String keyId) {
	
		Map map=new HashMap();
		if(byteTicket!=null) {
			map.put(KEY_TICKET, byteTicket);
		}
		
		map.put(KEY_SESSIONID, sessionId);

		
		map.put(KEY_KEYID, keyId);
		return PacketHelper.packet(PAYLOAD_SESSIONID, map);
		
	}

	public static Packet unpack(byte[] input, String expectedPayload) {
        Packet p = unpack(input);
        PacketHelper.checkPacketType(p, expectedPayload);
		return p;
		
	}
	

	/**
	 * Any parse failure is wrapped in SmapUnpackingException with the cause attached.
	 */
	public static Packet unpack(byte[] data) {
		Packet p = new Packet();
		try {
			p.load(data);
			return p;
		} catch (Exception e) {
			e.printStackTrace();
			throw new SmapUnpackingException(e);
		}

	}

	/**
	 * Names are compared ignoring case, so "type_envelop" matches TYPE_ENVELOP. A null name raises
	 * SmapIllegalPacketTypeException instead.
	 */
	public static void checkPacketType(Packet p, String expectedPayload) {

		String type = p.getName();
		if (type == null)
			throw new SmapIllegalPacketTypeException("NULL");

		if (!p.getName().equalsIgnoreCase(expectedPayload)) {
			throw new SmapPacketTypeNotMatchException(p.getName(), expectedPayload);
		}

	}

	public static void verify(Packet packet, PublicKey publicKey) {
		// Any exception from Packet.verify is rethrown, so the initial value is never checked and
		// only a returned 0 passes.
		int result = -999;
		try {
			result = packet.verify(publicKey);
		} catch (Exception e) {
			e.printStackTrace();
			throw new SmapBadPacketSignatureException(e);
		}

		if (result == 0) {
			return;
		} else {
			throw new SmapBadPacketSignatureException("Result: " + result);
		}

	}

	/**
	 * Parses the bytes, checks the packet name, then the signature, and returns the packet only
	 * when all three steps succeed.
	 */
	public static Packet verify(byte[] packet, PublicKey publicKey, String expectedPayload) {
		Packet p = PacketHelper.unpack(packet, expectedPayload);
		PacketHelper.verify(p, publicKey);
		return p;
	}

}
