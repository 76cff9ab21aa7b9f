/*
 * Translates framework requests into Volley requests, and Volley results back into framework
 * terms. createRequest chooses a Volley request class by the framework request's type and wraps
 * its single Callback2 in a matching response adapter and error adapter. It then copies the tag,
 * sequence, cache, delivery, cancel and retry settings through applyOptions. The adapters call
 * back into toFrameworkResponse and toFrameworkError, so each success reaches the callback as a
 * Response2 and each failure as a RequestException. The class keeps no state.
 */
package com.jd.framework.volley.adapter;

import javax.net.ssl.SSLHandshakeException;

import org.json.JSONArray;
import org.json.JSONObject;

public class RequestConverter {
    /**
     * The instanceof chain is tested top to bottom and the first match wins. The casts to
     * Request<T> are unchecked, so the caller's T must match what the chosen Volley request
     * yields: String, JSONArray, JSONObject or byte[].
     */
    public static <T> com.android.volley.Request<T> createRequest(com.jd.framework.request.Request2<T> request) {
    	com.android.volley.Request<T> vRequest = null;
        if (request instanceof com.jd.framework.request.StringRequest) {
        	com.jd.framework.request.StringRequest stringRequest = (com.jd.framework.request.StringRequest) request;
            com.jd.framework.network.Callback2<String> listener = stringRequest.getListener();
            // One callback backs both the response adapter and the error adapter.
            vRequest = (com.android.volley.Request<T>) new com.android.volley.toolbox.StringRequest(stringRequest.getMethod(), stringRequest.getUrl(), 
                    new StringResponseListener(listener), new StringErrorListener(listener));
        } else if (request instanceof com.jd.framework.request.JsonArrayRequest) {
        	com.jd.framework.request.JsonArrayRequest arrayRequest = (com.jd.framework.request.JsonArrayRequest) request;
            com.jd.framework.network.Callback2<JSONArray> listener = arrayRequest.getListener();
            JsonArrayResponseListener responseListener = new JsonArrayResponseListener(listener);
            JsonArrayErrorListener errorListener = new JsonArrayErrorListener(listener);
            // Only the URL is passed. This Volley constructor issues a GET, so the framework
            // request's method is not used.
            vRequest = (com.android.volley.Request<T>) new com.android.volley.toolbox.JsonArrayRequest(arrayRequest.getUrl(), responseListener, errorListener);
        } else if (request instanceof com.jd.framework.request.JsonObjectRequest) {
        	com.jd.framework.request.JsonObjectRequest objectRequest = (com.jd.framework.request.JsonObjectRequest) request;
            com.jd.framework.network.Callback2<JSONObject> listener = objectRequest.getListener();
            JsonObjectResponseListener responseListener = new JsonObjectResponseListener(listener);
            JsonObjectErrorListener errorListener = new JsonObjectErrorListener(listener);
            // The body string is parsed first. Invalid JSON makes createRequest throw
            // IllegalArgumentException, and a null body gives a request with no JSON body.
            vRequest = (com.android.volley.Request<T>) new com.android.volley.toolbox.JsonObjectRequest(objectRequest.getMethod(), objectRequest.getUrl(),
                    toJson(objectRequest.getBody()), responseListener, errorListener);
        } else if (request instanceof com.jd.framework.request.SimpleBytesRequest) {
        	com.jd.framework.request.SimpleBytesRequest bytesRequest = (com.jd.framework.request.SimpleBytesRequest) request;
            com.jd.framework.network.Callback2<byte[]> listener = bytesRequest.getListener();
            ByteArrayResponseListener responseListener = new ByteArrayResponseListener(listener);
            ByteArrayErrorListener errorListener = new ByteArrayErrorListener(listener);
            // SimpleBytesRequest and RawBytesRequest build the same Volley request class; they
            // differ only in which adapter pair receives the result.
            vRequest = (com.android.volley.Request<T>) new com.android.volley.toolbox.ByteArrayRequest(bytesRequest.getMethod(), bytesRequest.getUrl(), 
                    responseListener, errorListener);
        } else if (request instanceof com.jd.framework.request.RawBytesRequest) {
        	com.jd.framework.request.RawBytesRequest rawRequest = (com.jd.framework.request.RawBytesRequest) request;
            com.jd.framework.network.Callback2<byte[]> listener = rawRequest.getListener();
            RawBytesResponseListener responseListener = new RawBytesResponseListener(listener);
            RawBytesErrorListener errorListener = new RawBytesErrorListener(listener);
            vRequest = (com.android.volley.Request<T>) new com.android.volley.toolbox.ByteArrayRequest(rawRequest.getMethod(), rawRequest.getUrl(), responseListener, errorListener);
        }
        // Options are applied after construction, so they replace the retry policy and cache flag
        // that the Volley Request constructor sets by default.
        applyOptions(vRequest, request);
        return vRequest;
    }

    /**
     * The tag is copied only when non-null. The remaining fields are copied every time, whatever
     * their value. Served Volley has no setters for priority, headers, params, cache time, content
     * type, cookies or cache key, so those stay with the framework request.
     */
    public static void applyOptions(com.android.volley.Request<?> vRequest, com.jd.framework.request.Request2<?> request) {
        if (request.getTag() != null) {
            vRequest.setTag(request.getTag());
        }
        vRequest.setSequence(request.getSequence());
        vRequest.setShouldCache(request.isShouldCache());
        // These two checks give the Volley copy the same delivered and canceled state as the
        // framework request.
        if (request.isDelivered()) {
            vRequest.markDelivered();
        }
        if (request.isCanceled()) {
            vRequest.cancel();
        }
        // A timeout of zero or less falls back to 2500 ms. With a backoff multiplier of 1.0,
        // DefaultRetryPolicy doubles the timeout on each retry: a timeout of 0 and a retry count
        // of 2 give attempts of 2500, 5000 and 10000 ms.
        vRequest.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(
                request.getTimeoutMs() > 0 ? request.getTimeoutMs() : 2500,
                request.getRetryCount(),
                1.0F));
    }

    /**
     * The checks run in order and the first match decides the error type (a ClientError is a
     * ServerError, so it is checked first). Any other error becomes a plain RequestException.
     */
    public static com.jd.framework.network.error.RequestException toFrameworkError(com.android.volley.VolleyError error) {
        com.jd.framework.network.error.RequestException vError = null;
        if (error instanceof com.android.volley.AuthFailureError) {
            vError = new com.jd.framework.network.error.AuthException(error);
        } else if (error instanceof com.android.volley.ClientError) {
            vError = new com.jd.framework.network.error.ClientException(error);
        } else if (error instanceof com.android.volley.ServerError) {
            vError = new com.jd.framework.network.error.ServerException(error);
        } else if (error instanceof com.android.volley.NetworkError || error instanceof com.android.volley.TimeoutError) {
            vError = new com.jd.framework.network.error.RetryableException(error);
        } else {
            // ParseError and any other VolleyError end here. A null error does too, since it fails
            // every instanceof test.
            vError = new com.jd.framework.network.error.RequestException(error);
        }
        return vError;
    }

    /**
     * Carries the result into the framework response; served Volley hands listeners the result
     * alone, without its headers or cache flag.
     */
    public static <T> com.jd.framework.network.Response2<T> toFrameworkResponse(T result) {
        // A new Response2 is built on each call, and only its data is set.
        com.jd.framework.network.Response2<T> response = new com.jd.framework.network.Response2<T>();
        response.setData(result);
        return response;
    }

    /** The JSON body of a JsonObjectRequest, which it made from a JSONObject. */
    private static JSONObject toJson(String body) {
        try {
            // A null body maps to null rather than to an empty object, which JsonObjectRequest
            // treats as no request body.
            return body == null ? null : new JSONObject(body);
        } catch (org.json.JSONException e) {
            // The checked JSONException is rethrown unchecked, so createRequest needs no throws
            // clause and its caller gets the parse error as the cause.
            throw new IllegalArgumentException(e);
        }
    }
}
