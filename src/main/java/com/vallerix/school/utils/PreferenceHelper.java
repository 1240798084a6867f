/*
 * Reads and writes string values in one private SharedPreferences file named "school", opened
 * through the app context on each call.
 */
package com.vallerix.school.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.vallerix.school.app.App;

/**
 * SharedPreferences读写
 */
public class PreferenceHelper {
    private static final String NAME = "school";

    private static SharedPreferences getPreferences() {
        return App.getContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defValue) {
        return getPreferences().getString(key, defValue);
    }

    public static void putString(String key, String value) {
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // getString right afterwards already sees the new value.
        getPreferences().edit().putString(key, value).apply();
    }
}
