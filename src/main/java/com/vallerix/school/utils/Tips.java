/*
 * Shows short or long toasts through the app context via a single shared instance. Empty messages
 * are dropped.
 */
package com.vallerix.school.utils;

import android.text.TextUtils;
import android.widget.Toast;

import com.vallerix.school.app.App;

/**
 * Toast提示，内容为空时不提示
 */
public class Tips {
    /**
     * Created eagerly when the class loads; the private constructor keeps this as the only
     * instance.
     */
    public static Tips instance = new Tips();

    private Tips() {
    }

    public void tipShort(String msg) {
        show(msg, Toast.LENGTH_SHORT);
    }

    public void tipLong(String msg) {
        show(msg, Toast.LENGTH_LONG);
    }

    private void show(String msg, int duration) {
        // Both null and "" are skipped, so no empty toast appears.
        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(App.getContext(), msg, duration).show();
        }
    }
}
