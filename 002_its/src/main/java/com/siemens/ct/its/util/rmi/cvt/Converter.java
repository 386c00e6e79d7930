/*
 * Contract for every serialiser: ConverterManagement picks one by accept on a class when writing
 * or on a type tag when reading, then calls write or read.
 */
package com.siemens.ct.its.util.rmi.cvt;

import com.siemens.ct.its.util.XBuffer;
import com.siemens.ct.its.util.error.ErrorException;

public interface Converter {
  // 识别ID号
  int getId();

  boolean accept(int id);

  boolean accept(Class clz);

  void write(Object obj, XBuffer buf, ConverterContext context) throws ErrorException;

  Object read(XBuffer buf, ConverterContext context, int id) throws ErrorException;

}
