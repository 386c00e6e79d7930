/*
 * Plain stand-in of the sign-in server, not the real one: it only lets the project's sign-in client
 * (005/006) run against something. Transport part: TCP, one thread per connection, the ClientV3
 * messages answered with 002's own server-side classes.
 */
package stub.smap;

import com.siemens.ct.its.server.a2.SessionObject;
import com.siemens.ct.its.server.a2.session.IoStream;
import com.siemens.ct.its.server.a2.session.XIOSession;
import com.siemens.ct.its.server.client2.PacketHelper;
import com.siemens.ct.its.server.packet.CryptSession;
import com.siemens.ct.its.server.packet.Handle;
import com.siemens.ct.its.server.packet.Packet;
import com.siemens.ct.its.server.packet.PacketRx;
import com.siemens.ct.its.server.rmi.RmiFilter;
import com.siemens.ct.its.server.rmi.RmiSession;
import com.siemens.ct.its.util.XBuffer;
import com.siemens.ct.its.util.error.ErrorException;
import com.siemens.ct.its.util.error.ErrorMessage;
import com.siemens.ct.its.util.rmi.XCHelper;
import com.siemens.ct.its.util.rmi.XCServices;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.cert.CertificateFactory;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

/**
 * 登录认证服务的替身：一个服务对象注册在客户端用的四个名字下，每个连接一个线程
 */
public class SmapStubServer {
	String host;
	int port;
	XCServices services = new XCServices();
	ServerSocket server;
	/** 打开的连接，stop 时关闭 */
	List sockets = new ArrayList();
	SecureRandom random = new SecureRandom();

	public SmapStubServer(String host, int port, Object service) {
		this.host = host;
		this.port = port;
		services.register("/SmapAuthCenter", service);
		services.register("/UserSsoCenter", service);
		services.register("/Smap4SsoCenter", service);
		services.register("/Smap4AuthCenter", service);
	}

	/**
	 * @return 监听的端口（port 为 0 时为系统分配的端口）
	 */
	public int start() throws IOException {
		server = new ServerSocket();
		server.bind(new InetSocketAddress(host, port));
		new Thread("smap-stub-accept") {
			public void run() {
				try {
					while (true)
						new Connection(server.accept()).start();
				} catch (IOException e) {
					// stop 关闭了监听
				}
			}
		}.start();
		return server.getLocalPort();
	}

	public void stop() {
		close(server);
		synchronized (sockets) {
			for (Iterator i = sockets.iterator(); i.hasNext();)
				close((java.io.Closeable) i.next());
		}
	}

	static void close(java.io.Closeable c) {
		try {
			if (c != null)
				c.close();
		} catch (IOException e) {
		}
	}

	/**
	 * 一个客户端连接：读请求包，按消息号应答
	 */
	class Connection extends Thread implements IoStream, XIOSession, RmiSession {
		Socket socket;
		CryptSession session;
		boolean crypto;
		boolean certAuth;
		byte[] challenge;

		Connection(Socket socket) {
			this.socket = socket;
			setDaemon(true);
			synchronized (sockets) {
				sockets.add(socket);
			}
		}

		public void run() {
			try {
				session = new CryptSession(false);
				socket.setTcpNoDelay(true);
				InputStream in = socket.getInputStream();
				XBuffer cache = XBuffer.getBuffer();
				PacketRx rx = new PacketRx();
				Packet p = new Packet();
				byte[] buf = new byte[PacketHelper.BUFFSIZE];
				while (true) {
					if (PacketHelper.readPacket(session, cache, rx, p) == 0) {
						answer(p);
						continue;
					}
					int n = in.read(buf);
					if (n < 0)
						break;
					cache.put(buf, 0, n);
				}
			} catch (Exception e) {
				// 断开或坏包：关闭连接
			} finally {
				synchronized (sockets) {
					sockets.remove(socket);
				}
				close(socket);
			}
		}

		void answer(Packet p) throws Exception {
			XBuffer in = XBuffer.wrap(p.data);
			XBuffer out = XBuffer.getBuffer();
			switch (p.msgid) {
			case SessionObject.MSG_KEYINIT_E:
				// 应答本方的值（不加密），之后本连接用新的会话
				CryptSession next = new CryptSession(true);
				out.putMPInt(next.getE());
				next.handleE(in.getString());
				Handle.sendMessage(this, session, SessionObject.MSG_SUCCESS, 0, 0, out, false);
				session = next;
				crypto = true;
				return;
			case SessionObject.MSG_SAYHELLO:
				challenge = new byte[20];
				random.nextBytes(challenge);
				out.putInt32(2);
				out.putInt32(SessionObject.MSG_HELLO_SID);
				out.putString("smap-stub");
				out.putInt32(SessionObject.MSG_HELLO_SCHALLENGE);
				out.putString(challenge);
				break;
			case SessionObject.MSG_CHALLENGE_SIGN:
				// 证书，挑战的 SHA1withRSA 签名
				Signature s = Signature.getInstance("SHA1withRSA");
				s.initVerify(CertificateFactory.getInstance("X.509").generateCertificate(
						new ByteArrayInputStream(in.getString())));
				s.update(challenge);
				certAuth = s.verify(in.getString());
				if (!certAuth) {
					Handle.sendMessage(this, session, SessionObject.MSG_ERROR, 0, -1, "Bad challenge signature", p.crypto);
					return;
				}
				break;
			case SessionObject.MSG_LIVE:
				break;
			case 20000:
				// 出错也用成功消息带回，客户端代理抛出声明的异常
				try {
					out.put(services.call(this, this, p.data));
				} catch (ErrorException e) {
					out.put(XCHelper.packetResponse(e.getErrorCode(), e, null));
				}
				break;
			default:
				Handle.sendMessage(this, session, SessionObject.MSG_ERROR, 0, -1,
						new StringBuffer("Unknown message ").append(p.msgid).toString(), p.crypto);
				return;
			}
			Handle.sendMessage(this, session, SessionObject.MSG_SUCCESS, 0, 0, out, p.crypto);
		}

		public void write(byte[] buff, int offset, int length) throws ErrorException {
			try {
				socket.getOutputStream().write(buff, offset, length);
			} catch (IOException e) {
				throw new ErrorException(ErrorMessage.ERROR_SOCKET_SEND, e);
			}
		}

		public boolean isCertAuth() {
			return certAuth;
		}

		public boolean isCrypto() {
			return crypto;
		}

		public RmiFilter getFilter() {
			return null;
		}

		public String getAddress() {
			return socket.getInetAddress().getHostAddress();
		}
	}

	/**
	 * 参数：[设置文件] [端口]，只有一个数字参数时为端口；没有设置文件时用 /smap-stub.properties
	 */
	public static void main(String[] args) throws Exception {
		String path = null;
		String port = null;
		if (args.length == 1 && args[0].matches("\\d+")) {
			port = args[0];
		} else if (args.length > 0) {
			path = args[0];
			if (args.length > 1)
				port = args[1];
		}
		InputStream in = path == null ? SmapStubServer.class.getResourceAsStream("/smap-stub.properties")
				: new FileInputStream(path);
		Properties settings = new Properties();
		try {
			settings.load(new InputStreamReader(in, "UTF-8"));
		} finally {
			in.close();
		}
		String host = settings.getProperty("host", "127.0.0.1");
		if (port == null)
			port = settings.getProperty("port");
		SmapStubServer server = new SmapStubServer(host, Integer.parseInt(port),
				new StubCenter(settings, "xmi://" + host + ":" + port));
		System.out.println(new StringBuffer("smap stand-in listening on ").append(host).append(':')
				.append(server.start()).toString());
	}
}
