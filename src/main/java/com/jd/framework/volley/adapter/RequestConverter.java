package com.jd.framework.volley.adapter;

import javax.net.ssl.SSLHandshakeException;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Converts framework requests into Volley request objects, and Volley errors and responses back
 * into framework types.
 */
public class RequestConverter {
    /**
     * Branches are tested in this order and the first instanceof match wins, so a subclass of an
     * earlier type takes that earlier branch. Each branch wraps the same framework listener twice,
     * once for results and once for errors.
     */
    public static <T> com.android.volley.x<T> createRequest(com.jd.framework.volley.request.BaseRequest<T> request) {
    	com.android.volley.x<T> vRequest = null;
        if (request instanceof com.jd.framework.request.StringRequest) {
        	com.jd.framework.request.StringRequest stringRequest = (com.jd.framework.request.StringRequest) request;
            com.jd.framework.volley.RequestListener<String> listener = stringRequest.getListener();
            vRequest = (com.android.volley.x<T>) new com.android.volley.toolbox.z(stringRequest.getMethod(), stringRequest.getUrl(), 
                    new StringResponseListener(listener), new StringErrorListener(listener));
        } else if (request instanceof com.jd.framework.request.JsonArrayRequest) {
        	com.jd.framework.request.JsonArrayRequest arrayRequest = (com.jd.framework.request.JsonArrayRequest) request;
            com.jd.framework.volley.RequestListener<JSONArray> listener = arrayRequest.getListener();
            JsonArrayResponseListener responseListener = new JsonArrayResponseListener(listener);
            JsonArrayErrorListener errorListener = new JsonArrayErrorListener(listener);
            // This branch passes only the URL and the two listeners, with no method or body.
            vRequest = (com.android.volley.x<T>) new com.android.volley.toolbox.r(arrayRequest.getUrl(), responseListener, errorListener);
        } else if (request instanceof com.jd.framework.request.JsonObjectRequest) {
        	com.jd.framework.request.JsonObjectRequest objectRequest = (com.jd.framework.request.JsonObjectRequest) request;
            com.jd.framework.volley.RequestListener<JSONObject> listener = objectRequest.getListener();
            JsonObjectResponseListener responseListener = new JsonObjectResponseListener(listener);
            JsonObjectErrorListener errorListener = new JsonObjectErrorListener(listener);
            // Only this branch passes a request body through.
            vRequest = (com.android.volley.x<T>) new com.android.volley.toolbox.s(objectRequest.getMethod(), objectRequest.getUrl(),
                    responseListener, errorListener, objectRequest.getBody());
        } else if (request instanceof com.jd.framework.request.SimpleBytesRequest) {
        	com.jd.framework.request.SimpleBytesRequest bytesRequest = (com.jd.framework.request.SimpleBytesRequest) request;
            com.jd.framework.volley.RequestListener<byte[]> listener = bytesRequest.getListener();
            ByteArrayResponseListener responseListener = new ByteArrayResponseListener(listener);
            ByteArrayErrorListener errorListener = new ByteArrayErrorListener(listener);
            vRequest = (com.android.volley.x<T>) new com.android.volley.toolbox.aa(bytesRequest.getMethod(), bytesRequest.getUrl(), 
                    responseListener, errorListener);
        } else if (request instanceof com.jd.framework.request.RawBytesRequest) {
        	com.jd.framework.request.RawBytesRequest rawRequest = (com.jd.framework.request.RawBytesRequest) request;
            com.jd.framework.volley.RequestListener<byte[]> listener = rawRequest.getListener();
            RawBytesResponseListener responseListener = new RawBytesResponseListener(listener);
            RawBytesErrorListener errorListener = new RawBytesErrorListener(listener);
            vRequest = (com.android.volley.x<T>) new com.android.volley.toolbox.d(rawRequest.getMethod(), rawRequest.getUrl(), responseListener, errorListener);
        }
        applyOptions(vRequest, request);
        return vRequest;
    }

    /**
     * Priority, tag, headers and params are copied only when non-null. The remaining fields are
     * copied every time, whatever their value.
     */
    public static void applyOptions(com.android.volley.x<?> vRequest, com.jd.framework.volley.request.BaseRequest<?> request) {
        if (request.getPriority() != null) {
            vRequest.a(request.getPriority());
        }
        if (request.getTag() != null) {
            vRequest.l(request.getTag());
        }
        if (request.getHeaders() != null) {
            vRequest.c(request.getHeaders());
        }
        if (request.getParams() != null) {
            vRequest.d(request.getParams());
        }
        vRequest.setCacheTime(request.getCacheTime());
        vRequest.y(request.getMaxRetries());
        vRequest.u(request.getContentType());
        vRequest.setUseCookies(request.isUseCookies());
        vRequest.w(request.getSequence());
        vRequest.m(request.isShouldCache());
        vRequest.x(request.getCacheKey());
        vRequest.n(request.isDelivered());
        vRequest.l(request.isCanceled());
        request.setTimeoutMs(0);
        vRequest.x(request.getTimeoutMs());
        vRequest.a(new com.android.volley.f(
                request.getRetryCount() > 0 ? request.getRetryCount() : 2500,
                request.getTimeoutMs(),
                1.0F));
    }

    /**
     * The checks run in order and the first match decides the error type. Any other error becomes
     * a plain HttpError. A null error throws NullPointerException at the getCause() check.
     */
    public static com.jd.framework.volley.error.HttpError toFrameworkError(com.android.volley.ae error) {
        com.jd.framework.volley.error.HttpError vError = null;
        if (error instanceof com.android.volley.m) {
            vError = new com.jd.framework.volley.error.HttpResponseError((com.android.volley.m) error);
        } else if (error instanceof com.android.volley.p) {
            vError = new com.jd.framework.volley.error.HttpRequestError(error);
        } else if (error instanceof com.android.volley.n) {
            vError = new com.jd.framework.volley.error.HttpConnectError(error);
        } else if (error.getCause() instanceof SSLHandshakeException) {
            vError = new com.jd.framework.volley.error.SslHandshakeError(error);
        } else {
            vError = new com.jd.framework.volley.error.HttpError(error);
        }
        return vError;
    }

    /**
     * Carries the cache flag, the result and the headers into the framework response.
     */
    public static <T> com.jd.framework.network.Response2<T> toFrameworkResponse(com.android.volley.aa<T> response) {
        return new com.jd.framework.network.Response2<T>(response.isCache(), response.result, response.getHeaders());
    }
}
