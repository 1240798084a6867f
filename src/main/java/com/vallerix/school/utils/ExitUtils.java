/*
 * Implements "press back twice to exit" with one shared instance. isExit records the time of each
 * press and answers true only when a second press comes within two seconds.
 */
package com.vallerix.school.utils;

import android.content.Context;
import android.os.SystemClock;
import android.widget.Toast;

/**
 * 再按一次退出：两秒内第二次按返回键时返回true
 */
public class ExitUtils {
    private static final long EXIT_INTERVAL = 2000;
    /**
     * Created by the first call to getInstance and then reused, so lastPressTime carries over
     * between calls.
     */
    private static ExitUtils instance;
    /**
     * A value of 0 means no press is pending.
     */
    private long lastPressTime;

    private ExitUtils() {
    }

    public static ExitUtils getInstance() {
        if (instance == null) {
            instance = new ExitUtils();
        }
        return instance;
    }

    public boolean isExit(Context context) {
        long now = SystemClock.elapsedRealtime();
        // Example: a press at 5000 ms and another at 6500 ms differ by 1500, which is under 2000,
        // so the result is true. The reset to 0 makes a third press start over.
        if (lastPressTime > 0 && now - lastPressTime < EXIT_INTERVAL) {
            lastPressTime = 0;
            return true;
        }
        // A first press, or a late one, starts a new window and shows the hint.
        lastPressTime = now;
        Toast.makeText(context, "再按一次退出程序", Toast.LENGTH_SHORT).show();
        return false;
    }
}
