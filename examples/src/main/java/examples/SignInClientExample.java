/*
 * Everything runs in main against one server URL, with a client for each of two application ids.
 * The ticket bytes that A acquires carry the run: A decodes them locally, turns them into session
 * data that B accepts, and finally revokes them. B never signs in itself and only receives what A
 * produces. Each step uses what an earlier one returned, and the last try depends on the revoke
 * just before it.
 */
package examples;

import com.siemens.ct.its.smap.common.constants.ReturnCode;
import com.siemens.ct.its.smap.common.exception.SmapTicketException;
import com.siemens.ct.its.smap.sso2.common.model.Ticket;
import com.siemens.ct.its.smap.sso2.common.model.TicketBall;
import com.siemens.ct.its.smap2.client.XSmap2Client;
import com.siemens.ct.its.smap2.client.XSmap2ClientFactory;

/**
 * The sign-in client (005) as two applications use it, against the stand-in of stubs/smap-server:
 * password check, ticket, hand-over from APP-A@TEST to APP-B@TEST, application key, OTP and revoke.
 * Argument: the server URL, default xmi://127.0.0.1:9191.
 */
public class SignInClientExample {
    private static final String UID = "alice";

    public static void main(String[] args) throws Exception {
        // Only the first argument is read; any further ones are ignored.
        String url = args.length > 0 ? args[0] : "xmi://127.0.0.1:9191";
        XSmap2Client a = XSmap2ClientFactory.getInstance("APP-A@TEST", url);
        XSmap2Client b = XSmap2ClientFactory.getInstance("APP-B@TEST", url);

        System.out.println("Password check: " + a.authenticateUserByPassword(UID, "alice-pass"));
        byte[] ticket = a.acquireTicketByPassword(UID, "alice-pass");
        // Client A decodes the ticket bytes only to print two fields; later calls pass on the raw
        // bytes, not this object.
        Ticket t = a.deserilizationTicket(ticket);
        System.out.println("Ticket: uid " + t.getUid() + ", authentication " + t.getAuthentication());

        TicketBall ball = b.accessApplication(a.acquireSessionData(ticket, "APP-B@TEST"));
        System.out.println("Hand-over to APP-B@TEST: accepted, uid " + ball.getTicket().getUid());

        System.out.println("Application key A -> B: " + b.verifyApplicationKey("APP-A@TEST", a.acquireApplicationKey("APP-B@TEST")));

        System.out.println("OTP trigger: " + a.triggerOtpByUid(UID));
        String otp = a.getOtpByUid(UID);
        System.out.println("OTP " + otp + " check: " + a.authenticateUserByOtp(UID, otp));

        System.out.println("Revoke: " + a.revokeTicket(ticket));
        // A SmapTicketException is the expected outcome here; any other exception leaves main.
        try {
            a.acquireSessionData(ticket, "APP-B@TEST");
            System.out.println("Hand-over after revoke: accepted");
        } catch (SmapTicketException e) {
            System.out.println("Hand-over after revoke: refused, " + e.getCode() + " " + ReturnCode.translate(e.getCode()));
        }

        XSmap2ClientFactory.resetClient();
    }
}
