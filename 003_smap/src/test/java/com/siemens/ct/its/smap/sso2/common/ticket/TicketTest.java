/*
 * Tests ticket encoding, signing, parsing and verification. setUp wraps a Pkcs12Signer over the
 * shared TestKey in the Signer interface that DefaultTicket.encoding takes, and keeps the
 * certificate's RSA public key for TicketVerifier. Each test builds a full ticket with newTicket
 * and then checks one case: a round trip, edits to the decoded ASN.1 objects, a changed content
 * byte, an empty content or a missing uid.
 */
package com.siemens.ct.its.smap.sso2.common.ticket;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.siemens.ct.its.asn1.Asn1Int;
import com.siemens.ct.its.asn1.Asn1Utf8;
import com.siemens.ct.its.asn1.x509.Asn1AlgorithmIdentifier;
import com.siemens.ct.its.crypt.Signer;
import com.siemens.ct.its.smap.common.exception.SmapSignTicketException;
import com.siemens.ct.its.smap.common.exception.SmapTicketDecodeException;
import com.siemens.ct.its.smap.common.exception.SmapTicketNotExistAcceptableSignerException;
import com.siemens.ct.its.smap.sso2.common.asn1.Asn1Ticket;
import com.siemens.ct.its.smap.sso2.common.asn1.Asn1TicketSignature;
import com.siemens.ct.its.smap.sso2.common.model.Ticket;
import com.siemens.ct.its.smap.sso2.common.model.TicketSignature;
import com.siemens.ct.its.smap.sso2.common.sign.Pkcs12Signer;
import com.siemens.ct.its.smap.sso2.common.sign.TestKey;
import com.siemens.ct.its.util.error.ErrorException;

import java.security.KeyStore;
import java.security.cert.X509Certificate;
import java.security.interfaces.RSAPublicKey;
import java.util.Calendar;

import org.junit.BeforeClass;
import org.junit.Test;

public class TicketTest {
	static Signer signer;
	static RSAPublicKey publicKey;

	@BeforeClass
	public static void setUp() throws Exception {
		KeyStore.PrivateKeyEntry e = TestKey.get();
		final X509Certificate cert = (X509Certificate) e.getCertificate();
		final Pkcs12Signer p12 = new Pkcs12Signer(e.getPrivateKey(), cert);
		publicKey = (RSAPublicKey) cert.getPublicKey();
		// Checked exceptions from Pkcs12Signer become ErrorException. The serial is given as hex
		// and the subject comes from the certificate, while no issuer UID and no certificate bytes
		// are supplied.
		signer = new Signer() {
			public byte[] sign(byte[] data, String alg) throws ErrorException {
				try {
					return p12.sign(data, alg);
				} catch (Exception x) {
					throw new ErrorException(x);
				}
			}
			public String getSignerSerialNumber() { return cert.getSerialNumber().toString(16); }
			public String getSubjectName() { return cert.getSubjectX500Principal().getName(); }
			public byte[] getIssuerUID() { return null; }
			public byte[] getCertificate() { return null; }
		};
	}

	/**
	 * Sets every field the round-trip test reads back; start is now and expiry is 8 hours later.
	 */
	static DefaultTicket newTicket() throws ErrorException {
		DefaultTicket t = new DefaultTicket();
		t.setUid("zhang3");
		t.setDisplayName("张三");
		t.setAuthentication("password");
		t.setSerial("0a1b2c");
		t.setAppId("app1");
		t.setMemberOf(new String[] { "g1", "g2" });
		t.setEmployeeType("staff");
		t.addAttribute("dept", "R&D");
		t.setPreferredMobile("13800000000");
		t.setUids(new String[] { "zhang3", "z3" });
		Calendar now = Calendar.getInstance();
		t.setStart(now);
		Calendar expire = (Calendar) now.clone();
		expire.add(Calendar.HOUR, 8);
		t.setExpire(expire);
		return t;
	}

	@Test
	public void signedTicketVerifiesWithSameFields() throws Exception {
		// encoding signs with the test signer, and verifySignature checks the result against
		// publicKey and returns the parsed ticket.
		Ticket t = TicketVerifier.verifySignature(newTicket().encoding(signer), publicKey);
		assertEquals("zhang3", t.getUid());
		assertEquals("张三", t.getDisplayName());
		assertEquals("password", t.getAuthentication());
		assertEquals("0a1b2c", t.getSerial());
		assertEquals("app1", t.getAppId());
		assertArrayEquals(new String[] { "g1", "g2" }, t.getMemberOf());
		assertEquals("staff", t.getEmployeeType());
		// An attribute added as one string reads back as a String array with one element.
		assertArrayEquals(new String[] { "R&D" }, (String[]) t.getAttribute("dept"));
		assertEquals("13800000000", t.getMobile());
		assertArrayEquals(new String[] { "zhang3", "z3" }, t.getUids());
	}

	@Test
	public void itemsSetAsObjectsAreEncoded() throws Exception {
		Asn1Ticket a = new Asn1Ticket();
		// Decodes the signed ticket into ASN.1 objects, then replaces the app id, the signer
		// serial and the first signature's algorithm with new objects; parseTicket must see all
		// three in the re-encoding.
		a.readItem(newTicket().encoding(signer));
		Asn1Utf8 appId = new Asn1Utf8();
		appId.setValue("app2");
		a.getTicketContent().setAppId(appId);
		Asn1Int serial = new Asn1Int();
		// The serial set as hex "0b" reads back as the same two-digit string "0b".
		serial.setHexStringValue("0b");
		a.getTicketContent().getSigner().setSerialNumber(serial);
		Asn1AlgorithmIdentifier alg = new Asn1AlgorithmIdentifier();
		alg.getAlgorithm().setOid("1.2.840.113549.1.1.4");
		alg.getParameters().toNull();
		((Asn1TicketSignature) a.getSignatures().getItem(0)).setSignatureAlgorithm(alg);
		Ticket t = TicketParser.parseTicket(a.encoding());
		assertEquals("app2", t.getAppId());
		assertEquals("0b", t.getSignerInfo().getSerial());
		assertEquals("1.2.840.113549.1.1.4", ((TicketSignature) t.getSignatures().next()).getAlgorithm());
	}

	@Test(expected = SmapTicketNotExistAcceptableSignerException.class)
	public void changedContentByteFailsSignature() throws Exception {
		byte[] bytes = newTicket().encoding(signer);
		// ISO-8859-1 maps each byte to one char, so the index found is the byte index of the first
		// "zhang3". Changing it means no signature verifies and no signer is accepted.
		int i = new String(bytes, "ISO-8859-1").indexOf("zhang3");
		bytes[i] = 'Z';
		TicketVerifier.verifySignature(bytes, publicKey);
	}

	@Test
	public void emptyContentGivesDecodeException() {
		try {
			// A DER SEQUENCE of length 2 holding an empty SEQUENCE, so the outer structure has no
			// content; decoding fails with code 1024.
			TicketVerifier.verifySignature(new byte[] { 0x30, 0x02, 0x30, 0x00 }, publicKey);
			fail();
		} catch (SmapTicketDecodeException e) {
			assertEquals(1024, e.getCode());
		}
	}

	@Test
	public void missingUidGivesSignTicketException() throws Exception {
		DefaultTicket t = newTicket();
		// Without a uid, encoding must refuse to sign and throw with code 1021.
		t.setUid(null);
		try {
			t.encoding(signer);
			fail();
		} catch (SmapSignTicketException e) {
			assertEquals(1021, e.getCode());
		}
	}
}
