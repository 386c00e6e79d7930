/*
 * Callback that XAddressManager.tryConnect uses to build a client for one chosen host and port.
 */
package com.siemens.ct.its.server.factory;

import com.siemens.ct.its.util.error.ErrorException;

import java.util.Properties;

public interface XClientCreateInstanceFactory {

	public XClient createNewRawInstance(String ip, int port, Properties prop)
			throws java.io.IOException, ErrorException;
}
