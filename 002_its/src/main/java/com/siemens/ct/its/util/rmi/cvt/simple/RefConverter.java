/*
 * Resolves back-references: read skips the XC_TYPE_REFERENCE tag, reads a serial number and
 * returns the object the context registered under it. write emits nothing, because
 * AbstractSimpleTypeConveter.write puts out the tag and number itself when it meets a repeated
 * array.
 */
package com.siemens.ct.its.util.rmi.cvt.simple;

import com.siemens.ct.its.util.XBuffer;
import com.siemens.ct.its.util.error.ErrorException;
import com.siemens.ct.its.util.rmi.cvt.AbstractDirectConverter;
import com.siemens.ct.its.util.rmi.cvt.ConvererConstant;
import com.siemens.ct.its.util.rmi.cvt.ConverterContext;

public class RefConverter extends AbstractDirectConverter
{
  public boolean accept(int id) {
    if(id == ConvererConstant.XC_TYPE_REFERENCE) return true;
    return false;
  }
  public boolean accept(Class clz) {
    return false;
  }
  public Object read(XBuffer buf, ConverterContext context, int ignore) throws ErrorException {
    buf.getInt32();
    int pos = buf.getInt32();
    // Returns whatever the context holds for pos, such as an array registered there by readArray.
    return context.getObject(pos);
  }
  public void write(Object obj, XBuffer buf,ConverterContext context) {}
  
  public int getId() { return ConvererConstant.XC_TYPE_REFERENCE; }
}
