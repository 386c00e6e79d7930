/*
 * Hands out one XSmap4Client per normalized app id and caches it in a static map. The first
 * request for an id builds an SSO center store, a session key store and, if the center has a
 * certificate, an RSA public key. It then wraps an XSmap4ClientImpl in a logging proxy. The
 * getInstance overloads fill in defaults and all reach the overload that takes an array and auth
 * types. Later calls with the same id get the cached client, and their other arguments have no
 * effect. resetClient closes every store and empties both maps, so the next call builds anew.
 */
package com.siemens.ct.its.smap2.client;

import com.siemens.ct.its.smap.common.constants.CommonAuthenticateType;
import com.siemens.ct.its.smap.common.constants.DefaultAuthenticateType;
import com.siemens.ct.its.smap.common.exception.SmapIllegalAppIdException;
import com.siemens.ct.its.smap.common.util.CertUtil;
import com.siemens.ct.its.smap.sso2.common.model.SessionKeyStore;

import java.security.interfaces.RSAPublicKey;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class XSmap4ClientFactory{
	
    /**
     * Keyed by the upper-cased app id. Also used as the lock for creation and reset.
     */
    private static Map clientMap = new HashMap();
    
    /**
     * Written only while the clientMap lock is held, and closed and cleared by resetClient.
     */
    protected static Map SSOCenterStoreMap = new HashMap();
    
    private static long _defaultTimeoutMillis = 10000;
    
    private static int _defaultMaxExecutes = 1000;
    
	public static void resetClient(){
		synchronized(clientMap){
            Iterator iter = SSOCenterStoreMap.entrySet().iterator();
            while (iter.hasNext()) {
            	Map.Entry entry = (Map.Entry) iter.next();
            	XSmapAuthenticateSsoCenterStore xsmapAuthenticateSsoCenterStore = (XSmapAuthenticateSsoCenterStore) entry.getValue();
            	xsmapAuthenticateSsoCenterStore.close();
            }
            SSOCenterStoreMap.clear();
			clientMap.clear();
		}
	}
    
    /**
     * Each call also switches the client logger into debug mode.
     */
    public static void setLog4jClientLogger(String loggerConfigName){
        XSmapClientLogger.initClientLogger(loggerConfigName);
        XSmapClientLogger.isDebug = true;
    }

    /**
     * For example, "app@dom" becomes "APP@DOM". A null id, an empty id or an id without '@' throws
     * SmapIllegalAppIdException.
     */
    private static String checkAppId(String appId){
        if(!checkId(appId)){
            throw new SmapIllegalAppIdException(appId);
        }
        return appId.toUpperCase();
    }
    
    private static boolean checkId(String appId){
    	if (appId == null || appId.length() == 0) {
            return false;
        }
        if (appId.indexOf("@") < 0) {
            return false;
        }
    	return true;
    }
	public static XSmap4Client getInstance(String localAppId,
																							String[] urls, boolean cacheTicket, long timeoutMillis, int maxExecutes, boolean isEncrypt) {

        // Validated here and again by the overload it calls; upper-casing twice gives the same
        // key.
        String appId = checkAppId(localAppId);
        // The default set of four accepted authentication types.
        CommonAuthenticateType[] authTypes = new CommonAuthenticateType[] {
                DefaultAuthenticateType.TYPE_NONE,
                DefaultAuthenticateType.TYPE_OTP,
                DefaultAuthenticateType.TYPE_PASSWORD,
                DefaultAuthenticateType.TYPE_CERTIFICATE
        };
        return getInstance(appId, urls, authTypes, cacheTicket,
                timeoutMillis, maxExecutes, isEncrypt);
	}

	public static XSmap4Client getInstance(String localAppId, String[] urls, CommonAuthenticateType[] authTypes, boolean cacheTicket, long timeoutMillis,
                                                   int maxExecutes, boolean isEncrypt) {
        String appId = checkAppId(localAppId);
		XSmap4Client instance = null;
		synchronized (clientMap) {

			// On a cache hit, urls, timeouts, auth types and the flags are ignored.
			if (clientMap.containsKey(appId)) {
				instance = (XSmap4Client) clientMap.get(appId);
			} else {
                // Runs inside the lock, so concurrent first calls for one id create a single
                // client, but other ids wait until it finishes.
                instance = createNewInstance(appId, urls, authTypes, cacheTicket, timeoutMillis, maxExecutes, isEncrypt);
				clientMap.put(appId, instance);
			}
		}
		return instance;
	}

	public static XSmap4Client getInstance(String localAppId, String url) {
		// "h1,h2" splits into two URLs. This uses a 10000 ms timeout, 1000 max executes, a ticket
		// cache and encryption.
		return getInstance(localAppId,url.split(","), true, _defaultTimeoutMillis, _defaultMaxExecutes, true);
	}
    
    
	public static XSmap4Client getInstance(String localAppId, String url, boolean cacheTicket) {
		// Passes 10 max executes instead of the 1000 default.
		return getInstance(localAppId, url.split(","), cacheTicket, _defaultTimeoutMillis, 10, true);
	}
	
	public static XSmap4Client getInstance(String localAppId, String url, boolean cacheTicket, long timeoutMillis) {
		return getInstance(localAppId,url.split(","), cacheTicket, timeoutMillis, _defaultMaxExecutes, true);
	}

	public static XSmap4Client getInstance(String localAppId, String url, boolean cacheTicket, long timeoutMillis, boolean isEncrypt) {
		return getInstance(localAppId,url.split(","), cacheTicket, timeoutMillis, _defaultMaxExecutes, isEncrypt);
	}

	public static XSmap4Client getInstance(String localAppId, String url, boolean cacheTicket, long timeoutMillis, boolean isEncrypt, int maxExecutes) {
		return getInstance(localAppId,url.split(","), cacheTicket, timeoutMillis, maxExecutes, isEncrypt);
	}
	
	public static XSmap4Client getInstance(String localAppId, String[] urls) {
		// Uses 5000 ms, 10 max executes and no ticket cache.
		return getInstance(localAppId,urls, false, 5000, 10, true);
	}

	public static XSmap4Client getInstance(String localAppId, String[] urls,
                                               CommonAuthenticateType[] authTypes) {
        return getInstance(localAppId,urls,authTypes,false,_defaultTimeoutMillis,_defaultMaxExecutes,true);
    }

	public static XSmap4Client getInstance(String localAppId, String url, CommonAuthenticateType[] authTypes) {
		return getInstance(localAppId,url.split(","), authTypes,false,_defaultTimeoutMillis,_defaultMaxExecutes,true);
	}

					
	private static XSmap4Client createNewInstance(String appId, String[] urls, CommonAuthenticateType[] authTypes, boolean cacheTicket,
                                                  long timeoutMillis, int maxExecutes, boolean isEncrypt) {
        XSmapClientLogger.initClientLogger();
		// The last argument fixes certificate verification to on for every client made here.
		XSmap4AuthenticateSsoCenterStore centerStore = XSmap4AuthenticateSsoCenterStore.getInstance(appId,urls, timeoutMillis, maxExecutes, isEncrypt,true);
		SSOCenterStoreMap.put(appId, centerStore);
		SessionKeyStore sessionKeyStore = new XSmapSessionKeyStore(appId,centerStore);
        // A null or empty certificate leaves the key null, and the client is built with it.
        byte[] byteCert = centerStore.getLocalSsoCenter().getCertificate();
        RSAPublicKey rsaPublicKey = null;
        if (byteCert != null && byteCert.length > 0) {
            rsaPublicKey = (RSAPublicKey) CertUtil.fromByteArray(byteCert)
                    .getPublicKey();
        }
        // Runs for each newly created client with that client's types. It does not run on cache
        // hits.
        XSmap2AcceptableAuthenticateType.set(authTypes);
        return (XSmap4Client) LoggerProxy.newLoggerInstance(new XSmap4ClientImpl(centerStore, sessionKeyStore, appId, rsaPublicKey, cacheTicket));        
	}
}
