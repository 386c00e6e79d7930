/*
 * A sequence of an OID followed by a value whose concrete type each subclass supplies through
 * createNewInstance. The constructor inserts the OID first, so it is read first.
 */
package com.siemens.ct.its.asn1.base;

import com.siemens.ct.its.asn1.Asn1Item;
import com.siemens.ct.its.asn1.Asn1Oid;
import com.siemens.ct.its.asn1.Asn1Sequence;
import com.siemens.ct.its.asn1.exception.Asn1EncodeContextException;

public abstract class Asn1Attribute extends Asn1Sequence {

  protected abstract Asn1Item createNewInstance();

  public Asn1Oid attrType = null;
  public Asn1Item attrValues = null;

  public void setOid(String oid) throws Asn1EncodeContextException {
    attrType.setOid(oid);
  }

  public Asn1Item getItem() {
    return attrValues;

  }

  public Asn1Attribute() {
    insertItem(attrType = new Asn1Oid());
    insertItem(attrValues = createNewInstance());
  }

}
