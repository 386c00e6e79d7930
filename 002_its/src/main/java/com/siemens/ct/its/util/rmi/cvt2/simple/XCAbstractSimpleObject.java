/*
 * Base for converters of single scalar values. A subclass supplies its type id, its accepted
 * classes and the encoding of one value; this class adds the optional id prefix on write and
 * checks that prefix on read.
 */
package com.siemens.ct.its.util.rmi.cvt2.simple;

import com.siemens.ct.its.util.XBuffer;
import com.siemens.ct.its.util.error.ErrorException;
import com.siemens.ct.its.util.error.ErrorMessage;
import com.siemens.ct.its.util.rmi.cvt2.XCAbstractConverter;
import com.siemens.ct.its.util.rmi.cvt2.XCContext;
import com.siemens.ct.its.util.rmi.cvt2.XCSupportArray;

abstract public class XCAbstractSimpleObject extends XCAbstractConverter implements XCSupportArray {
    public abstract int getTypeId();

    /**
     * Filled lazily on the first accept(Class) call from directGetSupportClass, then reused for
     * later calls.
     */
    public Class[] supportClz = null;

    public abstract Class[] directGetSupportClass();

    protected abstract void writeSingleObject(Object obj, XBuffer buf) throws ErrorException;

    public abstract Class getArrayElementClass();


    public abstract Object readSingleObject(XBuffer buf) throws ErrorException;

    public boolean accept(Class clz) {
        if (supportClz == null)
            supportClz = directGetSupportClass();

        Class[] z = supportClz;
        for (int i = 0; i < z.length; i++) {
            // Exact class equality, so subclasses of an accepted class, or other wrapper types,
            // are not matched.
            if (clz.equals(z[i]))
                return true;
        }
        return false;
    }

    public void write(Object obj, XBuffer buf, XCContext context, boolean writeid) throws ErrorException {

        if (writeid)
            buf.putInt32(getTypeId());

        writeSingleObject(obj, buf);
    }

    public Object read(XBuffer buf, XCContext context) throws ErrorException {
        // The id prefix is required here, so only data written with writeid true can be read back
        // through this method; any other id raises ERROR_UNSUPPORT_CMD.
        int type = buf.getInt32();

        if (type == getTypeId()) {
            return readSingleObject(buf);
        }

        throw new ErrorException(ErrorMessage.ERROR_UNSUPPORT_CMD, "Unsupport id " + type);
    }

}
