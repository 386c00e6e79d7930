/*
 * An explicit wrapper whose inner item is a new Asn1Extensions; getAsn1Extensions casts getItem
 * back to that type.
 */
package com.siemens.ct.its.asn1.base;

import com.siemens.ct.its.asn1.Asn1ExplicitSequence;
import com.siemens.ct.its.asn1.Asn1Item;

public class Asn1ExplicitExtension extends Asn1ExplicitSequence {
  public Asn1Item createNewInstance() {
    return new Asn1Extensions();
  }

  public Asn1Extensions getAsn1Extensions() {
    return (Asn1Extensions) getItem();
  }
}
