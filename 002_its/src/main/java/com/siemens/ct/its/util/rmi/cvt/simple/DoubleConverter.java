/*
 * Encodes double and Double values, and arrays of them, as their 64-bit IEEE 754 bit pattern,
 * written with putInt64.
 */
package com.siemens.ct.its.util.rmi.cvt.simple;

import com.siemens.ct.its.util.Utl;
import com.siemens.ct.its.util.XBuffer;
import com.siemens.ct.its.util.error.ErrorException;
import com.siemens.ct.its.util.rmi.cvt.ConvererConstant;
import com.siemens.ct.its.util.rmi.cvt.ConverterContext;

public class DoubleConverter extends AbstractSimpleTypeConveter
{
  public int  getId(){ return ConvererConstant.XC_TYPE_DOUBLE;}
  @Override
  public Object directCreateArray(int size) {
    return new double[size];
  }
  
  public Class[] directGetSupportClass() {
    Class []cs = new Class[2];
    cs[0] = Double.TYPE;
    cs[1] = Double.class;
    return cs;
  }
  public Object directRead(XBuffer buf,ConverterContext context) throws ErrorException
  {
    // longBitsToDouble reverses the write exactly for non-NaN values; for example, the bits
    // 0x3FF0000000000000 read back as 1.0.
    Double d = new Double(Double.longBitsToDouble(buf.getInt64()));
    if(Utl.DEBUG) Utl.debug(new StringBuffer().append("Double READ : ").
        append(d).toString());
    return d;
  }
  public void directWrite(Object obj, XBuffer buf,ConverterContext context) throws ErrorException
  {
    Double t = (Double)obj;
    // doubleToLongBits collapses every NaN to one canonical pattern, so NaN payloads are lost
    // while -0.0 and 0.0 stay distinct; unboxing a null t throws NullPointerException.
    long intval = Double.doubleToLongBits(t);
    buf.putInt64(intval);
    if(Utl.DEBUG) Utl.debug(new StringBuffer().append("Double write : ").
                append(t).toString());
  }

}
