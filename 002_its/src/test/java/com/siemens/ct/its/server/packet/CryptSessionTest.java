package com.siemens.ct.its.server.packet;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;

import java.util.Arrays;

import org.junit.Test;

public class CryptSessionTest {

	@Test
	public void keyExchangeThenCipherInPieces() throws Exception {
		CryptSession a = new CryptSession(true);
		CryptSession b = new CryptSession(true);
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
		b.cipher_decrypt.transform(buf, 0, 8);
		b.cipher_decrypt.transform(buf, 8, 8);
		b.cipher_decrypt.transform(buf, 16, 48);
		assertArrayEquals(plain, buf);
	}
}
