/*
 * Maps Java classes to the C names used when generating RPC code: C type spellings, struct names,
 * read, write and free routine names, and zero initializers. Listed primitives, Boolean, Long and
 * String get fixed names, byte, String and int arrays get named array structs, and any other class
 * becomes a struct or routine name derived from its short class name. Subclasses implement
 * doDecorate to analyse a class, and the print stream given to the constructor is kept in out.
 */
package com.siemens.ct.its.util.rmi.tools;

import java.io.PrintStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * 要吧生成的java文件反修饰生成所需要的rpc数据类型--C语言
 */
public abstract class SimpleDecorator {
    /**
     * Destination stream, set by the constructor; it stays null only if null is passed.
     */
    PrintStream out = null;

    /**
     * @param ps java文件打印流
     */
    public SimpleDecorator(PrintStream ps) {
        out = ps;
    }

    /**
     * 处理并打印
     *
     * @param clz 分析的类
     * @throws Exception
     */
    public abstract void doDecorate(Class clz)
            throws Exception;

    /**
     * @param clz 类名
     * @return 类短名的大写形式
     */
    public static String getFullName(Class clz) {
        // Example: com.a.Point gives short name Point and then POINT; this upper-cased form is the
        // suffix the write translator uses for struct types.
        String name = getShortName(clz);
        String clz2 = name.replace('.', '_');
        return clz2.toUpperCase();
    }

    /**
     * @param clz 类名
     * @return 类短名
     */
    public static String getShortName(Class clz) {
        String clz1 = clz.getName();

        // A class with no package has no dot and is returned whole; a nested class keeps its $
        // part, e.g. com.a.Outer$Inner gives Outer$Inner.
        int find = clz1.lastIndexOf('.');
        if (find != -1) {
            return clz1.substring(find + 1);
        }

        return clz1;
    }

    /**
     * @param clz 分析的类
     * @return 这个类生成struct C数据结构的名
     */
    public static String getStructName(Class clz) {
        String clz1 = clz.getName();

        int find = clz1.lastIndexOf('.');
        if (find != -1) {
            String name = clz1.substring(find + 1);
            // Example: com.a.Point gives Point, then Xpoint_st.
            return getStructName(name);
        }

        return getStructName(clz.getName());
    }

    /**
     * @param name 类名
     * @return 生成C结构类型名
     */
    public static String getStructName(String name) {
        // The name is lower-cased and wrapped in a fixed X prefix and _st suffix, e.g. MyData
        // gives Xmydata_st.
        return "X" + name.toLowerCase() + "_st";
    }

    /**
     * @param methodName java的方法参数名
     * @return java的参数名C化
     */
    protected static String javaMethod2Translate(String methodName) {
        return methodName;
    }

    /**
     * @param clz java参数类型
     * @return c参数
     */
    public static String javaType2Translate(Class clz) {
        return javaType2Translate(clz, true);
    }

    /**
     * @param clz    java参数类型
     * @param withPt 是否需要*号
     * @return c类型
     */
    public static String javaType2Translate(Class clz, boolean withPt) {
        // short, int, byte, boolean and Boolean all map to C int, and long and Long to xint64_t;
        // other wrappers such as Integer fall through to the struct case, e.g. struct Xinteger_st
        // *.
        if (!clz.isArray()) {
            if (clz == String.class)
                return "char *";
            if (clz == short.class) {
                return "int";
            }
            if (clz == int.class) {
                return "int";
            }
            if (clz == byte.class) {
                return "int";
            }
            if (clz == boolean.class) {
                return "int";
            }
            if (clz == Boolean.class) {
                return "int";
            }
            if (clz == long.class) {
                return "xint64_t";
            }if (clz == Long.class) {
                return "xint64_t";
            }

            // withPt only adds a pointer to struct types and to the three named array structs;
            // String always stays char *.
            return "struct " + getStructName(clz) + ((withPt) ? " *" : "");
        }

        if (clz.getComponentType() == byte.class) {
            return "struct Xbyte_array_t" + ((withPt) ? " *" : "");
        }

        if (clz.getComponentType() == String.class) {
            return "struct Xstring_array_t" + ((withPt) ? " *" : "");
        }

        if (clz.getComponentType() == int.class) {
            return "struct Xint32_array_t" + ((withPt) ? " *" : "");
        }


        // Other arrays get a name built from the JVM array descriptor, e.g. Point[] has the name
        // [Lcom.a.Point; and yields XC_WRITE_[LCOM.A.POINT;_ARRAYS.
        return "XC_WRITE_" + clz.getName().toUpperCase() + "_ARRAYS";
    }

    /**
     * @param clz 分析的类
     * @return 需要处理的成员个数
     */
    public static int getClassFieldSize(Class clz) {
        // Only fields declared by clz itself are counted, not inherited ones, and static or final
        // fields are skipped through uncareField.
        Field[] fields = clz.getDeclaredFields();
        int size = 0;

        for (int i = 0; i < fields.length; i++) {
            if (uncareField(fields[i]))
                continue;

            size++;
        }

        return size;
    }

    /**
     * @param field java的成员
     * @return 是否忽略该成员(static或final)
     */
    public static boolean uncareField(Field field) {
        if (Modifier.isStatic(field.getModifiers()))
            return true;

        if (Modifier.isFinal(field.getModifiers()))
            return true;
        return false;
    }


    /**
     * @param clz java类型
     * @return 该类型的缺省值
     */
    protected static String javaType2SetNull(Class clz) {
        // Numeric and boolean primitives plus Boolean give 0; String, every other class including
        // Long, and every array give NULL.
        if (!clz.isArray()) {
            if (clz == String.class)
                return "NULL";
            if (clz == short.class) {
                return "0";
            }
            if (clz == int.class) {
                return "0";
            }
            if (clz == long.class) {
                return "0";
            }
            if (clz == boolean.class) {
                return "0";
            }
            if (clz == byte.class) {
                return "0";
            }
            if (clz == Boolean.class) {
                return "0";
            }

            return "NULL";
        }

        return "NULL";
    }

    protected static String javaType2SetNull(Class clz, boolean freeT) {
        if (!clz.isArray()) {
            if (clz == String.class)
                return "NULL";
            if (clz == short.class) {
                return "0";
            }
            if (clz == int.class) {
                return "0";
            }
            if (clz == byte.class) {
                return "0";
            }
            if (clz == long.class) {
                return "0";
            }
            if (clz == boolean.class) {
                return "0";
            }
            if (clz == Boolean.class) {
                return "0";
            }

            return "NULL";
        }

        // With freeT set, byte, String and int arrays, the three that map to named array structs,
        // get the brace initializer {0,0}; every other array, and any array when freeT is false,
        // gives NULL.
        if (freeT) {
            if (clz.getComponentType() == byte.class) {
                return "{0,0}";
            }

            if (clz.getComponentType() == String.class) {
                return "{0,0}";
            }

            if (clz.getComponentType() == int.class) {
                return "{0,0}";
            }

            return "NULL";
        }

        return "NULL";
    }

    /**
     * @param clz java参数类型
     * @return 输入到流中的函数名
     */
    protected static String javaType2TranslateWriteBufferT(Class clz) {
        if (!clz.isArray()) {
            if (clz == String.class)
                return "XC_WRITE_STRING";
            if (clz == short.class) {
                return "XC_WRITE_INT16";
            }
            if (clz == long.class) {
                return "XC_WRITE_INT64";
            }
            if (clz == int.class) {
                return "XC_WRITE_INT32";
            }
            if (clz == byte.class) {
                return "XC_WRITE_INT8";
            }
            if (clz == Boolean.class || clz == boolean.class) {
                return "XC_WRITE_BOOLEAN";
            }

            // Unlisted classes use the upper-cased short name, e.g. com.a.Point gives
            // XC_WRITE_POINT; Long is not listed, so it gives XC_WRITE_LONG.
            return "XC_WRITE_" + getFullName(clz);
        }

        if (clz.getComponentType() == byte.class) {
            return "XC_WRITE_BYTES";
        }

        if (clz.getComponentType() == String.class) {
            return "XC_WRITE_STRINGS";
        }

        if (clz.getComponentType() == int.class) {
            return "XC_WRITE_INT32S";
        }


        return "XC_WRITE_" + clz.getName().toUpperCase() + "_ARRAYS";
    }

    protected static boolean needDeclareClass(Class clz) {
        if (!clz.isArray()) {
            if (clz == String.class)
                return false;
            if (clz == short.class) {
                return false;
            }
            if (clz == int.class) {
                return false;
            }
            if (clz == long.class) {
                return false;
            }
            if (clz == byte.class) {
                return false;
            }
            if (clz == Boolean.class || clz == boolean.class) {
                return false;
            }

            return true;
        }

        // Arrays recurse down to their component type, so int[][] needs no declaration while
        // Point[] does.
        return needDeclareClass(clz.getComponentType());
    }


    /**
     * @param clz java参数类型
     * @return 释放内存函数名称
     */
    protected static String javaType2TranslateFreeBuffer(Class clz) {
        if (!clz.isArray()) {
            if (clz == String.class)
                return "XC_FREE_STRING";
            if (clz == short.class) {
                return "XC_FREE_INT16";
            }
            if (clz == long.class) {
                return "XC_FREE_INT64";
            }
            if (clz == int.class) {
                return "XC_FREE_INT32";
            }
            if (clz == byte.class) {
                return "XC_FREE_INT8";
            }
            if (clz == Boolean.class || clz == boolean.class) {
                return "XC_FREE_BOOLEAN";
            }

            // Struct types are freed by a struct-specific routine, e.g. com.a.Point gives
            // Xpoint_st_free, unlike the XC_WRITE_POINT form used for writing.
            return getStructName(clz) + "_free";
        }

        if (clz.getComponentType() == byte.class) {
            return "XC_FREE_BYTES";
        }

        if (clz.getComponentType() == String.class) {
            return "XC_FREE_STRINGS";
        }

        if (clz.getComponentType() == int.class) {
            return "XC_FREE_INT32S";
        }

        return "XC_FREE_" + clz.getName().toUpperCase() + "_ARRAYS";
    }

    /**
     * @param clz java参数类型
     * @return 从buffer中读取数据的函数名
     */
    protected static String javaType2TranslateReadBufferT(Class clz) {
        if (!clz.isArray()) {
            if (clz == String.class)
                return "XC_READ_STRING";
            if (clz == short.class) {
                return "XC_READ_INT16";
            }
            if (clz == int.class) {
                return "XC_READ_INT32";
            }
            if (clz == long.class) {
                return "XC_READ_INT64";
            }
            if (clz == byte.class) {
                return "XC_READ_INT8";
            }
            if (clz == Boolean.class || clz == boolean.class) {
                return "XC_READ_BOOLEAN";
            }

            // Struct types read through a routine built from the same struct name as the free
            // routine, e.g. Xpoint_st_read for com.a.Point.
            return getStructName(clz) + "_read";
        }

        if (clz.getComponentType() == byte.class) {
            return "XC_READ_BYTES";
        }

        if (clz.getComponentType() == String.class) {
            return "XC_READ_STRINGS";
        }

        if (clz.getComponentType() == int.class) {
            return "XC_READ_INT32S";
        }


        return "XC_READ_" + clz.getName().toUpperCase() + "_ARRAYS";
    }

    /**
     * @param clz java参数类型
     * @return 添入到流中数据结构类型
     */
    protected static String javaType2TranslateResult(Class clz) {
        // javaType2Translate already adds a pointer for struct types, so com.a.Point gives struct
        // Xpoint_st ** while int gives int*.
        String val = javaType2Translate(clz);

        return val + "*";
    }
}
