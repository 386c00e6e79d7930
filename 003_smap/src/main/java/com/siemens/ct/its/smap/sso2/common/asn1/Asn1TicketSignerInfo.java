/*
 * Identifies a ticket signer as an ASN.1 SEQUENCE: a subject name, then an optional serial number
 * and an optional issuer UID with context tags. set fills only the parts it is given. The replace
 * setters swap a child at its existing position, and for the tagged parts they apply the same
 * optional tag again.
 */
package com.siemens.ct.its.smap.sso2.common.asn1;

import com.siemens.ct.its.asn1.Asn1BitString;
import com.siemens.ct.its.asn1.Asn1Int;
import com.siemens.ct.its.asn1.Asn1Sequence;
import com.siemens.ct.its.asn1.base.name.Asn1Name;
import com.siemens.ct.its.asn1.exception.Asn1Exception;

public class Asn1TicketSignerInfo extends Asn1Sequence {
    Asn1Name subjectName;
    Asn1Int serialNumber;
    Asn1BitString issuerUID;

    void init() {
        this.insertItem(this.subjectName = new Asn1Name());
        this.insertItem(this.serialNumber = new Asn1Int());
        this.insertItem(this.issuerUID = new Asn1BitString());

        this.serialNumber.setOpt();
        // 129 is 0x81, a context-specific primitive tag with number 1. The 130 below is 0x82, tag
        // number 2.
        this.serialNumber.setTag(129);
        this.issuerUID.setOpt();
        this.issuerUID.setTag(130);
    }

    /**
     * Each null argument leaves that part unchanged, so a caller can pass only the parts it knows.
     * The serial is given as a hex string.
     */
    public void set(String name, String serial, byte[] issuer) throws Asn1Exception {
        if (name != null)
            this.subjectName.setAsn1NameUtf8(name);
        if (serial != null)
            this.serialNumber.setHexStringValue(serial);
        if (issuer != null)
            this.issuerUID.setBitValue(issuer);
    }

    public Asn1Name getSubjectName() {
        return this.subjectName;
    }

    public void setSubjectName(Asn1Name subjectName) {
        // The subject name is untagged, so unlike the other two setters it needs no re-marking
        // after the swap.
        this.getItems().set(this.getItems().indexOf(this.subjectName), subjectName);
        this.subjectName = subjectName;
    }

    public Asn1Int getSerialNumber() {
        return this.serialNumber;
    }

    /**
     * The replacement is marked optional and tagged 129 again, so it encodes with the same tag as
     * the child built in init.
     */
    public void setSerialNumber(Asn1Int serialNumber) {
        this.getItems().set(this.getItems().indexOf(this.serialNumber), serialNumber);
        this.serialNumber = serialNumber;
        this.serialNumber.setOpt();
        this.serialNumber.setTag(129);
    }

    public Asn1BitString getIssuerUID() {
        return this.issuerUID;
    }

    public void setIssuerUID(Asn1BitString issuerUID) {
        this.getItems().set(this.getItems().indexOf(this.issuerUID), issuerUID);
        this.issuerUID = issuerUID;
        this.issuerUID.setOpt();
        this.issuerUID.setTag(130);
    }

    public Asn1TicketSignerInfo() {
        this.init();
    }

}
