/*
 * Builds a reply body of sid, result and a message into a pooled XBuffer, then hands it to
 * PacketHelper.sendPacket with the message id and the encryption choice. The XBuffer and String
 * overloads turn their message into bytes and pass it to the byte[] overload. The Throwable
 * overload encodes an exception in place of the text.
 */
package com.siemens.ct.its.server.packet;

import com.siemens.ct.its.server.a2.session.IoStream;
import com.siemens.ct.its.server.client2.PacketHelper;
import com.siemens.ct.its.util.XBuffer;
import com.siemens.ct.its.util.encoding.ExceptionHelper;
import com.siemens.ct.its.util.error.ErrorException;

public class Handle {
    public static void sendMessage(
            IoStream handle,
            CryptSession sess,
            int msgid,
            int sid,
            int result,
            XBuffer message, boolean bCrypt)
            throws ErrorException {
        // Sends the bytes returned by message.get().
        sendMessage(handle, sess, msgid, sid, result, message.get(), bCrypt);
    }

    public static void sendMessage(IoStream handle, CryptSession sess, int msgid, int sid, int result, String message, boolean bCrypt)
            throws ErrorException {
        // A null String is replaced by the bytes of "NullPointerException", so this path never
        // reaches the null branch of the byte[] overload.
        sendMessage(handle, sess, msgid, sid, result, message != null ? message.getBytes() : nullPointerExceptionMessage, bCrypt);
    }

    public static final byte[] nullPointerExceptionMessage = "NullPointerException".getBytes();

    public static void sendMessage(IoStream handle, CryptSession sess, int msgid, int sid, int result, byte[] message, boolean bCrypt)
            throws ErrorException {
        XBuffer x = XBuffer.getBuffer();
        x.putInt32(sid);
        x.putInt32(result);
        // A null byte message is written as a 32-bit zero where the string would be.
        if (message != null) {
            x.putString(message);
        } else {
            x.putInt32(0);
        }
        PacketHelper.sendPacket(handle, sess, msgid, x.get(), bCrypt);
    }

    public static void sendMessage(IoStream handle, CryptSession sess, int msgid, int sid, int result, Throwable e, boolean bCrypt)
            throws ErrorException {
        XBuffer x = XBuffer.getBuffer();
        x.putInt32(sid);
        x.putInt32(result);
        if (e != null) {
            // The exception is encoded straight into the same buffer after sid and result, and a
            // null Throwable is written with putNull.
            ExceptionHelper.encodingThrowableObject(x, e);
        } else {
            x.putNull();
        }
        PacketHelper.sendPacket(handle, sess, msgid, x.get(), bCrypt);
    }

}
