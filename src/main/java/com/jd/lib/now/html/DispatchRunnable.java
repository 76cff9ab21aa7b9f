package com.jd.lib.now.html;

final class DispatchRunnable implements Runnable {
    final WebViewJavascriptBridge bridge;
    final WebViewJavascriptBridge.MessageHandler handler;
    final String data;
    final WebViewJavascriptBridge.ResponseCallback callback;

    DispatchRunnable(WebViewJavascriptBridge bridge, WebViewJavascriptBridge.MessageHandler handler, String data, WebViewJavascriptBridge.ResponseCallback responseCallback) {
        this.bridge = bridge;
        this.handler = handler;
        this.data = data;
        this.callback = responseCallback;
    }

    @Override
    public final void run() {
        handler.dispatchCommand(this.data, this.callback);
    }
}
