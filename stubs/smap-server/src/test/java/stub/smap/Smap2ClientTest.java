package stub.smap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static stub.smap.StubFixture.A;
import static stub.smap.StubFixture.B;
import static stub.smap.StubFixture.assertTicket;

import com.siemens.ct.its.smap.common.constants.DefaultAuthenticateType;
import com.siemens.ct.its.smap.common.constants.ReturnCode;
import com.siemens.ct.its.smap.common.exception.SmapAuthenticateTypeNotSatisfied;
import com.siemens.ct.its.smap.common.exception.SmapAuthenticateUserByPasswordException;
import com.siemens.ct.its.smap.common.exception.SmapIllegalAppIdException;
import com.siemens.ct.its.smap.common.exception.SmapIllegalUidException;
import com.siemens.ct.its.smap.common.exception.SmapNotExistValidOtpException;
import com.siemens.ct.its.smap.common.exception.SmapRuntimeException;
import com.siemens.ct.its.smap.common.exception.SmapTicketRevokedException;
import com.siemens.ct.its.smap.common.model.BankAuthResult;
import com.siemens.ct.its.smap.sso2.common.model.SessionKey;
import com.siemens.ct.its.smap2.client.XSmap2AcceptableAuthenticateType;
import com.siemens.ct.its.smap2.client.XSmap2Client;
import com.siemens.ct.its.smap2.client.XSmap2ClientFactory;
import com.siemens.ct.its.smap2.client.XSmapAuthenticateSsoCenterStore;
import com.siemens.ct.its.smap2.client.XSmapCertSigner;
import com.siemens.ct.its.smap2.client.XSmapSessionKeyStore;

import java.lang.reflect.Field;
import java.util.Properties;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The 005 client (XSmap2ClientFactory) against the stand-in.
 */
public class Smap2ClientTest {
	@BeforeClass
	public static void start() throws Exception {
		XSmap2ClientFactory.resetClient();
		StubFixture.start();
	}

	@AfterClass
	public static void stop() {
		XSmap2ClientFactory.resetClient();
		StubFixture.stop();
	}

	static XSmap2Client client(String appId) {
		// ticket cache off, so every ticket comes from the stand-in
		return XSmap2ClientFactory.getInstance(appId, StubFixture.url, false);
	}

	@Test
	public void password() {
		assertEquals(0, client(A).authenticateUserByPassword("alice", "alice-pass"));
		assertEquals(ReturnCode.USER_PASSWORD_NOTMATCH, client(A).authenticateUserByPassword("alice", "wrong"));
	}

	@Test
	public void otpTriggerThenCheck() throws Exception {
		XSmap2Client a = client(A);
		assertEquals(0, a.triggerOtpByUid("alice"));
		String otp = a.getOtpByUid("alice");
		assertEquals(0, a.authenticateUserByOtp("alice", otp));
		assertEquals(ReturnCode.OTP_VALID_ENTRY_NOT_FOUND, a.authenticateUserByOtp("alice", otp));
		try {
			a.getOtpByUid("alice");
			fail();
		} catch (SmapNotExistValidOtpException e) {
			assertEquals(ReturnCode.OTP_VALID_ENTRY_NOT_FOUND, e.getCode());
		}
	}

	@Test
	public void tickets() throws Exception {
		XSmap2Client a = client(A);
		assertTicket(client(A), "password", a.acquireTicketByPassword("alice", "alice-pass"));
		a.triggerOtpByUid("alice");
		assertTicket(client(A), "otp", a.acquireTicketByOtp("alice", a.getOtpByUid("alice")));
		assertTicket(client(A), "none", a.acquireTicketByUid("alice"));
		assertTicket(client(A), "none", a.acquireTicketByEmployeeNumber("E1001"));
		assertTicket(client(A), "none", a.acquireTicketByMobile("13900000001"));
	}

	@Test
	public void ticketWrongPassword() throws Exception {
		try {
			client(A).acquireTicketByPassword("bob", "wrong");
			fail();
		} catch (SmapAuthenticateUserByPasswordException e) {
			assertEquals(ReturnCode.USER_PASSWORD_NOTMATCH, e.getCode());
		}
	}

	@Test
	public void updateAndRevoke() throws Exception {
		XSmap2Client a = client(A);
		byte[] ticket = a.updateTicket(a.acquireTicketByUid("alice"));
		assertTicket(client(A), "none", ticket);
		assertEquals(0, a.revokeTicket(ticket));
		try {
			a.acquireSessionData(ticket, B);
			fail();
		} catch (SmapTicketRevokedException e) {
		}
	}

	@Test
	public void singleSignOn() throws Exception {
		String sessionData = client(A).acquireSessionData(client(A).acquireTicketByPassword("alice", "alice-pass"), B);
		assertEquals("alice", client(B).accessApplication(sessionData).getTicket().getUid());
		try {
			client(B).accessApplication(sessionData, DefaultAuthenticateType.TYPE_OTP);
			fail();
		} catch (SmapAuthenticateTypeNotSatisfied e) {
		}
	}

	@Test
	public void applicationKey() {
		String key = client(A).acquireApplicationKey(B);
		assertEquals(0, client(B).verifyApplicationKey(A, key));
		assertEquals(5012, client(B).verifyApplicationKey(B, key));
	}

	@Test
	public void certificate() throws Exception {
		byte[] cert = StubFixture.aliceCert();
		String challenge = client(A).getChallengeByCert(cert);
		byte[] signature = XSmapCertSigner.signtureWithSHA1(StubFixture.ALICE_KEY, challenge);
		assertEquals("alice", client(A).authenticationUserByCert("alice", cert, signature));
		challenge = client(A).getChallengeByCert("alice", cert);
		signature = XSmapCertSigner.signtureWithSHA1(StubFixture.ALICE_KEY, challenge);
		assertEquals("alice", client(A).authenticationUserByCert("alice", cert, signature));
	}

	/** a refresh that fails (a domain at an address the client cannot use) is tried again on the next call */
	@Test
	public void refreshAfterFailure() throws Exception {
		Properties settings = StubFixture.settings();
		settings.setProperty("app." + B + ".domain", "OTHER");
		int port = StubFixture.freePort();
		SmapStubServer other = new SmapStubServer("127.0.0.1", port, new StubCenter(settings, "bad://127.0.0.1:" + port));
		other.start();
		XSmapAuthenticateSsoCenterStore store = (XSmapAuthenticateSsoCenterStore) XSmapAuthenticateSsoCenterStore
				.getInstance(A, new String[] { "xmi://127.0.0.1:" + port }, 5000, 10, false, true);
		try {
			assertNull(store.getSsoCenter(B));
			settings.setProperty("app." + B + ".domain", "TEST");
			store.refreshAppAuthDomain(false);
			assertNotNull(store.getSsoCenter(B));
		} finally {
			store.close();
			other.stop();
		}
	}

	/** a day after the last refresh every pair's key is fetched again, not only the pair asked for first */
	@Test
	public void sessionKeysAfterADay() throws Exception {
		XSmapAuthenticateSsoCenterStore store = (XSmapAuthenticateSsoCenterStore) XSmapAuthenticateSsoCenterStore
				.getInstance(A, new String[] { StubFixture.url }, 5000, 10, false, true);
		XSmapSessionKeyStore keys = new XSmapSessionKeyStore(A, store);
		keys.getSessionKeyByAppId(A, B);
		SessionKey ba = keys.getSessionKeyByAppId(B, A);
		Field last = XSmapSessionKeyStore.class.getDeclaredField("lastUpdateTime");
		last.setAccessible(true);
		last.setLong(keys, System.currentTimeMillis() - 24L * 60 * 60 * 1000);
		keys.getSessionKeyByAppId(A, B);
		assertNotSame(ba, keys.getSessionKeyByAppId(B, A));
		store.close();
	}

	@Test
	public void fingerPrint() throws Exception {
		XSmap2Client a = client(A);
		assertEquals(0, a.authenticationUserByFingerPrint("E1001", "alice-finger", a.getFingerPrintToken()));
		assertEquals(ReturnCode.USER_FINGER_PRINT_NOT_MATCH,
				a.authenticationUserByFingerPrint("E1001", "bob-finger", a.getFingerPrintToken()));
	}

	@Test
	public void bankApproval() {
		XSmap2Client a = client(A);
		BankAuthResult r = a.triggerBankAuthenticationToManager("alice", "13900000002", "pay-42");
		assertEquals(0, r.getReturnCode());
		assertEquals(0, a.authenticationUserByBankAuthentication("alice", r.getBankAuthId(), "pay-42"));
	}

	@Test
	public void replyMessage() throws Exception {
		XSmap2Client a = client(A);
		a.triggerOtpByUid("bob");
		String otp = StubFixture.center.getOtpByUidAppId("bob", A);
		assertEquals(0, a.authenticationUserByReplyMessage(otp));
		assertEquals(ReturnCode.USER_REPLY_MESSAGE_CODE_IS_NOT_MATCH, a.authenticationUserByReplyMessage(otp));
	}

	@Test
	public void qrCodeOtp() throws Exception {
		String otp = client(A).getOtpForQRCodeAuthentication("alice", B);
		assertEquals(0, client(A).authenticateUserByOtp("alice", otp));
	}

	@Test
	public void resetThenNewClient() {
		XSmap2Client old = client(A);
		XSmap2ClientFactory.resetClient();
		assertNotSame(old, client(A));
		assertEquals(0, client(A).authenticateUserByPassword("alice", "alice-pass"));
	}

	@Test(expected = SmapIllegalAppIdException.class)
	public void appIdWithoutAt() {
		client("APP-A");
	}

	@Test
	public void nullAuthenticateTypeKeepsItsMessage() {
		try {
			XSmap2AcceptableAuthenticateType.add(null);
			fail();
		} catch (SmapRuntimeException e) {
			assertEquals("Illegal Argument: AuthType[NULL]", e.getMessage());
		}
	}

	@Test(expected = SmapIllegalUidException.class)
	public void emptyUid() {
		client(A).authenticateUserByPassword("", "alice-pass");
	}
}
