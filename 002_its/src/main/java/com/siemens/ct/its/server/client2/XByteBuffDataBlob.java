/*
 * XDataReader over an in-memory byte array that hands out its bytes in order across calls.
 */
package com.siemens.ct.its.server.client2;

/**
 * <p><b> blob </b> 
 * <br>
 * Reads the payload from a byte array held in memory.
 */
public class XByteBuffDataBlob
 implements XDataReader
{
    byte[] data = null;
    /**
     * Count of bytes already handed out; read continues from here.
     */
    int _read = 0 ;
    public XByteBuffDataBlob(byte[] input)
    {
        this.data = input;
    }
    public int getLength()
    {
        // Always the full array length, whatever has been read; the packet writer uses it as the
        // payload length.
        return data.length ;
    }
    public int read(byte[] buff,int off,int length)
    {
        // Near the end only what remains is copied: a 10 byte array read as 4 then 1024 yields 4
        // then 6, and 0 afterwards.
        if(data.length - _read >= length)
        {
            System.arraycopy(data, _read, buff, off, length);
            _read += length;
            return length;
        }else
        {
            int len = data.length - _read;
            System.arraycopy(data, _read, buff, off, len);
            _read += len;
            return len;
        }
    }
}
