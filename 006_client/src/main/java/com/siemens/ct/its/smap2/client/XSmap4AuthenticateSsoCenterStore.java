/*
 * Builds and hands out proxies for two remote services, an SSO center and an auth center, created
 * through the local service factory that the parent store provides. Both getters create the
 * proxies lazily on first use, and refreshAppAuthDomain recreates them only when the parent's
 * refreshAppAuthDomainWithReturn returns true. Creating and reading the proxies are serialized on
 * a static lock shared by every instance. getInstance builds a store under a separate static lock,
 * and it attaches a signer only when a PKCS12 loader can be obtained for the app id.
 */
package com.siemens.ct.its.smap2.client;

import com.siemens.ct.its.crypt.Signer;
import com.siemens.ct.its.smap.common.exception.SmapRuntimeException;
import com.siemens.ct.its.smap2.authenticate.common.model.Smap4AuthCenter;
import com.siemens.ct.its.smap2.common.model.Smap4AuthenticateSsoCenterStore;
import com.siemens.ct.its.smap2.sso.common.model.Smap4SsoCenter;
import com.siemens.ct.its.util.error.ErrorException;
import com.siemens.ct.its.util.error.ErrorRuntimeException;
import com.siemens.ct.its.util.rmi.XCServiceFactory;

public class XSmap4AuthenticateSsoCenterStore extends XSmapAuthenticateSsoCenterStore implements
        Smap4AuthenticateSsoCenterStore {
    /**
     * Static, so only one getInstance call runs at a time across every app id.
     */
    private static Object mutex = new Object();

    /**
     * Static, so one instance's initialization also blocks the getters of every other instance.
     */
    private static Object refreshMutex = new Object();

    private Smap4SsoCenter smap4SSOCenter = null;
    private Smap4AuthCenter smap4AuthCenter = null;
    /**
     * Set after the first successful proxy creation and never cleared.
     */
    private boolean initialized = false;
    public synchronized void refreshAppAuthDomain(boolean forced){
        if(this.refreshAppAuthDomainWithReturn(forced)){
            this.initialize(true);
        }
    }
    /**
     * With forced false, this returns at once if the proxies already exist. A null factory becomes
     * an ErrorRuntimeException, and so does any ErrorException from createService.
     */
    private void initialize(boolean forced){
        synchronized (refreshMutex){
            // Rechecked inside the lock, so a thread that waited behind another thread's
            // initialization does not create the proxies a second time.
            if(forced==false && this.initialized)return;
            XCServiceFactory xcServiceFactory = getLocalFactory();
            try {
                if (null != xcServiceFactory) {
                    smap4SSOCenter = (Smap4SsoCenter) xcServiceFactory.createService(
                            Smap4SsoCenter.class, "/Smap4SsoCenter");
                    smap4AuthCenter = (Smap4AuthCenter) xcServiceFactory.createService(
                            Smap4AuthCenter.class, "/Smap4AuthCenter");
                } else {
                    throw new ErrorRuntimeException("Local Service Factory is null,SSO Service can't be initialized.");
                }
                if(this.initialized==false) this.initialized=true;
            } catch (ErrorException e) {
                throw new ErrorRuntimeException("Local Service Factory createService error ,Service can't be initialized.");
            }
        }
    }
    public synchronized void refreshAppAuthDomainForced(){
        this.refreshAppAuthDomain(true);
    }
    
    public XSmap4AuthenticateSsoCenterStore(String appId, String[] urls,
            final Signer signer, long tmServerTimeout, final boolean encrypt,
            final boolean verifyCert, int nManualPendingExecutes)
            throws ErrorException {
        super(appId, urls,
                signer, tmServerTimeout, encrypt,
                verifyCert, nManualPendingExecutes);
 
    }

    public static XSmap4AuthenticateSsoCenterStore getInstance(String appId,
            String[] urls, long timeoutMillis, int maxExecutes, boolean isEncrypt,
            boolean isVerifyCert) {
        synchronized (mutex) {

            XSmapClientSigner xsmapClientSigner = null;
            XSmapPkcs12Loader pkcs12Loader = null;
            try {
                // A NullPointerException here is printed and swallowed, which leaves the loader
                // null; the store is then built with a null signer.
                pkcs12Loader = XSmapPkcs12Loader.getInstacne(appId);
            } catch (java.lang.NullPointerException e) {
                System.err.println(e.getMessage());
            }
            if (pkcs12Loader != null) {
                xsmapClientSigner = new XSmapClientSigner(XSmapPkcs12Loader.getInstacne(appId));
            }
            // localUrls aliases urls, so urlFormatter rewrites the caller's array in place, and
            // the constructor receives the formatted values.
            String[] localUrls = urls;
            for (int i = 0; i < urls.length; i++) {
                localUrls[i] = urlFormatter(localUrls[i]);
            }
            XSmap4AuthenticateSsoCenterStore xsmapAuthenticateSsoCenterStore = null;
            try {
                xsmapAuthenticateSsoCenterStore = new XSmap4AuthenticateSsoCenterStore(
                        appId, urls, xsmapClientSigner, timeoutMillis, isEncrypt, isVerifyCert, maxExecutes);
            } catch (ErrorException e) {
                e.printStackTrace();
                throw new SmapRuntimeException(
                        "AuthenticateSsoCenterStore Initialize Failed", e);
            }
            return xsmapAuthenticateSsoCenterStore;
        }

    }

    public Smap4SsoCenter getSmap4LocalSsoCenter() {
        // The unlocked flag check skips the lock in the common case; initialize checks the flag
        // again under refreshMutex.
        if(!this.initialized)this.initialize(false);
        synchronized (refreshMutex){
            return smap4SSOCenter;
        }
    }
    public Smap4AuthCenter getSmap4AuthCenter() {
        if(!this.initialized)this.initialize(false);
        synchronized (refreshMutex){
            return smap4AuthCenter;
        }
    }
}
