/*
 * Encodes float and Float values, and arrays of them, as their 32-bit IEEE 754 bit pattern,
 * written with putInt32.
 */
package com.siemens.ct.its.util.rmi.cvt.simple;

import com.siemens.ct.its.util.Utl;
import com.siemens.ct.its.util.XBuffer;
import com.siemens.ct.its.util.error.ErrorException;
import com.siemens.ct.its.util.rmi.cvt.ConvererConstant;
import com.siemens.ct.its.util.rmi.cvt.ConverterContext;

public class FloatConverter extends AbstractSimpleTypeConveter
{
  public int  getId(){ return ConvererConstant.XC_TYPE_FLOAT;}
  @Override
  public Object directCreateArray(int size) {
    return new float[size];
  }
  
  public Class[] directGetSupportClass() {
    Class []cs = new Class[2];
    cs[0] = Float.TYPE;
    cs[1] = Float.class;
    return cs;
  }
  public Object directRead(XBuffer buf,ConverterContext context) throws ErrorException
  {
    // intBitsToFloat reverses the write exactly for non-NaN values; for example, the bits
    // 0x3F800000 read back as 1.0f.
    Float d = new Float(Float.intBitsToFloat(buf.getInt32()));
    if(Utl.DEBUG) Utl.debug(new StringBuffer().append("Float READ : ").
        append(d).toString());
    return d;
  }
  public void directWrite(Object obj, XBuffer buf,ConverterContext context) throws ErrorException
  {
    Float t = (Float)obj;
    // floatToIntBits collapses every NaN to one canonical pattern, so NaN payloads are lost while
    // -0.0f and 0.0f stay distinct; unboxing a null t throws NullPointerException.
    int intval = Float.floatToIntBits(t);
    buf.putInt32(intval);
    if(Utl.DEBUG) Utl.debug(new StringBuffer().append("Float write : ").
                append(t).toString());
  }
}
