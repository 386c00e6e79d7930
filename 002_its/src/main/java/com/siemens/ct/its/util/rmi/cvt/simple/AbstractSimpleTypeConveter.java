/*
 * Converts values of a fixed set of classes, and one-dimensional arrays of them, to and from an
 * XBuffer, tagging each with an int32 type id. Subclasses supply the id, the supported classes,
 * directCreateArray and the per-element directRead and directWrite; this class adds the tag, the
 * array framing and back-references. On write, a scalar becomes its id followed by its value. A
 * new array becomes the id with the array flag, a header, its length and its elements. An array
 * the context already knows becomes a reference tag followed by its id. read expects the buffer to
 * be positioned on the type tag.
 */
package com.siemens.ct.its.util.rmi.cvt.simple;

import com.siemens.ct.its.util.XBuffer;
import com.siemens.ct.its.util.error.ErrorException;
import com.siemens.ct.its.util.error.ErrorMessage;
import com.siemens.ct.its.util.rmi.cvt.AbstractConstantTypeConverter;
import com.siemens.ct.its.util.rmi.cvt.ConvererConstant;
import com.siemens.ct.its.util.rmi.cvt.ConverterContext;

import java.lang.reflect.Array;
import java.util.ArrayList;

public abstract class AbstractSimpleTypeConveter extends AbstractConstantTypeConverter
{
  /**
   * Filled on the first accept call from directGetSupportClass and reused by every later call.
   */
  Class []supportClz = null;
  
  public boolean accept(Class clz)
  {
    if(supportClz == null) 
      supportClz = directGetSupportClass();
    Class [] z = supportClz;
    // Matches the class itself or a one-dimensional array of it: for Int32Converter, int, Integer,
    // int[] and Integer[] pass, but int[][] fails because its component type is int[].
    for(int i = 0; i < z.length; i++)
    {
      if(clz.equals(z[i]))
        return true;
      
      if(clz.isArray() && clz.getComponentType().equals(z[i]))
        return true;
    }
    return false;
  }
  
  public abstract Class []directGetSupportClass();
  
  public Object readArray(XBuffer buf, int type1,ConverterContext context) throws ErrorException
  {
    // A serial number comes before the length, and the array is later registered under it so that
    // references can resolve to it.
    int sn = buf.getInt32();
    int len = buf.getInt32();
    if(len < 0)
      throw new ErrorException(ErrorMessage.ERROR_UNSUPPORT_CMD,
          new StringBuffer().append("Invalid array length ").append(len).toString());
    ArrayList items = new ArrayList();
    for(int i = 0; i < len; i++)
    {
      Object val = directRead(buf,context);
      items.add(val);
    }
    // The elements are read first, then the array is created and registered, and only then filled;
    // Array.set unwraps boxed values into primitive arrays.
    Object array = directCreateArray(len);
    context.setObject(sn,array);
    for(int i = 0; i < len; i++)
    {
      Array.set(array,i,items.get(i));
    }
    return array;
  }
  public abstract Object directRead(XBuffer buf,ConverterContext context) throws ErrorException;
  public abstract void   directWrite(Object obj,XBuffer buf,ConverterContext context) throws ErrorException;
  
  public void writeArrayContent(Object obj,XBuffer buf,ConverterContext context) throws ErrorException
  {
    int len = Array.getLength(obj);
    buf.putInt32(len);
    for(int i = 0; i < len; i++)
    {
      Object it = Array.get(obj,i);
      directWrite(it,buf,context);
    }
  }
  public void writeArray(Object obj, XBuffer buf,ConverterContext context) throws ErrorException
  {
    // the high bit marks an array of this type
    buf.putInt32(getId()| ConvererConstant.XC_TYPE_ARRAY);
    writeHeader(obj,buf,context);
    writeArrayContent(obj,buf,context);
  }
  public Object read(XBuffer buf, ConverterContext context, int ignore) throws ErrorException
  {
    // Any tag with the array flag set goes to readArray, whatever its base id.
    int type = buf.getInt32();
    if(type == getId())
      return directRead(buf,context);
      
    if((type & ConvererConstant.XC_TYPE_ARRAY) != 0)
      return readArray(buf,type,context);
    throw new ErrorException(ErrorMessage.ERROR_UNSUPPORT_CMD,
          new StringBuffer().append("Unsupport id ").append(type).toString());
  }
  public void write(Object obj, XBuffer buf,ConverterContext context) throws ErrorException
  {
    // obj must not be null, since getClass is called on it.
    Class clz = obj.getClass(); 
    if(clz.isArray())
    {
      // The context is asked whether this array instance was already written in this conversion.
      int refid = context.getCacheObject(obj);
      if(refid == ConverterContext.XRET_NO_FOUND)
        writeArray(obj,buf,context);
      else
      {
        // array already written: send a back-reference
        buf.putInt32(ConvererConstant.XC_TYPE_REFERENCE);
        buf.putInt32(refid);
      }
    }else
    {
      buf.putInt32(getId());
      directWrite(obj,buf,context);
    }
  }
}
