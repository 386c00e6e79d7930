/*
 * Encodes int and Integer values, and arrays of them, as 32-bit integers through putInt32 and
 * getInt32, with the inherited code adding tags and array framing.
 */
package com.siemens.ct.its.util.rmi.cvt.simple;

import com.siemens.ct.its.util.Utl;
import com.siemens.ct.its.util.XBuffer;
import com.siemens.ct.its.util.error.ErrorException;
import com.siemens.ct.its.util.rmi.cvt.ConvererConstant;
import com.siemens.ct.its.util.rmi.cvt.ConverterContext;

public class Int32Converter extends AbstractSimpleTypeConveter
{
  public int  getId(){ return ConvererConstant.XC_TYPE_INT32;}
  @Override
  public Object directCreateArray(int size) {
    return new int[size];
  }
  
  public Class[] directGetSupportClass() {
    Class []cs = new Class[2];
    cs[0] = Integer.TYPE;
    cs[1] = Integer.class;
    return cs;
  }
  public Object directRead(XBuffer buf,ConverterContext context) throws ErrorException
  {
    // The result is boxed because the array path stores it with Array.set, which unwraps it again
    // into an int[].
    Integer d = new Integer(buf.getInt32());
    if(Utl.DEBUG) Utl.debug(new StringBuffer().append("Int32 READ : ").
        append(d).toString());
    return d;
  }
  public void directWrite(Object obj, XBuffer buf,ConverterContext context) throws ErrorException
  {
    Integer t = (Integer)obj;
    // Every int value fits the 32-bit field unchanged; a null element throws NullPointerException
    // at intValue.
    buf.putInt32(t.intValue());
    if(Utl.DEBUG) Utl.debug(new StringBuffer().append("Int32 write : ").
                append(t).toString());
  }

}
