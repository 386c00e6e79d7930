package stub.smap;

import com.siemens.ct.its.smap.sso2.common.model.Ticket;
import com.siemens.ct.its.smap2.client.XSmap2Client;
import com.siemens.ct.its.util.encoding.Base64;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.ServerSocket;
import java.security.KeyStore;
import java.util.Properties;

import org.junit.Assert;

/**
 * The stand-in in this JVM on a free port, and alice's certificate made by the JDK keytool.
 */
public class StubFixture {
	static final String A = "APP-A@TEST";
	static final String B = "APP-B@TEST";
	/** id of alice's key for XSmapCertSigner: META-INF/ALICE-CERT.xml, written into the test classes */
	static final String ALICE_KEY = "ALICE-CERT";
	static StubCenter center;
	static SmapStubServer server;
	static String url;
	private static byte[] aliceCert;

	static int freePort() throws Exception {
		ServerSocket free = new ServerSocket(0);
		int port = free.getLocalPort();
		free.close();
		return port;
	}

	static Properties settings() throws Exception {
		Properties settings = new Properties();
		InputStream in = StubFixture.class.getResourceAsStream("/smap-stub.properties");
		settings.load(in);
		in.close();
		return settings;
	}

	static void start() throws Exception {
		int port = freePort();
		url = "xmi://127.0.0.1:" + port;
		center = new StubCenter(settings(), url);
		server = new SmapStubServer("127.0.0.1", port, center);
		server.start();
	}

	static void stop() {
		server.stop();
	}

	static void assertTicket(XSmap2Client client, String authentication, byte[] ticket) {
		Ticket t = client.deserilizationTicket(ticket);
		Assert.assertEquals("alice", t.getUid());
		Assert.assertEquals(authentication, t.getAuthentication());
	}

	/** DER certificate with CN=alice; its PKCS#12 key goes where XSmapPkcs12Loader finds it */
	static synchronized byte[] aliceCert() throws Exception {
		if (aliceCert == null) {
			File f = File.createTempFile("alice", ".p12");
			f.delete();
			Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
					"-keyalg", "RSA", "-keysize", "2048", "-alias", "alice", "-dname", "CN=alice", "-validity", "2",
					"-storetype", "PKCS12", "-keystore", f.getPath(), "-storepass", "secret", "-keypass", "secret")
					.inheritIO().start();
			if (p.waitFor() != 0)
				throw new IllegalStateException("keytool failed");
			byte[] p12 = new byte[(int) f.length()];
			DataInputStream in = new DataInputStream(new FileInputStream(f));
			in.readFully(p12);
			in.close();
			f.delete();
			KeyStore ks = KeyStore.getInstance("PKCS12");
			ks.load(new ByteArrayInputStream(p12), "secret".toCharArray());
			aliceCert = ks.getCertificate("alice").getEncoded();
			File dir = new File(new File(StubFixture.class.getProtectionDomain().getCodeSource().getLocation().toURI()),
					"META-INF");
			dir.mkdirs();
			FileOutputStream out = new FileOutputStream(new File(dir, ALICE_KEY + ".xml"));
			out.write(new StringBuffer("<pkcs12><certificateStoreId>").append(ALICE_KEY)
					.append("</certificateStoreId><keyData>").append(new String(Base64.encode(p12), "US-ASCII"))
					.append("</keyData><password>secret</password></pkcs12>").toString().getBytes("US-ASCII"));
			out.close();
		}
		return aliceCert;
	}
}
