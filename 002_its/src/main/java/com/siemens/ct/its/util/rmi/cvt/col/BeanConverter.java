/*
 * Converts objects of XSerializable classes field by field through reflection. write walks from
 * the object's class up to Object, giving each class level a field count and then name-value
 * pairs. read walks the same levels of the named class, so both sides need the same hierarchy
 * depth and field names at each level.
 */
package com.siemens.ct.its.util.rmi.cvt.col;

import com.siemens.ct.its.util.XBuffer;
import com.siemens.ct.its.util.error.ErrorException;
import com.siemens.ct.its.util.error.ErrorMessage;
import com.siemens.ct.its.util.rmi.XSerializable;
import com.siemens.ct.its.util.rmi.cvt.AbstractDynamTypeConverter;
import com.siemens.ct.its.util.rmi.cvt.ConvererConstant;
import com.siemens.ct.its.util.rmi.cvt.ConverterContext;
import com.siemens.ct.its.util.rmi.cvt.ConverterManagement;

import java.lang.reflect.Field;

/**
 * XSerializable 对象：标号，序列号，类名，再从本类到父类逐层写成员个数和各成员(名字，值)；
 * 读回时用无参构造函数创建，按成员名赋值
 *
 */
public class BeanConverter extends AbstractDynamTypeConverter {
  public int getId() {
    return ConvererConstant.XC_TYPE_BEAN;
  }

  // 只接收 XSerializable，否则会抢走后面注册的 List、Map 和数值转换器的类
  public boolean accept(Class clz) {
    return XSerializable.class.isAssignableFrom(clz);
  }

  public void write(Object obj, XBuffer buf, ConverterContext context) throws ErrorException {
    if (writeReference(obj, buf, context))
      return;
    buf.putInt32(getId());
    writeHeader(obj, buf, context);
    buf.putString(obj.getClass().getName());
    try {
      for (Class c = obj.getClass(); c != Object.class; c = c.getSuperclass()) {
        // getClassFieldSize must count exactly the fields that uncareField lets through; otherwise
        // the reader takes a value as a field name.
        buf.putInt32(getClassFieldSize(c));
        Field[] fields = c.getDeclaredFields();
        for (int i = 0; i < fields.length; i++) {
          if (uncareField(fields[i])) {
            continue;
          }
          fields[i].setAccessible(true);
          buf.putString(fields[i].getName());
          // Each value goes back through ConverterManagement with the same context, so nested
          // beans, lists and maps recurse.
          ConverterManagement.getInstance().putObject(buf, fields[i].get(obj), context);
        }
      }
    }
    catch (IllegalAccessException e) {
      throw new ErrorException(ErrorMessage.ERROR_UNSUPPORT_CMD, obj.getClass().getName(), e);
    }
  }

  public Object read(XBuffer buf, ConverterContext context, int id) throws ErrorException {
    buf.getInt32();
    // The first int is discarded, and the next is the serial number under which the new object is
    // registered.
    int sn = buf.getInt32();
    String name = buf.getStr();
    try {
      // Passing false delays static initialisation, so a class that accept rejects never runs its
      // static code.
      Class clz = Class.forName(name, false, BeanConverter.class.getClassLoader());
      // 只创建 XSerializable 的类
      if (!accept(clz)) {
        throw new ErrorException(ErrorMessage.ERROR_UNSUPPORT_CMD, "Unsupport class type " + name);
      }
      Object obj = clz.newInstance();
      // Registering the object before its fields are read puts it in the context ahead of every
      // nested value.
      context.setObject(sn, obj);
      for (Class c = clz; c != Object.class; c = c.getSuperclass()) {
        int size = buf.getInt32();
        for (int i = 0; i < size; i++) {
          // The name is looked up only among the current level's declared fields; a missing one
          // throws NoSuchFieldException, which is reported as an unsupported class type.
          Field f = c.getDeclaredField(buf.getStr());
          f.setAccessible(true);
          f.set(obj, ConverterManagement.getInstance().readObject(buf, context));
        }
      }
      return obj;
    }
    catch (ErrorException e) {
      // Rethrown unchanged, so accept's rejection keeps its own message instead of being wrapped.
      throw e;
    }
    catch (Exception e) {
      throw new ErrorException(ErrorMessage.ERROR_UNSUPPORT_CMD, "Unsupport class type " + name, e);
    }
  }
}
