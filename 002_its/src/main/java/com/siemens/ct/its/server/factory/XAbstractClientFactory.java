/*
 * Shared configuration and connection creation for the client factories. setProperty applies the
 * crypt, URL and wait-time keys, registers each URL with a lazily created XAddressManager, and
 * keeps every key and value in prop. _createNewRawInstance then asks the address manager to
 * connect, passing this factory as the creator so the subclass's createNewRawInstance builds the
 * client for whichever address is picked and receives prop.
 */
package com.siemens.ct.its.server.factory;

import com.siemens.ct.its.util.error.ErrorException;

import java.util.Enumeration;
import java.util.Properties;

public abstract class  XAbstractClientFactory implements
		XClientFactory, XClientCreateInstanceFactory {
	int waittime = 1000;

	boolean crypt = false;

	Properties prop = new Properties();
	
	XAddressManager getXAddressManager(){
		if(this.address == null){
			this.address = XAddressManagerFactory.createInstance();
		}
		
		return this.address;
	}
	

	XAddressManager address = null;

	public void setProperties(Properties prop) {
		Enumeration ite = prop.propertyNames();
		String name;
		while (ite.hasMoreElements()) {
			name = (String) ite.nextElement();
			setProperty(name, prop.getProperty(name));
		}
	}

	public void setProperty(String key, String value) {
		// Keys match case-insensitively, and Boolean.valueOf gives true only for "true" in any
		// letter case.
		if (key.equalsIgnoreCase(KEY_CRYPT)) {
			this.crypt = Boolean.valueOf(value).booleanValue();
		} else if (key.equalsIgnoreCase(KEY_URL)) {
			getXAddressManager().add(value);
		} else if (key.equalsIgnoreCase(KEY_WAITTIME)){
			waittime = Integer.parseInt(value);
		}
		this.prop.setProperty(key, value);
	}

	public XClient _createNewRawInstance() throws java.io.IOException,
			ErrorException {
		
		return this.getXAddressManager().tryConnect(this, this.prop);
	}

}
