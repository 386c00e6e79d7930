/*
 * Decodes a sequence whose children already sit on the item. After the tag and length, each child
 * reads itself from the stream in insertion order until the declared content length is used up. An
 * absent optional child returns 0 and the loop moves on to the next one. The total byte count is
 * returned. Asn1OfAction builds on this class.
 */
package com.siemens.ct.its.asn1.action;

import com.siemens.ct.its.asn1.Asn1Action;
import com.siemens.ct.its.asn1.Asn1Item;
import com.siemens.ct.its.asn1.Asn1Sequence;
import com.siemens.ct.its.asn1.XAsn1Stream;
import com.siemens.ct.its.asn1.exception.Asn1DecodeException;
import com.siemens.ct.its.asn1.exception.Asn1Exception;
import com.siemens.ct.its.util.error.ErrorMessage;

public class Asn1SequenceAction extends Asn1ItemAction {


  /**
   * Instance entry point; only Asn1Sequence items are accepted.
   */
  public int read(Asn1Item item, XAsn1Stream stream) throws Asn1Exception {
    int hasRead = 0;
    if (item instanceof Asn1Sequence) {
      hasRead = read((Asn1Sequence) item, stream);
    } else {
      throw new Asn1Exception(ErrorMessage.ERROR_INVAILD_MESSAGE,
          "Invaild data, Expect class Asn1Sequence, get " + item.getClass());
    }
    return hasRead;
  }

  /**
   * Returns 1 + length field + the bytes the children consumed, or 0 for an absent optional
   * sequence.
   */
  protected static int read(Asn1Sequence item, XAsn1Stream input)
      throws Asn1Exception {

    int tag;
    int hasRead = 1;
    int lastread = 0;

    tag = input.read();


    if (!isValidTag(item, tag)) {

      if (item.isOption()) {
        hasRead = 0;
        input.skip(-1);
        return hasRead;
      }
      throw new Asn1DecodeException(ErrorMessage.ERROR_INVAILD_MESSAGE,
          "Invaild data , unexpect tag : " + tag + " name " + item.getObjectName());
    }

    Asn1Length ret = readLength(item, input);
    hasRead = hasRead + ret.lengthOfLength;

    lastread = 0;

    // Stops as soon as the content length is used up. For example, with length 4 used entirely by
    // the first child, the later children are not read.
    for (int i = 0; i < item.children(); i++) {

      if (lastread >= ret.lengthOfData) {

        break;
      }
      Asn1Item subItem = (Asn1Item) item.getItems().get(i);

      lastread = lastread + subItem.read(input);
    }
    hasRead = hasRead + lastread;

    return hasRead;
  }

  /**
   * This field hides Asn1ItemAction.me, so each getter caches an instance of its own class.
   */
  static Asn1Action me = null;

  static public Asn1Action getSequenceAction() {
    if (me == null) me = new Asn1SequenceAction();
    return me;
  }

}
