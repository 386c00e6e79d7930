/*
 * An ASN.1 SET OF whose createNewInstance makes an Asn1PacketItem, the factory the set calls for a
 * new element.
 */
package com.siemens.ct.its.smap.sso2.common.packet;

import com.siemens.ct.its.asn1.Asn1Item;
import com.siemens.ct.its.asn1.Asn1SetOf;

public class Asn1PacketItemSetOf extends Asn1SetOf {

	public Asn1Item createNewInstance() {
		return new Asn1PacketItem();
	}

}
