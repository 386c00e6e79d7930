/*
 * XDataWriter that assembles a received payload into one array and returns it as a Packet,
 * together with the message id, encrypt flag and flags.
 */
package com.siemens.ct.its.server.client2;

import com.siemens.ct.its.server.packet.Packet;

public class XByteBuffDataWriter
 implements XDataWriter
{
	byte[] data = null ;
	int msgid = 0 ;
    @Override
    public int write(int total,int read,byte[] buff,int off,int length)
    {
        // Sized to total on the first write; each write copies its bytes to offset read, so the
        // chunks land at their positions in the payload.
        if (data == null)
            data = new byte[total];
        System.arraycopy(buff, off, data, read, length);
        return 0;
    }
    public byte[] getData()
    {
        return data;
    }
    
    public void setMsgId(int msgid)
    {
        this.msgid  = msgid ;
    }
    /**
     * data stays null if write was never called.
     */
    public Packet getPacket()
    {
        Packet packet = new Packet();
        packet.crypto = crypto;
        packet.msgid = msgid ;
        packet.data = data;
        packet.flag = flag;
        return packet;
    }
    
    public void setParameter(int msgid,boolean crypto,int flag)
    {
        this.msgid = msgid;
        this.crypto = crypto ;
        this.flag = flag; 
    }
    boolean crypto = false;
    int flag = 0;
}
