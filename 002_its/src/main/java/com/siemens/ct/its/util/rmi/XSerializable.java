package com.siemens.ct.its.util.rmi;

/**
 * 序列化，不需要实现任何接口
 *
 */
public interface XSerializable {
	
}
