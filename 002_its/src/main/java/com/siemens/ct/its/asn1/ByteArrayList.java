/*
 * Collects byte arrays in insertion order and concatenates them into one new array on encode.
 * Until then it keeps each array by reference. With nothing inserted, encode returns a zero-length
 * array.
 */
package com.siemens.ct.its.asn1;

import java.util.ArrayList;
import java.util.List;

public class ByteArrayList
{
	List list = new ArrayList();

	public void insert(byte[] array) {
		list.add(array);
	}

	public int size() {
		return this.list.size();
	}

	/**
	 * Works in two passes, first summing the lengths and then copying each array after the
	 * previous one; for example {1,2} then {3} gives {1,2,3}.
	 */
	byte[] encoding() {
		int length = 0;
		for (int i = 0; i < this.list.size(); ++i) {
			byte[] s = (byte[]) this.list.get(i);
			length += s.length;
		}

		byte[] result = new byte[length];
		int cur = 0;
		for (int i = 0; i < this.list.size(); ++i) {
			byte[] s = (byte[]) this.list.get(i);
			System.arraycopy(s, 0, result, cur, s.length);

			cur += s.length;
		}

		return result;
	}
	public byte[] encode() {
		return encoding();
	}
}
