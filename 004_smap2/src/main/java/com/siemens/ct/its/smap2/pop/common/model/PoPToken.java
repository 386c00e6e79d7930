/*
 * Builds and reads a signed PoP token made of three dot-separated parts: Base64 of the JSON
 * header, Base64 of the JSON payload, and Base64 of a signature over the first two parts joined by
 * a dot. To issue a token, call initPayLoad and then serialize, which creates the header from the
 * key id and algorithm. To check a token, call deserialize and then verify with the expected key
 * id and key. Both serialize and deserialize set signatureData, and sign reads it, so verify works
 * only after one of them has run.
 */
package com.siemens.ct.its.smap2.pop.common.model;

import com.alibaba.fastjson.JSON;
import com.siemens.ct.its.util.encoding.Base64;
import com.siemens.ct.its.smap2.common.exception.SmapInvalidPoPTokenException;
import com.siemens.ct.its.smap2.pop.common.util.MACUtil;
import com.siemens.ct.its.smap2.pop.common.util.SignUtil;

import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class PoPToken {

	private static final String REGEX_STRING_SPLIT = "\\."; 
	private static final String STRING_SPLIT = "."; 
	private static final String POP = "pop";

	Header header;
	Payload payload;

	String signatureData;
	/**
	 * Raw signature bytes, either computed by serialize or decoded from the third part by
	 * deserialize.
	 */
	byte[] signature;

	public String getKid(){
		return header.kid;
	}

	public String getUid(){
		return payload.uid;
	}
	public String getAt(){
		return payload.at;
	}
	public String getRemoteAppId(){
		// Returns the same audience field as getAt.
		return payload.at;
	}

	public long getIssueAt(){
		return payload.ts;
	}
	public String getM(){
		return payload.m;
	}

	public String getU(){
		return payload.u;
	}

	public String getB(){
		return payload.b;
	}

	public String getP(){
		return payload.p;
	}



	//return url-safe base64 of the JSON header
	public String getHeader(){
		return new String(Base64.encodeString(JSON.toJSONString(header),true));
	}

	public String getPayload(){
		return new String(Base64.encodeString(JSON.toJSONString(payload),true));
	}

	/**
	 * The body bytes are turned into a string by MACUtil.sha256 before they are stored, so the
	 * payload holds that digest and not the body itself.
	 */
	public void initPayLoad(String m,String u, byte[] b, String p, String at, long ts ) throws NoSuchAlgorithmException{
		payload = new Payload( m, u,  MACUtil.sha256(b), p, at, ts  );
	}
	public void initPayLoad(String uid,String m,String u, byte[] b, String p, String at, long ts ) throws NoSuchAlgorithmException{
		payload = new Payload(uid, m, u,  MACUtil.sha256(b), p, at, ts  );
	}

	/**
	 * Rebuilds the header on every call, so the key id and algorithm are fixed here; the signature
	 * covers exactly the header and payload text produced in this call.
	 */
	public String serialize(String keyId,String alg, byte[] key) throws InvalidKeyException, NoSuchAlgorithmException{
		header = new Header(  POP,alg, keyId );
		signatureData = getHeader()+STRING_SPLIT+getPayload();
		signature = sign( key);
		return signatureData + STRING_SPLIT+new String(Base64.encodeBytes(signature,true));
	}

	public static PoPToken deserialize(String popToken) throws SmapInvalidPoPTokenException{
		// split takes a regex, so the dot must be escaped; a bare "." would match every character.
		// Java drops trailing empty parts, so "a.b." yields two parts and is rejected.
		String[] tokenStr = popToken.split( REGEX_STRING_SPLIT);
		if(tokenStr.length != 3){
			throw new SmapInvalidPoPTokenException("Not a leage format:"+popToken);
		}
		PoPToken ret = new PoPToken();
		// Rebuilt from the received text rather than from re-encoded JSON, so verify signs exactly
		// the bytes the sender sent.
		ret.signatureData=tokenStr[0]+STRING_SPLIT+tokenStr[1];
		try {
			ret.header = JSON.parseObject( Base64.decodeToString(tokenStr[0]), Header.class);
			ret.payload = JSON.parseObject( Base64.decodeToString(tokenStr[1]), Payload.class);
			ret.signature=Base64.decode(tokenStr[2]);	
		} catch (RuntimeException e) {
			throw new SmapInvalidPoPTokenException("Not a leage format:"+popToken, e);
		}
		return ret;
	}

	public boolean verify(String keyId, byte[] key){
		// A null keyId, or one that differs from the header's kid, fails before any signing is
		// done.
		if(keyId==null || !keyId.equals(header.kid) ){
			return false;
		}
		return verifySignature(key);
	}

	/**
	 * The no-argument constructors of Header and Payload let JSON.parseObject build them during
	 * deserialize.
	 */
	protected static class Header{
		public String typ;// :	pop
		public String alg;// :	HS256
		public String kid;// :	Key 的识别id
		public Header(){}
		public Header(String typ,String alg, String kid){
			this.typ=typ;
			this.alg=alg;
			this.kid=kid;
		}
	}

	protected static class Payload{
		public String uid;// :用户的UID	String	
		public String m;// :	PoP Request Method	String	String	GET,POST等
		public String u;// :	PoP Request URI	String	String	路径末尾无参数
		public String b;// :	PoP Content SHA256	String	URL safe Base64 encoding of sha256	
		public String p;// :	PoP Request Parameters	String	POS内部规定	
		public String  at;// :	AUDIENCE	String	App ID	
		public long  ts;// :	Issued At	Long	毫秒级	
		public Payload(){}
		
		public Payload(String m,String u, String b, String p, String at, long ts){
			this.m=m;
			this.u=u;
			this.b=b;
			this.p=p;
			this.at=at;
			this.ts=ts;
		}
		
		public Payload(String uid, String m,String u, String b, String p, String at, long ts){
			this.uid = uid;
			this.m=m;
			this.u=u;
			this.b=b;
			this.p=p;
			this.at=at;
			this.ts=ts;
		}
	}


	private boolean verifySignature(byte[] key){
		try {
			// Recomputes the signature over signatureData and compares it byte for byte with the
			// received one; any exception from signing, such as an unknown alg or a bad key, gives
			// false.
			return MessageDigest.isEqual(sign(key), signature );
		} catch (Exception e) {	
		}
		return false;
	}

	private byte[] sign(byte[] key) throws InvalidKeyException, NoSuchAlgorithmException{
		// header.alg chooses the SignUtil algorithm; getBytes uses the platform default charset.
		return SignUtil.sign(header.alg, signatureData.getBytes(),key);
	}
}
