/*
 * Keeps an ordered list of converters and resolves either a converter or a numeric type id for a
 * Java class, or a converter for an id read from a buffer. getInstance builds one shared instance
 * on first use and fills it through init. Every lookup scans the list from the start and takes the
 * first converter whose accept matches, so registration order decides ties. Class lookups that
 * find nothing return null from getConverter but throw from class2Id.
 */
package com.siemens.ct.its.util.rmi.cvt2;

import com.siemens.ct.its.util.XBuffer;
import com.siemens.ct.its.util.error.ErrorException;
import com.siemens.ct.its.util.error.ErrorMessage;
import com.siemens.ct.its.util.rmi.cvt2.simple.XCBooleanConverter;

import java.util.ArrayList;
import java.util.List;

/**
 * 转换管理器
 *
 * 所有的具体转换都需要经过管理器转换
 *
 */
public class XCConverterManagement {

    /**
     * Raw list of XCConverter objects in registration order; each lookup casts the element back to
     * XCConverter.
     */
    List list = new ArrayList();

    protected XCConverterManagement() {
    }

    static XCConverterManagement _management = null;

    /**
     * 获取实例
     *
     * @return 实例
     */
    public static XCConverterManagement getInstance() {
        // Lazy creation: init runs here only on the first call, before the instance is returned.
        if (_management == null) {
            _management = new XCConverterManagement();
            _management.init();
        }

        return _management;
    }

    /**
     * 注册转换器
     *
     * @param c 转换器
     */
    void register(XCConverter c) {
        list.add(c);
    }

    /**
     * 添加缺省的转换器
     */
    public void init() {
        // Clearing first means a repeated init drops every earlier registration and leaves just
        // the boolean converter.
        list.clear();
        register(new XCBooleanConverter());
    }

    /**
     * 获取支持特定类型的转换器
     *
     * @param clz 具体类型
     * @return 转换器
     */
    public XCConverter getConverter(Class clz) {
        return getDirectConverter(clz);
    }

    /**
     * 直接通过类型调用
     *
     * @param clz 类型
     * @return 转换器
     */
    XCConverter getDirectConverter(Class clz) {
        for (int i = 0; i < list.size(); i++) {
            XCConverter c = (XCConverter) list.get(i);
            if (c.accept(clz)) {
                return c;
            }
        }
        return null;
    }

    /**
     * 通过类型id获取转换器
     *
     * @param id 类型id
     * @return 转换器
     */
    public XCConverter getConverter(int id) {
        for (int i = 0; i < list.size(); i++) {
            XCConverter c = (XCConverter) list.get(i);
            // Matching uses accept(int), so for XCBooleanConverter an id of 11 matches; null comes
            // back when no converter accepts the id.
            if (c.accept(id)) {
                return c;
            }
        }
        return null;
    }

    /**
     * 获取类型虚拟id
     *
     * @param clz 具体类型
     * @return 类型虚拟id
     * @throws ErrorException 如果不支持这种类型
     */
    public int class2Id(Class clz) throws ErrorException {
        for (int i = 0; i < list.size(); i++) {
            XCConverter c = (XCConverter) list.get(i);
            if (c.accept(clz)) {
                return c.getTypeId();
            }
        }

        // Unlike getConverter, an unmatched class is an error here, so callers that need an id
        // never receive a sentinel value.
        throw new ErrorException(ErrorMessage.ERROR_INVAILD_MESSAGE,
                "Unsupport class " + clz.getName());
    }

    /**
     * 获取类型虚拟id
     *
     * @param clz 具体类型
     * @return 类型虚拟id
     * @throws ErrorException 如果不支持这种类型
     */
    public static int Class2Id(Class clz) throws ErrorException {
        return getInstance().class2Id(clz);
    }

    public static void writeObject(Object obj, XBuffer buf, XCContext context) {
    }

}
