/*
 * Holds one shared list of converters and uses it to turn objects into tagged bytes and back.
 * Writing picks the first converter whose accept(Class) is true. Reading peeks the leading int32
 * type tag and picks the first converter whose accept(int) is true. A null object is written as
 * the XC_TYPE_NULL tag. putObjectWithCache first checks the context for an object already written
 * and emits a reference instead, so shared or cyclic objects are not written twice. The
 * ConverterContext passed in carries that state for one message.
 */
package com.siemens.ct.its.util.rmi.cvt;

import com.siemens.ct.its.util.XBuffer;
import com.siemens.ct.its.util.error.ErrorException;
import com.siemens.ct.its.util.error.ErrorMessage;
import com.siemens.ct.its.util.rmi.cvt.col.BeanConverter;
import com.siemens.ct.its.util.rmi.cvt.col.ListConverter;
import com.siemens.ct.its.util.rmi.cvt.col.MapConverter;
import com.siemens.ct.its.util.rmi.cvt.simple.BoolConverter;
import com.siemens.ct.its.util.rmi.cvt.simple.CharConverter;
import com.siemens.ct.its.util.rmi.cvt.simple.DoubleConverter;
import com.siemens.ct.its.util.rmi.cvt.simple.FloatConverter;
import com.siemens.ct.its.util.rmi.cvt.simple.Int16Converter;
import com.siemens.ct.its.util.rmi.cvt.simple.Int32Converter;
import com.siemens.ct.its.util.rmi.cvt.simple.Int64Converter;
import com.siemens.ct.its.util.rmi.cvt.simple.Int8Converter;
import com.siemens.ct.its.util.rmi.cvt.simple.NullConverter;
import com.siemens.ct.its.util.rmi.cvt.simple.RefConverter;
import com.siemens.ct.its.util.rmi.cvt.simple.StringConverter;

import java.util.ArrayList;
import java.util.List;

/**
 * 转换器管理，按注册顺序选择转换器
 *
 */
public class ConverterManagement {
  List list = new ArrayList();

  protected ConverterManagement() {

  }

  static ConverterManagement _management = null;

  /**
   * Lazy singleton: creation and init happen once under the class lock, and later calls return the
   * same instance.
   */
  public static synchronized ConverterManagement getInstance() {
    if (_management == null) {
      _management = new ConverterManagement();
      _management.init();
    }
    return _management;
  }

  void register(Converter c) {
    list.add(c);
  }

  void init() {
    // Registration order is lookup order, because both getConverter methods return the first
    // match. A converter registered earlier therefore wins any class or tag that a later one also
    // accepts.
    list.clear();
    register(new CharConverter());
    register(new Int8Converter());
    register(new Int16Converter());
    register(new Int32Converter());
    register(new Int64Converter());
    register(new StringConverter());
    register(new NullConverter());
    register(new BeanConverter());
    register(new ListConverter());
    register(new MapConverter());
    // 浮点数
    register(new FloatConverter());
    register(new DoubleConverter());
    register(new BoolConverter());
    register(new RefConverter());
  }

  /**
   * 根据类从属主因数取一个转换器接口
   *
   * @param z Class
   * @return Converter
   */
  public Converter getConverter(Class z) {

    return getDirectConverter(z);
  }

  /**
   * Returns null when no converter accepts z, and the callers turn that into ERROR_UNSUPPORT_CMD.
   */
  Converter getDirectConverter(Class z) {
    for (int i = 0; i < list.size(); i++) {
      Converter c = (Converter) list.get(i);
      if (c.accept(z)) {
        return c;
      }
    }

    return null;
  }

  /**
   * 获取一个转换器
   *
   * @param z int
   * @return Converter
   */
  public Converter getConverter(int z) {
    for (int i = 0; i < list.size(); i++) {
      Converter c = (Converter) list.get(i);
      if (c.accept(z)) {
        return c;
      }
    }

    return null;
  }

  public Object readObject(XBuffer buf, ConverterContext context) throws ErrorException {
    // The tag is also passed to read as id, so a converter that accepts several tags, such as a
    // base tag and its array form, learns which one it met.
    int type = buf.peekInt32();
    // 选择一个
    Converter c = getConverter(type);
    if (c == null) {
      throw new ErrorException(ErrorMessage.ERROR_UNSUPPORT_CMD, "Unsupport clasz type " + type);
    }
    return c.read(buf, context, type);
  }

  /**
   * 在这里嵌套处理对象缓存引用
   *
   * @param buf XBuffer
   * @param obj Object
   * @throws ErrorException
   */
  public void putObjectWithCache(XBuffer buf, Object obj, ConverterContext context) throws ErrorException {
    if (obj == null) {
      int type = ConvererConstant.XC_TYPE_NULL;
      buf.putInt32(type);
    }
    else {

      // Looks up obj by identity. A hit writes the reference tag and the sn as two int32 values,
      // the same layout that AbstractDynamTypeConverter.writeReference produces.
      int id = context.getCacheObject(obj);
      if (id == ConverterContext.XRET_NO_FOUND) {
        Class clz = obj.getClass();
        // 选择一个
        Converter c = getConverter(clz);
        if (c == null) {
          throw new ErrorException(ErrorMessage.ERROR_UNSUPPORT_CMD, "Unsupport clasz type " + clz);
        }

        // The converter registers obj under its sn in writeHeader before the content, so a
        // reference back to obj met during the nested write finds it.
        c.write(obj, buf, context);
      }
      else {
        buf.putInt32(ConvererConstant.XC_TYPE_REFERENCE);
        buf.putInt32(id);
      }
    }
  }

  /**
   * 写入一个对象，空值写入空值标号
   *
   * @param buf XBuffer
   * @param obj Object
   * @throws ErrorException
   */
  public void putObject(XBuffer buf, Object obj, ConverterContext context) throws ErrorException {
    if (obj == null) {
      int type = ConvererConstant.XC_TYPE_NULL;
      buf.putInt32(type);
    }
    else {

      // Unlike putObjectWithCache, there is no top-level cache check here, so any reference
      // handling is left to the chosen converter.
      Class clz = obj.getClass();
      // 选择一个
      Converter c = getConverter(clz);
      if (c == null) {
        throw new ErrorException(ErrorMessage.ERROR_UNSUPPORT_CMD, "Unsupport class type " + clz);
      }
      c.write(obj, buf, context);
    }
  }
}
