/*
 * Tracks objects for one message. listwrite pairs each written object with its sn for back
 * references while writing, mapread maps sn to rebuilt objects while reading, and count hands out
 * sn values starting at 1.
 */
package com.siemens.ct.its.util.rmi.cvt;

import com.siemens.ct.its.util.error.ErrorException;
import com.siemens.ct.its.util.error.ErrorMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 上下文逻辑
 *
 */
public class ConverterContextImpl implements ConverterContext {
  public static class CacheObject {
    Object obj;
    int id;

    public Object getObj() {
      return obj;
    }

    public CacheObject(Object obj, int id) {
      this.id = id;
      this.obj = obj;
    }

    public void setObj(Object obj) {
      this.obj = obj;
    }

    public int getId() {
      return id;
    }

    public void setId(int id) {
      this.id = id;
    }
  }

  Map mapread = new HashMap();
  List listwrite = new ArrayList();

  public int begin() {
    return 0;
  }

  /**
   * clear
   */
  public void clear() {
    mapread.clear();
    listwrite.clear();
  }

  /**
   * Scans linearly and compares by identity, not equals. If an object was registered twice, the
   * earliest entry wins.
   */
  public int getCacheObject(Object obj) {
    for (int i = 0; i < listwrite.size(); i++) {
      CacheObject o = (CacheObject) listwrite.get(i);
      if (o.getObj() == obj) {
        return o.getId();
      }
    }
    return ConverterContext.XRET_NO_FOUND;
  }

  public void registerObject(Object obj, int pos) {
    listwrite.add(new CacheObject(obj, pos));

  }

  public void setObject(int pos, Object obj) {
    mapread.put(new Integer(pos), obj);

  }

  public Object getObject(int pos) throws ErrorException {
    Integer i = new Integer(pos);
    // containsKey lets a stored null come back as null; only a pos that was never set raises
    // ERROR_INVAILD_MESSAGE.
    if (mapread.containsKey(i)) {
      return mapread.get(i);
    }
    throw new ErrorException(ErrorMessage.ERROR_INVAILD_MESSAGE, "can not find pos " + pos);

  }

  /**
   * clear and begin leave this counter untouched, so numbering continues after clear. The values
   * 1, 2, 3 and so on stay apart from XRET_NO_FOUND.
   */
  int count = 1;

  public int sn() {
    return count++;
  }
}
