/*
 * Decodes one tag-length-value element from an XAsn1Stream into an Asn1Item, and holds the tag
 * check and length parsing that the sequence and "of" decoders in this package reuse. read hands
 * off to readAsn1ItemfromStream, which reads the tag byte, then the length through readLength,
 * then copies the content bytes into the item. The return value is the number of stream bytes
 * used. An optional item whose tag does not match uses none.
 */
package com.siemens.ct.its.asn1.action;

import com.siemens.ct.its.asn1.Asn1Action;
import com.siemens.ct.its.asn1.Asn1Item;
import com.siemens.ct.its.asn1.Asn1Utf8;
import com.siemens.ct.its.asn1.XAsn1Stream;
import com.siemens.ct.its.asn1.exception.Asn1DecodeException;
import com.siemens.ct.its.asn1.exception.Asn1Exception;
import com.siemens.ct.its.asn1.exception.Asn1IoException;
import com.siemens.ct.its.util.error.ErrorMessage;

public class Asn1ItemAction implements Asn1Action {
  /**
   * Built on the first getAction call and reused after that.
   */
  static Asn1Action me = null;

  /**
   * Result of readLength: how many bytes the length field itself took, and the content length it
   * encodes.
   */
  static class Asn1Length {
    public int lengthOfLength;
    public int lengthOfData;
  }

  static public Asn1Action getAction() {
    if (me == null) me = new Asn1ItemAction();
    return me;

  }

  /**
   * Reads a length field; the item argument is not used. Short form 0x05 gives lengthOfData 5 and
   * lengthOfLength 1. Long form 0x82 0x01 0x00 gives len 2, size 0x0100 = 256 and lengthOfLength
   * 3.
   */
  static public Asn1Length readLength(Asn1Item item, XAsn1Stream input)
      throws Asn1DecodeException, Asn1IoException {
    byte type = (byte) input.read();

    // The high bit selects the long form, where the low 7 bits count the length bytes that follow.
    if ((type & 0x80) > 0) {

      // 长数据
      int len = (type & 0x7f);

      // Just support 4 bytes.
      if (len > 4) {
        // More than four length bytes would not fit in an int, so they are rejected.
        throw new Asn1DecodeException(ErrorMessage.ERROR_INVAILD_MESSAGE,
            "Invaild data , length > 4 : " + len);
      }

      // 先读取长度所需的字节数，最多支持4字节
      int size = 0;
      // Builds the length big-endian, one byte at a time.
      for (int i = 0; i < len; i++) {
        size = size << 8;
        int readbyte = input.read();
        size = size | readbyte;
      }

      Asn1Length ret = new Asn1Length();
      ret.lengthOfData = size;
      ret.lengthOfLength = len + 1;
      return ret;

    } else {
      // 短数据
      Asn1Length ret = new Asn1Length();
      // Short form: the high bit is clear, so this byte is the length itself.
      ret.lengthOfData = type;
      ret.lengthOfLength = 1;
      return ret;
    }

  }

  static public boolean isValidTag(Asn1Item item, int tag) {
    return item.checkTag(tag);
  }



  /**
   * Returns 1 for the tag, plus the length field, plus the content. For example, tag, 0x03 and
   * three content bytes give 5.
   */
  static protected int readAsn1ItemfromStream(Asn1Item item, XAsn1Stream input)
      throws Asn1DecodeException, Asn1IoException {
    int hasRead = 1;

    int tag = input.read();
   
    if (!isValidTag(item, tag)) {
      // An absent optional item steps back one byte so the next item sees this tag, and it reports
      // 0 consumed.
      if (item.isOption()) {
        hasRead = 0;
        // back the pos for one byte
        input.skip(-1);
        return hasRead;
      }
      if (item instanceof Asn1Utf8) {
      	int i = 0;
        System.out.println("Herer " + i);
      }
      throw new Asn1DecodeException(ErrorMessage.ERROR_INVAILD_MESSAGE,
          "Invaild data, unexpect tag : " + tag + " " + item.getClass().getName()
              + " ObjectName " + item.getObjectName() +" StreamPos " + input.getPos()
              );
    }

    Asn1Length ret = readLength(item, input);
    hasRead = hasRead + ret.lengthOfLength;

    // 取得字节流
    if (ret.lengthOfData < 0 || ret.lengthOfData > input.left()) {
      throw new Asn1DecodeException(ErrorMessage.ERROR_INVAILD_MESSAGE,
          "Invaild data, length " + ret.lengthOfData + " > left " + input.left());
    }
    // Zero-length content leaves the item's content untouched.
    if (ret.lengthOfData > 0) {
      byte[] content = null;
      content = new byte[ret.lengthOfData];
      input.read(content, 0, ret.lengthOfData);

      hasRead = hasRead + ret.lengthOfData;
      // 内容放到Asn1Item中

      item.setContent(content);

    }

    return hasRead;

  }

  public int read(Asn1Item item, XAsn1Stream stream) throws Asn1Exception {

    return readAsn1ItemfromStream(item, stream);

  }


}
