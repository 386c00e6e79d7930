/*
 * Client-side factory that turns one or more xmi or xmis URLs into properties of an XClientFactory
 * and hands out proxies for service interfaces. getInstance runs init and parseUrl, which set
 * crypto and cert flags from the scheme, plus the host:port address and any query key=value pairs,
 * as factory properties. The factory is created by reflection from factoryName on first use,
 * normally during that URL parsing. createService wraps an XRmoteExecClient built on that same
 * factory in an XCInvocationHandler proxy, and shutdown releases pooled connections.
 */
package com.siemens.ct.its.util.rmi;

import com.siemens.ct.its.server.factory.XAbstractClientPoolFactory;
import com.siemens.ct.its.server.factory.XClientFactory;
import com.siemens.ct.its.util.error.ErrorException;
import com.siemens.ct.its.util.error.ErrorMessage;

import java.lang.reflect.Proxy;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Properties;

/**
 * 供远程端创建Service的静态方法工厂
 */
public class XCServiceFactory {
	protected XCServiceFactory(String[] urls) throws ErrorException {
		init(urls);
	}

	protected XCServiceFactory(String url) throws ErrorException {
		init(url);
	}

	/**
	 * A null array is rejected. An empty array parses nothing, so no factory is created yet.
	 */
	protected void init(String[] urls) throws ErrorException {
		if (urls == null)
			throw new ErrorException(ErrorMessage.ERROR_INVAILD_MESSAGE,
					"Invaild input parameters!");

		// URLs are applied in order to one shared factory, so each later URL sets the same xclient
		// keys again on it.
		for (int i = 0; i < urls.length; i++) {
			String url = urls[i];
			parseUrl(url);
		}
	}

	protected void parseUrl(String url) throws ErrorException {
		if (url == null)
			throw new ErrorException(ErrorMessage.ERROR_INVAILD_MESSAGE,
					"Invaild input parameters!");

		try {
			URI uri = new URI(url);
			String scheme = uri.getScheme();
			// The scheme match ignores case. xmi turns crypto and cert off and xmis turns both on;
			// any other scheme, or none, is rejected with ERROR_BAD_DATA.
			if ("xmi".equalsIgnoreCase(scheme)) {
				getFactory().setProperty("xclient.crypto", "false");
				getFactory().setProperty("xclient.cert", "false");
			} else if ("xmis".equalsIgnoreCase(scheme)) {
				getFactory().setProperty("xclient.crypto", "true");
				getFactory().setProperty("xclient.cert", "true");
			} else {
				throw new ErrorException(ErrorMessage.ERROR_BAD_DATA, new StringBuffer("Invaild url :").append(url).toString());
			}

			String ip = uri.getHost();

			int port = uri.getPort();

			getFactory().setProperty(
					"xclient.url",
					new StringBuffer(String.valueOf(ip)).append(":").append(
							Integer.toString(port)).toString());

			String query = uri.getQuery();

			// Each &-separated part containing = becomes a factory property split at its first =,
			// and parts without = are skipped. For example, a=1&b sets only a to 1.
			if (query != null) {
				String querys[] = query.split("&");
				if (querys != null) {
					for (int i = 0; i < querys.length; i++) {
						int find = querys[i].indexOf('=');
						if (find != -1) {
							String key = querys[i].substring(0, find);
							String val = querys[i].substring(find + 1);
							getFactory().setProperty(key, val);
						}
					}
				}
			}

		} catch (URISyntaxException e) {
			throw new ErrorException(ErrorMessage.ERROR_BAD_DATA, new StringBuffer("Invail Data, Uri :")
					.append(url).toString(), e);
		}

	}

	protected void init(String url) throws ErrorException {
		parseUrl(url);
	}

	public static XCServiceFactory getInstance(String[] urls)
			throws ErrorException {

		return new XCServiceFactory(urls);
	}

	public static XCServiceFactory getInstance(String url) throws ErrorException {

		return new XCServiceFactory(url);
	}

	/**
	 * Class name that getFactory loads. Because the field is public, static and not final,
	 * changing it affects every instance that has not yet created its factory.
	 */
	public static String factoryName = "com.siemens.ct.its.server.factory.XClient2PoolFactory";

	/**
	 * Takes an explicit transport, so any XCExecute can back the proxy. The proxy uses clz's class
	 * loader and implements only clz, which Proxy requires to be an interface.
	 */
	public static Object createService(Class clz, String serviceName,
			XCExecute client) {
		return Proxy.newProxyInstance(clz.getClassLoader(),
				new Class[] { clz }, new XCInvocationHandler(client,
						serviceName));
	}

	XClientFactory factory = null;

	public void setXClientFactory(XClientFactory f) {
		this.factory = f;
	}

	/**
	 * Creates the factory through its no-argument constructor on first use. Load and instantiation
	 * failures become ErrorException with ERROR_BAD_DATA and the class name.
	 */
	XClientFactory getFactory() throws ErrorException {
		try {
			if (factory == null)
				factory = (XClientFactory) Class.forName(factoryName)
						.newInstance();
			return factory;

		} catch (InstantiationException e) {
			throw new ErrorException(ErrorMessage.ERROR_BAD_DATA,
					new StringBuffer("Invail Data  :").append(factoryName)
							.toString(), e);
		} catch (IllegalAccessException e) {
			throw new ErrorException(ErrorMessage.ERROR_BAD_DATA,
					new StringBuffer("Invail Data  :").append(factoryName)
							.toString(), e);
		} catch (ClassNotFoundException e) {
			throw new ErrorException(ErrorMessage.ERROR_BAD_DATA,
					new StringBuffer("Invail Data  :").append(factoryName)
							.toString(), e);
		}
	}

	/**
	 * 关闭客户端工厂保存的连接池连接；还没有创建工厂时不做任何事
	 */
	public void shutdown() {
		// instanceof is false both for null and for factories that are not pools, so both cases
		// skip the release.
		if (factory instanceof XAbstractClientPoolFactory) {
			((XAbstractClientPoolFactory) factory).releaseAll();
		}
	}

	/**
	 * Goes through getFactory, so the factory is created first if needed.
	 */
	public void setProperties(Properties prop) throws ErrorException {
		getFactory().setProperties(prop);
	}

	public Object createService(Class clz, String serviceName)
			throws ErrorException {

		// Each call builds a new XRmoteExecClient, but all of them share this instance's factory.
		return createService(clz, serviceName, new XRmoteExecClient(
				getFactory()));
	}

	public Object createService(String className, String serviceName)
			throws ErrorException {
		// Uses the calling thread's context class loader, which must be non-null for loadClass to
		// run.
		return createService(Thread.currentThread().getContextClassLoader(),
				className, serviceName);
	}

	public Object createService(ClassLoader loader, String className,
			String serviceName) throws ErrorException {
		Class c = null;
		try {
			// A missing class becomes ErrorException with ERROR_INVAILD_DATA and the class name as
			// the message.
			c = loader.loadClass(className);
		} catch (ClassNotFoundException e) {
			throw new ErrorException(ErrorMessage.ERROR_INVAILD_DATA, className,
					e);
		}
		return createService(c, serviceName);
	}

}
