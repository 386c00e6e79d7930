/*
 * Reads and writes BER-style tag-length-value elements on an XBuffer. Every read goes through
 * readHeader, which checks the tag against the wanted one (-1 accepts any), consumes the tag and
 * length bytes and returns an Asn1Element; callers then copy the content, skip it, or turn up to
 * four bytes into an int. An int[] total argument receives the element's full size in total[0].
 * The remaining methods size and build big-endian integer and length encodings.
 */
package com.siemens.ct.its.asn1.helper;

import com.siemens.ct.its.asn1.Asn1;
import com.siemens.ct.its.util.XBuffer;
import com.siemens.ct.its.util.error.ErrorException;
import com.siemens.ct.its.util.error.ErrorMessage;

import java.io.UnsupportedEncodingException;

public class Asn1Helper {
	/**
	 * Builds a big-endian two's-complement int: the first byte is sign-extended, later ones are
	 * masked to 0-255. For {0xFF, 0x01} the value goes -1, then -256 | 0x01 = -255; with len over
	 * 4 the earliest bytes are shifted out.
	 */
	public static int bytes2Int(byte[] data, int off, int len) {
		int val = 0;
		for (int i = 0; i < len; ++i) {
			val = val << 8;
			// only the leading byte carries the sign
			val |= (i == 0) ? data[off + i] : (data[off + i] & 0xff);
		}
		return val;
	}

	public static int readInt(XBuffer buf) throws ErrorException {
		return readInt(buf, null);
	}

	public static int readInt(XBuffer buf, int[] total) throws ErrorException {
		// If total is given, total[0] receives the tag, length and content bytes together.
		Asn1Element item = readElement(buf, Asn1.TYPE_INTEGER, total);
		// The content is decoded as signed by bytes2Int, whereas readInt2 reads through XBuffer's
		// fixed-width getters.
		return bytes2Int(item.data, 0, item.data.length);
	}

	/**
	 * Goes through readSimpleElement, so a zero-length integer, or one longer than four bytes,
	 * gives 0.
	 */
	public static int readInt2(XBuffer buf) throws ErrorException {
		Asn1Element item = readSimpleElement(buf, Asn1.TYPE_INTEGER, null);
		return item.getIntData();
	}

	public static int readInt2(XBuffer buf, int[] total) throws ErrorException {
		Asn1Element item = readSimpleElement(buf, Asn1.TYPE_INTEGER, total);
		return item.getIntData();
	}

	public static int readEnum(XBuffer buf) throws ErrorException {
		Asn1Element item = readSimpleElement(buf, Asn1.TYPE_ENUMERATED, null);
		return item.getIntData();
	}

	public static int readEnum(XBuffer buf, int[] total) throws ErrorException {
		Asn1Element item = readSimpleElement(buf, Asn1.TYPE_ENUMERATED, total);
		return item.getIntData();
	}

	public static int readBoolean(XBuffer buf) throws ErrorException {
		Asn1Element item = readSimpleElement(buf, Asn1.TYPE_BOOLEAN, null);
		return item.getIntData();
	}

	/**
	 * Accepts whatever tag is passed in wanted, not only the boolean tag, and returns the content
	 * as an int.
	 */
	public static int readBoolean(XBuffer buf, int wanted) throws ErrorException {
		Asn1Element item = readSimpleElement(buf, wanted, null);
		return item.getIntData();
	}

	public static int readBoolean(XBuffer buf, int wanted, int[] total) throws ErrorException {
		Asn1Element item = readSimpleElement(buf, wanted, total);
		return item.getIntData();
	}

	public static String readString(XBuffer buf, int type, String encoding) throws ErrorException {
		return readString(buf, type, encoding, null);
	}

	/**
	 * A zero-length element has no data array, so the result is null, not an empty string; a null
	 * encoding uses the platform default charset, and an unknown charset name is rethrown as an
	 * ErrorException.
	 */
	public static String readString(XBuffer buf, int type, String encoding, int[] total) throws ErrorException {
		Asn1Element item = readElement(buf, type, total);
		if (item.getData() == null) {
			return null;
		}

		if (encoding == null) {
			return new String(item.getData());
		}

		try {
			return new String(item.getData(), encoding);
		} catch (UnsupportedEncodingException e) {
			throw new ErrorException(ErrorMessage.ERROR_INVAILD_MESSAGE, e);
		}
	}

	public static Asn1Element readElement(XBuffer buf, int wanted) throws ErrorException {
		return readElement(buf, wanted, null);
	}

	/**
	 * total[0] is written once the header is decoded and before the content is read, so it holds
	 * the size even if the content read throws.
	 */
	public static Asn1Element readElement(XBuffer buf, int wanted, int[] total) throws ErrorException {
		Asn1Element element = readHeader(buf, wanted);

		if (element != null && total != null) {
			total[0] = element.getTotalLength();
		}
		if (element.getLength() == 0) {
			return element;
		}

		byte[] data = buf.getbuf(element.getLength());
		element.setData(data);
		return element;
	}

	public static void skipElement(XBuffer buf, int wanted) throws ErrorException {
		skipElement(buf, wanted, null);
	}

	public static void skipElement(XBuffer buf, int wanted, int[] total) throws ErrorException {
		Asn1Element element = readHeader(buf, wanted);

		if (element != null && total != null) {
			total[0] = element.getTotalLength();
		}
		if (element.getLength() == 0) {
			return;
		}

		buf.skip(element.getLength());
	}

	/**
	 * Lengths 1 to 4 are read by the matching XBuffer getter into intData with data left null;
	 * longer content goes into data with intData left 0, so getIntData is meaningful only for
	 * content of at most four bytes.
	 */
	public static Asn1Element readSimpleElement(XBuffer buf, int wanted, int[] total) throws ErrorException {
		Asn1Element element = readHeader(buf, wanted);

		if (element != null && total != null) {
			total[0] = element.getTotalLength();
		}
		if (element.getLength() == 0) {
			return element;
		}

		if (element.getLength() <= 4) {
			int val = 0;
			if (element.getLength() == 1) {
				val = buf.getInt8();
			} else if (element.getLength() == 2) {
				val = buf.getInt16();
			} else if (element.getLength() == 3) {
				val = buf.getInt32(3);
			} else if (element.getLength() == 4) {
				val = buf.getInt32();
			}
			element.setIntData(val);
		} else {
			byte[] data = buf.getbuf(element.getLength());
			element.setData(data);
		}
		return element;
	}

	/**
	 * Leaves the buffer at the first content byte. Example: a tag then 0x82 0x01 0x2C gives two
	 * length bytes, length 0x012C = 300, off 2, header 4 and total 304; a first length byte of
	 * 0x05 gives length 5 and off 0.
	 */
	public static Asn1Element readHeader(XBuffer buf, int wanted) throws ErrorException {
		int type = buf.peek();
		if (wanted != -1 && type != wanted) {
			throw new ErrorException(ErrorMessage.ERROR_INVAILD_MESSAGE,
					"Not wanted asn1 data, wanted " + wanted + " , get " + type);
		}

		buf.skip(1);

		int len = 0;
		int lenoflen = 0;
		int dat = buf.getInt8();
		// long form: the low 7 bits give the number of following length bytes
		if ((dat & 0x80) != 0x00) {
			lenoflen = dat & 0x7F;
			checkLengthOfLength(lenoflen);
			len = 0;
			for (int i = 0; i < lenoflen; i++) {
				dat = buf.getInt8();
				len = len << 8;
				len = len | (dat & 0xFF);
			}
			checkLength(len);
		} else {
			len = dat & 0x7F;
		}

		return new Asn1Element(type, len, null, lenoflen);
	}

	/**
	 * Decodes the same header as readHeader but through peek at offsets 0, 1 and 2 onward, calling
	 * neither skip nor getInt8.
	 */
	public static Asn1Element peekHeader(XBuffer buf, int wanted) throws ErrorException {
		int type = buf.peek();
		if (wanted != -1 && type != wanted) {
			throw new ErrorException(ErrorMessage.ERROR_INVAILD_MESSAGE,
					"Not wanted asn1 data, wanted " + wanted + " , get " + type);
		}

		int len = 0;
		int lenoflen = 0;
		int dat = buf.peek(1);
		if ((dat & 0x80) != 0x00) {
			lenoflen = dat & 0x7F;
			checkLengthOfLength(lenoflen);
			len = 0;
			for (int i = 0; i < lenoflen; i++) {
				dat = buf.peek(2 + i);
				len = len << 8;
				len = len | (dat & 0xFF);
			}
			checkLength(len);
		} else {
			len = dat & 0x7F;
		}

		return new Asn1Element(type, len, null, lenoflen);
	}

	private static void checkLengthOfLength(int lenoflen) throws ErrorException {
		if (lenoflen > 4) {
			throw new ErrorException(ErrorMessage.ERROR_INVAILD_MESSAGE, "Invalid asn1 length size " + lenoflen);
		}
	}

	/**
	 * Four length bytes can assemble a negative int, which is rejected; the upper bound leaves
	 * room for the 2 header bytes and up to 4 length bytes, so getTotalLength cannot overflow.
	 */
	private static void checkLength(int len) throws ErrorException {
		if (len < 0 || len > Integer.MAX_VALUE - 2 - 4) {
			throw new ErrorException(ErrorMessage.ERROR_INVAILD_MESSAGE, "Invalid asn1 length " + len);
		}
	}

	/**
	 * Returns how many long-form length bytes a length needs, 0 meaning the short form fits; 200
	 * needs 1 and 300 needs 2.
	 */
	public static int calAsn1LengthSize(int Length) throws ErrorException {
		if (Length <= 0x7f) {
			return 0;
		} else if (Length <= 0xff) {
			return 1;
		} else if (Length <= 0xffff) {
			return 2;
		} else if (Length <= 0xffffff) {
			return 3;
		} else if (Length <= Integer.MAX_VALUE) {
			return 4;
		} else {
			throw new ErrorException(ErrorMessage.ERROR_INVAILD_PARAM, "Invaild Input : Length  " + Length);
		}
	}

	/**
	 * Minimal unsigned big-endian bytes with no sign padding, so 0x1234 gives {0x12, 0x34}. A
	 * negative long counts as unsigned and gives eight bytes.
	 */
	public static byte[] integer2bytes(long val) throws ErrorException {
		int size = calAsn1IntSize(val);
		byte[] data = new byte[size];

		// The unsigned shift >>> stops a negative value's sign bits from coming back in, so its
		// eight bytes are its two's-complement form.
		for (int i = size - 1; i >= 0; i--) {
			data[i] = (byte) (val & 0x00ff);
			val = val >>> 8;
		}

		return data;
	}

	/**
	 * Counts bytes of the value taken as unsigned: 0 and 255 take 1, 256 takes 2, any negative
	 * value takes 8.
	 */
	public static int calAsn1IntSize(long data) throws ErrorException {
		if (data < 0) {
			return 8;
		} else if (data <= 0xff) {
			return 1;
		} else if (data <= 0xffff) {
			return 2;
		} else if (data <= 0xffffffL) {
			return 3;
		} else if (data <= 0xffffffffL) {
			return 4;
		} else if (data <= 0xffffffffffL) {
			return 5;
		} else if (data <= 0xffffffffffffL) {
			return 6;
		} else if (data <= 0xffffffffffffffL) {
			return 7;
		} else if (data <= Long.MAX_VALUE) {
			return 8;
		} else {
			throw new ErrorException(ErrorMessage.ERROR_INVAILD_PARAM, "Invaild Input : Length  " + data);
		}
	}

	/**
	 * Encodes a length field: one byte for lengths up to 127, else 0x80 plus the byte count,
	 * capped by max, then the length big-endian. For 300 with max 4 the result is {0x82, 0x01,
	 * 0x2C}; for 5 it is {0x05}.
	 */
	public static byte[] int2ByteArray(int lng, int max) throws ErrorException {
		int size1 = calAsn1LengthSize(lng);
		int size = Math.min(size1, max);
		byte[] out = new byte[size + 1];
		if (size == 0) {
			out[0] = (byte) (lng & 0x7F);
		} else {
			out[0] = (byte) (size | 0x80);
		}

		if (size == 1) {
			out[1] = (byte) (lng & 0x00ff);
		} else if (size == 2) {
			out[1] = (byte) ((lng & 0xff00) >> 8);
			out[2] = (byte) (lng & 0x00ff);
		} else if (size == 3) {
			out[1] = (byte) ((lng & 0xff0000) >> 16);
			out[2] = (byte) ((lng & 0x00ff00) >> 8);
			out[3] = (byte) (lng & 0x0000ff);
		} else if (size == 4) {
			// The byte cast keeps only the low eight bits, so sign bits brought in by >> never
			// reach the output.
			out[1] = (byte) ((lng & 0xff000000) >> 24);
			out[2] = (byte) ((lng & 0x00ff0000) >> 16);
			out[3] = (byte) ((lng & 0x0000ff00) >> 8);
			out[4] = (byte) ((lng & 0x000000ff));
		} else if (size == 0) {
			// short form: the single byte was already written above
		} else {
			throw new ErrorException(ErrorMessage.ERROR_INVAILD_PARAM, "Invaild Input : size  " + size);
		}

		return out;
	}
}
