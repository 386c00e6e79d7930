/*
 * Pool factory that produces ClientV3 connections, passing each one the Signer along with host,
 * port and properties. The signer is read at each creation, whatever the field holds then, which
 * is null after the no-argument constructor until setSigner is called.
 */
package com.siemens.ct.its.server.factory;

import com.siemens.ct.its.crypt.Signer;
import com.siemens.ct.its.util.error.ErrorException;

import java.util.Properties;

public class XClient3PoolFactory extends XAbstractClientPoolFactory {

	Signer signer;

	public XClient3PoolFactory(){
		
	}
	
	public XClient3PoolFactory(Signer signer){
		this.signer = signer;
	}
	
	public XClient createNewRawInstance(String ip, int port, Properties prop)
			throws java.io.IOException, ErrorException {
		return com.siemens.ct.its.server.client2.ClientV3.getClient(ip, port,
				prop, this.signer);
	}

	public Signer getSigner() {
		return signer;
	}

	public void setSigner(Signer signer) {
		this.signer = signer;
	}

}
