/*
 * Converts encoded ticket bytes into a Ticket model, and wraps a parsed ticket in read-only views.
 * The bytes are wrapped in an ASN.1 stream and read into an Asn1Ticket. Its content fields,
 * attributes, acceptable algorithm OIDs and extensions, and then its outer signatures, are copied
 * into a DefaultTicket. Decoding and mapping errors are printed and rethrown as
 * SmapTicketDecodeException. The view methods return anonymous adapters that forward every call to
 * the ticket they were given.
 */
package com.siemens.ct.its.smap.sso2.common.ticket;

import com.siemens.ct.its.asn1.Asn1Oid;
import com.siemens.ct.its.asn1.XAsn1Stream;
import com.siemens.ct.its.asn1.XBufferAsn1Stream;
import com.siemens.ct.its.asn1.base.Asn1Extension;
import com.siemens.ct.its.asn1.exception.Asn1Exception;
import com.siemens.ct.its.smap.common.constants.DefaultAuthenticateType;
import com.siemens.ct.its.smap.common.exception.SmapTicketDecodeException;
import com.siemens.ct.its.smap.sso2.common.asn1.Asn1Ticket;
import com.siemens.ct.its.smap.sso2.common.asn1.Asn1TicketAttribute;
import com.siemens.ct.its.smap.sso2.common.asn1.Asn1TicketContent;
import com.siemens.ct.its.smap.sso2.common.asn1.Asn1TicketSignature;
import com.siemens.ct.its.smap.sso2.common.model.CommonUser;
import com.siemens.ct.its.smap.sso2.common.model.Ticket;
import com.siemens.ct.its.smap.sso2.common.model.TicketProperties;
import com.siemens.ct.its.util.error.ErrorException;

import java.util.Calendar;
import java.util.List;

/**
 * user ticket SSO2<br>
 * </br>
 * <br>
 * purpose: user ticket parser
 *
 *
 */
public class TicketParser extends TicketAsn1Handler {

	/**
	 * Private constructor, so the class is used only through its static methods.
	 */
	private TicketParser() {
	}

	/**
	 * Nothing is copied here. Each getter reads from the given ticket on every call, so later
	 * changes to that ticket show through the returned view.
	 */
	public static TicketProperties getTicketProperties(final Ticket ticket) {
		return new TicketProperties() {
			public Calendar getExpire() {
				return ticket.getExpire();
			}

			public String getSerial() {
				return ticket.getSerial();
			}

			public Calendar getStart() {
				return ticket.getStart();
			}

			public int getVersion() {
				return ticket.getVersion();
			}

		};
	}

	/**
	 * The lookup of the stored authentication string is left to DefaultAuthenticateType.forName,
	 * including what happens for an unknown name.
	 */
	public static DefaultAuthenticateType getAuthenType(final Ticket ticket) {
		return DefaultAuthenticateType.forName(ticket.getAuthentication());
	}

	/**
	 * Uses the same forwarding pattern as getTicketProperties. The arrays from getUids and
	 * getMemberOf are whatever the ticket returns.
	 */
	public static CommonUser getCommonUser(final Ticket ticket) {
		return new CommonUser() {
			public String getDisplayName() {
				return ticket.getDisplayName();
			}

			public String getEmail() {
				return ticket.getEmail();
			}

			public String getEmployeeNumber() {
				return ticket.getEmployeeNumber();
			}

			public int getStatus() {
				return ticket.getStatus();
			}

			public String getUid() {
				return ticket.getUid();
			}

			@Override
			public String getEmployeeType() {
				return ticket.getEmployeeType();
			}

			@Override
			public String getMobile() {
				return ticket.getMobile();
			}

			@Override
			public String[] getUids() {
				return ticket.getUids();
			}

			@Override
			public String[] getMemberOf() {
				return ticket.getMemberOf();
			}

		};
	}

	/**
	 * head() is called on the stream before Asn1Ticket.read consumes it, as appendSign also does.
	 * Since parseTicket declares no checked exceptions, SmapTicketDecodeException must be
	 * unchecked.
	 */
	private static Asn1Ticket decodeTicketAsAsn1(byte[] byteTicket) {
		XAsn1Stream s = XBufferAsn1Stream.wrap(byteTicket);
		s.head();
		Asn1Ticket ticketAsn1 = new Asn1Ticket();
		try {
			ticketAsn1.read(s);
			return ticketAsn1;
		} catch (Asn1Exception e) {
			e.printStackTrace();
			throw new SmapTicketDecodeException(e);
		}
	}

	/**
	 * Works in two steps: decodeTicketAsAsn1 turns the bytes into an Asn1Ticket, and the overload
	 * below maps that structure onto the model.
	 */
	public static Ticket parseTicket(byte[] byteTicket) {
		Asn1Ticket asn1Ticket = decodeTicketAsAsn1(byteTicket);
		return parseTicket(asn1Ticket);
	}

	public static Ticket parseTicket(Asn1Ticket asn1Ticket) {
		try {
			DefaultTicket ticket = new DefaultTicket();

			Asn1TicketContent ctx = asn1Ticket.getTicketContent();
			
			
			// When the version is absent, the DefaultTicket keeps its own default version.
			Integer v = ctx.getVersion().getContextAsInteger();
			if ( v != null ) {
				ticket.setVersion(v.intValue());
			}

			ticket.setUid(ctx.getUid().getContextAsString());

			ticket.setDisplayName(ctx.getDisplayName().getContextAsString());

			// A missing status is stored as -1, so callers can tell it apart from a real status
			// value.
			Integer s = ctx.getStatus().getContextAsInteger();
			if ( s!=null ) {
				ticket.setStatus(s.intValue());
			} else {
				ticket.setStatus(-1);
			}

			ticket.setStart(ctx.getStart().getDate());

			ticket.setExpire(ctx.getExpire().getDate());

			ticket.setSignerInfo(TicketSignerInfoHelper.newInstanceofTicketSignerInfo(ctx.getSigner()));

			// The serial is read back as a binary string. TicketSigner writes it with
			// setHexStringValue.
			ticket.setSerial(ctx.getSerial().getContextAsBinaryString());

			
			// Optional fields are copied only when their element has content. Otherwise the model
			// field keeps its default.
			if ( ctx.getEmployeeNumber().getContent()  != null ) {
				ticket.setEmployeeNumber(ctx.getEmployeeNumber().getContextAsString());
			}

			if ( ctx.getEmployeeType().getContent() != null ) {
				ticket.setEmployeeType(ctx.getEmployeeType().getContextAsString());
			}

			if ( ctx.getMemberOf().getContent() != null ) {
				// Group names travel as one comma-joined string, for example "a,b" becomes
				// ["a","b"]. A name that itself contains a comma is split into two names.
				ticket.setMemberOf(ctx.getMemberOf().getContextAsString().split(","));
			}
			
			ticket.setAuthentication(ctx.getAuthentication().getContextAsString());

			if ( ctx.getEmail().getContent() != null) {
				ticket.setEmail(ctx.getEmail().getContextAsString());
			}
			
			ticket.setAppId(ctx.getAppId().getContextAsString());

			/** list of attributes */
			List attributes = ctx.getAttributes().getItems();
			// The single index i is reused by every loop below, and each loop resets it to 0.
			int i = 0;
			for (i = 0; i < attributes.size(); i++) {
				Asn1TicketAttribute attribute = (Asn1TicketAttribute) attributes.get(i);
				ticket.addAttribute(attribute.getAttributeName(), attribute.getAttributeValues());
			}

			/** list of acceptable signature algorithms */
			List algs = ctx.getAcceptableAlgorithmIdentifiers().getItems();
			for (i = 0; i < algs.size(); i++) {
				Asn1Oid oid = (Asn1Oid) algs.get(i);
				ticket.addAcceptableAlgorithmIdentifier(oid.getContextAsString());
			}

			List extensions = ctx.getExtensions().getItems();
			boolean bcri;
			for (i = 0; i < extensions.size(); i++) {
				Asn1Extension e = (Asn1Extension) extensions.get(i);

				String oid = e.getExtnID().getContextAsString();
				// An extension with no critical flag is treated as non-critical.
				Boolean critical = e.getCritical().getContextAsBoolean();
				bcri = false;
				if (critical != null) {
					bcri = critical.booleanValue();
				}
				// The extension value is kept as the raw content bytes, not decoded further.
				ticket.addExtension(oid, bcri, e.getExtnValue().getContent());
			}

			// Signatures come from the outer ticket, not from the content, and are appended in
			// list order. Each signer entry is rebuilt through TicketSignerInfoHelper.
			List signatures = asn1Ticket.getSignatures().getItems();
			for (i = 0; i < signatures.size(); i++) {
				Asn1TicketSignature signature = (Asn1TicketSignature) signatures.get(i);
				DefaultTicketSignature sign = new DefaultTicketSignature();
				sign.setAlgorithm(signature.getSignatureAlgorithm());
				sign.setSignature(signature.getSignature());
				sign.setSigner(TicketSignerInfoHelper.newInstanceofTicketSignerInfo(signature.getSigner()));
				ticket.appendSignature(sign);
			}

			return ticket;
		} catch (Asn1Exception e) {
			e.printStackTrace();
			throw new SmapTicketDecodeException(e);
		} catch (ErrorException e1) {
			e1.printStackTrace();
			throw new SmapTicketDecodeException(e1);
		}
	}
}
