/*
 * Builds the shared test key once per JVM and caches the entry. It runs the JDK's keytool into a
 * temporary PKCS#12 file, loads the file, then deletes it. Later calls return the cached entry
 * under the class lock.
 */
package com.siemens.ct.its.smap.sso2.common.sign;

import java.io.File;
import java.io.FileInputStream;
import java.security.KeyStore;

/**
 * A test RSA key and self-signed certificate, made once by the JDK keytool as PKCS#12.
 */
public class TestKey {
	private static KeyStore.PrivateKeyEntry entry;

	public static synchronized KeyStore.PrivateKeyEntry get() throws Exception {
		if (entry == null) {
			File f = File.createTempFile("smap", ".p12");
			// Removes the empty temp file, so keytool finds no keystore at that path and creates a
			// new one.
			f.delete();
			char[] pw = "secret".toCharArray();
			Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
					"-keyalg", "RSA", "-keysize", "2048", "-alias", "t", "-dname", "CN=SSO Test,O=Test",
					"-validity", "2", "-storetype", "PKCS12", "-keystore", f.getPath(), "-storepass", "secret",
					"-keypass", "secret").inheritIO().start();
			// A nonzero exit code from keytool stops here, before any attempt to load the file.
			if (p.waitFor() != 0)
				throw new IllegalStateException("keytool failed");
			KeyStore ks = KeyStore.getInstance("PKCS12");
			FileInputStream in = new FileInputStream(f);
			ks.load(in, pw);
			in.close();
			f.delete();
			entry = (KeyStore.PrivateKeyEntry) ks.getEntry("t", new KeyStore.PasswordProtection(pw));
		}
		return entry;
	}
}
