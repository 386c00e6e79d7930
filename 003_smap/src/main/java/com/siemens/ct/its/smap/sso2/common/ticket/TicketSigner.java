/*
 * Builds the encoded form of a Ticket model and can sign it, and appendSign adds one more
 * signature to an already encoded ticket. Required fields go through the inherited checkValue with
 * their name, while optional fields are set only when non-null. A signature covers only the
 * encoding of the ticket content. So the content, including its signer entry and extensions, must
 * be complete before it is encoded and signed, and TicketVerifier hashes those same content bytes.
 * Any newly made signature is added before the model's existing signatures are copied across.
 */
package com.siemens.ct.its.smap.sso2.common.ticket;

import com.siemens.ct.its.asn1.XAsn1Stream;
import com.siemens.ct.its.asn1.XBufferAsn1Stream;
import com.siemens.ct.its.asn1.exception.Asn1Exception;
import com.siemens.ct.its.crypt.Signer;
import com.siemens.ct.its.crypt.rsa.RSA;
import com.siemens.ct.its.smap.common.exception.SmapSignTicketException;
import com.siemens.ct.its.smap.sso2.common.asn1.Asn1Ticket;
import com.siemens.ct.its.smap.sso2.common.asn1.Asn1TicketSignature;
import com.siemens.ct.its.smap.sso2.common.model.Ticket;
import com.siemens.ct.its.smap.sso2.common.model.TicketExtension;
import com.siemens.ct.its.smap.sso2.common.model.TicketSignature;
import com.siemens.ct.its.util.error.ErrorException;

import java.util.Iterator;

/**
 * to sign ticket
 * 
 *
 */
public class TicketSigner extends TicketAsn1Handler {

	/**
	 * The constructor is protected, but all the work is done by the static methods.
	 */
	protected TicketSigner() {
	}

	/**
	 * Every content field must be set before ticket.getTicketContent().encoding() is called
	 * further down. A field changed after that point would not be covered by the new signature.
	 */
	public static byte[] sign(Ticket tik, Signer signer) throws ErrorException {
		Asn1Ticket ticket = new Asn1Ticket();
		
		ticket.getTicketContent().getVersion().setValue(tik.getVersion());
		
		ticket.getTicketContent().getUid().setValue(checkValue("uid", tik.getUid()));

		ticket.getTicketContent().getStart().setTime(checkValue("start", tik.getStart()));
		ticket.getTicketContent().getExpire().setTime(checkValue("expire", tik.getExpire()));

		ticket.getTicketContent().getDisplayName().setValue(checkValue("displayName", tik.getDisplayName()));
		
		if ( tik.getEmail() != null ) {
			ticket.getTicketContent().getEmail().setValue(tik.getEmail());
		}
		

		// The status is always written, including -1 from a ticket parsed without a status.
		ticket.getTicketContent().getStatus().setValue(tik.getStatus());
		if ( tik.getEmployeeNumber() != null ) {
			ticket.getTicketContent().getEmployeeNumber().setValue(tik.getEmployeeNumber());
		}
		

		if ( tik.getEmployeeType() != null ) {
			ticket.getTicketContent().getEmployeeType().setValue(tik.getEmployeeType());
		}
		
		
		// Joins the groups with commas and removes the trailing comma. For example, {"a","b"}
		// gives "a,b," and then "a,b". An empty array writes nothing. A single empty name gives
		// "," and then "", so it is skipped.
		if ( tik.getMemberOf() != null ) {
			if ( tik.getMemberOf().length > 0 ) {
				String memberOf = "";
				for ( int i = 0 ; i<tik.getMemberOf().length; i++ ) {
					memberOf += tik.getMemberOf()[i] + ",";
				}
				memberOf = memberOf.substring(0, memberOf.length()-1);
				if ( !memberOf.equals("")) {
					ticket.getTicketContent().getMemberOf().setValue(memberOf);
				}
			}
		}
		
		
		ticket.getTicketContent().getAuthentication().setValue(checkValue("authentication", tik.getAuthentication()));
		ticket.getTicketContent().getSerial().setHexStringValue(checkValue("serial", tik.getSerial()));
		ticket.getTicketContent().getAppId().setValue(checkValue("appId", tik.getAppId()));

		// signer
		String sn =  signer == null ? null : signer.getSignerSerialNumber();
		
		// With a null signer, the subject name, serial and issuer are all null, and the content's
		// signer entry is set from those nulls.
		String subjectName = signer == null ? null : signer.getSubjectName();
		byte[] issuer = signer == null ? null : signer.getIssuerUID();
		// The content's signer entry is part of the bytes that are signed, so it names the key
		// that signs them.
		ticket.getTicketContent().getSigner().set(subjectName, sn, issuer);

		Iterator ite = tik.getAttributes();
		String key;
		while (ite.hasNext()) {
			key = (String) ite.next();
			ticket.getTicketContent().getAttributes().addAttribute(key, tik.getAttribute(key));
		}

		ite = tik.getAcceptableAlgorithmIdentifiers();
		while (ite.hasNext()) {
			String oid = (String) ite.next();
			ticket.getTicketContent().getAcceptableAlgorithmIdentifiers().add(oid);
		}

		TicketExtension ext;
		boolean extens = false;
		ite = tik.getExtensions();
		while (ite.hasNext()) {
			key = (String) ite.next();
			ext = tik.getExtension(key);
			ticket.getTicketContent().getExtensions().addExtension(ext.getOid(), ext.isCritical(), ext.getValue());
			extens = true;
		}
		// When the model has no extensions, the extensions element is set with toNull(48).
		// appendSign does the same when it finds no extension children, so both paths encode the
		// content the same way.
		if (extens == false) {
			ticket.getTicketContent().getExtensions().toNull(48);
		}

		// Signing happens only with a non-null signer. The signer hashes the content encoding
		// under RSA_SHA1_SIGN, and the signature record gets the same OID, null parameters, and
		// the same signer details as the content.
		if (signer != null) {
			byte content[] = null;
			content = ticket.getTicketContent().encoding();
			byte[] signdata = signer.sign(content, RSA.RSA_SHA1_SIGN);
			Asn1TicketSignature sign = new Asn1TicketSignature();
			sign.getSignatureAlgorithmObject().getAlgorithm().setOid(RSA.RSA_SHA1_SIGN);
			sign.getSignatureAlgorithmObject().getParameters().toNull();
			sign.setSignature(signdata);
			sign.getSigner().set(subjectName, sn, issuer);
			ticket.getSignatures().insertItem(sign);
		}

		TicketSignature signObj;
		Asn1TicketSignature sign;
		// Existing signatures are copied unchanged with their own algorithm and signer. They were
		// computed over some earlier content encoding, so TicketVerifier accepts them only if that
		// encoding matches the content built here.
		ite = tik.getSignatures();
		while (ite.hasNext()) {
			signObj = (TicketSignature) ite.next();
			sign = new Asn1TicketSignature();

			sign.getSignatureAlgorithmObject().getAlgorithm().setOid(signObj.getAlgorithm());
			sign.getSignatureAlgorithmObject().getParameters().toNull();
			sign.setSignature(signObj.getSignature());
			sign.getSigner().set(signObj.getSignerInfo().getSubjectName(), signObj.getSignerInfo().getSerial(), signObj.getSignerInfo().getIssuerUID());
			ticket.getSignatures().insertItem(sign);
		}
		return ticket.encoding();
	}

	/**
	 * Decodes the ticket, normalises an empty extensions element as sign does, signs the
	 * re-encoded content and adds the signature. The whole ticket is then re-encoded. With a null
	 * signer, only the re-encoding is returned. Errors are printed and wrapped in
	 * SmapSignTicketException.
	 */
	public static byte[] appendSign(byte[] input, Signer signer) {
		XAsn1Stream s = XBufferAsn1Stream.wrap(input);
		s.head();
		Asn1Ticket ticket = new Asn1Ticket();
		try {
			ticket.read(s);
			if (ticket.getTicketContent().getExtensions().children() == 0) {
				ticket.getTicketContent().getExtensions().toNull(48);
			}
			if (signer != null) {
				byte content[] = ticket.getTicketContent().encoding();

				String sn =  signer.getSignerSerialNumber();
				String subjectName = signer.getSubjectName();
				byte[] issuer = signer.getIssuerUID();

				byte[] signdata = signer.sign(content, RSA.RSA_SHA1_SIGN);
				Asn1TicketSignature sign = new Asn1TicketSignature();
				sign.getSignatureAlgorithmObject().getAlgorithm().setOid(RSA.RSA_SHA1_SIGN);
				sign.getSignatureAlgorithmObject().getParameters().toNull();
				sign.setSignature(signdata);
				sign.getSigner().set(subjectName, sn, issuer);
				ticket.getSignatures().insertItem(sign);
			}
			return ticket.encoding();
		} catch (Asn1Exception e) {
			e.printStackTrace();
			throw new SmapSignTicketException(e);
		} catch (ErrorException e) {
			e.printStackTrace();
			throw new SmapSignTicketException(e);
		}
	}
}
