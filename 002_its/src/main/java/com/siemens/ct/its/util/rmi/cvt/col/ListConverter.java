/*
 * Writes any List element by element through ConverterManagement and reads it back as an
 * ArrayList, so the original List class is not kept.
 */
package com.siemens.ct.its.util.rmi.cvt.col;

import com.siemens.ct.its.util.XBuffer;
import com.siemens.ct.its.util.error.ErrorException;
import com.siemens.ct.its.util.rmi.cvt.AbstractDynamTypeConverter;
import com.siemens.ct.its.util.rmi.cvt.ConvererConstant;
import com.siemens.ct.its.util.rmi.cvt.ConverterContext;
import com.siemens.ct.its.util.rmi.cvt.ConverterManagement;

import java.util.ArrayList;
import java.util.List;

/**
 * List：标号，序列号，个数，各元素；读回为 ArrayList
 *
 */
public class ListConverter extends AbstractDynamTypeConverter {
  public int getId() {
    return ConvererConstant.XC_TYPE_LIST;
  }

  public boolean accept(Class clz) {
    return List.class.isAssignableFrom(clz);
  }

  public void write(Object obj, XBuffer buf, ConverterContext context) throws ErrorException {
    if (writeReference(obj, buf, context))
      return;
    buf.putInt32(getId());
    writeHeader(obj, buf, context);
    List list = (List) obj;
    buf.putInt32(list.size());
    for (int i = 0; i < list.size(); i++) {
      // Each element passes back through ConverterManagement with the same context, so nested
      // collections recurse.
      ConverterManagement.getInstance().putObject(buf, list.get(i), context);
    }
  }

  public Object read(XBuffer buf, ConverterContext context, int id) throws ErrorException {
    buf.getInt32();
    int sn = buf.getInt32();
    // len comes straight from the buffer and only bounds the loop; the list grows as elements
    // arrive.
    int len = buf.getInt32();
    List list = new ArrayList();
    // The list is registered under its serial number while still empty, before any element is
    // read.
    context.setObject(sn, list);
    for (int i = 0; i < len; i++) {
      list.add(ConverterManagement.getInstance().readObject(buf, context));
    }
    return list;
  }
}
