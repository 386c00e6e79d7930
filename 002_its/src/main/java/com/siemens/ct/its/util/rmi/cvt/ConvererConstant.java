/*
 * Type tags that converters write as int32 values. The reference tag is followed by an sn, and the
 * null tag stands in for a null object.
 */
package com.siemens.ct.its.util.rmi.cvt;

/**
 *   转换器常量
 *
 */
public class ConvererConstant {
  //容器类标号
  public final static int XC_TYPE_ARRAY = 0x80000000;
  /**
   * Masking a tag with this value clears the XC_TYPE_ARRAY bit and leaves the element tag, so in
   * AbstractConverter.accept 0x80000005 matches the string tag 0x05.
   */
  public final static int XC_TYPE_ARRAY_ANDMASK = 0x7fffffff;
  //公共类标号
  public final static int XC_TYPE_REFERENCE = 0x40000000; //引用对象
  //公共类-简单标号,必须是简单的对象，不属于一次的对象（不需要16进制运算）
  public final static int XC_TYPE_INT8 = 0x01;
  public final static int XC_TYPE_INT16 = 0x02;
  public final static int XC_TYPE_INT32 = 0x03;
  public final static int XC_TYPE_INT64 = 0x04;
  // 用户类
  public final static int XC_TYPE_STRING = 0x05;
  public final static int XC_TYPE_FLOAT = 0x07;
  public final static int XC_TYPE_DOUBLE = 0x08;
  public final static int XC_TYPE_CHAR = 0x09;
  public final static int XC_TYPE_DATE = 0x0A; //日期类
  public final static int XC_TYPE_BOOLEAN = 0x0B; //布尔类型
  //公共类自定义类标号
  public final static int XC_TYPE_BEAN = 0x14; //对象
  public final static int XC_TYPE_LIST = 0x15; //对象-动态扩展
  public final static int XC_TYPE_MAP = 0x16;
  //特殊标号
  public final static int XC_TYPE_NULL = 0x1E; //空值
  public final static int XC_TYPE_ELEMENT = 0x1F; //HEAD的图标
  public final static int XC_TYPE_ARRAY2 = 0x110;
}
