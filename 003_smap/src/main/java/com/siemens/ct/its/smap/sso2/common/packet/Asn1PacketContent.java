/*
 * Builds the signed part of a packet as an ASN.1 sequence: a printable-string name followed by a
 * set of packet items, inserted in that order and given object names. The getters return the same
 * instances the sequence holds.
 */
package com.siemens.ct.its.smap.sso2.common.packet;

import com.siemens.ct.its.asn1.Asn1PrintableString;
import com.siemens.ct.its.asn1.Asn1Sequence;

/**
 * The signed part of a packet: its name and its items.
 */
public class Asn1PacketContent extends Asn1Sequence {
	Asn1PrintableString name = null;
	Asn1PacketItemSetOf packetItems = null;

	public Asn1PrintableString getName() {
		return name;
	}

	public Asn1PacketItemSetOf getPacketItems() {
		return packetItems;
	}

	public Asn1PacketContent() {
		insertItem(name = new Asn1PrintableString());
		insertItem(packetItems = new Asn1PacketItemSetOf());
		name.setObjectName("name");
		packetItems.setObjectName("packetItems");
	}
}
