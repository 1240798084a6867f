/*
 * Replaces null values in a form parameter map with empty strings and returns the same map object.
 */
package com.vallerix.school.net;

import java.util.Map;

/**
 * 整理表单参数：值为null的字段按空字符串提交（Volley不接受null值）
 */
public class RequestUtil {

    public static Map<String, String> getParams(Map<String, String> params) {
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (entry.getValue() == null) {
                // Writes through the entry, so the passed map itself changes and keeps its keys.
                // For example, {xxbt=null} becomes {xxbt=""}.
                entry.setValue("");
            }
        }
        return params;
    }
}
