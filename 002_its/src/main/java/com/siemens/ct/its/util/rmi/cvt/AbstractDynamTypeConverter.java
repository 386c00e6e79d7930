/*
 * Base for converters of types whose layout is read from their class by reflection. It counts the
 * fields to handle and writes an object already seen in the message as a reference pair instead of
 * its content.
 */
package com.siemens.ct.its.util.rmi.cvt;

import com.siemens.ct.its.util.XBuffer;
import com.siemens.ct.its.util.error.ErrorException;
import com.siemens.ct.its.util.rmi.tools.SimpleDecorator;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * 动态类型转换器
 *
 */
public abstract class AbstractDynamTypeConverter extends AbstractConverter {
  public AbstractDynamTypeConverter() {
  }

  /**
   * Counts only the fields declared in clz itself, not inherited ones, and skips those that
   * SimpleDecorator.uncareField rejects; the empty branch is the skip.
   */
  public static int getClassFieldSize(Class clz) {
    int size = 0;
    Field[] fields = clz.getDeclaredFields();
    for (int i = 0; i < fields.length; i++) {
      Field f2 = fields[i];
      if (SimpleDecorator.uncareField(f2)) {

      }
      else {
        size += 1;
      }
    }
    return size;
  }



  /**
   * 同一报文中已写过的对象写成引用（引用标号，序列号），返回 true
   */
  protected boolean writeReference(Object obj, XBuffer buf, ConverterContext context) throws ErrorException {
    // Looks up obj by identity in the context's write cache. On a hit it writes two int32 values,
    // the reference tag and then the cached sn; on a miss it writes nothing.
    int refid = context.getCacheObject(obj);
    if (refid == ConverterContext.XRET_NO_FOUND)
      return false;
    buf.putInt32(ConvererConstant.XC_TYPE_REFERENCE);
    buf.putInt32(refid);
    return true;
  }

  /**
   * Reports static or final fields as fields not to handle.
   */
  public static boolean uncareField(Field f) {
    //静态
    if (Modifier.isStatic(f.getModifiers())) {
      return true;
    }
    //常量
    if (Modifier.isFinal(f.getModifiers())) {
      return true;
    }
    return false;
  }

}
