/*
 * Keeps an in-memory byte array with one position, pos, used by both writing and reading, and a
 * limit marking the end of written data. Each write stores bytes at pos, grows the array when
 * needed and sets limit to the new pos, so writing after a rewind cuts off what followed. To read,
 * rewind with head, then call read, skip or getBytes; the wrapping constructors rewind for you.
 * save and load copy written bytes to and from a file.
 */
package com.siemens.ct.its.asn1;

import com.siemens.ct.its.asn1.exception.Asn1IoException;
import com.siemens.ct.its.util.error.ErrorMessage;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class XBufferAsn1Stream implements XAsn1Stream {

	/**
	 * Starting capacity of the no-argument constructor and the step by which single-byte writes
	 * grow the array.
	 */
	static final int DEFAULT_LENGTH = 2048;

	private byte[] data;

	private int pos = 0;

	/**
	 * Capacity of data, as opposed to limit, which marks where written bytes end.
	 */
	private int length = 0;

	private int limit = 0;

	public int getPos()
	{
		return pos;
	}
	public static XBufferAsn1Stream getInstance()
	{
		return new XBufferAsn1Stream();
	}
		
	public static XBufferAsn1Stream wrap(byte[] input)
	{
		return new XBufferAsn1Stream(input);
	}
	
	public static XBufferAsn1Stream wrap(byte[] input,int offset,int length)
	{
		return new XBufferAsn1Stream(input,offset,length);
	}
	/**
	 * Copies only the bytes before pos into the new array; the write that triggered the growth
	 * then sets limit to its new pos, so no readable byte is dropped.
	 */
	protected void alloc(int lng)
	{
		if (data == null) {
			this.data = new byte[lng];
			length = lng;
		} else {
			byte[] t = data;
			this.data = new byte[lng];
			System.arraycopy(t, 0, data, 0, pos);
			length = lng;
		}
	}
	/**
	 * Empties the stream but keeps the allocated array.
	 */
	public void clr()
	{
		this.limit = 0;
		this.pos = 0;
	}
	public void head() {
		this.pos = 0;
	}

	/**
	 * Starts with no array, so the first write allocates exactly length bytes and copies the
	 * input; head then rewinds so the copied bytes can be read.
	 */
	public XBufferAsn1Stream(byte[] input,int offset,int length)
	{
		setData(input,offset,length);
		this.head();

	} 
	
	public XBufferAsn1Stream(byte[] d) {
		setData(d,0,d.length);
		this.head();
		
	}
	
	public XBufferAsn1Stream(int length) {
		alloc(length);
	}
	public XBufferAsn1Stream() {		
		alloc(DEFAULT_LENGTH);
	}

	public void write(byte b) {
		set(b);
		
	}
	/**
	 * Byte-by-byte variant that grows in DEFAULT_LENGTH steps through set instead of to an exact
	 * size.
	 */
	public void write1(byte[] b, int offset, int count) {
		for (int i = 0; i < count; ++i)
			set(b[(offset + i)]);
	}
	public void write(byte[] b, int offset, int count) {
		// Grows to exactly pos+count, and because the test is >=, a write that exactly fills the
		// array also reallocates; for example, capacity 2048, pos 2000 and count 48 reallocate to
		// 2048.
		if(pos+count>=length)
		{
			alloc(pos+count);			
		}
		System.arraycopy(b, offset, this.data, pos, count);
		pos+=count;
		limit = pos;
	}

	public void write(byte[] b) {
		if (b == null)
			return;
		this.write(b, 0, b.length);
	}

	/**
	 * Grows in steps of DEFAULT_LENGTH, for example from 2048 to 4096.
	 */
	protected  void set(byte b)
	{
		// For example, with capacity 2048 and pos 2048, the array grows to 4096 before the byte is
		// stored.
		if (this.pos >= this.length) {
			alloc(this.length + DEFAULT_LENGTH);			
		}
		data[this.pos++] = b;
		limit = pos;	
	}

	private void setData(byte[] srcData, int offset,int length) {
		write(srcData,offset,length);
	}

	public int read() throws Asn1IoException
	{
		// The limit check comes first and also covers an empty stream, because pos is never
		// negative.
		if (this.pos >= limit) 
		{
				throw new Asn1IoException(ErrorMessage.ERROR_INVAILD_MESSAGE,"stream end "+this.pos+",limit = "+limit);
		}
		if (limit == 0)
		{
			throw new Asn1IoException(ErrorMessage.ERROR_INVAILD_MESSAGE, "empty stream");
		}
		
		int i =  this.data[(this.pos++)];
		// Masking turns the signed byte into 0..255; for example, byte -1 returns 255.
		return i & 0xFF;
	}

	/**
	 * For example, with pos 5 and limit 10, skip(7) stops at 10 and skip(-8) stops at 0 instead of
	 * failing.
	 */
	public void skip(int k) throws Asn1IoException {
		int j = this.pos + k;
		// clamp the position to the readable range
		if ((j < 0) || (j > this.limit)) {
			if (j < 0)
				this.pos = 0;
			else if (j >= this.limit)
				this.pos = this.limit;
		} else {
			this.pos += k;
		}
	}

	public int left() {
		return this.limit - this.pos;
	}

	/**
	 * Reads one byte at a time, so if fewer than count bytes remain, it throws after the earlier
	 * bytes are stored and pos has moved.
	 */
	public int read(byte[] buffer,int offset,int count) throws Asn1IoException
	{
		for(int i=0;i<count;i++)
			buffer[offset+i]= (byte)read();
		return count;			
	}
	/**
	 * Writes data from index 0 to limit whatever pos is, so a partly read stream is still saved
	 * whole.
	 */
	public void save(String f) throws Asn1IoException
	{
        FileOutputStream o = null;
		try
		{
			o = new FileOutputStream(f);
			o.write(data, 0, limit);
			
		}catch(IOException e)
		{
			throw new Asn1IoException(ErrorMessage.ERROR_INVAILD_FILE,e);
		}finally
		{
			if(o != null)
			{
				try
				{
					o.close();					
				}catch(IOException e)
				{
					//NOOP
				}
							
			}
		}	
	}
	/**
	 * Appends the file's bytes at pos and leaves pos at their end, so call head before reading
	 * them back.
	 */
	public void load(String fileName) throws Asn1IoException
	{
		FileInputStream i = null;
		try
		{
			i = new FileInputStream(fileName);
			byte[] bytes = new byte[i.available()];
			i.read(bytes);
			write(bytes);
		}catch(IOException e)
		{
			 throw new Asn1IoException(ErrorMessage.ERROR_INVAILD_FILE, e);
		}finally
		{
			if(i != null)
			{
				try
				{
					i.close();
				}catch(IOException e)
				{
					//NOOP
				}
			}
		}
	}
	/**
	 * Returns a copy of the bytes from pos to limit; right after writing this is empty until head
	 * rewinds.
	 */
	public byte[] getBytes()
	{
		byte[] o = new byte[limit-pos];
		System.arraycopy(data,pos, o, 0,limit-pos);
		return o;	
	}
}
