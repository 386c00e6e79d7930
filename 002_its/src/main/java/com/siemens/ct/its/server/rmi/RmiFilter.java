/*
 * Checks one remote call before it runs, given the session flags, service, method, arguments and
 * caller address; returning normally lets the call go ahead.
 */
package com.siemens.ct.its.server.rmi;

import com.siemens.ct.its.server.a2.session.XIOSession;
import com.siemens.ct.its.util.error.ErrorException;

import java.lang.reflect.Method;

/**
 * 调用前的访问检查，不允许时抛出 ErrorException
 */
public interface RmiFilter {
	public void access(XIOSession io, String serviceName, Method m,
			Object[] args, String address) throws ErrorException;
}
