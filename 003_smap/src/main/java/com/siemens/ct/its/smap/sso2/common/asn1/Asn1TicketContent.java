/*
 * The signed body of a ticket, encoded as an ASN.1 SEQUENCE. It holds version, serial, appId,
 * validity and userInfo, then four optional context-tagged parts: acceptable algorithms, signer
 * info, attributes and extensions. init builds each child once, keeps a field reference to it and
 * inserts the children in that fixed order, which is the encoding order. The getters return these
 * live children, so callers fill the ticket by setting values on the returned objects. The user
 * getters read fields of userInfo directly.
 */
package com.siemens.ct.its.smap.sso2.common.asn1;

import com.siemens.ct.its.asn1.Asn1Generalized;
import com.siemens.ct.its.asn1.Asn1Int;
import com.siemens.ct.its.asn1.Asn1Sequence;
import com.siemens.ct.its.asn1.Asn1Utf8;
import com.siemens.ct.its.asn1.base.Asn1ExplicitExtension;
import com.siemens.ct.its.asn1.base.Asn1Extensions;

public class Asn1TicketContent extends Asn1Sequence {
    Asn1Int version;

    Asn1TicketValidity validity = null;
    Asn1Int serial = null;

    public Asn1Utf8 getAppId() {
        return appId;
    }

    /**
     * Puts the new child at the old one's index before updating the field, because indexOf must
     * still find the old appId; this keeps the sequence order intact.
     */
    public void setAppId(Asn1Utf8 appId) {
        this.getItems().set(this.getItems().indexOf(this.appId), appId);
        this.appId = appId;
    }

    Asn1Utf8 appId = null;
    Asn1SignatureAlgorithmIdentifiers acceptableAlgorithmIdentifiers;
    Asn1TicketAttributes attributes = null;
    Asn1TicketSignerInfo signerInfo = null;
    Asn1ExplicitExtension extensions = null;

    Asn1TicketUserInfo userInfo = null;

    public Asn1Utf8 getEmployeeType() {
        return this.userInfo.employeeType;
    }

    public Asn1Utf8 getMemberOf() {
        return this.userInfo.memberOf;
    }

    public Asn1Int getVersion() {
        return this.version;
    }

    public Asn1Utf8 getUid() {
        return this.userInfo.uid;
    }

    public Asn1Generalized getStart() {
        return this.validity.getStart();
    }

    public Asn1Generalized getExpire() {
        return this.validity.getExpire();
    }

    public Asn1Utf8 getDisplayName() {
        return this.userInfo.displayName;
    }

    public Asn1Utf8 getEmail() {
        return this.userInfo.email;
    }

    public Asn1Int getStatus() {
        return this.userInfo.status;
    }

    public Asn1Utf8 getEmployeeNumber() {
        return this.userInfo.employeeNumber;
    }

    public Asn1Utf8 getAuthentication() {
        return this.userInfo.authentication;
    }

    public Asn1Int getSerial() {
        return this.serial;
    }

    public Asn1TicketAttributes getAttributes() {
        return this.attributes;
    }

    public Asn1TicketSignerInfo getSigner() {
        return this.signerInfo;
    }

    void init() {
        this.version = new Asn1Int();
        this.serial = new Asn1Int();
        this.validity = new Asn1TicketValidity();
        this.userInfo = new Asn1TicketUserInfo();
        this.appId = new Asn1Utf8();
        // Insertion order is the encoding order, so moving any of these lines changes the encoded
        // structure.
        this.insertItem(this.version);
        this.insertItem(this.serial);
        this.insertItem(this.appId);
        this.insertItem(this.validity);
        this.insertItem(userInfo);

        this.version.setObjectName("version");
        this.serial.setObjectName("serial");
        this.appId.setObjectName("appId");
        this.validity.setObjectName("validity");
        this.userInfo.setObjectName("userInfo");

        // These four children are built after the mandatory ones, so they always follow userInfo
        // in the sequence.
        this.acceptableAlgorithmIdentifiers = new Asn1SignatureAlgorithmIdentifiers();
        this.signerInfo = new Asn1TicketSignerInfo();
        this.attributes = new Asn1TicketAttributes();
        this.extensions = new Asn1ExplicitExtension();
        this.insertItem(this.acceptableAlgorithmIdentifiers);
        this.insertItem(this.signerInfo);
        this.insertItem(this.attributes);
        this.insertItem(this.extensions);

        this.acceptableAlgorithmIdentifiers.setObjectName("acceptableAlgorithmIdentifiers");
        this.signerInfo.setObjectName("signerInfo");
        this.attributes.setObjectName("attributes");
        this.extensions.setObjectName("extensions");

        // optional context-specific tags [0]..[3]
        this.acceptableAlgorithmIdentifiers.setOpt();
        // 160 is 0xA0: context-specific class (0x80), constructed bit (0x20) and tag number 0.
        // Likewise, 161, 162 and 163 give tag numbers 1 to 3.
        this.acceptableAlgorithmIdentifiers.setTag(160);
        this.signerInfo.setOpt();
        this.signerInfo.setTag(161);
        this.attributes.setOpt();
        this.attributes.setTag(162);
        // For extensions, optionality is set on the inner Asn1Extensions, while the tag is set on
        // the explicit wrapper.
        this.extensions.getAsn1Extensions().setOption();
        this.extensions.setTag(163);
    }

    public Asn1SignatureAlgorithmIdentifiers getAcceptableAlgorithmIdentifiers() {
        return this.acceptableAlgorithmIdentifiers;
    }

    public Asn1TicketValidity getValidity() {
        return this.validity;
    }

    /**
     * Returns the inner Asn1Extensions, not the wrapper that carries tag 163.
     */
    public Asn1Extensions getExtensions() {
        return this.extensions.getAsn1Extensions();
    }

    public Asn1TicketContent() {
        this.init();
    }
}
