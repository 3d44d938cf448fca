/*
 * Wraps one API call for Volley. The constructor turns the caller's parameter map into strings and
 * keeps the headers, and Volley reads both through getParams and getHeaders when it sends the
 * request. Volley then runs parseNetworkResponse on a worker thread to decode the body into the
 * envelope, and deliverResponse hands a successful result to the listener.
 */
package com.dradelor.common.network;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

/**
 * Volley request for the API: for POST the params go out as a form body (GET callers have already
 * put them in the query), and the reply is read into the YJHttpResponse envelope.
 */
public class YJHttpRequest extends Request<YJHttpResponse> {

    /**
     * Gson instance used only by this request's parse step.
     */
    private final Gson mGson = new Gson();
    private final Map<String, String> mParams = new HashMap<>();
    private final Map<String, String> mHeaders;
    private final Response.Listener<YJHttpResponse> mListener;

    public YJHttpRequest(int method, String url, HashMap<String, Object> params, HashMap<String, String> headers,
                         Response.Listener<YJHttpResponse> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        mListener = listener;
        // Volley calls getHeaders for every request, so a null argument becomes an empty map
        // rather than null.
        mHeaders = headers != null ? headers : new HashMap<String, String>();
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                // Null values are dropped and the rest are stringified, so an Integer 3 is sent as
                // "3".
                if (entry.getValue() != null) {
                    mParams.put(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
        }
    }

    @Override
    protected Map<String, String> getParams() {
        return mParams;
    }

    @Override
    public Map<String, String> getHeaders() {
        return mHeaders;
    }

    @Override
    protected Response<YJHttpResponse> parseNetworkResponse(NetworkResponse response) {
        try {
            // The charset comes from the reply's Content-Type header, falling back to UTF-8 when
            // none is given.
            String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
            YJHttpResponse reply = mGson.fromJson(json, YJHttpResponse.class);
            // Gson yields null for an empty body, and that is reported as a parse error instead of
            // a null success.
            if (reply == null) {
                return Response.error(new ParseError(response));
            }
            return Response.success(reply, HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException | JsonParseException e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(YJHttpResponse response) {
        // Volley calls this on the main thread, and only after parseNetworkResponse returned a
        // success.
        mListener.onResponse(response);
    }
}
