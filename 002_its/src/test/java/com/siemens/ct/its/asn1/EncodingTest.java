/*
 * Round-trip and byte-level checks of the ASN.1 items, XBuffer and the Base64 wrapper. Most tests
 * encode a value and read it back through a fresh item built the same way; the others compare
 * exact output bytes or expect a decode exception.
 */
package com.siemens.ct.its.asn1;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.SequenceInputStream;
import java.util.Calendar;
import java.util.TimeZone;

import org.junit.Test;

import com.siemens.ct.its.asn1.base.name.Asn1DirectoryString;
import com.siemens.ct.its.asn1.exception.Asn1DecodeException;
import com.siemens.ct.its.asn1.helper.Asn1Helper;
import com.siemens.ct.its.util.XBuffer;
import com.siemens.ct.its.util.encoding.Base64;

public class EncodingTest {

	/**
	 * Both sides of a round trip use this one template, so the read-back sequence has the same
	 * item types in the same order.
	 */
	private static Asn1Sequence sequence() {
		Asn1Sequence seq = new Asn1Sequence();
		seq.insertItem(new Asn1Int());
		seq.insertItem(new Asn1Int());
		seq.insertItem(new Asn1Utf8());
		return seq;
	}

	@Test
	public void sequenceOfIntegersAndUtf8ReadsBackEqual() throws Exception {
		Asn1Sequence seq = sequence();
		seq.getItem(0).setValue(5);
		seq.getItem(1).setValue(1000);
		// Mixes Chinese characters and ASCII, so the UTF-8 item has to carry multi-byte
		// characters.
		seq.getItem(2).setValue("证书 name");
		Asn1Sequence back = sequence();
		back.readItem(seq.encoding());
		assertEquals(5, back.getItem(0).getContextAsInteger().intValue());
		assertEquals(1000, back.getItem(1).getContextAsInteger().intValue());
		assertEquals("证书 name", back.getItem(2).getContextAsString());
	}

	@Test
	public void skipStringOverEmptyStringSkipsItsPrefix() throws Exception {
		XBuffer buf = XBuffer.getBuffer();
		buf.putString("");
		buf.putInt32(7);
		// skipString must pass over the prefix even for an empty string; otherwise getInt32 would
		// not land on 7.
		buf.skipString();
		assertEquals(7, buf.getInt32());
	}

	@Test
	public void base64RoundTripAndLineBreaks() {
		byte[] data = new byte[] { 0, 1, 2, (byte) 0xfe, (byte) 0xff };
		String text = Base64.encodeBytes(data, true);
		// Five bytes give eight characters: one full three-byte group, then a final two-byte group
		// padded with one "=".
		assertEquals("AAEC/v8=", text);
		// The MIME decoder ignores the line break in the middle.
		assertArrayEquals(data, Base64.decode("AAEC\n/v8="));
		assertEquals("证书", Base64.decodeToString(Base64.encodeString("证书", true)));
	}

	/**
	 * The declared length is far beyond the single content byte, so readItem must throw
	 * Asn1DecodeException.
	 */
	@Test(expected = Asn1DecodeException.class)
	public void lengthBeyondTheInputIsRejected() throws Exception {
		// a four-byte length of 2^31 - 1 with one content byte present
		new Asn1Octstring().readItem(new byte[] { 4, (byte) 0x84, 0x7f, -1, -1, -1, 1 });
	}

	@Test
	public void readItemFromAStreamArrivingInParts() throws Exception {
		Asn1Utf8 utf8 = new Asn1Utf8();
		utf8.setValue("arrives in two parts");
		byte[] all = utf8.encoding();
		Asn1Utf8 back = new Asn1Utf8();
		// The first stream delivers only five bytes, so readItem has to keep reading across the
		// join to get the whole item.
		back.readItem(new BufferedInputStream(new SequenceInputStream(new ByteArrayInputStream(all, 0, 5),
				new ByteArrayInputStream(all, 5, all.length - 5))));
		assertEquals("arrives in two parts", back.getContextAsString());
	}

	@Test
	public void optionalChoiceWithoutSelectionIsSkipped() throws Exception {
		Asn1Sequence seq = new Asn1Sequence();
		seq.insertItem(new Asn1Int());
		Asn1DirectoryString choice = new Asn1DirectoryString();
		// setOption marks the choice optional; with nothing selected it must add no bytes, leaving
		// only the integer inside the sequence.
		choice.setOption();
		seq.insertItem(choice);
		seq.getItem(0).setValue(5);
		assertArrayEquals(new byte[] { 0x30, 3, 2, 1, 5 }, seq.encoding());
	}

	@Test
	public void bmpStringIsBigEndianWithoutByteOrderMark() throws Exception {
		Asn1BmpString bmp = new Asn1BmpString();
		bmp.setValue("A");
		// One character gives two content bytes, high byte first, with no byte order mark in
		// front.
		assertArrayEquals(new byte[] { 0x1e, 2, 0, 0x41 }, bmp.encoding());
	}

	@Test
	public void timesAreWrittenAndReadInUtc() throws Exception {
		TimeZone old = TimeZone.getDefault();
		// Setting a default zone away from UTC makes any use of the default zone show up as a
		// shifted time.
		TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
		try {
			Calendar at = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
			at.clear();
			at.set(2020, Calendar.JANUARY, 2, 3, 4, 5);
			Asn1Generalized g = new Asn1Generalized();
			g.setTime(at);
			assertEquals("20200102030405Z", g.getContextAsString());
			// Compares whole seconds because the time strings carry no milliseconds.
			assertEquals(at.getTimeInMillis() / 1000, g.getDate().getTimeInMillis() / 1000);
			Asn1UTC u = new Asn1UTC();
			u.setTime(at);
			// UTCTime keeps only two year digits, so 2020 is written as 20, and this text has no
			// trailing Z.
			assertEquals("200102030405", u.getContextAsString());
			assertEquals(at.getTimeInMillis() / 1000, u.getDate().getTimeInMillis() / 1000);
		} finally {
			// Restores the JVM-wide default so later tests see the zone they started with.
			TimeZone.setDefault(old);
		}
	}

	@Test
	public void integer2bytesGivesEightUnsignedBytesForLargeAndNegativeLongs() throws Exception {
		// 2^56 fills only the top byte; -2 in two's complement is seven 0xff bytes and then 0xfe,
		// which as signed Java bytes are -1 and -2.
		assertArrayEquals(new byte[] { 1, 0, 0, 0, 0, 0, 0, 0 }, Asn1Helper.integer2bytes(1L << 56));
		assertArrayEquals(new byte[] { -1, -1, -1, -1, -1, -1, -1, -2 }, Asn1Helper.integer2bytes(-2L));
	}
}
