package com.siemens.ct.its.smap.sso2.common.model;

import com.siemens.ct.its.util.rmi.XSerializable;

/**
 * Serializable copy of a session key's id, raw key bytes, status and its source and destination
 * application ids.
 */
public class SessionKeyBean implements XSerializable {

	private int status;
	private byte[] key;
	private String keyId;
	private String srcAppId;
	private String destAppId;

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public byte[] getKey() {
		return key;
	}

	public void setKey(byte[] key) {
		this.key = key;
	}

	public String getKeyId() {
		return keyId;
	}

	public void setKeyId(String keyId) {
		this.keyId = keyId;
	}

	public String getSrcAppId() {
		return srcAppId;
	}

	public void setSrcAppId(String srcAppId) {
		this.srcAppId = srcAppId;
	}

	public String getDestAppId() {
		return destAppId;
	}

	public void setDestAppId(String destAppId) {
		this.destAppId = destAppId;
	}
	
	/**
	 * True only when status is 1, the same value as SessionKey.STATUS_REVOKED; status 0 gives
	 * false, and so does any other number such as 2.
	 */
	public boolean isExpire(){
		return this.status == 1;
	}
	
	/**
	 * Copies each value over from a SessionKey, so the bean can be passed on in place of the key;
	 * a null argument fails with NullPointerException on the first getter call.
	 */
	public static SessionKeyBean from(SessionKey key){
		SessionKeyBean keyBean = new SessionKeyBean();
		keyBean.setDestAppId(key.getDestAppId());
		keyBean.setKey(key.getKey());
		keyBean.setKeyId(key.getKeyId());
		keyBean.setSrcAppId(key.getSrcAppId());
		keyBean.setStatus(key.getStatus());
		return keyBean;
	}

}
