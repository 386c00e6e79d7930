/*
 * One ticket signature, encoded as an ASN.1 SEQUENCE of an algorithm identifier, a signature bit
 * string and signer info. The constructor inserts them in that order and keeps field references
 * for the accessors.
 */
package com.siemens.ct.its.smap.sso2.common.asn1;

import com.siemens.ct.its.asn1.Asn1BitString;
import com.siemens.ct.its.asn1.Asn1Sequence;
import com.siemens.ct.its.asn1.exception.Asn1DecodeContextException;
import com.siemens.ct.its.asn1.x509.Asn1AlgorithmIdentifier;

public class Asn1TicketSignature extends Asn1Sequence {
    public String getSignatureAlgorithm() throws Asn1DecodeContextException {
        // Reads the algorithm OID out of the identifier as text.
        return this.signatureAlgorithm.getAlgorithm().getContextAsString();
    }

    public Asn1AlgorithmIdentifier getSignatureAlgorithmObject() {
        return this.signatureAlgorithm;
    }

    public void setSignatureAlgorithm(Asn1AlgorithmIdentifier signatureAlgorithm) {
        // Puts the new identifier at the old one's index before updating the field, because
        // indexOf must still find the old object; the sequence order stays unchanged.
        this.getItems().set(this.getItems().indexOf(this.signatureAlgorithm), signatureAlgorithm);
        this.signatureAlgorithm = signatureAlgorithm;
    }

    public byte[] getSignature() {
        return signature.getContent();
    }

    public void setSignature(byte[] signature) {
        // Writes the bytes through setBitValue, while getSignature reads back the bit string's
        // content.
        this.signature.setBitValue(signature);
    }

    public Asn1TicketSignerInfo getSigner() {
        return signer;
    }

    Asn1AlgorithmIdentifier signatureAlgorithm = null;
    Asn1BitString signature = null;
    Asn1TicketSignerInfo signer = null;

    public Asn1TicketSignature() {
        this.insertItem(this.signatureAlgorithm = new Asn1AlgorithmIdentifier());
        this.insertItem(this.signature = new Asn1BitString());
        this.insertItem(this.signer = new Asn1TicketSignerInfo());
        this.signatureAlgorithm.setObjectName("signatureAlgorithm");
        this.signature.setObjectName("signature");
        this.signer.setObjectName("signer");
    }
}
