/*
 * Holds one decoded tag-length-value header: the tag, the content length and off, the count of
 * long-form length bytes, plus the content as raw bytes or as a small int in intData.
 */
package com.siemens.ct.its.asn1.helper;

public class Asn1Element {
	public int getType() {
		return type;
	}

	public byte[] getData() {
		return data;
	}

	protected void setData(byte[] data) {
		this.data = data;
	}

	/**
	 * The 2 covers the tag byte and the first length byte; off adds the long-form length bytes.
	 */
	public int getTotalLength() {
		return 2 + length + off;
	}

	public int getHeaderLength() {
		return 2 + off;
	}

	public Asn1Element(int type, int length, byte[] data, int off) {
		super();
		this.type = type;
		this.length = length;
		this.data = data;
		this.off = off;
	}

	public int getOff() {
		return off;
	}

	int intData = 0;

	protected int getIntData() {
		return intData;
	}

	protected void setIntData(int data) {
		this.intData = data;
	}

	int length;

	public int getLength() {
		return length;
	}

	int type;
	byte[] data;

	int off;

}
