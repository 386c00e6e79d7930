package stub.smap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static stub.smap.StubFixture.A;
import static stub.smap.StubFixture.B;
import static stub.smap.StubFixture.assertTicket;

import com.siemens.ct.its.smap.common.constants.ReturnCode;
import com.siemens.ct.its.smap.common.exception.SmapIllegalAppIdException;
import com.siemens.ct.its.smap.common.model.BankAuthResult;
import com.siemens.ct.its.smap2.client.XSmap4Client;
import com.siemens.ct.its.smap2.client.XSmap4ClientFactory;
import com.siemens.ct.its.smap2.client.XSmapCertSigner;
import com.siemens.ct.its.smap2.common.exception.SmapInvalidPoPTokenException;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The 006 client (XSmap4ClientFactory) against the stand-in; arguments in the order
 * XSmap4ClientImpl reads them.
 */
public class Smap4ClientTest {
	static final String IP = "127.0.0.1";
	static final String BROWSER = "junit";

	@BeforeClass
	public static void start() throws Exception {
		XSmap4ClientFactory.resetClient();
		StubFixture.start();
	}

	@AfterClass
	public static void stop() {
		XSmap4ClientFactory.resetClient();
		StubFixture.stop();
	}

	static XSmap4Client client(String appId) {
		// ticket cache off, so every ticket comes from the stand-in
		return XSmap4ClientFactory.getInstance(appId, StubFixture.url, false);
	}

	@Test
	public void password() {
		assertEquals(0, client(A).authenticateUserByPassword("alice", "alice-pass", IP, BROWSER, null));
		assertEquals(ReturnCode.USER_PASSWORD_NOTMATCH,
				client(A).authenticateUserByPassword("alice", "wrong", IP, BROWSER, null));
	}

	@Test
	public void otpByTriggerCodeThenCheck() throws Exception {
		XSmap4Client a = client(A);
		assertEquals(ReturnCode.USER_WRONG_TRIGGERCODE, a.triggerOtpByTriggerCode("alice", "1357", IP, BROWSER, null));
		assertEquals(0, a.triggerOtpByTriggerCode("alice", "2468", IP, BROWSER, null));
		String otp = StubFixture.center.getOtpByUidAppId("alice", A);
		assertEquals(0, a.authenticateUserByOtp("alice", otp, IP, BROWSER, null));
	}

	@Test
	public void tickets() throws Exception {
		XSmap4Client a = client(A);
		assertTicket(client(A), "password", a.acquireTicketByPassword("alice", "alice-pass", IP, BROWSER, null));
		a.triggerOtpByUid("alice", IP, BROWSER, null);
		assertTicket(client(A), "otp", a.acquireTicketByOtp("alice", StubFixture.center.getOtpByUidAppId("alice", A), IP,
				BROWSER, null));
		assertTicket(client(A), "none", a.acquireTicketByUid("alice", IP, BROWSER, null));
		assertTicket(client(A), "none", a.acquireTicketByEmployeeNumber("E1001", IP, BROWSER, null));
		assertTicket(client(A), "none", a.acquireTicketByMobile("13900000001", IP, BROWSER, null));
	}

	@Test
	public void singleSignOn() throws Exception {
		byte[] ticket = client(A).acquireTicketByPassword("alice", "alice-pass", IP, BROWSER, null);
		String sessionData = client(A).acquireSessionData(ticket, B);
		assertEquals("alice", client(B).accessApplication(sessionData, IP, BROWSER, null).getTicket().getUid());
	}

	@Test
	public void certificate() throws Exception {
		byte[] cert = StubFixture.aliceCert();
		String challenge = client(A).getChallengeByCert(cert);
		byte[] signature = XSmapCertSigner.signtureWithSHA1(StubFixture.ALICE_KEY, challenge);
		assertEquals("alice", client(A).authenticationUserByCert(challenge, signature, cert, IP, BROWSER, null));
	}

	@Test
	public void fingerPrint() throws Exception {
		assertEquals(0, client(A).authenticationUserByFingerPrint("device-1", "alice", "alice-finger", IP, BROWSER, null));
	}

	@Test
	public void bankApproval() {
		XSmap4Client a = client(A);
		BankAuthResult r = a.triggerBankAuthenticationToManager("alice", "13900000002", "pay-42");
		assertEquals(0, a.authenticationUserByBankAuthentication(r.getBankAuthId(), "alice", "pay-42", IP, BROWSER, null));
	}

	@Test
	public void popToken() throws Exception {
		byte[] body = "amount=42".getBytes();
		String token = client(A).createPoPToken("POST", "/pay", body, "p=1", B);
		assertEquals(B, client(B).verifyPoPToken(token, "POST", "/pay", body, "p=1").getAt());
		try {
			client(B).verifyPoPToken(token, "GET", "/pay", body, "p=1");
			fail();
		} catch (SmapInvalidPoPTokenException e) {
		}
	}

	@Test
	public void applicationAddress() {
		assertTrue(client(B).verifyApplicationAddress("127.0.0.1", A));
		assertFalse(client(B).verifyApplicationAddress("10.0.0.9", A));
	}

	/** isEncrypt false: the store's connections run without transport encryption */
	@Test
	public void unencrypted() {
		XSmap4ClientFactory.resetClient();
		XSmap4Client a = XSmap4ClientFactory.getInstance(A, StubFixture.url, true, 10000, false);
		assertEquals(0, a.authenticateUserByPassword("alice", "alice-pass", IP, BROWSER, null));
		XSmap4ClientFactory.resetClient();
	}

	@Test
	public void resetThenNewClient() {
		XSmap4Client old = client(A);
		XSmap4ClientFactory.resetClient();
		assertNotSame(old, client(A));
		assertEquals(0, client(A).authenticateUserByPassword("alice", "alice-pass", IP, BROWSER, null));
	}

	@Test(expected = SmapIllegalAppIdException.class)
	public void appIdWithoutAt() {
		client("APP-A");
	}
}
