/*
 * Returns value.toString(), or defValue when value is null.
 */
package com.vallerix.school.utils;

/**
 * 类型转换
 */
public class TypeConverUtils {

    /**
     * value为null时返回defValue
     */
    public static String convertToString(Object value, String defValue) {
        return value == null ? defValue : value.toString();
    }
}
