/*
 * Runs a stored script or URL in the bridge's WebView through loadUrl when posted for later
 * execution.
 */
package com.jd.lib.now.html;

final class LoadUrlRunnable implements Runnable {
    final WebViewJavascriptBridge bridge;
    final String script;

    LoadUrlRunnable(WebViewJavascriptBridge bridge, String script) {
        this.bridge = bridge;
        this.script = script;
    }

    @Override
    public final void run() {
        bridge.mWebView.loadUrl(this.script);
    }
}
