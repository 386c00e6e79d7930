package com.siemens.ct.its.util.rmi.cvt2.collect;

import com.siemens.ct.its.util.rmi.cvt2.XCAbstractConverter;

/**
 * 集合转换
 *
 *
 */
public abstract class XCAbstractCollection extends XCAbstractConverter {
}
