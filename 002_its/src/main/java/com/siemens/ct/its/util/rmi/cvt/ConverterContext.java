package com.siemens.ct.its.util.rmi.cvt;

import com.siemens.ct.its.util.error.ErrorException;

public interface ConverterContext {
  /**
   * getCacheObject returns this when the object was never registered. ConverterContextImpl hands
   * out sn values starting at 1.
   */
  public static final int XRET_NO_FOUND = -1;

  /**
   *    清理所有的关联的对象
   */
  void clear();

  /**
   * 从缓存当中获取一个SN号
   * @param obj Object
   * @return int XRET_NO_FOUND 表示不找到
   */
  int getCacheObject(Object obj);

  /**
   * 注册化缓存对象
   * @param obj Object
   * @param pos int
   */
  void registerObject(Object obj, int pos);

  /**
   * 设置一个对象
   * @param pos int
   * @param obj Object
   */
  void setObject(int pos, Object obj);

  /**
   * 从缓存中获取一个对象
   * @param pos int
   * @return Object
   */
  Object getObject(int pos) throws ErrorException;

  /**
   * 给定一个开始数据内容
   * @return int
   */
  int begin();

  /**
   * 获取一个序列号
   * @return int
   */
  int sn();

}
