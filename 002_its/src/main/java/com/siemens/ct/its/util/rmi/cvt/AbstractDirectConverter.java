package com.siemens.ct.its.util.rmi.cvt;

/**
 * 直接转换器，直接转换器决定所有的数据信息都是表层数据信息
 *
 */
public abstract class AbstractDirectConverter implements Converter {
}
