package com.siemens.ct.its.asn1;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.siemens.ct.its.util.XBuffer;
import com.siemens.ct.its.util.encoding.Base64;

public class EncodingTest {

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
		buf.skipString();
		assertEquals(7, buf.getInt32());
	}

	@Test
	public void base64RoundTripAndLineBreaks() {
		byte[] data = new byte[] { 0, 1, 2, (byte) 0xfe, (byte) 0xff };
		String text = Base64.encodeBytes(data, true);
		assertEquals("AAEC/v8=", text);
		assertArrayEquals(data, Base64.decode("AAEC\n/v8="));
		assertEquals("证书", Base64.decodeToString(Base64.encodeString("证书", true)));
	}
}
