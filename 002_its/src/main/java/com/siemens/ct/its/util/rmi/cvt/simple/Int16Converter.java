/*
 * Encodes short and Short values, and arrays of them, as 16-bit integers through putInt16 and
 * getInt16, with the inherited code adding tags and array framing.
 */
package com.siemens.ct.its.util.rmi.cvt.simple;

import com.siemens.ct.its.util.Utl;
import com.siemens.ct.its.util.XBuffer;
import com.siemens.ct.its.util.error.ErrorException;
import com.siemens.ct.its.util.rmi.cvt.ConvererConstant;
import com.siemens.ct.its.util.rmi.cvt.ConverterContext;

public class Int16Converter extends AbstractSimpleTypeConveter
{
  public int  getId(){ return ConvererConstant.XC_TYPE_INT16;}
  @Override
  public Object directCreateArray(int size) {
    return new short[size];
  }
  
  public Class[] directGetSupportClass() {
    Class []cs = new Class[2];
    cs[0] = Short.TYPE;
    cs[1] = Short.class;
    return cs;
  }
  public Object directRead(XBuffer buf,ConverterContext context) throws ErrorException
  {
    // The result is boxed because the array path stores it with Array.set, which unwraps it again
    // into a short[].
    Short d = new Short(buf.getInt16());
    if(Utl.DEBUG) Utl.debug(new StringBuffer().append("Int16 READ : ").
        append(d).toString());
    return d;
  }
  public void directWrite(Object obj, XBuffer buf,ConverterContext context) throws ErrorException
  {
    Short t = (Short)obj;
    // The full range from -32768 to 32767 fits the 16-bit field unchanged; a null element throws
    // NullPointerException here.
    buf.putInt16(t.shortValue());
    if(Utl.DEBUG) Utl.debug(new StringBuffer().append("Int16 write : ").
                append(t).toString());
  }

}
