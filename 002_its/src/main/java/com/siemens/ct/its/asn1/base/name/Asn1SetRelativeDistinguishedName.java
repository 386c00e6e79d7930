/*
 * Holds one relative distinguished name as a set of directory-string attributes, created from a
 * single key=value piece and printed by joining its members with no separator.
 */
package com.siemens.ct.its.asn1.base.name;

import com.siemens.ct.its.asn1.Asn1Item;
import com.siemens.ct.its.asn1.Asn1SetOf;
import com.siemens.ct.its.asn1.exception.Asn1EncodeContextException;
import com.siemens.ct.its.asn1.exception.Asn1Exception;

public class Asn1SetRelativeDistinguishedName extends Asn1SetOf {
	///<summary>
	///重载基类的创建子项
	///<summary>
	public  Asn1Item createNewInstance(){
		return new Asn1AttributeDirectoryString();
	}
	
	@Override
	public String getContextAsString() throws Asn1Exception {
		StringBuffer s=new StringBuffer();
		for(int i=0;i<getItems().size();i++){
			Asn1Item item=(Asn1Item)getItems().get(i);
			s.append(item.getContextAsString());		
		}
		return s.toString();
	}
	
	
	
	static public Asn1SetRelativeDistinguishedName createRelativeDistinguishedName(int tag,String val) throws Asn1Exception{		
		Asn1SetRelativeDistinguishedName dts= new Asn1SetRelativeDistinguishedName ();
		// Splitting at the first '=' makes cn=a=b give key cn and value a=b; the value is not
		// trimmed, so 'cn= x' keeps the leading space.
		int find=val.indexOf('=');
		if(find==-1)
			throw new Asn1EncodeContextException("无效的名字字符串 "+val);
		String prefix=val.substring(0,find);
		String val1=val.substring(find+1,val.length());	
		dts.insertItem(Asn1AttributeDirectoryString.createAttributeDirectoryString(tag,prefix, val1));		
		return dts;		
	}
}
