/*
 * Holds a distinguished name as a sequence of relative distinguished names, built by splitting a
 * comma-separated string and printed back from the last item to the first.
 */
package com.siemens.ct.its.asn1.base.name;

import com.siemens.ct.its.asn1.Asn1;
import com.siemens.ct.its.asn1.Asn1Item;
import com.siemens.ct.its.asn1.Asn1SequenceOf;
import com.siemens.ct.its.asn1.exception.Asn1Exception;

public class Asn1RDNSequence extends Asn1SequenceOf {
	///<summary>
	///重载基类的创建子项
	///<summary>
	public Asn1Item createNewInstance(){
		return new Asn1SetRelativeDistinguishedName();
	}

	///<summary>
	///该函数将填充该name，可能是Asn1Type.UTF8String或者Asn1Type.BMPString类型
	///<summary>
	public void setAsn1Name(String name,int tag) throws Asn1Exception{
		// Commas are not escaped, so a value that contains one is split; an empty name yields one
		// empty piece, which has no '=' and throws.
		String[] nls = name.split(",");
		for(int i=0;i<nls.length;i++){
			Asn1SetRelativeDistinguishedName sRDName=Asn1SetRelativeDistinguishedName.createRelativeDistinguishedName(tag, nls[i]);
			insertItem(sRDName);
		}
	}

	///<summary>
	///该函数将填充该name，与setAsn1NameBmp8不同的是，采用UTF8编码
	///<summary>
	public void setAsn1NameUtf8(String name) throws Asn1Exception{
		setAsn1Name( name,Asn1.TYPE_STRING_UTF8);
	}

	//<summary>
	///该函数将填充该name，采用BMP（Unicode）的编码方式
	public void setAsn1NameBmp8(String name) throws Asn1Exception{
		setAsn1Name(name, Asn1.TYPE_STRING_BMP);
	}

	//以下函数主要是打印对象内容
	public String getContextAsString() throws Asn1Exception{
		StringBuffer s=new StringBuffer();
		int size=getItems().size();
		// With items [cn=A, st=B] the loop prints st=B,cn=A, with a comma only between neighbours.
		for(int i=size-1;i>=0;i--){		
			Asn1Item item=(Asn1Item)getItems().get(i);
			s.append(item.getContextAsString());
			if(i>0)					
				s.append(",");
		}
		return s.toString();
	}

	/**
	 * 主函数用于测试函数
	 * @throws Asn1Exception 
	 */
	public static void main(String[] args) throws Asn1Exception{
		// Builds a two-part name as a quick check; nothing is printed.
		Asn1RDNSequence seq=new Asn1RDNSequence();
		seq.setAsn1NameUtf8("cn=诸佛阿尔f,ST=北京");
	}
}
