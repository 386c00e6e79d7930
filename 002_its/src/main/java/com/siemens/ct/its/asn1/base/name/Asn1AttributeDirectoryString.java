/*
 * Builds and prints one name attribute whose value is a directory-string choice:
 * createAttributeDirectoryString turns a short attribute name into its OID through
 * DirectoryEntryManager and stores the text in the chosen string alternative. getContextAsString
 * maps the OID back to a name and prints name=value.
 */
package com.siemens.ct.its.asn1.base.name;

import com.siemens.ct.its.asn1.Asn1Choice;
import com.siemens.ct.its.asn1.Asn1Item;
import com.siemens.ct.its.asn1.base.Asn1Attribute;
import com.siemens.ct.its.asn1.exception.Asn1DecodeContextException;
import com.siemens.ct.its.asn1.exception.Asn1EncodeContextException;
import com.siemens.ct.its.asn1.exception.Asn1Exception;

public class Asn1AttributeDirectoryString extends Asn1Attribute {	
	protected  Asn1Item createNewInstance(){
		return new Asn1DirectoryString();	
	}
	
	///<summary>
	///创建一个属性，包括属性名称和属性值
	///<summary>
	///<param name="tag">属性值DirectoryString中选取的值</param>
	///<param name="sod">属性名称</param>
	///<param name="val">属性值</param>
	public static Asn1AttributeDirectoryString createAttributeDirectoryString(int tag,String sod,String val) throws Asn1Exception{
		Asn1AttributeDirectoryString  attr = new Asn1AttributeDirectoryString ();		
		// The tag picks the string alternative, such as the UTF8 or BMP tag passed down from
		// Asn1RDNSequence; the returned item receives val below.
		Asn1Item item=((Asn1Choice)attr.attrValues).getSelectItem(tag);
		String oid=DirectoryEntryManager.getInstance().getOid(sod);
		if(oid==null)
			throw new Asn1EncodeContextException("Unknown name type "+sod);			
		attr.attrType.setOid(oid);
		item.setValue(val);
		return attr;		
	}
	
	@Override
	public String getContextAsString() throws Asn1DecodeContextException, Asn1Exception {
		// An OID missing from the table is printed as it is, giving for example 1.2.3=value.
		String name=DirectoryEntryManager.getInstance().getName(attrType.getContextAsString());				
		String s=name;
		s+="=";
		s+=attrValues.getContextAsString();		
		return s;
	}
}
