/*
 * Keeps a list of server addresses, free of duplicates under XAddress.eq, and picks one per
 * connection attempt in round-robin order, skipping addresses that failed within the last interval
 * of 5 s. tryConnect walks those picks, asking the given factory to build a client and marking
 * each address ok or failed, until one connects or none is left to try.
 */
package com.siemens.ct.its.server.factory;

import com.siemens.ct.its.util.Utl;
import com.siemens.ct.its.util.error.ErrorException;
import com.siemens.ct.its.util.error.ErrorMessage;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class XAddressManager {
	List  address = new ArrayList();
	
	/**
	 * Index of the next address to try; it persists across calls, so successive connections rotate
	 * through the list.
	 */
	int current = 0;
	
	long interval = 1000 * 5;
	
	protected XAddressManager(){
	}
	
	public static XAddressManager createInstance(){
		return new XAddressManager();
	}
	
	public synchronized boolean findInAddress(XAddress one){
		for(int i=0;i<address.size();i++){
			XAddress addr = (XAddress)address.get(i);
			if(addr.eq(one)){
				return true;
			}
		}
		return false;
	}
	
	public synchronized void add(XAddress one){
		if(!findInAddress(one)){
			address.add(one);
		}
	}
	
	public void add(String url){
		XAddress  addr = XAddress.parseUrl(url);
		if(addr == null){
			throw new IllegalArgumentException("Invalid address :" + url);
		}
		add(addr);
	}
	
	
	public XAddress getNextAddress(){
		synchronized(this){
			
			// startPos records where this scan began, so a full circle with nothing testable
			// returns null. With three addresses, current 1, address 1 failed just now and address
			// 2 OK, address 2 is returned, current becomes 3, and the next call wraps to 0.
			int startPos = -1;
			
			XAddress addr ;
			
			while(true){
				if(this.current >= address.size()){
					this.current = 0;
				}
				
				if(startPos != -1 && startPos == this.current){
					return null;
				}
				
				
				if(startPos == -1){
					startPos = current;
				}
				
				addr = (XAddress)address.get(current++);
				
				if(addr.canTest(this.interval)){
					return addr;
				}
			}
		}
	}
	
	public XClient tryConnect(XClientCreateInstanceFactory factory ,  Properties  prop)throws ErrorException{
		if(address == null || address.size() == 0){
			throw new ErrorException(ErrorMessage.ERROR_IO_EXCEPTION, "Null address ");
		}
		
		while(true){
			XAddress addr = this.getNextAddress();
			
			if(addr == null){
				throw new ErrorException(ErrorMessage.ERROR_SOCKET_CONNECT, "Can not connect server 1");
			}
			
			try{
				
				// An IOException marks the address failed, so the next pick skips it, and moves
				// on; an ErrorException propagates without changing the address's status.
				XClient client = factory.createNewRawInstance(addr.getIpaddr(), addr.getPort(), prop);
				
				addr.ok();
				
				return client;
				
			}catch(IOException ex){
				if (Utl.DEBUG)
					ex.printStackTrace();
				addr.fail();
			}
		}
	}
	
	
}
