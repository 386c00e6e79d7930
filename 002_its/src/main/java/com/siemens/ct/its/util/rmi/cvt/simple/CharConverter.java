/*
 * Encodes char and Character values, and arrays of them, through the buffer's char accessors.
 * Boxed Character values pass through the inherited array code, which unwraps them into a char[]
 * with Array.set.
 */
package com.siemens.ct.its.util.rmi.cvt.simple;

import com.siemens.ct.its.util.Utl;
import com.siemens.ct.its.util.XBuffer;
import com.siemens.ct.its.util.error.ErrorException;
import com.siemens.ct.its.util.rmi.cvt.ConvererConstant;
import com.siemens.ct.its.util.rmi.cvt.ConverterContext;

public class CharConverter extends AbstractSimpleTypeConveter
{
  
  @Override
  public Object directCreateArray(int size) {
    return new char[size];
  }

  public Object directRead(XBuffer buf,ConverterContext context) throws ErrorException
  {
    char c = buf.getChar();
    if(Utl.DEBUG) Utl.debug(new StringBuffer().append("CHAR READ : ").
           append(c).toString());
    return new Character(c);
  }
  public void directWrite(Object obj, XBuffer buf,ConverterContext context) throws ErrorException
  {
    // The cast requires a Character, and a null element of a Character[] throws
    // NullPointerException at charValue.
    Character t = (Character)obj;
    buf.putChar(t.charValue());
    if(Utl.DEBUG) Utl.debug(new StringBuffer().append("CHAR write : ").
                append(t).toString());
  }
  public int  getId(){ return ConvererConstant.XC_TYPE_CHAR;}
  
  public Class[] directGetSupportClass() {
    Class []cs = new Class[2];
    cs[0] = Character.TYPE;
    cs[1] = Character.class;
    return cs;
  }
}
