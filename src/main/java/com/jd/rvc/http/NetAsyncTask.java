/*
 * Runs one NetWorker off the UI thread and hands its NetResponse back to the owning NetRequest on
 * the UI thread. Only the first worker passed is used.
 */
package com.jd.rvc.http;

import android.os.AsyncTask;

public class NetAsyncTask extends AsyncTask {
    private NetRequest request;

    public NetAsyncTask(NetRequest request) {
        this.request = request;
    }

    protected NetResponse performRequest(NetWorker... workers) {
        NetWorker worker = workers[0];
        worker.perform();
        return worker.getResponse();
    }

    protected void handleResponse(NetResponse response) {
        if (request != null) {
            request.handleResult(response);
        }
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // The cast works because callers pass a NetWorker[] as the varargs array itself.
        return performRequest((NetWorker[]) params);
    }

    @Override
    protected void onPostExecute(Object o) {
        handleResponse((NetResponse) o);
    }
}
