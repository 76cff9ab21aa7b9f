/*
 * Builds and starts one network request and routes its outcome to optional success and error
 * listeners. send creates a NetAsyncTask and, for requestType 1, an HttpPostWorker prepared with
 * the url and params. It runs the task on the shared pool, or through execute before Honeycomb.
 * handleResult then passes the JSON or the error string to the matching listener, so setters must
 * be called before send.
 */
package com.jd.rvc.http;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

public class NetRequest {
    private int requestType;
    private Context context;
    private String url;
    private String params;
    private boolean allowHttpFallback = false;
    private NetSuccessListener successListener;
    private NetErrorListener errorListener;
    /**
     * Package-private so NetRequestExecutor can read worker and task; send assigns both before the
     * executor runs.
     */
    NetWorker worker;
    NetAsyncTask task;

    /**
     * Shared by every NetRequest; a cached pool runs tasks in parallel, creating threads as needed
     * and reusing idle ones.
     */
    static final ExecutorService executorService = Executors.newCachedThreadPool();

    public NetRequest(int requestType, String url, Context context) {
        this.requestType = requestType;
        this.url = url;
        this.context = context;
    }

    public void setAllowHttpFallback(boolean allowHttpFallback) {
        this.allowHttpFallback = allowHttpFallback;
    }

    public void setParams(String params) {
        this.params = params;
    }

    public void setSuccessListener(NetSuccessListener successListener) {
        this.successListener = successListener;
    }

    public void setErrorListener(NetErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    public void notifyError(String error) {
        if (errorListener != null) {
            errorListener.onError(error);
        }
    }

    public void notifySuccess(JSONObject response) {
        if (successListener != null) {
            successListener.onSuccess(response);
        }
    }

    public void send() {
        task = new NetAsyncTask(this);
        // Any other requestType builds the task but never starts it, so no listener is called.
        if (this.requestType == 1) {
            worker = new HttpPostWorker(context, allowHttpFallback);
            worker.prepare(url, params);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                NetRequestExecutor executor = new NetRequestExecutor(this);
                executor.run();
            } else {
                task.execute(new NetWorker[]{worker});
            }
        }
    }


    void handleResult(NetResponse response) {
        // Error responses carry the ServerEnv.errorJson string. A success listener that throws is
        // reported to the error listener with the exception's text.
        if (response.isError() || TextUtils.isEmpty(response.getJson().toString())) {
            notifyError(response.getErrorMessage());
        } else {
            try {
                notifySuccess(response.getJson());
            } catch (Exception ex) {
                notifyError(ex.toString());
            }

        }
    }
}
