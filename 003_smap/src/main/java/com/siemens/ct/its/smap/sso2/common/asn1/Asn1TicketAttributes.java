/*
 * An ASN.1 SET OF ticket attributes. createNewInstance supplies empty Asn1TicketAttribute
 * elements, and each addAttribute overload passes a name and values to the matching
 * Asn1TicketAttribute constructor and inserts the result.
 */
package com.siemens.ct.its.smap.sso2.common.asn1;

import com.siemens.ct.its.asn1.Asn1Item;
import com.siemens.ct.its.asn1.Asn1SetOf;
import com.siemens.ct.its.asn1.exception.Asn1Exception;

import java.util.List;

public class Asn1TicketAttributes extends Asn1SetOf {

    @Override
    public Asn1Item createNewInstance() {
        return new Asn1TicketAttribute();
    }

    /**
     * Casts the element at pos, so every element in the set must be an Asn1TicketAttribute.
     */
    public Asn1TicketAttribute getAsn1TicketAttribute(int pos){
        return (Asn1TicketAttribute)getItems().get(pos);
    }

    /**
     * Overloads are chosen by static type, so a List or String[] declared as Object lands here. A
     * List that arrives this way is stored as its toString text.
     */
    public void addAttribute(String key,Object value)throws Asn1Exception{
        this.insertItem(new Asn1TicketAttribute(key,value));
    }
    
    public void addAttribute(String key,List value)throws Asn1Exception{
        this.insertItem(new Asn1TicketAttribute(key,value));
    }
    
    public void addAttribute(String key,String value)throws Asn1Exception{
        this.insertItem(new Asn1TicketAttribute(key,value));
    }
    public void addAttribute(String key,String[] value)throws Asn1Exception{
        this.insertItem(new Asn1TicketAttribute(key,value));
    }
  
    public void addAttribute(String key,byte[] value)throws Asn1Exception{
        this.insertItem(new Asn1TicketAttribute(key,value));
    }
    public void addAttribute(String key,byte[][] value)throws Asn1Exception{
        this.insertItem(new Asn1TicketAttribute(key,value));
    }
}
