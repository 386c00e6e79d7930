/*
 * Models another-name as a sequence of an object identifier followed by a value of any type.
 */
package com.siemens.ct.its.asn1.base.name;

import com.siemens.ct.its.asn1.Asn1Any;
import com.siemens.ct.its.asn1.Asn1Oid;
import com.siemens.ct.its.asn1.Asn1Sequence;

public class Asn1OtherName extends Asn1Sequence {
	Asn1Oid typeid=null;
	Asn1Any value=null;
	public Asn1OtherName(){		
		insertItem(typeid=new Asn1Oid());
		insertItem(value=new Asn1Any());
	}
}
