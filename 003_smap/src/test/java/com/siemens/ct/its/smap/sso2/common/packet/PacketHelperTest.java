package com.siemens.ct.its.smap.sso2.common.packet;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.siemens.ct.its.smap.common.util.Hmac;
import com.siemens.ct.its.smap.sso2.common.model.SessionKey;
import com.siemens.ct.its.smap.sso2.common.sign.Signaturer;

import org.junit.Test;

public class PacketHelperTest {

	@Test
	public void sessionIdPacketUnpacks() {
		byte[] bytes = PacketHelper.packSessionData(null, "sid-1", "key-1");
		Packet p = PacketHelper.unpack(bytes, PacketHelper.PAYLOAD_SESESSIONID);
		assertEquals("sid-1", p.getString(PacketHelper.KEY_SESSIONID));
		assertEquals("key-1", p.getString(PacketHelper.KEY_KEYID));
		assertNull(p.get(PacketHelper.KEY_TICKET));
	}

	@Test
	public void hmacSessionDataGivesKeyIdAndTicket() {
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
		byte[] bytes = PacketHelper.encryptHmacSessionData(ticket, "sid-1", key, hmac);
		assertEquals("key-1", PacketHelper.getSessionKeyId(bytes));
		Packet p = PacketHelper.unpack(bytes, PacketHelper.PAYLOAD_SESSIONDATA);
		assertArrayEquals(ticket, PacketHelper.decrypt(key, p.get(PacketHelper.KEY_ENCRYPTTICKET)));
	}
}
