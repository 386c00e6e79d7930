package com.siemens.ct.its.smap2.client;

import com.siemens.ct.its.smap.common.constants.CommonAuthenticateType;
import com.siemens.ct.its.smap.sso2.common.model.Ticket;
import com.siemens.ct.its.smap.sso2.common.ticket.TicketParser;

import java.util.Calendar;
import java.util.Hashtable;
import java.util.Map;

/**
 * Caches ticket bytes in one static Hashtable keyed by appId + "," + type name. On read it parses
 * the ticket and drops it, returning null, once less than an hour of validity remains.
 */
@SuppressWarnings("unchecked")
public class XSmap2TicketCache {
	private static Map map ;

	static {
		System.out.println("Hashtable for cache!");
		map = new Hashtable();
	}
	
	private XSmap2TicketCache() {
		
	}
	
	public synchronized static void clear() {
		map.clear();
	}
	
	//cache initialize
	public synchronized static void initialize() {
		clear();
	}

	public static void putTicket(String appId, CommonAuthenticateType tp, byte[] ticket) {
		map.put(appId+","+tp.getName() , ticket);
	}

	public static byte[] getTicket(String appId, CommonAuthenticateType tp) {
		byte[] ticket = (byte[])map.get(appId+","+tp.getName());
        if (ticket == null) {
            return null;
        }

        // Parsing runs on every read and outside isExpire's catch, so a parse exception reaches
        // the caller.
        if (isExpire(TicketParser.parseTicket(ticket))) { // old ticket invalid, drop
	        // only the ticket read here; a fresh one stored meanwhile under the key stays
	        synchronized (map) {
	            if (map.get(appId+","+tp.getName()) == ticket) {
	                removeTicket(appId, tp);
	            }
	        }
			return null;
        }
        return ticket;
	}

	public static void removeTicket(String appId, CommonAuthenticateType tp) {
		map.remove(appId+","+tp.getName());
	}
    
    private static boolean isExpire(Ticket ticket) {
        try {
            Calendar expData = ticket.getExpire();
            Calendar nowData = Calendar.getInstance();
            // Treat the ticket as expired if less than 1 hour of validity remains.
            if((expData.getTimeInMillis()-3600000) < nowData.getTimeInMillis()) {
                return true;
            }

        } catch (Throwable e) {
            e.printStackTrace();
            // unreadable ticket counts as expired
            return true;
        }
        return false;
    }
}
