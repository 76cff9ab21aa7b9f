/*
 * Callback that receives the error string of a failed NetRequest.
 */
package com.jd.rvc.http;

public interface NetErrorListener {
    public void onError(String error);
}
