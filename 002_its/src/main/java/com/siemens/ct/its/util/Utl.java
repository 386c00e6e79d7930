/*
 * Static debug switches and a hex dump. DEBUG is public and mutable, so any caller can turn debug
 * output on or off at runtime.
 */
package com.siemens.ct.its.util;

/**
 * 调试输出：只有 DEBUG 打开时 debug 才输出
 */
public class Utl {
	public static boolean DEBUG = false;
	public static int DEBUGLVL = 0;

	public static void debug(String msg) {
		if (DEBUG)
			System.out.println(msg);
	}

	public static void debug(Throwable ex) {
		if (DEBUG)
			ex.printStackTrace(System.out);
	}

	// 每行16字节：偏移、十六进制、可见字符
	public static void printHexDump(byte[] data, int off, int len) {
		// printHexDump prints whatever DEBUG is set to, and i counts from off, not from the start
		// of data. Each byte takes three characters, so padding to 48 keeps the text column
		// aligned on a short last line: with len 20, line two holds 4 bytes, or 12 characters.
		for (int i = 0; i < len; i += 16) {
			StringBuffer hex = new StringBuffer();
			StringBuffer txt = new StringBuffer();
			for (int j = i; j < i + 16 && j < len; j++) {
				// & 0xff turns the signed byte into 0 to 255 before it is formatted or tested for
				// visibility.
				int c = data[off + j] & 0xff;
				hex.append(XStringHelper.changedByte2String(c)).append(' ');
				txt.append(XBuffer.isVisible(c) ? (char) c : '.');
			}
			while (hex.length() < 48)
				hex.append(' ');
			System.out.println(XStringHelper.toString(i, 8) + "  " + hex + " " + txt);
		}
	}

	public static String toHexString(int val) {
		return Integer.toHexString(val);
	}
}
