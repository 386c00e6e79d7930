/*
 * Handles the null marker: write emits only the XC_TYPE_NULL tag, and read consumes that tag and
 * returns null. accept(Class) always returns false, so this converter is chosen only by id, never
 * by a value's class.
 */
package com.siemens.ct.its.util.rmi.cvt.simple;

import com.siemens.ct.its.util.XBuffer;
import com.siemens.ct.its.util.error.ErrorException;
import com.siemens.ct.its.util.rmi.cvt.AbstractDirectConverter;
import com.siemens.ct.its.util.rmi.cvt.ConvererConstant;
import com.siemens.ct.its.util.rmi.cvt.ConverterContext;

public class NullConverter extends AbstractDirectConverter
{
  @Override
  public int getId() { return ConvererConstant.XC_TYPE_NULL; }

  @Override
  public boolean accept(int id) {
    if(id == ConvererConstant.XC_TYPE_NULL) return true;
    return false;
  }

  @Override
  public Object read(XBuffer buf, ConverterContext context, int ignore) throws ErrorException {
    // The tag word is consumed here, because readers start at the tag, as
    // AbstractSimpleTypeConveter.read also does.
    buf.getInt32();
    return null;
  }

  @Override
  public boolean accept(Class clz) {
    return false;
  }

  @Override
  public void write(Object obj, XBuffer buf, ConverterContext context) throws ErrorException {
    buf.putInt32(ConvererConstant.XC_TYPE_NULL);
  }

  
}
