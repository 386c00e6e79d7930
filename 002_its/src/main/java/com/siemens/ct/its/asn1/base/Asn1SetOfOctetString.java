/*
 * A set of octet strings whose decoded elements are Asn1Octstring. setValues fills it from a list
 * of strings, and marks it null when the list is null or empty.
 */
package com.siemens.ct.its.asn1.base;

import com.siemens.ct.its.asn1.Asn1Item;
import com.siemens.ct.its.asn1.Asn1Octstring;
import com.siemens.ct.its.asn1.Asn1SetOf;
import com.siemens.ct.its.util.error.ErrorException;

public class Asn1SetOfOctetString extends Asn1SetOf {

  public Asn1Item createNewInstance() {
    return new Asn1Octstring();
  }

  public void setValues(java.util.List values) throws ErrorException {
    if ((values != null) && (values.size() > 0))
      list2OctetStringList(this, values);
    else
      setIsNull();
  }

  /**
   * Appends one octet string for each list entry, casting each entry to String, and returns
   * content so calls can be chained.
   */
  public static Asn1SetOfOctetString list2OctetStringList(
      Asn1SetOfOctetString content, java.util.List values) throws ErrorException {
    for (int i = 0; i < values.size(); i++) {
      Asn1Octstring octetString = new Asn1Octstring();
      octetString.setValue((String) values.get(i));
      content.insertItem(octetString);
    }
    return content;
  }

}
