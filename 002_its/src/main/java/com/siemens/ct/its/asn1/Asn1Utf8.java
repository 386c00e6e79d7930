/*
 * Holds ASN.1 UTF8String content as raw bytes and converts between Java strings and UTF-8 on set
 * and get. setValue(String) passes through setStringContent to the byte-array setValue inherited
 * from Asn1Item. The static helpers convert without touching any item. A failed charset lookup is
 * rethrown as Asn1DecodeContextException.
 */
package com.siemens.ct.its.asn1;

import com.siemens.ct.its.asn1.exception.Asn1DecodeContextException;
import com.siemens.ct.its.util.error.ErrorMessage;

import java.io.UnsupportedEncodingException;

public class Asn1Utf8 extends Asn1Item
{
	public final static String UTF8_ENCODING = "utf-8";

	public Asn1Utf8()
	{
		super(Asn1.TYPE_STRING_UTF8);
	}

	/**
	 * Both null and "" give null rather than a zero-length array, so a caller cannot tell the two
	 * apart from the result.
	 */
	public static byte[] getUtf8Bytes(String val) throws Asn1DecodeContextException
	{
		if(val == null)
			return null;
		if(val.length()==0)
			return null;
		try
		{
			return val.getBytes(UTF8_ENCODING);
					
		}catch(UnsupportedEncodingException e)
		{
			throw new Asn1DecodeContextException(ErrorMessage.ERROR_INVAILD_MESSAGE, e);
		}
	}
	/**
	 * A null input gives null, while a zero-length array gives "".
	 */
	public static String asContentUtf8(byte[] input) throws Asn1DecodeContextException
	{
		if(input == null)
			return null;
		try
		{
			return new String(input,UTF8_ENCODING);			
		}catch(UnsupportedEncodingException e)
		{
			throw new Asn1DecodeContextException(ErrorMessage.ERROR_INVAILD_MESSAGE, e);
		}	
		
	}
	/**
	 * Decodes whatever getContent holds as UTF-8, so the string always matches the stored bytes.
	 */
	public String getContextAsString() throws Asn1DecodeContextException
	{
		try 
		{
			byte[] con = getContent();
			return new String(con, UTF8_ENCODING);	
			
		}catch(UnsupportedEncodingException e)
		{
			throw new Asn1DecodeContextException(ErrorMessage.ERROR_INVAILD_MESSAGE, e);
		}

	}
	public void setValue(String val) throws Asn1DecodeContextException
	{
		setStringContent(val);
	}
	public void setStringContent(String val) throws Asn1DecodeContextException
	{
		try
		{
			setValue(val.getBytes(UTF8_ENCODING));			
		}catch(UnsupportedEncodingException e)
		{
			throw new Asn1DecodeContextException(ErrorMessage.ERROR_INVAILD_MESSAGE, e);
		}
	}
}
