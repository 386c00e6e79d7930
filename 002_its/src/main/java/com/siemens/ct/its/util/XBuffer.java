/*
 * A growable byte buffer with a read index (postion) and a write end (end): the bytes in [postion,
 * end) are readable, appends land at end, and reads consume from postion. When a write needs more
 * room, the backing array is enlarged to a multiple of BUFFER_STEP. Fixed-width integers are
 * encoded big-endian by default, with little-endian variants, and all of them share one
 * per-instance scratch array obtained through tempBuf. Strings and nested buffers are framed by a
 * 4-byte big-endian length in which -1 marks null. A second group of methods treats the readable
 * bytes as single-byte text for searching, comparing, trimming and line splitting; their positions
 * count from postion unless a method takes an absolute array index.
 */
package com.siemens.ct.its.util;

import com.siemens.ct.its.util.error.ErrorException;
import com.siemens.ct.its.util.error.ErrorMessage;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;

/**
 * 高速缓冲区
 *
 */
public class XBuffer {

	/**
	 * Its value is the same -1 that putNull writes as a length prefix and that getString turns
	 * back into null.
	 */
	public static final int NULL = -1;
	/**
	 * Allocation granularity: grow rounds every new capacity up to a multiple of this, and load
	 * reads its stream in blocks of this size.
	 */
	public static final int BUFFER_STEP = 2048;

	/**
	 * The readable bytes are data[postion..end-1], and remain() counts the free slots after end.
	 * grow swaps in a new array, so an array obtained earlier from ARRAYS or buffer no longer
	 * reflects writes made after a growing write.
	 */
	byte[] data;
	int postion; // 可读取数据的开始位置
	int end; // 可读取数据结束位置

	/**
	 * Static, so it switches every instance at once. When true, tempBuf returns the instance's
	 * 8-byte __temp instead of allocating, and that scratch array is overwritten by the next
	 * integer helper call on the same instance.
	 */
	public static boolean usetmp = true;
	public static boolean usealloc = false;
	/**
	 * 保存临时数据的缓冲区
	 */
	byte[] __temp = new byte[8];

	/**
	 * The size argument matters only when usetmp is false; otherwise the caller gets the 8-byte
	 * __temp whatever size it asked for. That is enough for every caller here, because the largest
	 * request is 8 (putInt64, getInt64).
	 */
	protected byte[] tempBuf(int size) {
		if (usetmp) {
			return __temp;
		}
		return new byte[size];
	}

	/**
	 * Allocation hook used by grow and put(ByteBuffer). Each array that grow discards, and the
	 * temporary array of put(ByteBuffer), is then handed to __free.
	 */
	protected byte[] __alloc(int size) throws ErrorException {
		return new byte[size];
	}

	protected void __free(byte[] buf) {
	}

	public int end() {
		return end;
	}

	/**
	 * Sets end without the range check that setEnd and move make, and returns the previous value
	 * so the caller can restore it later.
	 */
	public int end(int nEnd) {
		int old = end;
		end = nEnd;
		return old;
	}

	/**
	 * 标记当前解析的位置
	 */
	public void begin() {
		// Pulls end back to postion, which makes the readable length zero without moving the read
		// index; bytes after postion stay in the array but are unreadable until end is moved
		// again.
		end = postion;
	}

	/**
	 * 复制缓冲区<br>
	 * 
	 * @param dest
	 *            复制位置
	 * @param offset
	 *            开始偏移量
	 * @param length
	 *            拷贝尺寸
	 * @param src_offset
	 *            源缓冲区的偏移量
	 */
	public void dup(byte[] dest, int offset, int length, int src_offset)
			throws ErrorException {
		// src_offset counts from postion, the copy must finish by end, and postion does not move.
		// Example: postion 10, end 20, src_offset 4 and length 6 copy data[14..19]; length 7 is
		// rejected.
		if (src_offset + postion > end) {
			throw new ErrorException(ErrorMessage.ERROR_INVAILD_PARAM,
					"Invaild paramter! src_offset + postion > end ");
		}
		if (src_offset + postion + length > end) {
			throw new ErrorException(ErrorMessage.ERROR_INVAILD_PARAM,
					"Invaild paramter! src_offset + postion + length > end  ");
		}
		System.arraycopy(data, src_offset + postion, dest, offset, length);
	}

	/**
	 * 当前缓冲区的拷贝对象
	 * 
	 * @param skip
	 *            是否拷贝完移动postion
	 * @return
	 * 
	 */
	public XBuffer dup(boolean skip) throws ErrorException {
		// The copy gets its own array sized to the readable length and filled by put. With skip
		// set, the source is then fully consumed, because skip clamps at end.
		XBuffer c = getBuffer(length());
		c.put(data, postion, length());
		if (skip) {
			skip(length());
		}
		return c;
	}

	/**
	 * 关闭函数,释放掉缓冲区
	 */
	public void close() {
	}

	/**
	 * 创建一个缓冲区
	 */
	protected XBuffer() throws ErrorException {
		// While data is still null, grow(BUFFER_STEP) yields a 2048-byte array with postion and
		// end at 0.
		grow(BUFFER_STEP);
	}

	protected XBuffer(int attach, byte[] buff, int off, int len)
			throws ErrorException {
		// The caller's array is used as is, not copied, so writes through the buffer and through
		// the array reach each other until a growing write swaps in a new array. The attach
		// argument is not read.
		data = buff;
		postion = off;
		end = off + len;
	}

	protected XBuffer(int length) throws ErrorException {
		// grow rounds length up to a multiple of BUFFER_STEP: 1 to 2048 give 2048, and 2049 gives
		// 4096. A length of 0 gives an empty array, which the first put grows.
		grow(length);
	}

	public void release() {
		// After this the buffer holds no array, so it must not be used for reading or writing
		// again.
		clear();
		data = null;
	}

	/**
	 * 申请一块内存buffer<br>
	 *
	 * @return 申请成功则返回内存指针
	 * @throws ErrorException
	 */
	public static XBuffer getBuffer() throws ErrorException {
		// Each call allocates a fresh buffer of 2048 bytes.
		return new XBuffer();
	}

	public static XBuffer attach(byte[] buf, int off, int len)
			throws ErrorException {
		// No copy is made: the buffer reads buf[off..off+len-1] in place. The 0 argument only
		// selects the attaching constructor.
		return new XBuffer(0, buf, off, len);
	}

	public static XBuffer attach(byte[] buf) throws ErrorException {
		return new XBuffer(0, buf, 0, buf.length);
	}

	/**
	 * 申请一块指定长度的buffer<br>
	 * 
	 * @param len
	 *            指定长度
	 * @return
	 */
	public static XBuffer getBuffer(int len) throws ErrorException {
		return new XBuffer(len);
	}

	/**
	 * 获取一个BigInteger 在字符串中的byte红表示格式
	 * 
	 * @return
	 * @throws ErrorException
	 */
	public byte[] getMPInt() throws ErrorException {
		int i;
		// The 4-byte big-endian count is consumed before it is checked, so a rejected count still
		// leaves postion 4 bytes further on. The count must fit in what remains after it.
		i = getInt32(); // uint32 bit size
		if (i < 0 || i > getLength()) {
			throw new ErrorException(ErrorMessage.ERROR_INVAILD_PARAM, "Invaild Index !");
		}
		byte[] foo = new byte[i];
		getbuf(foo, 0, i);
		return foo;
	}

	/**
	 * 写入一个BigInteger
	 * 
	 * @param foo
	 * @throws ErrorException
	 */
	public void putMPInt(byte[] foo) throws ErrorException {
		int i = foo.length;

		// A set top bit would make the big-endian bytes read as negative, so a 0x00 byte is
		// prepended and counted in the length. Example: {0x80, 0x01} is written as 00 00 00 03 00
		// 80 01, and {0x7F} as 00 00 00 01 7F. An empty array fails at foo[0].
		if ((foo[0] & 0x80) != 0) {
			i++;
			putInt32(i);
			put((byte) 0x00);
		} else {
			putInt32(i);
		}
		put(foo);
	}

	/**
	 * Returns the backing array itself, spare capacity included. Callers pair it with POS and
	 * getLength to address the readable bytes, as putXBuffer does.
	 */
	public byte[] ARRAYS() {
		return data;
	}

	/**
	 * 返回底层的字节数组
	 * 
	 * @return
	 * 
	 */
	public byte[] buffer() {
		return data;
	}

	public int POS() {
		return postion;
	}

	public int pos() {
		return postion;
	}

	/**
	 * 设置postion
	 * 
	 * @param newpos
	 *            返回原有值
	 * @return
	 */
	public int pos(int newpos) {
		// Nothing here checks newpos, so the caller must keep it between 0 and end.
		int old = postion;
		postion = newpos;
		return old;
	}

	public void move(int add) throws ErrorException {
		// The test is strict, so move can take end to data.length - 1 at most. Example: with
		// capacity 2048 and end 2000, add 47 gives end 2047 and add 48 throws. The bytes exposed
		// this way are whatever the array already held.
		if (end + add < data.length) {
			end = end + add;
			return;
		}
		throw new ErrorException(ErrorMessage.ERROR_INVAILD_PARAM, "Invaild paramter! this.end + add < data.length");
	}

	public void update(int pos, byte[] val, int offset, int length)
			throws ErrorException {
		// pos is an absolute array index, not an offset from postion. The target range must finish
		// by end, so only bytes already written can be overwritten, and neither pointer moves.
		if (val == null || val.length == 0)
			throw new ErrorException(ErrorMessage.ERROR_INVAILD_PARAM, "Invaild paramter! val == null || val.length == 0");
		if (val.length < offset + length)
			throw new ErrorException(ErrorMessage.ERROR_INVAILD_PARAM, "Invaild paramter! val.length < offset + length");
		if (pos + length > end)
			throw new ErrorException(ErrorMessage.ERROR_INVAILD_PARAM, "Invaild paramter! pos + length > end ");
		System.arraycopy(val, offset, data, pos, length);
	}

	/**
	 * 清空缓冲区
	 */
	public void clear() {
		// Only the pointers reset; the array keeps its capacity and its old bytes.
		postion = 0;
		end = 0;
	}

	public static XBuffer wrap(byte[] val) throws ErrorException {
		// The new buffer owns a copy of val. An empty val yields an empty buffer, because
		// put(byte[]) skips empty arrays.
		XBuffer buf = new XBuffer(val.length);
		buf.put(val);
		return buf;
	}

	public static XBuffer wrap(byte[] val, int offset, int length)
			throws ErrorException {
		XBuffer buf = new XBuffer(length);
		buf.put(val, offset, length);
		return buf;
	}

	/**
	 * 压缩所有空间
	 */
	protected void compact(int pos) {
		// Moves the readable bytes down so that they start at pos; nothing happens when postion is
		// already at or below pos. Example: postion 100, end 150 and compact(0) copy 50 bytes to
		// 0..49, leaving postion 0 and end 50.
		if (postion > pos) {
			System.arraycopy(data, postion, data, pos, end - postion);
			end = end - (postion - pos);
			postion = pos;
		}
	}

	/**
	 * 移动缓冲区的end和pos
	 * 
	 * @param offset
	 *            偏移量,负为左移,正为右移
	 * @return 返回实际的偏移量
	 * @throws ErrorException
	 */
	public int moveBuffer(int offset) throws ErrorException {
		// A zero shift does nothing and returns 0.
		if (offset == 0) {
			return 0;
		}
		if (offset > 0) {

			// Compacting first moves the data to index 0, so the freed front space counts toward
			// the shift. enable then grows the array only if the tail still lacks offset bytes.
			if (remain() < offset) {
				compact(0);
				enable(offset);
			}
			int len = length();
			// System.arraycopy treats overlapping ranges as if it went through a temporary copy,
			// so shifting right within the same array does not overwrite bytes before they are
			// moved.
			System.arraycopy(data, postion, data, postion + offset, len);
			postion = postion + offset;
			end = end + offset;
			return offset;
		}
		// A left shift is limited by postion, because the data cannot move below index 0.
		int eoff = 0 - offset;

		int len = length();
		// Example: postion 40 with offset -30 shifts the data to 10 and returns 30. Postion 10
		// with offset -30 shifts it to 0 and returns 10, the distance actually moved.
		if (postion > eoff) {
			System.arraycopy(data, postion, data, postion - eoff, len);
			postion = postion - eoff;
			end = end - eoff;
			return eoff;
		}
		int noff = postion;
		System.arraycopy(data, postion, data, 0, len);
		postion = 0;
		end = end - noff;
		return noff;
	}

	public void compact() {
		compact(0);
	}

	/**
	 * 返回缓冲区的使用长度
	 * 
	 * @return
	 */
	public int getLength() {
		// Same value as length().
		return end - postion;
	}

	/**
	 * 返回缓冲去的使用长度
	 * 
	 * @return
	 */
	public int length() {
		return end - postion;
	}

	/**
	 * 返回剩余资源
	 * 
	 * @return
	 */
	public int remain() {
		// Counts only the free slots after end; space before postion is not included, which is why
		// the writers call compact before they grow.
		return data.length - end;
	}

	/**
	 * 内部使用,放大内存
	 * 
	 * @param length
	 *            需要附加的长度
	 * @throws ErrorException
	 */
	protected void grow(int length) throws ErrorException {
		// The new capacity is the old capacity plus length, rounded up to a multiple of
		// BUFFER_STEP. Example: capacity 2048 with length 1 gives (2048 + 1 + 2047) / 2048 * 2048
		// = 4096, and capacity 10 from attach with length 1 gives 2048.
		int maxlength = 0;
		if (data != null) {
			maxlength = ((data.length + length + BUFFER_STEP - 1) / BUFFER_STEP)
					* BUFFER_STEP;
		} else {
			maxlength = ((0 + length + BUFFER_STEP - 1) / BUFFER_STEP)
					* BUFFER_STEP;
		}
		byte[] newval = __alloc(maxlength);

		// Only the readable bytes are carried over, moved to index 0, so bytes before postion are
		// dropped and postion becomes 0.
		if (data != null) {
			System.arraycopy(data, postion, newval, 0, getLength());
			end = end - postion;
			postion = 0;
			__free(data);
			data = newval;
		} else {
			postion = 0;
			end = 0;
			data = newval;
		}
	}

	/**
	 * 无符号写char
	 * 
	 * @param val
	 */
	public void putInt8(byte val) throws ErrorException {
		put(val);
	}

	/**
	 * 无符号写char
	 * 
	 * @param val
	 */
	public void putInt8(int val) throws ErrorException {
		// Writes the low 8 bits through put(int).
		put(val);
	}

	public void putChar(char val) throws ErrorException {
		// The char is written as its 16-bit code unit, big-endian, so 'A' becomes 00 41.
		short t = (short) val;
		putInt16(t);
	}

	public char getChar() throws ErrorException {
		// The short-to-char cast keeps the same 16 bits, so 00 41 reads back as 'A'.
		short t = getInt16();
		return (char) t;
	}

	/**
	 * 在缓冲区写入一个字节数组
	 * 
	 * @param val
	 */
	public void put(byte[] val) throws ErrorException {
		// Null and empty arrays are skipped without error here, while put(byte[], int, int) throws
		// for them.
		if (val != null && val.length > 0)
			put(val, 0, val.length);
	}

	/**
	 * 写入一个无符号char
	 * 
	 * @param val
	 * @throws ErrorException
	 */
	public void put(int val) throws ErrorException {
		// Only the low 8 bits are kept, so 0x1FF writes 0xFF.
		put((byte) ((val) & (0xff)));
	}

	/**
	 * 在缓冲区最后写入一个字节
	 * 
	 * @param val
	 * @return
	 */
	public void put(byte val) throws ErrorException {
		// compact alone could free space when postion > 0, but grow(1) runs anyway, so a full
		// buffer is always given a new, larger array; for example, 2048 bytes become 4096.
		if (remain() < 1) {
			compact();
			grow(1);
		}
		data[end] = val;
		end = end + 1;
	}

	/**
	 * 激活指定尺寸的资源
	 * 
	 * @param length
	 *            需要激活的长度
	 * @throws ErrorException
	 */
	public void enable(int length) throws ErrorException {
		// Grows only when the free tail is too short. grow receives the whole length rather than
		// just the shortfall, so the result can be larger than strictly needed.
		if (remain() < length) {
			grow(length);
		}
	}

	/**
	 * 在缓冲区后面写入一个字节数组
	 * 
	 * @param val
	 * @return
	 */
	public void put(byte[] val, int offset, int length) throws ErrorException {
		// Unlike put(byte[]), a null or empty source throws. A zero length taken from a non-empty
		// source is accepted and copies nothing.
		if (val == null || val.length == 0)
			throw new ErrorException(ErrorMessage.ERROR_INVAILD_PARAM, "Invaild paramter!");
		if (val.length < offset + length)
			throw new ErrorException(ErrorMessage.ERROR_INVAILD_PARAM, "Invaild paramter! val.length < offset + length");
		// compact runs first so that the space before postion is reused; enable then grows the
		// array only when that is still not enough.
		if (remain() < length) {
			compact();
			enable(length);
		}
		System.arraycopy(val, offset, data, end, length);
		end = end + length;
	}

	/**
	 * 在缓冲区后面写入一个字节数组
	 * 
	 * @param val
	 * @return
	 */
	public void putOff(int begin, byte[] val, int offset, int length)
			throws ErrorException {
		// begin is an absolute index and end is left unchanged, so bytes written at or past end
		// stay unreadable until end is moved with end(int), move or setEnd. The checks below
		// require room for length bytes after end and also after begin.
		if (val == null || val.length == 0)
			throw new ErrorException(ErrorMessage.ERROR_INVAILD_PARAM, "Invaild paramter!");
		if (data.length < end + length)
			throw new ErrorException(ErrorMessage.ERROR_INVAILD_PARAM, "Invaild paramter! val.length < offset + length");

		if (data.length - begin < length)
			throw new ErrorException(ErrorMessage.ERROR_INVAILD_PARAM, "Invaild paramter! (data.length - begin) < length");

		System.arraycopy(val, offset, data, begin, length);
	}

	/**
	 * 拷贝某一段的buffer出来,不改变读指针
	 * 
	 * @param start
	 *            起始位置
	 * @param val
	 *            拷贝到哪个buffer中
	 * @param offset
	 *            val的偏移量
	 * @param length
	 *            拷贝的长度
	 * @throws ErrorException
	 */
	public void copy(int start, byte[] val, int offset, int length)
			throws ErrorException {
		// start is an absolute array index and the range must finish by end; postion is neither
		// used nor changed.
		if (end - start < length) {
			throw new ErrorException(ErrorMessage.ERROR_INVAILD_PARAM, "Invaild Index !");
		}
		System.arraycopy(data, start, val, offset, length);
	}

	public void getbuf(byte[] val, int offset, int length) throws ErrorException {
		// The consuming read: the range starts at postion, and postion advances by length only
		// after a successful copy.
		if (getLength() < length) {
			throw new ErrorException(ErrorMessage.ERROR_INVAILD_PARAM, "Invaild Index !");
		}
		System.arraycopy(data, postion, val, offset, length);
		postion += length;
	}

	public void getbufx(int start, byte[] val, int offset, int length)
			throws ErrorException {
		// Works like copy but also rejects a negative start; the index is absolute and postion is
		// untouched.
		if (start < 0) {
			throw new ErrorException(ErrorMessage.ERROR_INVAILD_PARAM, "Invaild Index !");
		}
		if (end - start < length) {
			throw new ErrorException(ErrorMessage.ERROR_INVAILD_PARAM, "Invaild Index !");
		}
		System.arraycopy(data, start, val, offset, length);
	}

	public void getbufx(int start, byte[] val) throws ErrorException {
		if (val == null) {
			return;
		}
		if (start < 0) {
			throw new ErrorException(ErrorMessage.ERROR_INVAILD_PARAM, "Invaild Index !");
		}
		getbufx(start, val, 0, val.length);
	}

	public byte[] getbufx(int start, int length) throws ErrorException {
		// A zero or negative length returns null rather than an empty array.
		if (length <= 0) {
			return null;
		}
		if (start < 0) {
			throw new ErrorException(ErrorMessage.ERROR_INVAILD_PARAM, "Invaild Index !");
		}
		if (end - start < length) {
			throw new ErrorException(ErrorMessage.ERROR_INVAILD_PARAM, "Invaild Index !");
		}
		byte val[] = new byte[length];
		getbufx(start, val, 0, val.length);
		return val;
	}

	public void getbuf(byte[] val) throws ErrorException {
		getbuf(val, 0, val.length);
	}

	public byte[] getbuf(int len) throws ErrorException {
		// A len of zero or less gives null rather than an empty array and consumes nothing.
		if (len <= 0) {
			return null;
		}
		byte val[] = new byte[len];
		getbuf(val, 0, val.length);
		return val;
	}

	public void peek(byte[] val, int offset, int length) throws ErrorException {
		// Reads the same bytes as getbuf(byte[], int, int) but leaves postion where it is.
		if (getLength() < length) {
			throw new ErrorException(ErrorMessage.ERROR_INVAILD_PARAM, "Invaild Index !");
		}
		System.arraycopy(data, postion, val, offset, length);
	}

	/**
	 * 获取某个位置某段的值
	 * 
	 * @param start
	 * @param val
	 * @param offset
	 * @param length
	 * @throws ErrorException
	 */
	public void peek(int start, byte[] val, int offset, int length)
			throws ErrorException {
		// start counts from postion. Example: with postion 10 and end 20, start 6 allows a length
		// of up to 4.
		if (end - (postion + start) < length) {
			throw new ErrorException(ErrorMessage.ERROR_INVAILD_PARAM, "Invaild Index !");
		}
		System.arraycopy(data, postion + start, val, offset, length);
	}

	public int peek() {
		return peek(0);
	}

	/**
	 * 返回某个位置的数值,不改变读指针
	 * 
	 * @param off
	 * @return
	 */
	public int peek(int off) {
		// -1 doubles as the out-of-range result; it cannot clash with a real byte, because bytes
		// are returned as 0..255.
		if (getLength() < off + 1)
			return -1;
		return (0xff & data[postion + off]);
	}

	/**
	 * 取出剩余的所有资源
	 * 
	 * @return
	 * @throws ErrorException
	 */
	public byte[] get() throws ErrorException {
		// Drains everything readable; an empty buffer gives an empty array and leaves postion
		// where it was.
		byte[] r = new byte[getLength()];
		getbuf(r, 0, r.length);
		return r;
	}

	/**
	 * At most remaining() bytes are copied, and postion advances by the same count.
	 */
	public void get(ByteBuffer bf) {
		int cap = bf.remaining();
		int len = getLength();
		int sz = (len > cap) ? cap : len;
		bf.put(data, postion, sz);
		postion += sz;
	}

	/**
	 * 写入一个ByteBuffer 不能超过自身的长度
	 */
	public void put(ByteBuffer bf) throws ErrorException {
		byte[] tmp = null;
		try {
			// remaining() bytes are taken from bf through a temporary array, which is passed to
			// __free afterwards.
			tmp = __alloc(bf.remaining());
			bf.get(tmp);
			// An empty ByteBuffer yields a zero-length tmp, which put(byte[]) skips, so nothing is
			// written.
			put(tmp);
		} finally {
			if (tmp != null) {
				__free(tmp);
			}
		}
	}

	/**
	 * 取出一个字节
	 * 
	 * @return 成功则返回取得的数据
	 * @throws ErrorException
	 */
	public byte getByte() throws ErrorException {
		// Returns the byte as a signed value; getInt8 is the unsigned form. The failure message
		// appends toString, so it carries the length, pos and end.
		if (getLength() > 0) {
			return data[postion++];
		} else {
			throw new ErrorException(ErrorMessage.ERROR_INVAILD_PARAM, new StringBuffer("Invaild Index !").append(this).toString());
		}
	}

	/**
	 * 无符号读取8位
	 * 
	 * @return
	 */
	public int getInt8() throws ErrorException {
		if (getLength() > 0) {
			// Masking gives 0..255: the byte 0xFF reads as 255 here but as -1 from getByte.
			return (0xff & data[postion++]);
		} else {
			throw new ErrorException(ErrorMessage.ERROR_INVAILD_PARAM, new StringBuffer("Invaild Index !").append(this).toString());
		}
	}

	public int peekInt32() throws ErrorException {
		// The 4 bytes are copied into the scratch array from tempBuf and decoded big-endian;
		// postion does not move.
		byte bytes[] = tempBuf(4);
		peek(bytes, 0, 4);
		return bytearray_to_int32_be(bytes, 0, 4);
	}

	/**
	 * 读取pos之后的int值
	 * 
	 * @param pos
	 *            相对位置
	 * @return
	 * @throws ErrorException
	 */
	public int peekInt32(int pos) throws ErrorException {
		byte bytes[] = tempBuf(4);
		// pos counts from postion, as in peek(int, byte[], int, int).
		peek(pos, bytes, 0, 4);
		return bytearray_to_int32_be(bytes, 0, 4);
	}

	public int peekInt16() throws ErrorException {
		byte bytes[] = tempBuf(2);
		peek(bytes, 0, 2);
		return bytearray_to_int16_be(bytes, 0, 2);
	}

	/**
	 * 读取pos之后的短整数
	 * 
	 * @param pos
	 *            相对位置
	 * @return
	 * @throws ErrorException
	 */
	public int peekInt16(int pos) throws ErrorException {
		byte bytes[] = tempBuf(2);
		peek(pos, bytes, 0, 2);
		return bytearray_to_int16_be(bytes, 0, 2);
	}

	public int peekInt8() throws ErrorException {
		if (getLength() < (1)) {
			throw new ErrorException(ErrorMessage.ERROR_INVAILD_PARAM, "Invaild Index !");
		}
		// Unlike peek(), the byte comes back signed and an empty buffer throws instead of
		// returning -1, so 0xFF reads as -1 here.
		return data[postion];
	}

	public int getInt32() throws ErrorException {
		// Example: the bytes 00 00 01 02 at postion give 258, and postion advances by 4.
		byte bytes[] = tempBuf(4);
		getbuf(bytes, 0, 4);
		return bytearray_to_int32_be(bytes, 0, 4);
	}

	/**
	 * 取出指定长度的整数
	 * 
	 * @param len
	 *            要整型长度
	 * @return
	 * @throws ErrorException
	 */
	public int getInt32(int len) throws ErrorException {
		// Reads len bytes, capped at 4, as a big-endian unsigned value. They go into the tail of
		// the 4-byte scratch so that bytearray_to_int32_be_ext finds the last byte at index 3, and
		// stale scratch bytes below them are never read. Example: len 2 with the bytes 01 02 gives
		// 258; len 6 consumes only 4 bytes; len 0 consumes nothing and gives 0.
		int min = (len > 4) ? 4 : len;

		byte bytes[] = tempBuf(4);
		getbuf(bytes, 4 - min, min);
		return bytearray_to_int32_be_ext(bytes, 0, min);
	}

	public int getInt32Le() throws ErrorException {
		// Little-endian: the bytes 02 01 00 00 give 258.
		byte bytes[] = tempBuf(4);
		getbuf(bytes, 0, 4);
		return bytearray_to_int32_le(bytes, 0, 4);
	}

	public short getInt16() throws ErrorException {
		// The result is signed: FF FE gives -2 here, while getInt16v2 gives 65534 for the same
		// bytes.
		byte bytes[] = tempBuf(2);
		getbuf(bytes, 0, 2);
		return bytearray_to_int16_be(bytes, 0, 2);
	}

	/**
	 * 以无符号的形式取出一个int16返回
	 * 
	 * @return
	 */
	public int getInt16v2() throws ErrorException {
		byte bytes[] = tempBuf(2);
		getbuf(bytes, 0, 2);
		return (bytearray_to_int16_be(bytes, 0, 2) & 0xffff);
	}

	public int getInt16Le() throws ErrorException {
		// Little-endian and masked to 0..65535, so FE FF gives 65534.
		byte bytes[] = tempBuf(2);
		getbuf(bytes, 0, 2);
		return (bytearray_to_int16_le(bytes, 0, 2) & 0xffff);
	}

	public void putInt16(short val) throws ErrorException {
		byte x[] = tempBuf(2);
		int16_to_bytearray_be_core(val, x, 0);
		put(x, 0, 2);
	}

	public void putInt16(int val) throws ErrorException {
		// Keeps the low 16 bits, so 0x12345 is written as 23 45.
		putInt16((short) (val & 0xffff));
	}

	public void putInt16le(int val) throws ErrorException {
		byte x[] = tempBuf(2);
		// Low byte first: 0x0102 is written as 02 01.
		int16_to_bytearray_le_core((short) (val & 0xffff), x, 0);
		put(x, 0, 2);
	}

	public void putInt32(int val) throws ErrorException {
		byte x[] = tempBuf(4);
		// Big-endian: 258 is written as 00 00 01 02.
		int32_to_bytearray_be_core(val, x, 0);
		put(x, 0, 4);
	}

	public void putInt32Le(int val) throws ErrorException {
		byte x[] = tempBuf(4);
		// Little-endian: 258 is written as 02 01 00 00.
		int32_to_bytearray_le_core(val, x, 0);
		put(x, 0, 4);
	}

	public void putNull() throws ErrorException {
		// Writes only the -1 length prefix, which getString and getStr read back as null; no body
		// follows.
		putInt32(-1);
	}

	// ----------------------------------------long型-----------------------------------------------------

	/**
	 * 写一个8字节的长整型 大端模式
	 * 
	 * @param val
	 * @throws ErrorException
	 */
	public void putInt64(long val) throws ErrorException {
		byte x[] = tempBuf(8);
		// Eight bytes, most significant first, built in the 8-byte scratch array.
		int64_to_bytearray_be_core(val, x, 0);
		put(x, 0, 8);
	}

	/**
	 * 读取一个8字节的长整型 大端模式
	 * 
	 * @return
	 * @throws ErrorException
	 */
	public long getInt64() throws ErrorException {
		byte bytes[] = tempBuf(8);
		getbuf(bytes, 0, 8);
		return bytearray_to_int64_be(bytes, 0, 8);
	}

	/**
	 * 将字节数组转换为long型
	 *
	 * @param bytes
	 * @return
	 */
	public static long bytearray_to_int64_be(byte[] bytes, int offset,
			int length) throws ErrorException {

		long ret = 0;
		// Only the 8 bytes starting at offset are read, even when length is larger; length guards
		// the count, while offset + 7 must still lie inside the array.
		if (length < 8) {
			throw new ErrorException(ErrorMessage.ERROR_INVAILD_PARAM, "ByteArray Error Length < 8");
		}
		// Each byte is masked before it is widened, so a negative byte does not spread sign bits
		// into the higher positions; byte 0 ends up in bits 56..63.
		ret |= (long) (bytes[7 + offset] & 0xff);
		ret |= ((long) (bytes[6 + offset] & 0xff)) << 8;
		ret |= ((long) (bytes[5 + offset] & 0xff)) << 16;
		ret |= ((long) (bytes[4 + offset] & 0xff)) << 24;
		ret |= ((long) (bytes[3 + offset] & 0xff)) << 32;
		ret |= ((long) (bytes[2 + offset] & 0xff)) << 40;
		ret |= ((long) (bytes[1 + offset] & 0xff)) << 48;
		ret |= ((long) (bytes[0 + offset] & 0xff)) << 56;

		return ret;
	}

	/**
	 * 
	 * 大端模式, 高字节在前,低字节在后
	 * 
	 */
	public static byte[] int16_to_bytearray_be(short val) {

		byte bytes[] = new byte[2];
		int16_to_bytearray_be_core(val, bytes, 0);
		return bytes;
	}

	/**
	 * 
	 * 小端模式, 低字节在前,高字节在后
	 * 
	 */
	public static byte[] int16_to_bytearray_le(short val) {
		byte bytes[] = new byte[2];
		int16_to_bytearray_le_core(val, bytes, 0);
		return bytes;
	}

	/**
	 * 
	 * 
	 * @param val
	 * @param to
	 * @param offset
	 */
	public static void int16_to_bytearray_le_core(short val, byte to[],
			int offset) {

		// Low byte at offset and high byte at offset + 1, so 0x0102 becomes 02 01.
		to[1 + offset] = (byte) ((val & 0xff00) >> 8);
		to[0 + offset] = (byte) ((val & 0x00ff));
	}

	/**
	 * 
	 * 大端模式
	 *
	 * @param val
	 * @param to
	 * @param offset
	 */
	public static void int16_to_bytearray_be_core(short val, byte to[],
			int offset) {

		// High byte first, so 0x0102 becomes 01 02.
		to[0 + offset] = (byte) ((val & 0xff00) >> 8);
		to[1 + offset] = (byte) ((val & 0x00ff));
	}

	/**
	 * 基于当前读偏移，对指定的一个字节进行数据覆盖
	 * 
	 * @param val
	 * @param offset
	 */
	public void setByte(byte val, int offset) {
		// offset counts from postion and neither pointer moves. The index is limited only by the
		// array bounds, not by end.
		data[postion + offset] = val;
	}

	/**
	 * 基于当前读偏移，对指定的4个字节长度内进行数据覆盖
	 * 
	 * @param val
	 * @param offset
	 */
	public void setInt32(int val, int offset) {
		// Overwrites the 4 bytes at postion + offset, big-endian, without moving postion or end.
		int32_to_bytearray_be_core(val, data, postion + offset);
	}

	/**
	 * 基于当前读偏移，对指定的4个字节长度内进行数据覆盖
	 * 
	 * @param val
	 * @param offset
	 */
	public void setInt32Le(int val, int offset) {
		int32_to_bytearray_le_core(val, data, postion + offset);
	}

	/**
	 * 基于当前读偏移，对指定的2个字节长度内进行数据覆盖
	 * 
	 * @param val
	 * @param offset
	 */
	public void setInt16(int val, int offset) {
		int16_to_bytearray_be_core((short) (val & 0xffff), data, postion
				+ offset);
	}

	/**
	 * 基于当前读偏移，对指定的2个字节长度内进行数据覆盖
	 * 
	 * @param val
	 * @param offset
	 */
	public void setInt16Le(int val, int offset) {
		int16_to_bytearray_le_core((short) (val & 0xffff), data, postion
				+ offset);
	}

	/**
	 * 大端模式
	 * 
	 * @param val
	 * @param to
	 * @param offset
	 */
	public static void int32_to_bytearray_be_core(int val, byte to[], int offset) {

		// Masking and then shifting right leaves the wanted byte in the low 8 bits, which the byte
		// cast keeps; 0x01020304 becomes 01 02 03 04.
		to[0 + offset] = (byte) ((val & 0xff000000) >> 24);
		to[1 + offset] = (byte) ((val & 0x00ff0000) >> 16);
		to[2 + offset] = (byte) ((val & 0x0000ff00) >> 8);
		to[3 + offset] = (byte) ((val & 0x000000ff));
	}

	public static void int32_to_bytearray_le_core(int val, byte to[], int offset) {

		// The same bytes in reverse order: 0x01020304 becomes 04 03 02 01.
		to[3 + offset] = (byte) ((val & 0xff000000) >> 24);
		to[2 + offset] = (byte) ((val & 0x00ff0000) >> 16);
		to[1 + offset] = (byte) ((val & 0x0000ff00) >> 8);
		to[0 + offset] = (byte) ((val & 0x000000ff));
	}

	public static void int64_to_bytearray_be_core(long val, byte to[],
			int offset) {

		// Byte 0 takes bits 56..63, so 0x0102030405060708L is written as 01 02 03 04 05 06 07 08.
		to[0 + offset] = (byte) ((val & 0xff00000000000000L) >> 56);
		to[1 + offset] = (byte) ((val & 0x00ff000000000000L) >> 48);
		to[2 + offset] = (byte) ((val & 0x0000ff0000000000L) >> 40);
		to[3 + offset] = (byte) ((val & 0x000000ff00000000L) >> 32);
		to[4 + offset] = (byte) ((val & 0x00000000ff000000L) >> 24);
		to[5 + offset] = (byte) ((val & 0x0000000000ff0000L) >> 16);
		to[6 + offset] = (byte) ((val & 0x000000000000ff00L) >> 8);
		to[7 + offset] = (byte) ((val & 0x00000000000000ffL));
	}

	/**
	 * Overload that returns a new 8-byte array instead of filling a given one.
	 */
	public static byte[] int64_to_bytearray_be_core(long val) {
		byte bytes[] = new byte[8];
		int64_to_bytearray_be_core(val, bytes, 0);
		return bytes;
	}

	public static void get(byte buf[], int offset, byte dest[], int dstoff,
			int length) throws ErrorException {
		// Both the source range and the destination room are checked before copying, so a range
		// running past either array's end yields ErrorException.
		if (buf.length - offset < length) {
			throw new ErrorException(ErrorMessage.ERROR_INVAILD_PARAM, "Invaild Index !");
		}
		if (dest.length - dstoff < length) {
			throw new ErrorException(ErrorMessage.ERROR_INVAILD_PARAM, "Invaild Index 2 !");
		}
		System.arraycopy(buf, offset, dest, dstoff, length);
	}

	/**
	 * Reads a big-endian int at an absolute offset of any array, going through get for the bounds
	 * check.
	 */
	public static int getInt32(byte buf[], int offset) throws ErrorException {
		byte bytes[] = new byte[4];
		get(buf, offset, bytes, 0, 4);
		return bytearray_to_int32_be(bytes, 0, bytes.length);
	}

	/**
	 * 获取一个字节流
	 *
	 * @param buf
	 *            字节流
	 * @param offset
	 *            偏移量
	 * @return 该字节流中的字符串的字节数组
	 * @throws ErrorException
	 */
	public static byte[] getString(byte buf[], int offset) throws ErrorException {
		// The static form has no null case: -1 fails the len < 0 check below, while the instance
		// getString returns null for it.
		int len = getInt32(buf, offset);
		// 0x00ffffff (16777215) is the largest length accepted.
		if (len > 0x00ffffff) {
			throw new ErrorException(ErrorMessage.ERROR_INVAILD_PARAM, new StringBuffer("Length to Big! ").append(len).toString());
		}
		// The body must fit between the 4-byte prefix and the end of the array. Example: a 10-byte
		// array with the prefix at offset 0 allows len up to 6.
		if (len < 0 || len > buf.length - offset - 4) {
			throw new ErrorException(ErrorMessage.ERROR_INVAILD_PARAM, "Invaild Index !");
		}
		byte ret[] = new byte[len];
		get(buf, offset + 4, ret, 0, len);
		return ret;
	}

	public byte[] getString() throws ErrorException {
		int len = getInt32();
		// -1 is the null marker written by putNull and by the null branches of putString,
		// putString2 and putXBuffer.
		if (len == -1) {
			return null;
		}
		if (len > 0x00ffffff) {
			throw new ErrorException(ErrorMessage.ERROR_INVAILD_PARAM, new StringBuffer("Length to Big! ").append(len).toString());
		}
		// The prefix has already been consumed when these checks throw, so postion is left 4 bytes
		// further on.
		if (len < 0 || len > getLength()) {
			throw new ErrorException(ErrorMessage.ERROR_INVAILD_PARAM, "Invaild Index !");
		}
		byte ret[] = new byte[len];
		// Example: 00 00 00 03 41 42 43 returns {41, 42, 43} and advances postion by 7.
		getbuf(ret, 0, len);
		return ret;
	}

	/**
	 * 跳过一个字符串
	 * 
	 * @throws ErrorException
	 */
	public void skipString() throws ErrorException {
		// The prefix is read in place from the array without moving postion. A positive
		// length skips the prefix and the body together; 0 or -1 skips the prefix alone.
		int len = getInt32(data, postion);
		// Any other negative value also takes the else branch. Because skip clamps at end, a
		// length larger than what remains moves postion to end.
		if (len != -1 && len > 0) {
			skip(len + 4);
		} else {
			skip(4);
		}
	}

	/**
	 * 读取一个字符串，其中头部4个字节为字符串长度
	 *
	 * @return 该字节流中的字符串
	 * @throws ErrorException
	 */
	public String getStr() throws ErrorException {
		byte[] val = getString();
		if (val == null) {
			return null;
		}
		// An empty body maps to "" here, while getStr2 maps it to null; both decode with the
		// platform default charset.
		if (val.length == 0) {
			return "";
		}
		return new String(val);
	}

	/**
	 * 读取字符串，空串的情况下返回空
	 * 
	 * @return
	 * @throws ErrorException
	 */
	public String getStr2() throws ErrorException {
		// The null marker and a zero length both give null, so a caller cannot tell them apart.
		byte[] val = getString();
		if (val == null || val.length == 0) {
			return null;
		}
		return new String(val);
	}

	/**
	 * 读取字符串，空串的情况下返回空
	 * 
	 * @param encoding
	 * @return
	 * @throws ErrorException
	 */
	public String getStr2(String encoding) throws ErrorException {
		byte[] val = getString();
		if (val == null || val.length == 0) {
			return null;
		}
		try {
			// An unknown encoding name is rethrown as ErrorException with ERROR_INVAILD_MESSAGE.
			return new String(val, encoding);
		} catch (UnsupportedEncodingException e) {
			throw new ErrorException(ErrorMessage.ERROR_INVAILD_MESSAGE, e);
		}
	}

	/**
	 * 把字符串写入一个buffer
	 * 
	 * @param val
	 * @throws ErrorException
	 */
	public void putString(byte[] val) throws ErrorException {
		if (val != null) {
			// A null array becomes the -1 null marker through the three-argument form.
			putString(val, 0, val.length);
		} else {
			putString((byte[]) null, 0, 0);
		}
	}

	public void putString(byte[] val, int offset, int length)
			throws ErrorException {
		if (val != null) {
			// The prefix is length, not val.length, so a slice of val can be framed. A zero length
			// writes the prefix alone, which getString reads back as an empty array.
			putInt32(length);
			if (length > 0) {
				put(val, offset, length);
			}
		} else {
			putInt32(-1);
		}
	}

	public void putString2(byte[] val) throws ErrorException {
		if (val != null) {
			// An empty array writes prefix 0 and no body, because put(byte[]) skips empty arrays.
			putInt32(val.length);
			put(val);
		} else {
			putInt32(-1);
		}
	}

	public void putString2(String val) throws ErrorException {
		if (val != null) {
			// Encodes with the platform default charset; the prefix counts bytes, not chars.
			putString2(val.getBytes());
		} else {
			putInt32(-1);
		}
	}

	public void putString2(String val, String encoding) throws ErrorException {
		if (val != null) {
			try {
				// Same framing as putString2(byte[]), using the named charset; an unknown name
				// becomes ErrorException.
				putString2(val.getBytes(encoding));
			} catch (UnsupportedEncodingException e) {
				throw new ErrorException(ErrorMessage.ERROR_INVAILD_MESSAGE, e);
			}
		} else {
			putInt32(-1);
		}
	}

	public void putString(String val) throws ErrorException {
		if (val != null) {
			// Encodes with the platform default charset and frames the result like
			// putString(byte[]).
			putString(val.getBytes());
		} else {
			putInt32(-1);
		}
	}

	/**
	 * 写入一个XBuffer 不能超过自身的长度 如果输入buffer != null,并且POS < END,则正常写入,且会 写入buffer长度 POS
	 * = END
	 * 
	 * @param buf
	 * @throws ErrorException
	 */
	public void putXBuffer(XBuffer buf) throws ErrorException {
		// Writes the source's readable bytes framed like putString, then consumes them from the
		// source, so getString on this buffer returns them. A null source writes -1 and an empty
		// one writes 0.
		if (buf != null) {
			if (buf.getLength() > 0) {
				putInt32(buf.getLength());
				put(buf.ARRAYS(), buf.POS(), buf.getLength());
				buf.skip(buf.getLength());
			} else {
				putInt32(0);
			}
		} else {
			putInt32(-1);
		}
	}

	/**
	 * 写入一个XBuffer 不能超过自身的长度 如果输入buffer != null,并且POS < END,则正常写入,且会 不会写入buffer长度
	 * POS = END
	 * 
	 * @param buf
	 * @throws ErrorException
	 */
	public void putXBufferContent(XBuffer buf) throws ErrorException {
		if (buf != null && buf.getLength() > 0) {
			// Raw bytes without a prefix, so the reader must learn the length some other way; the
			// source is consumed as in putXBuffer.
			put(buf.ARRAYS(), buf.POS(), buf.getLength());
			buf.skip(buf.getLength());
		}
	}

	public static byte[] int32_to_bytearray_be(int val) {

		byte bytes[] = new byte[4];

		int32_to_bytearray_be_core(val, bytes, 0);

		return bytes;
	}

	public static byte[] int32_to_bytearray_le(int val) {
		byte bytes[] = new byte[4];
		int32_to_bytearray_le_core(val, bytes, 0);
		return bytes;
	}

	/**
	 * 将字节数组转换为int型
	 *
	 * @param bytes
	 * @return
	 */
	public static int bytearray_to_int32_be(byte[] bytes, int offset, int length)
			throws ErrorException {
		int ret = 0;
		// Example: {0x7F, 0xFF, 0xFF, 0xFF} gives Integer.MAX_VALUE and {0xFF, 0xFF, 0xFF, 0xFF}
		// gives -1.
		if (length < 4) {
			throw new ErrorException(ErrorMessage.ERROR_INVAILD_PARAM, "ByteArray Error Length < 4");
		}
		ret |= bytes[3 + offset] & 0xff;
		ret |= ((bytes[2 + offset] & 0xff) << 8);
		ret |= ((bytes[1 + offset] & 0xff) << 16);
		ret |= ((bytes[0 + offset] & 0xff) << 24);

		return ret;
	}

	/**
	 * 将字节数组转换为int型
	 *
	 * @param bytes
	 * @return
	 */
	public static int bytearray_to_int32_be_ext(byte[] bytes, int offset,
			int length) throws ErrorException {
		int ret = 0;
		// Reads the last length bytes of a 4-byte window that ends at offset + 3, so a shorter
		// value must sit right-aligned. A length over 4 reads just 4 bytes, and 0 or less gives 0.
		// Example: the window 00 00 01 02 with length 2 gives 258.
		if (length > 0) {
			ret |= bytes[3 + offset] & 0xff;
		}
		if (length > 1) {
			ret |= ((bytes[2 + offset] & 0xff) << 8);
		}
		if (length > 2) {
			ret |= ((bytes[1 + offset] & 0xff) << 16);
		}
		if (length > 3) {
			ret |= ((bytes[0 + offset] & 0xff) << 24);
		}

		return ret;
	}

	public static int bytearray_to_int32_le(byte[] bytes, int offset, int length)
			throws ErrorException {
		int ret = 0;
		if (length < 4) {
			throw new ErrorException(ErrorMessage.ERROR_INVAILD_PARAM, "ByteArray Error Length < 4");
		}
		// Byte 0 is the least significant, so 02 01 00 00 gives 258.
		ret |= bytes[0 + offset] & 0xff;
		ret |= ((bytes[1 + offset] & 0xff) << 8);
		ret |= ((bytes[2 + offset] & 0xff) << 16);
		ret |= ((bytes[3 + offset] & 0xff) << 24);

		return ret;
	}

	/**
	 * 大端模式
	 *
	 * @param bytes
	 * @return
	 */
	public static int bytearray_to_int32_be(byte[] bytes) throws ErrorException {
		// Arrays longer than 4 are accepted, but only their first 4 bytes are decoded.
		return bytearray_to_int32_be(bytes, 0, bytes.length);
	}

	/**
	 * 向前移动size个位置，最多不能越过end
	 * 
	 * @param s
	 *            移动的大小
	 */
	public void skip(int s) {
		// Example: with length 10, skip(3) moves postion by 3, while skip(10) or skip(50) sets
		// postion to end.
		if (getLength() > s) {
			postion += s;
		} else {
			postion = end;
		}
	}

	/**
	 * 设置buffer有效结尾
	 * 
	 * @param x
	 *            有效结尾
	 * @throws ErrorException
	 */
	public void setEnd(int x) throws ErrorException {
		// As in move, the bound is strict: x equal to data.length is rejected.
		if (x < data.length) {
			end = x;
		} else {
			throw new ErrorException(ErrorMessage.ERROR_INVAILD_PARAM, "Invaild data, input X > buf.length");
		}
	}

	/**
	 * 返回short
	 * 
	 * @param bytes
	 * @param offset
	 * @param length
	 * @return
	 * @throws ErrorException
	 */
	public static short bytearray_to_int16_be(byte[] bytes, int offset,
			int length) throws ErrorException {
		if (length < 2) {
			throw new ErrorException(ErrorMessage.ERROR_INVAILD_PARAM, "ByteArray Error Length < 2");
		}
		short ret = 0;

		// Each byte is masked first and the combined value is narrowed to a short, so FF FE yields
		// -2.
		ret = (short) (bytes[1 + offset] & 0xff);
		ret |= ((short) (bytes[0 + offset] & 0xff) << 8);

		return ret;
	}

	public static short bytearray_to_int16_le(byte[] bytes, int offset,
			int length) throws ErrorException {
		if (length < 2) {
			throw new ErrorException(ErrorMessage.ERROR_INVAILD_PARAM, "ByteArray Error Length < 2");
		}
		short ret = 0;

		// Byte 0 is the low byte, so FE FF yields -2.
		ret = (short) (bytes[0 + offset] & 0xff);
		ret |= ((short) (bytes[1 + offset] & 0xff) << 8);

		return ret;
	}

	/**
	 * 取出剩余数据
	 * 
	 * @param x
	 *            缓存
	 * @throws ErrorException
	 */
	public void get(XBuffer x) throws ErrorException {
		if (getLength() > 0) {
			// Moves every readable byte into x, which grows as needed, and consumes them here; an
			// empty source leaves x unchanged.
			x.put(data, postion, getLength());
			postion += getLength();
		}
	}

	/**
	 * 捕捉出缓冲区信息
	 */
	public String toString() {
		StringBuffer b = new StringBuffer();
		// hashCode is computed from the readable bytes, so buffers with equal contents print the
		// same number.
		b.append("Xbuffer[").append(hashCode()).append("]");
		b.append(" Length ").append(getLength());
		b.append(" Pos ").append(this.postion);
		b.append(" End ").append(this.end);
		return b.toString();
	}

	public static XBuffer load(String file) throws ErrorException {
		InputStream in = null;
		try {
			in = new FileInputStream(file);
			// The stream opened here is closed in finally whether or not load(InputStream)
			// succeeds; a failure of close itself is ignored.
			return load(in);
		} catch (FileNotFoundException e) {
			throw new ErrorException(ErrorMessage.ERROR_INVAILD_FILE, e);
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
				}
			}
		}
	}

	public void save(String file) throws ErrorException {
		OutputStream out = null;
		try {
			out = new FileOutputStream(file);
			// Writes only the readable bytes and leaves postion and end as they were. A failure to
			// open or to write is rethrown as ERROR_INVAILD_FILE.
			out.write(data, postion, end - postion);
		} catch (FileNotFoundException e) {
			throw new ErrorException(ErrorMessage.ERROR_INVAILD_FILE, e);
		} catch (IOException e) {
			throw new ErrorException(ErrorMessage.ERROR_INVAILD_FILE, e);
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
				}
			}
		}
	}

	public static XBuffer load(InputStream in) throws ErrorException {
		byte[] data = null;
		try {
			// The stream is read to its end, block by block, into a new buffer.
			XBuffer buf = XBuffer.getBuffer();
			data = new byte[BUFFER_STEP];
			// Only the n bytes that a read actually returned are appended, since read may fill
			// less than the block. The stream is left open for the caller.
			for (int n; (n = in.read(data)) != -1;)
				buf.put(data, 0, n);
			return buf;
		} catch (FileNotFoundException e) {
			throw new ErrorException(ErrorMessage.ERROR_INVAILD_FILE, e);
		} catch (IOException e) {
			throw new ErrorException(ErrorMessage.ERROR_INVAILD_FILE, e);
		}

	}

	public static void main(String args[]) throws ErrorException {
		// Round trip: 0x0102 becomes 02 01 and decodes back, printing 258.
		byte[] bytes = XBuffer.int16_to_bytearray_le((short) 0x0102);

		int value = XBuffer.bytearray_to_int16_le(bytes, 0, bytes.length);
		System.out.println(value);
	}

	/**
	 * 输出一个字符
	 * 
	 * @param c
	 * @throws ErrorException
	 */
	public XBuffer print(byte c) throws ErrorException {
		// The print methods return this so calls can be chained; values are written with the same
		// encodings as put, putInt16 and putInt32.
		put(c);
		return this;
	}

	/**
	 * 输出短整数
	 * 
	 * @param c
	 * @throws ErrorException
	 */
	public XBuffer print(short c) throws ErrorException {
		putInt16(c);
		return this;
	}

	/**
	 * 输出整数
	 * 
	 * @param c
	 * @throws ErrorException
	 */
	public XBuffer print(int c) throws ErrorException {
		putInt32(c);
		return this;
	}

	/**
	 * 输出字符串
	 * 
	 * @param c
	 * @throws ErrorException
	 */
	public XBuffer print(String c) throws ErrorException {
		// Writes raw bytes in the platform default charset with no length prefix, so an empty
		// string writes nothing.
		put(c.getBytes());
		return this;
	}

	/**
	 * 输出字符串并换行
	 * 
	 * @param c
	 * @throws ErrorException
	 */
	public XBuffer println(String c) throws ErrorException {
		put(c.getBytes());
		// The char argument widens to int, so put(int) writes the single byte 0x0A.
		put('\n');
		return this;
	}

	public byte byteAt(int i) {
		// i counts from postion and must be below length().
		if ((i < 0) || (length() <= i)) {
			throw new IndexOutOfBoundsException(
					new StringBuffer(" (i < 0 ||  length() <= i)  i : ").append(i).append(" ").append(toString()).toString());
		}
		return data[i + postion];
	}

	public void getBytes(int srcBegin, int srcEnd, byte dst[], int dstBegin) {
		// srcBegin and srcEnd count from postion, srcEnd is exclusive, and both must lie within
		// 0..length().
		int len = srcEnd - srcBegin;
		if (len < 0) {
			throw new IndexOutOfBoundsException();
		} else if (len > length()) {
			throw new IndexOutOfBoundsException();
		} else if (srcBegin < 0 || srcBegin > length()) {
			throw new IndexOutOfBoundsException();
		} else if (srcEnd < 0 || srcEnd > length()) {
			throw new IndexOutOfBoundsException();
		}
		System.arraycopy(data, srcBegin + postion, dst, dstBegin, len);
	}

	public String substring(int start) {
		if (length() < start || start < 0) {
			throw new StringIndexOutOfBoundsException();
		}

		// Decodes with the platform default charset from postion + start up to end; postion does
		// not move.
		return new String(data, postion + start, length() - start);
	}

	/**
	 * 取出子串,同时读指针后移
	 * 
	 * @param start
	 * @return
	 */
	public String readSubstring(int start) {
		String s = substring(start);
		// postion moves by the number of bytes decoded, length() - start. Example: with length 10,
		// start 3 decodes 7 bytes and advances postion by 7.
		postion += length() - start;
		return s;
	}

	/**
	 * 取出子串
	 * 
	 * @param start
	 * @return
	 */
	public XBuffer subsegment(int start) throws ErrorException {
		if (length() < start || start < 0) {
			throw new StringIndexOutOfBoundsException();
		}

		// wrap copies the bytes, so the result has its own array and later changes to either
		// buffer do not reach the other.
		return wrap(data, postion + start, length() - start);
	}

	/**
	 * 取出子串,同时读指针后移
	 * 
	 * @param start
	 * @return
	 */
	public XBuffer readSubsegment(int start) throws ErrorException {
		XBuffer s = subsegment(start);
		postion += length() - start;
		return s;
	}

	public String substring(int start, int end) {
		if (length() < start || start < 0 || end < start) {
			throw new StringIndexOutOfBoundsException();
		}
		if (length() < end) {
			throw new StringIndexOutOfBoundsException();
		}

		// start and end both count from postion, and end is exclusive: with the readable bytes
		// "hello", (1, 3) gives "el".
		return new String(data, this.postion + start, end - start);
	}

	/**
	 * 取出子串,同时读指针后移
	 * 
	 * @param start
	 * @param end
	 * @return
	 */
	public String readSubstring(int start, int end) {
		String s = substring(start, end);
		// Advances by end - start, the number of bytes returned.
		postion += end - start;
		return s;
	}

	public XBuffer subsegment(int start, int end) throws ErrorException {
		if (length() < start || start < 0 || end < start) {
			throw new StringIndexOutOfBoundsException();
		}
		if (length() < end) {
			throw new StringIndexOutOfBoundsException();
		}

		// Same bounds as substring(int, int), but the bytes are copied into a new buffer instead
		// of being decoded.
		return wrap(data, this.postion + start, end - start);
	}

	/**
	 * 取出子串,同时读指针后移
	 * 
	 * @param start
	 * @param end
	 * @return
	 */
	public XBuffer readSubsegment(int start, int end) throws ErrorException {
		XBuffer s = subsegment(start, end);
		postion += end - start;
		return s;
	}

	public int indexOf(char ch) {
		return indexOf(ch, 0);
	}

	/**
	 * Gets the index of the specified character
	 * 
	 * @param ch
	 * @param start
	 * @return
	 */
	public final int indexOf(int ch, int start) {
		// A negative start counts as 0. The result counts from postion, or is -1 when ch is
		// absent.
		if (start < 0) {
			start = 0;
		}
		start += postion;

		byte[] buffer = this.data;
		for (int end = this.end; start < end; start++) {
			// The byte is compared as a signed value, so only a ch in -128..127 can match.
			if (buffer[start] == ch) {
				return start - this.postion;
			}
		}
		return -1;
	}

	public final int lastIndexOf(char ch) {
		// Starts the backward search at the last readable byte.
		return lastIndexOf(ch, length() - 1);
	}

	/**
	 * 获取最后一个指定的字符
	 * 
	 * @param ch
	 * @param start
	 * @return
	 */
	public final int lastIndexOf(char ch, int start) {
		// A start beyond the last index is pulled back to length() - 1. The scan runs backwards
		// and returns the index, counted from postion, of the first hit.
		if (length() <= start) {
			start = length() - 1;
		}
		byte[] buffer = this.data;
		int offset = this.postion;
		for (; start >= 0; start--) {
			if (buffer[start + offset] == ch) {
				return start;
			}
		}
		return -1;
	}

	public int indexOf(String s) {
		return indexOf(s, 0);
	}

	/**
	 * 获取指定的一段字符串
	 * 
	 * @param s
	 *            需要获取的字符
	 * @param start
	 *            开始偏移量
	 * @return
	 */
	public int indexOf(String s, int start) {
		int slen = s.length();
		if (start < 0) {
			start = 0;
		}
		// Last start at which s still fits. Example: for the 5 readable bytes "abcab" and s =
		// "ab", starts 0..3 are tried, and indexOf("ab", 1) returns 3.
		int end = this.postion + length() - slen + 1;
		start += this.postion;
		for (int i; start < end; start++) {
			// Each byte is compared with the char value directly, so only chars 0..127 can match a
			// byte.
			for (i = 0; i < slen && this.data[start + i] == s.charAt(i); i++)
				;
			if (i == slen) {
				return start - this.postion;
			}
		}
		return -1;
	}

	public int indexOfIgnoreCase(String s, int start) {
		int slen = s.length();
		if (start < 0) {
			start = 0;
		}
		int end = this.postion + length() - slen + 1;
		start += this.postion;
		for (int i; start < end; start++) {

			// A start is tried only when isVisible accepts its first byte, and the
			// inner loop stops at the first byte it rejects.
			if (isVisible(this.data[start] & 0xff)) {
				for (i = 0; i < slen &&
						isVisible(this.data[start + i] & 0xff); i++) {
					char c = (char) (this.data[start + i] & 0xff);
					if (Character.toLowerCase(c) != Character
							.toLowerCase(s.charAt(i))) {
						break;
					}
				}
				// A hit needs all slen bytes to be printable and equal to s when case is ignored;
				// the result counts from postion.
				if (i == slen) {
					return start - this.postion;
				}
			}
		}
		return -1;
	}

	public int indexOf(byte[] s) {
		return indexOf(s, 0);
	}

	/**
	 * 获取指定的一段字节
	 * 
	 * @param s
	 *            需要获取的字节
	 * @param start
	 *            开始偏移量
	 * @return
	 */
	public int indexOf(byte[] s, int start) {
		int slen = s.length;
		if (start < 0) {
			start = 0;
		}
		// Same window as indexOf(String, int): the last start tried is the one where s just fits
		// before end.
		int end = this.postion + length() - slen + 1;
		start += this.postion;
		for (int i; start < end; start++) {
			for (i = 0; i < slen && this.data[start + i] == s[i]; i++)
				;
			if (i == slen) {
				return start - this.postion;
			}
		}
		return -1;
	}

	public int hashCode() {
		int hash = 0;
		byte[] buffer = this.data;
		for (int s = this.postion, max = s + length(); s < max; s++) {
			// A polynomial over the readable bytes, so buffers that equals treats as equal hash
			// alike; the value changes whenever postion, end or the content changes. Example: the
			// single byte 0x41 gives 65 * 251 + 1021 = 17336.
			hash = 65521 * hash + buffer[s] * 251 + 1021;
		}
		return hash;
	}

	public final boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj instanceof XBuffer) {
			XBuffer cb = (XBuffer) obj;
			// Only the readable regions are compared; capacity, and where each region sits in its
			// array, do not matter.
			int length = length();
			if (length != cb.length()) {
				return false;
			}
			byte[] buffer = this.data;
			byte[] aBuffer = cb.data;
			int offset = this.postion;
			int aOffset = cb.postion;
			for (int i = length - 1; i >= 0; --i) {
				if (buffer[offset + i] != aBuffer[aOffset + i]) {
					return false;
				}
			}
			return true;
		}
		return false;
	}

	public boolean equals(XBuffer cb) {
		// Same byte-for-byte comparison of the readable regions as equals(Object) makes for a
		// buffer argument.
		int length = length();
		if (length != cb.length()) {
			return false;
		}
		byte[] buffer = this.data;
		byte[] aBuffer = cb.data;
		int offset = this.postion;
		int aOffset = cb.postion;
		for (int i = length - 1; i >= 0; --i) {
			if (buffer[offset + i] != aBuffer[aOffset + i]) {
				return false;
			}
		}
		return true;
	}

	/**
	 * 比较一段字符串是否相等
	 * 
	 * @param cb
	 *            被比较的字符串
	 * @param length
	 *            被比较的字符串的长度
	 * @return
	 */
	public final boolean equals(byte cb[], int length) {
		// length must equal length() exactly, and cb is read from index 0.
		if (length != length()) {
			return false;
		}
		int offset = this.postion;
		byte[] buffer = this.data;
		for (int i = length() - 1; i >= 0; --i) {
			if (buffer[offset + i] != cb[i]) {
				return false;
			}
		}
		return true;
	}

	public final boolean equalsIgnoreCase(String str) {
		int len = str.length();
		if (length() != len) {
			return false;
		}
		int offset = this.postion;
		byte[] buffer = this.data;
		for (int i = 0; i < len; ++i) {
			// Each byte is taken as signed and cast to char. Equal values pass without case
			// folding; otherwise both sides go through Character.toLowerCase.
			int ca = buffer[offset + i];
			int cb = str.charAt(i);
			if (ca != cb) {
				if (Character.toLowerCase((char) ca) != Character
						.toLowerCase((char) cb)) {
					return false;
				}
			}
		}
		return true;
	}

	public final boolean equalsIgnoreCase(XBuffer b) {
		int length = length();
		if (length != b.length()) {
			return false;
		}
		byte[] buffer = this.data;
		byte[] bBuffer = b.data;
		int offset = this.postion;
		int bOffset = b.postion;
		for (int i = length - 1; i >= 0; --i) {
			int ca = buffer[offset + i];
			int cb = bBuffer[bOffset + i];
			if (ca != cb) {
				if (Character.toLowerCase((char) ca) != Character
						.toLowerCase((char) cb)) {
					return false;
				}
			}
		}
		return true;
	}

	public final boolean matches(Object obj) {
		// Accepts another buffer, compared byte for byte, or a String whose chars are compared
		// with the bytes; any other type gives false.
		if (obj instanceof XBuffer) {
			XBuffer cb = (XBuffer) obj;
			if (length() != cb.length()) {
				return false;
			}
			int offset = this.postion;
			int bOffset = cb.postion;
			byte[] buffer = this.data;
			byte[] cbBuffer = cb.data;
			for (int i = length() - 1; i >= 0; --i) {
				if (buffer[offset + i] != cbBuffer[bOffset + i]) {
					return false;
				}
			}
			return true;
		}
		if (obj instanceof String) {
			String sa = (String) obj;
			if (length() != sa.length()) {
				return false;
			}
			int offset = this.postion;
			byte[] buffer = this.data;
			for (int i = length() - 1; i >= 0; --i) {
				if (buffer[i + offset] != sa.charAt(i)) {
					return false;
				}
			}
			return true;
		}
		return false;
	}

	public boolean matches(String sa) {
		if (length() != sa.length()) {
			return false;
		}
		for (int i = length() - 1; i >= 0; --i) {
			if (this.data[this.postion + i] != sa.charAt(i)) {
				return false;
			}
		}
		return true;
	}

	public boolean matchesIgnoreCase(String sa) {
		if (length() != sa.length()) {
			return false;
		}
		byte[] buffer = this.data;
		int offset = this.postion;
		for (int i = length() - 1; i >= 0; --i) {
			int ca = buffer[offset + i];
			int cb = sa.charAt(i);
			if (ca != cb) {
				if (Character.toLowerCase((char) ca) != Character
						.toLowerCase((char) cb)) {
					return false;
				}
			}
		}
		return true;
	}

	public boolean regionMatches(int off1, XBuffer buf, int off2, int len) {
		// off1 and off2 count from each buffer's postion. A region running past either readable
		// end gives false rather than an exception.
		if (length() < off1 + len || buf.length() < off2 + len) {
			return false;
		}
		byte[] buffer = this.data;
		byte[] bufBuffer = buf.data;
		for (int i = len - 1; i >= 0; --i) {
			if (buffer[postion + off1 + i] != bufBuffer[buf.postion + off2 + i]) {
				return false;
			}
		}
		return true;
	}

	public boolean regionMatches(int off1, String buf, int off2, int len) {
		if (length() < off1 + len || buf.length() < off2 + len) {
			return false;
		}
		byte[] buffer = this.data;
		for (int i = 0; i < len; ++i) {
			// Bytes are compared with chars directly, as in matches(String).
			if (buffer[postion + off1 + i] != buf.charAt(off2 + i)) {
				return false;
			}
		}
		return true;
	}

	public boolean regionMatchesIgnoreCase(int off1, XBuffer buf, int off2,
			int len) {
		if (length() < off1 + len || buf.length() < off2 + len) {
			return false;
		}
		byte[] buffer = this.data;
		byte[] bufBuffer = buf.data;
		for (int i = len - 1; i >= 0; --i) {
			// Both bytes are cast to char and lowercased before comparison.
			if (Character.toLowerCase((char) buffer[postion + off1 + i]) != Character
					.toLowerCase((char) bufBuffer[buf.postion + off2 + i])) {
				return false;
			}
		}
		return true;
	}

	public boolean startsWith(String string) {
		if (string == null) {
			return false;
		}
		int strlen = string.length();
		if (length() < strlen) {
			return false;
		}

		byte[] buffer = this.data;
		int offset = this.postion;
		// Compares from the last char of string back to the first; an empty string matches any
		// buffer.
		while (--strlen >= 0) {
			if (buffer[offset + strlen] != string.charAt(strlen)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * 判断尾巴是否是某个字符
	 * 
	 * @param ch
	 * @param pos
	 * @return
	 */
	public boolean endsWith(int ch, int pos) {
		if (length() <= 0) {
			return false;
		}
		// pos counts back from the last readable byte, so pos 0 checks the last byte and pos 1 the
		// one before it. Only the low 8 bits of ch are compared.
		if (this.data[this.end - 1 - pos] == (byte) (ch & 0xff)) {
			return true;
		}
		return false;
	}

	/**
	 * 判断当前字符串是否已指定字符结尾
	 * 
	 * @param ch
	 * @return
	 */
	public boolean endsWith(int ch) {
		return endsWith(ch, 0);
	}

	/**
	 * 判断字符串尾部
	 * 
	 * @param string
	 * @return
	 */
	public boolean endsWith(String string) {
		if (string == null) {
			return false;
		}
		int strlen = string.length();
		if (length() < strlen) {
			return false;
		}

		byte[] buffer = this.data;
		// string is aligned with end, so its last char is compared with the last readable byte.
		int offset = this.end - strlen;
		while (--strlen >= 0) {
			if (buffer[offset + strlen] != string.charAt(strlen)) {
				return false;
			}
		}
		return true;
	}

	public boolean endsWith(XBuffer cb) {
		if (cb == null) {
			return false;
		}
		int strlen = cb.length();
		if (length() < strlen) {
			return false;
		}

		byte[] buffer = this.data;
		// cb's readable bytes are aligned with the end of this buffer's readable bytes.
		int offset = this.postion + length() - strlen;
		byte[] cbBuffer = cb.data;
		int cbOffset = cb.postion;
		while (--strlen >= 0) {
			if (buffer[offset + strlen] != cbBuffer[cbOffset + strlen]) {
				return false;
			}
		}
		return true;
	}

	public XBuffer toLowerCase() {
		byte[] buffer = this.data;
		// Rewrites the readable bytes in place and returns this, so anyone holding the array also
		// sees the change.
		for (int len = length(), offset = this.postion; --len >= 0;) {
			buffer[offset + len] = (byte) Character
					.toLowerCase((char) buffer[offset + len]);
		}
		return this;
	}

	public String readString() {
		// Decodes every readable byte and consumes them all.
		return readSubstring(0);
	}

	public static boolean isSpace(int ch) {
		// Only space (0x20) and tab (0x09) count; CR and LF are covered by isCrlf.
		if (ch == 0x20 || ch == 0x09) {
			return true;
		}
		return false;
	}

	public static boolean isCrlf(int ch) {
		if (ch == 0x0d || ch == 0x0a) {
			return true;
		}
		return false;
	}

	public static boolean isVisible(int ch) {
		// Printable ASCII 32..126; tab, CR, LF, 127 and negative values are rejected.
		if (ch >= 32 && ch <= 126) {
			return true;
		}
		return false;
	}

	/**
	 * 去掉前面的空格
	 * 
	 * @return
	 */
	public XBuffer trimLeft() {
		int ch = 0;
		byte[] _read = this.data;
		// Only space and tab are dropped here; trimRight also drops CR and LF, so trim leaves
		// leading line breaks in place.
		while (this.postion < this.end) {
			ch = _read[this.postion];
			if (isSpace(ch)) {
				this.postion++;
			} else {
				return this;
			}
		}
		return this;
	}

	/**
	 * 去掉两端的空格与换行
	 * 
	 * @return
	 */
	public XBuffer trim() {
		return trimLeft().trimRight();
	}

	/**
	 * 去掉后面的空格与换行
	 * 
	 * @return
	 */
	public XBuffer trimRight() {
		int ch = 0;
		byte[] _read = this.data;
		while (this.end > this.postion) {
			ch = _read[this.end - 1];
			// Moves end back over trailing CR, LF, space and tab in any mix; the bytes themselves
			// stay in the array.
			if (ch == 0x0D) {
				this.end--;
			} else {
				if (ch == 0x0a) {
					this.end--;
				} else {
					if (isSpace(ch)) {
						this.end--;
					} else {
						break;
					}
				}
			}
		}

		return this;
	}

	/**
	 * 读取一行,包含行尾的换行符
	 * 
	 * @return
	 * @throws ErrorException
	 */
	public XBuffer readLine() throws ErrorException {
		int ch = 0;
		byte[] _read = this.data;
		int __begin = this.postion;
		boolean finish = false;
		// Stops after an LF or after a CR LF pair. Every other byte must be printable ASCII, so a
		// tab raises ErrorException with postion left on it. Example: the bytes G E T space / CR
		// LF X return a 7-byte copy ending in CR LF and leave postion on X.
		while (this.postion < this.end) {
			ch = _read[this.postion];
			if (ch == 0x0a) {
				this.postion++;
				finish = true;
				break;
			} else {
				// The postion + 1 < end test keeps the lookahead inside the readable bytes. A CR
				// that is the last readable byte, or that is not followed by LF, falls through to
				// the printable check and fails.
				if ((ch == 0x0d) && (this.postion + 1 < this.end)
						&& (_read[this.postion + 1] == 0x0a)) {
					this.postion++;
					this.postion++;
					finish = true;
					break;
				} else {
					if (!isVisible(ch)) {
						throw new ErrorException(ErrorMessage.ERROR_INVAILD_MESSAGE, new StringBuffer(
								"Error http request , get not printable charators").append(
										ch).toString());
					}
					this.postion++;
				}
			}

		}
		// Both branches return the same copy: without a terminator, the whole scanned rest is
		// returned and also consumed.
		if (finish) {
			return wrap(_read, __begin, this.postion - __begin);
		}
		return wrap(_read, __begin, this.postion - __begin);
	}

	public byte getLastByte() {
		if (length() == 0) {
			throw new IndexOutOfBoundsException(
					new StringBuffer("Length is 0 ").append(toString()).toString());
		}
		// Returns the last readable byte without consuming it.
		return this.data[this.end - 1];
	}

	public boolean empty() {
		if (length() == 0) {
			return true;
		}
		return false;
	}

	/**
	 * 获取一段数据，遇到endchar就返回。没有endchar，就返回null
	 * 
	 * @param max
	 * @param endchar
	 * @return
	 * @throws ErrorException
	 */
	public byte[] getbuf(int max, int endchar) throws ErrorException {
		// Scans and consumes this buffer itself; see getbufx(XBuffer, int, int).
		return getbufx(this, max, endchar);
	}

	/**
	 * 获取一段字符串，遇到endchar就返回。没有endchar，就返回一个null
	 * 
	 * @param max
	 * @param endchar
	 * @return
	 * @throws ErrorException
	 */
	public String getbufstring(int max, int endchar) throws ErrorException {
		byte[] s = getbufx(this, max, endchar);
		if (s == null) {
			return null;
		}
		// Decodes with the platform default charset.
		return new String(s);
	}

	public String getbufstring(int max, int endchar, String encoding)
			throws ErrorException {
		byte[] s = getbufx(this, max, endchar);
		if (s == null) {
			return null;
		}
		try {
			// A null encoding means the platform default charset.
			if (encoding == null) {
				return new String(s);
			} else {
				return new String(s, encoding);
			}
		} catch (UnsupportedEncodingException e) {
			throw new ErrorException(ErrorMessage.ERROR_INVAILD_MESSAGE, e);
		}
	}

	/**
	 * 获取一段数据，遇到endchar就返回。没有endchar，就返回null
	 * 
	 * @param buf
	 * @param max
	 * @param endchar
	 * @return
	 * @throws ErrorException
	 */
	public byte[] getbufx(XBuffer buf, int max, int endchar) throws ErrorException {
		// Consumes bytes up to and including the first endchar and returns a copy of the bytes
		// before it, without endchar. At most max bytes may come first: with max 3, "abc;" returns
		// "abc", while "abcd;" throws after the fourth byte. Bytes are compared as 0..255. If
		// endchar never appears, every byte is consumed and null is returned; an endchar right at
		// postion also gives null, because getbufx returns null for length 0.
		int c = 0;
		int cur = 0;
		int begin = buf.pos();
		while (buf.length() > 0) {
			c = buf.getByte() & 0xff;
			if (c == endchar) {
				break;
			}
			cur++;
			if (cur > max) {
				throw new ErrorException(ErrorMessage.ERROR_INVAILD_MESSAGE, new StringBuffer("ReadString to max ").append(max).toString());
			}
		}
		// c holds the last byte read, which tells a found endchar apart from a loop that ran out
		// of bytes.
		if (c == endchar) {
			return buf.getbufx(begin, cur);
		}

		return null;
	}

	/**
	 * dump
	 */
	public void dump() {
		// Passes only the readable region to Utl.printHexDump.
		Utl.printHexDump(this.data, this.postion, length());
	}

	/**
	 * dump
	 *
	 * @param start
	 *            start
	 * @param len
	 *            len
	 */
	public void dump(int start, int len) {
		// start is an absolute array index, so bytes outside the readable region can be passed
		// too.
		Utl.printHexDump(this.data, start, len);
	}

}
