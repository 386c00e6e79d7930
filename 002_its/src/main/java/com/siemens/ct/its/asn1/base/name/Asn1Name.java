/*
 * Represents a name as a choice with a single alternative, an RDN sequence, which init registers
 * in every constructor before the name is filled from a string or decoded from a stream. The
 * setters and getContextAsString all go through getRdnSequence, which selects that alternative
 * before use, so the choice is marked before encoding or printing.
 */
package com.siemens.ct.its.asn1.base.name;

import com.siemens.ct.its.asn1.Asn1Choice;
import com.siemens.ct.its.asn1.exception.Asn1Exception;

import java.io.InputStream;

public class Asn1Name extends Asn1Choice {	
	protected void init(){
		insertItem(new Asn1RDNSequence ());
	}
	
	public Asn1Name(){
		super();
		init();		
	}
	
	///<summary>
	///该函数将填充该name，与setAsn1NameBmp8不同的是，采用UTF8编码
	///<summary>
	public void setAsn1NameUtf8(String name) throws Asn1Exception {
		Asn1RDNSequence rdn=getRdnSequence();
		rdn.setAsn1NameUtf8(name);	
	}	
	
	///<summary>
	///选中RDNSequence项并将其返回
	///<summary>
	protected Asn1RDNSequence getRdnSequence() throws Asn1Exception {
		// Index 0 is the RDN sequence because init inserts nothing else.
		Asn1RDNSequence rdn=(Asn1RDNSequence)getItems().get(0);
		getSelectItem(rdn.getTag());
		return rdn;
	}
	
	//<summary>
	///该函数将填充该name，采用BMP（Unicode）的编码方式
	public void setAsn1NameBmp8(String name) throws Asn1Exception {
		Asn1RDNSequence rdn=getRdnSequence();
		rdn.setAsn1NameBmp8(name);	
	}
	
	public void setAsn1Name(String name,int tag) throws Asn1Exception {
		Asn1RDNSequence rdn=getRdnSequence();
		rdn.setAsn1Name(name,tag);
	}
	
	
	public Asn1Name(String name) throws Asn1Exception{
		super();
		init();	
		setAsn1NameUtf8(name);
	}
	
	public Asn1Name(String name,int tag) throws Asn1Exception{
		super();
		init();	
		setAsn1Name(name,tag);
	}
	
	public Asn1Name(InputStream input) throws Asn1Exception{
		super();
		init();		
		readItem(input);
	}
	
	public String getContextAsString() throws Asn1Exception{
		Asn1RDNSequence rdn=getRdnSequence();		
		return rdn.getContextAsString();
	}
	
	public String toString(){
		try {
			return getContextAsString();
		} catch (Exception e) {
			// On failure toString prints the stack trace and returns an empty string, so it never
			// throws.
			e.printStackTrace();
			return "";
		}
	};
}
