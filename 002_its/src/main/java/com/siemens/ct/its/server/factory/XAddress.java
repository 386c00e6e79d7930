/*
 * One server endpoint, a host string and a port, with health state that XAddressManager uses for
 * failover. ok and fail set status and stamp active with the current time, and canTest lets a
 * failed address be tried again only after interval milliseconds have passed since that stamp.
 */
package com.siemens.ct.its.server.factory;

/**
 * active holds the time of creation or the last ok/fail call.
 */
public class XAddress {
	String ipaddr;
	
	int port;
	
	public final static int STATUS_OK = 0;
	
	public final static int STATUS_FAILED = 1;
	
	/**
	 * Defaults to 0, which is STATUS_OK, so a new address can be tried at once.
	 */
	int status ;
	
	long active = 0;
	
	Object mutex = new Object();
	
	public String toString(){
		return new StringBuffer().append(this.ipaddr).append(":").append(this.port).toString();
	}
	
	public synchronized boolean canTest(long interval){
		long cur = System.currentTimeMillis();
		
		// With interval 5000, an address that failed at time t is refused at t+3000 and allowed at
		// t+6000; an address with status OK is always allowed.
		if((cur -  active) > interval ) {
			return true;
		}
		
		if(status ==  STATUS_OK) {
			return true;
		}

		return false;
	}
	
	public synchronized void fail(){
		status = STATUS_FAILED;
		active();
	}
	
	public synchronized void ok(){
		status = STATUS_OK;
		active();
	}
	
	public synchronized  long active(){
		long last = active;
		active = System.currentTimeMillis();
		return last;
	}
	
	public synchronized boolean eq(XAddress target){
		// Hosts compare case-insensitively, and a null host on either side never matches, even
		// against another null.
		if( ipaddr== null){
			return false;
		}
		
		if( target.ipaddr == null){
			return false;
		}
		
		if(!ipaddr.equalsIgnoreCase( target.ipaddr)){
			return false;
		}
		
		if(port != target.port){
			return false;
		}
		
		return true;
	}
	
	public static XAddress parseUrl(String url){
		if(url == null){
			return null;
		}
		// The string is split at the first colon, so "abc:9000" gives host "abc" and port 9000. No
		// colon gives null, and a non-numeric port throws NumberFormatException.
		int find = url.indexOf(":");
		if(find == -1){
			return null;
		}
	
		String ip = url.substring(0, find);
		
		String port = url.substring(find +1);
		
		return new XAddress(ip , Integer.parseInt(port));
	}
	
	public XAddress(String ipaddr, int port) {
		super();
		
		this.ipaddr = ipaddr;
		this.port = port;
		
		this.active();
	}

	protected String getIpaddr() {
		return ipaddr;
	}

	protected int getPort() {
		return port;
	}

	protected int getStatus() {
		return status;
	}
	
	
}
