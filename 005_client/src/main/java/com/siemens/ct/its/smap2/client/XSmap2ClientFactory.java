package com.siemens.ct.its.smap2.client;

import com.siemens.ct.its.smap.common.constants.CommonAuthenticateType;
import com.siemens.ct.its.smap.common.constants.DefaultAuthenticateType;
import com.siemens.ct.its.smap.common.exception.SmapIllegalAppIdException;
import com.siemens.ct.its.smap.common.model.AuthenticateSsoCenterStore;
import com.siemens.ct.its.smap.common.util.CertUtil;

import java.security.interfaces.RSAPublicKey;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Hands out one proxied XSmap2Client per application id, creating it on the first request and
 * returning the cached one afterwards. Every getInstance overload funnels into the seven-argument
 * one. That overload validates and upper-cases the id, then, under the clientMap lock, either
 * reuses the client or builds one through createNewInstance. Building sets up the SSO-center
 * store, the session key store and the local RSA key, replaces the JVM-wide accepted
 * authentication types, and wraps the implementation in LoggerProxy. resetClient closes every
 * store and empties both maps.
 */
public class XSmap2ClientFactory {

    /**
     * Keyed by the upper-cased appId and guarded by synchronizing on itself.
     */
    private static Map clientMap = new HashMap();
    /**
     * Holds each appId's store so resetClient can close it; it is written inside the clientMap
     * lock, since createNewInstance is only called from there.
     */
    protected static Map SSOCenterStoreMap = new HashMap();
    
    private static long _defaultTimeoutMillis = 10 * 1000;
    private static int _defaultMaxExecutes = 1000;

    public static void resetClient(){
        synchronized (clientMap){
            // While the clientMap lock is held, no getInstance can fetch or create a client until
            // both maps are cleared; clients already handed out still refer to their old stores.
            Iterator iter = SSOCenterStoreMap.entrySet().iterator();
            while(iter.hasNext()){
                Map.Entry entry = (Map.Entry)iter.next();
                XSmapAuthenticateSsoCenterStore item = (XSmapAuthenticateSsoCenterStore)entry.getValue();
                item.close();
            }
            SSOCenterStoreMap.clear();
            clientMap.clear();
        }
    }
    
    public static void setLog4jClientLogger(String loggerName) {
        XSmapClientLogger.initClientLogger(loggerName);
        // Switches on the debug branch of LoggerProxy for all clients, so each later call's
        // arguments and result are logged.
        XSmapClientLogger.isDebug=true;
    }
    
    private static String checkAppId(String appId) {
        // Passes only non-null, non-empty ids containing '@'; e.g. "app@corp" becomes "APP@CORP",
        // so "app@corp" and "App@Corp" share one client.
        if(!checkId(appId)) {
            throw new SmapIllegalAppIdException(appId);
        }
        return appId.toUpperCase();
    }
    
    private static boolean checkId(String id) {
        if(id==null || id.length()==0) {
            return false;
        }
        
        if(id.indexOf("@") >= 0) {
            return true;
        }
        
        return false;
    }
    
    public static XSmap2Client getInstance(String appId, String[] manageIPs, boolean cacheTicket, long timeout, int maxExecutes, boolean encrypt) {
        // The default accepted types are none, OTP, password and certificate. checkAppId runs
        // again in the callee, which is harmless because an upper-cased valid id stays valid.
        return getInstance(checkAppId(appId), manageIPs, new CommonAuthenticateType[] { DefaultAuthenticateType.TYPE_NONE, DefaultAuthenticateType.TYPE_OTP, DefaultAuthenticateType.TYPE_PASSWORD, DefaultAuthenticateType.TYPE_CERTIFICATE }, cacheTicket, timeout, maxExecutes, encrypt);
    }
    
    public static XSmap2Client getInstance(String appId, String[] manageIPs, CommonAuthenticateType[] authenticationType, boolean cacheTicket, long timeout, int maxExecutes, boolean encrypt) {
        
        appId = checkAppId(appId);
        
        XSmap2Client retClient = null;
        
        synchronized (clientMap) {
            // A cached client is returned as is; the IPs, types, timeout and other arguments of
            // later calls are ignored.
            if(clientMap.containsKey(appId)) {
                // client already exist, return
                retClient = (XSmap2Client)clientMap.get(appId);
                
            } else {
                // not contains, create
                retClient = createNewInstance(appId, manageIPs, authenticationType, cacheTicket, timeout, maxExecutes, encrypt);
                clientMap.put(appId, retClient);
            }
        }
        
        return retClient;
    }
    
    public static XSmap2Client getInstance(String appId, String manageIP) {
        // The list is split on commas without trimming, so "a, b" yields "a" and " b"; a null
        // manageIP throws NullPointerException.
        return getInstance(appId, manageIP.split(","), true, _defaultTimeoutMillis, _defaultMaxExecutes, true);
    }

    public static XSmap2Client getInstance(String appId, String manageIP, boolean cacheTicket) {
        return getInstance(appId, manageIP.split(","), cacheTicket, _defaultTimeoutMillis, _defaultMaxExecutes, true);
    }

    public static XSmap2Client getInstance(String appId, String manageIP, boolean cacheTicket, long timeout) {
        return getInstance(appId, manageIP.split(","), cacheTicket, timeout, _defaultMaxExecutes, true);
    }

    public static XSmap2Client getInstance(String appId, String manageIP, boolean cacheTicket, long timeout, boolean encrypt) {
        return getInstance(appId, manageIP.split(","), cacheTicket, timeout, _defaultMaxExecutes, encrypt);
    }

    public static XSmap2Client getInstance(String appId, String manageIP, boolean cacheTicket, long timeout, boolean encrypt, int maxExecutes) {
        return getInstance(appId, manageIP.split(","), cacheTicket, timeout, maxExecutes, encrypt);
    }

    /**
     * Unlike the other overloads, this one uses 5000 ms and cacheTicket false.
     */
    public static XSmap2Client getInstance(String appId, String[] manageIPs) {
        return getInstance(appId, manageIPs, false, 5000, _defaultMaxExecutes, true);
    }
    
    public static XSmap2Client getInstance(String appId, String[] manageIPs, CommonAuthenticateType[] authenticationType) {
        return getInstance(appId, manageIPs, authenticationType, false, _defaultTimeoutMillis, _defaultMaxExecutes, true);
    }

    public static XSmap2Client getInstance(String appId, String manageIP, CommonAuthenticateType[] authenticationType) {
        return getInstance(appId, manageIP.split(","), authenticationType, false, _defaultTimeoutMillis, _defaultMaxExecutes, true);
    }

    private static XSmap2Client createNewInstance(String appId, String[] manageIPs, CommonAuthenticateType[] authenticationType, boolean cacheTicket, long timeout, int maxExecutes, boolean encrypt) {
        XSmapClientLogger.initClientLogger();
        
        AuthenticateSsoCenterStore ssoCenterStore = XSmapAuthenticateSsoCenterStore.getInstance(appId, manageIPs, timeout, maxExecutes, encrypt, true);
        SSOCenterStoreMap.put(appId, ssoCenterStore);
        
        XSmapSessionKeyStore sessionKeyStore = new XSmapSessionKeyStore(appId, ssoCenterStore);
        
        byte[] publicKey = ssoCenterStore.getLocalSsoCenter().getCertificate();
        RSAPublicKey localKey = null;
        // A null or empty certificate leaves localKey null, and it is passed to the client that
        // way.
        if (publicKey != null && publicKey.length > 0) {
            localKey = (RSAPublicKey) CertUtil.fromByteArray(publicKey).getPublicKey();
        }
        
        // The accepted types are static, so creating a client for one appId replaces them for the
        // clients of all appIds.
        XSmap2AcceptableAuthenticateType.set(authenticationType);
        
        return (XSmap2Client) LoggerProxy.newLoggerInstance(new XSmap2ClientImpl(ssoCenterStore, sessionKeyStore, appId, localKey, cacheTicket));

    }
}
