/*
 * Public factory contract and the property keys it understands: setProperties or setProperty
 * configure a factory, and getInstance returns a client. The shown factories match keys
 * case-insensitively; xclient.url takes "host:port", and the pool keys bound the size, warm-up,
 * lifetime and use count.
 */
package com.siemens.ct.its.server.factory;

import com.siemens.ct.its.util.error.ErrorException;

import java.util.Properties;

public interface XClientFactory {

	static public String KEY_IP = "xclient.ip";

	static public String KEY_PORT = "xclient.port";

	static public String KEY_MAX_SIZE = "xclient.max_size";

	static public String KEY_DEBUG = "xclient.debug";

	static public String KEY_CRYPT = "xclient.crypto";

	static public String KEY_CERT = "xclient.cert";

	static public String KEY_URL = "xclient.url";

	static public String KEY_WAITTIME = "xclient.waittime";

	// 初始连接个数。
	static public String KEY_INITCONNSIZE = "xclient.initconnsize";

	static public String KEY_MAX_LIVE = "xclient.maxlive";

	static public String KEY_MAX_EXECUTES = "xclient.maxexecutes";

	void setProperties(Properties prop);

	void setProperty(String name, String value);

	XClient getInstance() throws java.io.IOException, ErrorException;

}
