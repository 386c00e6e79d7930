/*
 * Keeps a client-side cache that maps application IDs to auth domains, auth domains to SSO service
 * URL strings, and those URLs to remote service factories and SSO service proxies, plus server
 * public keys fetched on demand. Construction builds a factory from the local service URLs,
 * creates the auth-center proxy from it, and then runs a refresh. The refresh asks the auth center
 * for every application-domain record and rebuilds all maps in local variables. It then swaps them
 * in together under staticMapLocked, the same lock readers such as getSsoCenter take, so a reader
 * sees either the old set or the new set and never a mix. Refreshes are throttled by the last
 * update time and a 30-minute default period unless forced, and can be switched off entirely once
 * one has succeeded.
 */
package com.siemens.ct.its.smap2.client;

import com.siemens.ct.its.crypt.Signer;
import com.siemens.ct.its.smap.authenticate2.common.model.SmapAuthCenter;
import com.siemens.ct.its.smap.common.exception.SmapRuntimeException;
import com.siemens.ct.its.smap.common.model.AuthenticateSsoCenterStore;
import com.siemens.ct.its.smap.common.util.CertUtil;
import com.siemens.ct.its.smap.sso2.common.model.ApplicationAuthDomain;
import com.siemens.ct.its.smap.sso2.common.model.SmapSsoCenter;
import com.siemens.ct.its.util.error.ErrorException;
import com.siemens.ct.its.util.rmi.XCServiceFactory;
import com.siemens.ct.its.util.rmi.XCServiceFactory2;

import java.security.PublicKey;
import java.security.interfaces.RSAPublicKey;
import java.sql.Timestamp;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 *  AuthenticateSsoCenterStore interface X client implements.
 */
public class XSmapAuthenticateSsoCenterStore implements AuthenticateSsoCenterStore {
    /**
     * Shared by every instance; its debug lines appear only while the logger's debug flag is on.
     */
    private static XSmapClientLogger logger = XSmapClientLogger.getXSmapLogger();
    /** 互斥锁 */
    private static Object mutex = new Object();

    /** 签名类 */
    private Signer signer = null;
    /** 应用认证域自动刷新开关 */
    protected boolean refreshAuthDomainService = true;
    /** 最后一次服务域更新时间 */
    private Timestamp appAuthDomainUpdateTime = null;
    
    /** 应用域刷新周期（默认1800秒） */
    private long _appAuthDomainExpireTime = 1800 * 1000;

    /** 应用，认证域 Map，key=应用ID，Value=认证域 */
    private Map appAuthDomainMap = new HashMap();
    /** 客户认证域，SSO服务 Map ,key=认证域，Value=服务域名 */
    private Map domainServiceMap = new HashMap();
    /** SSO服务，服务工厂 Map,key=服务域名，Value=服务工厂 */
    private Map serviceFactoryMap = new HashMap();
    /** SSO服务Map,Key=服务域名,value=SMAP SSO 服务 */
    private Map ssoCenterMap = new HashMap();
    /** SSO服务，对应的cert中获取到的public-key Map */
    private Map serverRsaKeys = new HashMap();
    /** 静态缓存对象锁 */
    private Object staticMapLocked = new Object();

    /** AuthenticateCenter 对象 */
    private SmapAuthCenter authCenter = null;
    /** 本地认证服务的服务工厂 */
    private XCServiceFactory defaultFactory = null;
    /** 本应用 配置的 服务域名 参数 */
    private String[] localUrls = new String[] {};
    /** 本应用在 认证、SSO中的注册ID */
    private String localAppId = null;
    
    /** 请求等待超时时间 毫秒（默认值） */
    private long timeout = 5000;
    /** 加密选项，默认不加密 */
    private boolean encrypt = false;
    /** 是否检查服务节点证书，默认为检查 */
    private boolean verifyCert = true;
    /** 单个节点对象池大小，默认大小为 10个（代表本JVM进程中，对登录认证中心的同时并发请求数量） */
    private int maxExecutes = 10;

    /**
     * 获取 应用认证域 对应的 SSO服务地址 和 SSO服务对象
     *
     * @param appAuthDomainServiceMap
     *            认证域 对应的 服务地址列表 Map (key 为 应用认证域 ID ,Value 为 服务URL, 多个地址用 ','分隔)
     * @param serviceFactoryMap
     *            服务工厂List
     * @return Map[Key 为 SSO服务 地址  Value为 对应的服务对象]
     * @throws ErrorException
     */
    private Map getSsoDomainServiceMap(Map appAuthDomainServiceMap, Map serviceFactoryMap) throws ErrorException {
        // Builds a URL-to-SSO-proxy map for every URL value in the given domain map, reusing a
        // proxy already cached under the same URL string so an unchanged URL keeps its proxy
        // object across refreshes.
        Map ssoMap = new HashMap();

        // 获取认证域 所对应的服务工厂列表，并生成 SSO服务 地址和认证域的映射 Map
        String serviceUrl;
        SmapSsoCenter ssoCenter;
        XCServiceFactory xcServiceFactory;

        // Keys are whole URL strings, so two domains registered with the same URL share one entry.
        for (Iterator domainServiceIter = appAuthDomainServiceMap.values().iterator(); domainServiceIter.hasNext();) {
            serviceUrl = (String) domainServiceIter.next();

            ssoCenter = (SmapSsoCenter) ssoCenterMap.get(serviceUrl);
            if (null == ssoCenter) {
                // A factory is needed only when no cached proxy exists, and it must come from the
                // map passed in, which the caller built from the same domain map.
                xcServiceFactory = (XCServiceFactory) serviceFactoryMap.get(serviceUrl);

                if (null == xcServiceFactory) {
                    // Throwing here aborts the whole refresh, so the previous maps stay in place.
                    throw new ErrorException("Service[Url=" + serviceUrl + "] Factory is null,SSO Service can't be initialized.");
                }

                ssoCenter = (SmapSsoCenter) (xcServiceFactory.createService(SmapSsoCenter.class, "/UserSsoCenter"));
            }
            ssoMap.put(serviceUrl, ssoCenter);
        }
        return ssoMap;
    }

    /**
     * 获取服务域对应的服务工厂Map
     * 
     * @param serviceUrlMap
     *            服务URL Map (Key 为 App的服务域 ,Value 为 对应域的服务URL,多个URL由“，”隔开)
     * @return serviceFactoryMap - 服务工厂List
     * @throws ErrorException
     */
    private Map getSsoDomainServiceFactoryMap(Map serviceUrlMap) throws ErrorException {
        // Resolves a factory for each URL value, reusing one from the live map when the exact same
        // comma-joined string is already known; factories for URLs no longer listed are not
        // carried into the returned map.
        XCServiceFactory xcServiceFactory;
        Map serviceFactoryMap = new HashMap();

        for (Iterator domainServiceIter = serviceUrlMap.values().iterator(); domainServiceIter.hasNext();) {
            String serviceUrl = (String) domainServiceIter.next();
            xcServiceFactory = (XCServiceFactory) this.serviceFactoryMap.get(serviceUrl);

            if (null == xcServiceFactory) {
                // A new factory gets one address per comma-separated URL, each with the client
                // options appended by parseUrlParams.
                xcServiceFactory = XCServiceFactory2.getInstance(parseUrlParams(serviceUrl.split(","))
			, signer);
            }

            serviceFactoryMap.put(serviceUrl, xcServiceFactory);
        }

        return serviceFactoryMap;
    }

    /**
     * Ignores the elapsed time, but still does nothing once refreshing has been disabled after an
     * earlier success.
     */
    public synchronized void refreshAppAuthDomainForced() {
        refreshAppAuthDomain(true);
    }

    /**
     * Once cleared, every later refresh returns early as soon as an update time has been recorded.
     */
    public synchronized void disableRefreshAuthDomainService() {
        refreshAuthDomainService = false;
    }

    public synchronized void refreshAppAuthDomain(boolean forced) {
        refreshAppAuthDomainWithReturn(forced);
    }

    /**
     * 刷新应用域-服务域（认证、SSO）映射表
     * 
     * @param forced
     * @return true:表示真正进行了调用，false表示未进行刷新操作或刷新失败
     */
    protected synchronized boolean refreshAppAuthDomainWithReturn(boolean forced) {
        // Skips when a previous refresh succeeded and either refreshing is disabled or, when not
        // forced, the period (default 1800000 ms) has not yet passed; e.g. a last update 600 s ago
        // returns false. The first call always proceeds because the time is still null.
        if (appAuthDomainUpdateTime != null && (!refreshAuthDomainService || (!forced && ((System.currentTimeMillis() - appAuthDomainUpdateTime
                .getTime()) <= _appAuthDomainExpireTime)))) {
            return false;
        }

        // 临时变量（临时变量必须在方法内，返回时统一全局变量，以保证所有并发环境中的数据一致）
        String appId;
        String appAuthDomain;
        String appAuthDomainServiceUrl;
        Map newAppAuthDomainMap = new HashMap();
        Map newDomainServiceMap = new HashMap();
        Map domainServiceFatcoryMap = new HashMap();
        Map domainSSORSAKeysMap = new HashMap();

        // 认证域不更新
        SmapAuthCenter newAuthCenter = null;

        // 获取每个应用对应的认证服务域名，并生成每个域对应的认证服务地址列表
        List listDomain = authCenter.getApplicationAuthDomain(localAppId);
        // The list call above sits outside the try block, so any exception it throws reaches the
        // caller instead of producing false.
        ApplicationAuthDomain applicationAuthDomain;

        logger.debug("SMAP APP AUTH DOMAIN MAP REFRESH:");
        logger.debug("APP  ----- AUTH DOMAIN   ----- SERVICE URL:");
        for (int index = 0; index < listDomain.size(); index++) {
            applicationAuthDomain = (ApplicationAuthDomain) listDomain.get(index);
            appId = applicationAuthDomain.getAppId();
            appAuthDomain = applicationAuthDomain.getAppAuthDomain();
            appAuthDomainServiceUrl = applicationAuthDomain.getAppAuthDomainServiceUrl();

            logger.debug(appId + "  |  " + appAuthDomain + "  |  " + appAuthDomainServiceUrl);
            // A later record with the same app ID overwrites the earlier domain.
            newAppAuthDomainMap.put(appId, appAuthDomain);

            // 如果开启了认证域自动刷新，则要把所有的认证域信息保存到 子模块中的指定Map中
            if (refreshAuthDomainService && false == newDomainServiceMap.containsKey(appAuthDomain)) {
                // Only the first URL seen for each domain is kept.
                newDomainServiceMap.put(appAuthDomain, appAuthDomainServiceUrl);
            }//   if (refreshAuthDomainService){...}

            // 如果此应用是本应用，则比较本地地址与 应用注册的地址（只比较去掉路径后的部分，全部一致表示为可信，
            // 否则为不可信）。 如果不可信，则以本地启动参数为准更新地址列表。
            if (appId.equalsIgnoreCase(localAppId)) {
                // When the local URLs match the registered ones, the default factory is filed
                // under the registered URL string in the live map, so the factory lookup below
                // reuses it instead of building a second one.
                if (true == compareLocalUrlToServer(appAuthDomainServiceUrl)) {
                    if (false == serviceFactoryMap.containsKey(appAuthDomainServiceUrl)) {
                        // 把本应用响应的服务工厂添加到映射关系中
                        serviceFactoryMap.put(appAuthDomainServiceUrl, defaultFactory);
                    }
                } else if (applicationAuthDomain.isPreInstance()) {// 只有在此应用域为预制域 的情况下才允许以启动参数为准进行修改
                    // 当发现SSO中登记的注册地址与启动参数不符时，以启动参数为准，其原始服务域地址将被锁定为新服务域地址.
                    serviceFactoryMap.remove(appAuthDomainServiceUrl);
                    // When the registration differs and the domain is preset, the local factory is
                    // filed under the first local URL and the domain is repointed to it, so SSO
                    // calls for this domain use the startup address. At least one local URL is
                    // required here.
                    serviceFactoryMap.put(localUrls[0], defaultFactory);
                    newDomainServiceMap.remove(appAuthDomain);
                    newDomainServiceMap.put(appAuthDomain, localUrls[0]);
                }
                // Finding the local app keeps the current auth-center proxy; otherwise a new one
                // is built after the loop.
                newAuthCenter = authCenter;
            }//   if (appId.equalsIgnoreCase(localAppId)){...}
        }//   for (int index = 0; index < listDomain.size(); index++){...}

        try {
            // SSO 服务工厂 Map
            Map ssoFactoryMap = null;

            // SSO 服务对象 Map
            Map ssoCenterMap = null;

            // 获取SSO服务地址Map，这一部分一定要遇到错误就终止，因为这部分代表了本客户端对SSO访问的全部接触，是客户端与服务器端功能流程的一个重要环节
            if (this.refreshAuthDomainService) {
                // With refreshing on, factories and proxies follow the newly fetched domain map;
                // an ErrorException from either call skips the swap below.
                ssoFactoryMap = getSsoDomainServiceFactoryMap(newDomainServiceMap);
                ssoCenterMap = getSsoDomainServiceMap(newDomainServiceMap, ssoFactoryMap);
            } else {
                // With refreshing off, the previous domain map is reused, so only the factory and
                // proxy objects are rebuilt.
                ssoFactoryMap = getSsoDomainServiceFactoryMap(domainServiceMap);
                ssoCenterMap = getSsoDomainServiceMap(domainServiceMap, ssoFactoryMap);
            }

            // 动态 更新 认证服务对象
            if (null == newAuthCenter) {
                XCServiceFactory authServiceFactory = null;
                // Looks up the local app's factory through the old domain map and the live factory
                // map first, then falls back to the new domain map and the new factory map.
                authServiceFactory = (XCServiceFactory) serviceFactoryMap.get(domainServiceMap.get(newAppAuthDomainMap
                        .get(localAppId)));

                if (null == authServiceFactory) {
                    authServiceFactory = (XCServiceFactory) ssoFactoryMap.get(newDomainServiceMap.get(newAppAuthDomainMap
                            .get(localAppId)));
                }

                // The auth-center proxy is served at the path "/SmapAuthCenter".
                newAuthCenter = (SmapAuthCenter) authServiceFactory.createService(SmapAuthCenter.class, "/"
                        + SmapAuthCenter.class.getSimpleName());

                // 全局授权中心对象 锁定（防止在此过程中，如果其他地址并发访问了数据，可能出现某些数据不一致的情况）
                synchronized (this.staticMapLocked) {
                    this.authCenter = newAuthCenter;
                }// synchronized (this.staticMapLocked){...}
            }//if(null == newAuthCenter) {...}

            // 全局静态缓存对象锁定（为了防止在此过程中，如果其他地址并发访问了数据，可能出现某些数据不一致的情况）
            synchronized (this.staticMapLocked) {
                // All four maps are replaced by reference in one locked step, matching the lock
                // used by every reader.
                this.appAuthDomainMap = newAppAuthDomainMap;
                this.domainServiceMap = newDomainServiceMap;
                this.serviceFactoryMap = ssoFactoryMap;
                this.ssoCenterMap = ssoCenterMap;
                // 此处RSA秘钥更新，以便于在更新服务地址后，使秘钥强制重新取得
                this.serverRsaKeys.clear();
            }// synchronized (this.staticMapLocked){...}

        }// try{...}
        catch (ErrorException errorException) {
            errorException.printStackTrace();
            // 刷新失败：保留旧的映射表，不记录更新时间，下次调用重新刷新
            return false;
        }

        // 更新最后更新时间
        this.appAuthDomainUpdateTime = new Timestamp(System.currentTimeMillis());

        return true;
    }//  protected synchronized boolean refreshAppAuthDomainWithReturn(boolean forced){...}

    /**
     * Null until the first successful refresh.
     */
    protected Timestamp getAppAuthDomainUpdateTime() {
        return this.appAuthDomainUpdateTime;
    }

    /**
     * 当URL路径大于3节时，直接截去PATH以后的部分。
     * @param fromUrl
     * @return
     */
    protected static String urlFormatter(String fromUrl) {
        // 如果有2个以上路径，将路径部分去掉
        int pathPos = fromUrl.indexOf('/', 8);
        if (pathPos != -1) {
            fromUrl = fromUrl.substring(0, fromUrl.indexOf('/', pathPos));
        }
        return fromUrl;
    }

    /**
     * 比较本地URL与远程URL，如果以远程URL为准（本地方法重要用于本地URL启动),参数满足时返回 true，否则返回false.
     * 
     * @param serverUrlStream
     * @return 返回true 以serverUrl为准,否则以各地方URL为准,服务器服务节点和本地不一致时，
     */
    protected boolean compareLocalUrlToServer(String serverUrlStream) {
        String[] serverUrls = serverUrlStream.split(",");
        
        Map localUrlMap = new HashMap();
        if (serverUrls.length != localUrls.length) { return false; }
        int size = localUrls.length;
        
        for (int i = 0; i < size; i++) {
            // 移除可能出现的后缀部分 如  http://127.0.0.1:9191/xsmap/xclient
            serverUrls[i] = urlFormatter(serverUrls[i]);
            localUrlMap.put(serverUrls[i], serverUrls[i]);
        }

        for (int i = 0; i < size; i++) {
            // The map lookup is exact, so a local URL differing only in letter case gets null, and
            // equalsIgnoreCase(null) is false.
            if (false == localUrls[i].equalsIgnoreCase((String) localUrlMap.get(localUrls[i]))) { return false; }
        }
        return true;
    }

    /**
     * 解析URL字符串并拼装后缀部分
     * @param services
     * @return
     */
    private String[] parseUrlParams(String services[]) {
        String urls[] = services.clone();
        String params = "?xclient.waittime=" + String.valueOf(this.timeout);
        params += ("&" + "xclient.crypto" + "=" + String.valueOf(this.encrypt));
        params += ("&" + "xclient.cert" + "=" + String.valueOf(this.verifyCert));
        params += ("&" + "xclient.max_size" + "=" + String.valueOf(this.maxExecutes));
        for(int i=0;i<urls.length;i++) {
            urls[i] = urls[i] + "/" + params;
        }
        return urls;
    }
    /**
     * 获取本服务 用于管理本系统服务端的工厂。
     * @return
     */
    protected XCServiceFactory getLocalFactory() {
        synchronized (this.staticMapLocked) {
            // Follows app ID to domain, domain to URL and URL to factory under the lock; any
            // missing link yields null.
            return (XCServiceFactory) this.serviceFactoryMap.get(domainServiceMap.get(this.appAuthDomainMap.get(this.localAppId)));
        }
    }

    public SmapAuthCenter getSmapAuthCenter() {
        synchronized (this.staticMapLocked) {
            return this.authCenter;
        }
    }

    /**
     * 获取SSO SERVER 
     */
    public SmapSsoCenter getSsoCenter(String appId) {
        synchronized (this.staticMapLocked) {
            // Same chain ending in the SSO proxy; null when the app is unknown or its domain has
            // no proxy.
            return (SmapSsoCenter) this.ssoCenterMap.get(this.domainServiceMap.get(this.appAuthDomainMap.get(appId)));
        }
    }

    /** 
     * 获取本应用对应的SSO SERVER（请确保服务可用）
     */
    public SmapSsoCenter getLocalSsoCenter() {
        return getSsoCenter(this.localAppId);
    }

    /**
     * Runs under a class-wide lock: loads the app's PKCS#12 material, wraps it in a signer when
     * found (otherwise passes a null signer), strips paths from the service URLs and calls the
     * constructor, turning an ErrorException into SmapRuntimeException.
     */
    public static AuthenticateSsoCenterStore getInstance(String appId, String[] services, long timeout, int pool, 
            boolean encrypt, boolean verifyServerCert) {
        AuthenticateSsoCenterStore sso = null;
        synchronized (mutex) {
            // 临时全局变量，用于存储公共函数执行中的参数（临时变量），确保多线程能够安全的访问到数据
            XSmapClientSigner signer = null;

            XSmapPkcs12Loader loader = XSmapPkcs12Loader.getInstacne(appId);

            if (loader != null) {
                signer = new XSmapClientSigner(loader);
            }

            // fixedServices is the same array as services, so the caller's array is rewritten in
            // place and the constructor receives the formatted URLs.
            String fixedServices[] = services;
            for (int i = 0; i < services.length; i++) {
                fixedServices[i] = urlFormatter(fixedServices[i]);
            }

            try {
                sso = new XSmapAuthenticateSsoCenterStore(appId, services, signer, timeout, encrypt, verifyServerCert, pool);
            } catch (ErrorException e) {
                e.printStackTrace();
                throw new SmapRuntimeException("AuthenticateSsoCenterStore Initialize Failed", e);
            }
        }
        return sso;
    }

    /**
     * 初始化 XSmap-Client（即充当认证和SSO 客户端，又充当本地服务工厂）
     * 
     * @param appId
     *            本应用在 认证、SSO中的注册ID
     * @param services
     *            本应用的服务地址， 用于获取认证服务 和 SSO服务 的对象
     * @param signer
     *            签名类
     * @param timeout
     *            请求等待超时时间 毫秒
     * @param encrypt
     *            加密选项
     * @param verifyCert
     *            是否检查服务节点证书
     * @param pool
     *            单个节点对象池大小
     */
    public XSmapAuthenticateSsoCenterStore(String appId, String[] services, Signer signer
        ,long timeout, boolean encrypt, boolean verifyCert, int pool) throws ErrorException {
        // The settings must be stored before parseUrlParams runs, because it reads timeout,
        // encrypt, verifyCert and maxExecutes.
        this.signer = signer;
        this.localUrls = services;
        this.localAppId = appId;
        this.timeout = timeout;
        this.encrypt = encrypt;
        this.verifyCert = verifyCert;
        this.maxExecutes = pool;
        
        // The default factory targets the local URLs and is the one filed for the local app during
        // refresh.
        this.defaultFactory = XCServiceFactory2.getInstance(parseUrlParams(services), signer);

        // authCenter must exist before the refresh, which calls it for the domain list.
        this.authCenter = (SmapAuthCenter) this.defaultFactory.createService(SmapAuthCenter.class, "/"
                + SmapAuthCenter.class.getSimpleName());

        // 刷新认证服务域信息，并于授权中心服务地址一致，则 （认为程序启动时数据库中服务列表为和本地同步过正确数据）
        refreshAppAuthDomain(false);

    }

    /**
     * Returns the cached key unless the call is forced or the key is absent; otherwise fetches the
     * certificate through the local app's SSO proxy and caches its RSA public key. A null or empty
     * certificate leaves the cache unchanged, so the result is the previous key or null. Each
     * successful refresh empties the cache.
     */
    public PublicKey getServerPublicKey(String appId, boolean forced) {
        if (forced == true || false == serverRsaKeys.containsKey(appId)) {
            byte[] certFile = getLocalSsoCenter().getCertificate(appId);
            RSAPublicKey rsa = null;
            if (null != certFile && 0 < certFile.length) {
                rsa = (RSAPublicKey) CertUtil.fromByteArray(certFile).getPublicKey();
                synchronized (this.staticMapLocked) {
                    // 记录最新的服务端公钥
                    this.serverRsaKeys.put(appId, rsa);
                }
            }
        }
        return (PublicKey) this.serverRsaKeys.get(appId);

    }

    /**
     * Shuts down each factory in the current URL-to-factory map, including the default factory
     * when a refresh filed it there.
     */
    public void close() {
        Map.Entry entry = null;
        for(Iterator itor=this.serviceFactoryMap.entrySet().iterator();itor.hasNext();) {
            entry = (Map.Entry) itor.next();
            XCServiceFactory factory = (XCServiceFactory) entry.getValue();
            factory.shutdown();
        }//for(Iterator itor=this.serviceFactoryMap.entrySet().iterator();itor.hasNext();) {...}
    }//public void close(){...}

}//public class XSmapAuthenticateSsoCenterStore implements AuthenticateSsoCenterStore{...}
