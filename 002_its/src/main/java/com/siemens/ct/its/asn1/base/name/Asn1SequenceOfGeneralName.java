/*
 * Holds a list of general names: setName makes sure a first entry exists and writes the name into
 * it, and the list prints as its entries joined by semicolons.
 */
package com.siemens.ct.its.asn1.base.name;

import com.siemens.ct.its.asn1.Asn1Item;
import com.siemens.ct.its.asn1.Asn1SequenceOf;
import com.siemens.ct.its.asn1.exception.Asn1Exception;
import com.siemens.ct.its.exceptions.Asn1EncodeException;

public class Asn1SequenceOfGeneralName extends Asn1SequenceOf {
    ///<summary>
    ///重载基类的创建子项
    ///<summary>
    public Asn1Item createNewInstance(){
    	return new Asn1GeneralName();
    }
    
    public void setName(String value) throws Asn1Exception{
    	if(children()==0){
    		Asn1GeneralName name= new Asn1GeneralName ();
    		insertItem(name);
    	}
    	// Only the first entry is filled and the others are left as they are; a first entry of
    	// another type raises Asn1EncodeException.
    	Asn1Item item=(Asn1Item)getItems().get(0);
    	if(item instanceof Asn1GeneralName){
    		Asn1GeneralName name=(Asn1GeneralName)item;
    		name.setName(value);
    	}    	
    	else{
			throw new Asn1EncodeException("not instance of Asn1GeneralName "+item.getClass().getName());
    	}
    }
    
    public String toString() {
		try {
			return  getContextAsString();
		} catch (Exception e) {
			// Unlike Asn1Name, a failure here yields the exception text instead of an empty
			// string.
			return e.toString();
		} 	
	}
    
    @Override
	public String getContextAsString() throws Asn1Exception {
		boolean apd=false;
		StringBuffer s=new StringBuffer();
		for(int i=0;i<getItems().size();i++){
			if(apd)
				s.append(";");
			s.append(((Asn1Item)getItems().get(i)).getContextAsString());
			apd=true;
		}		
		return  s.toString();
	}
}
