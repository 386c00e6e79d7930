/*
 * Keeps one XCContextImpl per thread in a ThreadLocal, created on the first lookup from that
 * thread, with a remote IP field settable within the package.
 */
package com.siemens.ct.its.util.rmi;

public class XCContextImpl implements XCContext {
	static ThreadLocal _local = new ThreadLocal();

	public static XCContextImpl getXCContext() {
		Object obj = _local.get();
		if (obj == null) {
			obj = new XCContextImpl();
			_local.set(obj);
		}
		return (XCContextImpl) obj;
	}

	String remoteIp;

	protected void setRemoteIp(String remoteIp) {
		this.remoteIp = remoteIp;
	}

	public String getRemoteAddr() {
		return null;
	}

}
