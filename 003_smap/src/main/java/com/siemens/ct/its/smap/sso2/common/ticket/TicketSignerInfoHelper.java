package com.siemens.ct.its.smap.sso2.common.ticket;

import com.siemens.ct.its.asn1.exception.Asn1Exception;
import com.siemens.ct.its.smap.sso2.common.asn1.Asn1TicketSignerInfo;
import com.siemens.ct.its.smap.sso2.common.model.TicketExtension;
import com.siemens.ct.its.smap.sso2.common.model.TicketSignerInfo;

public class TicketSignerInfoHelper {

	private TicketSignerInfoHelper() {
	}

	public static TicketExtension newTicketExtension(String oid, boolean critical, byte[] value) {
		return new DefaultTicketExtension(oid, critical, value);
	}

	/**
	 * The serial comes back as lower-case hex. The issuer UID loses the BIT STRING's leading
	 * unused-bits byte, so it equals the bytes the signer gave.
	 */
	public static TicketSignerInfo newInstanceofTicketSignerInfo(Asn1TicketSignerInfo info) throws Asn1Exception {
		byte[] issuer = info.getIssuerUID().getContent();
		if (issuer != null && issuer.length > 0) {
			byte[] uid = new byte[issuer.length - 1];
			System.arraycopy(issuer, 1, uid, 0, uid.length);
			issuer = uid;
		}
		return new DefaultTicketSingerInfo(info.getSubjectName().getContextAsString(),
				info.getSerialNumber().getContextAsBinaryString(), issuer);
	}

}
