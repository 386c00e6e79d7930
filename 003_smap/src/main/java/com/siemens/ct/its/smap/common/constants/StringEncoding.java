/*
 * Converts between byte arrays, UTF-8 strings and their Base64 text form, always using UTF-8 for
 * the byte/character step.
 */
package com.siemens.ct.its.smap.common.constants;

import com.siemens.ct.its.util.encoding.Base64;

public class StringEncoding
{
	private StringEncoding()
	{
	}

	public static final String UTF8 = "UTF-8";

	/**
	 * UTF-8 is a charset every Java platform must support, so the null return is not expected in
	 * practice.
	 */
	public static String toBase64String(byte[] data)
	{
		try
		{
			byte[] encoding = Base64.encode(data);
			return new String(encoding, UTF8);
		}
		catch(java.io.UnsupportedEncodingException ex)
		{
			return null;
		}
	}

	/**
	 * Rejects null with IllegalArgumentException, then Base64-encodes the string's UTF-8 bytes.
	 */
	public static String toBase64String(String utf8String)
	{
	    if ( utf8String == null )
	    {
	        throw new IllegalArgumentException("utf8String is NULL");
	    }

		try
		{
			return toBase64String(utf8String.getBytes(UTF8));
		}
		catch(java.io.UnsupportedEncodingException ex)
		{
		    ex.printStackTrace();
			return null;
		}
	}

	/**
	 * Reads the Base64 text as UTF-8 bytes before decoding.
	 */
	public static byte[] fromBase64String(String utf8String)
	{
	    if ( utf8String == null )
	    {
	        throw new IllegalArgumentException("utf8String is NULL");
	    }

		try
		{
			byte[] data = utf8String.getBytes(UTF8);
			return Base64.decode(data);
		}
		catch(java.io.UnsupportedEncodingException ex)
		{
			return null;
		}
	}

    /**
     * Unlike the Base64 methods, null input yields null rather than an exception.
     */
    public static byte[] fromUtf8String(String utf8Str)
    {
        if (utf8Str == null)
        {
            return null;
        }

        try
        {
            return utf8Str.getBytes(UTF8);
        }
        catch (java.io.UnsupportedEncodingException ex)
        {
            return null;
        }
    }
}
