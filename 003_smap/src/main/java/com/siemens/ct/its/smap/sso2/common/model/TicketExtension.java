package com.siemens.ct.its.smap.sso2.common.model;

/**
 * A ticket extension given by OID, with a critical flag and a raw value.
 */
public interface TicketExtension {
	
	public String getOid();
	
	public boolean isCritical();
	
	public byte[] getValue();

}
