/*
 * Caches SessionKey wrappers around SessionKeyBean objects fetched from the SSO centers of an
 * AuthenticateSsoCenterStore. The three lookups share one map: each checks it first, and on a miss
 * fetches the bean from a center, wraps it through convertToSessionKey and stores it. Only
 * getSessionKeyByAppId also refetches when a day has passed, and cleanCache empties the whole map.
 */
package com.siemens.ct.its.smap2.client;

import com.siemens.ct.its.smap.common.exception.SmapNoSsoPermissionException;
import com.siemens.ct.its.smap.common.model.AuthenticateSsoCenterStore;
import com.siemens.ct.its.smap.sso2.common.model.SessionKey;
import com.siemens.ct.its.smap.sso2.common.model.SessionKeyBean;
import com.siemens.ct.its.smap.sso2.common.model.SessionKeyStore;
import com.siemens.ct.its.smap.sso2.common.model.UserSsoCenter;

import java.util.HashMap;
import java.util.Map;

public class XSmapSessionKeyStore implements SessionKeyStore {
	
	private static final long ONE_DAY = 1000L * 60L * 60L * 24L;

	private AuthenticateSsoCenterStore authenticateSsoCenterStore = null;
	
	/**
	 * Keys are plain string concatenations: centerId plus key id, key id alone, or remoteAppId
	 * plus destCenterId, depending on which lookup stored the entry.
	 */
	private Map sessionKeyMap = new HashMap();
	
	private String localAppId = null;
	/**
	 * Starting at 0 means the first getSessionKeyByAppId call always counts as more than a day
	 * old, clears the map and sets the timestamp.
	 */
	private long lastUpdateTime = 0l;
	
	public String getLocalAppId() {
		return localAppId;
	}

	public XSmapSessionKeyStore(String localAppId,AuthenticateSsoCenterStore authenticateSsoCenterStore) {
		this.authenticateSsoCenterStore = authenticateSsoCenterStore;
		this.localAppId = localAppId;
	}

	public SessionKey getSessionKeyById(String centerId, String sessionKeyId) {
		// The entry is stored under the bean's own key id, so later hits depend on it equalling
		// the requested sessionKeyId.
		SessionKey sessionKey = (SessionKey) sessionKeyMap.get(centerId + sessionKeyId);
		if (sessionKey == null) {
			// If getSsoCenter returns null, this dereference throws NullPointerException, unlike
			// the explicit permission exception in getSessionKeyByAppId.
			SessionKeyBean sessionKeyBean = 
				this.authenticateSsoCenterStore.getSsoCenter(centerId).getSessionKeyById(sessionKeyId);
			sessionKey = convertToSessionKey(sessionKeyBean);			
			sessionKeyMap.put(centerId + sessionKeyBean.getKeyId(), sessionKey);						
		} 		
		return sessionKey;
	}

	public SessionKey getSessionKeyById(String sessionKeyId) {
		// Looks in the local SSO center only, keyed by the key id with no center prefix.
		SessionKey sessionKey = (SessionKey) sessionKeyMap.get(sessionKeyId);
		if (sessionKey == null) {
			SessionKeyBean sessionKeyBean = 
				this.authenticateSsoCenterStore.getLocalSsoCenter().getSessionKeyById(sessionKeyId);
			sessionKey = convertToSessionKey(sessionKeyBean);			
			sessionKeyMap.put(sessionKeyBean.getKeyId(), sessionKey);			
		}
		return sessionKey;
	}

	/**
	 * The wrapper copies nothing: each getter reads the bean at call time, so later changes to the
	 * bean show through.
	 */
	private SessionKey convertToSessionKey(final SessionKeyBean sessionKeyBean) {
		return new SessionKey() {
			public String getDestAppId() {
				return sessionKeyBean.getDestAppId();
			}

			public byte[] getKey() {
				return sessionKeyBean.getKey();
			}

			public String getKeyId() {
				return sessionKeyBean.getKeyId();
			}

			public String getSrcAppId() {
				return sessionKeyBean.getSrcAppId();
			}

			public int getStatus() {
				return sessionKeyBean.getStatus();
			}

			public boolean isExpire() {
				return sessionKeyBean.isExpire();
			}			
		};
	}

	public void cleanCache() {
		this.sessionKeyMap.clear();
		
	}

	public SessionKey getSessionKeyByAppId(String remoteAppId, String destCenterId) {
		SessionKey sessionKey = (SessionKey) sessionKeyMap.get(remoteAppId + destCenterId);
		long currentTime = System.currentTimeMillis();
		
		// lastUpdateTime is one timestamp for the whole store. Once a day has passed since the
		// last refresh, the next call refetches the key it asks for, drops every other cached key
		// (so each is fetched again when next asked for) and resets the timestamp.
		if ((sessionKey == null)|| ((currentTime - this.lastUpdateTime) >= ONE_DAY)) {
			UserSsoCenter localSsoCenter = this.authenticateSsoCenterStore.getSsoCenter(destCenterId);
			// A center unknown to the store is reported as SmapNoSsoPermissionException naming
			// both ids.
			if (localSsoCenter == null) {
				throw new SmapNoSsoPermissionException(remoteAppId,destCenterId);
			}
			SessionKeyBean sessionKeyBean = localSsoCenter.getSessionKeyByAppId(remoteAppId,destCenterId);
			sessionKey = convertToSessionKey(sessionKeyBean);			
			if ((currentTime - this.lastUpdateTime) >= ONE_DAY) {
				cleanCache();
				this.lastUpdateTime = System.currentTimeMillis();
			}
			sessionKeyMap.put(remoteAppId + destCenterId, sessionKey);
		} 			
		
		return sessionKey;
	}
}
