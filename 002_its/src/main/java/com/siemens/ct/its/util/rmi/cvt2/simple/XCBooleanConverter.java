/*
 * Converts boolean and Boolean values under type id 11, one byte per value.
 */
package com.siemens.ct.its.util.rmi.cvt2.simple;

import com.siemens.ct.its.util.XBuffer;
import com.siemens.ct.its.util.error.ErrorException;

/**
 * 布尔支持
 */
public class XCBooleanConverter extends XCAbstractSimpleObject {
    public int getTypeId() {
        return 11;
    }

    public Class[] directGetSupportClass() {
        return new Class[]{boolean.class, Boolean.class};
    }


    protected void writeSingleObject(Object obj, XBuffer buf) throws ErrorException {
        Boolean t = (Boolean) obj;
        // true is written as byte 1 and false as byte 0.
        buf.putInt8((byte) ((t.booleanValue()) ? 1 : 0));
    }

    public Object readSingleObject(XBuffer buf) throws ErrorException {
        // Only byte 1 reads as true; any other byte, not just 0, reads as false.
        return new Boolean(((byte) 1) == buf.getByte());
    }

    ///////the below code is for array
    public Class getArrayElementClass() {
        return boolean.class;
    }

    public Object directCreateArray(int count) {
        return null;
    }
}
