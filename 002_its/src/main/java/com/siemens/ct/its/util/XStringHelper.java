/*
 * Converts between numbers, bytes and text: zero-padded decimal strings, hex strings to bytes and
 * back in lowercase, and the length field of a DER or BER encoding. For that length field,
 * calcLengthSize decides how many extra bytes int2ByteArray writes after the first one.
 */
package com.siemens.ct.its.util;

import com.siemens.ct.its.util.error.ErrorException;
import com.siemens.ct.its.util.error.ErrorMessage;

public class XStringHelper {
	/**
	 * Lowercase hex digits indexed by a 4-bit value, so the byte-to-hex methods always produce
	 * lowercase output.
	 */
	public static char[]HEX_VAL={
		'0','1','2','3','4','5','6','7','8','9','a','b','c','d','e','f'
	};
	
	 public static String toString(int value,int length)
	 {
	        return toString(value,length,'0');
	 }
	 
	 /**
	  * Pads on the left only. A value whose text already has length characters or more is returned
	  * unchanged, not cut. For example, toString(7, 3) gives "007", and toString(-5, 3) gives
	  * "0-5" because the minus sign counts toward the length.
	  */
	 public static String toString(int value,int length,char pad)
	 {
		 StringBuffer buf=new StringBuffer();
		 
		 String strVal=Integer.toString(value);
		 int padding=length-strVal.length();
		 for(int i=0;i<padding;i++)
		 {
			 buf.append(pad);
		 }
		 buf.append(strVal);
		 return buf.toString();
	 }
	 //============================字符串部分
	 //形如0253CE34 这样的字符串转变成byte[]
	static int toBin(char c) throws ErrorException {
		if (c >= '0' && c <= '9')
			return c - '0';
		else if (c >= 'a' && c <= 'f')
			return (c - 'a') + 10;
		else if (c >= 'A' && c <= 'F')
			return (c - 'A') + 10;
		throw new ErrorException(ErrorMessage.ERROR_INVAILD_DATA,
				"Invaild char " + c);
    }
    
    /**
     * A string of odd length gets one leading '0', so "abc" becomes "0abc" and then {0x0a, 0xbc}.
     * Every character must be a hex digit in either case, or toBin throws ErrorException.
     */
    public static byte[] hexString2ByteArray(final String _hexString) throws ErrorException{
        
    	String hexString=_hexString;
    	if (hexString == null || hexString.length() == 0) {
			throw new ErrorException(ErrorMessage.ERROR_INVAILD_PARAM,
					"Invaild Input : string null");
		}
		if (_hexString.length() % 2 != 0) {
			hexString="0"+_hexString;
		}
		byte[] val = new byte[hexString.length() / 2];
		byte v;
		
		int i, j;
		for (j = 0, i = 0; j < val.length; j++, i += 2) {
			v = (byte) (toBin(hexString.charAt(i)) << 4);
			v |= toBin(hexString.charAt(i + 1));
			val[j] = v;
		}
		return val;
    }
	/**
	 * Uses only the low 8 bits of c: 0x1ab gives "ab", and 5 gives "05".
	 */
	public static String changedByte2String(int c)
	{
		StringBuffer s = new StringBuffer();
		s.append(HEX_VAL[(c & 0xF0) >> 4]);
		s.append(HEX_VAL[c & 0x0F]);
		return s.toString();
	}
	
	/**
	 * Writes two lowercase digits per byte with no separator; an empty array gives "".
	 */
	public static String changedByteArrayToString(byte[] c) {
		StringBuffer s = new StringBuffer();
		int i;
		for (i = 0; i < c.length; i++) {
			s.append(HEX_VAL[(c[i] & 0xF0) >> 4]);
			s.append(HEX_VAL[c[i] & 0x0F]);
		}
		return s.toString();
	}
	//==============================
	//编码相关的字符串部分
	public static byte[] int2ByteArray(int lng) throws ErrorException
	{
		// A cap of 100 never applies, because calcLengthSize returns at most 4.
		return int2ByteArray(lng,100);
	}
	//DER编码 顺带使用
	public  static byte[] int2ByteArray(int lng, final int m) throws ErrorException {
		// Worked numbers: 100 gives the single byte {0x64}. 200 needs size 1 and gives {0x81,
		// 0xc8}. 300 needs size 2 and gives {0x82, 0x01, 0x2c}. m can only lower size, and the
		// array always has size + 1 bytes.
		final int size1 = calcLengthSize(lng);
		final int size = Math.min(size1, m);
		final byte[] o = new byte[size + 1];
		if (size == 0) // 长度只需要一个字节
		{ // 直接赋值
			o[0] = (byte) (lng & 0x7F); // 没有高位是１的，小于128
		} else {
			// size不是0，长度需要两个字节以及以上
			o[0] = (byte) (size | 0x80); // 多字节的话，需要记录多字节数。
		}

		if (size == 1) { // 长度编码成一个字节
			o[1] = (byte) (lng & 0xFF);
		} else if (size == 2) { // 长度编码成两个字节
			o[1] = (byte) ((lng & 0xFF00) >> 8);
			o[2] = (byte) (lng & 0xFF);
		} else if (size == 3) { // 长度编码成3个字节
			o[1] = (byte) ((lng & 0xFF0000) >> 16);
			o[2] = (byte) ((lng & 0xFF00) >> 8);
			o[3] = (byte) (lng & 0xFF);
		} else if (size == 4) { // 长度编码成4个字节
			o[1] = (byte) ((lng & 0xFF000000) >> 24);
			o[2] = (byte) ((lng & 0xFF0000) >> 16);
			o[3] = (byte) ((lng & 0xFF00) >> 8);
			o[4] = (byte) (lng & 0xFF);

		} else if (size == 0) // 长度编码成1个子节
		{
			
		} else {
			throw new ErrorException(ErrorMessage.ERROR_INVAILD_PARAM,
					"Invaild Input : size  " + size);
		}
		return o;
	}
	
	//计算一个数据计算成DER编码或者BER编码时长度段字节数
	public static int calcLengthSize(int Length) throws ErrorException
	{
		int size;
		// A negative Length also falls into this branch and gets size 0.
		if (Length <= 127) {
			size = 0;
		} else if (Length <= 0xFF) {
			size = 1;
		} else if (Length <= 0xFFFF) {
			size = 2;
		} else if (Length <= 0xFFFFFF) {
			size = 3;
		} else {
			size = 4;
		}
		return size;
	}
}
