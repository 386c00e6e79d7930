package com.siemens.ct.its.util.rmi.cvt2;

/**
 * 表示该对象支持创建数组
 *
 *
 */
public interface XCSupportArray {
    /**
     * 创建数组类型
     *
     * @param size 数组长度
     * @return 支持的数组对象
     */
    public Object directCreateArray(int size);

}
