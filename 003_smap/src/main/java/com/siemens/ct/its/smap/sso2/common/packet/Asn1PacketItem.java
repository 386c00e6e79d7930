/*
 * Wraps one named value as an ASN.1 SEQUENCE of a printable-string name followed by an octet
 * string. Packet writes its map entries into the item set as these and reads them back.
 */
package com.siemens.ct.its.smap.sso2.common.packet;

import com.siemens.ct.its.asn1.Asn1Octstring;
import com.siemens.ct.its.asn1.Asn1PrintableString;
import com.siemens.ct.its.asn1.Asn1Sequence;
import com.siemens.ct.its.asn1.exception.Asn1EncodeContextException;
import com.siemens.ct.its.asn1.exception.Asn1Exception;

import java.io.UnsupportedEncodingException;

public class Asn1PacketItem extends Asn1Sequence {
	public Asn1PrintableString name = null;
	public Asn1Octstring dat = null;

	public Asn1PacketItem() {
		init();
	}

	/**
	 * Insertion order fixes the encoded field order: name first, then data.
	 */
	protected void init() {
		dat = new Asn1Octstring();
		insertItem(name = new Asn1PrintableString());
		insertItem(dat);
	}

	public Asn1PacketItem(String val, byte[] dats) throws Asn1Exception {
		init();
		name.setValue(val);
		dat.setContent(dats);
	}

	public Asn1PacketItem(String key, Object val) throws Asn1Exception, UnsupportedEncodingException {
		init();
		if (key instanceof String) {
			name.setValue(key);
		} else {
			throw new Asn1EncodeContextException("Unknown Key tyep " + key.getClass());
		}

		// Strings become UTF-8 bytes and byte arrays go in unchanged. Anything else is stored as
		// the UTF-8 of toString(), so a Long 42 encodes as the bytes of "42".
		if (val instanceof String) {
			dat.setContent(((String) val).getBytes("utf-8"));
		} else if (val instanceof byte[]) {
			dat.setContent((byte[]) val);
		} else {
			dat.setContent(val.toString().getBytes("utf-8"));
		}
	}

	public String getName() throws Asn1Exception {
		return name.getContextAsString();
	}

	public byte[] getDat() {
		return dat.getContent();
	}
}
