/*
 * Gives each thread its own XRmiContext, created lazily on first request and kept in a ThreadLocal
 * until clearCurrentContext drops it.
 */
package com.siemens.ct.its.util.rmi;

/**
 *    处理上下文工厂类
 *
 */
public class XRmiContextFactory {
  static ThreadLocal _local = new ThreadLocal();

  public static XRmiContext getCurrentContext() {
    //每个线程一个上下文，不存在时创建
    Object obj = _local.get();
    if (obj == null) {
      obj = new XRmiContext();
      _local.set(obj);
    }
    return (XRmiContext) obj;
  }

  /**
   * 清仓内存对象
   */
  static void clearCurrentContext() {
    // Sets the slot to null, so the next getCurrentContext call on this thread builds a fresh,
    // empty context.
    _local.set(null);
  }

}
