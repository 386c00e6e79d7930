/*
 * Loads a client's private key and certificate from a PKCS#12 keystore stored Base64-encoded in an
 * XML resource under /META-INF, and keeps one loader per appId in a static map. getInstacne checks
 * that map under a shared lock and calls createNewInstance only on a miss, so repeated calls for
 * the same appId return the cached object. createNewInstance finds the resource, registers the BC
 * provider on 1.4 JVMs, parses the XML through parseDoc, checks the stored id against appId, loads
 * the keystore and takes its first key entry. Errors while parsing or loading are printed and
 * leave the remaining fields null, while a missing resource yields null instead of a loader.
 */
package com.siemens.ct.its.smap2.client;

import com.siemens.ct.its.util.encoding.Base64;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.PrivateKey;
import java.security.Provider;
import java.security.Security;
import java.security.cert.Certificate;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class XSmapPkcs12Loader {

	/**
	 * Maps appId exactly as passed, case-sensitive, to its loader; "abc" and "ABC" get separate
	 * entries even though both read ABC.xml.
	 */
	private static Map pkcs12LoadMap = new HashMap();

	/**
	 * Lock object shared by every caller of getInstacne, guarding pkcs12LoadMap.
	 */
	private static Object mutex = new Object();

	private String certificateStoreId = null;

	private PrivateKey privateKey = null;

	private Certificate certificate = null;
	
	private byte[] x509Cert = null;

	/**
	 * Stores its arguments as given; any of them may be null when loading failed part way.
	 */
	public XSmapPkcs12Loader(String certificateStoreId,
		PrivateKey privateKey, Certificate certificate,byte[] x509Cert) {
		this.certificateStoreId = certificateStoreId;
		this.privateKey = privateKey;
		this.certificate = certificate;
		this.x509Cert = x509Cert;
	}

	/**
	 * A null result from createNewInstance is also put in the map, so containsKey is true
	 * afterwards and the same appId keeps getting null.
	 */
	public static XSmapPkcs12Loader getInstacne(String appId) {
		synchronized (XSmapPkcs12Loader.mutex) {
			XSmapPkcs12Loader loader = null;

			synchronized (XSmapPkcs12Loader.mutex) {
				if (pkcs12LoadMap.containsKey(appId)) {
					loader = (XSmapPkcs12Loader) pkcs12LoadMap.get(appId);
				} else {
					loader = XSmapPkcs12Loader.createNewInstance(appId);
					pkcs12LoadMap.put(appId, loader);
				}
			}
			
			return loader;
		}
	}

	public static XSmapPkcs12Loader createNewInstance(String appId) {
		Document doc = null; 
		InputStream input = null; 
		
		String certificateStoreId = null;
		PrivateKey privateKey = null;
		Certificate certificate = null;
		Provider bcProvider = null;
		byte[] x509Cert = null;
		
		input = XSmapPkcs12Loader.class.getResourceAsStream("/META-INF/" + appId.toUpperCase() + ".xml");
		if (input == null) {
			System.err.println("CANNOT FIND RESOURCE :" + appId + ".xml, trying cert.xml");
			input = XSmapPkcs12Loader.class.getResourceAsStream("/META-INF/cert.xml");			
		}
		
		if (input == null) {
			System.err.println("No client ceritificate authentication: CANNOT FIND RESOURCE :cert.xml," + appId);
			return null;
		}		

		// Stays true unless BC loading fails on a 1.4 JVM; when false, parsing is skipped and a
		// loader with all-null fields is returned.
		boolean OKNow = true;
		
		//FIND BC PROVIDER
		String version = System.getProperty("java.version");
		if (version.startsWith("1.4")) {
			try {
			    bcProvider = (Provider)Class.forName("org.bouncycastle.jce.provider.BouncyCastleProvider").newInstance(); 
			} catch (Exception e){
				e.printStackTrace();
			}
			if (bcProvider == null) {
				OKNow = false;
				System.err.println("CANNOT LOAD LOCAL RESOURCE JAR. JVM Version:" + version + ", BC Provider NOT found");				
			} else {
				Security.addProvider(bcProvider);
				System.out.println("XSmapPkcs12Loader: Using \"org.bouncycastle.jce.provider.BouncyCastleProvider\" As Security Provider");
			}
		}
		//FIND BC PROVIDER END
			
		if (OKNow) {			
			try {
				doc = XSmapPkcs12Loader.parseDoc(input);
				
				certificateStoreId = doc.getElementsByTagName("certificateStoreId").item(0).getFirstChild().getNodeValue().trim();
				
				// The comparison ignores case; on a mismatch the id is already assigned, so the
				// returned loader carries the id but no key or certificate.
				if (!(appId.equalsIgnoreCase(certificateStoreId))) {
					throw new IllegalArgumentException("appId["+appId+"],certificateStoreId["+certificateStoreId+"]");
				}
				
				Node nodeKeyData = doc.getElementsByTagName("keyData").item(0).getFirstChild();
				Node nodePassword = doc.getElementsByTagName("password").item(0).getFirstChild();
				
				// The byte-array element is optional: any failure leaves x509Cert null and loading
				// goes on.
				try {
					x509Cert = Base64.decode(doc.getElementsByTagName("byte-array").item(0).getFirstChild().getNodeValue());
				} catch(Throwable e){
				}

				byte[] keyData = Base64.decode(nodeKeyData.getNodeValue());
				InputStream keyDataStream = new ByteArrayInputStream(keyData);
				String password = nodePassword.getNodeValue().trim();
				char[] cipherKey = password.toCharArray();

				KeyStore ks = null;
				if(bcProvider != null) {
					ks = KeyStore.getInstance("PKCS12", "BC");
				} else {
					ks = KeyStore.getInstance("PKCS12");
				}
				ks.load(keyDataStream, cipherKey);
				
				try {
					// Only the first alias that holds a key entry is used; if none does,
					// certificate and privateKey stay null.
					Enumeration en = ks.aliases();
					while (en.hasMoreElements()) {
						String alias = (String) en.nextElement();
						if (ks.isKeyEntry(alias)) {
							certificate = ks.getCertificate(alias);
							privateKey = (PrivateKey) ks.getKey(alias,cipherKey);
							break;
						}
					}
				} catch (KeyStoreException kse) {
					kse.printStackTrace();
				}
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
		
		return new XSmapPkcs12Loader(certificateStoreId,privateKey,certificate,x509Cert);
	}

	/**
	 * Parses without namespaces or validation and returns null on any parse error, leaving the
	 * caller to fail on its first element lookup.
	 */
	private static Document parseDoc(InputStream input) {
		Document doc = null;
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setNamespaceAware(false);
		factory.setValidating(false);

		try {
			DocumentBuilder db = factory.newDocumentBuilder();
			doc = db.parse(input);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return doc;
	}
	
	/**
	 * Returns the decoded byte-array element, not the certificate from the keystore, and hands out
	 * the stored array itself.
	 */
	public byte[] getX509Certificate() {
		return this.x509Cert;
	}

	public String getCertificateStoreId() {
		return certificateStoreId;
	}

	public Certificate getCertificate() {
		return certificate;
	}

	public PrivateKey getPrivateKey() {
		return privateKey;
	}
	
}
