/*
 * Holds the fields of a single-sign-on ticket in memory and passes itself to TicketSigner for
 * signed encoding. Plain user and validity fields go through accessors. Free-form attributes sit
 * in a map keyed by name, extensions sit in a map keyed by OID and are built by
 * TicketSignerInfoHelper, and signatures are kept in a list in append order. The mobile number and
 * the uid list are stored as non-critical UTF-8 extensions, with the uids joined by commas, and
 * getMobile and getUids read them back. toString renders all of this as an indented text dump and
 * needs start, expire and signerInfo to be set.
 */
package com.siemens.ct.its.smap.sso2.common.ticket;

import com.siemens.ct.its.asn1.exception.Asn1EncodeContextException;
import com.siemens.ct.its.crypt.Signer;
import com.siemens.ct.its.smap.common.exception.SmapSignTicketException;
import com.siemens.ct.its.smap.sso2.common.model.Ticket;
import com.siemens.ct.its.smap.sso2.common.model.TicketExtension;
import com.siemens.ct.its.smap.sso2.common.model.TicketSignature;
import com.siemens.ct.its.smap.sso2.common.model.TicketSignerInfo;
import com.siemens.ct.its.util.error.ErrorException;
import com.siemens.ct.its.util.error.ErrorMessage;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class DefaultTicket implements Ticket {
	
	private static final String STRING_TICKET_ARRAY_SPLIT = ",";
	/**
	 * These OIDs key extensions, not the attributes map: setPreferredMobile and setUids write
	 * under them, and getMobile and getUids read them back.
	 */
	public static final String ATTRIBUTE_NAME_MOBILE = "2.5.4.1.1";
	public static final String ATTRIBUTE_NAME_UIDS = "2.5.4.1.2";
	
	/**
	 * A List holds these OIDs, so they stay in insertion order and duplicates are kept.
	 */
	private List acceptableAlgorithmIdentifiers = new ArrayList();
	private String appId;
	/**
	 * Values may be a String, String[], byte[], byte[][], List or any other object; a later put
	 * under the same name replaces the earlier value.
	 */
	private Map attributes = new HashMap();
	private String authentication;
	private String displayName;
	private String email;
	private String employeeNumber;
	private String employeeType;
	private String[] memberOf;
	private Calendar expire;
	/**
	 * Keyed by OID, so adding an extension twice under one OID keeps only the last one.
	 */
	private Map extensions = new HashMap();
	private String serial;
	private List signatures = new ArrayList();
	private TicketSignerInfo signerInfo;
	private Calendar start;
	private int status;
	private String uid;
	private int version;

	public void addAcceptableAlgorithmIdentifier(String dai) {
		acceptableAlgorithmIdentifiers.add(dai);
	}

	/**
	 * The typed overloads skip the put when name or value is null, so through them a null never
	 * replaces an existing value.
	 */
	public void addAttribute(String name, byte[] value) throws ErrorException {
		if ((name != null) && (value != null))
			attributes.put(name, value);
	}

	public void addAttribute(String name, byte[][] value) throws ErrorException {
		if ((name != null) && (value != null))
			attributes.put(name, value);
	}

	public void addAttribute(String name, List value) throws ErrorException {
		if ((name != null) && (value != null))
			attributes.put(name, value);
	}

	/**
	 * Unlike the typed overloads, this one has no null check, so a null name or value is stored as
	 * a HashMap entry; the casts do not change what is stored.
	 */
	public void addAttribute(String name, Object value) throws ErrorException {
		if ((value instanceof String))
			attributes.put(name, (String) value);
		else if ((value instanceof byte[]))
			attributes.put(name, (byte[]) value);
		else
			attributes.put(name, value);
	}

	public void addAttribute(String name, String value) throws ErrorException {
		if ((name != null) && (value != null))
			attributes.put(name, value);
	}

	public void addAttribute(String name, String[] value) throws ErrorException {
		if ((name != null) && (value != null))
			attributes.put(name, value);
	}

	public void addExtension(String oid, boolean critical, byte[] value) throws ErrorException {
		extensions.put(oid, TicketSignerInfoHelper.newTicketExtension(oid, critical, value));
	}

	/**
	 * The string is stored as its UTF-8 bytes; unlike the two-argument String overload, a null
	 * value is not first turned into an empty string here.
	 */
	public void addExtension(String oid, boolean critical, String value) throws ErrorException {
		try {
			extensions.put(oid, TicketSignerInfoHelper.newTicketExtension(oid, critical, 
					value.getBytes("utf-8")));
		} catch (UnsupportedEncodingException e) {
			throw new Asn1EncodeContextException(ErrorMessage.ERROR_INVAILD_MESSAGE, e);
		}
	}

	public void addExtension(String oid, byte[] value) throws ErrorException {
		extensions.put(oid, TicketSignerInfoHelper.newTicketExtension(oid, false, value));
	}

	public void addExtension(String oid, String value) throws ErrorException {
		try {
			// A null value becomes an empty string, which gives an extension whose value has
			// length zero.
			if (value == null)
				value = "";
			extensions.put(oid, TicketSignerInfoHelper.newTicketExtension(oid, false, 
					value.getBytes("utf-8")));
		} catch (UnsupportedEncodingException e) {
			throw new Asn1EncodeContextException(ErrorMessage.ERROR_INVAILD_MESSAGE, e);
			
		}
	}

	/**
	 * Signatures are kept in append order, which is the order in which getSignatures and toString
	 * yield them.
	 */
	public void appendSignature(TicketSignature signature) {
		signatures.add(signature);
	}

	/**
	 * The checked ErrorException is rethrown unchecked, carrying its message.
	 */
	public byte[] encoding(Signer signer) {
		try {
			// All encoding is delegated to TicketSigner.sign with this ticket and the given
			// signer; the stack trace is printed before the error is rethrown.
			return TicketSigner.sign(this, signer);
		} catch (ErrorException e) {
			e.printStackTrace();
			throw new SmapSignTicketException(e);
		}
	}

	/**
	 * The returned iterators come straight from the backing collections, so removing an element
	 * through one of them changes the ticket.
	 */
	public Iterator getAcceptableAlgorithmIdentifiers() {
		if (acceptableAlgorithmIdentifiers != null) {
			return acceptableAlgorithmIdentifiers.iterator();
		}
		return null;
	}

	public String getAppId() {
		return appId;
	}

	public Object getAttribute(String name) {
		if (attributes != null)
			return attributes.get(name);
		return null;
	}

	/**
	 * HashMap key order is unspecified, so names here, and OIDs in getExtensions, do not come back
	 * in insertion order.
	 */
	public Iterator getAttributes() {
		if (attributes != null)
			return attributes.keySet().iterator();
		return null;
	}

	public String getAuthentication() {
		return authentication;
	}

	public String getDisplayName() {
		return displayName;
	}

	public String getEmail() {
		return email;
	}

	public String getEmployeeNumber() {
		return employeeNumber;
	}

	public Calendar getExpire() {
		return expire;
	}

	public TicketExtension getExtension(String oid) {
		if (extensions != null) {
			return (TicketExtension) extensions.get(oid);
		}
		return null;
	}

	public Iterator getExtensions() {
		if (extensions != null) {
			return extensions.keySet().iterator();
		}
		return null;
	}

	public String getSerial() {
		return serial;
	}

	public Iterator getSignatures() {
		if (signatures != null) {
			return signatures.iterator();
		}

		return null;
	}

	public TicketSignerInfo getSignerInfo() {
		return signerInfo;
	}

	public Calendar getStart() {
		return start;
	}

	public int getStatus() {
		return status;
	}

	public String getUid() {
		return uid;
	}

	public int getVersion() {
		return version;
	}

	public String getEmployeeType() {
		return employeeType;
	}

	public String[] getMemberOf() {
		return memberOf;
	}

	public void setEmployeeType(String employeeType) {
		this.employeeType = employeeType;
	}

	public void setMemberOf(String[] memberOf) {
		this.memberOf = memberOf;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public void setAuthentication(String authentication) {
		this.authentication = authentication;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setEmployeeNumber(String employeeNumber) {
		this.employeeNumber = employeeNumber;
	}

	public void setExpire(Calendar expire) {
		this.expire = expire;
	}

	public void setSerial(String serial) {
		this.serial = serial;
	}

	public void setSignerInfo(TicketSignerInfo signerInfo) {
		this.signerInfo = signerInfo;
	}

	public void setStart(Calendar start) {
		this.start = start;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public void setVersion(int version) {
		this.version = version;
	}
	/**
	 * The number is stored as a non-critical extension under ATTRIBUTE_NAME_MOBILE, and a null
	 * number becomes an empty value; an ErrorException is only printed, so the caller is never
	 * told of a failure.
	 */
	public void setPreferredMobile(String mobile){
		try {
			this.addExtension(ATTRIBUTE_NAME_MOBILE, mobile);
		} catch (ErrorException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Joins the uids with commas into one extension value. For example, {"a","b"} builds "a,b,"
	 * and cutting the last character gives "a,b". A null or empty array stores an empty string.
	 */
	public void setUids(String[] uids){
		String joined = "";
		if(uids!=null && uids.length >0){
			for(int i=0;i<uids.length;i++){
				joined +=uids[i]+STRING_TICKET_ARRAY_SPLIT;
			}
			joined = joined.substring(0, joined.length()-1);
		}
		try {
			this.addExtension(ATTRIBUTE_NAME_UIDS,joined);
		} catch (ErrorException e) {
			e.printStackTrace();
		}
	}
	@Override
	public String toString()
	{
		// start, expire and signerInfo are dereferenced below without checks, so each must be set
		// before calling.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss",Locale.US);
		StringBuffer x = new StringBuffer();
		x.append("Ticket\n");
		x.append("\tVersion :").append(version).append("\n");
		x.append("\tSerial : 0x").append(serial).append("\n");
		x.append("\tVilidity :").append("\n");
		x.append("\t\tStart :").append(sdf.format(start.getTime())).append("Z\n");
		x.append("\t\tExpire :").append(sdf.format(expire.getTime())).append("Z\n");
		x.append("\tUserInfo :").append("\n");
		x.append("\t\tUid :").append(uid).append("\n");
		x.append("\t\tDisplayName :").append(displayName).append("\n");
		x.append("\t\tEmail :").append(email).append("\n");
		x.append("\t\tStatus :").append(status).append("\n");
		x.append("\t\tEmployeeNumber :").append(employeeNumber).append("\n");
		x.append("\t\tEmployeeType :").append(employeeType).append("\n");
		
		x.append("\t\tAuthentication :").append(authentication).append("\n");
		x.append("\t\tAppId :").append(appId).append("\n");
		
		x.append("\tSigner :").append("\n");
		x.append("\t\tSubjectName :").append(signerInfo.getSubjectName()).append("\n");
		String m = "";
		// memberOf is joined with commas in the same way setUids joins uids.
		if(memberOf!=null && memberOf.length>0){
			for(int i=0;i<memberOf.length;i++){
				m +=memberOf[i]+STRING_TICKET_ARRAY_SPLIT;
			}
			m = m.substring(0, m.length()-1);
		}
		x.append("\t\tMemberOf :").append(m).append("\n");
		
		if (signerInfo.getSerial() != null)
			x.append("\t\tSerial :").append(signerInfo.getSerial()).append("\n");
		else {
			x.append("\t\tSerial :").append("(null)").append("\n");
		}
		// Only the length of the issuer UID is printed, not its bytes.
		if (signerInfo.getIssuerUID() != null)
			x.append("\t\tIssuerUID :").append(signerInfo.getIssuerUID().length).append("\n");
		else {
			x.append("\t\tIssuerUID :").append("(null)").append("\n");
		}
		x.append("\tAcceptableAlgorithmIdentifiers: \n");
		Iterator ite = getAcceptableAlgorithmIdentifiers();
		while (ite.hasNext()) {
			x.append("\t\tOid :").append((String) ite.next()).append("\n");
		}
		
		x.append("\tAttributes: \n");
		ite = getAttributes();
		while (ite.hasNext()) {
			String key = (String) ite.next();
			Object value = getAttribute(key);
			x.append("\t\tKey :").append(key).append("\n");
			// Only String[] and byte[][] values get Value lines: attributes of any other type show
			// just their key, and byte arrays show only their lengths.
			if ((value instanceof String[])) {
				String[] strings = (String[]) value;
				for (int i = 0; i < strings.length; i++){
					x.append("\t\tValue :").append(strings[i]).append("\n");
				}
			} else if ((value instanceof byte[][])) {
				byte[][] strings = (byte[][]) value;
				for (int i = 0; i < strings.length; i++)
					x.append("\t\tValue : (length)").append(strings[i].length).append("\n");
			}
		}
		x.append("\tExtensions: \n");
		ite = getExtensions();
		while (ite.hasNext()) {
			String key = (String) ite.next();
			TicketExtension ext = getExtension(key);
			x.append("\t\tOid :").append(key).append("\n");
			x.append("\t\tCritical :").append(ext.isCritical()).append("\n");
			x.append("\t\tValue :(length)").append(ext.getValue().length).append("\n");
		}

		x.append("\tSignatures: \n");
		ite = getSignatures();
		while (ite.hasNext()) {
			TicketSignature signObj = (TicketSignature) ite.next();
			x.append("\t\tSigner :").append("\n");
			x.append("\t\t\tSubjectName :").append(signObj.getSignerInfo().getSubjectName()).append("\n");
			if (signObj.getSignerInfo().getSerial() != null)
				x.append("\t\t\tSerial :").append(signObj.getSignerInfo().getSerial()).append("\n");
			else {
				x.append("\t\t\tSerial :").append("(null)").append("\n");
			}
			if (signObj.getSignerInfo().getIssuerUID() != null)
				x.append("\t\t\tIssuerUID :").append(signObj.getSignerInfo().getIssuerUID().length).append("\n");
			else {
				x.append("\t\t\tIssuerUID :").append("(null)").append("\n");
			}

			x.append("\t\tOID :").append(signObj.getAlgorithm()).append("\n");
			x.append("\t\tSignature :").append(signObj.getSignature().length).append("\n");
		}
		return x.toString();

	}
	public String getMobile(){
		// Needs an extension under ATTRIBUTE_NAME_MOBILE that is a DefaultTicketExtension; if
		// there is none, exx is null and reading its value throws NullPointerException.
		DefaultTicketExtension exx = (DefaultTicketExtension)extensions.get(DefaultTicket.ATTRIBUTE_NAME_MOBILE);
		return new String(exx.getValue(), Charset.forName("utf-8"));
	}
	public String[] getUids(){
		DefaultTicketExtension exx = (DefaultTicketExtension)extensions.get(DefaultTicket.ATTRIBUTE_NAME_UIDS);
		String joined =  new String(exx.getValue(), Charset.forName("utf-8"));
		// split drops trailing empty strings. So "a,b" gives {"a","b"}, while the empty value
		// stored for null or no uids gives a single empty string, {""}. A uid that itself contains
		// a comma comes back as two entries.
		return joined.split(STRING_TICKET_ARRAY_SPLIT);
	}
}
