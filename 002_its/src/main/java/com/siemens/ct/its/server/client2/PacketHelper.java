/*
 * Encodes and decodes the framed packet format described below. writePacket builds a whole packet
 * in an XBuffer. writePacket_v_Blob streams it to an IoStream in blocks read from an XDataReader,
 * so the packet is never assembled in one buffer; both take the CRC before encrypting. readPacket
 * is the receive side: it is called repeatedly on a growing cache and keeps the parsed total
 * length in PacketRx between calls. Only once the whole packet is present does it decrypt, check
 * magic, padding and CRC, and fill a Packet.
 */
package com.siemens.ct.its.server.client2;

import com.siemens.ct.its.server.a2.session.IoStream;
import com.siemens.ct.its.server.packet.CryptSession;
import com.siemens.ct.its.server.packet.Packet;
import com.siemens.ct.its.server.packet.PacketRx;
import com.siemens.ct.its.server.packet.Result;
import com.siemens.ct.its.util.CRC;
import com.siemens.ct.its.util.Utl;
import com.siemens.ct.its.util.XBuffer;
import com.siemens.ct.its.util.error.ErrorException;
import com.siemens.ct.its.util.error.ErrorMessage;

public class PacketHelper
{
	
	/******************************
	 * Packet flags 
    AUTHS_FLAG_ENCRYPT          = 0x0010 	//use this flag to check packet encrypt and decrypt
	 */
	public final static int AUTHS_FLAG_ENCRYPT = 0x0010;
	/**
	 * Largest total length readPacket accepts, 16777215 bytes.
	 */
	public final static int MAX_PACKET_LENGTH = 0xFFFFFF;
	/***************
	 * Packet layout, each field an UINT32 in big endian:
	 * 
	 * Version        0x00100000
	 * Tag            0x57577575
	 * Total Length
	 * flags
	 * Magic          0x77775555
	 * padding (Max = 8)
	 * msgid
	 * payload ...
	 * padding bytes, content 0xff
	 * crc32 of Magic up to the padding bytes
	 * 
	 * When encrypted, everything from Magic on is transformed.
	 *****************/
	final static int HEADER_OFFSET = 8;
	/**
	 * Block buffer size; it must hold a 1024 byte chunk plus up to 7 padding bytes and the 4 byte
	 * CRC.
	 */
	public final static int BUFFSIZE = 2048;
	/**
	 * Largest payload slice per block after the first; being a multiple of 8 keeps encrypted
	 * blocks aligned.
	 */
	public final static int BUFFSTEP = 1024;

	/**
	 * Builds the whole packet in memory first and writes it with one call.
	 */
	public static void sendPacket_v1(IoStream handle, CryptSession session,int msgid
			,byte[] payload,boolean crypt)
    throws ErrorException
    {
        XBuffer x = PacketHelper.writePacket(session, msgid, payload,crypt);
        byte[] val = x.get();
		handle.write(val,0,val.length);
    }

	/**
	 * send packet to stream
	 */
	public static void sendPacket(IoStream handle, CryptSession session,int msgid
			,byte[] payload,boolean crypt)
    throws ErrorException
    {
		sendPacket_v2(handle, session, msgid, payload, crypt);
    }

	public static void sendPacket_v2(IoStream handle, CryptSession session,int msgid
			,byte[] payload,boolean crypt)
    throws ErrorException
    {
		writePacket_v_Blob(handle, session, msgid, new XByteBuffDataBlob(payload), crypt);
    }

    /**
     * @param session
     * @param msgid
     * @param payload
     * @param crypt
     * @return buffer holding the packet
     * @throws ErrorException
     */
    public static XBuffer writePacket(CryptSession session,int msgid,byte[] payload,boolean crypt)
    throws ErrorException
    {
        XBuffer buf = XBuffer.getBuffer();
        writePacket(session,buf, msgid, payload,crypt);
        return buf;
    }
	
    /**
     * Writes the whole packet into buf.
     * @param session
     * @param buf
     * @param msgid
     * @param payload
     * @param crypt
     * @return
     * @throws ErrorException
     */
    public static int writePacket(CryptSession session,XBuffer buf,int msgid,byte[] payload,boolean crypt)
    throws ErrorException
    {
        int flags =0 ,padding, total;

        // Pads the payload to a multiple of 8: 10 bytes give padding 6, while 16 bytes give 8,
        // which is folded to 0.
        padding = 8 - (payload.length & 0x07);
        if(padding == 8)
        padding = 0;
        // 32 counts the seven int32 header fields (28 bytes) plus the CRC; a 10 byte payload gives
        // total 32 + 6 + 10 = 48.
        total = 32 + padding +payload.length;
        if(crypt)
        flags  |= AUTHS_FLAG_ENCRYPT;

        buf.putInt32(0x00100000);
        buf.putInt32(0x57577575);
        buf.putInt32(total);
        buf.putInt32(flags);

        buf.putInt32(0x77775555);
        buf.putInt32(padding);
        buf.putInt32(msgid);
        buf.put(payload);
        for (int i = 0; i < padding; i++)
        buf.put((byte)0xff);

        // The CRC starts at magic, 16 bytes in, and runs total minus 20 bytes through the last
        // padding byte; for the 48 byte example that is bytes 16 to 43.
        long crc =0;
        //version, tag, length and flags are neither in the crc nor encrypted
        crc = CRC.crc32(0L, buf.ARRAYS(), buf.POS()+4*4, total-4*4-4);
        buf.putInt32((int)crc);
        // Encrypts in place from magic through the CRC, total minus 16 bytes, after the CRC was
        // taken on plaintext.
        if(crypt && session.cipher_encrypt != null)
        {
            session.cipher_encrypt.transform(buf.ARRAYS(), buf.POS()+4*4, total-4*4);
        }
        return 0;
    }

    /**
     * Writes the packet to the stream block by block.
     * @param msgid
     * @param blob
     * @param crypt
     * @return
     * @throws ErrorException
     */
    public static int writePacket_v_Blob(IoStream handle, CryptSession session,int msgid,XDataReader blob,boolean crypt)
    throws ErrorException
    {
        int flags =0 ,padding, total,payloadLength;
        int hasRead = 0 ;
        // Only the length is needed up front, because the total goes into the header before any
        // payload is read.
        payloadLength = blob.getLength();
        padding = 8 - (payloadLength & 0x07);
        if(padding == 8)
        padding = 0;
        // One buffer is reused for every block, so handle.write must consume the bytes before the
        // next block overwrites them.
        byte[] _buff = new byte[BUFFSIZE];
        int offset = 0;
        int toread ;
        long crc = 0;

        total = 32 + padding +payloadLength;
        if(crypt )
        flags |= AUTHS_FLAG_ENCRYPT ;
        offset = 0;
        //ver
        XBuffer.int32_to_bytearray_be_core(0x00100000, _buff,offset);
        offset += 4 ;
        //tag , not cryption
        XBuffer.int32_to_bytearray_be_core(0x57577575, _buff,offset);        offset += 4 ;
        //len
        XBuffer.int32_to_bytearray_be_core(total, _buff,offset);offset += 4 ;
        //flag
        XBuffer.int32_to_bytearray_be_core(flags, _buff,offset);offset += 4 ;

        //magic
        XBuffer.int32_to_bytearray_be_core(0x77775555, _buff,offset);offset += 4 ;

        //padding
        XBuffer.int32_to_bytearray_be_core(padding, _buff,offset);offset += 4 ;
        //msgid
        XBuffer.int32_to_bytearray_be_core(msgid, _buff,offset);offset += 4 ;

        //payload
        if(payloadLength > 4)
        {
            //fill up the first block to 32 bytes, so magic, padding, msgid and 4 payload bytes are crc'd and encrypted together
            toread = 4 ;

            // Taking exactly 4 payload bytes makes the part from magic on 16 bytes long. Because
            // BUFFSTEP is a multiple of 8 and payload plus padding is too, the last chunk plus
            // padding plus CRC is also a multiple of 8. The cipher therefore always receives whole
            // 8 byte units.
            int readd = blob.read(_buff,offset,toread);
            if(readd != toread)
            throw new ErrorException(ErrorMessage.ERROR_IO_EXCEPTION,new StringBuffer("Invalid data to read ").append(readd).toString());
            offset += toread;
            hasRead += toread;
            //crc check
            crc = CRC.crc32(crc, _buff, 4*4, 4*4);
            if(crypt && session.cipher_encrypt != null)
            {
                // Later blocks go through the same cipher object in stream order.
                session.cipher_encrypt.transform(_buff,4*4, 4*4);
            }
            
            // Header and first block go out as 32 bytes.
            handle.write(_buff, 0, offset);
            //remain data to read && send to stream
            while(hasRead < payloadLength)
            {
                offset = 0;//reset
                // At most 1024 bytes per block: for a 3000 byte payload, the chunks after the
                // first 4 are 1024, 1024 and 948.
                toread = payloadLength - hasRead > BUFFSTEP?BUFFSTEP:payloadLength - hasRead;
                
                readd = blob.read(_buff,0, toread);
                // A short read here fails after earlier blocks were already written, leaving a
                // partial packet on the stream.
                if(readd != toread)
                throw new ErrorException(ErrorMessage.ERROR_IO_EXCEPTION,new StringBuffer("Invalid data to read ").append(readd).toString());
                hasRead += toread;
                offset = toread;
                //crc check
                crc = CRC.crc32(crc, _buff, 0, offset);
                
                // The last chunk also carries the padding and the CRC. In the 3000 byte example
                // the padding is 0, so the block is 948 + 4 = 952 bytes.
                if(hasRead >= payloadLength)
                {
                    //padding
                    for (int i = 0; i < padding; i++)
                    _buff[ offset + i] = (byte)0xff;
                    crc = CRC.crc32(crc, _buff, offset, padding);
                    offset += padding;
                    // The CRC covers the padding but not itself.
                    XBuffer.int32_to_bytearray_be_core((int)(crc&0xffffffffL), _buff,offset);offset += 4 ;
                }
                // The final block's CRC is encrypted too, matching readPacket, which decrypts
                // through the CRC.
                if(crypt && session.cipher_encrypt != null)
                {
                    session.cipher_encrypt.transform(_buff,0, offset);
                }
                //Block write
                handle.write(_buff, 0, offset);
            }
        }else
        {
            // Payloads of 0 to 4 bytes fit in one block. For 3 bytes, padding is 5 and total is
            // 40: 28 header bytes, 3 payload, 5 padding and the CRC make one 40 byte write.
            int readd = blob.read(_buff,offset,payloadLength);
            if(readd != payloadLength)
            throw new ErrorException(ErrorMessage.ERROR_IO_EXCEPTION,new StringBuffer("Invalid data to read ").append(readd).toString());
            offset += payloadLength;
            //padding
            for (int i = 0; i < padding; i++)
            _buff[ offset + i] = (byte)0xff;
            offset += padding;
            //crc
            crc = CRC.crc32(_buff,4*4 , total -20);
            XBuffer.int32_to_bytearray_be_core((int)(crc&0xffffffffL), _buff,offset);offset += 4 ;
            if(crypt && session.cipher_encrypt != null)
            {
                // Encrypts magic through the CRC; in the 40 byte example, bytes 16 to 39.
                session.cipher_encrypt.transform(_buff,4*4, total - 4*4);
            }
            handle.write(_buff, 0, offset);
        }

        return 0;
    }
	/**
	 * 
	 * 
	 * @param session
	 * @param cache
	 * @param rx
	 * @param packet
	 * @return return 0 means read ok , return 2 means NOT enough(need more)
	 * @throws ErrorException
	 */
    public static int readPacket(CryptSession session,XBuffer cache,PacketRx rx,Packet packet)
    throws ErrorException
    {

        int flag = 0, padding =0 ,msgid =0 ,getcrc =0; 
        int crc = 0 ;
        byte[] payload = null;
        // A zero length in rx means no header has been parsed yet. Once the first 12 bytes are
        // consumed, the length stays in rx, so a call after a NEEDMORE return resumes without
        // rereading them.
        if(rx.length == 0)
        {
            if(cache.getLength() < 12)
                return Result.RESULT_NEEDMORE ;
            int type = cache.getInt32();
            // Version and tag are never encrypted, so they are checked before any decryption.
            if(0x00100000 != type )
            throw new ErrorException(ErrorMessage.ERROR_BAD_DATA,new StringBuffer("Unknown Packet Version ").append(type).toString());
            int tag = cache.getInt32();
            if(tag != 0x57577575)
            throw new ErrorException(ErrorMessage.ERROR_BAD_DATA,new StringBuffer("Unknown Packet Tag ").append(tag).toString());
            //Packet total len
            rx.length = cache.getInt32(); 
            // Rejects a negative length or one above 0xFFFFFF before waiting for that many bytes.
            if(rx.length > MAX_PACKET_LENGTH || rx.length < 0)
            throw new ErrorException(ErrorMessage.ERROR_BAD_DATA,new StringBuffer("Unknown Pakcet, Total length > MAX_PACKET_LENGTH ! ").append(rx.length).toString());
        }
        // Waits until everything after the first 12 bytes, flags through CRC, is cached; for a 48
        // byte packet that is 36 bytes.
        if(cache.getLength()<  (rx.length - 3*4))
        {
            System.out.println(new StringBuffer("Cache Length ").append(cache.getLength()).append( " , " ).append(rx.length - 3*4).toString());
            return Result.RESULT_NEEDMORE ;
        }
        flag = cache.getInt32();
        if((flag &AUTHS_FLAG_ENCRYPT )!= 0)
            packet.crypto = true;
        else 
            packet.crypto = false;
        // Decrypts in place the rx.length - 16 bytes the sender encrypted, from magic through the
        // CRC, before the CRC is computed.
        if(packet.crypto && session.cipher_decrypt!= null)
        {
            session.cipher_decrypt.transform(cache.ARRAYS(), cache.POS(), rx.length - 4*4);
        }

        // Computed before any further field is consumed, over magic through padding (rx.length -
        // 20 bytes), the same span the sender hashed.
        crc = (int)( 0xffffffff & CRC.crc32( cache.ARRAYS(),cache.POS(),rx.length - 4*4 -4));

        int  magic= 0;
        magic = cache.getInt32();

        // With encryption on, a magic that does not match after decryption is reported as a
        // decrypt error.
        if(magic != 0x77775555)
            throw new ErrorException(ErrorMessage.ERROR_BAD_DATA,new StringBuffer("Unknown Packet MagicCode, Decrypt error ")
            .append(Utl.toHexString(magic)).toString());

        padding =cache.getInt32();
        if( padding > 8 || padding < 0 )
            throw new ErrorException(ErrorMessage.ERROR_BAD_DATA,new StringBuffer("Unknown Packet Padding size ! ").append(padding).toString());

        msgid = cache.getInt32();
        // Payload length is total minus the 32 fixed bytes minus padding: 48 - 32 - 6 = 10 in the
        // earlier example.
        payload = new byte[  rx.length - 8 * 4 -padding ];

        cache.getbuf(payload, 0, payload.length);
        cache.skip(padding);

        getcrc = cache.getInt32();

        if(crc != getcrc)
            throw new ErrorException(ErrorMessage.ERROR_BAD_DATA,new StringBuffer("Unknown Packet , CRC Check Error! ").append(crc).toString());
        packet.msgid = msgid; packet.data = payload;
        // Resets rx so the next call starts with a new header.
        rx.clear();
        return Result.RESULT_OK; 
    }
    
    
}
