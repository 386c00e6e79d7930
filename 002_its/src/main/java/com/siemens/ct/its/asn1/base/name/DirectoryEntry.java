package com.siemens.ct.its.asn1.base.name;

/**
 * One attribute type: its OID and its short name. The description is not kept.
 */
public class DirectoryEntry {
	String oid;
	String name;

	public DirectoryEntry(String oid, String name) {
		this.oid = oid;
		this.name = name;
	}

	public DirectoryEntry(String oid, String name, String description) {
		this(oid, name);
	}

	public String getOid() {
		return oid;
	}

	public String getName() {
		return name;
	}
}
