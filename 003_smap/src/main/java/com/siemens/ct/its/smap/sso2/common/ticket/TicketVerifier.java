/*
 * Checks RSA signatures over a ticket's encoded content and tests whether a ticket has expired.
 * Every verifySignature overload ends in the four-argument form, which returns 0 on a match and
 * 1022 on a mismatch or on any exception. The byte-ticket overload extracts the content bytes,
 * parses the ticket, and accepts it as soon as any one of its signatures verifies against the
 * given key.
 */
package com.siemens.ct.its.smap.sso2.common.ticket;

import com.siemens.ct.its.crypt.rsa.RSA;
import com.siemens.ct.its.smap.common.exception.SmapTicketNotExistAcceptableSignerException;
import com.siemens.ct.its.smap.sso2.common.model.Application;
import com.siemens.ct.its.smap.sso2.common.model.Ticket;
import com.siemens.ct.its.smap.sso2.common.model.TicketSignature;

import java.security.interfaces.RSAPublicKey;
import java.util.Calendar;
import java.util.Iterator;

/**
 * purpose: verify ticket's signature
 *
 *
 */
public class TicketVerifier {

	private TicketVerifier() {
	}

	/**
	 * The key and the algorithm swap positions when this call is passed to the four-argument
	 * overload.
	 */
	public static int verifySignature(byte[] ticketContext, byte[] signature, String algorithmIdentifier, Application application) {
		return verifySignature(ticketContext, signature, application.getRSAPublicKey(), algorithmIdentifier);
	}
	
	public static Ticket verifySignature(byte[] byteTicket, RSAPublicKey serverPublicKey) {
		// The content bytes are taken from the received ticket rather than re-encoded from the
		// parsed model. The signature is therefore checked against exactly the bytes that were
		// sent.
		byte[] ticketContent = TicketAsn1Handler.getTicketContent(byteTicket);
		int  result;
		
		Ticket ticket = TicketParser.parseTicket(byteTicket);
		Iterator ite = ticket.getSignatures();
		// The first signature that verifies returns the ticket. If none verifies, including when
		// there are no signatures, SmapTicketNotExistAcceptableSignerException is thrown and
		// carries the parsed ticket.
		while (ite.hasNext()) {
			TicketSignature signature = (TicketSignature) ite.next();
			result = TicketVerifier.verifySignature(ticketContent, signature, serverPublicKey);
			if ( result == 0) {
				// successful
				return ticket;
			}
		}
		throw new SmapTicketNotExistAcceptableSignerException(ticket);
	}
	
	public static int verifySignature(byte[] ticketContext, TicketSignature signature, Application application) {
		return verifySignature(ticketContext, signature.getSignature(), application.getRSAPublicKey(), signature.getAlgorithm());
	}

	public static int verifySignature(byte[] ticketContent, TicketSignature signature, RSAPublicKey rsaPublicKey) {
		return verifySignature(ticketContent, signature.getSignature(), rsaPublicKey, signature.getAlgorithm());
	}
	
	/**
	 * beginVerify is given the algorithm identifier stored with the signature. Any exception, such
	 * as a null rsaKey failing at getModulus, is printed and reported as 1022 rather than thrown.
	 */
	public static int verifySignature(byte[] ticketContent, byte[] signature, RSAPublicKey rsaKey, String algorithmIdentifier) {
		RSA rsa = new RSA();
		try {
			rsa.beginVerify(algorithmIdentifier);
			rsa.hashData(ticketContent);
			int result = RSA.Verify(rsa.hash, signature, rsaKey.getModulus(), rsaKey.getPublicExponent());
			if (result == 0) {
				return 0;
			}
		
			return 1022;
		} catch (Exception e) {
			e.printStackTrace();
			return 1022;
		}
	}
	
	
	/**
	 * ticket is expired
	 */
	public static boolean isExpire(Ticket ticket){
		// An expiry exactly equal to the current millisecond counts as not expired. A ticket with
		// no expiry date throws NullPointerException here.
		Calendar expire =  ticket.getExpire();
		if (  expire.getTimeInMillis() < System.currentTimeMillis() ) {
			return true;
		}
		return false;
	}
}
