/*
 * An ASN.1 SET OF object identifiers. createNewInstance supplies an empty Asn1Oid for each
 * element, and add appends an Asn1Oid built from a string.
 */
package com.siemens.ct.its.smap.sso2.common.asn1;

import com.siemens.ct.its.asn1.Asn1Item;
import com.siemens.ct.its.asn1.Asn1Oid;
import com.siemens.ct.its.asn1.Asn1SetOf;
import com.siemens.ct.its.asn1.exception.Asn1EncodeContextException;

public class Asn1SignatureAlgorithmIdentifiers extends Asn1SetOf {
    @Override
    public Asn1Item createNewInstance() {
        return new Asn1Oid();
    }
    public void add(String oid) throws Asn1EncodeContextException{
        this.insertItem(new Asn1Oid(oid));
    }
}
