/*
 * Receives either the parsed response object or the Volley error for a request.
 */
package com.vallerix.school.net;

import com.android.volley.VolleyError;

/**
 * 网络回调
 */

public interface VolleyCallBack<T> {
    void loadSucceed(T vo);

    void loadFailed(VolleyError error);
}
