/*
 * Creates a new, empty XAddressManager on each call.
 */
package com.siemens.ct.its.server.factory;

public class XAddressManagerFactory {
	public static XAddressManager createInstance(){
		return new XAddressManager();
	}
}
