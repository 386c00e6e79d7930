/*
 * Parses a packet from byte chunks of any size, using a state machine that moves through the
 * header, flag, magic and padding, message id, payload, padding and trailing CRC. When the flag
 * asks for encryption and the session has a decrypt cipher, bytes are decrypted in place in 8-byte
 * blocks. Payload bytes go to the XDataWriter as they arrive instead of being collected. The
 * switch cases fall through on purpose, so one write call can pass through several states. Each
 * case returns early when bytes are short and resumes from the saved status on the next call.
 * finish reports when the whole packet has been read.
 */
package com.siemens.ct.its.server.packet;

import com.siemens.ct.its.server.client2.XDataWriter;
import com.siemens.ct.its.util.Utl;
import com.siemens.ct.its.util.XBuffer;
import com.siemens.ct.its.util.error.ErrorException;
import com.siemens.ct.its.util.error.ErrorMessage;

/**
 * 解析封包数据
 */
public class XPacketStream {

    public XPacketStream(CryptSession sess, XDataWriter writer) {
        this.session = sess;
        this.writer = writer;
    }

    /**
     * Each chunk is first appended to cache, and only bytes that have been read leave it.
     */
    public void write(byte[] data, int offset, int length)
            throws ErrorException {
        if (this.cache == null) {
            this.cache = XBuffer.getBuffer();
        }
        this.cache.put(data, offset, length);
        switch (this.status) {
            case STATUS_HEADER:
                // The three 32-bit header fields take 12 bytes and are read without decryption.
                if (this.cache.length() < 12) return;

                int version = this.cache.getInt32();
                // The version and the tag must equal fixed constants, or the stream is rejected.
                if (version != 1048576) {
                    throw new ErrorException(ErrorMessage.ERROR_BAD_DATA, new StringBuffer().append("Unknown Packet Version ").append(version).toString());
                }

                int packettag = this.cache.getInt32();
                if (packettag != 1465349493) {
                    throw new ErrorException(ErrorMessage.ERROR_BAD_DATA, new StringBuffer().append("Unknown Packet Tag ").append(packettag).toString());
                }

                this.length = this.cache.getInt32();
                // length is the whole packet size and must lie in 0 to MAX_PACKET_LENGTH.
                if ((this.length > MAX_PACKET_LENGTH) || (this.length < 0)) {
                    throw new ErrorException(ErrorMessage.ERROR_BAD_DATA, new StringBuffer().append("Unknown Pakcet, Total length > MAX_PACKET_LENGTH ! ").append(this.length).toString());
                }

                this.status = STATUS_FLAG;
            case STATUS_FLAG:
                if (this.cache.length() < 4) return;

                this.flag = this.cache.getInt32();
                // Only the AUTHS_FLAG_ENCRYPT bit sets crypto, and the full flag value is passed
                // on to the writer.
                if ((this.flag & AUTHS_FLAG_ENCRYPT) != 0)
                    this.crypto = true;
                else {
                    this.crypto = false;
                }
                this.status = STATUS_MAGIC;
            case STATUS_MAGIC:
                // Magic and padding share one 8-byte cipher block, so decryption waits until all 8
                // bytes are present.
                if (this.cache.length() < 8) {
                    return;
                }
                if ((this.crypto == true) && (this.session.cipher_decrypt != null)) {
                    this.session.cipher_decrypt.transform(this.cache.ARRAYS(), this.cache.POS(), 8);
                }
                int magic = this.cache.getInt32();
                if (magic == 2004309333) {
                    this.padding = this.cache.getInt32();
                    // padding must be 0 to 8 and must leave room for the 32 fixed bytes.
                    if ((this.padding > 8) || (this.padding < 0) || (this.padding > this.length - 32)) {
                        throw new ErrorException(ErrorMessage.ERROR_BAD_DATA, new StringBuffer().append("Unknown Packet Padding size ! ").append(this.padding).toString());
                    }

                    // The 32 fixed bytes are 12 of header, 4 of flag, 8 of magic and padding, 4 of
                    // msgid and 4 of CRC. For example, length 100 with padding 4 gives 64 payload
                    // bytes. _dataLength keeps this total while dataLen counts down.
                    this._dataLength = (this.dataLen = this.length - 32 - this.padding);
                } else {
                    throw new ErrorException(ErrorMessage.ERROR_BAD_DATA, new StringBuffer().append("Unknown Packet MagicCode, Decrypt error ").append(Utl.toHexString(magic)).toString());
                }

                this.status = STATUS_MSGID;
            case STATUS_MSGID:
                if (this.cache.length() < 8) {
                    return;
                }
                // msgid is decrypted together with the next 4 bytes, which begin the payload or,
                // for a short payload, the padding.
                if ((this.crypto == true) && (this.session.cipher_decrypt != null)) {
                    this.session.cipher_decrypt.transform(this.cache.ARRAYS(), this.cache.POS(), 8);
                }
                this.msgid = this.cache.getInt32();
                // The writer gets the packet parameters before any payload byte.
                this.writer.setParameter(this.msgid, this.crypto, this.flag);

                if (this.dataLen >= 4) {
                    writePayload(this.cache.ARRAYS(), this.cache.pos(), 4);
                    this._dataWritten += 4;
                    this.cache.skip(4);
                    this.dataLen -= 4;
                } else {
                    // A payload under 4 bytes ends inside this block. For dataLen 1, one byte is
                    // written and the other 3 already-decrypted bytes are counted in
                    // cryptDataInCache, so they are not decrypted again.
                    writePayload(this.cache.ARRAYS(), this.cache.pos(), this.dataLen);
                    this.cache.skip(this.dataLen);
                    this.cryptDataInCache = 4 - this.dataLen;
                    this.dataLen -= this.dataLen;
                }

                this.status = STATUS_PAYLOAD;
            case STATUS_PAYLOAD:
                if (this.dataLen > 0) {
                    int remaining = this.cache.length();
                    if ((this.crypto == true) && (this.session.cipher_decrypt != null)) {
                        // Only whole 8-byte blocks are decrypted. For example, 21 cached bytes
                        // give 16 decrypted now, and 5 wait for more data.
                        remaining = remaining & 0xFFFFFFF8;
                        if (remaining < 8) {
                            return;
                        }
                        this.session.cipher_decrypt.transform(this.cache.ARRAYS(), this.cache.POS(), remaining);
                    }

                    // When the payload is not complete, the part that is here is written and the
                    // call returns to wait for more.
                    if (remaining < this.dataLen) {
                        writePayload(this.cache.ARRAYS(), this.cache.pos(), remaining);
                        this._dataWritten += remaining;
                        this.cache.skip(remaining);
                        this.dataLen -= remaining;
                        return;
                    } else {
                        // Decrypted bytes past the payload belong to the padding or CRC. For
                        // example, 16 decrypted with dataLen 10 leaves 6 in cryptDataInCache.
                        this.cryptDataInCache = (remaining - this.dataLen);
                        writePayload(this.cache.ARRAYS(), this.cache.pos(), this.dataLen);
                        this._dataWritten += this.dataLen;
                        this.cache.skip(this.dataLen);
                        this.dataLen -= this.dataLen;
                        this.status = STATUS_PADDING;
                    }
                } else this.status = STATUS_PADDING;
            case STATUS_PADDING:
                // Padding is first taken from bytes that are already decrypted.
                if (this.cryptDataInCache > 0) {
                    if (this.cryptDataInCache > this.padding) {
                        this.cache.skip(this.padding);
                        this.cryptDataInCache -= this.padding;
                        this.padding = 0;
                    } else {
                        this.cache.skip(this.cryptDataInCache);
                        this.padding -= this.cryptDataInCache;
                        this.cryptDataInCache = 0;
                    }

                }

                // Decrypted bytes left after the padding can only be the CRC.
                if (this.cryptDataInCache > 0) {
                    this.status = STATUS_CRC;
                } else {
                    // Without encryption, every cached byte counts as available.
                    int remaining = this.cache.length();
                    if ((this.crypto == true) && (this.session.cipher_decrypt != null)) {
                        remaining = remaining & 0xFFFFFFF8;
                        if (remaining < 8) {
                            return;
                        }
                        this.session.cipher_decrypt.transform(this.cache.ARRAYS(), this.cache.POS(), remaining);
                    }

                    this.cryptDataInCache = remaining;
                    if (this.cryptDataInCache > this.padding) {
                        this.cache.skip(this.padding);
                        this.cryptDataInCache -= this.padding;
                        this.padding = 0;
                    } else {
                        this.cache.skip(this.cryptDataInCache);
                        this.padding -= this.cryptDataInCache;
                        this.cryptDataInCache = 0;
                    }

                }
            case STATUS_CRC:
                break;
            // Once status is STATUS_FINISH, later writes only append to cache and parse nothing.
            default:
                return;
        }

        // The 4-byte CRC field is read, and the packet must end exactly there, since any byte
        // after it is rejected.
        if (this.cache.length() >= 4) {
            // CRC
            this.cache.getInt32();
            if (this.cache.length() == 0)
                this.status = STATUS_FINISH;
            else
                throw new ErrorException(ErrorMessage.ERROR_BAD_DATA, "Unknown status");
        }
    }

    /**
     * The caller supplies the payload, because the parser streamed it to the writer and did not
     * keep it.
     */
    public Packet getPacket(byte[] data) {
        Packet packet = new Packet();
        packet.crypto = this.crypto;
        packet.msgid = this.msgid;
        packet.data = data;
        packet.flag = this.flag;
        return packet;
    }

    public boolean finish() {
        if (this.status == STATUS_FINISH) {
            return true;
        }
        return false;
    }

    /**
     * The writer gets the total payload size and the count written so far, along with the chunk.
     */
    void writePayload(byte[] data, int offset, int length) {
        this.writer.write(this._dataLength, this._dataWritten, data, offset, length);
    }

    int length = 0;
    int dataLen = 0;
    /**
     * The number of bytes at the front of cache that are already decrypted but not yet read.
     */
    int cryptDataInCache = 0;
    int flag = 0;
    int msgid = 0;
    int padding = 0;

    XBuffer cache = null;
    boolean crypto = false;

    /**
     * _dataLength is the full payload size and _dataWritten is the running count passed to the
     * writer.
     */
    int _dataLength = 0;
    int _dataWritten = 0;

    public static final int STATUS_HEADER = 1;
    public static final int STATUS_FLAG = 2;
    public static final int STATUS_MAGIC = 3;
    public static final int STATUS_MSGID = 4;
    public static final int STATUS_PAYLOAD = 5;
    public static final int STATUS_PADDING = 6;
    public static final int STATUS_CRC = 7;
    public static final int STATUS_FINISH = 10000;
    /**
     * Each write starts from this saved state.
     */
    int status = STATUS_HEADER;

    CryptSession session;

    XDataWriter writer = null;
    public static final int AUTHS_FLAG_ENCRYPT = 16;

    /**
     * Equals 2^24 - 1.
     */
    public static final int MAX_PACKET_LENGTH = 16777215;
}
