/*
 * Holds one ticket extension: its OID, critical flag and value, set only in the constructor. The
 * value array is stored and returned as given, without a copy.
 */
package com.siemens.ct.its.smap.sso2.common.ticket;

import com.siemens.ct.its.smap.sso2.common.model.TicketExtension;

public class DefaultTicketExtension implements TicketExtension {

	private String oid;
	private boolean critical;
	private byte[] value;

	public DefaultTicketExtension(String oid, boolean critical, byte[] value) {
		this.oid = oid;
		this.critical = critical;
		this.value = value;
	}

	public String getOid() {
		return oid;
	}

	public boolean isCritical() {
		return critical;
	}

	public byte[] getValue() {
		return value;
	}

}
