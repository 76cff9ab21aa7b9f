/*
 * Receives the outcome of reportFireEye: success or failure.
 */
package com.zaltaro.apifactory.fireeye.listener;

public interface FireeyeCallback {
    void onSuccess();

    void onFail();
}
