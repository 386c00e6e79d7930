package com.siemens.ct.its.util.rmi.cvt;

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

  public static int getClassFieldSize(Class clz) {
    int size = 0;
    // Only fields declared on clz itself are counted, not inherited ones. Fields that
    // SimpleDecorator.uncareField skips are left out.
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
