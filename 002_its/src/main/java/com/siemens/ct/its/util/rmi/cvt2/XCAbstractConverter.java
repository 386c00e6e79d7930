package com.siemens.ct.its.util.rmi.cvt2;

/**
 * 转换器基础类
 *
 */
public abstract class XCAbstractConverter implements XCConverter {
    /**
     * 是否支持这个类型
     *
     * @param id 类型id
     * @return true 支持
     */
    public boolean accept(int id) {
        // Only an exact id match is accepted; subclasses may widen this, as the array converter
        // does.
        if (getTypeId() == id) {
            return true;
        }
        return false;
    }

}
