package com.siemens.ct.its.server.rmi;

/**
 * 远程调用会话
 */
public interface RmiSession {
	/**
	 * @return 访问过滤器，可以为空
	 */
	public RmiFilter getFilter();

	/**
	 * @return 调用方地址
	 */
	public String getAddress();
}
