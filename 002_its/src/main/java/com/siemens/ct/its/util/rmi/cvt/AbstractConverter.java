/*
 * Base for converters matched by numeric type id, whose written objects start with a sequence
 * number registered in the context.
 */
package com.siemens.ct.its.util.rmi.cvt;

import com.siemens.ct.its.util.XBuffer;
import com.siemens.ct.its.util.error.ErrorException;

public abstract class AbstractConverter implements Converter {
  //接收本类型ID以及其数组类型ID
  public boolean accept(int id) {
    if (this.getId() == id) {
      return true;
    }
    // The mask clears the array bit, so a converter whose id is 3 also accepts 0x80000003, the
    // array form of its tag.
    if (this.getId() == (ConvererConstant.XC_TYPE_ARRAY_ANDMASK & id)) {
      return true;
    }
    return false;
  }

  /**
   * 默认的就是写一个HEADER处理
   * @param obj Object
   * @param buf XBuffer
   */
  public void writeHeader(Object obj, XBuffer buf, ConverterContext context) throws ErrorException {
    int sn = context.sn();
    context.registerObject(obj, sn);
    buf.putInt32(sn);

  }
}
