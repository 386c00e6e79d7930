/*
 * Decodes a repeated-element container. It checks the tag and reads the length using the
 * Asn1ItemAction helpers. It then asks the item for a fresh element through createNewInstance,
 * lets that element read itself, and appends it. This repeats until the bytes the elements used
 * reach the declared length. getOfAction hands out one cached instance.
 */
package com.siemens.ct.its.asn1.action;

import com.siemens.ct.its.asn1.Asn1Action;
import com.siemens.ct.its.asn1.Asn1Item;
import com.siemens.ct.its.asn1.Asn1Of;
import com.siemens.ct.its.asn1.XAsn1Stream;
import com.siemens.ct.its.asn1.exception.Asn1DecodeException;
import com.siemens.ct.its.asn1.exception.Asn1Exception;
import com.siemens.ct.its.util.error.ErrorMessage;

public class Asn1OfAction extends Asn1SequenceAction {

  public int readOf(Asn1Of item, XAsn1Stream input) throws Asn1Exception {
    int tag;
    int hasRead = 1;
    int lastread = 0;

    tag = input.read();

    // A missing optional container rewinds over its tag and returns 0.
    if (!isValidTag(item, tag)) {
      if (item.isOption()) {
        hasRead = 0;
        // 返回指向TAG的位置
        input.skip(-1);
        return hasRead;
      }
      throw new Asn1DecodeException(ErrorMessage.ERROR_INVAILD_MESSAGE,
          "Invaild data, unexpect tag " + tag);
    }

    Asn1Length ret = readLength(item, input);
    hasRead = hasRead + ret.lengthOfLength;

    lastread = 0;
    // With length 6 and two 3-byte elements, there are two inserts and lastread is 6. The total
    // returned is 1 + length field + 6.
    while (lastread < ret.lengthOfData) {
      Asn1Item subItem = item.createNewInstance();
      lastread = lastread + subItem.read(input);

      item.insertItem(subItem);
    }
    hasRead = hasRead + lastread;

    return hasRead;
  }

  /**
   * Only Asn1Of items are accepted; any other type raises Asn1Exception.
   */
  public int read(Asn1Item item, XAsn1Stream stream) throws Asn1Exception {
    int hasRead = 0;

    if (item instanceof Asn1Of) {
      hasRead = readOf((Asn1Of) item, stream);
    }

    else {
      throw new Asn1Exception(ErrorMessage.ERROR_INVAILD_MESSAGE,
          "Invaild data, Expect class Asn1Of, get " + item.getClass());
    }
    return hasRead;
  }

  static Asn1Action me = null;

  static public Asn1Action getOfAction() {
    if (me == null) me = new Asn1OfAction();
    return me;
  }

}
