/*
 * Server-side dispatcher that maps a request name of the form service:signature to a registered
 * object and one of its public methods, then invokes that method by reflection. call decodes the
 * bytes with XCHelper and splits the name at the first colon. It then finds or builds a Cache
 * entry pairing the service with the method whose XCHelper signature equals the second half, and
 * hands off to _call. _call runs the session filter, fills the XRmiContext, packs the return value
 * and maps failures to ErrorException or ErrorCaptureException. services caches the registered
 * names for the MBean view and is cleared on every registration change.
 */
package com.siemens.ct.its.util.rmi;

import com.siemens.ct.its.server.a2.session.XIOSession;
import com.siemens.ct.its.server.rmi.RmiSession;
import com.siemens.ct.its.util.Utl;
import com.siemens.ct.its.util.error.ErrorCaptureException;
import com.siemens.ct.its.util.error.ErrorException;
import com.siemens.ct.its.util.error.ErrorInfo;
import com.siemens.ct.its.util.error.ErrorMessage;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

public class XCServices implements XCServicesMBean {
	/**
	 * Keyed by the service part of a request name, the text before the colon.
	 */
	private Map serviceMap = new HashMap();

	// 分离出某个服务的方法名字符
	public static final char NAME_SPLIT = ':';

	/**
	 * 功能描述：split：分离出某个服务的方法名
	 *
	 * @param s
	 *            输入字符串
	 * @param c
	 *            分割字符
	 *
	 * @return String[] 数组： 第一个变量分割字符串的前个字符串；第二个变量为分割字符串的后个字符串
	 */
	public static String[] split(String s, char c) {
		// Splits at the first colon only, so extra colons stay in the second part. For example,
		// Db:get(a:b) gives Db and get(a:b), while a name with no colon yields a one-element
		// array, which callers reject.
		int f = s.indexOf(c);

		if (f == -1)
			return new String[] { s };

		String s1 = s.substring(0, f);
		String s2 = s.substring(f + 1, s.length());
		return new String[] { s1, s2 };
	}

	public Object getService(String name) {
		return serviceMap.get(name);
	}

	/**
	 * Replaces the map object itself, so later register calls write into the caller's map.
	 * cacheMap is not cleared, so names already resolved keep their earlier service object.
	 */
	public void setServiceMap(Map serviceMap) {
		this.serviceMap = serviceMap;
		services = null;
	}

	/**
	 *
	 * @param name
	 *            注册的程序名字,用于后台方法 具体定位 如DatabaseService:getDatabase(java.lang.String)
	 * @param service
	 *            服务对象
	 */
	public void register(String name, Object service) {
		// cacheMap is left untouched, so a method resolved before a name is re-registered keeps
		// calling the previous object.
		serviceMap.put(name, service);
		services = null;
	}

	/**
	 * Resolved methods keyed by the full request name, and guarded by its own monitor in addCache
	 * and getCache.
	 */
	private Map cacheMap = new HashMap();

	/**
	 * 类描述：Cache 缓存类，每个类和方法都有一个Cache保存
	 *
	 */
	public static class Cache {
		Object service;
		String name;
		Method method;

		public Cache(String name, Object service, Method method) {
			super();
			this.method = method;
			this.name = name;
			this.service = service;
		}

		public Object getService() {
			return service;
		}

		public void setService(Object service) {
			this.service = service;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public Method getMethod() {
			return method;
		}

		public void setMethod(Method method) {
			this.method = method;
		}

	}

	/**
	 * A later entry with the same name replaces the earlier one; two threads resolving one name at
	 * once both add an entry and the last one stays.
	 */
	public void addCache(Cache c) {
		synchronized (cacheMap) {
			cacheMap.put(c.getName(), c);
		}
	}

	public Cache getCache(String name) {
		synchronized (cacheMap) {
			Object find = this.cacheMap.get(name);
			if (find != null) {
				return (Cache) find;
			} else {
				return null;
			}
		}
	}

	public byte[] call(XIOSession io, RmiSession session, byte[] input)
			throws ErrorException {
		// Start time for the elapsed-milliseconds debug log in the finally block, which runs on
		// success and on failure.
		long begin = System.currentTimeMillis();
		String names[] = null;
		XCHelper.Request req = XCHelper.readRequest(input);

		if (req.getName() == null || req.getName().length() == 0) {

			throw new ErrorException(ErrorMessage.ERROR_INVAILD_PARAM,
					"Name is null!");
		}

		if (Utl.DEBUG && _log.isInfoEnabled()) {
			_log.info(new StringBuffer("In call , process request ").append(
					req.getName()).toString());
		}

		names = split(req.getName(), NAME_SPLIT);
		if (names == null || names.length != 2) {
			throw new ErrorException(ErrorMessage.ERROR_INVAILD_PARAM,
					new StringBuffer("Error Invoke service: Name ").append(
							req.getName()).toString());
		}

		// Lookup uses the full name, so the reflective scan below runs once per distinct
		// service:signature pair. A failed lookup is not cached and scans again on every request.
		Cache cache = getCache(req.getName());

		if (cache == null) {
			Object obj = getService(names[0]);

			if (obj == null) {
				throw new ErrorException(ErrorMessage.ERROR_INVAILD_PARAM,
						new StringBuffer("Error Invoke service: Name ").append(
								names[0]).toString());
			}

			String methodName = names[1];

			Class clz = obj.getClass();

			// getMethods lists only public methods, including inherited ones such as Object's, and
			// the first whose signature matches wins; _call later refuses the Object ones.
			Method ms[] = clz.getMethods();

			find: for (int i = 0; i < ms.length; i++) {
				Method m = ms[i];
				String signature = XCHelper.getSignature(m, m
						.getParameterTypes());

				if (Utl.DEBUG && _log.isInfoEnabled()) {
					_log
							.info(new StringBuffer(
									"In call , process request signature ")
									.append(signature).toString());
				}

				if (signature.equals(methodName)) {
					cache = new Cache(req.getName(), obj, m);
					addCache(cache);
					break find;
				} else {
					continue;
				}
			}
		}

		// Still null when the service exists but none of its public methods has a matching
		// signature.
		if (cache == null) {

			throw new ErrorException(ErrorMessage.ERROR_INVAILD_PARAM,
					new StringBuffer("Error Invoke service: Name ").append(
							req.getName()).toString());

		} else {

			try {
				// Only ErrorException is logged here before being rethrown unchanged; the elapsed
				// time is logged only when Utl.DEBUG and debug logging are both on.
				return _call(io, session, req, names[0], cache);
			} catch (ErrorException e) {
				if (Utl.DEBUG && _log.isInfoEnabled()) {
					_log.debug(e);
				}
				throw e;
			} finally {
				long end = System.currentTimeMillis();
				if (Utl.DEBUG && _log.isDebugEnabled()) {
					_log.debug(new StringBuffer("Call method ").append(
							req.getName()).append(" use -> ").append(end
							- begin).toString());
				}
			}

		}
	}

	/**
	 * Runs one resolved call. It refuses methods that Object also declares, lets the session
	 * filter stop the call by throwing, and copies certAuth and crypto from io only when io is
	 * non-null. It then sets the client address, invokes the method and packs result code 0 with
	 * the return value.
	 */
	protected byte[] _call(XIOSession io, RmiSession session, XCHelper.Request req,
			String name, Cache cache) throws ErrorException {
		try {
			Method m = cache.getMethod();
			Object obj = cache.getService();

			// Blocks calls such as toString() or hashCode() on the service even when the service
			// overrides them, because the check goes by name and parameter types.
			if (isObjectMethod(m)) {
				throw new ErrorException(ErrorMessage.ERROR_INVAILD_PARAM,
						new StringBuffer("Error Invoke service: Name ").append(
								req.getName()).toString());
			}

			if (Utl.DEBUG && _log.isInfoEnabled()) {
				_log.info(new StringBuffer("In _call , method ").append(
						m.getName()).toString());
			}

			// The filter receives the connection, the service name, the method, the arguments and
			// the client address; anything it throws goes through the mapping below.
			if (session.getFilter() != null) {
				session.getFilter().access(io, name, m, req.getValues(),
						session.getAddress());
			}

			Object ret = null;

			//  设置 Rmi 上下文
			XRmiContext content = XRmiContextFactory.getCurrentContext();
			// When io is null the certAuth and crypto flags keep whatever values that context
			// already held.
			if (io != null) {
				content.setCertAuth(io.isCertAuth());
				content.setCrypto(io.isCrypto());
			}
			content.setIp(session.getAddress());

			ret = m.invoke(obj, req.getValues());

			return XCHelper.packetResponse(0, null, ret);

		} catch (Throwable e) {
			// ErrorException passes through. A reflective wrapper is unwrapped to its target,
			// which passes through if it is an ErrorException; otherwise it becomes
			// ErrorCaptureException with its ErrorInfo code, or ERROR_INVOKE_SERVICE when it is
			// not an ErrorInfo. Any other throwable follows the same code rule without unwrapping.
			if (e instanceof ErrorException)
				throw (ErrorException) e;

			if (e instanceof InvocationTargetException) {
				Throwable e1 = ((InvocationTargetException) e)
						.getTargetException();
				if (e1 instanceof ErrorException)
					throw (ErrorException) e1;
				if (e1 instanceof ErrorInfo) {
					throw new ErrorCaptureException(
							((ErrorInfo) e1).getErrorCode(), e1);
				} else {
					throw new ErrorCaptureException(ErrorMessage.ERROR_INVOKE_SERVICE, e1);
				}
			}

			if (e instanceof ErrorInfo) {
				throw new ErrorCaptureException(((ErrorInfo) e).getErrorCode(),
						e);
			}
			throw new ErrorCaptureException(ErrorMessage.ERROR_INVOKE_SERVICE, e);
		}
	}

	/**
	 * Performs the same lookup and invocation as call followed by _call in one body, without the
	 * timing log. It reads certAuth and crypto from info without a null check, so info must be
	 * non-null here.
	 */
	protected byte[] _call_(XIOSession info, RmiSession session, byte[] input)
			throws ErrorException {

		String names[] = null;
		XCHelper.Request req = XCHelper.readRequest(input);

		if (req.getName() == null || req.getName().length() == 0)
			throw new ErrorException(ErrorMessage.ERROR_INVAILD_PARAM,
					"Name is null!");

		if (Utl.DEBUG && _log.isInfoEnabled()) {
			_log.info(new StringBuffer("In call , process request ").append(
					req.getName()).toString());
		}

		names = split(req.getName(), NAME_SPLIT);
		if (names == null || names.length != 2) {
			throw new ErrorException(ErrorMessage.ERROR_INVAILD_PARAM,
					new StringBuffer("Error Invoke service: Name ").append(
							req.getName()).toString());
		}

		Cache cache = getCache(req.getName());

		if (cache == null) {
			Object obj = getService(names[0]);

			if (obj == null) {
				throw new ErrorException(ErrorMessage.ERROR_INVAILD_PARAM,
						new StringBuffer("Error Invoke service: Name ").append(
								names[0]).toString());
			}

			String methodName = names[1];

			Class clz = obj.getClass();

			Method ms[] = clz.getMethods();

			find: for (int i = 0; i < ms.length; i++) {
				Method m = ms[i];
				String signature = XCHelper.getSignature(m, m
						.getParameterTypes());

				if (Utl.DEBUG && _log.isInfoEnabled()) {
					_log
							.info(new StringBuffer(
									"In call , process request signature ")
									.append(signature).toString());
				}

				if (signature.equals(methodName)) {
					cache = new Cache(req.getName(), obj, m);
					addCache(cache);
					break find;
				} else {
					continue;
				}
			}
		}

		if (cache == null) {

			throw new ErrorException(ErrorMessage.ERROR_INVAILD_PARAM,
					new StringBuffer("Error Invoke service: Name ").append(
							req.getName()).toString());

		} else {

			try {
				Method m = cache.getMethod();
				Object obj = cache.getService();

				if (isObjectMethod(m)) {
					throw new ErrorException(ErrorMessage.ERROR_INVAILD_PARAM,
							new StringBuffer("Error Invoke service: Name ")
									.append(req.getName()).toString());
				}

				if (session.getFilter() != null) {
					session.getFilter().access(info, names[0], m,
							req.getValues(), session.getAddress());
				}

				if (Utl.DEBUG && _log.isInfoEnabled()) {
					_log.info(new StringBuffer("In call , Call method ")
							.append(m.getName()).toString());
				}

				Object ret = null;

				//  设置 Rmi 上下文
				XRmiContext content = XRmiContextFactory.getCurrentContext();

				content.setCertAuth(info.isCertAuth());
				content.setCrypto(info.isCrypto());
				content.setIp(session.getAddress());

				ret = m.invoke(obj, req.getValues());

				return XCHelper.packetResponse(0, null, ret);

			} catch (Throwable e) {
				if (e instanceof ErrorException)
					throw (ErrorException) e;

				if (e instanceof InvocationTargetException) {
					Throwable e1 = ((InvocationTargetException) e)
							.getTargetException();
					if (e1 instanceof ErrorException)
						throw (ErrorException) e1;
					if (e1 instanceof ErrorInfo) {
						throw new ErrorCaptureException(((ErrorInfo) e1)
								.getErrorCode(), e1);
					} else {
						throw new ErrorCaptureException(ErrorMessage.ERROR_INVOKE_SERVICE,
								e1);
					}
				}

				if (e instanceof ErrorInfo) {
					throw new ErrorCaptureException(((ErrorInfo) e)
							.getErrorCode(), e);
				}
				throw new ErrorCaptureException(ErrorMessage.ERROR_INVOKE_SERVICE, e);
			}

		}
	}

	/**
	 * True when Object declares a public method with the same name and parameter types, such as
	 * equals(Object) or getClass(). An overload such as equals(String) gives false and stays
	 * callable.
	 */
	private static boolean isObjectMethod(Method m) {
		try {
			Object.class.getMethod(m.getName(), m.getParameterTypes());
			return true;
		} catch (NoSuchMethodException e) {
			return false;
		}
	}

	static Logger _log = Logger.getLogger(XCServices.class);

	/**
	 * Snapshot of the service names, built by getServices and cleared by register and
	 * setServiceMap.
	 */
	String services[] = null;

	/**
	 * Returns the cached array itself, so every caller shares it; names come in the map's key
	 * iteration order.
	 */
	public String[] getServices() {
		if (services == null) {
			services = new String[this.serviceMap.size()];
			this.serviceMap.keySet().toArray(services);
		}
		return services;
	}

}
