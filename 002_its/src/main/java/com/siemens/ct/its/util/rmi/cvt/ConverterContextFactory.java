/*
 * Returns a new ConverterContextImpl on every call, so callers share no caches or counters.
 */
package com.siemens.ct.its.util.rmi.cvt;

/**
 * 转换上下文工厂类
 *
 */
public class ConverterContextFactory {
  public static ConverterContext getInstance() {
    return new ConverterContextImpl();
  }

  public ConverterContextFactory() {

  }
}
