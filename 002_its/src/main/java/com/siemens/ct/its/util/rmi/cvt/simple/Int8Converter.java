/*
 * Encodes byte and Byte values as single bytes. A byte[] is written as one run through putString
 * and read back through getString, rather than element by element as the other converters do.
 */
package com.siemens.ct.its.util.rmi.cvt.simple;

import com.siemens.ct.its.util.Utl;
import com.siemens.ct.its.util.XBuffer;
import com.siemens.ct.its.util.error.ErrorException;
import com.siemens.ct.its.util.rmi.cvt.ConvererConstant;
import com.siemens.ct.its.util.rmi.cvt.ConverterContext;

public class Int8Converter extends AbstractSimpleTypeConveter
{
  public int  getId(){ return ConvererConstant.XC_TYPE_INT8;}
  @Override
  public Object directCreateArray(int size) {
    return new byte[size];
  }
  
  public Class[] directGetSupportClass() {
    Class []cs = new Class[2];
    cs[0] = Byte.TYPE;
    cs[1] = Byte.class;
    return cs;
  }
  public Object directRead(XBuffer buf,ConverterContext context) throws ErrorException
  {
    Byte d = new Byte(buf.getByte());
    if(Utl.DEBUG) Utl.debug(new StringBuffer().append("Int8 READ : ").
        append(d).toString());
    return d;
  }
  public void directWrite(Object obj, XBuffer buf,ConverterContext context) throws ErrorException
  {
    Byte t = (Byte)obj;
    buf.putInt8(t.byteValue());
    if(Utl.DEBUG) Utl.debug(new StringBuffer().append("Int8 write : ").
                append(t).toString());
  }

  public Object readArray(XBuffer buf, int type1,ConverterContext context) throws ErrorException
  {
    // Reads the serial number, then the whole run with getString, and registers the result under
    // that number so that references resolve to this same byte[]; the separate length read of the
    // inherited readArray is not done here.
    int sn = buf.getInt32();
    byte []val = buf.getString();
    context.setObject(sn,val);
    return val;
  }
  public void writeArrayContent(Object obj,XBuffer buf,ConverterContext context) throws ErrorException
  {
    // A byte[] goes out as one putString run; any other array this converter accepts, such as
    // Byte[], takes the inherited length-plus-elements path.
    if(obj instanceof byte[])
    {
      byte []val = (byte[])obj;
      buf.putString(val);
    }else
      super.writeArrayContent(obj,buf,context);
  }
}
