/*
 * Encodes java.util.Date values and Date arrays as a signed 64-bit count of milliseconds since the
 * epoch. accept compares classes with equals, so a subclass of Date is not accepted.
 */
package com.siemens.ct.its.util.rmi.cvt.simple;

import com.siemens.ct.its.util.Utl;
import com.siemens.ct.its.util.XBuffer;
import com.siemens.ct.its.util.error.ErrorException;
import com.siemens.ct.its.util.rmi.cvt.ConvererConstant;
import com.siemens.ct.its.util.rmi.cvt.ConverterContext;

import java.util.Date;

public class DateConverter extends AbstractSimpleTypeConveter
{
  public int  getId(){ return ConvererConstant.XC_TYPE_DATE;}
  @Override
  public Object directCreateArray(int size) {
    return new Date[size];
  }
  
  public Class[] directGetSupportClass() {
    Class []cs = new Class[1];
    cs[0] = Date.class;
    return cs;
  }
  public Object directRead(XBuffer buf,ConverterContext context) throws ErrorException
  {
    long c = buf.getInt64();
    // A new Date is built from the millisecond count, so a stored 0 reads back as the epoch
    // instant; no time zone is carried, because Date holds none.
    Date d = new Date(c);
    if(Utl.DEBUG) Utl.debug(new StringBuffer().append("Date READ : ").
        append(d).toString());
    return d;
  }
  public void directWrite(Object obj, XBuffer buf,ConverterContext context) throws ErrorException
  {
    Date t = (Date)obj;
    buf.putInt64(t.getTime());
    if(Utl.DEBUG) Utl.debug(new StringBuffer().append("Date write : ").
                append(t).toString());
  }

}
