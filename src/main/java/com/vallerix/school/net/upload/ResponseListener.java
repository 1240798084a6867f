/*
 * Combines Volley's success and error listener interfaces into one type, so a single object can
 * implement both.
 */
package com.vallerix.school.net.upload;

import com.android.volley.Response;

public interface ResponseListener<T> extends Response.ErrorListener,
		Response.Listener<T> {

}
