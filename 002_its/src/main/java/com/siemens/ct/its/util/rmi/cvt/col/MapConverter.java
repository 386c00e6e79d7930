/*
 * Writes any Map as key-value pairs through ConverterManagement and reads them into a HashMap, so
 * a sorted or insertion-ordered map comes back unordered.
 */
package com.siemens.ct.its.util.rmi.cvt.col;

import com.siemens.ct.its.util.XBuffer;
import com.siemens.ct.its.util.error.ErrorException;
import com.siemens.ct.its.util.rmi.cvt.AbstractDynamTypeConverter;
import com.siemens.ct.its.util.rmi.cvt.ConvererConstant;
import com.siemens.ct.its.util.rmi.cvt.ConverterContext;
import com.siemens.ct.its.util.rmi.cvt.ConverterManagement;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Map：标号，序列号，个数，各键值对；读回为 HashMap
 *
 */
public class MapConverter extends AbstractDynamTypeConverter {
  public int getId() {
    return ConvererConstant.XC_TYPE_MAP;
  }

  public boolean accept(Class clz) {
    return Map.class.isAssignableFrom(clz);
  }

  public void write(Object obj, XBuffer buf, ConverterContext context) throws ErrorException {
    if (writeReference(obj, buf, context))
      return;
    buf.putInt32(getId());
    writeHeader(obj, buf, context);
    Map map = (Map) obj;
    buf.putInt32(map.size());
    // Pairs follow the source map's entry order; the reader does not depend on that order.
    for (Iterator it = map.entrySet().iterator(); it.hasNext();) {
      Map.Entry e = (Map.Entry) it.next();
      ConverterManagement.getInstance().putObject(buf, e.getKey(), context);
      ConverterManagement.getInstance().putObject(buf, e.getValue(), context);
    }
  }

  public Object read(XBuffer buf, ConverterContext context, int id) throws ErrorException {
    buf.getInt32();
    int sn = buf.getInt32();
    int len = buf.getInt32();
    Map map = new HashMap();
    // Registered before its entries are read, as ListConverter does with lists.
    context.setObject(sn, map);
    for (int i = 0; i < len; i++) {
      // The key is read before its value, matching write. If two keys decode as equal, the later
      // value replaces the earlier one and the map ends up with fewer than len entries.
      Object key = ConverterManagement.getInstance().readObject(buf, context);
      map.put(key, ConverterManagement.getInstance().readObject(buf, context));
    }
    return map;
  }
}
