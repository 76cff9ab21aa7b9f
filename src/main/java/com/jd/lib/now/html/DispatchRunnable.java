/*
 * Deferred call that hands a page request and its response callback to a bridge handler's
 * requestWithCallback. Wrapping the call in a Runnable lets it be queued and run later, for
 * example through a Handler.
 */
package com.jd.lib.now.html;

final class DispatchRunnable implements Runnable {
    final WebViewJavascriptBridge bridge;
    final WebViewJavascriptBridge.BridgeHandler handler;
    final String data;
    final WebViewJavascriptBridge.ResponseCallback callback;

    DispatchRunnable(WebViewJavascriptBridge bridge, WebViewJavascriptBridge.BridgeHandler handler, String data, WebViewJavascriptBridge.ResponseCallback responseCallback) {
        this.bridge = bridge;
        this.handler = handler;
        this.data = data;
        this.callback = responseCallback;
    }

    @Override
    public final void run() {
        // The stored data and callback are passed unchanged, so the handler answers the page
        // directly through this callback.
        handler.requestWithCallback(this.data, this.callback);
    }
}
