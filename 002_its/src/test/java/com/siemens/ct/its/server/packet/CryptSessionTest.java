/*
 * Tests CryptSession key exchange and the XPacketStream reader built on it. Two sessions each pass
 * their getE() value to the other's handleE, and both must derive the same key; only after that
 * are the cipher_encrypt and cipher_decrypt transforms used. The stream tests feed each encoded
 * packet in two write calls and then call finish, so header and checksum parsing must carry state
 * across calls.
 */
package com.siemens.ct.its.server.packet;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.siemens.ct.its.server.client2.PacketHelper;
import com.siemens.ct.its.server.client2.XByteBuffDataWriter;
import com.siemens.ct.its.util.XBuffer;
import com.siemens.ct.its.util.error.ErrorException;

import java.util.Arrays;

import org.junit.Test;

public class CryptSessionTest {

	@Test
	public void keyExchangeThenCipherInPieces() throws Exception {
		CryptSession a = new CryptSession(true);
		CryptSession b = new CryptSession(true);
		// handleE returns the derived key, and each side gets the other's getE() value, so equal
		// results show that both reach one shared key.
		byte[] ka = a.handleE(b.getE());
		byte[] kb = b.handleE(a.getE());
		assertArrayEquals(ka, kb);

		byte[] plain = new byte[64];
		for (int i = 0; i < plain.length; i++)
			plain[i] = (byte) i;
		byte[] buf = plain.clone();
		a.cipher_encrypt.transform(buf, 0, 16);
		a.cipher_encrypt.transform(buf, 16, 48);
		assertFalse(Arrays.equals(plain, buf));
		// Encryption ran in pieces of 16 and 48 bytes and decryption runs in pieces of 8, 8 and
		// 48, yet the plaintext comes back. The transform therefore keeps its stream state between
		// calls and does not depend on how the bytes are split.
		b.cipher_decrypt.transform(buf, 0, 8);
		b.cipher_decrypt.transform(buf, 8, 8);
		b.cipher_decrypt.transform(buf, 16, 48);
		assertArrayEquals(plain, buf);
	}

	/**
	 * Feeds pkt in two writes, split at the given byte count; with split = length - 2, the last
	 * two bytes arrive alone. finish must report a whole packet, and the writer then holds the
	 * decoded payload; a null session reads an unencrypted packet.
	 */
	private static byte[] receive(CryptSession s, XBuffer pkt, int split) throws Exception {
		XByteBuffDataWriter w = new XByteBuffDataWriter();
		XPacketStream in = new XPacketStream(s, w);
		in.write(pkt.ARRAYS(), pkt.POS(), split);
		in.write(pkt.ARRAYS(), pkt.POS() + split, pkt.length() - split);
		assertTrue(in.finish());
		return w.getData();
	}

	@Test
	public void packetStreamReadsPackets() throws Exception {
		CryptSession a = new CryptSession(true);
		CryptSession b = new CryptSession(true);
		a.handleE(b.getE());
		b.handleE(a.getE());
		byte[] payload = new byte[] { 1, 2, 3, 4, 5, 6, 7, 8 };
		// 校验码分两次到达
		XBuffer pkt = PacketHelper.writePacket(null, 7, payload, false);
		assertArrayEquals(payload, receive(null, pkt, pkt.length() - 2));
		// 加密的空负载：msgid 所在块中已解密的校验码
		pkt = PacketHelper.writePacket(a, 7, new byte[0], true);
		assertEquals(0, receive(b, pkt, pkt.length()).length);
		// 总长度小于 32
		pkt = PacketHelper.writePacket(null, 7, payload, false);
		// Writes 20 as a big-endian int at offset 8, into the field the reader takes as the total
		// length, so the stream must reject the packet with error code -15.
		XBuffer.int32_to_bytearray_be_core(20, pkt.ARRAYS(), 8);
		try {
			receive(null, pkt, pkt.length());
			fail();
		} catch (ErrorException e) {
			assertEquals(-15, e.getErrorCode());
		}
	}
}
