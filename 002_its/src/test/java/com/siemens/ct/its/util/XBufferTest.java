/*
 * Tests that XBuffer offsets count from the current read position, not from the start of the
 * backing array. It also checks that data survives copies to and from a ByteBuffer and a stream
 * that arrives in parts. After one getByte on "xabcd", offset 0 means 'a'.
 */
package com.siemens.ct.its.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.siemens.ct.its.util.error.ErrorException;

import java.io.ByteArrayInputStream;
import java.io.SequenceInputStream;
import java.nio.ByteBuffer;

import org.junit.Test;

public class XBufferTest {

	@Test
	public void offsetsCountFromTheReadPosition() throws Exception {
		XBuffer buf = XBuffer.wrap("xabcd".getBytes());
		buf.getByte();
		byte[] two = new byte[2];
		buf.getBytes(0, 2, two, 0);
		assertArrayEquals("ab".getBytes(), two);
		assertTrue(buf.regionMatches(2, XBuffer.wrap("cd".getBytes()), 0, 2));
		assertTrue(buf.regionMatches(0, "ab", 0, 2));
		assertTrue(buf.regionMatchesIgnoreCase(2, XBuffer.wrap("CD".getBytes()), 0, 2));
		try {
			// Only 4 bytes ("abcd") remain after the read position, so a dup of 5 bytes from
			// offset 0 must throw.
			buf.dup(new byte[8], 0, 5, 0);
			fail();
		} catch (ErrorException e) {
		}
		// 左移超过 postion：只能移 postion 个字节
		assertEquals(1, buf.moveBuffer(-3));
		assertTrue(buf.matches("abcd"));
		// getInt32(3) reads three bytes, 'a', 'b' and 'c' (0x61, 0x62, 0x63), in big-endian order,
		// giving 0x616263.
		assertEquals(0x616263, buf.getInt32(3));
	}

	@Test
	public void byteBuffersAndStreamsKeepTheirData() throws Exception {
		ByteBuffer bb = ByteBuffer.allocate(3);
		bb.put((byte) 1);
		// bb already holds one byte, so get copies only the 2 bytes that still fit out of the 3
		// offered.
		XBuffer.wrap(new byte[] { 2, 3, 4 }).get(bb);
		assertArrayEquals(new byte[] { 1, 2, 3 }, bb.array());
		bb.flip();
		bb.get();
		XBuffer buf = XBuffer.getBuffer();
		// put takes the bytes between bb's position and limit; after the flip and one get, that is
		// {2, 3}.
		buf.put(bb);
		assertArrayEquals(new byte[] { 2, 3 }, buf.get());
		// load must keep reading across the parts of the SequenceInputStream, because a single
		// read may return only the first stream's 2 bytes.
		buf = XBuffer.load(new SequenceInputStream(new ByteArrayInputStream(new byte[] { 1, 2 }),
				new ByteArrayInputStream(new byte[] { 3 })));
		assertArrayEquals(new byte[] { 1, 2, 3 }, buf.get());
	}
}
