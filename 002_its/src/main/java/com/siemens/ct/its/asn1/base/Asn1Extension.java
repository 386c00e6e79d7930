/*
 * An extension entry made of an OID, an optional boolean critical flag that defaults to false, and
 * an octet string value. Every constructor first calls init, which inserts the three children in
 * that order. The two-argument constructor leaves critical at its default.
 */
package com.siemens.ct.its.asn1.base;

import com.siemens.ct.its.asn1.Asn1Bool;
import com.siemens.ct.its.asn1.Asn1Octstring;
import com.siemens.ct.its.asn1.Asn1Oid;
import com.siemens.ct.its.asn1.Asn1Sequence;
import com.siemens.ct.its.asn1.exception.Asn1EncodeContextException;

public class Asn1Extension extends Asn1Sequence {

  public Asn1Oid extnID;
  public Asn1Bool critical;
  public Asn1Octstring extnValue;

  public Asn1Bool getCritical() {
    return critical;
  }

  /**
   * The setters only reassign fields; they do not change the children that init put into the
   * sequence.
   */
  public void setCritical(Asn1Bool critical) {
    this.critical = critical;
  }

  public Asn1Oid getExtnID() {
    return extnID;
  }

  public void setExtnID(Asn1Oid extnID) {
    this.extnID = extnID;
  }

  public Asn1Octstring getExtnValue() {
    return extnValue;
  }

  public void setExtnValue(Asn1Octstring extnValue) {
    this.extnValue = extnValue;
  }

  /**
   * Marking critical optional lets decoding go on when the flag is absent from the stream.
   */
  void init() {
    insertItem(extnID = new Asn1Oid());
    insertItem(critical = new Asn1Bool(false));
    insertItem(extnValue = new Asn1Octstring());

    critical.setOpt();
  }

  public Asn1Extension() {
    init();
  }

  public Asn1Extension(String oid, boolean cri, byte[] value)
      throws Asn1EncodeContextException {
    init();
    this.extnID.setOid(oid);
    this.critical.setValue(cri);
    this.extnValue.setValue(value);

  }

  public Asn1Extension(String oid, byte[] value) throws Asn1EncodeContextException {
    init();
    this.extnID.setOid(oid);
    this.extnValue.setValue(value);

  }



}
