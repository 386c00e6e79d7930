package com.siemens.ct.its.util.encoding;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Encoder interface
 */
public interface Encoder
{
    /**
     * encode
     * 
     * @param data input data
     * @param off input offset
     * @param len input length
     * @param out output stream
     * @return encoded data length
     * @throws IOException
     */
    public int encode(byte[] data, int off, int len, OutputStream out) throws IOException;

    /**
     * decode
     * 
     * @param data input data
     * @param off input offset
     * @param len input length
     * @param out output stream
     * @return decoded data length
     * @throws IOException
     */
    public int decode(byte[] data, int off, int len, OutputStream out) throws IOException;

    /**
     * decode
     * 
     * @param data input string
     * @param out output stream
     * @return decoded data length
     * @throws IOException
     */
    public int decode(String data, OutputStream out) throws IOException;
}
