/*
 * Base node for ASN.1 values: it holds a one-byte tag, raw content bytes, and optional and null
 * flags, and converts content to and from int, boolean and UTF-8 text. Decoding goes through an
 * Asn1Action picked lazily, so a subclass changes how it reads by overriding getAction. write puts
 * tag, length bytes and content into an XAsn1Stream, while encoding() gathers bytes in a
 * ByteArrayList through write(ByteArrayList), which subclasses override. An item with null content
 * that is not marked null is skipped when written.
 */
package com.siemens.ct.its.asn1;

import com.siemens.ct.its.asn1.action.Asn1ItemAction;
import com.siemens.ct.its.asn1.exception.Asn1DecodeContextException;
import com.siemens.ct.its.asn1.exception.Asn1Exception;
import com.siemens.ct.its.asn1.exception.Asn1IoException;
import com.siemens.ct.its.util.XStringHelper;
import com.siemens.ct.its.util.error.ErrorException;
import com.siemens.ct.its.util.error.ErrorMessage;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

public class Asn1Item {
	/**
	 * Charset for every text conversion in this class, both reading and writing.
	 */
	static final String encoding = "utf-8"; // encoding

	static final boolean OPT_OPTION = true;

	static final int OPT_NOT_INIT = 1;

	public Asn1Item(int t) {
		setTag(t);
	}

	String objectName = "(unknown)";

	public Asn1Item setObjectName(String name) {
		objectName = name;
		return this;
	}

	public String getObjectName() {
		return objectName;
	}

	int tag;
	boolean option = false;
	/**
	 * Null means absent: getters throw, or return null for an optional item, and write skips it
	 * unless isNull is set.
	 */
	byte content[] = null;
	/**
	 * Set by setIsNull or toNull so that an item with no content, such as an ASN.1 NULL, is still
	 * written.
	 */
	boolean isNull = false;

	public void setIsNull() {
		isNull = true;
	}

	public boolean getIsNull() {
		return isNull;
	}

	// 获取标签
	public int getTag() {
		return tag;
	}

	// 获取asn1内容
	public byte[] getContent() {
		return content;
	}

	// 返回asn1内容长度
	public int getLength() {
		if (content == null) {
			return 0;
		} else {
			return content.length;
		}
	}

	// 设置标签
	public void setTag(int t) {
		tag = t;
	}

	// 设置asn1内容
	public void setContent(byte[] val) {
		content = val;
	}

	// 检查标签是否与输入值一致
	public boolean checkTag(int t) {
		if (t == tag) {
			return true;
		} else {
			return false;
		}
	}

	// 是否为可选项
	public boolean isOption() {
		return option;
	}

	// 将内容按大端序转换为INT值
	public Integer getContextAsInteger()
			throws Asn1DecodeContextException {
		// Absent content yields null for an optional item and an exception otherwise; the other
		// getContextAs methods follow the same rule.
		if (getContent() == null) {
			if (isOption()) {
				return null;
			} else {
				throw new Asn1DecodeContextException(
						ErrorMessage.ERROR_INVAILD_MESSAGE,
						"Invaild data , getContextAsInt");
			}
		}
		int len = getLength();
		// More than four bytes cannot fit in an int.
		if (len > 4) {
			throw new Asn1DecodeContextException(
					ErrorMessage.ERROR_INVAILD_MESSAGE,
					new StringBuffer(
							"Invaild data , Length > sizeof(int) : ")
							.append(len).toString());
		}
		int val = 0;
		// Big-endian accumulation: {01, 00} gives 256, and {FF, 7F} gives -129 because the first
		// byte is sign-extended and the later bytes are masked; non-null empty content gives 0.
		for (int i = 0; i < len; i++) {
			val <<= 8;
			// only the leading byte carries the sign
			val |= (i == 0) ? (int) (getContent()[i]) : (getContent()[i] & 0xFF);
		}
		return new Integer(val);
	}

	// 将ASN.1内容按utf-8转换为字符串，空内容返回空串
	public static String Asn1Content2String(byte[] input)
			throws Asn1DecodeContextException {
		// Null and empty content both give an empty string.
		if (input == null || input.length == 0) {
			return "";
		}
		try {
			return new String(input, encoding);
		} catch (UnsupportedEncodingException e) {
			throw new Asn1DecodeContextException(
					ErrorMessage.ERROR_INVAILD_MESSAGE, e);
		}
	}

	// 将字符串按utf-8编码为ASN.1内容，空串返回null
	public static byte[] String2Asn1Content(String input)
			throws Asn1DecodeContextException {
		// An empty string therefore stores null content, which isWantToWrite treats as absent, so
		// it is not written.
		if (input == null || input.length() == 0) {
			return null;
		}
		try {
			return input.getBytes(encoding);
		} catch (UnsupportedEncodingException e) {
			throw new Asn1DecodeContextException(
					ErrorMessage.ERROR_INVAILD_MESSAGE, e);
		}
	}

	// 获取内容字符串
	public String getContextAsString() throws Asn1Exception {
		if (getContent() == null) {
			if (isOption()) {
				return null;
			} else {
				throw new Asn1DecodeContextException(
						ErrorMessage.ERROR_INVAILD_MESSAGE,
						"Invaild data , getContextAsString ");
			}
		}
		return Asn1Content2String(getContent());
	}

	// 获取内容Binary_String
	public String getContextAsBinaryString()
			throws Asn1DecodeContextException {
		if (getContent() == null) {
			if (isOption()) {
				return null;
			} else {
				throw new Asn1DecodeContextException(
						ErrorMessage.ERROR_INVAILD_MESSAGE,
						"Invaild data，getContextAsBinaryString");
			}
		}
		return XStringHelper.changedByteArrayToString(getContent());
	}

	// 获取BOOLEAN内容
	public Boolean getContextAsBoolean() throws Asn1DecodeContextException {
		if (getContent() == null) {
			if (isOption()) {
				return null;
			} else {
				throw new Asn1DecodeContextException(
						ErrorMessage.ERROR_INVAILD_MESSAGE,
						"Invaild data，getContextAsBeanlean");
			}
		}
		int len = getContent().length;
		// Exactly one byte is required; any nonzero value reads as true.
		if (len != 1) {
			throw new Asn1DecodeContextException(
					ErrorMessage.ERROR_INVAILD_MESSAGE,
					"Invaild data，getContextAsBeanlean");
		}

		int val = getContent()[0];
		return new Boolean(val != 0);
	}

	// 设置INT值
	public void setValue(int val) throws Asn1Exception {
		// Minimal two's-complement form: 255 becomes {00, FF} and -1 becomes {FF}.
		byte bval[] = java.math.BigInteger.valueOf(val).toByteArray();
		setValue(bval.length, bval);
	}

	// ＊ 変更長を明示的に設定します。
	public void setValue(int val, int length) throws Asn1Exception {
		byte bval[];
		try {
			// The width is fixed by length instead of being minimal; conversion errors are
			// rethrown as Asn1Exception.
			bval = XStringHelper.int2ByteArray(val, length);
		} catch (ErrorException e) {
			throw new Asn1Exception(e);
		}
		setValue(length, bval);
	}

	// 设置单字节内容
	public void setInt(byte val) {
		byte[] bval = new byte[1];
		bval[0] = val;
		setValue(bval.length, bval);
	}

	/**
	 * length is ignored, and the array itself is kept, not copied, so later changes to it alter
	 * the item.
	 */
	public void setValue(int length, byte val[]) {
		setContent(val);
	}

	public void setValue(byte val[]) {
		setValue(val.length, val);
	}

	// 标记为可选项
	public void setOption() {
		option = true;
	}

	// 用十六进制字符串设置内容
	public void setHexStringValue(String hex) throws Asn1Exception {
		byte val[];
		try {
			val = XStringHelper.hexString2ByteArray(hex);
		} catch (ErrorException e) {
			throw new Asn1Exception(e);
		}
		setValue(val.length, val);
	}

	// 用utf-8字符串设置内容
	public void setValue(String val) throws Asn1Exception {
		setValue(String2Asn1Content(val));
	}

	/**
	 * 从输入流中读取一个ASN1数据。
	 * 
	 * @param input
	 *            输入流。
	 * @return 读取到的字节长度。
	 * @throws Asn1Exception
	 *             ASN1异常。
	 */
	public int readItem(InputStream input) throws Asn1Exception {
		// Reads to the end of the stream, not only what available() reports, then decodes one item.
		byte[] buffer;
		try {
			ByteArrayOutputStream all = new ByteArrayOutputStream();
			buffer = new byte[2048];
			for (int n; (n = input.read(buffer, 0, buffer.length)) != -1;)
				all.write(buffer, 0, n);
			buffer = all.toByteArray();
		} catch (IOException e) {
			throw new Asn1IoException(ErrorMessage.ERROR_INVAILD_MESSAGE, e);
		}
		return readItem(buffer);
	}

	/**
	 * 从数组中读取一个ASN1数据。
	 * 
	 * @param input
	 *            输入数组。
	 * @return 读取到的字节长度。
	 * @throws Asn1Exception
	 *             ASN1异常。
	 */
	public int readItem(byte[] input) throws Asn1Exception {
		// Each readItem overload ends in read(stream), which applies this item's action.
		return readItem(XBufferAsn1Stream.wrap(input));
	}

	/**
	 * 从数组中读取一个ASN1数据。
	 * 
	 * @param input
	 *            输入数组。
	 * @param offset
	 *            输入数组中的偏移量。
	 * @param length
	 *            输入数组中要读取的长度。
	 * @return 读取到的字节长度。
	 * @throws Asn1Exception
	 *             ASN1异常。
	 */
	public int readItem(byte[] input, int offset, int length) throws Asn1Exception {
		return readItem(XBufferAsn1Stream.wrap(input, offset, length));
	}

	/**
	 * 从输入流中读取一个ASN1数据。
	 * 
	 * @param stream
	 *            输入流。
	 * @return 读取到的字节长度。
	 * @throws Asn1Exception
	 *             ASN1异常。
	 */
	public int readItem(XAsn1Stream stream) throws Asn1Exception {
		return read(stream);
	}

	/**
	 * Null until it is first needed; getAction then fills it with Asn1ItemAction's default.
	 */
	private Asn1Action _action = null;

	// 从流中读取一个ASN1节点数据。
	public int read(XAsn1Stream stream) throws Asn1Exception {
		return getAction().read(this, stream);
	}

	/**
	 * Lets subclasses such as Asn1Of check whether an action is set without installing the
	 * default.
	 */
	protected Asn1Action getRawAction() {
		return _action;
	}

	protected Asn1Action getAction() {
		if (_action == null) {
			_action = Asn1ItemAction.getAction();
		}
		return _action;
	}

	protected void setAction(Asn1Action act) {
		_action = act;
	}

	/**
	 * 输出流对象
	 * 
	 * @return 流
	 * @throws Asn1Exception
	 */
	public XBufferAsn1Stream encodeToStream() throws Asn1Exception {
		// write fills a new buffer, then head moves back to the start so the caller reads the
		// encoding from its first byte, as the byte[] constructor does before decoding.
		XBufferAsn1Stream stream = XBufferAsn1Stream.getInstance();
		write(stream);
		stream.head();
		return stream;
	}

	/**
	 * 将ASN1项目写入流
	 * 
	 * @param item
	 *            ASN1项目
	 * @param stream
	 *            输出流
	 * @throws Asn1Exception
	 *             ASN1异常。
	 */
	public static void write(Asn1Item item, XAsn1Stream stream)
			throws Asn1Exception {
		// Writes the tag byte, the length bytes, then the content when present; an item made null
		// writes its tag and a length of zero.
		if (item.isWantToWrite()) {
			// Only the low eight bits of the tag are written, so tags must fit in one byte.
			stream.write((byte) item.getTag());
			int lng = item.getLength();
			try {
				stream.write(XStringHelper.int2ByteArray(lng));
			} catch (ErrorException e) {
				throw new Asn1Exception(e);
			}
			if (item.getContent() != null) {
				stream.write(item.getContent());
			}
		} else {
			if (item.isOption()) {
				return;
			}
		}
	}

	protected void write(XAsn1Stream stream) throws Asn1Exception {
		write(this, stream);
	}

	/**
	 * Encodes this item alone through a fresh stream and adds the bytes to the list only if there
	 * are any.
	 */
	public void writeToByteArrayList(ByteArrayList list)
			throws Asn1Exception {
		byte[] val = encode();
		if (val != null && val.length > 0)
			list.insert(encode());
	}

	/**
	 * Asn1Choice and Asn1Of override this to write a selected alternative or children.
	 */
	public void write(ByteArrayList list) throws Asn1Exception {
		writeToByteArrayList(list);
	}

	protected byte[] encode() throws Asn1Exception {
		return encodeToStream().getBytes();
	}

	/**
	 * 编码为字节数组
	 * 
	 * @return 编码结果
	 * @throws Asn1Exception
	 */
	public byte[] encoding() throws Asn1Exception {
		// Goes through write(ByteArrayList), so subclass overrides of that path apply, unlike
		// encodeToStream.
		ByteArrayList list = new ByteArrayList();
		write(list);
		return list.encode();
	}

	public void setOpt() {
		this.setOption();
	}

	public void toNull() {
		toNull(Asn1.TYPE_NULL);
	}

	/**
	 * Turns the item into a null value: the new tag, no content, the default action and isNull
	 * set, so it is still written.
	 */
	public void toNull(int newTag) {
		setTag(newTag);
		setContent(null);
		setAction(Asn1ItemAction.getAction());
		setIsNull();
	}

	public boolean isWantToWrite() {
		// Absent unless content is set or the item was marked null.
		if (content == null && !getIsNull()) {
			return false;
		} else {
			return true;
		}
	}

	public Asn1Item(XAsn1Stream stream) throws Asn1Exception {
		read(stream);
	}

	/**
	 * 从数组中读取一个ASN1数据。
	 * 
	 * @param input
	 *            输入数组。
	 * @throws Asn1Exception
	 *             ASN1异常。
	 */
	public Asn1Item(byte[] input) throws Asn1Exception {
		// Copies input into a fresh buffer stream and rewinds it before decoding.
		XBufferAsn1Stream stream = new XBufferAsn1Stream();
		stream.write(input);
		stream.head();
		read(stream);
	}

	/**
	 * Conversion failures are appended as their message instead of thrown, so an item with absent
	 * or bad content can still be printed.
	 */
	public String toString() {
		StringBuffer buf = new StringBuffer();
		buf.append(getClass().getName());
		buf.append(" Tag ");
		buf.append(tag);
		buf.append(" isNull ").append(isNull);
		buf.append(" Option ").append(option);
		buf.append(" content ");
		try {
			buf.append(getContextAsString());
		} catch (Exception e) {
			buf.append(e.getLocalizedMessage());
		}
		return buf.toString();
	}
}
