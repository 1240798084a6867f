// Stand-in for the KLog logging library (com.socks.library.KLog), which no registry serves:
// only d(tag, messages...), written to android.util.Log.
package com.socks.library;

import android.util.Log;

public final class KLog {

    private KLog() {
    }

    public static void d(String tag, Object... msg) {
        StringBuilder sb = new StringBuilder();
        if (msg != null) {
            for (Object o : msg) {
                if (sb.length() > 0) {
                    sb.append(' ');
                }
                sb.append(o);
            }
        }
        Log.d(tag, sb.toString());
    }
}
