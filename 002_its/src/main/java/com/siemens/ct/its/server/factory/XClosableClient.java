/*
 * Client whose close declares no checked exceptions; the pool's releaseInstance closes only such
 * clients.
 */
package com.siemens.ct.its.server.factory;

public interface XClosableClient extends  XClient {
	void close();
	
}
