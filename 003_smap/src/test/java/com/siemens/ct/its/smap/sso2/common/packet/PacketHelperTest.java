/*
 * Tests three PacketHelper formats: plain session-id packets, session-data packets whose ticket is
 * encrypted under a session key and signed by HMAC, and named packets signed with a private key
 * and checked with the matching public key. Packet.load is also fed a stream split in two, and the
 * output of the HMAC base64 helper is pinned to a known value.
 */
package com.siemens.ct.its.smap.sso2.common.packet;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.SequenceInputStream;
import java.security.InvalidKeyException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.util.HashMap;
import java.util.Map;

import com.siemens.ct.its.smap.common.exception.SmapBadPacketSignatureException;
import com.siemens.ct.its.smap.common.util.Hmac;
import com.siemens.ct.its.smap.sso2.common.model.SessionKey;
import com.siemens.ct.its.smap.sso2.common.sign.Signaturer;

import org.junit.Test;

public class PacketHelperTest {

	@Test
	public void sessionIdPacketUnpacks() {
		byte[] bytes = PacketHelper.packSessionData(null, "sid-1", "key-1");
		// unpack is given the payload type it expects; a session-id packet carries no ticket, so
		// KEY_TICKET reads as null.
		Packet p = PacketHelper.unpack(bytes, PacketHelper.PAYLOAD_SESSIONID);
		assertEquals("sid-1", p.getString(PacketHelper.KEY_SESSIONID));
		assertEquals("key-1", p.getString(PacketHelper.KEY_KEYID));
		assertNull(p.get(PacketHelper.KEY_TICKET));
	}

	@Test
	public void packetLoadsFromStreamThatArrivesInParts() throws Exception {
		byte[] bytes = PacketHelper.packSessionData(null, "sid-1", "key-1");
		Packet p = new Packet();
		// The first part holds only 5 bytes, so load must keep reading after a short read to get
		// the rest.
		p.load(new SequenceInputStream(new ByteArrayInputStream(bytes, 0, 5), new ByteArrayInputStream(bytes, 5, bytes.length - 5)));
		assertEquals("sid-1", p.getString(PacketHelper.KEY_SESSIONID));
	}

	/**
	 * The expected string has 28 characters with one trailing '=', the base64 length of a 20-byte
	 * SHA-1 HMAC, so the raw digest must be encoded exactly once.
	 */
	@Test
	public void hmacBase64StringIsEncodedOnce() throws Exception {
		// RFC 2202 test case 2: HMAC-SHA1 effcdf6a...259a7c79
		assertEquals("7/zfauXrL6LSdBbV8YTfnCWafHk=", Hmac.sha1Base64String("what do ya want for nothing?".getBytes("utf-8"), "Jefe".getBytes("utf-8")));
	}

	@Test
	public void hmacSessionDataGivesKeyIdAndTicket() {
		// A 24-byte key that serves both as the session key and as the HMAC key of the signer
		// below.
		final byte[] k = "0123456789abcdefghijklmn".getBytes();
		SessionKey key = new SessionKey() {
			public String getKeyId() { return "key-1"; }
			public byte[] getKey() { return k; }
			public int getStatus() { return STATUS_VALID; }
			public String getSrcAppId() { return "a"; }
			public String getDestAppId() { return "b"; }
			public boolean isExpire() { return false; }
		};
		Signaturer hmac = new Signaturer() {
			public byte[] sign(byte[] data, String oid) {
				return Hmac.sha1(data, k);
			}
		};
		byte[] ticket = "ticket".getBytes();
		// getSessionKeyId reads the key id straight from the packed bytes, and decrypt with the
		// same session key must return the original ticket.
		byte[] bytes = PacketHelper.encryptHmacSessionData(ticket, "sid-1", key, hmac);
		assertEquals("key-1", PacketHelper.getSessionKeyId(bytes));
		Packet p = PacketHelper.unpack(bytes, PacketHelper.PAYLOAD_SESSIONDATA);
		assertArrayEquals(ticket, PacketHelper.decrypt(key, p.get(PacketHelper.KEY_ENCRYPTTICKET)));
	}

	@Test
	public void signedPacketVerifiesOnlyUnchangedAndWithItsKey() throws Exception {
		KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
		g.initialize(1024);
		final KeyPair pair = g.generateKeyPair();
		Signaturer signer = new Signaturer() {
			public byte[] sign(byte[] data, String oid) throws InvalidKeyException, NoSuchAlgorithmException, SignatureException {
				Signature s = Signature.getInstance("SHA1withRSA");
				s.initSign(pair.getPrivate());
				s.update(data);
				return s.sign();
			}
		};
		Map values = new HashMap();
		values.put("WHO", "jam-42");
		values.put("N", "7");
		// Packs the values under the name "MYPACKET" and signs them; verify needs both that name
		// and the matching public key.
		byte[] bytes = PacketHelper.packet("MYPACKET", values, signer);

		Packet p = PacketHelper.verify(bytes, pair.getPublic(), "MYPACKET");
		assertEquals("jam-42", p.getString("WHO"));
		assertEquals("7", p.getString("N"));

		// A fresh key pair from the same generator gives a public key that does not match the
		// signer, so verification must fail.
		assertBadSignature(bytes, g.generateKeyPair().getPublic());
		// ISO-8859-1 maps each byte to one char, so the string index is the byte index; changing
		// one content byte must break the signature.
		bytes[new String(bytes, "ISO-8859-1").indexOf("jam-42")] = 'J';
		assertBadSignature(bytes, pair.getPublic());
	}

	/**
	 * Passes only if verify throws SmapBadPacketSignatureException; a return without that
	 * exception fails the test.
	 */
	private void assertBadSignature(byte[] bytes, PublicKey key) {
		try {
			PacketHelper.verify(bytes, key, "MYPACKET");
			fail();
		} catch (SmapBadPacketSignatureException e) {
		}
	}
}
