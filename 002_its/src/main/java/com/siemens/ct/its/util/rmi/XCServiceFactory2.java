/*
 * Variant of XCServiceFactory that builds an XClient3PoolFactory holding a Signer instead of
 * loading a factory class by name. Its getInstance overloads return this subclass and optionally
 * apply a signer after the URLs are parsed.
 */
package com.siemens.ct.its.util.rmi;

import com.siemens.ct.its.crypt.Signer;
import com.siemens.ct.its.server.factory.XClient3PoolFactory;
import com.siemens.ct.its.server.factory.XClientFactory;
import com.siemens.ct.its.util.error.ErrorException;

public class XCServiceFactory2 extends XCServiceFactory {
	protected XCServiceFactory2(String[] urls) throws ErrorException {
		super(urls);
	}

	protected XCServiceFactory2(String url) throws ErrorException {
		super(url);
	}

	protected XCServiceFactory2(String[] urls, Signer signer)
			throws ErrorException {
		super(urls);
		// The factory already exists from URL parsing, created while the signer was still null, so
		// the signer is pushed into it here.
		this.setSigner(signer);
	}

	protected XCServiceFactory2(String url, Signer signer)
			throws ErrorException {
		super(url);
		this.setSigner(signer);
	}

	public static XCServiceFactory getInstance(String[] urls)
			throws ErrorException {

		return new XCServiceFactory2(urls);
	}

	public static XCServiceFactory getInstance(String[] urls, Signer signer)
			throws ErrorException {

		return new XCServiceFactory2(urls, signer);
	}

	public static XCServiceFactory getInstance(String url, Signer signer)
			throws ErrorException {

		return new XCServiceFactory2(url, signer);
	}

	public static XCServiceFactory getInstance(String url) throws ErrorException {

		return new XCServiceFactory2(url);
	}

	/**
	 * Replaces the reflective creation, so factoryName plays no part for this subclass.
	 */
	XClientFactory getFactory() throws ErrorException {
		if (factory == null) {
			factory = new XClient3PoolFactory(this.signer);
		}
		return factory;
	}

	public Signer getSigner() {
		return signer;
	}

	public void setSigner(Signer signer) throws ErrorException {
		// The cast requires the current factory to be an XClient3PoolFactory; a different type set
		// through setXClientFactory would throw ClassCastException.
		this.signer = signer;
		((XClient3PoolFactory) getFactory()).setSigner(this.signer);
	}

	Signer signer = null;
}
