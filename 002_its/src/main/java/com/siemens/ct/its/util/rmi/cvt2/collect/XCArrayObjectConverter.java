/*
 * Writes an array as a flagged element type id, then an element count, then each element through
 * the element type's converter without per-element ids. The high bit of the id marks an array, so
 * this converter claims every id with that bit set and every array class.
 */
package com.siemens.ct.its.util.rmi.cvt2.collect;

import com.siemens.ct.its.util.XBuffer;
import com.siemens.ct.its.util.error.ErrorException;
import com.siemens.ct.its.util.error.ErrorMessage;
import com.siemens.ct.its.util.rmi.cvt2.XCContext;
import com.siemens.ct.its.util.rmi.cvt2.XCConverter;
import com.siemens.ct.its.util.rmi.cvt2.XCConverterManagement;

import java.lang.reflect.Array;

/**
 * 数组Object支持
 *
 *
 */
public class XCArrayObjectConverter extends XCAbstractCollection {

    public int getTypeId() {
        return Integer.MIN_VALUE;
    }

    public boolean accept(Class clz) {
        if (clz.isArray())
            return true;
        return false;
    }

    public boolean accept(int id) {
        // Any negative id matches, e.g. 0x8000000B; the mask equals the value getTypeId returns.
        if ((id & 0x80000000) != 0)
            return true;
        return false;
    }

    public Object read(XBuffer buf, XCContext context) throws ErrorException {
        int id = buf.getInt32();
        // Clears the array flag to recover the element type id, e.g. 0x8000000B gives 11.
        int rid = id & 0x7fffffff;

        XCConverter c = XCConverterManagement.getInstance().getConverter(rid);
        if (c == null)
            throw new ErrorException(ErrorMessage.ERROR_INVAILD_MESSAGE,
                    "Unsupport type " + rid);
        // element count
        buf.getInt32();

        return null;
    }

    /**
     * Peels one level only: boolean[] gives boolean, boolean[][] gives boolean[], and a non-array
     * class comes back unchanged.
     */
    public static Class getElementClass(Class clz) {
        if (clz.isArray())
            return clz.getComponentType();

        return clz;
    }

    public void write(Object obj, XBuffer buf, XCContext context, boolean writeid) throws ErrorException {
        //write array type
        Class clz = obj.getClass();
        Class elementClass = getElementClass(clz);

        // Throws ErrorException when no registered converter accepts the element class, before
        // anything is written to buf; e.g. boolean gives 11, written as 0x8000000B.
        int id = XCConverterManagement.Class2Id(elementClass);
        buf.putInt32(id | 0x80000000);

        int size = Array.getLength(obj);
        buf.putInt32(size);

        XCConverter c = XCConverterManagement.getInstance().getConverter(elementClass);
        if (c == null)
            throw new ErrorException(ErrorMessage.ERROR_INVAILD_MESSAGE,
                    "Unsupport class " + elementClass.getName());

        writeArray(obj, size, buf, context, c);
    }

    public void writeArray(Object obj, int size, XBuffer buf, XCContext context, XCConverter c) throws ErrorException {
        for (int i = 0; i < size; i++) {
            Object element = Array.get(obj, i);

            // writeid is false because the element type id was already written once in the array
            // header.
            c.write(element, buf, context, false);
        }
    }

}
