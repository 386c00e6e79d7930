/*
 * Reports two properties of a connection; RmiFilter.access receives it for each call.
 */
package com.siemens.ct.its.server.a2.session;

/**
 * 调用所在的连接：是否证书认证、是否加密
 */
public interface XIOSession {
	public boolean isCertAuth();

	public boolean isCrypto();
}
