/*
 * Interface with a single accessor returning the remote address as a String.
 */
package com.siemens.ct.its.util.rmi;

public interface XCContext {
	public String getRemoteAddr();

}
