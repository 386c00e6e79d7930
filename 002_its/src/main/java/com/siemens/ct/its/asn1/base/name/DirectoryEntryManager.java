/*
 * Maps attribute OIDs to short names and back for the name classes in this package, using one
 * lazily created instance and one static table built on first use. Both lookups scan the table in
 * order, ignore case and return the first match. getName falls back to the OID it was given so
 * printing always has a name, while getOid returns null so Asn1AttributeDirectoryString can reject
 * unknown names with an exception.
 */
package com.siemens.ct.its.asn1.base.name;

import java.util.ArrayList;
import java.util.List;

public class DirectoryEntryManager {
	/**
	 * Static and filled once by getDirectoryEntries, so every caller shares the same list; it
	 * stays null until the first lookup.
	 */
	static List _direntry=null;
	static DirectoryEntryManager _mgr=null;
	/**
	 * Package-private, so only classes in this package reach it; the first call creates the
	 * instance and later calls return that same one.
	 */
	static DirectoryEntryManager getInstance(){
		if(_mgr==null)
			_mgr= new DirectoryEntryManager();
		return _mgr;
	}
	
	/**
	 * Builds the table once and keeps it in _direntry; later calls skip the block and return the
	 * stored list. Entry order matters only for which match is found first.
	 */
	List getDirectoryEntries(){
		if(_direntry==null){
			List l=new ArrayList();	
			l.add(new DirectoryEntry("2.5.4.0","objectClass"));
			l.add(new DirectoryEntry("2.5.4.1","aliasedObjectName"));
			l.add(new DirectoryEntry("2.5.4.2","knowledgeInformation"));
			l.add(new DirectoryEntry("2.5.4.3","cn","person's full name"));
			l.add(new DirectoryEntry("2.5.4.4","sn","family name of a person"));
			l.add(new DirectoryEntry("2.5.4.5","serialNumber","serial number of a device"));
			l.add(new DirectoryEntry("2.5.4.6","c","countryName"));
			l.add(new DirectoryEntry("2.5.4.7","l","localityName"));
			l.add(new DirectoryEntry("2.5.4.8","st","stateOrProvinceName"));
			l.add(new DirectoryEntry("2.5.4.9","street","streetAddress"));
			l.add(new DirectoryEntry("2.5.4.10","o","organizationName"));
			l.add(new DirectoryEntry("2.5.4.11","ou","organizationalUnitName"));
			l.add(new DirectoryEntry("2.5.4.12","title","personalTitle"));
			l.add(new DirectoryEntry("2.5.4.13","description","description"));
			l.add(new DirectoryEntry("2.5.4.14","searchGuide","searchGuide"));
			l.add(new DirectoryEntry("2.5.4.15","businessCategory","businessCategory"));
			l.add(new DirectoryEntry("2.5.4.16","postalAddress","postalAddress"));
			l.add(new DirectoryEntry("2.5.4.17","postalCode","postalCode"));
			l.add(new DirectoryEntry("2.5.4.18","postOfficeBox","postOfficeBox"));
			l.add(new DirectoryEntry("2.5.4.19","physicalDeliveryOfficeName","physicalDeliveryOfficeName"));
			l.add(new DirectoryEntry("2.5.4.20","telephoneNumber","telephoneNumber"));
			l.add(new DirectoryEntry("2.5.4.21","telexNumber","telexNumber"));
			l.add(new DirectoryEntry("2.5.4.22","teletexTerminalIdentifier","teletexTerminalIdentifier"));
			l.add(new DirectoryEntry("2.5.4.23","facsimileTelephoneNumber","facsimileTelephoneNumber"));
			l.add(new DirectoryEntry("2.5.4.24","x121Address","x121Address"));
			l.add(new DirectoryEntry("2.5.4.25","internationaliSDNNumber","internationaliSDNNumber"));
			l.add(new DirectoryEntry("2.5.4.26","registeredAddress","registeredAddress"));
			l.add(new DirectoryEntry("2.5.4.27","destinationIndicator","destinationIndicator"));
			l.add(new DirectoryEntry("2.5.4.28","preferredDeliveryMethod","preferredDeliveryMethod"));
			l.add(new DirectoryEntry("2.5.4.29","presentationAddress","presentationAddress"));
			l.add(new DirectoryEntry("2.5.4.30","supportedApplicationContext","supportedApplicationContext"));
			l.add(new DirectoryEntry("2.5.4.31","member","member"));
			l.add(new DirectoryEntry("2.5.4.32","owner","owner"));
			l.add(new DirectoryEntry("2.5.4.33","roleOccupant","roleOccupant"));
			l.add(new DirectoryEntry("2.5.4.34","seeAlso","seeAlso"));
			l.add(new DirectoryEntry("2.5.4.35","userPassword","userPassword"));
			l.add(new DirectoryEntry("2.5.4.36","userCertificate","userCertificate"));
			l.add(new DirectoryEntry("2.5.4.37","cACertificate","cACertificate"));
			l.add(new DirectoryEntry("2.5.4.38","authorityRevocationList","authorityRevocationList"));
			l.add(new DirectoryEntry("2.5.4.39","certificateRevocationList","certificateRevocationList"));
			l.add(new DirectoryEntry("2.5.4.40","crossCertificatePair","crossCertificatePair"));
			l.add(new DirectoryEntry("2.5.4.41","name","name"));
			l.add(new DirectoryEntry("2.5.4.42","givenName","givenName"));
			l.add(new DirectoryEntry("2.5.4.43","initials","initials"));
			l.add(new DirectoryEntry("2.5.4.44","generationQualifier","generationQualifier"));
			l.add(new DirectoryEntry("2.5.4.45","x500UniqueIdentifier","x500UniqueIdentifier"));
			l.add(new DirectoryEntry("2.5.4.46","dnQualifier","dnQualifier"));
			l.add(new DirectoryEntry("2.5.4.47","enhancedSearchGuide","enhancedSearchGuide"));
			l.add(new DirectoryEntry("2.5.4.48","protocolInformation","protocolInformation"));
			l.add(new DirectoryEntry("2.5.4.49","distinguishedName","distinguishedName"));
			l.add(new DirectoryEntry("2.5.4.50","uniqueMember","uniqueMember"));
			l.add(new DirectoryEntry("2.5.4.51","houseIdentifier","houseIdentifier"));
			l.add(new DirectoryEntry("2.5.4.52","supportedAlgorithms","supportedAlgorithms"));
			l.add(new DirectoryEntry("2.5.4.53","deltaRevocationList","deltaRevocationList"));
			l.add(new DirectoryEntry("2.5.4.54","dmdName","dmdName"));
			// The email entry is the one OID outside the 2.5.4 arc; the lookups treat it like any
			// other row.
			l.add(new DirectoryEntry("1.2.840.113549.1.9.1","e","email"));			
			_direntry=l;
		}
		return _direntry;
	}
	
	public DirectoryEntry getDirectoryEntry(String oid){
		List l=getDirectoryEntries();		
		for(int i=0;i<l.size();i++){			
			DirectoryEntry e=(DirectoryEntry)l.get(i);
			if(e.getOid().equalsIgnoreCase(oid)){
				return e;
			}
		}
		return null;		
	}
	
	/**
	 * A null name returns at once; otherwise the name is trimmed before each comparison, so ' CN '
	 * finds the cn entry.
	 */
	public DirectoryEntry getDirectoryEntryByName(String name){
		if(name==null)
			return null;
		List l=getDirectoryEntries();
		for(int i=0;i<l.size();i++){
			DirectoryEntry e=(DirectoryEntry)l.get(i);
			if(e.getName().equalsIgnoreCase(name.trim())){
				return e;
			}
		}		
		return null;
	}
	
	/**
	 * For an OID with no entry the input itself comes back, so an attribute with an unlisted OID
	 * prints as that dotted string followed by =value.
	 */
	public String getName(String oid){
		DirectoryEntry e= getDirectoryEntry(oid);
		if(e==null)
			return oid;
		return e.getName();
	}	
	
	/**
	 * Returns null for an unknown name such as 'xx', which createAttributeDirectoryString turns
	 * into an Asn1EncodeContextException.
	 */
	public String getOid(String name){
		DirectoryEntry e= getDirectoryEntryByName(name);
		if(e==null)
			return null;
		return e.getOid();
	}	
}
