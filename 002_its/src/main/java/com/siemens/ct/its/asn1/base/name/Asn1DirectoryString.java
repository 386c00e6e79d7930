/*
 * Defines the directory-string choice by registering six string types as its alternatives; callers
 * pick one by tag, as createAttributeDirectoryString does with the tag it is given.
 */
package com.siemens.ct.its.asn1.base.name;

import com.siemens.ct.its.asn1.Asn1BmpString;
import com.siemens.ct.its.asn1.Asn1Choice;
import com.siemens.ct.its.asn1.Asn1IA5String;
import com.siemens.ct.its.asn1.Asn1PrintableString;
import com.siemens.ct.its.asn1.Asn1T61String;
import com.siemens.ct.its.asn1.Asn1Universal;
import com.siemens.ct.its.asn1.Asn1Utf8;

public class Asn1DirectoryString extends Asn1Choice {

	public Asn1DirectoryString(){
		insertItem( new Asn1T61String());
		insertItem( new Asn1PrintableString());
		insertItem( new Asn1Universal());
		insertItem( new Asn1Utf8());
		insertItem( new Asn1BmpString());
		insertItem( new Asn1IA5String());		
	}
}
