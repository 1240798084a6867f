/*
 * Sends form POST requests through one lazily created Volley queue. Each UTF-8 body is parsed into
 * the requested class with a shared Gson, and the outcome goes to either loadSucceed or
 * loadFailed. When asked, a non-cancelable progress dialog is shown and is dismissed on either
 * outcome before the callback runs. Responses are not cached and requests are not retried, so each
 * call makes one network attempt with a 15-second timeout.
 */
package com.vallerix.school.net;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.vallerix.school.app.App;

import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * 网络请求：表单POST，返回内容按UTF-8读取并由Gson解析成指定的类，结果在主线程回调
 */
public class VolleyUtil {
    private static VolleyUtil instance;
    private final Gson gson = new Gson();
    /**
     * Built on the first post from the application context, so the queue holds no Activity.
     */
    private RequestQueue queue;

    private VolleyUtil() {
    }

    public static VolleyUtil getInstance() {
        if (instance == null) {
            synchronized (VolleyUtil.class) {
                if (instance == null) {
                    instance = new VolleyUtil();
                }
            }
        }
        return instance;
    }

    /**
     * @param isShow 请求期间是否显示加载框
     * @param params 表单参数，为null时不带请求体
     */
    public <T> void post(boolean isShow, Context context, String url, final Map<String, String> params,
                         final Class<T> clazz, final VolleyCallBack<T> callBack) {
        if (queue == null) {
            queue = Volley.newRequestQueue(App.getContext());
        }
        // The dialog is null when isShow is false or the context cannot host one, and dismiss
        // accepts null.
        final Dialog dialog = isShow ? showLoading(context) : null;
        Request<T> request = new Request<T>(Request.Method.POST, url, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismiss(dialog);
                callBack.loadFailed(error);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                return params;
            }

            @Override
            protected Response<T> parseNetworkResponse(NetworkResponse response) {
                try {
                    String json = new String(response.data, StandardCharsets.UTF_8);
                    T result = gson.fromJson(json, clazz);
                    // Gson yields null for an empty body. That case becomes a ParseError, so
                    // loadSucceed never receives null.
                    if (result == null) {
                        return Response.error(new ParseError(response));
                    }
                    return Response.success(result, HttpHeaderParser.parseCacheHeaders(response));
                } catch (RuntimeException e) {
                    return Response.error(new ParseError(e));
                }
            }

            @Override
            protected void deliverResponse(T result) {
                // Volley delivers this on the main thread after parsing elsewhere, so the dialog
                // is closed before the callback updates views.
                dismiss(dialog);
                callBack.loadSucceed(result);
            }
        };
        request.setShouldCache(false);
        // A 15000 ms timeout, 0 retries and a backoff multiplier of 1, so one failed attempt
        // reports the error directly.
        request.setRetryPolicy(new DefaultRetryPolicy(15000, 0, 1f));
        queue.add(request);
    }

    private Dialog showLoading(Context context) {
        // Only a live Activity can show a dialog. An application context or a finishing Activity
        // gets no dialog, and the request still proceeds.
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return null;
        }
        Dialog dialog = new Dialog(context);
        dialog.setContentView(new ProgressBar(context));
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }

    private void dismiss(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            // Dismissal can throw if the Activity's window is already gone. Catching it keeps the
            // following callback from being skipped.
            try {
                dialog.dismiss();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
    }
}
