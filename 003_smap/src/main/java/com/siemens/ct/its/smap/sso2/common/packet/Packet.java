/*
 * Holds a named map of string keys to values and converts it to and from an ASN.1 packet,
 * optionally signed. Callers fill it with setName and add, then call encode, encode with a
 * Signaturer, or encodeSha1Hmac; each builds the content through encodePacket. On receipt, load
 * parses the bytes and fills the name and values through fillItems. When a signature is present,
 * load also keeps the signature, its algorithm OID and the re-encoded content, which verify hashes
 * and checks against an RSA public key.
 */
package com.siemens.ct.its.smap.sso2.common.packet;

import com.siemens.ct.its.asn1.exception.Asn1Exception;
import com.siemens.ct.its.crypt.rsa.RSA;
import com.siemens.ct.its.exceptions.PublicKeyVerifyDecodeException;
import com.siemens.ct.its.exceptions.PublicKeyVerifyDecryptException;
import com.siemens.ct.its.exceptions.PublicKeyVerifyWrongSourceException;
import com.siemens.ct.its.exceptions.UnInitializeException;
import com.siemens.ct.its.exceptions.UnsupportAlgorithmIdentifier;
import com.siemens.ct.its.smap.sso2.common.sign.Signaturer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PublicKey;
import java.security.SignatureException;
import java.security.interfaces.RSAPublicKey;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class Packet {

	public static final String ENCODING = "utf-8";
	private String name;
	

	/**
	 * Signature bytes, their algorithm OID and the re-encoded content. load sets all three
	 * together, and only when the parsed packet carries a signature.
	 */
	byte[] signvalue=null;
	private String signoid;
	byte[] srcdata = null;
 
	/**
	 * Values are byte arrays or strings, depending on which add overload stored them. Strings
	 * become UTF-8 bytes only when encodePacket wraps them in Asn1PacketItem.
	 */
	private Map values = new HashMap();

	public Packet() {

	}

	public void add(String oid, byte[] val) {
		values.put(oid, val);

	}

	public Map getValues() {
		return values;
	}

    /**
     * Chosen when the value's static type is Object, as in PacketHelper.packet. Strings and byte
     * arrays are stored unchanged; a Long or any other object is stored as its string form.
     */
    public void add(String oid, Object val) {
    	if(val instanceof String) {
    		 values.put(oid, (String)val);
    	}else  if(val instanceof byte[]) {
    		 values.put(oid, (byte[])val);
    	}else if(val instanceof Long) {
    		values.put(oid,String.valueOf(val));
    	}else {
    		values.put(oid,val.toString());
    	}

    }

   
    /**
     * Chosen for a statically typed String and stores its UTF-8 bytes at once. If the encoding
     * fails, it only prints a trace and leaves the key unset.
     */
    public void add(String oid, String val) {
		try {
			values.put(oid, val.getBytes(ENCODING));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

	}

	public byte[] encode() throws Asn1Exception, UnsupportedEncodingException {

		Asn1Packet p = encodePacket();

		return p.encoding();

	}

	/**
	 * The content is encoded and signed first, and only then are the OID, the null parameters and
	 * the signature bits set. This order makes the signature cover the content but not the
	 * signature fields.
	 */
	public byte[] encode(Signaturer signer)
			throws InvalidKeyException, NoSuchAlgorithmException, SignatureException, UnsupportedEncodingException, NoSuchProviderException, Asn1Exception {
		if (signer == null) {
			throw new IllegalArgumentException("Signaturer Cannot be NULL");
		}

		Asn1Packet p = encodePacket();

		byte[] signature = null;

		byte[] dat = p.getPacket().encoding();
		signature = signer.sign(dat, RSA.RSA_SHA1_SIGN);

		p.signatureAlgorithm.algorithm.setOid(RSA.RSA_SHA1_SIGN);
		p.signatureAlgorithm.parameters.toNull();

		p.signature.setBitValue(signature);

		return p.encoding();

	}

	// OID 1.3.6.1.5.5.8.1.2 for HMAC-SHA-1

	public byte[] encodeSha1Hmac(Signaturer signer)
			throws InvalidKeyException, NoSuchAlgorithmException, SignatureException, UnsupportedEncodingException, NoSuchProviderException, Asn1Exception {
		if (signer == null) {
			throw new IllegalArgumentException("Signaturer Cannot be NULL");
		}

		Asn1Packet p = encodePacket();

		byte[] signature = null;

		byte[] dat = p.getPacket().encoding();
		signature = signer.sign(dat, "1.3.6.1.5.5.8.1.2");

		p.signatureAlgorithm.algorithm.setOid("1.3.6.1.5.5.8.1.2");
		p.signatureAlgorithm.parameters.toNull();

		p.signature.setBitValue(signature);

		return p.encoding();

	}

	/**
	 * A null or empty name is written as "Unknown", and with no values the item set is encoded as
	 * null. Item order follows HashMap iteration, so it is unspecified.
	 */
	private Asn1Packet encodePacket() throws Asn1Exception, UnsupportedEncodingException {
		Asn1Packet p = new Asn1Packet();

		if (name != null && name.length() > 0) {
			p.getPacket().getName().setValue(name);
		} else {
			p.getPacket().getName().setValue("Unknown");
		}

		Asn1PacketItemSetOf items = p.getPacket().getPacketItems();
		if (values.size() > 0) {

			Iterator ite = values.entrySet().iterator();
			while (ite.hasNext()) {
				Map.Entry e = (Map.Entry) ite.next();

				items.insertItem(new Asn1PacketItem((String) e.getKey(), e.getValue()));

			}
		} else {
			items.toNull();
		}
		return p;
	}

	public byte[] get(String key) {
		return (byte[]) values.get(key);
	}

	public String getName() {
		return this.name;
	}

	public String getString(String key) {
		try {
			return new String(get(key), ENCODING);
		} catch (UnsupportedEncodingException e) {
			return null;
		}

	}
	
	/**
	 * Parses the UTF-8 text stored under the key as a decimal long; for example, the bytes of "42"
	 * give 42.
	 */
	public long getLong(String key) {
		return Long.parseLong(this.getString(key));
	}

	private String getType(Object o) {
		if (o == null)
			return null;
		return o.getClass().getName();
	}

	protected void fillItems(Asn1PacketContent tbs) throws IOException, Asn1Exception {
		
		
		name = tbs.getName().getContextAsString();

		List vals = tbs.getPacketItems().getItems();

		for (int i = 0; i < vals.size(); i++) {

			Object obj = vals.get(i);

			Asn1PacketItem  item = (Asn1PacketItem) obj;

			values.put(item.getName(), item.getDat());

		}

	}

	public void load(byte[] asn1) throws IOException, Asn1Exception {

		Asn1Packet p = new Asn1Packet();

		p.readItem(asn1);
		fillItems(p.getPacket());
		// The content is re-encoded from the parsed structure so that verify hashes the same kind
		// of bytes that encode(signer) signed.
		if (p.signature.getContent() != null) {
			signvalue = p.signature.getContent();
			signoid = p.signatureAlgorithm.getAlgorithm().getContextAsString();
			srcdata = p.getPacket().encoding();
		}

	}

	public void load(InputStream input) throws IOException, Asn1Exception {

		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] t = new byte[4096];
		for (int n; (n = input.read(t)) != -1;)
			out.write(t, 0, n);
		load(out.toByteArray());

	}

	public void setName(String name) {
		this.name = name;
	}

	public int verify(PublicKey key) throws NoSuchAlgorithmException, InvalidKeyException,
			SignatureException, NoSuchProviderException,PublicKeyVerifyDecryptException, PublicKeyVerifyDecodeException, PublicKeyVerifyWrongSourceException, UnsupportAlgorithmIdentifier, UnInitializeException {
		
		// Uses the OID recorded by load. Without a loaded signature, verify(oid, key) throws
		// before the OID is used.
		return verify(signoid, key);
		
	}
	
	/**
	 * Accepts only RSA keys. It hashes the content kept by load with the algorithm selected by
	 * oid, then checks the stored signature using the key's modulus and exponent.
	 * PacketHelper.verify treats a return of 0 as valid.
	 */
	public int verify(String oid, PublicKey publicKey) throws NoSuchAlgorithmException,
	InvalidKeyException, SignatureException, NoSuchProviderException,UnsupportAlgorithmIdentifier, UnInitializeException, PublicKeyVerifyDecryptException, PublicKeyVerifyDecodeException, PublicKeyVerifyWrongSourceException {

		if (signvalue == null)
			throw new SignatureException("No signature!");

		if (!(publicKey instanceof RSAPublicKey))
			throw new InvalidKeyException("Supplied key (" + this.getType(publicKey) + ") is not a RSAPublicKey instance");
		
		RSAPublicKey pkey = (RSAPublicKey) publicKey;
        RSA rsa = new RSA();

        rsa.beginVerify(oid);
        rsa.hashData(srcdata);
        
        
        return RSA.Verify(rsa.hash, signvalue, pkey.getModulus(), pkey.getPublicExponent());
		
	}

}
