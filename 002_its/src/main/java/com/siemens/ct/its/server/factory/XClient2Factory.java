/*
 * Hands out a new pooled or a new unpooled ClientV2 factory on each call.
 */
package com.siemens.ct.its.server.factory;

public class XClient2Factory {
	static public XClientFactory getPoolFactory(){
		return new XClient2PoolFactory();
	}
	
	static  public XClientFactory getSimpleFactory(){
		return new XClient2SimpleFactory();
	}
}
