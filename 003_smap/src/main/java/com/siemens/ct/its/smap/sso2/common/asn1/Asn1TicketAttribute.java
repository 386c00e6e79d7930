/*
 * One named ticket attribute, encoded as an ASN.1 SEQUENCE of a UTF-8 name and a set of values.
 * Each value is a UTF8String or an OCTET STRING. The set overloads write the name and then append
 * values through the addItem overloads, which build the matching ASN.1 element and insert it into
 * the value set. getAttributeValues reads the values back as a String[] or a byte[][], chosen by
 * the tag of the first element. Constructors run init before set because set writes into the
 * children that init creates.
 */
package com.siemens.ct.its.smap.sso2.common.asn1;

import com.siemens.ct.its.asn1.Asn1;
import com.siemens.ct.its.asn1.Asn1Item;
import com.siemens.ct.its.asn1.Asn1Octstring;
import com.siemens.ct.its.asn1.Asn1Sequence;
import com.siemens.ct.its.asn1.Asn1Utf8;
import com.siemens.ct.its.asn1.ac.Asn1SetOfAttributeValue;
import com.siemens.ct.its.asn1.exception.Asn1DecodeContextException;
import com.siemens.ct.its.asn1.exception.Asn1Exception;
import com.siemens.ct.its.util.error.ErrorMessage;

import java.util.List;

public class Asn1TicketAttribute extends Asn1Sequence {
    public Asn1Utf8 attributeName = null;
    public Asn1Item attributeValues = null;

    /**
     * The value set is created through createNewInstance so a subclass can supply it. The name is
     * inserted first and the values second, which fixes the encoded order.
     */
    void init() {
        this.attributeValues = this.createNewInstance();
        this.attributeName = new Asn1Utf8();
        this.insertItem(this.attributeName);
        this.insertItem(this.attributeValues);
    }

    protected Asn1Item createNewInstance() {
        return new Asn1SetOfAttributeValue();
    }

    /**
     * Relies on getAsn1SetOfAttributeValue, so any override of createNewInstance must still return
     * an Asn1SetOfAttributeValue, or a ClassCastException follows.
     */
    protected void addItem(Asn1Item item) {
        this.getAsn1SetOfAttributeValue().insertItem(item);
    }

    protected Asn1SetOfAttributeValue getAsn1SetOfAttributeValue() {
        return (Asn1SetOfAttributeValue) this.attributeValues;
    }

    protected void addItem(String value) throws Asn1DecodeContextException {
        Asn1Utf8 oct = new Asn1Utf8();
        oct.setValue(value);
        this.addItem(oct);
    }

    protected void addItem(byte[] item) {
        Asn1Octstring oct = new Asn1Octstring();
        oct.setValue(item);
        this.addItem(oct);
    }

    /**
     * A null value is skipped, and so is any value that is neither a String nor a byte[]. For
     * example, a List of Integers adds no values.
     */
    protected void addItem(Object value) throws Asn1DecodeContextException {
        if (value != null) {
            if (value instanceof String) {
                addItem((String) value);
            } else if (value instanceof byte[]) {
                addItem((byte[]) value);
            }
        }
    }

    /**
     * A null or empty array sets only the name and adds no values.
     */
    public void set(String key, String[] values) throws Asn1DecodeContextException {
        this.attributeName.setValue(key);
        if (values != null && values.length > 0) {
            for (int i = 0; i < values.length; i++) {
                this.addItem(values[i]);
            }
        }
    }

    /**
     * Each element goes through the Object overload of addItem, so only String and byte[] elements
     * become values.
     */
    public void set(String key, List values) throws Asn1DecodeContextException {
        this.attributeName.setValue(key);
        if (values != null && values.size() > 0) {
            for (int i = 0; i < values.size(); i++) {
                this.addItem(values.get(i));
            }
        }
    }

    public void set(String key, byte[][] values) throws Asn1DecodeContextException {
        this.attributeName.setValue(key);
        if (values != null && values.length > 0) {
            for (int i = 0; i < values.length; i++) {
                this.addItem(values[i]);
            }
        }

    }

    /**
     * Resolves to the String overload of addItem and adds exactly one UTF8String value.
     */
    public void set(String key, String values) throws Asn1DecodeContextException {
        this.attributeName.setValue(key);
        this.addItem(values);
    }

    public void set(String key, byte[] values) throws Asn1DecodeContextException {
        this.attributeName.setValue(key);
        this.addItem(values);
    }

    /**
     * Dispatches on the runtime type. String, byte[], String[] and byte[][] go to their own
     * overloads, and anything else is stored as its toString text; for example, the Integer 42
     * becomes the single string 42. A List passed as Object is also stored as its toString text,
     * not element by element. A null value leaves the attribute untouched, including its name.
     */
    public void set(String key, Object value) throws Asn1Exception {
        if (value != null) {
             if (value instanceof String) {
                set(key, (String) value);
            } else if (value instanceof byte[]) {
                set(key, (byte[]) value);
            } else if (value instanceof String[]) {
                set(key, (String[]) value);
            } else if (value instanceof byte[][]) {
                set(key, (byte[][]) value);
            }else {
                 set(key, value.toString());
            }
        }
    }

    public String getAttributeName() throws Asn1Exception {
        return this.attributeName.getContextAsString();
    }

    /**
     * Counts the values in the set, not characters or bytes.
     */
    public int getSize() {
        return this.getAsn1SetOfAttributeValue().children();
    }

    /**
     * Returns null for an empty set. Otherwise the first element's tag picks the array type, and
     * every later element is read by the same rule without its own tag being checked.
     */
    public Object getAttributeValues() throws Asn1DecodeContextException {
        Asn1SetOfAttributeValue values = this.getAsn1SetOfAttributeValue();
        int size = values.children();
        if (size == 0)
            return null;
        Asn1Item first = values.getItem(0);
        if (first.getTag() == Asn1.TYPE_STRING_UTF8) {
            String[] outset = new String[size];
            for (int i = 0; i < size; i++) {
                Asn1Item utf8 = values.getItem(i);
                // Decodes each element's content octets as UTF-8 text.
                outset[i] = Asn1Utf8.asContentUtf8(utf8.getContent());
            }
            return outset;
        } else if (first.getTag() == Asn1.TYPE_OCTETSTRING) {
            byte[][] outset = new byte[size][];
            for (int i = 0; i < size; i++) {
                Asn1Item oct = values.getItem(i);
                outset[i] = oct.getContent();
            }
            return outset;
        }
        // Any other tag on the first element, such as INTEGER, is rejected with a decode
        // exception.
        throw new Asn1DecodeContextException(ErrorMessage.ERROR_INVAILD_MESSAGE , "Unexpect tag " + first.getTag());
    }

    /**
     * Asn1TicketAttributes.createNewInstance uses this form: no name is set and the value set is
     * empty.
     */
    public Asn1TicketAttribute() {
        this.init();
    }
    public Asn1TicketAttribute(String name,byte[] values) throws Asn1Exception {
        this.init();
        this.set(name,values);
    }
    public Asn1TicketAttribute(String name,String[] values) throws Asn1Exception {
        this.init();
        this.set(name,values);
    }
    public Asn1TicketAttribute(String name,byte[][] values) throws Asn1Exception {
        this.init();
        this.set(name,values);
    }
    public Asn1TicketAttribute(String name,List values) throws Asn1Exception {
        this.init();
        this.set(name,values);
    }
    public Asn1TicketAttribute(String key, Object value) throws Asn1Exception {
        this.init();
        set(key,value);
    }

}
