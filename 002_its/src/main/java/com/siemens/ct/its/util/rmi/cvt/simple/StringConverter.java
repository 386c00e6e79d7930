/*
 * Encodes String values and String arrays as byte runs through putString. Both getBytes and new
 * String use the platform default charset, so the writer and the reader must share that charset to
 * reproduce non-ASCII text.
 */
package com.siemens.ct.its.util.rmi.cvt.simple;

import com.siemens.ct.its.util.Utl;
import com.siemens.ct.its.util.XBuffer;
import com.siemens.ct.its.util.error.ErrorException;
import com.siemens.ct.its.util.rmi.cvt.ConvererConstant;
import com.siemens.ct.its.util.rmi.cvt.ConverterContext;

public class StringConverter extends AbstractSimpleTypeConveter
{
  public int  getId(){ return ConvererConstant.XC_TYPE_STRING;}
  @Override
  public Object directCreateArray(int size) {
    return new String[size];
  }

  public Class[] directGetSupportClass() {
    Class []cs = new Class[1];
    cs[0] = String.class;
    return cs;
  }
  public Object directRead(XBuffer buf,ConverterContext context) throws ErrorException
  {
    byte []val = buf.getString();
    // A null from getString reads back as a null String, so null elements of a String[] can be
    // restored.
    if(val == null) return null;
    String d = new String(val);
    if(Utl.DEBUG) Utl.debug(new StringBuffer().append("String READ : ").
        append(d).toString());
    return d;
  }
  public void directWrite(Object obj, XBuffer buf,ConverterContext context) throws ErrorException
  {
    // Unlike the other converters, this one accepts a null value and writes it with putNull
    // instead of throwing.
    if(obj != null)
    {
      String t = (String)obj;
      buf.putString(t.getBytes());
      if(Utl.DEBUG) Utl.debug(new StringBuffer().append("String write : ").
                append(t).toString());
    }else
    {
      buf.putNull();
      if(Utl.DEBUG) Utl.debug("String write : null");
    }
  }

}
