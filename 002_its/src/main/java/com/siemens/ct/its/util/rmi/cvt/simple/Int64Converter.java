/*
 * Encodes long and Long values, and arrays of them, as 64-bit integers through putInt64 and
 * getInt64, with the inherited code adding tags and array framing.
 */
package com.siemens.ct.its.util.rmi.cvt.simple;

import com.siemens.ct.its.util.Utl;
import com.siemens.ct.its.util.XBuffer;
import com.siemens.ct.its.util.error.ErrorException;
import com.siemens.ct.its.util.rmi.cvt.ConvererConstant;
import com.siemens.ct.its.util.rmi.cvt.ConverterContext;

public class Int64Converter extends AbstractSimpleTypeConveter
{
  public int  getId(){ return ConvererConstant.XC_TYPE_INT64;}
  @Override
  public Object directCreateArray(int size) {
    return new long[size];
  }
  
  public Class[] directGetSupportClass() {
    Class []cs = new Class[2];
    cs[0] = Long.TYPE;
    cs[1] = Long.class;
    return cs;
  }
  public Object directRead(XBuffer buf,ConverterContext context) throws ErrorException
  {
    // The result is boxed because the array path stores it with Array.set, which unwraps it again
    // into a long[].
    Long d = new Long(buf.getInt64());
    if(Utl.DEBUG) Utl.debug(new StringBuffer().append("Int64 READ : ").
        append(d).toString());
    return d;
  }
  public void directWrite(Object obj, XBuffer buf,ConverterContext context) throws ErrorException
  {
    Long t = (Long)obj;
    // Every long value fits the 64-bit field unchanged; a null element throws NullPointerException
    // at longValue.
    buf.putInt64(t.longValue());
    if(Utl.DEBUG) Utl.debug(new StringBuffer().append("Int64 write : ").
                append(t).toString());
  }

}
