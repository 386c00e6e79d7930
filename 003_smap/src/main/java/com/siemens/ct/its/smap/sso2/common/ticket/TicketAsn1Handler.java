/*
 * Static helpers for ticket ASN.1 handling: null checks that fail with InvailParameterException,
 * and a routine that cuts content out of an encoded ticket.
 */
package com.siemens.ct.its.smap.sso2.common.ticket;

import com.siemens.ct.its.asn1.helper.Asn1Helper;
import com.siemens.ct.its.smap.common.exception.SmapTicketDecodeException;
import com.siemens.ct.its.util.XBuffer;
import com.siemens.ct.its.util.error.ErrorException;
import com.siemens.ct.its.util.error.ErrorMessage;
import com.siemens.ct.its.util.exp.InvailParameterException;

import java.util.Calendar;

public class TicketAsn1Handler {

	/**
	 * Returns the value unchanged so the check can wrap an argument inline; the message names the
	 * field that was null.
	 */
	protected static Calendar checkValue(String name, Calendar val)
			throws InvailParameterException {
		if (val == null) {
			throw new InvailParameterException(
					ErrorMessage.ERROR_INVAILD_PARAM,
					name + " value is NULL");
		}
		return val;
	}

	protected static String checkValue(String name, String val)
			throws InvailParameterException {
		if (val == null) {
			throw new InvailParameterException(
					ErrorMessage.ERROR_INVAILD_PARAM,
					name + " value is NULL");
		}
		return val;
	}

	/**
	 * 从Ticket中获取签名内容。
	 */
	public static byte[] getTicketContent(byte[] byteTicket) {
		try {
			XBuffer buf = XBuffer.wrap(byteTicket);
			// 0x30: ASN.1 SEQUENCE
			Asn1Helper.readHeader(buf, 48);
			// start is the position just past the outer SEQUENCE header and end is the position
			// after skipElement, so the copy spans the first element inside it, from its own tag
			// onward.
			int start = buf.pos();
			Asn1Helper.skipElement(buf, 48);
			int end = buf.pos();
			byte[] content = new byte[end - start];
			System.arraycopy(byteTicket, start, content, 0, content.length);
			return content;
		} catch (ErrorException e) {
			e.printStackTrace();
			// The method declares no checked exception, so the caller sees decoding errors only as
			// this wrapper, after the stack trace has been printed.
			throw new SmapTicketDecodeException(e);
		}
	}

	protected TicketAsn1Handler() {
		super();
	}

}
