/*
 * Unpooled factory: each getInstance opens a fresh ClientV2 connection through the address
 * manager's failover, with no reuse, limits or slot counting.
 */
package com.siemens.ct.its.server.factory;

import com.siemens.ct.its.util.error.ErrorException;

import java.util.Properties;

public class XClient2SimpleFactory extends XAbstractClientFactory {
	public XClient getInstance() throws java.io.IOException, ErrorException {
		return _createNewRawInstance();
	}

	public XClient createNewRawInstance(String ip, int port, Properties prop)
			throws java.io.IOException, ErrorException {

		return com.siemens.ct.its.server.client2.ClientV2.getClient(ip, port,
				prop);
	}

}
