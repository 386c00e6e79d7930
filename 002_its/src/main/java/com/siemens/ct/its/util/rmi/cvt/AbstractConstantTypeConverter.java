package com.siemens.ct.its.util.rmi.cvt;

/**
 * 
 * 固定类型的抽象化
 *
 */
public abstract class AbstractConstantTypeConverter extends   AbstractConverter{
	/**
	 * 直接创建一个一维的数组
	 * @param sz 数组长度
	 * @return 创建的数组
	 */
	public abstract Object directCreateArray(int sz);
}
