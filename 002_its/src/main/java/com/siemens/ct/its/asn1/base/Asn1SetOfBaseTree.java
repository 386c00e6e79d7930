/*
 * A set of tree nodes; each decoded element starts as a new Asn1BaseTree.
 */
package com.siemens.ct.its.asn1.base;

import com.siemens.ct.its.asn1.Asn1Item;
import com.siemens.ct.its.asn1.Asn1SetOf;

public class Asn1SetOfBaseTree extends Asn1SetOf {

  public Asn1Item createNewInstance() {
    return new Asn1BaseTree();
  }

}
