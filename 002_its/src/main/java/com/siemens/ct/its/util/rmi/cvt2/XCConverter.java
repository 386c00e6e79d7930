package com.siemens.ct.its.util.rmi.cvt2;

import com.siemens.ct.its.util.XBuffer;
import com.siemens.ct.its.util.error.ErrorException;

/**
 * 参数转换器
 *
 *
 */
public interface XCConverter {
    /**
     * 获取关联的类型
     *
     * @return 具体的类型id
     */
    public int getTypeId();

    /**
     * 是否支持这个类型
     *
     * @param id 类型id
     * @return true 支持
     */
    public boolean accept(int id);

    /**
     * 是否支持这个类型
     *
     * @param clz 类型Class<br>
     * @return true 支持
     */
    public boolean accept(Class clz);

    /**
     * 写入参数
     *
     * @param obj     需要要写入的参数
     * @param buf     目标参数缓冲区
     * @param context 上下文
     * @param writeid 是否需要写入类型Id
     * @throws ErrorException 转换失败
     */
    public void write(Object obj, XBuffer buf, XCContext context, boolean writeid) throws ErrorException;

    /**
     * 读取参数
     *
     * @param buf     参数缓冲区
     * @param context 上下文
     * @throws ErrorException 转换失败
     */
    public Object read(XBuffer buf, XCContext context) throws ErrorException;

}
