/*
 * Management interface exposing the registered service names that XCServices reports.
 */
package com.siemens.ct.its.util.rmi;

public interface XCServicesMBean {
	public String[] getServices();
}
