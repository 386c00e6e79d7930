/*
 * Builds the ASN.1 sequence of a packet from three items, in insertion order: the content, then
 * the signature algorithm, then the signature. The last two are marked optional, so a packet may
 * carry no signature. Each item gets an object name and is kept in a field for direct access.
 */
package com.siemens.ct.its.smap.sso2.common.packet;

import com.siemens.ct.its.asn1.Asn1BitString;
import com.siemens.ct.its.asn1.Asn1Sequence;
import com.siemens.ct.its.asn1.x509.Asn1AlgorithmIdentifier;

/**
 * Packet content, then the optional signature algorithm and signature over the content.
 */
public class Asn1Packet extends Asn1Sequence {
	Asn1PacketContent packet = null;
	public Asn1AlgorithmIdentifier signatureAlgorithm = null;
	public Asn1BitString signature = null;

	public Asn1PacketContent getPacket() {
		return packet;
	}

	public Asn1Packet() {
		insertItem(packet = new Asn1PacketContent());
		insertItem(signatureAlgorithm = new Asn1AlgorithmIdentifier());
		insertItem(signature = new Asn1BitString());
		packet.setObjectName("packet");
		signatureAlgorithm.setObjectName("signatureAlgorithm");
		signature.setObjectName("signature");
		signatureAlgorithm.setOpt();
		signature.setOpt();
	}
}
