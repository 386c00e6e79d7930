/*
 * Thin wrappers over java.util.Base64: encoding uses the basic encoder and decoding the MIME
 * decoder. The String variants convert text through UTF-8, and any UTF-8 failure becomes
 * IllegalStateException.
 */
package com.siemens.ct.its.util.encoding;

import java.io.UnsupportedEncodingException;

/**
 * Base64：标准字母表，"=" 填充，不换行；解码时忽略换行
 */
public class Base64
{
    public static byte[] encode(byte[] data)
    {
        return java.util.Base64.getEncoder().encode(data);
    }

    public static byte[] decode(byte[] data)
    {
        // The MIME decoder skips line separators and any other character outside the alphabet
        // instead of failing.
        return java.util.Base64.getMimeDecoder().decode(data);
    }

    public static byte[] decode(String data)
    {
        return java.util.Base64.getMimeDecoder().decode(data);
    }

    /**
     * The flag is kept for the callers; the output never has line breaks.
     */
    public static String encodeBytes(byte[] data, boolean noBreaks)
    {
        // Padding always fills the last group: one input byte gives two characters then "==", and
        // two bytes give three characters then "=".
        return java.util.Base64.getEncoder().encodeToString(data);
    }

    public static String encodeString(String data, boolean noBreaks)
    {
        return encodeBytes(utf8(data), noBreaks);
    }

    public static String decodeToString(String data)
    {
        try
        {
            // Bytes that are not valid UTF-8 become replacement characters rather than an
            // exception.
            return new String(decode(data), "UTF-8");
        }
        catch (UnsupportedEncodingException ex)
        {
            // 每个 Java 平台都支持 UTF-8
            throw new IllegalStateException(ex.toString());
        }
    }

    private static byte[] utf8(String data)
    {
        try
        {
            return data.getBytes("UTF-8");
        }
        catch (UnsupportedEncodingException ex)
        {
            throw new IllegalStateException(ex.toString());
        }
    }
}
