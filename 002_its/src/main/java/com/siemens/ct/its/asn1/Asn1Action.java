/*
 * Decodes stream bytes into a given item; Asn1Item.read delegates here.
 */
package com.siemens.ct.its.asn1;

import com.siemens.ct.its.asn1.exception.Asn1Exception;

public interface Asn1Action {
	public int read(Asn1Item item, XAsn1Stream stream) throws Asn1Exception;

}
