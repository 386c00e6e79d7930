/*
 * A SET OF whose createNewInstance makes each element a fresh Asn1Any.
 */
package com.siemens.ct.its.asn1.ac;

import com.siemens.ct.its.asn1.Asn1Any;
import com.siemens.ct.its.asn1.Asn1Item;
import com.siemens.ct.its.asn1.Asn1SetOf;

public class Asn1SetOfAttributeValue extends Asn1SetOf {

  public Asn1Item createNewInstance() {
    return new Asn1Any();
  }

}
