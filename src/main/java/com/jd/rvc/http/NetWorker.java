/*
 * Contract for a request runner: call prepare with the url and params, then perform, then read
 * getResponse.
 */
package com.jd.rvc.http;

public interface NetWorker {
    public void prepare(String url, String params);

    public void perform();

    public NetResponse getResponse();
}
