/*
 * String helpers: reads the app's version name, turns comma-separated character codes into text,
 * and maps "1"–"12" to Chinese numerals.
 */
package com.vallerix.school.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 字符串工具
 */
public class StringUtils {
    private static final String[] CHINESE_NUMBERS = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十", "十一", "十二"};

    /**
     * 当前版本名称
     */
    public static String getLocalVersionName(Context ctx) {
        try {
            return ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // An empty string is returned when the package cannot be found.
            return "";
        }
    }

    /**
     * 逗号分隔的字符编码还原为文字，如 "60,112,62" 为 "&lt;p&gt;"
     */
    public static String asciiToString(String value) {
        StringBuilder sb = new StringBuilder();
        for (String code : value.split(",")) {
            // Blank pieces are skipped, so "60,,62" and a trailing comma still work. A piece that
            // is not a number throws NumberFormatException.
            if (code.trim().length() > 0) {
                sb.append((char) Integer.parseInt(code.trim()));
            }
        }
        return sb.toString();
    }

    /**
     * "1"到"12"转为"一"到"十二"
     */
    public static String toChinese(String number) {
        // "3" gives index 2, which is "三". Values outside 1–12 throw
        // ArrayIndexOutOfBoundsException, and non-numeric input throws NumberFormatException.
        return CHINESE_NUMBERS[Integer.parseInt(number) - 1];
    }
}
