/*
 * Integer auth-level values: UID is 0, MOBILE and PASSWORD share 0x01, and OTP, FINGERPRINT and
 * CERT each take a separate single bit.
 */
package com.siemens.ct.its.smap2.common.constants;

public class SmapAuthLevel {
	public static final int AUTH_LEVEL_UID = 0x00;
	public static final int AUTH_LEVEL_MOBILE = 0x01;
	public static final int AUTH_LEVEL_PASSWORD = 0x01;
	public static final int AUTH_LEVEL_OTP = 0x02;
	public static final int AUTH_LEVEL_FINGERPRINT = 0x04;
	public static final int AUTH_LEVEL_CERT = 0x08;
	
}
