/*
 * Pool factory whose raw connections are ClientV2 clients, built from the chosen host and port and
 * the factory's accumulated properties.
 */
package com.siemens.ct.its.server.factory;

import com.siemens.ct.its.util.error.ErrorException;

import java.util.Properties;

public class XClient2PoolFactory extends XAbstractClientPoolFactory {

	public XClient createNewRawInstance(String ip, int port, Properties prop)
			throws java.io.IOException, ErrorException {
		return com.siemens.ct.its.server.client2.ClientV2.getClient(ip, port,
				prop);
	}

}
