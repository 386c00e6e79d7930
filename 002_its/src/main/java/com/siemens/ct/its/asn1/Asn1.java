/*
 * Integer constants for ASN.1 tags: the class values that sit in the top two bits of an identifier
 * byte, the constructed flag, and the universal type numbers. Item classes pass these to the
 * Asn1Item constructor, and Asn1Item.write emits the tag as a single byte, so each value must fit
 * in eight bits.
 */
package com.siemens.ct.its.asn1;

/*
 *  ASN.1_Basic_Data_Type.
 */

public class Asn1 {

	/**
	 * In BER the class sits in the top two bits of the identifier byte, so CONTEXT_SPECIFIC 0x80
	 * combined with number 1 gives tag byte 0x81.
	 */
	public final static int ASN1_TYPE_UNIVERSAL = 0x0;
	public final static int ASN1_TYPE_APPLICATION = 0x40;
	public final static int ASN1_TYPE_CONTEXT_SPECIFIC = 0x80;
	public final static int ASN1_TYPE_PRIVATE = 0xC0;
	/**
	 * Constructed flag in bit 6; SEQUENCE 0x10 with this flag set gives the usual 0x30.
	 */
	public final static int TYPE_STRUCT = 0x20;
	/**
	 * Same value as UNIVERSAL; universal tag number 0 is reserved.
	 */
	public final static int TYPE_RESERVED = 0x0;
	public final static int TYPE_BOOLEAN = 0x1;
	public final static int TYPE_INTEGER = 0x2; // 정수
	public final static int TYPE_BITSTRING = 0x3; // 비트 스트링
	public final static int TYPE_OCTETSTRING = 0x4;// 옥테트 스트링
	public final static int TYPE_NULL = 0x5; // NULL
	public final static int TYPE_OBJECT_IDENTIFIER = 0x6;
	public final static int TYPE_OBJECT_DESCRIPTOR = 0x7;
	public final static int TYPE_EXTERNAL = 0x8; // 외부 타입
	public final static int TYPE_REAL = 0x9; // 실수
	public final static int TYPE_ENUMERATED = 0xA;
	public final static int TYPE_EMBEDDED_PDV = 0xB;
	public final static int TYPE_STRING_UTF8 = 0xC;
	public final static int TYPE_13 = 0xD;
	public final static int TYPE_14 = 0xE;
	public final static int TYPE_15 = 0xF;
	/**
	 * Bare tag number without TYPE_STRUCT, so it is 0x10 rather than the constructed form 0x30.
	 */
	public final static int TYPE_SEQUENCE = 0x10;
	public final static int TYPE_SET = 0x11;
	public final static int TYPE_STRING_NUMERIC = 0x12; // 숫자 스트링
	public final static int TYPE_STRING_PRINTABLE = 0x13;// 출력 스트링
	public final static int TYPE_STRING_T61 = 0x14; // T61 스트링
	public final static int TYPE_STRING_VIDEOTEX = 0x15; // 동영상스트링
	public final static int TYPE_STRING_IA5 = 0x16; // IA5 스트링
	public final static int TYPE_TIME_UTC = 0x17; // UTC TIME
	public final static int TYPE_TIME_GENERALIZED = 0x18;// 일반적인 시간 유형
	public final static int TYPE_STRING_GRAPHIC = 0x19; // 그래픽 스트링
	public final static int TYPE_STRING_ISO646 = 0x1A;
	public final static int TYPE_STRING_GENERAL = 0x1B;
	public final static int TYPE_STRING_UNIVERSAL = 0x1C; // 범용 string

	public final static int TYPE_29 = 0x1D;
	public final static int TYPE_STRING_BMP = 0x1E; // BMP 문자 스트링

}
