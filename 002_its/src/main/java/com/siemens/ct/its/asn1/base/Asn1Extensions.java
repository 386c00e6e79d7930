/*
 * A sequence of extension entries. Decoding gets an empty Asn1Extension for each element, and
 * addExtension appends a filled one.
 */
package com.siemens.ct.its.asn1.base;

import com.siemens.ct.its.asn1.Asn1Item;
import com.siemens.ct.its.asn1.Asn1SequenceOf;
import com.siemens.ct.its.asn1.exception.Asn1Exception;

public class Asn1Extensions extends Asn1SequenceOf {
  public Asn1Item createNewInstance() {
    return new Asn1Extension();
  }

  public void addExtension(String oid, boolean cri, byte value[])
      throws Asn1Exception {
    insertItem(new Asn1Extension(oid, cri, value));
  }
}
