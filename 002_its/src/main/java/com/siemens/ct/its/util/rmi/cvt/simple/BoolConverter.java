/*
 * Encodes boolean and Boolean values, and arrays of them, as one byte each: 1 for true, 0 for
 * false. It also builds a descriptor name that uses the letter Z.
 */
package com.siemens.ct.its.util.rmi.cvt.simple;

import com.siemens.ct.its.util.Utl;
import com.siemens.ct.its.util.XBuffer;
import com.siemens.ct.its.util.error.ErrorException;
import com.siemens.ct.its.util.rmi.cvt.ConvererConstant;
import com.siemens.ct.its.util.rmi.cvt.ConverterContext;

public class BoolConverter extends AbstractSimpleTypeConveter
{
  public int getId(){return ConvererConstant.XC_TYPE_BOOLEAN;}
  public String getXName(Class clz){ return "Z";}
  /**
   * Adds one bracket per array dimension before the element letter, so boolean[][] gives "[[Z",
   * while a non-array class gives just "Z".
   */
  public String getSName(Class clz){ 
    if(clz.isArray())
    {
      StringBuffer buf = new StringBuffer();
      Class e = clz;
      while(e.getComponentType() != null)
      {
        buf.append("[");
        e = e.getComponentType();
      }
      buf.append(getXName(e));
      return buf.toString();
    }
    return getXName(clz);
  }
  @Override
  public Object directCreateArray(int size) {
    return new boolean[size];
  }
  
  
  public Class[] directGetSupportClass() {
    Class []cs = new Class[2];
    cs[0] = Boolean.TYPE;
    cs[1] = Boolean.class;
    return cs;
  }
  public Object directRead(XBuffer buf,ConverterContext context) throws ErrorException
  {
    byte val = buf.getByte();
    if(Utl.DEBUG) Utl.debug(new StringBuffer().append("BOOL READ : ").
        append(val).toString());
    // Any nonzero byte reads as true, so a stored 2 also yields true.
    return new Boolean(val != 0);
  }
  public void directWrite(Object obj, XBuffer buf,ConverterContext context) throws ErrorException
  {
    // obj must be a Boolean; elements of a boolean[] arrive boxed, because Array.get returns
    // wrapper objects.
    Boolean t = (Boolean)obj;
    buf.putInt8(t.booleanValue() ? (byte)1:(byte)0);
    if(Utl.DEBUG) Utl.debug(new StringBuffer().append("BOOL WRITE : ").
        append(t).toString());
  }
}
