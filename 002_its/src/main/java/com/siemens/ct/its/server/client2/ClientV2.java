/*
 * Client side of a framed request and reply protocol over one TCP socket. A constructor or connect
 * opens the socket, may create a CryptSession, and ends in initConnect, which runs the key
 * exchange when encryption is on. execute sends one request through
 * PacketHelper.writePacket_v_Blob, which calls back into write. The bytes collect in a buffer that
 * is flushed before the reply is read into an XPacketStream, until a whole packet has arrived.
 * executeC then turns the reply's message id into a returned byte array or a thrown exception.
 */
package com.siemens.ct.its.server.client2;

import com.siemens.ct.its.server.a2.SessionObject;
import com.siemens.ct.its.server.a2.session.IoStream;
import com.siemens.ct.its.server.exception.ProtocolException;
import com.siemens.ct.its.server.exception.RemoteExecuteErrorException;
import com.siemens.ct.its.server.factory.XClosableClient;
import com.siemens.ct.its.server.packet.CryptSession;
import com.siemens.ct.its.server.packet.Packet;
import com.siemens.ct.its.server.packet.XPacketStream;
import com.siemens.ct.its.util.Utl;
import com.siemens.ct.its.util.XBuffer;
import com.siemens.ct.its.util.encoding.ExceptionHelper;
import com.siemens.ct.its.util.error.ErrorException;
import com.siemens.ct.its.util.error.ErrorMessage;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.sql.Timestamp;
import java.util.Properties;

public class ClientV2 
implements IoStream,
XClosableClient
{
	/**
	 * Sent in place of a null request body, so the packet writer always has an array to measure.
	 */
	final static byte[] EMPTY_BYTE_ARRAY = new byte[0];
	final static int DEFAULT_CONNECT_TIMEOUT = 20000 ;//20 second timeout for socket
	/**
	 * Floor for socket timeouts: connect raises any smaller value to this, so a configured 500 ms
	 * becomes 2000 ms.
	 */
	final static int MIN_CONNECT_TIMEOUT = 2000;
	final static boolean DEFAULT_CRYPT = false;
	/**
	 * Threshold in bytes above which bufferedWrite flushes; the reply read buffer is twice this
	 * size.
	 */
	final static int DEFAULT_LIMITED =  1024 ;
	
	
	/**
	 * Created by each connect; write, read and close all use it, so connect must run before
	 * execute or write.
	 */
	private Socket _socket = null ;
	/**
	 * Pending outgoing bytes, created by the first bufferedWrite and emptied by
	 * flushBufferedWrite.
	 */
	XBuffer buff = null;
	/**
	 * Set only when connect creates a CryptSession, and then equal to crypt. When true,
	 * initConnect runs the key exchange and outgoing packets may be encrypted once the session
	 * holds a cipher.
	 */
	boolean localCrypto = false;
	/**
	 * Set from xclient.cert by the five argument connect; ClientV3 checks it to decide whether to
	 * send the hello.
	 */
	boolean useCert = false;
	String _ip ;
	int _port ;
	
	long _executeTimes = 0 ;
	long _createTime = 0;
	/**
	 * Refreshed at connect and at the start of each request, not when the reply arrives.
	 */
	long _lastActiveTime = 0 ;
	
	public ClientV2()
	{
		
	}
	
	public long getExecuteTimes() 
	{
		return _executeTimes;
	}

	public long getCreateTime() 
	{
		return _createTime;
	}

	public long getLastActiveTime()
	{
		return _lastActiveTime;
	}

	/**
	 * Closes the socket if one was created; unlike close, it lets the IOException through.
	 */
	public void closeclient()
	throws IOException
	{
		if(_socket != null)
			_socket.close();
	}
	
	/**
	 * Connects with the default connect timeout.
	 * @param ip
	 * @param port
	 * @param crypt
	 * @throws IOException
	 * @throws ErrorException 
	 */
	@SuppressWarnings("static-access")
	protected
	void connect(String ip,int port,boolean crypt)
	throws IOException,ErrorException
	{
		// Goes through the four argument connect. That variant creates a CryptSession even when
		// crypt is false and uses the same timeout for connecting and for reads.
		connect(ip,port,DEFAULT_CONNECT_TIMEOUT,crypt);
	}
	/**
	 * Used by getClient
	 * @param ip
	 * @param port
	 * @param prop
	 * @throws IOException
	 * @throws ErrorException
	 */
	protected
	ClientV2(String ip,int port,Properties prop)
	throws IOException,ErrorException
	{
		// Connects at once, so a constructed instance already has an open socket and, with crypto
		// on, a finished key exchange.
		connect(ip,port,prop);
	}
	public void connect(String ip,int port,Properties prop)
	throws IOException,ErrorException
	{
		// With no Properties the 20 second default applies; with Properties lacking
		// xclient.waittime, the property default of 5000 ms applies instead.
		int _timeout= DEFAULT_CONNECT_TIMEOUT;
		boolean crypt = DEFAULT_CRYPT;
		boolean cert = false;
		if(prop!= null)
		{
			String value = "";
			
			value = prop.getProperty("xclient.waittime","5000");
			// A value that is not an integer makes Integer.valueOf throw NumberFormatException out
			// of connect.
			if(value != null)
				_timeout= Integer.valueOf(value);
			
			// Boolean.valueOf yields true only for the text true in any letter case, so any other
			// value turns the option off.
			value = prop.getProperty("xclient.crypto","false");
			if(value != null)
				crypt= Boolean.valueOf(value);
			
			value = prop.getProperty("xclient.cert","false");
			if(value != null)
				cert= Boolean.valueOf(value);
		}
		connect(ip, port, _timeout, crypt, cert);
	}
	/**
	 * Static factory for the protected constructor; the returned client is already connected.
	 */
	public static ClientV2 getClient(String ip,int port,Properties prop)
	throws IOException,ErrorException
	{
		return new ClientV2(ip,port,prop);
	}
	/**
	 * Uses timeout both for establishing the connection and as the read timeout. It creates the
	 * CryptSession whenever none exists and records crypt in localCrypto.
	 */
	protected void connect(String ip,int port,int timeout,boolean crypt)
	throws IOException,ErrorException
	{
		SocketAddress addr = new InetSocketAddress(ip,port);
		_ip = ip;
		_port = port;
		if(timeout < MIN_CONNECT_TIMEOUT)
			timeout=MIN_CONNECT_TIMEOUT;
		_socket = new Socket();
		_socket.setSoTimeout(timeout);
		_socket.connect(addr, timeout);
		// A session created earlier on this instance is kept, so a second connect reuses it and
		// leaves localCrypto unchanged.
		if(session == null)
		{
			try 
			{
				session = new CryptSession(crypt);
				localCrypto = crypt;
			}catch (ErrorException e) 
			{
				throw e;
			}
		}
		_createTime = System.currentTimeMillis();
		_lastActiveTime = System.currentTimeMillis();
		// Runs last, so the handshake messages go over the socket just opened and the timestamps
		// are already set.
		initConnect();
	}
	
	
	/**
	 * Here timeout sets only the read timeout, raised to at least 2000 ms, while the connection
	 * attempt always waits up to the 20 second default. The session is created only when crypt is
	 * true, so without crypto localCrypto stays false and no key exchange happens.
	 */
	protected void connect(String ip,int port,int timeout,boolean crypt,boolean cert)
	throws IOException,ErrorException
	{
		SocketAddress addr = new InetSocketAddress(ip,port);
		_ip = ip;
		_port = port;
		if(timeout < MIN_CONNECT_TIMEOUT)
			timeout=MIN_CONNECT_TIMEOUT;
		_socket = new Socket();
		_socket.setSoTimeout(timeout);
		_socket.connect(addr, DEFAULT_CONNECT_TIMEOUT);
		_createTime = System.currentTimeMillis();
		_lastActiveTime = System.currentTimeMillis();
		if(session == null && crypt)
		{
			try 
			{
				session = new CryptSession(crypt);
				localCrypto = crypt;
			}catch (ErrorException e) 
			{
				throw e;
			}
		}
		// Must be set before initConnect, where ClientV3 reads it.
		useCert = cert;
		initConnect();
	}
	protected void initConnect()
	throws ErrorException,IOException
	{
		if(localCrypto)
			sendK();
	}
	
	/**
	 * read 
	 * @param s InputStream
	 * @param val byte Array
	 * @param offset 
	 * @param len
	 * @return
	 * @throws IOException 
	 */
	@SuppressWarnings("unused")
	protected static 
	int read(InputStream s,byte[] val,int offset,int len)
	throws IOException
	{
		// Stays 0 if the read throws, and that is what the debug trace then reports.
		int ret=0;
		try
		{
		// Returns up to len bytes, or -1 at end of stream. Because a read timeout is set, a silent
		// peer yields SocketTimeoutException instead of blocking forever.
		ret = s.read(val, offset, len);
		}finally
		{
			if(Utl.DEBUG)
			{
				System.out.println(new StringBuffer(
						"ClientV2.read ")
						.append(ret).append(" ")
						.append(new Timestamp(System.currentTimeMillis()))
						.toString());
				if(ret > 0 )
				{
					Utl.printHexDump(val, offset, ret);
				}
				System.out.println(new StringBuffer("IN read s ").append(s).append(" val ").append(val).append(" Buff ").append(val.length)
						.append(" offset ").append(offset).append(" len ").append(len).append(" ret ").append(ret).toString());
			}
		}
		return ret;
	}
	protected 
	Packet executeCore(int msgid, byte[] val)
	throws IOException, ErrorException
	{
		return execute1_v2_1( msgid,val);
	}
	
	protected 
	Packet execute1_v2_1(int msgid,byte[] val)
	throws IOException, ErrorException
	{
		// Collects the reply payload and header values that XPacketStream hands it; getPacket
		// wraps them afterwards.
		XByteBuffDataWriter bytes = new XByteBuffDataWriter();
		execute1_v3(msgid,new XByteBuffDataBlob(val),bytes);
		return bytes.getPacket();
	}
	
	protected 
	void execute1_v3(int msgid,XDataReader reader,XDataWriter writer)
	throws IOException, ErrorException
	{
		_lastActiveTime = System.currentTimeMillis();
		// Encryption is requested only when localCrypto is on and the session already holds an
		// encrypt cipher; otherwise the packet is sent plain with the flag clear.
		PacketHelper.writePacket_v_Blob(this, session, msgid, reader, localCrypto &&
  				session.cipher_encrypt != null);
		if(useBuffwrite)
		{
			// The request's tail is usually still under the 1024 byte flush threshold. Without
			// this flush it would sit in buff while the loop below waits for a reply.
			flushBufferedWrite();
		}
		
		// Each read may carry part of a packet or the rest of one; XPacketStream reassembles them.
		byte[] bytesBuff = new byte[DEFAULT_LIMITED*2];
		InputStream s = _socket.getInputStream();
		XPacketStream fill = new XPacketStream(session,writer);
		while(true)
		{
			int ret = read(s, bytesBuff, 0, bytesBuff.length);
			if(ret < 0)
			{
				// -1 means the server closed the connection before a whole reply arrived.
				throw new IOException(new StringBuffer("read return error ").append(ret).toString());
			}
			fill.write(bytesBuff,0,ret);
			// Stops as soon as XPacketStream reports a complete packet; the writer then holds the
			// reply.
			if(fill.finish())
			{
				break;
			}
		}
	}
	
	/**
	 * execute function
	 * @param msgid
	 * @param val
	 * @return
	 * @throws ErrorException
	 * @throws IOException 
	 */
	public 
	byte[] execute(int msgid,byte[] val)
	throws ErrorException, IOException
	{
		long begin = System.currentTimeMillis();
		try
		{
			// Incremented before the call, so executions that throw are counted too.
			_executeTimes ++ ;
		return executeC( msgid, val);
		}finally
		{
			long end = System.currentTimeMillis();
			if(Utl.DEBUG)
				System.out.println("Execute time " + (end - begin ));
		}
	}
	
	
	protected byte[] executeC(int msgid,byte[] val)
	throws ErrorException, IOException
	{
		Packet pkt = executeCore(msgid,val!=null?val:EMPTY_BYTE_ARRAY);
		// Success payload: two int32 fields are skipped, and the following length prefixed byte
		// string is the result.
		if(pkt.msgid == SessionObject.MSG_SUCCESS)
		{
			XBuffer x = XBuffer.getBuffer();
			x.put(pkt.data);
			x.getInt32();x.getInt32();
			return x.getString();
		}else if(pkt.msgid == SessionObject.MSG_ERROR)
		{
			// Error payload: one int32 is skipped, then an int32 result code and a message string
			// are read and thrown as RemoteExecuteErrorException.
			XBuffer x = XBuffer.getBuffer();
			x.put(pkt.data);x.getInt32();
			int result = x.getInt32();
			byte[] message = x.getString();
			throw new RemoteExecuteErrorException(result,new String(message));
		}else if(pkt.msgid == SessionObject.MSG_EXCEPTION)
		{
			XBuffer x = XBuffer.getBuffer();
			x.put(pkt.data);x.getInt32();
			int result = x.getInt32();
			// The server can send an encoded throwable. An ErrorException is rethrown as it is,
			// keeping its own code; anything else is wrapped together with the result code.
			Throwable obj = ExceptionHelper.decodeThrowableObject(x);
			if(obj instanceof ErrorException)
				throw (ErrorException)obj;
			else
				throw new RemoteExecuteErrorException(result,"Remote execute error",obj);
		}
		else
		{
			// Any other message id is treated as a protocol violation.
			throw new ProtocolException(ErrorMessage.ERROR_INVAILD_MESSAGE,new StringBuffer("Unknonw MessageId ").append(pkt.msgid).toString());
		}
	}
	
	@SuppressWarnings("unused")
	protected
	void sendK()
	throws ErrorException, IOException
	{
        // Sends getE's bytes as a length prefixed string in MSG_KEYINIT_E and passes the reply's
        // multiprecision integer to handleE.
        XBuffer x = XBuffer.getBuffer();
        byte[] e = session.getE();
        x.putString(e);
        byte[] data = execute(
        		SessionObject.MSG_KEYINIT_E, x.get());
        XBuffer wrap = XBuffer.wrap(data);
        byte[] f = wrap.getMPInt();
        // The reply goes through execute, so an error reply throws out of connect before handleE
        // runs.
        session.handleE(f);
	}
	
    /**
     * Created by connect and reused by every later request; stays null when the Properties connect
     * ran without crypto.
     */
    CryptSession session = null;

	/**
	 * Close for callers of the XClosableClient interface: an IOException is printed, not thrown.
	 */
	public void close() 
	{
		try
		{
			closeclient();
		} catch (IOException e)
		{
			e.printStackTrace();
		}
	}
    
    protected void directWrite(byte[] data,int offset,int length)
    throws ErrorException
    {
        try
        {
        	if(Utl.DEBUG)
        	{
        		System.out.println("Write buff " + length );
        		if(Utl.DEBUGLVL > 1)
        			Utl.printHexDump(data, offset, length);
        	}
        	// Each write is flushed at once, so in unbuffered mode every block PacketHelper hands
        	// over becomes a separate send.
        	OutputStream o = _socket.getOutputStream();
        	o.write(data,offset,length);
        	o.flush();
        } catch (IOException e)
        {
            // Socket failures become ErrorException with ERROR_SOCKET_SEND, the only checked
            // exception IoStream.write declares.
            throw new ErrorException(ErrorMessage.ERROR_SOCKET_SEND,e);
        }
    }

	protected void flushBufferedWrite()
	throws ErrorException
	{
		// With nothing pending no I/O happens, so an extra flush is harmless.
		if(buff != null && buff.length()>0)
		{
			directWrite(buff.ARRAYS(),buff.pos(),buff.length());
			// Cleared after writing, so the next flush cannot send the same bytes again.
			buff.clear();
		}
	}

    protected void bufferedWrite(byte[] data, int offset,int length)
    throws ErrorException
    {
    	if(buff == null)
    		buff = XBuffer.getBuffer();
    	buff.put(data,offset,length);
    	// Up to 1024 bytes can stay pending until flushBufferedWrite is called.
    	if(buff.length() > DEFAULT_LIMITED)
    		flushBufferedWrite();
    }
    /**
     * IoStream entry point used by PacketHelper; it goes through the buffer unless useBuffwrite
     * was turned off.
     */
    public void write(byte[] data, int offset,int length)
    throws ErrorException
    {
    	if(useBuffwrite)
    		bufferedWrite(data, offset, length);
    	else 
    	directWrite(data, offset, length);
    }

    @Override
    public String toString ()
    {
        return new StringBuffer("ClientV2 [_ip=").append(_ip)
        .append(", _port=").append(_port)
        .append(", Crypto=").append(localCrypto)
        .append(", Executes=").append(_executeTimes)
        .append("]")
        .append(_socket)
        .toString();
    }


	/**
	 * Starts true, so packet blocks collect in buff and reach the socket once more than 1024 bytes
	 * are pending or at the flush in execute1_v3.
	 */
	boolean useBuffwrite = true;

	/**
	 * Sent by ClientV3.sendHello as the value of the client id tag.
	 */
	static final String XSERVER_JAVA_CLIENT_VERSION = "Java_xserver_c_$Rev: 5014 $";
	
}
