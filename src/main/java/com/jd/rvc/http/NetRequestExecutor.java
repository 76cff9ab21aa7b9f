/*
 * Starts the request's task on the shared pool with the request's worker; run must come after send
 * has assigned both.
 */
package com.jd.rvc.http;

class NetRequestExecutor {
    final NetRequest request;

    NetRequestExecutor(NetRequest request) {
        this.request = request;
    }


    public void run() {
        request.task.executeOnExecutor(NetRequest.executorService, new NetWorker[]{request.worker});
    }
}
