/*
 * A recursive tree node holding a required octet string value, an optional octet string set, and
 * an optional set of child nodes of the same type. The insertion order fixes the decode order.
 */
package com.siemens.ct.its.asn1.base;

import com.siemens.ct.its.asn1.Asn1Octstring;
import com.siemens.ct.its.asn1.Asn1Sequence;

public class Asn1BaseTree extends Asn1Sequence {
  public Asn1Octstring value;
  public Asn1Octstring set;
  public Asn1SetOfBaseTree subs;

  public Asn1Octstring getSet() {
    return set;
  }

  public Asn1SetOfBaseTree getSubs() {
    return subs;
  }

  public Asn1Octstring getValue() {
    return value;
  }

  public Asn1BaseTree() {
    insertItem(value = new Asn1Octstring());
    insertItem(set = new Asn1Octstring());
    insertItem(subs = new Asn1SetOfBaseTree());
    set.setOpt();
    subs.setOpt();
  }


}
